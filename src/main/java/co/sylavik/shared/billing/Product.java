/*
 * Holds an immutable product snapshot built from a mutable ProductBuilder, whose fields are copied
 * once at construction.
 */
package co.sylavik.shared.billing;

import time.TrialPeriod;

public final class Product {

    public final String productId;
    public final double price;
    /**
     * Nullable, unlike price, which reads as 0.0 when the builder never set it.
     */
    public final Double introPrice;
    public final String currency;
    public final TrialPeriod trialPeriod;

    public Product(ProductBuilder productBuilder) {
        this.productId = productBuilder.productId;
        this.price = productBuilder.price;
        this.introPrice = productBuilder.introPrice;
        this.currency = productBuilder.currency;
        // A null trial period becomes TrialPeriod.NONE, so trialPeriod is never null after
        // construction.
        this.trialPeriod = productBuilder.trialPeriod == null ? TrialPeriod.NONE : productBuilder.trialPeriod;
    }

    @Override
    public String toString() {
        return "Product{" +
                "id='" + productId + '\'' +
                ", price=" + price +
                ", introPrice=" + introPrice +
                ", currency='" + currency + '\'' +
                ", trialPeriod=" + trialPeriod +
                ", groupId='" + null + '\'' +
                '}';
    }

    /**
     * Has no validation; reassigning its fields after a Product is built does not change that
     * Product.
     */
    public static final class ProductBuilder {
        public String productId;
        public double price;
        public Double introPrice;
        public String currency;
        public TrialPeriod trialPeriod;
    }
}
