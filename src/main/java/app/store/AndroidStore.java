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

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import cancellation.CancellationTokenSource;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Android implementation of the store, keeping fetched files in a disk cache.
 */
public final class AndroidStore implements TransportBackend {
    public final Lazy<Store<okio.BufferedSource, BarCode>> storeLazy = ScopedProvider.asLazy(new StoreProvider(this, 0));
    public final DownloadApi persister;
    public final Scheduler scheduler;
    public final FileStore fileSystem;

    public AndroidStore(final FileStore filestore, DownloadApi persister) {
        this.persister = persister;
        this.fileSystem = filestore;
        // Three fixed threads with an unbounded queue, so extra requests wait instead of being
        // rejected. Idle threads may also exit after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("AndroidStore", 0));
        executor.allowCoreThreadTimeOut(true);
        scheduler = Schedulers.from(executor);
    }

    /**
     * The name is derived only from the key's string form.
     */
    public static String fileNameOf(BarCode key) {
        return com.google.common.io.Files.simplifyPath(new File(key.toString()).getPath());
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
        // The shared io scheduler
        Scheduler schedulers = Schedulers.io();
        // Text fetches run on the shared set's b scheduler with no cancel signal, so they cannot
        // be cancelled through a signal.
        return fetchFromStore(location, schedulers, null);
    }

    @Override
    public void cancel(String resourceLocation) {
        // Cancellation is handed to a background task, so this call returns without waiting for
        // it.
        Task.callInBackground(new MultiCaseCallable(0, this, resourceLocation));
    }

    public boolean isFetched(String location) {
        return cacheFile(location).exists();
    }

    public File cacheFile(String location) {
        // This uses the same ("file", location) key shape as the fetch task, so it names the file
        // a fetch of this location reads.
        String filename = fileNameOf(new BarCode("file", location));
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
    public Task<String> fetchFromStore(final String location, final Scheduler scheduler, final CancellationTokenSource cancelSignal) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        FetchFileCallable callable = new FetchFileCallable(this, cancelSignal, location);
        Maybe<String> o = Maybe.defer(callable).subscribeOn(scheduler);
        // Results and errors both settle the same completion source. Errors carry the location.
        // A cancelled fetch ends empty and settles it with null.
        o.subscribe(new MultiCaseConsumer(source, 0)::invoke, new StoreErrorConsumer(source, location)::invoke, () -> source.setResult(null));
        return source.task;
    }

// endregion
}
