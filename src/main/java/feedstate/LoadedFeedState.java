package feedstate;

import java.util.List;

/** A challenge feed whose items are loaded. */
public final class LoadedFeedState extends FeedState {
    public LoadedFeedState(List items) {
        super(items);
    }
}
