package configcache;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config is not served): the
 * cached config task and the file it is stored in.
 */
public class ConfigCache {
    public Task<ConfigSnapshot> cachedTask;
    public final ConfigFileStorage fileStorage;

    public ConfigCache(ConfigFileStorage fileStorage) {
        this.fileStorage = fileStorage;
    }
}
