package purchase;

import app.purchase.BillingEnvironment;

/**
 * The billing environment store purchases are activated in. The app's purchases come from the
 * store itself, so this is always PRODUCTION, as the restore treats every store and web
 * subscription as not sandbox.
 */
public final class PurchaseEnvironmentProvider {

    public BillingEnvironment getEnvironment() {
        return BillingEnvironment.PRODUCTION;
    }
}
