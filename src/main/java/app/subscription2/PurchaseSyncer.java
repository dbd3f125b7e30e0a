/*
 * Reports a store purchase to the backend together with campaign attribution. The steps run as a
 * task chain: ensure a user session exists, fetch the campaign info, and send the purchase with
 * it. The outcome then becomes either a NotificationEvent or the error from the chain.
 */
package app.subscription2;

import app.campaign.install.CampaignTracker;
import app.campaign2.AttributionInfo;
import auth.UserAuthManager;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.data.source.remote.FunctionApi;
import events.NotificationEvent;
import tasks.Task;

public final class PurchaseSyncer {
    public final FunctionApi remoteDataSource;
    public final CampaignTracker purchaseRepository;
    public final SubscriptionContext subscriptionContext;

    public PurchaseSyncer(
            FunctionApi remoteDataSource,
            CampaignTracker purchaseRepository,
            SubscriptionContext subscriptionContext) {
        this.remoteDataSource = remoteDataSource;
        this.purchaseRepository = purchaseRepository;
        this.subscriptionContext = subscriptionContext;
    }

    /**
     * Errors from the sign-in, campaign lookup or send reach the final continuation, which
     * rethrows them, so the returned task fails with that error.
     */
    public Task<NotificationEvent> syncPurchase(Purchase purchase) {
        // The auth manager comes from the shared subscription context; its two checks decide
        // whether an anonymous sign-in runs before the lookup.
        UserAuthManager authManager = subscriptionContext.subscriptionManager;
        // Signs in anonymously first when no user is signed in.
        return (!authManager.isAnonymous() && !authManager.isAuthenticated() ? authManager.signInAnonymously() : Task.forResult(null))
                .onSuccessTask(ignore -> purchaseRepository.getCampaignInfo())
                .onSuccess(task -> remoteDataSource.sendPurchase(purchase, (AttributionInfo) task.getResult()))
                .makeVoid()
                .continueWith(task -> {
                    // The sync's failure stays on the task; success completes with the event.
                    if (task.isFaulted()) {
                        // Rethrowing keeps the caller's task faulted with the same error instead
                        // of completing it with the event.
                        throw task.getError();
                    }
                    return NotificationEvent.INSTANCE;
                });
    }
}
