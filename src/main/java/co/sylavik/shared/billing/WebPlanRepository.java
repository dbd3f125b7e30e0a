/*
 * Serves web plans through BillingClient.Callbacks, reading from an in-memory map keyed by plan
 * code and falling back to the remote plan API. getProducts filters the requested ids, loads them
 * through fetchPlans and converts the result in chained tasks. cachePlans fills the map, and
 * getAllPlans loads everything only while the map is empty.
 */
package co.sylavik.shared.billing;

import tasks.Task;

import co.sylavik.shared.data.WebPlanJson;
import co.sylavik.shared.data.source.remote.PlanApi;
import app.async.UseCaseContinuation;
import app.dispatch5.DispatchCallback;
import events.NotificationEvent;
import app.tabs.ConditionPredicate;
import app.purchase.BillingCallbacks;
import app.purchase.PageLoader;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SlaveListCallback;
import app.storage2.UserStorage;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Implementation of {@link BillingClient.Callbacks} which loads web plans
 * from the remote plan API and caches them by their code.
 */
public final class WebPlanRepository implements BillingClient.Callbacks {
    public final PlanApi remotePlans;
    public final UserStorage scheduler;
    public final co.sylavik.shared.operation.OperationQueue operationQueue;
    public final SkuPrefixMatcher planSink;
    public final HashMap<String, WebPlanJson> plansCache = new HashMap<>();
    public final Object cacheLock = new Object();

    public WebPlanRepository(PlanApi remotePlans,
                             UserStorage scheduler,
                             co.sylavik.shared.operation.OperationQueue operationQueue,
                             SkuPrefixMatcher planSink) {
        this.remotePlans = remotePlans;
        this.scheduler = scheduler;
        this.operationQueue = operationQueue;
        this.planSink = planSink;
    }

    /**
     * forceRefresh is passed as true, but it only reaches the remote calls; when every id is
     * already cached, fetchPlans answers from the map.
     */
    @Override
    public final Task<List<Product>> getProducts(List<String> planIds) {
        List<String> filteredIds = planIds.stream()
                .filter(new ConditionPredicate(this, 4)::test)
                .collect(Collectors.toList());
        return fetchPlans(filteredIds, true)
                .map(new BillingCallbacks(this))
                .continueWithTask(new UseCaseContinuation(5, this, filteredIds));
    }

    /**
     * The first plan seen for a code is kept, and a later plan with the same code does not replace
     * it.
     */
    public final void cachePlans(List<WebPlanJson> plans) {
        for (WebPlanJson plan : plans) {
            if (!plansCache.containsKey(plan.getCode())) {
                plansCache.put(plan.getCode(), plan);
            }
        }
    }

    /**
     * Any cached plan counts as loaded, so once the map is non-empty this resolves at once without
     * contacting the API.
     */
    public final Task<NotificationEvent> getAllPlans() {
        if (this.plansCache.isEmpty()) {
            synchronized (this.cacheLock) {
            }
            return this.remotePlans.getPlans(false)
                    .map(new BillingCallbacks(this))
                    .onSuccess(loaded -> NotificationEvent.INSTANCE)
                    .cast();
        }
        return Task.forResult(NotificationEvent.INSTANCE);
    }

    public final Task<List<WebPlanJson>> fetchPlans(List<String> planIds, boolean forceRefresh) {
        HashMap hashMap = this.plansCache;
        List plans;
        // The cache answers only when every requested id is present; with {A, B} cached, asking
        // for [A, C] goes remote.
        if (hashMap.keySet().containsAll(planIds)) {
            plans = new ArrayList(
                    Maps.filterKeys(hashMap, new co.sylavik.app.deeplink.handler.DeeplinkTargetPredicate(planIds, 2)::apply).values());
        } else {
            plans = Collections.emptyList();
        }
        // An empty filtered result also falls through to the API.
        if (!plans.isEmpty()) {
            return Task.forResult(plans);
        }
        int size = planIds.size();
        PlanApi planApi = this.remotePlans;
        // A single id uses the per-plan call. Two or more ids, or none, fetch the whole list,
        // which SlaveListCallback maps using the requested ids.
        if (size == 1) {
            return planApi.getPlan((String) planIds.get(0), forceRefresh)
                    .map(new DispatchCallback(16))
                    .continueWithTask(new PageLoader(this, planIds, forceRefresh, 0));
        }
        return planApi.getPlans(forceRefresh)
                .map(new SlaveListCallback(planIds, 0));
    }
}
