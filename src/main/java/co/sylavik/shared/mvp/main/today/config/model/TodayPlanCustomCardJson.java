/*
 * Represents one today plan card from JSON, with value equality over all five fields, a uid
 * derived from the hash, and validation of the required fields and of pay deep links.
 */
package co.sylavik.shared.mvp.main.today.config.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import app.todaycard.UidHolder;

import java.util.Objects;

import logging.LazyUtils;

import deeplink.PayDeepLink;

public class TodayPlanCustomCardJson implements Validatable, UidHolder {
    public String deeplink;
    public String icon;
    public Integer readingMinutesTime;
    public String subtitle;
    public String title;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TodayPlanCustomCardJson)) {
            return false;
        }
        TodayPlanCustomCardJson other = (TodayPlanCustomCardJson) obj;
        // Compares the same five fields that hashCode hashes, so equal cards always have equal
        // hash codes and therefore the same uid.
        if (Objects.equals(this.title, other.title) && Objects.equals(this.subtitle, other.subtitle) && Objects.equals(this.icon, other.icon) && Objects.equals(this.deeplink, other.deeplink) && Objects.equals(this.readingMinutesTime, other.readingMinutesTime)) {
            return true;
        }
        return false;
    }

    @Override
    public String getUid() {
        // The uid is the decimal form of hashCode. Equal cards share a uid, different cards can
        // still collide, and changing any field after creation changes the uid.
        return String.valueOf(hashCode());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title, this.subtitle, this.icon, this.deeplink, this.readingMinutesTime);
    }

    @Override
    public String toString() {
        // Only the title and subtitle appear in the output; the icon, deeplink and reading time
        // are left out.
        StringBuilder builder = new StringBuilder("TodayPlanCustomCardJson{title='");
        builder.append(this.title);
        builder.append("', subtitle='");
        builder.append(this.subtitle);
        builder.append("'}");
        return builder.toString();
    }

    @Override
    public void validate() throws RuntimeException {
        // readingMinutesTime is not checked here, so it may stay null.
        CommonUtils.checkNotNullMessage(this.title, "title should not be null");
        CommonUtils.checkNotNullMessage(this.subtitle, "subtitle should not be null");
        CommonUtils.checkNotNullMessage(this.icon, "image should not be null");
        CommonUtils.checkNotNullMessage(this.deeplink, "deeplink should not be null");
        String deeplink = this.deeplink;
        // Pay deep links must also parse as such
        if (LazyUtils.parse(deeplink).host.equals("pay")) {
            // Only links whose host is "pay" get this stricter parse; its result is discarded
            // because only a thrown exception matters here.
            PayDeepLink.parseOrThrow(deeplink);
        }
    }
}
