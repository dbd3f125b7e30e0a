/*
 * Presents one ConfigFetcher through the AbstractRemoteConfig methods: reads wait under the
 * fetcher's cacheLock until its values are ready, while fetch, activate and clear calls go through
 * triggerSync or fetchIfNeeded. The sync outcome is kept in fetchResult under stateLock, and
 * dispatchResult pushes it to the registered listeners after a fetchAsync sync that loads or
 * faults, after each activateAsync, and on addListener when dispatchOnAdd is set.
 */
package app.loader;

import analytics.AnalyticsTracker;

import app.capture.ConverterUtils;
import app.config7.AbstractRemoteConfig;
import app.dispatch5.FeedTypeUtils;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.Ln;
import dagger.Lazy;

import app.config4.RemoteConfigStore.ConfigListener;

import java.util.ArrayList;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Remote config backed by a {@link ConfigFetcher}.
 */
public final class RemoteConfigSource extends AbstractRemoteConfig {
    public final ConfigFetcher fetcher;
    public final Lazy<AnalyticsTracker> analytics;
    /**
     * When true, each addListener call also redispatches the current result to every registered
     * listener.
     */
    public final boolean dispatchOnAdd;
    public final String tag;

    /**
     * Guards fetchResult; dispatchResult holds it while listeners run.
     */
    public final Object stateLock = new Object();
    /**
     * 1: no result yet, 2: fetched new values, 3: fetch failed
     */
    public int fetchResult = 1;
    public final ArrayList<ConfigListener> listeners = new ArrayList<>();

    public RemoteConfigSource(ConfigFetcher fetcher, Lazy<AnalyticsTracker> analytics, boolean dispatchOnAdd, String tag) {
        this.fetcher = fetcher;
        this.analytics = analytics;
        this.dispatchOnAdd = dispatchOnAdd;
        this.tag = tag;
    }
    @Override
    public final long getLastFetchTime() {
        ConfigFetcher fetcher = this.fetcher;
        // The time the last fetch finished, in milliseconds like getCacheExpiration. The counter
        // starts at 0, so this is 0 until it is set.
        return fetcher.lastFetchMillis.get();
    }
    @Override
    public final long getCacheExpiration() {
        // Returns the stored fetch time itself in epoch milliseconds, or 0 when none is stored.
        DateTime expiration = fetcher.params.storage.getDateTime(fetcher.params.timeKey);
        if (expiration == null) {
            return 0;
        } else {
            return expiration.getMillis();
        }
    }
    @Override
    public final Task<Void> fetchAsync() {
        return fetcher.triggerSync().continueWith(task -> {
            handleFetchResult(task);
            return null;
        });
    }
    @Override
    public final Task<Void> activateAsync() {
        // continueWith runs on success and failure alike and returns null, so the returned task
        // succeeds even when the fetch failed, and fetchResult is left as it was.
        return fetcher.fetchIfNeeded()
            .onSuccess(task -> null)
            .continueWith(task -> {
                dispatchResult();// listeners might not be here, that's okay, they will come later
                return null;
            });
    }
    @Override
    public final void addListener(ConfigListener listener) {
        registerListener(listener);
        if (dispatchOnAdd) {
            // Dispatches to all listeners, so ones already registered are notified again.
            dispatchResult();
        }
    }
    @Override
    public final void registerListener(ConfigListener listener) {
        synchronized(listeners) {
            listeners.add(listener);
        }
    }
    @Override
    public final void removeListener(ConfigListener listener) {
        synchronized(listeners) {
            listeners.remove(listener);
        }
    }
    @Override
    public final Task<Void> clearAsync() {
        // Runs the same sync as fetchAsync but records no fetchResult and dispatches nothing.
        return fetcher.triggerSync().onSuccess(task -> null);
    }
    @Override
    public final boolean hasKey(String key) {
        ConfigFetcher fetcher = this.fetcher;
        synchronized (fetcher.cacheLock) {
            // Blocks the calling thread until the values are ready, so calling this before the
            // first cache load stalls.
            fetcher.awaitReady();
            return fetcher.values.containsKey(key);
        }
    }
    @Override
    public final String getString(String key) {
        ConfigFetcher fetcher = this.fetcher;
        synchronized (fetcher.cacheLock) {
            fetcher.awaitReady();
            return fetcher.values.get(key);
        }
    }
    @Override
    public final Set<String> getKeysWithPrefix(String keyPrefix) {
        ConfigFetcher fetcher = this.fetcher;
        synchronized (fetcher.cacheLock) {
            fetcher.awaitReady();
            // StringMatchPredicate with mode 3 picks the keys; the set is a new one, detached from
            // values.
            return (Set<String>) fetcher.values.keySet().stream().filter(new StringMatchPredicate(keyPrefix, 3))
                    .collect(Collectors.toSet());
        }
    }

    public final void notifyListeners(boolean result) {
        ArrayList<ConfigListener> list;
        synchronized(listeners) {
            list = new ArrayList<>(listeners);
        }
        analytics.get().identify();
        for (ConfigListener listener : list) {
            try {
                listener.onConfigFetched(result);
            } catch (Exception e) {
                // A throwing listener is logged and the rest are still called.
                Ln.e(tag, "Calling onFetch failed for listener %s", listener);
            }
        }
    }

    public final void dispatchResult() {
        synchronized(stateLock) {
            // Branches on the kind FeedTypeUtils gives for fetchResult: kind 0 notifies no one, 1
            // sends true, 2 sends false, any other throws.
            switch (FeedTypeUtils.fetchResultKind(fetchResult)) {
                case 0:
                    break;
                case 1:
                    notifyListeners(true);
                    break;
                case 2:
                    notifyListeners(false);
                    break;
                default:
                    throw new IllegalStateException("Unhandled FetchResult value=".concat(ConverterUtils.statusName(fetchResult)));
            }
        }
    }

    public final void handleFetchResult(Task task) throws Exception {
        if (!task.isFaulted()) {
            // A false result, from a skipped or failed sync, leaves fetchResult unchanged and
            // notifies no one.
            if ((Boolean) task.getResult()) {
                synchronized (stateLock) {
                    fetchResult = 2;
                }
                dispatchResult();
            }
            return;
        }
        synchronized (stateLock) {
            // Recorded and dispatched before rethrowing, so listeners hear of the failure even
            // though the task then faults.
            fetchResult = 3;
        }
        dispatchResult();
        throw task.getError();
    }
}
