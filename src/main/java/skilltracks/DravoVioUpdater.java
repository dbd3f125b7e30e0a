package skilltracks;

import app.language.LanguageManager;
import skilltracksync.DravoVioSyncer;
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

    /** Knows the stored tracks and syncs one with its content. */
    public final DravoVioSyncer syncer;

    public DravoVioUpdater(DravoVioComponent repository, LanguageManager provider, DravoVioSyncer syncer) {
        this.repository = repository;
        this.provider = provider;
        this.syncer = syncer;
    }
}
