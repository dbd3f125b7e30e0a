/*
 * Immutable display data for an attachment, built by AttachmentInfoMapper and AttachmentResolver
 * and merged into an Attachment by buildAttachment. The constructor requires a title and a
 * typeLabel and rejects theme 0. equals compares against any AttachmentInfo through its getters,
 * with theme checked by FeedTypeUtils.isSame. hashCode mixes the same seven fields, hashing theme
 * with FeedTypeUtils.hashOf.
 */
package app.feed4;

import app.capture.StringFormat;
import app.dispatch5.FeedTypeUtils;

public final class LocalAttachmentInfo extends AttachmentInfo {

    public final String title;
    public final String subtitle;
    public final String image;
    /**
     * The code shown creates this with values 2 and 3; 0 is rejected in the constructor.
     */
    public final int theme;
    public final String typeLabel;
    /**
     * Null unless the source is a free challenge.
     */
    public final String backgroundColor;
    public final boolean premium;

    public LocalAttachmentInfo(String title,
                               String subtitle,
                               String image,
                               int theme,
                               String typeLabel,
                               String backgroundColor,
                               boolean premium) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        // A theme value of 0 means no theme was given
        if (theme == 0) {
            // An int theme still raises NullPointerException, the same type thrown for the missing
            // strings.
            throw new NullPointerException("Null theme");
        }
        this.theme = theme;
        if (typeLabel == null) {
            throw new NullPointerException("Null typeLabel");
        }
        this.typeLabel = typeLabel;
        this.backgroundColor = backgroundColor;
        this.premium = premium;
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getTheme() {
        return theme;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AttachmentInfo implementation can be equal to this one, since it is compared field
        // by field through getters. subtitle, image and backgroundColor may be null on either
        // side.
        if (o instanceof AttachmentInfo) {
            AttachmentInfo that = (AttachmentInfo) o;
            return title.equals(that.getTitle())
                    && (subtitle == null ? that.getSubtitle() == null : subtitle.equals(that.getSubtitle()))
                    && (image == null ? that.getImage() == null : image.equals(that.getImage()))
                    && FeedTypeUtils.isSame(theme, that.getTheme())
                    && typeLabel.equals(that.getTypeLabel())
                    && (backgroundColor == null ? that.getBackgroundColor() == null : backgroundColor.equals(that.getBackgroundColor()))
                    && premium == that.isPremium();
        }
        return false;
    }

    @Override
    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public int hashCode() {
        // Each field is XORed into the running value and then multiplied by 1000003. Null strings
        // contribute 0, and premium contributes 1231 or 1237 as Boolean.hashCode does. Using
        // hashOf for theme keeps this consistent with the isSame test in equals.
        int h = (title.hashCode() ^ 0xf4243) * 1000003;
        h = (h ^ (subtitle == null ? 0 : subtitle.hashCode())) * 1000003;
        h = (((h ^ (image == null ? 0 : image.hashCode())) * 1000003 ^ FeedTypeUtils.hashOf(theme)) * 1000003 ^ typeLabel.hashCode()) * 1000003;
        return (h ^ (backgroundColor != null ? backgroundColor.hashCode() : 0)) * 1000003 ^ (premium ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // theme is printed through StringFormat.nameOf rather than as the raw number.
        return new StringBuilder("LocalAttachmentInfo{title=").append(title).append(", subtitle=").append(subtitle)
                .append(", image=").append(image).append(", theme=").append(StringFormat.nameOf(theme)).append(", typeLabel=").append(typeLabel)
                .append(", backgroundColor=").append(backgroundColor).append(", premium=").append(premium).append("}").toString();
    }

}
