// Stand-in for billing-ktx's ProductDetailsResult (not served): a query's result and the
// product details it found (null when none).
package com.android.billingclient.api;

import java.util.List;
import java.util.Objects;

/**
 * There is no toString override, so this prints as Object does, unlike billing-ktx's Kotlin data
 * class, whose toString lists billingResult and productDetailsList.
 */
public final class ProductDetailsResult {

    private final BillingResult billingResult;
    private final List<ProductDetails> productDetailsList;

    public ProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }

    public BillingResult component1() {
        return billingResult;
    }

    public List<ProductDetails> component2() {
        return productDetailsList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductDetailsResult)) {
            return false;
        }
        ProductDetailsResult that = (ProductDetailsResult) other;
        return Objects.equals(billingResult, that.billingResult) && Objects.equals(productDetailsList, that.productDetailsList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(billingResult, productDetailsList);
    }
}
