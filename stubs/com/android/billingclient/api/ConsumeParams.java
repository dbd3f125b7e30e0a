// Stand-in for Play Billing's ConsumeParams (not served): the token of the purchase to consume.
package com.android.billingclient.api;

public final class ConsumeParams {

    private final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new ConsumeParams(purchaseToken);
        }
    }
}
