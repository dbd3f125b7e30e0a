package skilltracks;

import app.language.LanguageManager;
import dravovio.SyncDravoVioUseCase;
import nortevo.DravoVioComponent;

/**
 * Syncs again the skill tracks a content update changed: the remote skill tracks of the app's
 * language are fetched through repository, and the tracks among them that need it are synced.
 */
public final class DravoVioUpdater {
    /** Fetches the remote skill tracks of a language. */
    public final DravoVioComponent repository;
    /** The app's language. */
    public final LanguageManager provider;

    /** Syncs one skill track with all its content. */
    public final SyncDravoVioUseCase syncUseCase;

    public DravoVioUpdater(DravoVioComponent repository, LanguageManager provider, SyncDravoVioUseCase syncUseCase) {
        this.repository = repository;
        this.provider = provider;
        this.syncUseCase = syncUseCase;
    }
}
