/*
 * Immutable DailyPledgeInfo. title, pledge, content, visibleUsersPledged and photoUrl are
 * required, while buttonText, buttonDeeplink and alternateScript may be null. The two inherited
 * validity checks are computed at most once per instance, using double-checked locking on volatile
 * flags. equals and hashCode delegate to isEqualTo and computeHashCode, which compare against any
 * DailyPledgeInfo through its getters. toString delegates to describe. The cached flags take no
 * part in equality or hashing.
 */
package pledge;

import java.util.List;

public final class DailyPledgeInfoModel extends DailyPledgeInfo {

    // Cached results of the derived checks, computed on first use
    public transient volatile boolean buttonDeeplinkValid;
    /**
     * Transient, so after deserialization every flag is false again and the checks are recomputed
     * on first use.
     */
    public transient volatile boolean buttonDeeplinkChecked;
    public transient volatile boolean alternateScriptValid;
    public transient volatile boolean alternateScriptChecked;
    public final int numberOfUsersPledged;
    public final boolean isPledged;
    public final String title;
    public final String pledge;
    public final String content;
    public final boolean showFullContent;
    public final String buttonText;
    public final String buttonDeeplink;
    public final String alternateScript;
    /**
     * Holds the list passed to the constructor, so later changes made through that reference show
     * up here.
     */
    public final List visibleUsersPledged;
    public final String photoUrl;
    public final boolean isActivePledge;
    public final boolean isReleased;

