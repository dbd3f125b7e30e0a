package sync;

/**
 * Simple enum representing if the sync process should be done checking the updated times or ignore it and always perform sync.
 */
public enum SyncMode {

    /**
     * Syncs only items whose remote update time is newer than the local one.
     */
    CONSIDER_UPDATE_TIME,

    /**
     * Will perform a forced sync. Even if the updatedTime is older than the predecessor it will be updated.
     */
    FORCE_UPDATE
}
