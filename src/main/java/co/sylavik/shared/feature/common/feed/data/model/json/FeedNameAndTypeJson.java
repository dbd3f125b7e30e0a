package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * A feed named with its type, e.g. ("abc", "CIRCLE").
 */
public class FeedNameAndTypeJson {
    private String feedName;
    private String feedType;

    public FeedNameAndTypeJson(String feedName, String feedType) {
        this.feedName = feedName;
        this.feedType = feedType;
    }
}
