/*
 * Supplier2 whose index selects the result. Index 0 returns the source as an AnalyticsTracker. Any
 * other index treats the source as a BillingClient and returns what it resolves for "oneday".
 */
package app.analytics3;

import analytics.AnalyticsTracker;

import co.sylavik.shared.billing.BillingClient;
import util.supplier.Supplier2;

public final class RuleEngineHelper implements Supplier2 {

    public final int index;
    public final Object source;

    public RuleEngineHelper(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return (AnalyticsTracker) source;
            default:
                // A wrong source type fails with a ClassCastException only when get() is called.
                return ((BillingClient) source).resolveId("oneday");
        }
    }
}
