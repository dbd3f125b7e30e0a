// The server stand-in's routes of UserService: the users' profiles by the uid of their id token.
package stubserver;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

public final class UserRoutes {
    /** The profiles as the app sent them, by uid. */
    public final Map<String, JsonObject> profiles = new HashMap<>();

    UserRoutes(StubServer server) {
        // The profile: as sent (fields sent again replace the stored ones); none is an empty object.
        server.route("GET", "users/profile", call -> profiles.getOrDefault(call.uid(), new JsonObject()));
        server.route("POST", "users/profile", call -> {
            JsonObject profile = profiles.computeIfAbsent(call.uid(), uid -> new JsonObject());
            call.json().entrySet().forEach(field -> profile.add(field.getKey(), field.getValue()));
            return null;
        });
    }
}
