/*
 * Merges several config stores that are read in list order, so the first store holding a key wins.
 * String reads stop at the first source whose hasKey is true. Timestamps take the first source
 * value that isn't a sentinel. Async actions start on every source and are joined into one task,
 * and listeners are added to or removed from every source.
 */
package app.config7;

import app.config4.RemoteConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import tasks.Task;

public final class CompositeConfig extends AbstractRemoteConfig {

    public final List<RemoteConfigStore> sources;

    public CompositeConfig(ArrayList<RemoteConfigStore> sources) {
        this.sources = sources;
    }

    @Override
    public final long getLastFetchTime() {
        // -1 means a source has no fetch time: sources reporting -1 and then 500 give 500, and if
        // all report -1 the result is -1.
        return sources.stream()
            .map(RemoteConfigStore::getLastFetchTime)
            .filter(s -> s != -1L)
            .findFirst()
            .orElse(-1L);
    }

    @Override
    public final long getCacheExpiration() {
        // 0 counts as unset here, so the first non-zero expiration wins, or 0 if there is none.
        return sources.stream()
            .map(RemoteConfigStore::getCacheExpiration)
            .filter(s -> s != 0)
            .findFirst()
            .orElse(0L);
    }

    @Override
    public final Task<Void> fetchAsync() {
        return combineAll(RemoteConfigStore::fetchAsync);
    }

    @Override
    public final Task<Void> activateAsync() {
        return combineAll(RemoteConfigStore::activateAsync);
    }

    @Override
    public final String getString(String key) {
        for (RemoteConfigStore source : sources) {
            // An earlier source in the list shadows the same key in every later one.
            if (source.hasKey(key)) {
                return source.getString(key);
            }
        }
        // Returned only when no source has the key, which the inherited getters then treat as
        // missing.
        return null;
    }

    @Override
    public final void addListener(ConfigListener listener) {
        for (RemoteConfigStore source : sources) {
            source.addListener(listener);
        }
    }

    @Override
    public final void registerListener(ConfigListener listener) {
        for (RemoteConfigStore source : sources) {
            source.registerListener(listener);
        }
    }

    @Override
    public final boolean containsKey(String key) {
        // LocalConfig sources are skipped here, so a key held only locally makes containsKey false
        // while hasKey is true.
        for (RemoteConfigStore source : sources) {
            if (source instanceof LocalConfig) {
                continue;
            }
            if (source.hasKey(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<String> getKeysWithPrefix(String prefix) {
        // The union of every source's keys; a key found in several sources appears once in the
        // set.
        return sources.stream().flatMap(f -> f.getKeysWithPrefix(prefix).stream()).collect(Collectors.toSet());
    }

    @Override
    public final void removeListener(ConfigListener listener) {
        for (RemoteConfigStore source : sources) {
            source.removeListener(listener);
        }
    }

    @Override
    public final Task<Void> clearAsync() {
        return combineAll(RemoteConfigStore::clearAsync);
    }

    @Override
    public final boolean hasKey(String key) {
        for (RemoteConfigStore source : sources) {
            if (source.hasKey(key)) {
                return true;
            }
        }
        return false;
    }

    public final Task<Void> combineAll(Function<RemoteConfigStore, Task<Void>> extractor) {
        List<Task<Void>> tasks = sources.stream().map(extractor).collect(Collectors.toList());
        // Builds one task per source in list order and maps the joined result to null, so the
        // caller gets a single Task<Void>.
        return Task.whenAll(tasks).continueWith(task -> null);
    }

}
