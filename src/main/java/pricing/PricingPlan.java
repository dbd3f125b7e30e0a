package pricing;

import co.sylavik.shared.billing.Product;

import java.util.List;

/** A pricing plan: the products it offers, its price template and whether the new pricing is on. */
public final class PricingPlan {
    public final List<Product> products;
    public final String template;
    public final boolean enabled;

    public PricingPlan(List<Product> products, String template, boolean enabled) {
        this.products = products;
        this.template = template;
        this.enabled = enabled;
    }
}
