// The server stand-in's routes of UserService: the users' profiles by the uid of their id token.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

public final class UserRoutes {
    final StubServer server;
    /** The profiles as the app sent them, by uid. */
    public final Map<String, JsonObject> profiles = new HashMap<>();

    UserRoutes(StubServer server) {
        this.server = server;
        // The profile: as sent (fields sent again replace the stored ones); none is an empty object.
        server.route("GET", "users/profile", call -> profiles.getOrDefault(call.uid(), new JsonObject()));
        server.route("POST", "users/profile", call -> {
            JsonObject profile = profiles.computeIfAbsent(call.uid(), uid -> new JsonObject());
            call.json().entrySet().forEach(field -> profile.add(field.getKey(), field.getValue()));
            return null;
        });
    }

    /** The app's user id the uid's profile names (the uid while it names none). */
    public String userId(String uid) {
        JsonElement id = profiles.getOrDefault(uid, new JsonObject()).get("id");
        return id != null && !id.getAsString().isEmpty() ? id.getAsString() : uid;
    }

    /** The user as an author or member: id, name and photo from the profile (empty ones when it has none). */
    public JsonObject author(String uid) {
        JsonObject profile = profiles.getOrDefault(uid, new JsonObject());
        return server.json("id", userId(uid), "fullName", profile.has("fullName") ? profile.get("fullName").getAsString() : "",
                "photoUrl", profile.has("photoUrl") ? profile.get("photoUrl").getAsString() : "", "isModerator", false);
    }
}
