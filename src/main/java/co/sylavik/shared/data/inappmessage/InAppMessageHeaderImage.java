package co.sylavik.shared.data.inappmessage;

/**
 * The image of a message's header, by url.
 */
public class InAppMessageHeaderImage {
    private String src;

    public String getSrc() {
        return src;
    }
}
