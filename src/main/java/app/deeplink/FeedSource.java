package app.deeplink;

/**
 * Where the deep link launcher looks up the feed a challenge link points at;
 * ServiceFeedSource is the implementation.
 */
public interface FeedSource {
}
