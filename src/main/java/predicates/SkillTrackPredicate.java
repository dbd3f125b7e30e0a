package predicates;

import java.util.function.Predicate;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import skilltracks.DravoVioUpdater;

/**
 * Kind 11: a fetched remote skill track needs syncing again when it is stored locally and the
 * remote copy was updated after the stored one.
 */
public final class SkillTrackPredicate implements Predicate<RemoteDravoVio> {
    public final DravoVioUpdater updater;
    public final int kind;

    public SkillTrackPredicate(DravoVioUpdater updater, int kind) {
        this.updater = updater;
        this.kind = kind;
    }

    @Override
    public boolean test(RemoteDravoVio remote) {
        DravoVio local = updater.repository.featureFlags.findByUid(remote.getObjectId());
        return local != null && local.getUpdatedAt() != null && remote.getUpdatedAt() > local.getUpdatedAt().getMillis();
    }
}
