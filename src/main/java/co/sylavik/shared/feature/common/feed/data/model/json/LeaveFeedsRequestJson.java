package co.sylavik.shared.feature.common.feed.data.model.json;

import java.util.List;

/**
 * Asks the backend to leave the named feeds.
 */
public class LeaveFeedsRequestJson {
    private List<String> feeds;

    public LeaveFeedsRequestJson(List<String> feeds) {
        this.feeds = feeds;
    }
}
