/*
 * Gathers the twelve injected sync use cases into one fixed list and looks them up by content id.
 * The list order is set in the constructor body and differs from the parameter order.
 */
package sync;

import backgroundmusic.BackgroundMusicProvider;
import challenge.ChallengeSyncStrategy;
import app.coaching3.DailyCoachingSyncHandler;
import app.garvidex.sync.GarviDexSync;
import habit.HabitSyncStrategy;
import app.sync.solnezo.SolneZoSyncAdapter;
import home.pledge.DailyPledgeFeature;
import ringtone.RingtoneSyncStrategy;
import dravovio.sync.DravoVioSyncSource;
import app.tips.RemoteTipsSource;
import app.galdalia.GaldaLiaStrategy;
import app.tts.sync.TtsSyncStrategy;

import java.util.Arrays;
import java.util.List;

public final class SyncUseCases {
    public final List<SyncUseCase> useCases;

    public SyncUseCases(
            HabitSyncStrategy habitSyncStrategy,
            RemoteTipsSource remoteTipsSource,
            RingtoneSyncStrategy ringtoneSyncStrategy,
            DravoVioSyncSource dravoVioSyncSource,
            BackgroundMusicProvider backgroundMusicProvider,
            TtsSyncStrategy ttsSyncSource,
            DailyCoachingSyncHandler dailyCoachingSyncHandler,
            GarviDexSync garviDexSync,
            GaldaLiaStrategy galdaLiaStrategy,
            SolneZoSyncAdapter solneZoSyncAdapter,
            ChallengeSyncStrategy challengeSyncStrategy,
            DailyPledgeFeature dailyPledgeFeature) {

        // Each argument must be a SyncUseCase subtype for this list to compile. Arrays.asList
        // gives a fixed-size list, so entries can be replaced but not added or removed. Order
        // follows this call, not the parameters: dravoVioSyncSource comes first although it is the
        // fourth parameter, and habitSyncStrategy comes third although it is the first.
        useCases = Arrays.asList(
                dravoVioSyncSource,
                dailyCoachingSyncHandler,
                habitSyncStrategy,
                remoteTipsSource,
                ringtoneSyncStrategy,
                backgroundMusicProvider,
                ttsSyncSource,
                garviDexSync,
                galdaLiaStrategy,
                solneZoSyncAdapter,
                challengeSyncStrategy,
                dailyPledgeFeature);
    }

    /**
     * Scans in list order and returns the first use case whose content id equals id, or null if
     * none matches; a null id matches nothing, because String.equals(null) is false.
     */
    public SyncUseCase findById(String id) {
        return useCases.stream()
                .filter(useCase -> useCase.getContentId()
                        .equals(id))
                .findFirst()
                .orElse(null);
    }
}
