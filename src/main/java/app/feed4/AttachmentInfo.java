package app.feed4;

/**
 * What a post attachment shows about the content it links to: texts, image, theme, type label,
 * colour and whether it is premium.
 */
public abstract class AttachmentInfo {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getImage();

    public abstract int getTheme();

    public abstract String getTypeLabel();

    public abstract String getBackgroundColor();

    public abstract boolean isPremium();
}
