package feedstate;

import java.util.List;

/** What a challenge feed holds: its items. */
public abstract class FeedState {
    public final List items;

    protected FeedState(List items) {
        this.items = items;
    }
}
