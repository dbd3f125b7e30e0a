package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.WebPlanJson;

import java.util.List;

import tasks.Task;

/**
 * Each call yields a Task wrapping the result. The boolean chooses whether the persistent cache
 * is used.
 */
public interface PlanApi {

    /**
     * Get A Plan Object
     *
     * @param planId Id of the plan
     */
    Task<WebPlanJson> getPlan(String planId, boolean enablePersistentCache);


    /**
     * Get A List Plan Object
     *
     * @return list of plans
     */
    Task<List<WebPlanJson>> getPlans(boolean enablePersistentCache);

}
