package app.billing;

import java.util.ArrayList;
import java.util.List;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;

import pricing.PricingPlan;

import tasks.Continuation;
import tasks.Task;

/**
 * Builds the pricing plan of a paywall page from its html: the html is the template, each of its
 * placeholders ("{{...}}") a product to price, and the new pricing is on when a placeholder uses the
 * "price:" form. kind is the call site's case number.
 */
public final class BillingTaskContinuation implements Continuation {
    public final BillingClient billingClient;
    public final String html;
    public final int kind;

    public BillingTaskContinuation(BillingClient billingClient, String html, int kind) {
        this.billingClient = billingClient;
        this.html = html;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        ArrayList<String> placeholders = BillingClient.extractProductIds(html);
        List<Product> products = new ArrayList<>();
        boolean newPricing = false;
        for (String placeholder : placeholders) {
            Product.ProductBuilder builder = new Product.ProductBuilder();
            builder.productId = placeholder;
            products.add(new Product(builder));
            newPricing |= placeholder.contains("price:");
        }
        return Task.forResult(new PricingPlan(html, newPricing, products));
    }
}
