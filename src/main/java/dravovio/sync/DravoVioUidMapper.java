package dravovio.sync;

import co.sylavik.shared.data.DravoVio;
import java.util.function.Function;
import sync.SyncMode;

/**
 * Mode 0 syncs the whole track for the track's uid. Any other mode syncs it limited to its first
 * skill, with no cancellation token. Both modes use the sync mode captured at construction.
 */
public final class DravoVioUidMapper implements Function {
    public final DravoVioSyncSource source;
    public final SyncMode syncMode;
    public final int mode;

    public DravoVioUidMapper(final DravoVioSyncSource source, final SyncMode syncMode, final int mode) {
        this.mode = mode;
        this.source = source;
        this.syncMode = syncMode;
    }

    @Override
    public final Object apply(final Object track) {
        switch (this.mode) {
            case 0:
                return this.source.repository.syncDravoVio(this.syncMode, ((DravoVio) track).getUid());
            default:
                return this.source.repository.syncSingleDravoVio(((DravoVio) track).getUid(), this.syncMode, null);
        }
    }
}
