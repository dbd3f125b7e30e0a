/*
 * Creates a new ScoredFeedStage on every get, with a scorer fetched from scorerProvider each time.
 */
package app.feed4;

import util.supplier.Supplier2;

public final class ScoredFeedStageProvider implements dagger.internal.Provider<ScoredFeedStage> {

    public final Supplier2<ScoredFeedStage.FeedScorer> scorerProvider;

    public ScoredFeedStageProvider(Supplier2<ScoredFeedStage.FeedScorer> scorerProvider) {
        this.scorerProvider = scorerProvider;
    }

    @Override
    public ScoredFeedStage get() {
        final ScoredFeedStage.FeedScorer scorer = scorerProvider.get();
        return new ScoredFeedStage(scorer);
    }
}
