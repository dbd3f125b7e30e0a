package scoring;

import app.discussion.model.PostModel;
import app.feed4.ScoredFeedStage;

import java.util.Comparator;

/**
 * Orders feed posts by the stage's scorer, highest score first. The scorer is read at each
 * comparison, so it may still be unset when the comparator is built.
 */
public final class ScoreComparator implements Comparator<PostModel> {

    public final ScoredFeedStage stage;
    public final int kind;

    public ScoreComparator(ScoredFeedStage stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public int compare(PostModel first, PostModel second) {
        ScoredFeedStage.FeedScorer scorer = stage.scorer;
        return Double.compare(scorer.score(second), scorer.score(first));
    }
}
