/*
 * Per-user sync flags kept in the "syncMetadata" storage, which is created on first use and reused
 * after that.
 */
package app.sync6;

import app.storage2.BaseStorage;
import app.storage2.StorageFactory;

public final class SyncFlags {

    public final StorageFactory storageFactory;
    public BaseStorage cachedStorage;

    public SyncFlags(StorageFactory storageFactory) {
        this.storageFactory = storageFactory;
    }

    public synchronized BaseStorage getCachedStorage() {
        if (cachedStorage == null) {
            cachedStorage = storageFactory.get("syncMetadata");
        }
        return cachedStorage;
    }

    /**
     * Keys are "firstDailySync_" plus the user id, for example "firstDailySync_42";
     * isFirstDailySync reads false until this has been called for that user.
     */
    public void markFirstDailySync(String userId) {
        getCachedStorage().putBoolean("firstDailySync_" + userId, true);
    }

    public boolean isFirstDailySync(String userId) {
        return getCachedStorage().getBoolean("firstDailySync_".concat(userId), false);
    }
}
