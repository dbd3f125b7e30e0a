package app.store;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable<Object> {
    public final AndroidStore store;
    public final vb0.a_2 key;

    public FetchCallable(AndroidStore store, vb0.a_2 key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public Object call() throws Exception {
        // Only the key's c field reaches the persister. The rest of the key plays no part in
        // opening the source.
        return store.persister.openSource(key.c);
    }
}
