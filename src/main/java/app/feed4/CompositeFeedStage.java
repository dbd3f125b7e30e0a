/*
 * Chains FeedStage instances so each one receives the previous one's output along with the same
 * position.
 */
package app.feed4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Applies the given stages one after another
 */
public final class CompositeFeedStage implements FeedStage {

    public final List<FeedStage> stages;

    public CompositeFeedStage(FeedStage... stages) {
        // A fixed-size list backed by the varargs array.
        this.stages = Arrays.asList(stages);
    }

    @Override
    public List transform(int position, List items) {
        // The first stage gets a fresh mutable copy rather than the caller's list.
        List currentItems = new ArrayList(items);
        for (FeedStage stage : stages) {
            currentItems = stage.transform(position, currentItems);
        }
        return currentItems;
    }

}
