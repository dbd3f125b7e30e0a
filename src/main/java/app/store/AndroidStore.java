package app.store;

import co.sylavik.shared.Ln;
import dagger.Lazy;
import co.sylavik.shared.util.ScopedProvider;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.remote.DownloadApi;
import app.transport.TransportBackend;
import filestore.FileStore;

import qi0.t_2;

import vb0.u_2;

import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Android implementation of the store, keeping fetched files in a disk cache.
 */
public final class AndroidStore implements TransportBackend {
    public final Lazy<u_2<okio.BufferedSource, vb0.a_2>> storeLazy = ScopedProvider.asLazy(new OperationPool(this, 0));
    public final DownloadApi persister;
    public final si0.f_2 scheduler;
    public final FileStore fileSystem;

    public AndroidStore(final FileStore filestore, DownloadApi persister) {
        this.persister = persister;
        this.fileSystem = filestore;
        // Three fixed threads with an unbounded queue, so extra requests wait instead of being
        // rejected. Idle threads may also exit after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("AndroidStore", 0));
        executor.allowCoreThreadTimeOut(true);
        scheduler = new si0.f_2(executor);
    }

    /**
     * The name is derived only from the key's string form.
     */
    public static String fileNameOf(vb0.a_2 key) {
        return c60.e_2.E0(new File(key.toString()).getPath());
    }

    @Override
    public boolean isValid(String key) {
        return fileSystem.deleteDirectory(key) ? fileSystem.isDirectory(key) : cacheFile(key).exists();
    }

    @Override
    public Task createRequest(CancellationTokenSource cancelSignal, String key) {
        Ln.d("AndroidStoreImpl", "Scheduling request: %s", key);
        // Requests go to the store's own three-thread scheduler and honour the caller's cancel
        // signal.
        return fetchFromStore(key, scheduler, cancelSignal);
    }

    @Override
    public Task<String> fetchText(String location) {
        // Installs the shared scheduler set once; a set that lost the race is shut down and the lookup retried
        yi0.a_2 schedulers;
        while (true) {
            AtomicReference<yi0.a_2> instance = yi0.a_2.d;
            schedulers = instance.get();
            if (schedulers != null) {
                break;
            }
            schedulers = new yi0.a_2();
            if (instance.compareAndSet(null, schedulers)) {
                break;
            }
            synchronized (schedulers) {
                if (schedulers.a instanceof si0.l_2) {
                    ((si0.l_2) schedulers.a).shutdown();
                }
                if (schedulers.b instanceof si0.l_2) {
                    ((si0.l_2) schedulers.b).shutdown();
                }
                if ((Object) schedulers.c instanceof si0.l_2) {
                    ((si0.l_2) (Object) schedulers.c).shutdown();
                }
            }
        }
        // Text fetches run on the shared set's b scheduler with no cancel signal, so they cannot
        // be cancelled through a signal.
        return fetchFromStore(location, schedulers.b, null);
    }

    @Override
    public void cancel(String resourceLocation) {
        // Cancellation is handed to a background task, so this call returns without waiting for
        // it.
        Task.callInBackground(new CancelStoreFetchingCallable(0, this, resourceLocation));
    }

    public File cacheFile(String location) {
        // This uses the same ("file", location) key shape as the fetch task, so it names the file
        // a fetch of this location reads.
        String filename = fileNameOf(new vb0.a_2("file", location));
        return fileSystem.getFileAt("store_cache", filename);
    }
    // region internals

    /**
     * Fetches the file at the given location through the store.
     *
     * @param location the location to fetch from
     * @param scheduler the scheduler to use for the task
     * @param cancelSignal signal to trigger the cancellation, may be null
     * @return task completed with the result of the request
     */
    public Task<String> fetchFromStore(final String location, final oi0.f_2 scheduler, final CancellationTokenSource cancelSignal) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        FetchFileCallable callable = new FetchFileCallable(this, cancelSignal, location);
        oi0.c_2 deferred = oi0.c_2.a(new qi0.g_2<>(callable));
        oi0.c_2 o;
        if (deferred instanceof ui0.k_2) {
            // a single-value source is scheduled directly instead of through a subscribe-on operator
            ui0.k_2 scalar = (ui0.k_2) deferred;
            pi0.f_2 onSchedule;
            if (scheduler instanceof si0.e_2) {
                onSchedule = new ui0.g_2((si0.e_2) scheduler);
            } else {
                onSchedule = new ui0.i_2(scheduler);
            }
            o = oi0.c_2.a(new ui0.k_2.b_2<>(scalar.d, onSchedule));
        } else {
            o = oi0.c_2.a(new t_2<>(deferred, scheduler));
        }
        // Results and errors both settle the same completion source. Errors carry the location.
        o.f(new MultiCaseConsumer(source, 0), new StoreErrorConsumer(source, location));
        return source.task;
    }

// endregion
}
