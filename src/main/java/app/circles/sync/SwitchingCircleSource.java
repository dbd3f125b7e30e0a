/*
 * Remote config that forwards every read and listener call to one of two stores, picked on each
 * call from the holdout repository's cached config. State 2 selects the remote store, and any
 * other state selects the local one. It keeps its own list of listeners so that
 * OnboardingStepAction can move them all to the newly selected store when a holdout load ends in a
 * different mode than it started. The async fetch, activate and clear calls first wait on the
 * shared holdout task from loadTask.
 */
package app.circles.sync;

import java.util.ArrayList;
import java.util.Set;

import app.config4.RemoteConfigStore;
import app.config7.AbstractRemoteConfig;
import app.support3.DispatchingCallback;
import app.tasks2.SwitchTask;
import app.tasks2.TaskContinuation;
import holdout.Holdout;
import holdout.HoldoutRepository;
import tasks.Task;
import tasks.Continuation;

public final class SwitchingCircleSource
extends AbstractRemoteConfig {
    /**
     * Every listener added and not yet removed, whichever store currently holds it. Access is
     * guarded by synchronizing on the list itself.
     */
    public final ArrayList<RemoteConfigStore.ConfigListener> listeners;
    public final RemoteConfigStore localSource;
    public final RemoteConfigStore remoteSource;
    public final HoldoutRepository sourceSelector;
    /**
     * Last holdout load, reused by loadTask while it is still pending.
     */
    public Task<Holdout> remoteTask;

    @Override
    public final Task<Void> clearAsync() {
        return this.loadTask().continueWithTask(new TaskContinuation(this, 11));
    }

    @Override
    public final long getCacheExpiration() {
        if (this.isRemoteMode()) return this.remoteSource.getCacheExpiration();
        return this.localSource.getCacheExpiration();
    }

    @Override
    public final Task<Void> activateAsync() {
        return this.loadTask().continueWith(new SwitchTask(this, 15));
    }

    @Override
    public final void addListener(RemoteConfigStore.ConfigListener configListener) {
        // The listener is recorded before it is attached, so a later moveListeners call includes
        // it.
        synchronized (this.listeners) {
            this.listeners.add(configListener);
        }
        if (this.isRemoteMode()) {
            this.remoteSource.addListener(configListener);
            return;
        }
        this.localSource.addListener(configListener);
    }

    @Override
    public final boolean hasKey(String key) {
        if (this.isRemoteMode()) return this.remoteSource.hasKey(key);
        return this.localSource.hasKey(key);
    }

    // Reuses the pending holdout task, otherwise starts a new one.
    public final synchronized Task<Holdout> loadTask() {
        Task<Holdout> task = this.remoteTask;
        // A finished, failed or cancelled task is replaced, so a failed load is retried on the
        // next call. Concurrent callers share one pending load because the method is synchronized.
        if (task != null && !task.isCancelled() && !this.remoteTask.isCompleted() && !this.remoteTask.isFaulted()) {
            return this.remoteTask;
        }
        // The mode is captured before loading. OnboardingStepAction compares it with the mode
        // after the holdout arrives and moves listeners only if the two differ.
        boolean remoteMode = this.isRemoteMode();
        return this.remoteTask = this.sourceSelector.getHoldout().onSuccess((Continuation) completed -> new OnboardingStepAction(0, this, remoteMode).apply(completed.getResult()));
    }

    public final boolean isRemoteMode() {
        // Read fresh on each call, so the store used can change between two reads.
        return this.sourceSelector.readCachedConfig().state == 2;
    }

    @Override
    public final long getLastFetchTime() {
        if (this.isRemoteMode()) return this.remoteSource.getLastFetchTime();
        return this.localSource.getLastFetchTime();
    }

    @Override
    public final String getString(String key) {
        if (this.isRemoteMode()) return this.remoteSource.getString(key);
        return this.localSource.getString(key);
    }

    @Override
    public final Task<Void> fetchAsync() {
        return this.loadTask().continueWith(new DispatchingCallback(this, 11));
    }

    @Override
    public final Set<String> getKeysWithPrefix(String prefix) {
        if (this.isRemoteMode()) return this.remoteSource.getKeysWithPrefix(prefix);
        return this.localSource.getKeysWithPrefix(prefix);
    }

    @Override
    public final void registerListener(RemoteConfigStore.ConfigListener configListener) {
        synchronized (this.listeners) {
            this.listeners.add(configListener);
        }
        if (this.isRemoteMode()) {
            this.remoteSource.registerListener(configListener);
            return;
        }
        this.localSource.registerListener(configListener);
    }

    // Moves every known listener to the source selected by the new mode.
    public final void moveListeners(boolean remoteMode) {
        synchronized (this.listeners) {
            for (RemoteConfigStore.ConfigListener configListener : this.listeners) {
                if (remoteMode) {
                    // Each listener is removed from the old store and then registered on the new
                    // one, all under the list lock.
                    this.localSource.removeListener(configListener);
                    this.remoteSource.registerListener(configListener);
                    continue;
                }
                this.remoteSource.removeListener(configListener);
                this.localSource.registerListener(configListener);
            }
            return;
        }
    }

    @Override
    public final void removeListener(RemoteConfigStore.ConfigListener configListener) {
        synchronized (this.listeners) {
            this.listeners.remove(configListener);
        }
        if (this.isRemoteMode()) {
            this.remoteSource.removeListener(configListener);
            return;
        }
        this.localSource.removeListener(configListener);
    }

    public SwitchingCircleSource(RemoteConfigStore remoteConfigStore, RemoteConfigStore localConfigStore, HoldoutRepository holdoutRepository) {
        this.remoteSource = remoteConfigStore;
        this.localSource = localConfigStore;
        this.sourceSelector = holdoutRepository;
        this.listeners = new ArrayList<>();
    }
}
