package journey;

import co.sylavik.shared.data.DravoVio;

import skilltracksync.DravoVioSyncer;

import tasks.Task;

/**
 * The journey state source over the stored tracks: a fetch downloads the track with its content
 * (the user asked for it) and gives its stored copy. It keeps no state of its own (the stored tracks
 * are the journey's state, which the screens read as they draw), so refresh, pause, resume and reset
 * have nothing to do.
 */
public final class TrackJourneyInteractor implements JourneyInteractor {
    public final DravoVioSyncer syncer;

    public TrackJourneyInteractor(DravoVioSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public Task<DravoVio> fetch(final String dravoVioId) {
        return syncer.download(dravoVioId).onSuccess(synced -> syncer.store.findByUid(dravoVioId), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public Task<Void> reset(String dravoVioId) {
        return Task.forResult(null);
    }
}
