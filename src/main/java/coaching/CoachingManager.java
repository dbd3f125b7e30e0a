package coaching;

import app.datetime.NowSource;
import app.repository.DailyCoachingStore;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;

/**
 * Holds what the daily coachings are managed with: the feature switches, the remote assets, the
 * stored coachings, the source of the current coaching and the clock.
 */
public final class CoachingManager {
    public final Feature feature;
    public final RemoteAssetDataSource remoteAssets;
    public final DailyCoachingStore coachingStore;
    public final CoachingSource coachingSource;
    public final NowSource clock;

    public CoachingManager(Feature feature, RemoteAssetDataSource remoteAssets,
                           DailyCoachingStore coachingStore, CoachingSource coachingSource,
                           NowSource clock) {
        this.feature = feature;
        this.remoteAssets = remoteAssets;
        this.coachingStore = coachingStore;
        this.coachingSource = coachingSource;
        this.clock = clock;
    }
}
