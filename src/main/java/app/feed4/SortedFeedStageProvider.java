package app.feed4;

import inject.Provider2;

public final class SortedFeedStageProvider implements Provider2<SortedFeedStage> {

    /**
     * The JVM creates instance once, when InstanceHolder is first used.
     */
    public static final class InstanceHolder {
        public static final SortedFeedStageProvider instance = new SortedFeedStageProvider();
    }

    @Override
    public SortedFeedStage get() {
        // Returns a new stage on every call.
        return new SortedFeedStage();
    }
}
