/*
 * Holds three dependencies and chains a background task to a callback that runs on the UI thread
 * once that task finishes.
 */
package app.onboarding;

import co.sylavik.shared.billing.WebPlanRepository;

import app.storage2.BooleanProperty;
import app.sync7.DravoVioSyncScheduler;
import app.support3.BackgroundTask;

import tasks.Task;

public final class ProgressDependencies {
    public final BooleanProperty progressStore;
    public final DravoVioSyncScheduler purchaseRepository;
    public final WebPlanRepository billingClient;

    public ProgressDependencies(BooleanProperty progressStore, DravoVioSyncScheduler purchaseRepository, WebPlanRepository billingClient) {
        this.progressStore = progressStore;
        this.purchaseRepository = purchaseRepository;
        this.billingClient = billingClient;
    }

    /**
     * Marks progress and caches the web products in the background, then runs onLoaded on the UI
     * thread.
     */
    public final void loadProgress(Runnable onLoaded) {
        // The continuation ignores the task's result and any error, so onLoaded is called with no
        // outcome passed on to it.
        Task.callInBackground(new BackgroundTask(this, 14)).continueWith(task -> {
            onLoaded.run();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
