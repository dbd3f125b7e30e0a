package app.feedsections;

import app.datetime.NowSource;
import app.feed4.AnnouncementFeedStage;
import util.supplier.Supplier2;

/**
 * Hands out a new announcement stage, the one that puts a circle feed's sections in order, on
 * every call.
 */
public final class SectionedFeedProcessorProvider implements dagger.internal.Provider<AnnouncementFeedStage> {

    public final Supplier2<NowSource> clockProvider;

    public SectionedFeedProcessorProvider(Supplier2<NowSource> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public AnnouncementFeedStage get() {
        return new AnnouncementFeedStage(this.clockProvider.get());
    }
}
