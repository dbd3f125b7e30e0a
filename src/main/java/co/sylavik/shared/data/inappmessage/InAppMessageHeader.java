package co.sylavik.shared.data.inappmessage;

/**
 * A message's header: an optional image, a title and a subtitle.
 */
public class InAppMessageHeader {
    private InAppMessageHeaderImage image;
    private InAppMessageHeaderText title;
    private InAppMessageHeaderText subtitle;

    public InAppMessageHeaderImage getImage() {
        return image;
    }

    public InAppMessageHeaderText getTitle() {
        return title;
    }

    public InAppMessageHeaderText getSubtitle() {
        return subtitle;
    }
}
