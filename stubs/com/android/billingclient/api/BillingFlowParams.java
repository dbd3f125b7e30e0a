// Stand-in for Play Billing's BillingFlowParams (not served): what a purchase flow is to buy, and
// for a subscription change, the purchase it replaces.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams {

    private final ArrayList<SkuDetails> skuDetailsList;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    BillingFlowParams(ArrayList<SkuDetails> skuDetailsList, SubscriptionUpdateParams subscriptionUpdateParams) {
        this.skuDetailsList = skuDetailsList;
        this.subscriptionUpdateParams = subscriptionUpdateParams;
    }

    public ArrayList<SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    public SubscriptionUpdateParams getSubscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private ArrayList<SkuDetails> skuDetailsList;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            ArrayList<SkuDetails> list = new ArrayList<>();
            list.add(skuDetails);
            this.skuDetailsList = list;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams subscriptionUpdateParams) {
            this.subscriptionUpdateParams = subscriptionUpdateParams;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            return new BillingFlowParams(new ArrayList<>(skuDetailsList), subscriptionUpdateParams);
        }
    }

    public static final class SubscriptionUpdateParams {
        private final String oldSkuPurchaseToken;
        private final int replaceSkusProrationMode;

        SubscriptionUpdateParams(String oldSkuPurchaseToken, int replaceSkusProrationMode) {
            this.oldSkuPurchaseToken = oldSkuPurchaseToken;
            this.replaceSkusProrationMode = replaceSkusProrationMode;
        }

        public String getOldSkuPurchaseToken() {
            return oldSkuPurchaseToken;
        }

        public int getReplaceSkusProrationMode() {
            return replaceSkusProrationMode;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String oldSkuPurchaseToken;
            private int replaceSkusProrationMode;

            public Builder setOldSkuPurchaseToken(String oldSkuPurchaseToken) {
                this.oldSkuPurchaseToken = oldSkuPurchaseToken;
                return this;
            }

            public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
                this.replaceSkusProrationMode = replaceSkusProrationMode;
                return this;
            }

            /**
             * Only the old purchase token can pass this check, because the builder has no setter
             * for the original external transaction id that the message also names.
             */
            public SubscriptionUpdateParams build() {
                if (oldSkuPurchaseToken == null || oldSkuPurchaseToken.isEmpty()) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                return new SubscriptionUpdateParams(oldSkuPurchaseToken, replaceSkusProrationMode);
            }
        }
    }
}
