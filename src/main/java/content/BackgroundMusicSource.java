package content;

import app.storage2.UserStorage;
import app.sync.remote.RemoteContentApi;

/**
 * Holds what the background music sync fetches with: the signed-in user's storage and the content API.
 */
public final class BackgroundMusicSource {

    public final UserStorage session;
    public final RemoteContentApi api;

    public BackgroundMusicSource(UserStorage session, RemoteContentApi api) {
        this.session = session;
        this.api = api;
    }
}
