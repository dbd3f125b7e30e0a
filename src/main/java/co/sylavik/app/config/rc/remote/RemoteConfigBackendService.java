/*
 * Retrofit interface whose three POST calls each send the user's properties as a JSON map of
 * strings and return a Task: remote config values for the user, values under one named holdout, or
 * the user's holdout assignment parsed into HoldoutConfigJson.
 */
package co.sylavik.app.config.rc.remote;

import co.sylavik.shared.config.remoteconfig.repositorybased.holdout.data.model.json.HoldoutConfigJson;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tasks.Task;

/**
 * Remote config values computed by the backend from the user's properties, sent as the body.
 */
public interface RemoteConfigBackendService {

    @Headers({"Content-Type: application/json", "Auth-Header: "})
    @POST("getRemoteConfigValue")
    Task<Map<String, String>> getRemoteConfigValue(@Body Map<String, String> userProperties);

    /**
     * holdoutName fills the path segment, and Retrofit URL-encodes it.
     */
    @Headers({"Content-Type: application/json", "Auth-Header: "})
    @POST("getHoldoutRemoteConfigValue/{holdoutName}")
    Task<Map<String, String>> getHoldoutRemoteConfigValue(@Path("holdoutName") String holdoutName, @Body Map<String, String> userProperties);

    @Headers({"Content-Type: application/json", "Auth-Header: "})
    @POST("getHoldoutRemoteConfigAssignment")
    Task<HoldoutConfigJson> getHoldoutRemoteConfigAssignment(@Body Map<String, String> userProperties);
}
