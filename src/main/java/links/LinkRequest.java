package links;

/**
 * A request for a link, with the source (the screen or feature) that asked for it.
 */
public final class LinkRequest {
    public final String source;

    public LinkRequest(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
