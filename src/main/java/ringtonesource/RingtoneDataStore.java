package ringtonesource;

import app.language.LanguageManager;
import app.sync.remote.RemoteContentApi;

import co.sylavik.shared.feature.sync.content.entities.ringtone.data.RemoteRingtone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import tasks.Task;

/**
 * Where the ringtone sync fetches from: the content API, asked in the user's current language.
 */
public final class RingtoneDataStore {
    public final RemoteContentApi remoteContentApi;
    /** The language tag the ringtones are asked in, read at each sync. */
    public final Provider<String> parameterProvider;

    public RingtoneDataStore(RemoteContentApi remoteContentApi, LanguageManager languageManager) {
        this.remoteContentApi = remoteContentApi;
        this.parameterProvider = languageManager::getLanguageTag;
    }

    /** The fetched ringtones by id, as the list the converter saves. */
    public Task<List<RemoteRingtone>> saveRemoteItems(Task<Map<String, RemoteRingtone>> fetched) {
        return Task.forResult(new ArrayList<>(fetched.getResult().values()));
    }
}
