/*
 * Answers a product query at once, building one euro-priced Product per requested id, in request
 * order, and returning them as an already completed task.
 */
package app.purchase;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class ProductListLoader implements BillingClient.ProductQuery {
    public final BillingClient billing;

    public ProductListLoader(BillingClient billing) {
        this.billing = billing;
    }

    @Override
    public final Task queryProducts(List list) {
        BillingClient billingClient = this.billing;
        List arrayList = new ArrayList();
        for (String str : (List<String>) list) {
            double d;
            // Tiers are tested high, mid, low in that order, so an id matching several gets the
            // highest price, and one matching none gets 9.99.
            if (billingClient.isTierHigh(str)) {
                d = 299.99d;
            } else if (billingClient.isTierMid(str)) {
                d = 99.99d;
            } else if (billingClient.isTierLow(str)) {
                d = 49.99d;
            } else {
                d = 9.99d;
            }
            // An id containing "intro", such as "year_intro", gets an intro price of 1.0; every
            // other id gets null.
            Double introPrice = str.contains("intro") ? Double.valueOf(1.0d) : null;
            Product.ProductBuilder builder = new Product.ProductBuilder();
            builder.productId = str;
            builder.currency = "EUR";
            builder.price = d;
            builder.introPrice = introPrice;
            arrayList.add(new Product(builder));
        }
        // An empty id list gives a completed task holding an empty list.
        return Task.forResult(arrayList);
    }
}
