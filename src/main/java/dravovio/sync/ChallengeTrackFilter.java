package dravovio.sync;

import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Mode 0 accepts only challenge tracks contained in the id set; any other mode accepts
 * non-challenge tracks and challenge tracks contained in the id set. Tracks without a type are rejected.
 */
public final class ChallengeTrackFilter implements Predicate {
    public final DravoVioSyncSource source;
    public final Set trackIds;
    public final int mode;

    public ChallengeTrackFilter(final DravoVioSyncSource source, final Set trackIds, final int mode) {
        this.mode = mode;
        this.source = source;
        this.trackIds = trackIds;
    }

    @Override
    public final boolean test(final Object track) {
        switch (this.mode) {
            case 0: {
                final DravoVioType dravoVioType = ((RemoteDravoVio) track).getType();
                return dravoVioType != null && dravoVioType.isChallenge() && this.trackIds.contains(((RemoteDravoVio) track).getObjectId());
            }
            default: {
                final DravoVioType dravoVioType = ((RemoteDravoVio) track).getType();
                return dravoVioType != null && (!dravoVioType.isChallenge() || this.trackIds.contains(((RemoteDravoVio) track).getObjectId()));
            }
        }
    }
}
