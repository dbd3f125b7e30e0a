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

    /**
     * Mode 0 handles the initial cache read; every other mode handles the remote fetch result.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (mode) {
            case 0:
                {
                    Map map = (Map) task.getResult();

                    if (map != null) {
                        Ln.d(fetcher.tag, "Initial load from cache finished. Loaded %d items", map.size());
                    } else {
                        if (task.isFaulted()) {
                            Ln.e(fetcher.tag, task.getError(), "Unexpected Exception while reading cache for " + fetcher.contentName);
                        } else {
                            Ln.i(fetcher.tag, task.getError(), fetcher.contentName + " not cached yet");
                        }
                    }

                    // Content is replaced only when the cache yielded a map. cacheLoaded is set
                    // and lock waiters are woken either way, so an absent or faulted cache read
                    // never leaves them blocked.
                    synchronized (fetcher.lock) {
                        if (map != null) {
                            fetcher.content = map;
                        }
                        fetcher.cacheLoaded = true;
                        fetcher.lock.notifyAll();
                    }

                    // The remote load starts only after the cached result is applied, so cached
                    // content cannot overwrite a later remote result.
                    fetcher.executor.execute(fetcher.remoteLoad);
                    return null;
                }
            default:
                {
                    if (task.isFaulted()) {
                        // Fetch time is recorded even on failure. The error is rethrown so the
                        // fault propagates down the task chain.
                        fetcher.lastFetchTime.set(System.currentTimeMillis());
                        Ln.w(fetcher.tag, task.getError(), "Failed to get content: " + task.getError().getMessage());
                        throw task.getError();
                    }
                    Map map = (Map) task.getResult();
                    synchronized (fetcher.lock) {
                        fetcher.resetContent();
                        fetcher.content = map;
                    }
                    ContentCache cache = fetcher.cache;
                    String contentName = cache.contentName;
                    String tag = cache.tag;
                    // A storage or serialization failure is only logged; the in-memory content and
                    // the returned size stand regardless.
                    try {
                        String serialized = cache.serializer.serialize(map, Map.class);
                        cache.storage.put("cache", cache.key, serialized);
                    } catch (Exception e) {
                        Ln.e(tag, e, "cannot store" + contentName + " in cache");
                    }
                    fetcher.lastFetchTime.set(System.currentTimeMillis());
                    return map.size();
                }
        }
    }
}
