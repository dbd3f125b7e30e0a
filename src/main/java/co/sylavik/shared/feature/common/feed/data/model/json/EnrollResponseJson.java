package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * Answer to an enroll request: the messaging topic the app registers to, if any.
 */
public class EnrollResponseJson {

    private String topicToRegister;

    public String getTopicToRegister() {
        return topicToRegister;
    }
}
