/*
 * Declares a Retrofit HTTP API for RcBundle data: one POST that uploads a bundle as a JSON body
 * and returns a share response, and two GETs that list recent bundles or fetch one by id. Every
 * call returns a Task.
 */
package co.sylavik.app.qa.rcbundle;

import co.sylavik.shared.qa.rcbundles.data.RcBundleJson;
import co.sylavik.shared.qa.rcbundles.data.RcBundleListJson;
import co.sylavik.shared.qa.rcbundles.data.ShareBundleResponseJson;
import co.sylavik.shared.qa.rcbundles.data.StoreRcBundleRequestJson;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tasks.Task;

public interface RcBundleBackendService {
    /**
     * Content-Type is declared only here because this is the only call that sends a request body.
     */
    @Headers({"Content-Type: application/json", "Auth-Header: "})
    @POST("addRcBundle")
    Task<ShareBundleResponseJson> addRcBundle(@Body StoreRcBundleRequestJson storeRcBundleRequestJson);

    @Headers({"Auth-Header: "})
    @GET("getLastRcBundles")
    Task<RcBundleListJson> getLastRcBundles();

    /**
     * The id argument fills the {id} path segment of the URL.
     */
    @Headers({"Auth-Header: "})
    @GET("getRcBundle/{id}")
    Task<RcBundleJson> getRcBundleById(@Path("id") String id);
}
