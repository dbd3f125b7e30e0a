// The server stand-in's route of GeolocationService: the caller's country and region, looked up by
// its address in data/geolocation.json.
package stubserver;

import com.google.gson.JsonObject;

public final class GeolocationRoutes {
    GeolocationRoutes(StubServer server) throws java.io.IOException {
        JsonObject locations = server.data("geolocation.json").getAsJsonObject();
        server.route("GET", "geolocation", call -> {
            String address = call.exchange.getRemoteAddress().getAddress().getHostAddress();
            if (!locations.has(address)) {
                throw new StubServer.Status(404, "No location for " + address);
            }
            return locations.get(address);
        });
    }
}
