/*
 * Carries one config source's storage, file store, converter, app id, app version and the two
 * storage names it uses.
 */
package app.loader;

import app.storage2.BaseStorage;
import co.sylavik.shared.util.JsonConverter;
import filestore.FileStore;

public final class ConfigParams {
    /**
     * ConfigFetcher and RemoteConfigSource read the fetch time from here under timeKey; a missing
     * value means a sync starts and expiration reads 0.
     */
    public final BaseStorage storage;
    public final FileStore fileStore;
    public final JsonConverter converter;
    public final String appId;
    public final String appVersion;
    /**
     * Storage key of the time of the last stored fetch
     */
    public final String timeKey;
    public final String cachePrefix;

    public ConfigParams(BaseStorage storage, FileStore fileStore, JsonConverter converter, String appId, String appVersion, String timeKey, String cachePrefix) {
        this.storage = storage;
        this.fileStore = fileStore;
        this.converter = converter;
        this.appId = appId;
        this.appVersion = appVersion;
        this.timeKey = timeKey;
        this.cachePrefix = cachePrefix;
    }
}
