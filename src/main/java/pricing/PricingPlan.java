package pricing;

import java.util.List;

import co.sylavik.shared.billing.Product;

/**
 * The pricing of a paywall: the template its prices are written into, whether the new pricing is
 * on, and the products it prices.
 */
public final class PricingPlan {
    public final String template;
    public final boolean enabled;
    public final List<Product> products;

    public PricingPlan(String template, boolean enabled, List<Product> products) {
        this.template = template;
        this.enabled = enabled;
        this.products = products;
    }
}
