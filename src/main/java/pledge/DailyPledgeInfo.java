/*
 * Abstract serializable data for a daily pledge. Apart from its getters, it defines the two
 * validity checks: a button deeplink or alternate script is valid when StringUtils.isNotBlank
 * accepts it. AnnouncementFeedStage reads isPledged and isActivePledge to decide whether a post is
 * an announcement.
 */
package pledge;

import text.StringUtils;

import java.io.Serializable;
import java.util.List;

public abstract class DailyPledgeInfo implements Serializable {

    public abstract int getNumberOfUsersPledged();

    public abstract boolean isPledged();

    public abstract String getTitle();

    public abstract String getPledge();

    public abstract String getContent();

    public abstract boolean isShowFullContent();

    public abstract String getButtonText();

    public abstract String getButtonDeeplink();

    public boolean hasValidButtonDeeplink() {
        return StringUtils.isNotBlank(getButtonDeeplink());
    }

    public abstract String getAlternateScript();

    public boolean hasValidAlternateScript() {
        return StringUtils.isNotBlank(getAlternateScript());
    }

    public abstract List<PledgedUser> getVisibleUsersPledged();

    public abstract String getPhotoUrl();

    public abstract boolean isActivePledge();

    public abstract boolean isReleased();
}
