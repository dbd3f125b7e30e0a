package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.source.remote.model.functionapi.Geolocation;

import tasks.Task2;

public interface GeolocationApi {

    /**
     * Takes no input. The geolocation comes back through the task.
     */
    Task2<Geolocation> getGeolocation();
}
