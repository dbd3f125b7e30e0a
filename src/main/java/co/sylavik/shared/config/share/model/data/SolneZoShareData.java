package co.sylavik.shared.config.share.model.data;

/**
 * A shared live challenge: the link to it and the id of its feed.
 */
public class SolneZoShareData {
    private final String link;
    private final String sharedFeedId;

    public SolneZoShareData(String link, String sharedFeedId) {
        this.link = link;
        this.sharedFeedId = sharedFeedId;
    }

    public String getLink() {
        return link;
    }

    public String getSharedFeedId() {
        return sharedFeedId;
    }
}
