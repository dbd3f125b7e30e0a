/*
 * After a successful remote config fetch, compares each fetched "condition_" value with the copy
 * saved in storage and logs any change. It then replaces all stored "condition_" entries with the
 * values read from the store's own tracker. A failed fetch leaves storage untouched.
 */
package analytics;

import co.sylavik.shared.Ln;

import app.config4.RemoteConfigStore;

import app.storage2.BaseStorage;
import app.storage2.StorageWithTracker;

import java.util.Map;
import java.util.Set;

public final class ConditionFetchListener implements RemoteConfigStore.ConfigListener {
    public final StorageWithTracker conditionStore;
    public final RemoteConfigStore remoteConfig;

    public ConditionFetchListener(StorageWithTracker conditionStore, RemoteConfigStore remoteConfig) {
        this.conditionStore = conditionStore;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onConfigFetched(boolean isSuccess) {
        String storageKey;
        if (isSuccess) {
            for (String prefixedKey : this.remoteConfig.getKeysWithPrefix("condition_")) {
                String newString = this.remoteConfig.getString(prefixedKey);
                StorageWithTracker storageWithTracker = this.conditionStore;
                // Adds the prefix only when the key lacks it, so the stored copy is always looked
                // up under a prefixed name.
                if (prefixedKey.startsWith("condition_")) {
                    storageKey = prefixedKey;
                } else {
                    storageKey = "condition_" + prefixedKey;
                }
                String oldString = storageWithTracker.storage.getString(storageKey, null);
                // A change is reported only when both the old and the new value exist and differ;
                // a key with no stored value yet, or a missing fetched value, is silent.
                if (!(oldString == null || newString == null || oldString.equals(newString))) {
                    Ln.i(ConditionFetchListener.class.getSimpleName(), "The RC condition '%s' has been changed from '%s' to '%s'", prefixedKey, oldString, newString);
                    Ln.wtf(ConditionFetchListener.class.getSimpleName(), "The RC condition '%s' has been changed", prefixedKey);
                }
            }
            // Replace the stored conditions with the freshly fetched ones
            BaseStorage storage = this.conditionStore.storage;
            // Every stored prefixed entry is removed before the rewrite, so conditions that are no
            // longer in the config do not remain.
            for (Map.Entry value : (Set<Map.Entry>) storage.getByPrefix("condition_").entrySet()) {
                storage.remove((String) value.getKey());
            }
            // The rewrite reads from conditionStore.tracker, while the comparison above reads from
            // remoteConfig.
            RemoteConfigStore remoteConfigStore = this.conditionStore.tracker;
            for (String key : remoteConfigStore.getKeysWithPrefix("condition_")) {
                storage.putString(key, remoteConfigStore.getString(key));
            }
        }
    }
}
