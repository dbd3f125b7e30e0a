package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * A feed the user has joined on the backend: its name and type, its messaging topic and when the
 * user enrolled (an ISO date string, or null).
 */
public class JoinedFeedJson {
    private String feedName;
    private String feedType;
    private String topic;
    private String enrollDate;

    public String getName() {
        return feedName;
    }

    public String getTopic() {
        return topic;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public boolean isCircle() {
        return "CIRCLE".equals(feedType);
    }
}
