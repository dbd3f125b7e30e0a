package app.store;

import com.nytimes.android.external.store3.base.impl.BarCode;

import java.util.concurrent.Callable;

// Drops the store's in-memory entry for a location, so its next fetch starts over.
public final class CancelStoreFetchingCallable implements Callable<Object> {
    public final int caseIndex;
    public final AndroidStore store;
    public final String location;

    public CancelStoreFetchingCallable(int caseIndex, AndroidStore store, String location) {
        this.caseIndex = caseIndex;
        this.store = store;
        this.location = location;
    }

    @Override
    public Object call() {
        store.storeLazy.get().clearMemory(new BarCode("file", location));
        return null;
    }
}
