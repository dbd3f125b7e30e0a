package liveskilltrack;

import app.repository.ChallengeRepository;

import co.sylavik.shared.data.DravoVio;

import skilltrackdata.LiveDravoVio;

/**
 * The live challenges' skill tracks from the local store: a live track is known by its id, its
 * texts are the stored track's.
 */
public final class StoredLiveDravoVioManager implements LiveDravoVioManager {
    public final ChallengeRepository trackStore;

    public StoredLiveDravoVioManager(ChallengeRepository trackStore) {
        this.trackStore = trackStore;
    }

    @Override
    public LiveDravoVio getLiveDravoVio(final String dravoVioId) {
        return () -> dravoVioId;
    }

    @Override
    public DravoVio getDravoVioInfo(String dravoVioId) {
        return trackStore.findByUid(dravoVioId);
    }
}
