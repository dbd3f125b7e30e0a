/*
 * Keeps one source's remote config map in memory; triggerSync refreshes it from ConfigRepository
 * when the stored fetch time is missing or more than twelve hours old. triggerSync lets one caller
 * at a time in through fetchInProgress, checks that age and calls fetchIfNeeded, which chains each
 * fetch after the previous one under fetchLock. startFetch runs the fetched map through the
 * MapLoader and hands the outcome to a CacheFunction on the UI thread, while readers wait in
 * awaitReady under cacheLock until ready is set.
 */
package app.loader;

import analytics.InitialRcFetchTracker;

import app.datetime.NowSource;
import app.inappmessage.BackgroundTask;
import app.language.BooleanObservable;
import app.logging3.EventSink;
import app.storage2.ScopedStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Fetches the remote config values of one source and keeps them cached.
 */
public final class ConfigFetcher {

    public final ConfigParams params;

    /**
     * Applied to each fetched map before the result reaches the cache step.
     */
    public final MapLoader loader;
    /**
     * Provide infos on current time, date ...
     */
    public final NowSource clock;
    public final BooleanObservable connectivity;
    public final EventSink logger;
    public final ConfigRepository repository;
    /**
     * Identifies this source to the tracker; markInitialFetched turns it into a slot name for the
     * stored flag.
     */
    public final int slot;
    public final InitialRcFetchTracker tracker;
    public final String name;
    public final String tag;

    public final String label;
    public final int cacheHours;

    /**
     * Won by triggerSync through compareAndSet, so a concurrent caller gets false at once; each
     * exit path clears it.
     */
    public final AtomicBoolean fetchInProgress = new AtomicBoolean();
    public final AtomicLong fetchStartMillis = new AtomicLong();
    public final AtomicLong lastFetchMillis = new AtomicLong();

    /**
     * awaitReady waits on this monitor, so code that sets ready has to hold it and notify on it.
     */
    public final Object cacheLock = new Object();
    /**
     * Acts as a signal the values are ready to be read.
     */
    public boolean ready = false;
    /**
     * Current config values
     */
    public Map<String, String> values = Collections.emptyMap();

    /**
     * Guards {@link #pendingFetch}.
     */
    public final Object fetchLock = new Object();
    /**
     * Ongoing fetch; a new fetch is chained after it so that only one runs at a time.
     */
    public Task<Integer> pendingFetch = null;

    public ConfigFetcher(ConfigParams params, MapLoader loader,
                  NowSource clock, BooleanObservable connectivity, EventSink logger,
                  ConfigRepository repository, InitialRcFetchTracker tracker,
                  String name, String tag, String label, int slot) {
        this.params = params;
        this.loader = loader;
        this.clock = clock;
        this.connectivity = connectivity;
        this.logger = logger;
        this.repository = repository;
        this.tracker = tracker;
        this.name = name;
        // Fixed at 12 regardless of the constructor arguments.
        this.cacheHours = 12;
        this.tag = tag;
        this.label = label;
        this.slot = slot;

        logger.logWarning(name);

        // make cached values available as soon as possible
        Task.callInBackground(new BackgroundTask(params, 6)).continueWith(new CacheFunction(this, 0));
    }

    /**
     * Waits until the values are ready; callers must hold {@link #cacheLock}.
     */
    public final void awaitReady() {
        while (!ready) {
            try {
                cacheLock.wait();
            } catch (InterruptedException e) {
                Ln.e(tag, "Thread interrupted");
                // On interrupt it returns with ready possibly still false, and the caller then
                // reads whatever values holds, the empty map until a set is stored.
                return;
            }
        }
    }

    /** Drops the values held, before a fetched set replaces them; callers hold {@link #cacheLock}. */
    public final void resetContent() {
        values = Collections.emptyMap();
    }

    public final Task<Boolean> triggerSync() {
        // only one sync at a time
        if (fetchInProgress.compareAndSet(false, true)) {
            boolean cacheExpired = true;
            DateTime expiration = params.storage.getDateTime(params.timeKey);
            // Valid while the stored time is no more than 12 hours back: stored 08:00 and now
            // 18:00 gives 06:00, not after 08:00, so no fetch; at 21:00, 09:00 is after it and a
            // fetch starts. A missing time always fetches.
            if (expiration != null && !clock.now().minusHours(cacheHours).isAfter(expiration)) {
                cacheExpired = false;
            }
            if (cacheExpired) {
                Ln.d(tag, "Starting sync");
                // Both branches clear fetchInProgress; an offline check in fetchIfNeeded also ends
                // here as a fault and yields false.
                return fetchIfNeeded().continueWith(task -> {
                    if (task.isFaulted()) {
                        fetchInProgress.set(false);
                        Throwable err = task.getError();
                        Ln.e(tag, err, "Failed to load remote config for " + label);
                        // the error is not propagated
                        return false;
                    } else {
                        Ln.i(tag, "Loaded remote config for " + label);
                        fetchInProgress.set(false);
                        return true;
                    }
                });
            } else {
                fetchInProgress.set(false);
                Ln.i(tag, "No need to fetch" + label + ", cache is still valid");
                return Task.forResult(false);
            }
        } else {
            Ln.v(tag, "Skipping trigger, download in progress");
            return Task.forResult(false);
        }
    }

    public final Task<Integer> fetchIfNeeded() {
        if (!connectivity.currentValue()) {
            Ln.v(tag, "Skipping trigger, no network connection");
            return Task.forError(new ApiException(
                "Cannot fetch" + label+ ", no network connection"));
        }

        // only one fetch at a time
        synchronized (fetchLock) {
            if (pendingFetch != null) {
                // pendingFetch is never reset, so each fetch waits for the one before it, whether
                // that one succeeded or failed, and ignores its result.
                pendingFetch = pendingFetch.continueWithTask(task -> startFetch());
            } else {
                pendingFetch = startFetch();
            }
            return pendingFetch;
        }
    }

    public final Task<Integer> startFetch() {
        // Recorded before the repository call.
        fetchStartMillis.set(System.currentTimeMillis());
        // A failed repository call skips the loader, and the CacheFunction still runs on the UI
        // thread with the faulted task.
        return (Task) repository.fetchConfig()
            .onSuccessTask(task -> loader.load(task.getResult())) // normalize
            .continueWith(new CacheFunction(this, 1), Task.UI_THREAD_EXECUTOR);
    }

    public final void markInitialFetched(boolean success) {
        InitialRcFetchTracker tracker = this.tracker;
        int slot = this.slot;
        String slotName = android.support.v4.media.SharedHelpers.configSlotName(slot);
        ScopedStorage storage = tracker.rcStore;
        // The flag is only stored on success, so failures are reported again on each call until
        // one fetch succeeds; after that nothing is tracked.
        if (!storage.getBoolean("InitialRcSourceFetched", slotName)) {
            if (success) {
                tracker.trackInitialFetch(slot, true);
                storage.putBoolean("InitialRcSourceFetched", android.support.v4.media.SharedHelpers.configSlotName(slot), true);
            } else {
                tracker.trackInitialFetch(slot, false);
            }
        }
    }
}
