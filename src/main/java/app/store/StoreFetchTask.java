package app.store;

import co.sylavik.shared.Ln;

import vb0.u_2;

import cancellation.CancellationTokenSource;

public final class StoreFetchTask implements pi0.e_2 {
    public final AndroidStore store;
    public final CancellationTokenSource cancelSignal;
    public final String key;

    public StoreFetchTask(AndroidStore store, CancellationTokenSource cancelSignal, String key) {
        this.store = store;
        this.cancelSignal = cancelSignal;
        this.key = key;
    }

    @Override
    public Object call() {
        u_2<okio.BufferedSource, vb0.a_2> store = this.store.storeLazy.get();
        CancellationTokenSource signal = cancelSignal;
        String k = key;
        oi0.c_2 result;
        // A null signal never cancels. Once cancellation is requested, the store is not queried
        // and a result built around null is returned.
        if(signal != null && signal.isCancellationRequested()) {
            Ln.i("AndroidStoreImpl", "Cancelling request: %s", k);
            result = new ui0.k_2<>(null);
        } else{
          result = store.b(new vb0.a_2("file", k));
        }
        return result;
    }
}
