// Routes of RemoteConfigBackendService (remote config values the backend works out from the user's
// properties, sent as the body), read at start from data/remote_config.json: its "values" for
// everyone, and its "holdouts", each entering the users whose user property "property" is "equals"
// and giving them its own "values"; a user entering none has the state NONE. "${server}" in a value
// stands for the server's root address (as in the content's data): config_content names it as the
// content's base URL.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RemoteConfigRoutes {
    public final JsonObject values;
    public final List<JsonObject> holdouts = new ArrayList<>();

    RemoteConfigRoutes(StubServer server) throws IOException {
        JsonObject config = server.data("remote_config.json").getAsJsonObject();
        values = config.getAsJsonObject("values");
        for (String name : values.keySet()) {
            values.addProperty(name, values.get(name).getAsString().replace("${server}", server.rootUrl()));
        }
        for (JsonElement holdout : config.getAsJsonArray("holdouts")) {
            holdouts.add(holdout.getAsJsonObject());
        }
        server.route("POST", "getRemoteConfigValue", call -> values);
        server.route("POST", "getHoldoutRemoteConfigAssignment", call -> {
            JsonObject holdout = holdoutOf(call.json());
            return holdout == null ? server.json("state", "NONE")
                    : server.json("holdout", holdout.get("name").getAsString(), "state", "ENTERED", "key", holdout.get("key").getAsString());
        });
        server.route("POST", "getHoldoutRemoteConfigValue/{holdoutName}", call -> {
            JsonObject holdout = holdoutOf(call.json());
            if (holdout == null || !holdout.get("name").getAsString().equals(call.param("holdoutName"))) {
                throw new StubServer.Status(404, "Not in holdout " + call.param("holdoutName"));
            }
            return holdout.get("values");
        });
    }

    /** The holdout the user with these properties enters, if any. */
    private JsonObject holdoutOf(JsonObject userProperties) {
        for (JsonObject holdout : holdouts) {
            JsonElement value = userProperties.get(holdout.get("property").getAsString());
            if (value != null && value.getAsString().equals(holdout.get("equals").getAsString())) {
                return holdout;
            }
        }
        return null;
    }
}
