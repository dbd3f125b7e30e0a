/*
 * Runs as the next step after the owned purchases load, keyed by product id: a failed load is
 * logged and nothing more happens; otherwise each owned product that the product kinds mark as
 * lifetime gets its own asynchronous consume request, and every one reports to the same listener.
 */
package app.remoteconfig;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.Map;

import co.sylavik.shared.Ln;
import tasks.Continuation;
import tasks.Task;

/**
 * Consumes the owned lifetime product once the owned purchases are loaded; the store's answer goes
 * to the listener.
 */
public final class DeferringContinuation<T> implements Continuation<Map<String, Purchase>, T> {
    public final RemoteConfig remoteConfig;
    public final ConsumeResponseListener listener;

    public DeferringContinuation(RemoteConfig remoteConfig, ConsumeResponseListener listener) {
        this.remoteConfig = remoteConfig;
        this.listener = listener;
    }

    @Override
    public T then(Task<Map<String, Purchase>> task) {
        // Checked first, since a faulted task has no result map to read.
        if (task.isFaulted()) {
            Ln.e("DeferringContinuation", task.getError(), "Failed to load the owned purchases");
            return null;
        }
        for (Map.Entry<String, Purchase> owned : task.getResult().entrySet()) {
            if (remoteConfig.products.isLifetime(owned.getKey())) {
                ConsumeParams params = ConsumeParams.newBuilder()
                        .setPurchaseToken(owned.getValue().getPurchaseToken()).build();
                remoteConfig.billing.getBillingClient().consumeAsync(params, listener);
            }
        }
        // Always null; consume outcomes reach only the listener, not the next task.
        return null;
    }
}
