package app.localcache;

import app.cache.CacheSource;
import app.storage2.UserStorage;

/** Cache kept in the user's storage, filled from its source. */
public final class StorageCache {
    public final UserStorage userStorage;
    public final CacheSource cacheSource;

    public StorageCache(UserStorage userStorage, CacheSource cacheSource) {
        this.userStorage = userStorage;
        this.cacheSource = cacheSource;
    }
}
