/*
 * Implements PlanApi by sending single-plan and plan-list requests to the injected web plan
 * service, each wrapped in RemoteCallHelper's default error handling.
 */
package app.remote;

import co.sylavik.app.data.source.remote.WebPlanService;
import co.sylavik.shared.data.WebPlanJson;
import co.sylavik.shared.data.source.remote.PlanApi;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;

import tasks.Task;

import java.util.List;

public final class WebPlanApiImpl implements PlanApi {

    public final WebPlanService service;

    public WebPlanApiImpl(WebPlanService service) {
        this.service = service;
    }

    @Override
    public Task<WebPlanJson> getPlan(String planId, boolean includeAds) {
        // The service takes includeAds first and planId second, the reverse of this method's
        // parameter order.
        return RemoteCallHelper.withDefaultErrorHandling(service.getPlan(includeAds, planId));
    }

    @Override
    public Task<List<WebPlanJson>> getPlans(boolean includeAds) {
        return RemoteCallHelper.withDefaultErrorHandling(service.getPlans(includeAds));
    }

}
