package app.store;

import co.sylavik.shared.Ln;

import app.dispatch5.CallbackDispatcher2;

import async.AsyncSource;
import app.functional2.ResultCallable;
import asyncops.CallableSource;
import asyncops.ChainedSource;
import asyncvalues.ValueSource;
import cancellation.CancellationTokenSource;

// Resolves a stored file: returns the key or cached path directly, otherwise fetches it.
public final class FetchFileCallable implements ResultCallable {
    public final AndroidStore store;
    public final String fileKey;
    public final CancellationTokenSource source;

    public FetchFileCallable(AndroidStore store, CancellationTokenSource source, String fileKey) {
        this.store = store;
        this.fileKey = fileKey;
        this.source = source;
    }

    @Override
    public final Object call() {
        AndroidStore store = this.store;
        String key = fileKey;
        AsyncSource observable;
        // The checks run in this order. A true deleteDirectory result yields the key itself. An
        // already fetched file yields its cache path. Only otherwise is a fetch task started.
        if (store.fileSystem.deleteDirectory(key)) {
            observable = new ValueSource<>(key);
        } else if (store.isFetched(key)) {
            Ln.d("AndroidStoreImpl", "file already fetched: %s", store.cacheFile(key).getAbsolutePath());
            String absolutePath = store.cacheFile(key).getPath();
            observable = new ValueSource<>(absolutePath);
        } else {
            StoreFetchTask task = new StoreFetchTask(store, source, key);
            AsyncSource inner = AsyncSource.wrap(new CallableSource<>(task));
            // The dispatcher chained after the fetch is given the store and the key.
            CallbackDispatcher2 dispatcher = new CallbackDispatcher2(6, store, key);
            observable = AsyncSource.wrap(new ChainedSource<>(inner, dispatcher));
        }
        return observable;
    }
}
