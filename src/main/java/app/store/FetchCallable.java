package app.store;

import com.nytimes.android.external.store3.base.impl.BarCode;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable<okio.BufferedSource> {
    public final AndroidStore store;
    public final BarCode key;

    public FetchCallable(AndroidStore store, BarCode key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public okio.BufferedSource call() throws Exception {
        // Only the barcode's key reaches the persister. The rest of the key plays no part in
        // opening the source.
        return store.persister.openSource(key.getKey());
    }
}
