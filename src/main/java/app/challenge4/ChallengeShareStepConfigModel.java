/*
 * Immutable value for a challenge's share step: title, subtitle, optional body text, image path,
 * two button labels, a deeplink and the isBeforeSuperPowers flag. The constructor rejects null for
 * every reference except text. equals, hashCode and toString visit the fields in the same order
 * and treat text null-safely. equals reads the other side through ChallengeShareConfig getters, so
 * it matches any implementation with the same values.
 */
package app.challenge4;

import text.StringAppender;

public final class ChallengeShareStepConfigModel extends ChallengeShareConfig {
    public final String deeplink;
    public final String imagePath;
    public final boolean isBeforeSuperPowers;
    public final String negativeButtonText;
    public final String positiveButtonText;
    public final String subtitle;
    public final String text;
    public final String title;

    /**
     * Checks run in parameter order but skip text, so a null text is stored while any other null
     * reference throws NullPointerException naming the field.
     */
    public ChallengeShareStepConfigModel(String title, String subtitle, String text, String imagePath, String positiveButtonText, String negativeButtonText, String deeplink, boolean isBeforeSuperPowers) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }
        this.subtitle = subtitle;
        this.text = text;
        if (imagePath == null) {
            throw new NullPointerException("Null imagePath");
        }
        this.imagePath = imagePath;
        if (positiveButtonText == null) {
            throw new NullPointerException("Null positiveButtonText");
        }
        this.positiveButtonText = positiveButtonText;
        if (negativeButtonText == null) {
            throw new NullPointerException("Null negativeButtonText");
        }
        this.negativeButtonText = negativeButtonText;
        if (deeplink == null) {
            throw new NullPointerException("Null deeplink");
        }
        this.deeplink = deeplink;
        this.isBeforeSuperPowers = isBeforeSuperPowers;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final String getDeeplink() {
        return this.deeplink;
    }

    @Override
    public final String getImagePath() {
        return this.imagePath;
    }

    @Override
    public final boolean isBeforeSuperPowers() {
        return this.isBeforeSuperPowers;
    }

    @Override
    public final String getNegativeButtonText() {
        return this.negativeButtonText;
    }

    @Override
    public final String getPositiveButtonText() {
        return this.positiveButtonText;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the combined field test below can clear it; the flag is then returned directly.
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Accepts any ChallengeShareConfig, not only this class, since the other side's fields are
        // read through getters.
        if (obj instanceof ChallengeShareConfig) {
            ChallengeShareConfig challengeShareConfig = (ChallengeShareConfig) obj;
            // text needs the null-safe form because it is the one nullable field; the rest rely on
            // the constructor's null checks.
            if (!(this.title.equals(challengeShareConfig.getTitle()) && this.subtitle.equals(challengeShareConfig.getSubtitle()) && (this.text == null ? challengeShareConfig.getText() == null : this.text.equals(challengeShareConfig.getText())) && this.imagePath.equals(challengeShareConfig.getImagePath()) && this.positiveButtonText.equals(challengeShareConfig.getPositiveButtonText()) && this.negativeButtonText.equals(challengeShareConfig.getNegativeButtonText()) && this.deeplink.equals(challengeShareConfig.getDeeplink()) && this.isBeforeSuperPowers == challengeShareConfig.isBeforeSuperPowers())) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Starts with title's hash XOR 1000003. For each later field it multiplies by 1000003 and
        // XORs in that field's hash, using 0 for a null text; int overflow wraps.
        int hashCode = ((((((((((((this.title.hashCode() ^ 1000003) * 1000003) ^ this.subtitle.hashCode()) * 1000003) ^ (this.text == null ? 0 : this.text.hashCode())) * 1000003) ^ this.imagePath.hashCode()) * 1000003) ^ this.positiveButtonText.hashCode()) * 1000003) ^ this.negativeButtonText.hashCode()) * 1000003) ^ this.deeplink.hashCode();
        // Mapped as Boolean.hashCode does: 1231 for true, 1237 for false.
        int superPowersBit = this.isBeforeSuperPowers ? 1231 : 1237;
        // The flag is mixed in last with the same multiply-and-XOR step.
        return (hashCode * 1000003) ^ superPowersBit;
    }

    @Override
    public final String toString() {
        // The builder ends at isBeforeSuperPowers=, and the flag and the closing brace are handed
        // to StringAppender.appendWithSuffix along with it. A null text prints as null.
        return StringAppender.appendWithSuffix(new StringBuilder("ChallengeShareStepConfigModel{title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", text=").append(this.text).append(", imagePath=").append(this.imagePath).append(", positiveButtonText=").append(this.positiveButtonText).append(", negativeButtonText=").append(this.negativeButtonText).append(", deeplink=").append(this.deeplink).append(", isBeforeSuperPowers="), this.isBeforeSuperPowers, "}");
    }
}
