package content;

import app.language.LanguageManager;
import app.sync.remote.RemoteContentApi;

/**
 * Holds what the background music sync fetches with: the content language and the content API.
 */
public final class BackgroundMusicSource {

    public final LanguageManager session;
    public final RemoteContentApi api;

    public BackgroundMusicSource(LanguageManager session, RemoteContentApi api) {
        this.session = session;
        this.api = api;
    }
}
