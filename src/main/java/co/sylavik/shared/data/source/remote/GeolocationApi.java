/*
 * Declares one call that returns a Geolocation through a Task.
 */
package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.source.remote.model.functionapi.Geolocation;

import tasks.Task;

public interface GeolocationApi {

    Task<Geolocation> getGeolocation();
}
