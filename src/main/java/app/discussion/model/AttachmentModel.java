/*
 * Immutable value type that holds every Attachment field, built through Attachment.create or
 * directly. equals matches any Attachment through its getters, and hashCode folds each field in
 * turn. When a field is added, both methods must be updated together.
 */
package app.discussion.model;

import app.capture.StringFormat;
import app.dispatch5.FeedTypeUtils;

public final class AttachmentModel extends Attachment {

    public final String deeplink;
    public final String ctaText;
    public final String title;
    public final String subtitle;
    public final String typeLabel;
    public final String image;
    public final String backgroundColor;
    public final int theme;
    public final boolean isPremium;

    /**
     * Rejects a null deeplink and a theme of 0 with NullPointerException; every other string may
     * be null. Checks run in field order, so a null deeplink is reported before a zero theme.
     */
    public AttachmentModel(String deeplink, String ctaText, String title, String subtitle, String typeLabel, String image, String backgroundColor, int theme, boolean isPremium) {
        if (deeplink == null) {
            throw new NullPointerException("Null deeplink");
        } else {
            this.deeplink = deeplink;
            this.ctaText = ctaText;
            this.title = title;
            this.subtitle = subtitle;
            this.typeLabel = typeLabel;
            this.image = image;
            this.backgroundColor = backgroundColor;
            // A theme of 0 counts as absent and is rejected; the object is never returned, even
            // though the strings were already assigned.
            if (theme == 0) {
                throw new NullPointerException("Null theme");
            } else {
                this.theme = theme;
                this.isPremium = isPremium;
            }
        }
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public String getCtaText() {
        return this.ctaText;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTypeLabel() {
        return this.typeLabel;
    }

    public String getImage() {
        return this.image;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getTheme() {
        return this.theme;
    }

    public boolean isPremium() {
        return this.isPremium;
    }

    /**
     * Prints the theme through StringFormat.nameOf rather than as its raw int.
     */
    public String toString() {
        return "AttachmentModel{deeplink=" + this.deeplink + ", ctaText=" + this.ctaText + ", title=" + this.title + ", subtitle=" + this.subtitle + ", typeLabel=" + this.typeLabel + ", image=" + this.image + ", backgroundColor=" + this.backgroundColor + ", theme=" + StringFormat.nameOf(this.theme) + ", isPremium=" + this.isPremium + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Attachment)) {
            return false;
        } else {
            Attachment that = (Attachment)o;
            // Deeplink is never null after construction, so it is compared directly. The other
            // strings use a null-aware comparison, and the theme is compared through
            // FeedTypeUtils.isSame.
            return this.deeplink.equals(that.getDeeplink()) && (this.ctaText == null ? that.getCtaText() == null : this.ctaText.equals(that.getCtaText())) && (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle())) && (this.subtitle == null ? that.getSubtitle() == null : this.subtitle.equals(that.getSubtitle())) && (this.typeLabel == null ? that.getTypeLabel() == null : this.typeLabel.equals(that.getTypeLabel())) && (this.image == null ? that.getImage() == null : this.image.equals(that.getImage())) && (this.backgroundColor == null ? that.getBackgroundColor() == null : this.backgroundColor.equals(that.getBackgroundColor())) && FeedTypeUtils.isSame(this.theme, that.getTheme()) && this.isPremium == that.isPremium();
        }
    }

    /**
     * Starts at 1 and, for each field, multiplies by 1000003 and then XORs the field's hash. Null
     * strings contribute 0, and the premium flag contributes 1231 when true or 1237 when false.
     * After the first step, h is 1000003 ^ deeplink.hashCode().
     */
    public int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.deeplink.hashCode();
        h = h * 1000003 ^ (this.ctaText == null ? 0 : this.ctaText.hashCode());
        h = h * 1000003 ^ (this.title == null ? 0 : this.title.hashCode());
        h = h * 1000003 ^ (this.subtitle == null ? 0 : this.subtitle.hashCode());
        h = h * 1000003 ^ (this.typeLabel == null ? 0 : this.typeLabel.hashCode());
        h = h * 1000003 ^ (this.image == null ? 0 : this.image.hashCode());
        h = h * 1000003 ^ (this.backgroundColor == null ? 0 : this.backgroundColor.hashCode());
        // Hashes the theme through FeedTypeUtils.hashOf, matching how equals compares it through
        // FeedTypeUtils rather than with ==.
        h = h * 1000003 ^ FeedTypeUtils.hashOf(this.theme);
        h = h * 1000003 ^ (this.isPremium ? 1231 : 1237);
        return h;
    }
}