    public DailyPledgeInfoModel(int numberOfUsersPledged,
                                boolean isPledged,
                                String title,
                                String pledge,
                                String content,
                                boolean isShowFullContent,
                                String buttonText,
                                String buttonDeeplink,
                                String alternateScript,
                                List<PledgedUser> visibleUsersPledged,
                                String photoUrl,
                                boolean isActivePledge, boolean isReleased) {
        this.numberOfUsersPledged = numberOfUsersPledged;
        this.isPledged = isPledged;
        // Checks run in field order, and the first null found throws; for example, a null title is
        // reported even when pledge is also null.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (pledge == null) {
            throw new NullPointerException("Null pledge");
        }
        this.pledge = pledge;
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
        // The constructor parameter isShowFullContent feeds the field showFullContent.
        this.showFullContent = isShowFullContent;
        this.buttonText = buttonText;
        this.buttonDeeplink = buttonDeeplink;
        this.alternateScript = alternateScript;
        if (visibleUsersPledged == null) {
            throw new NullPointerException("Null visibleUsersPledged");
        }
        this.visibleUsersPledged = visibleUsersPledged;
        if (photoUrl == null) {
            throw new NullPointerException("Null photoUrl");
        }
        this.photoUrl = photoUrl;
        this.isActivePledge = isActivePledge;
        this.isReleased = isReleased;
    }

    @Override
    public boolean isReleased() {
        return isReleased;
    }

    @Override
    public String getAlternateScript() {
        return alternateScript;
    }

    @Override
    public String getButtonDeeplink() {
        return buttonDeeplink;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean isActivePledge() {
        return isActivePledge;
    }

    @Override
    public boolean equals(Object o) {
        return isEqualTo(o);
    }

    @Override
    public boolean hasValidAlternateScript() {
        // The unlocked first test avoids synchronizing once the value is cached. The second test,
        // inside the lock, stops two threads from both computing it.
        if (!alternateScriptChecked) {
            synchronized (this) {
                if (!alternateScriptChecked) {
                    alternateScriptValid = super.hasValidAlternateScript();
                    // The flag is set after the value is stored, so a reader that sees checked as
                    // true also sees the stored result.
                    alternateScriptChecked = true;
                }
            }
        }
        return alternateScriptValid;
    }

    @Override
    public boolean hasValidButtonDeeplink() {
        if (!buttonDeeplinkChecked) {
            synchronized (this) {
                if (!buttonDeeplinkChecked) {
                    // Same pattern as hasValidAlternateScript; the write to the value must come
                    // before the write to the flag.
                    buttonDeeplinkValid = super.hasValidButtonDeeplink();
                    buttonDeeplinkChecked = true;
                }
            }
        }
        return buttonDeeplinkValid;
    }

    @Override
    public boolean isPledged() {
        return isPledged;
    }

    @Override
    public int hashCode() {
        return computeHashCode();
    }

    @Override
    public int getNumberOfUsersPledged() {
        return numberOfUsersPledged;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getPledge() {
        return pledge;
    }

    @Override
    public boolean isShowFullContent() {
        return showFullContent;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List getVisibleUsersPledged() {
        return visibleUsersPledged;
    }

    public boolean isEqualTo(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DailyPledgeInfo) {
            DailyPledgeInfo that = (DailyPledgeInfo) o;
            // Null-safe only for the three optional strings; the required fields are dereferenced
            // directly, which is safe because the constructor rejects null for them.
            if (numberOfUsersPledged == that.getNumberOfUsersPledged() && isPledged == that.isPledged()
                    && title.equals(that.getTitle()) && pledge.equals(that.getPledge())
                    && content.equals(that.getContent()) && showFullContent == that.isShowFullContent()
                    && (buttonText == null ? that.getButtonText() == null : buttonText.equals(that.getButtonText()))
                    && (buttonDeeplink == null ? that.getButtonDeeplink() == null : buttonDeeplink.equals(that.getButtonDeeplink()))
                    && (alternateScript == null ? that.getAlternateScript() == null : alternateScript.equals(that.getAlternateScript()))
                    && visibleUsersPledged.equals(that.getVisibleUsersPledged()) && photoUrl.equals(that.getPhotoUrl())
                    && isActivePledge == that.isActivePledge() && isReleased == that.isReleased()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int computeHashCode() {
        // Each field is XORed in and then multiplied by 1000003, and booleans contribute 1231 or
        // 1237.
        int h = ((((((numberOfUsersPledged ^ 0xf4243) * 1000003 ^ (isPledged ? 1231 : 1237)) * 1000003 ^ title.hashCode()) * 1000003 ^ pledge.hashCode())
                * 1000003 ^ content.hashCode()) * 1000003 ^ (showFullContent ? 1231 : 1237)) * 1000003;
        h = (h ^ (buttonText == null ? 0 : buttonText.hashCode())) * 1000003;
        h = (h ^ (buttonDeeplink == null ? 0 : buttonDeeplink.hashCode())) * 1000003;
        // !isReleased ? 1237 : 1231 gives the same value as isReleased ? 1231 : 1237.
        return ((((h ^ (alternateScript != null ? alternateScript.hashCode() : 0)) * 1000003 ^ visibleUsersPledged.hashCode()) * 1000003 ^ photoUrl.hashCode()) * 1000003
                ^ (isActivePledge ? 1231 : 1237)) * 1000003 ^ (!isReleased ? 1237 : 1231);
    }

    /**
     * Prints every field, including the user list through its own toString; the cached flags are
     * left out.
     */
    public String describe() {
        return new StringBuilder("DailyPledgeInfoModel{numberOfUsersPledged=").append(numberOfUsersPledged).append(", isPledged=")
                .append(isPledged).append(", title=").append(title).append(", pledge=").append(pledge).append(", content=").append(content)
                .append(", showFullContent=").append(showFullContent).append(", buttonText=").append(buttonText).append(", buttonDeeplink=")
                .append(buttonDeeplink).append(", alternateScript=").append(alternateScript).append(", visibleUsersPledged=").append(visibleUsersPledged)
                .append(", photoUrl=").append(photoUrl).append(", isActivePledge=").append(isActivePledge).append(", isReleased=")
                .append(isReleased).append("}").toString();
    }

    @Override
    public String toString() {
        return describe();
    }
}
