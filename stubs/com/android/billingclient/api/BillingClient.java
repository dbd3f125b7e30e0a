// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is not served).
// There is no Play Store behind it: the client connects, owns no purchase and knows no product,
// so the app always sees an unpaid user. Purchases exist only where a caller builds them itself.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    /** Product types, as Play Billing names them. */
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Response codes, as Play Billing numbers them. */
    public @interface BillingResponseCode {
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new LocalBillingClient(listener);
        }
    }

    /**
     * The client without a store: connected, no product details, nothing owned but the purchases
     * a test hands it itself (addPurchase).
     */
    public static final class LocalBillingClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private boolean ready;
        private final ArrayList<Purchase> subscriptions = new ArrayList<>();
        private final ArrayList<Purchase> inAppProducts = new ArrayList<>();

        LocalBillingClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ready = true;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        /** A purchase of the given product type that a test's own call makes; the store owns it from then on. */
        public void addPurchase(String productType, Purchase purchase) {
            (ProductType.SUBS.equals(productType) ? subscriptions : inAppProducts).add(purchase);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""),
                    new ArrayList<>(ProductType.SUBS.equals(params.getProductType()) ? subscriptions : inAppProducts));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<ProductDetails>());
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            listener.onConsumeResponse(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."), params.getPurchaseToken());
        }

        /** No store to buy from: the flow ends at once, unavailable, and no purchase is made. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            BillingResult result = BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available.");
            listener.onPurchasesUpdated(result, null);
            return result;
        }
    }
}
