/*
 * Retrofit endpoints that fetch one web plan by code or the full list of plans.
 */
package co.sylavik.app.data.source.remote;

import co.sylavik.shared.data.WebPlanJson;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import auth.Authenticated;

import tasks.Task;

/**
 * Allow to access remote API resources related to the Web Plan.
 */
public interface WebPlanService {

    /**
     * useCachedValue is sent as a USE_CACHED_VALUE header reading true or false. The code fills
     * the {code} path segment and is URL-encoded.
     */
    @GET("plans/{code}")
    @Authenticated
    Task<WebPlanJson> getPlan(@Header("USE_CACHED_VALUE") boolean useCachedValue, @Path("code") String code);

    @GET("plans")
    @Authenticated
    Task<List<WebPlanJson>> getPlans(@Header("USE_CACHED_VALUE") boolean useCachedValue);
}
