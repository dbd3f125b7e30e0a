/*
 * Continues the two tasks of a config fetch and updates the shared state of the fetcher it holds.
 * Mode 0 handles the cache read: under cacheLock it installs any loaded map, marks the fetcher
 * ready and wakes waiting threads, then starts a sync. Any other mode handles the remote fetch: on
 * success it swaps in the new map, persists it and records fetch times; on failure it records the
 * time and rethrows the error.
 */
package app.loader;

import co.sylavik.shared.Ln;

import java.util.Map;

import tasks.Continuation;
import tasks.Task;

/**
 * Function that handles the cached (mode 0) and the remote result for ConfigFetcher.
 */
public final class CacheFunction implements Continuation {
    public final int mode;
    public final ConfigFetcher fetcher;

    public CacheFunction(ConfigFetcher fetcher, int mode) {
        this.mode = mode;
        this.fetcher = fetcher;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (mode) {
            case 0:
                {
                    // A null result covers both a failed read and an empty cache; isFaulted tells
                    // the two apart for the log.
                    Map map = (Map) task.getResult();

                    if (map != null) {
                        Ln.d(fetcher.tag, "Initial load from cache finished. Loaded %d items", map.size());
                    } else {
                        if (task.isFaulted()) {
                            Ln.e(fetcher.tag, task.getError(), "Unexpected Exception while reading cache for " + fetcher.label);
                        } else {
                            Ln.i(fetcher.tag, task.getError(), fetcher.label + " not cached yet");
                        }
                    }

                    synchronized (fetcher.cacheLock) {
                        // A null map keeps the current values, but ready is still set and waiters
                        // on cacheLock are still woken.
                        if (map != null) {
                            fetcher.values = map;
                        }
                        fetcher.ready = true;
                        fetcher.cacheLock.notifyAll();
                    }

                    // The sync starts after the lock is released, whatever the cache read
                    // returned.
                    fetcher.triggerSync();
                    return null;
                }
            default:
                {
                    if (task.isFaulted()) {
                        // A failed fetch still counts as the last fetch time, and rethrowing
                        // faults the task this continuation produces.
                        fetcher.lastFetchMillis.set(System.currentTimeMillis());
                        Ln.w(fetcher.tag, task.getError(), "Failed to get content: " + task.getError().getMessage());
                        throw task.getError();
                    }
                    Map map = (Map) task.getResult();
                    synchronized (fetcher.cacheLock) {
                        fetcher.resetContent();
                        fetcher.values = map;
                    }
                    ConfigParams cache = fetcher.params;
                    String contentName = fetcher.label;
                    String tag = fetcher.tag;
                    // A cache write failure is only logged. The new values stay in memory and the
                    // count is still returned.
                    try {
                        String serialized = cache.converter.serialize(map, Map.class);
                        cache.fileStore.writeText("cache", cache.cachePrefix, serialized);
                    } catch (Exception e) {
                        Ln.e(tag, e, "cannot store" + contentName + " in cache");
                    }
                    cache.storage.putDateTime(cache.timeKey, fetcher.clock.now());
                    fetcher.lastFetchMillis.set(System.currentTimeMillis());
                    // The result is the number of entries, e.g. 12 for a 12-entry map.
                    return map.size();
                }
        }
    }
}
