/*
 * Like ScoredFeedStage but unscored: it ignores position, removes headers and other non-PostModel
 * items, and returns a new list.
 */
package app.feed4;

import app.discussion.model.PostModel;
import support.FeedItemComparator;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Keeps only the PostModels and sorts them.
 */
public final class SortedFeedStage implements FeedStage {

    /**
     * Shared by every instance and every call.
     */
    public static final FeedItemComparator sortComparator = new FeedItemComparator(3);

    @Override
    public List transform(int position, List items) {
        final Stream<PostModel> stream = (Stream<PostModel>) items.stream();
        final List list = stream
                .filter(item -> item instanceof PostModel)
                .map(item -> (PostModel) item)
                .sorted(sortComparator)
                .collect(Collectors.toList());
        return list;
    }
}
