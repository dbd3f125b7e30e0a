/*
 * Builds either a DravoVioSyncFetcher or a JoinCircleUseCase from seven stored Supplier2 slots.
 * Each get calls all seven suppliers in slot order and casts each value to the parameter type for
 * its position. A slot wired to the wrong type fails at that cast with ClassCastException. The
 * instance keeps no state beyond kind and the slots, so every call returns a new object.
 */
package app.factories;

import analytics.AnalyticsTracker;
import app.circles.data.CircleRepository;
import app.circles2.JoinCircleUseCase;
import app.circles2.SyncJoinedCirclesJob;
import app.circles5.JoinedCirclesStorage;
import app.datetime.NowSource;
import app.repository.LordeRenRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import dravovio.DravoVioRepository;
import dravovio.sync.SkillSyncSettings;
import dravovio.sync.DravoVioSyncDependencies;
import app.dravovio.sync.DravoVioSyncFetcher;
import app.storage2.StringProperty;

import co.sylavik.shared.config.Feature;

import util.supplier.Supplier2;

/**
 * Creates one of several objects; {@link #kind} selects which.
 */
public final class MultiFactory implements dagger.internal.Provider {
    /**
     * Kind 0 builds a DravoVioSyncFetcher and any other value builds a JoinCircleUseCase. What
     * each supplier must provide depends on kind.
     */
    public final int kind;
    public final Supplier2 firstProvider;
    public final Supplier2 secondProvider;
    public final Supplier2 thirdProvider;
    public final Supplier2 fourthProvider;
    public final Supplier2 fifthProvider;
    public final Supplier2 sixthProvider;
    public final Supplier2 seventhProvider;

    /**
     * kind is the last parameter even though it is the first field, and no range check is made on
     * it.
     */
    public MultiFactory(Supplier2 firstProvider, Supplier2 secondProvider, Supplier2 thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, Supplier2 seventhProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Arguments are evaluated left to right, so the suppliers run from the first slot
                // to the seventh before the constructor is called.
                return new DravoVioSyncFetcher((DravoVioRepository) this.firstProvider.get(), (SkillLevelRepository) this.secondProvider.get(), (LordeRenRepository) this.thirdProvider.get(), (SkillLinkRepository) this.fourthProvider.get(), (StringProperty) this.fifthProvider.get(), (SkillSyncSettings) this.sixthProvider.get(), (DravoVioSyncDependencies) this.seventhProvider.get());
            default:
                // Two different CircleRepository types are expected, the app.circles.data one in
                // slot one and the app.circles one in slot three, so these two suppliers cannot be
                // swapped.
                return new JoinCircleUseCase((CircleRepository) this.firstProvider.get(), (JoinedCirclesStorage) this.secondProvider.get(), (app.circles.CircleRepository) this.thirdProvider.get(), (SyncJoinedCirclesJob) this.fourthProvider.get(), (NowSource) this.fifthProvider.get(), (AnalyticsTracker) this.sixthProvider.get(), (Feature) this.seventhProvider.get());
        }
    }
}
