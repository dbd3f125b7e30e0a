package plans;

import co.sylavik.shared.billing.BillingClient;
import trial.TrialHandler;

/**
 * Resolves the plans a pay link names: the billing client turns each alias into its product and
 * secondary product, and the trial handler tells how much of their trials is used.
 */
public final class PlanResolver {
    public final TrialHandler productLoader;
    public final BillingClient purchaseManager;

    public PlanResolver(TrialHandler productLoader, BillingClient purchaseManager) {
        this.productLoader = productLoader;
        this.purchaseManager = purchaseManager;
    }
}
