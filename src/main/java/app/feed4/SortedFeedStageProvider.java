/*
 * Returns a new SortedFeedStage on every get; InstanceHolder creates its shared provider only when
 * first accessed.
 */
package app.feed4;


public final class SortedFeedStageProvider implements dagger.internal.Provider<SortedFeedStage> {

    public static final class InstanceHolder {
        public static final SortedFeedStageProvider instance = new SortedFeedStageProvider();
    }

    @Override
    public SortedFeedStage get() {
        return new SortedFeedStage();
    }
}
