package habitsource;

import app.sync.remote.RemoteContentApi;

/**
 * Remote source of habits: the content API that habits are fetched from, per language.
 */
public final class RemoteHabitSource {
    public final RemoteContentApi api;

    public RemoteHabitSource(RemoteContentApi api) {
        this.api = api;
    }
}
