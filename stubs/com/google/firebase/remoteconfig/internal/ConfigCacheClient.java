// Stand-in for firebase-config's ConfigCacheClient (not served): the config container held in
// memory as a task, written through its storage client (a file) on the executor.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class ConfigCacheClient {

    public final Executor executorService;
    public final ConfigStorageClient storageClient;
    /** The last container put, or null before the first. */
    public Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(Executor executorService, ConfigStorageClient storageClient) {
        this.executorService = executorService;
        this.storageClient = storageClient;
    }

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.forResult(null);
        }
        return cachedContainerTask;
    }

    /** Keeps container as the cached configs; the task completes with it. */
    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        cachedContainerTask = Tasks.forResult(container);
        return cachedContainerTask;
    }
}
