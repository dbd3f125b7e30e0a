/*
 * Receives the Play Billing result of a purchase or subscription change for one product id. On
 * success it takes the first returned purchase whose original SKU matches that id and hands it,
 * transformed, to the manager for activation, together with a flag saying whether acknowledgement
 * is still needed. On failure it reports to the callback and tracks an analytics event with
 * screen, source, response code, source content and id. For anything other than a user cancel it
 * also writes an error log with the failing details.
 */
package app.tasks2;

import analytics.Analytics;

import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

import purchases.PurchasesKt;

import extensions.BillingResultsKt;

import org.json.JSONObject;

public final class PurchaseResultListener implements PurchasesUpdatedListener {

    public final TrialCallback callback;
    public final AndroidPurchaseManager purchaseManager;
    public final String productId;
    public final boolean upgrade;
    public final String currentSubscription;
    public final String moduleName;
    public final String sourceContent;

    public PurchaseResultListener(TrialCallback callback, AndroidPurchaseManager androidPurchaseManager, String productId, boolean upgrade, String currentSubscription, String moduleName, String sourceContent) {
        this.callback = callback;
        this.purchaseManager = androidPurchaseManager;
        this.productId = productId;
        this.upgrade = upgrade;
        this.currentSubscription = currentSubscription;
        this.moduleName = moduleName;
        this.sourceContent = sourceContent;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        String sourceContent = this.sourceContent;
        TrialCallback trialCallback = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trialCallback, "$callback");
        AndroidPurchaseManager androidPurchaseManager = this.purchaseManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidPurchaseManager, "this$0");
        String productId = this.productId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "$productId");
        String currentSubscription = this.currentSubscription;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentSubscription, "$currentSubscription");
        String moduleName = this.moduleName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleName, "$moduleName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // On success, a null list or a list with no matching purchase returns without calling the
        // callback at all.
        boolean isOk = BillingResultsKt.isSuccess(billingResult);
        if (isOk) {
            if (list == null) {
                return;
            }
            Iterator iterator = list.iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                Purchase purchase = (Purchase) found;
                kotlin.jvm.internal.Intrinsics.checkNotNull(purchase);
                // Matching is by original SKU and the first match wins; for purchases [x, y] with
                // productId y, y is activated.
                if (kotlin.jvm.internal.Intrinsics.areEqual(PurchasesKt.getOriginalSku(purchase), productId)) {
                    break;
                }
            }
            Purchase matchingPurchase = (Purchase) found;
            if (matchingPurchase != null) {
                JSONObject jsonObject = matchingPurchase.c;
                // A purchased (not pending) purchase that still has to be acknowledged
                boolean needsAcknowledgement = jsonObject.optInt("purchaseState", 1) != 4
                        && !jsonObject.optBoolean("acknowledged", true);
                // With the acknowledged key missing, optBoolean gives true, so no acknowledgement
                // is requested. For example, purchaseState 1 with acknowledged false gives true,
                // and purchaseState 4 gives false whatever acknowledged says.
                androidPurchaseManager.activatePurchase(androidPurchaseManager.purchaseTransformer.transform(matchingPurchase), trialCallback, needsAcknowledgement);
                return;
            }
            return;
        }
        // The first flag is true only for response code 1 (USER_CANCELED in the Play Billing
        // library), and the second tells the callback whether billing is ready. This runs first on
        // every failure, before analytics and logging.
        trialCallback.onError(billingResult.getResponseCode() == 1, androidPurchaseManager.androidBilling.isReady());
        int responseCode = billingResult.getResponseCode();
        String screenName = androidPurchaseManager.activity.getScreenName();
        boolean isUpgrade = this.upgrade;
        BillingClient billingClient = androidPurchaseManager.purchaseManager;
        // There are three outcomes. Upgrade false gives "Purchase Failed". Upgrade true gives
        // "Subscription Upgrade Failed" when billingClient.isUpgrade(currentSubscription,
        // productId) holds, and "Subscription Change Failed" otherwise.
        String eventName = isUpgrade ? billingClient.isUpgrade(currentSubscription, productId) ? "Subscription Upgrade Failed" : "Subscription Change Failed" : "Purchase Failed";
        Object emptyProperties = Analytics.EventProperties.EMPTY;
        Analytics.EventProperties eventProperties = new Analytics.EventProperties(new Object[] {
                "Screen", screenName,
                "Source", moduleName,
                "Value", Integer.valueOf(responseCode),
                "SourceContent", sourceContent,
                "Id", productId});
        // The event goes through the analytics of the manager's BillingClient, the same object
        // that made the isUpgrade check.
        billingClient.analytics.track(eventName, eventProperties);
        int failureCode = billingResult.getResponseCode();
        // User cancels (code 1) are tracked in analytics but never logged as errors.
        if (failureCode != 1) {
            String message;
            // Upgrade messages name the source and target subscriptions; plain purchase messages
            // name only the product id.
            if (isUpgrade) {
                String debugMessage = billingResult.getDebugMessage();
                StringBuilder builder = new StringBuilder("Upgrade Failed, responseCode = [");
                builder.append(failureCode);
                builder.append("], debugMessage = [");
                builder.append(debugMessage);
                builder.append("], from = [");
                builder.append(currentSubscription);
                builder.append("], to = [");
                builder.append(productId);
                builder.append("], module = [");
                builder.append(moduleName);
                builder.append("], url = [");
                builder.append(sourceContent);
                builder.append("]");
                message = builder.toString();
            } else {
                String debugMessage = billingResult.getDebugMessage();
                StringBuilder builder = new StringBuilder("Purchase Failed, responseCode = [");
                builder.append(failureCode);
                builder.append("], debugMessage = [");
                builder.append(debugMessage);
                builder.append("], productId = [");
                builder.append(productId);
                builder.append("], module = [");
                builder.append(moduleName);
                builder.append("],url = [");
                builder.append(sourceContent);
                builder.append("]");
                message = builder.toString();
            }
            Ln.e("PurchaseManager", message);
        }
    }
}
