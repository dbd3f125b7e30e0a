/*
 * Serves geolocation lookups for the shared GeolocationApi by delegating to the injected service.
 */
package app.remote;

import co.sylavik.app.data.source.remote.GeolocationService;
import co.sylavik.shared.data.source.remote.GeolocationApi;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;
import co.sylavik.shared.data.source.remote.model.functionapi.Geolocation;

import tasks.Task;

public final class GeolocationApiImpl implements GeolocationApi {

    public final GeolocationService service;

    public GeolocationApiImpl(GeolocationService service) {
        this.service = service;
    }

    @Override
    public Task<Geolocation> getGeolocation() {
        // The service call is passed through RemoteCallHelper's default error handling and the
        // resulting Task is returned.
        return RemoteCallHelper.withDefaultErrorHandling(service.getGeolocation());
    }
}
