/*
 * Retrofit interface to the circles backend in which every call is marked Authenticated and
 * returns a Task. It fetches a cover upload URL, lists circles by ids and type, and creates,
 * updates or deletes one circle. Create and update send JSON request objects, while update and
 * delete name the circle by feedId in the path.
 */
package co.sylavik.app.data.source.remote;

import co.sylavik.shared.feature.circles.config.data.model.CirclesListBackendJson;
import co.sylavik.shared.feature.circles.createcircle.model.CircleCoverUploadUrlResponseJson;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleResponseJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleResponseJson;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import auth.Authenticated;

import events.NotificationEvent;

import tasks.Task;

/**
 * Retrofit interface of the circles backend: user circles, their lookup and their cover upload URL.
 */
public interface CirclesService {

    /**
     * Takes no arguments; the response type carries the upload URL.
     */
    @GET("circles/cover/uploadUrl")
    @Authenticated
    Task<CircleCoverUploadUrlResponseJson> circleCoverUploadUrl();

    /**
     * ids is one comma-separated string; Retrofit leaves a null type out of the query.
     */
    @GET("circles")
    @Authenticated
    Task<CirclesListBackendJson> getCircles(@Query("ids") String ids, @Query("type") String type);

    /**
     * Posts to the collection path; the circle's identity comes back in the response, not from the
     * request path.
     */
    @POST("circles")
    @Authenticated
    Task<CreateCircleResponseJson> createCircle(@Body CreateCircleRequestJson request);

    /**
     * The delete answers with a NotificationEvent rather than a circle model.
     */
    @DELETE("circles/{feedId}")
    @Authenticated
    Task<NotificationEvent> deleteCircle(@Path("feedId") String feedId);

    /**
     * feedId must match the circle being edited; the body carries the update itself.
     */
    @PUT("circles/{feedId}")
    @Authenticated
    Task<UpdateCircleResponseJson> updateCircle(@Path("feedId") String feedId, @Body UpdateCircleRequestJson request);
}
