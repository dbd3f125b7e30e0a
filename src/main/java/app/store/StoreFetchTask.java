/*
 * Deferred step that fetches one file through the store. When run, it takes the store from the
 * lazy holder and checks the cancel signal. If no cancel is pending, it asks the store for a
 * "file" barcode with the key and turns the single result into a Maybe. The signal is read only at
 * that moment, so a cancel arriving after the store call has started does not stop it.
 */
package app.store;

import co.sylavik.shared.Ln;

import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.concurrent.Callable;

import cancellation.CancellationTokenSource;

public final class StoreFetchTask implements Callable<MaybeSource<okio.BufferedSource>> {
    public final AndroidStore store;
    public final CancellationTokenSource cancelSignal;
    public final String key;

    public StoreFetchTask(AndroidStore store, CancellationTokenSource cancelSignal, String key) {
        this.store = store;
        this.cancelSignal = cancelSignal;
        this.key = key;
    }

    @Override
    public MaybeSource<okio.BufferedSource> call() {
        Store<okio.BufferedSource, BarCode> store = this.store.storeLazy.get();
        CancellationTokenSource signal = cancelSignal;
        String k = key;
        Maybe<okio.BufferedSource> result;
        // A null signal never cancels. Once cancellation is requested, the store is not queried
        // and an empty result is returned.
        if(signal != null && signal.isCancellationRequested()) {
            Ln.i("AndroidStoreImpl", "Cancelling request: %s", k);
            result = Maybe.empty();
        } else{
          result = store.get(new BarCode("file", k)).toMaybe();
        }
        return result;
    }
}
