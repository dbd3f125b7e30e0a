/*
 * Caches the plan list it is given in the WebPlanRepository, as a plain consumer in accept or as a
 * list transform that also hands back mapped values.
 */
package app.purchase;

import callbacks.Consumer2;
import callbacks.ResultListener;
import co.sylavik.shared.billing.WebPlanRepository;
import app.support3.ValueExtractor;

import java.util.List;
import java.util.stream.Collectors;

public final class BillingCallbacks implements Consumer2, ResultListener {
    public final WebPlanRepository billingManager;

    public BillingCallbacks(WebPlanRepository billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void accept(Object obj) {
        this.billingManager.cachePlans((List) obj);
    }

    @Override
    public final Object transformList(Object obj) {
        List list = (List) obj;
        WebPlanRepository webPlanRepository = this.billingManager;
        webPlanRepository.cachePlans(list);
        // The cache gets the full list first, then the caller gets each plan mapped through
        // ValueExtractor(9), as a new list in the same order.
        return (List) list.stream().map(new ValueExtractor(9)).collect(Collectors.toList());
    }
}
