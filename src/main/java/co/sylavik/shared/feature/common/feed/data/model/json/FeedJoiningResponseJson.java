package co.sylavik.shared.feature.common.feed.data.model.json;

/**
 * The backend's answer for one feed of a join request: the joined feed, or joiningBlocked when
 * the user may not join it.
 */
public class FeedJoiningResponseJson extends JoinedFeedJson {
    private boolean joiningBlocked;

    public boolean isJoiningBlocked() {
        return joiningBlocked;
    }
}
