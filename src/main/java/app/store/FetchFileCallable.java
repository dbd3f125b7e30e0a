/*
 * Turns a file key into a deferred string result. If the store's file system returns true from
 * deleteDirectory for the key, the key itself is emitted. If the key is already fetched, the cache
 * file's path is emitted. Otherwise a fetch task runs and its buffered source is mapped to a
 * string.
 */
package app.store;

import co.sylavik.shared.Ln;

import app.dispatch5.CallbackDispatcher2;

import cancellation.CancellationTokenSource;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.concurrent.Callable;

// Resolves a stored file: returns the key or cached path directly, otherwise fetches it.
public final class FetchFileCallable implements Callable<MaybeSource<String>> {
    public final AndroidStore store;
    public final String fileKey;
    public final CancellationTokenSource source;

    public FetchFileCallable(AndroidStore store, CancellationTokenSource source, String fileKey) {
        this.store = store;
        this.fileKey = fileKey;
        this.source = source;
    }

    @Override
    public final MaybeSource<String> call() {
        AndroidStore store = this.store;
        String key = fileKey;
        MaybeSource<String> observable;
        if (store.fileSystem.deleteDirectory(key)) {
            observable = Maybe.just(key);
        } else if (store.isFetched(key)) {
            Ln.d("AndroidStoreImpl", "file already fetched: %s", store.cacheFile(key).getAbsolutePath());
            String absolutePath = store.cacheFile(key).getPath();
            observable = Maybe.just(absolutePath);
        } else {
            StoreFetchTask task = new StoreFetchTask(store, source, key);
            // Maybe.defer runs the task only when a subscriber arrives, so call() itself starts no
            // fetch.
            Maybe<okio.BufferedSource> inner = Maybe.defer(task);
            CallbackDispatcher2 dispatcher = new CallbackDispatcher2(6, store, key);
            observable = inner.map(fetched -> (String) dispatcher.apply(fetched));
        }
        return observable;
    }
}
