/*
 * Describes one about-screen entry as text, a deeplink and an icon, with value equality over all
 * three fields and a validate check that all three are set.
 */
package co.sylavik.shared.data.about;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Arrays;

import logging.LazyUtils;

public class AboutScreenItem implements Validatable {
    private String text;
    private String deeplink;
    private String icon;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AboutScreenItem that = (AboutScreenItem) obj;

        // Compares the same three fields that hashCode uses, so equal items also hash alike.
        return LazyUtils.equal(text, that.text) && LazyUtils.equal(deeplink, that.deeplink) && LazyUtils.equal(icon, that.icon);
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                text,
                deeplink,
                icon
        });
    }

    @Override
    public void validate() throws RuntimeException {
        // The checks run in field order, so when several fields are missing, the text message is
        // the one reported.
        CommonUtils.checkNotNull(text, "text==null");
        CommonUtils.checkNotNull(deeplink, "deeplink==null");
        CommonUtils.checkNotNull(icon, "icon==null");
    }
}
