/*
 * Continuation that runs after the products for a purchase have been looked up. It copies
 * currency, prices, trial length in days, language choices, the trial flag and the gateway name
 * onto the Purchase. Unless the purchase is a restore, it starts tracking, either directly or
 * after a second product load. It then returns the purchase sync task chained with a
 * UseCaseContinuation, so the caller's chain waits on the sync and not on tracking. The trial flag
 * comes from the shared promise, which an earlier step must fill.
 */
package app.purchase;

import adapters.TaskCallbackAdapter;
import app.async.UseCaseContinuation;
import app.callbacks2.CallbackDispatcher;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.billing.Purchase;

import app.today2.ActionConsumer;
import app.today2.SyncActionConsumer;
import app.storage2.UserStorage;
import app.subscription2.PurchaseOperationContext;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import java.util.List;
import java.util.concurrent.Executor;

public final class PurchaseSaveTask implements Continuation {
    public final BillingClient billingClient;
    public final Purchase purchase;
    public final boolean isRestore;
    public final BillingEnvironment billingEnvironment;
    public final ValueHolder promise;

    public PurchaseSaveTask(BillingClient billingClient, Purchase purchase, boolean isRestore, BillingEnvironment billingEnvironment, ValueHolder promise) {
        this.billingClient = billingClient;
        this.purchase = purchase;
        this.isRestore = isRestore;
        this.billingEnvironment = billingEnvironment;
        this.promise = promise;
    }

    @Override
    public final Object then(Task task) {
        BillingClient billingClient = this.billingClient;
        Purchase purchase = this.purchase;
        boolean z = this.isRestore;
        BillingEnvironment billingEnvironment = this.billingEnvironment;
        ValueHolder promise = this.promise;
        // The holder's value is unboxed to a boolean here, so it has to contain a Boolean before
        // then() is called.
        boolean booleanValue = (Boolean) promise.get();
        // A failed product lookup is logged and reported but does not stop the save. The purchase
        // simply goes on without product details.
        if (task.isFaulted()) {
            Ln.w("PurchaseManager", new Exception(task.getError()), "Failed to get products for `saveAndTrackPurchase`: %s", task.getError().getMessage());
            billingClient.fetchReporter.reportFetchFailure(task.getError(), "PurchaseManager", "saveAndTrackPurchase");
        }
        List list;
        if (task.isFaulted()) {
            list = null;
        } else {
            list = (List) task.getResult();
        }
        Product product;
        // Only the first product in the result is used. A faulted, null or empty result leaves the
        // price and trial fields as they were.
        if (list != null && !list.isEmpty()) {
            product = (Product) list.get(0);
        } else {
            product = null;
        }
        if (product != null) {
            purchase.setCurrency(product.currency);
            purchase.setIntroPrice(product.introPrice);
            purchase.setPrice(product.price);
            org.joda.time.Period trialPeriod = product.trialPeriod.period;
            int i;
            try {
                // The trial period is converted to whole days, so P1W gives 7. Joda's
                // toStandardDays throws for periods that contain months or years; those are logged
                // and count as 0 days.
                i = trialPeriod.toStandardDays().getDays();
            } catch (Exception e) {
                Ln.wtf("Product", "Could not parse trial period %s for product with id: %s", trialPeriod.toString(), product.productId);
                i = 0;
            }
            purchase.setTrialPeriodDuration(i);
            // The trial period text is stored only for a sku that is not excluded, which matches
            // what PremiumStatusUpdater writes.
            if (!billingClient.isExcludedPurchase(purchase.getSku())) {
                UserStorage userStorage = billingClient.userStorage;
                org.joda.time.Period period = product.trialPeriod.period;
                String periodText = period.toString();
                userStorage.preferences.putString("latestedPurchasedProductTrialPeriod", periodText);
            }
        }
        // Each consumer is applied to the purchase only when its Optional holds a value.
        billingClient.deviceInfo.getLanguageOption().ifPresent(new ActionConsumer(purchase, 2));
        billingClient.deviceInfo.getSelectedLanguage().ifPresent(new SyncActionConsumer(purchase, 3));
        purchase.setTrial(booleanValue);
        purchase.setPaymentGateway("inapp-store");
        // A restore skips tracking entirely but still goes through the sync below.
        if (!z) {
            // A store-managed sku is tracked at once with the flags true and false. Any other sku
            // first loads its product and secondary product, and the dispatcher then runs on the
            // immediate executor.
            if (billingClient.isStoreManagedPurchase(purchase.getSku())) {
                billingClient.trackPurchase(purchase, billingEnvironment, true, false);
            } else {
                String sku = purchase.getSku();
                Task productsTask = billingClient.trialHandler.loadProducts(sku, billingClient.getSecondaryProductId(sku));
                CallbackDispatcher dispatcher = new CallbackDispatcher(5, billingClient, purchase, billingEnvironment);
                Executor executor = Task.IMMEDIATE_EXECUTOR;
                productsTask.continueWith(new TaskCallbackAdapter(16, productsTask, dispatcher), executor, null);
            }
        }
        PurchaseOperationContext purchaseOperationContext = billingClient.operationContext;
        return purchaseOperationContext.purchaseSyncer.syncPurchase(purchase).continueWith(new UseCaseContinuation(6, purchaseOperationContext, purchase));
    }
}
