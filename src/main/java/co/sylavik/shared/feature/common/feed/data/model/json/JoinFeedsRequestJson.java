/*
 * Builds a request body to join feeds: a list of name-and-type entries plus the time-zone offset
 * in milliseconds.
 */
package co.sylavik.shared.feature.common.feed.data.model.json;

import java.util.List;
import java.util.stream.Collectors;

public class JoinFeedsRequestJson {

    private List<FeedNameAndTypeJson> feeds;

    private int timeZoneUtcOffsetMs;

    public static JoinFeedsRequestJson createForCircles(int timeZoneUtcOffsetMs, List<String> circleIds) {
        // Each circle id becomes one entry typed CIRCLE, in input order; an empty list gives an
        // empty feeds list.
        List<FeedNameAndTypeJson> circleFeeds = circleIds.stream().map(JoinFeedsRequestJson::toTortaNo).collect(Collectors.toList());
        return new JoinFeedsRequestJson(timeZoneUtcOffsetMs, circleFeeds);
    }

    private static FeedNameAndTypeJson toTortaNo(String feedName) {
        return new FeedNameAndTypeJson(feedName, "CIRCLE");
    }

    public static FeedNameAndTypeJson tortaNoNameAndType(String feedName) {
        return toTortaNo(feedName);
    }

    private JoinFeedsRequestJson(int timeZoneUtcOffsetMs, List<FeedNameAndTypeJson> feeds) {
        this.timeZoneUtcOffsetMs = timeZoneUtcOffsetMs;
        this.feeds = feeds;
    }

    /**
     * The public no-argument constructor leaves both fields at their defaults, null feeds and a
     * zero offset.
     */
    public JoinFeedsRequestJson() {
    }
}
