package co.sylavik.app.data.source.remote;

import co.sylavik.shared.data.source.remote.model.functionapi.Geolocation;

import retrofit2.http.GET;

import tasks.Task;

/**
 * Allow to access remote API resources related to the Geolocation Service.
 */
public interface GeolocationService {

    /**
     * This call has no AnonymousAccountFallback annotation, unlike most calls in the other
     * services.
     */
    @GET("geolocation")
    Task<Geolocation> getGeolocation();
}
