package purchase;

import co.sylavik.shared.billing.Purchase;

/** The purchase whose SKU a product list is filtered by. */
public final class ProductFilterContext {
    public final Purchase billing;

    public ProductFilterContext(Purchase billing) {
        this.billing = billing;
    }
}
