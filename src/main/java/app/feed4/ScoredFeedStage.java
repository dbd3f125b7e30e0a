/*
 * Drops every item that is not a PostModel and sorts the rest with a ScoreComparator built around
 * this stage. scorer.prepare runs once per transform, before sorting. The position argument is
 * ignored, and headers and other item types never survive.
 */
package app.feed4;

import app.discussion.model.PostModel;
import scoring.ScoreComparator;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ScoredFeedStage implements FeedStage {

    public interface FeedScorer {
        double score(PostModel item);

        void prepare();
    }

    public final FeedScorer scorer;




    public ScoredFeedStage(FeedScorer scorer) {
        this.scorer = scorer;
    }

    /**
     * Instance initializers run before the constructor body, so scorer is still null at the moment
     * ScoreComparator receives this.
     */
    public final ScoreComparator comparator = new ScoreComparator(this, 2);

    @Override
    public List transform(int position, List items) {
        scorer.prepare();
        // An unchecked cast; the filter below is what actually removes non-PostModel elements.
        final Stream<PostModel> stream = (Stream<PostModel>) items.stream();
        final List list = stream
                .filter(feedItem -> feedItem instanceof PostModel)
                .map(postModel -> (PostModel) postModel)
                .sorted(comparator)
                .collect(Collectors.toList());
        return list;
    }

}
