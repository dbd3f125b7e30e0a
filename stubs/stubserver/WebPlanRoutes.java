// Routes of WebPlanService (the web plans the server sells, by code): the plans are read at start
// from data/web_plans.json; "plans" lists them all, "plans/{code}" answers one or 404.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WebPlanRoutes {
    /** The plans by their code, in the data file's order. */
    public final Map<String, JsonObject> plans = new LinkedHashMap<>();

    WebPlanRoutes(StubServer server) {
        try {
            for (JsonElement plan : server.data("web_plans.json").getAsJsonArray()) {
                plans.put(plan.getAsJsonObject().get("code").getAsString(), plan.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("GET", "plans", call -> new ArrayList<>(plans.values()));
        server.route("GET", "plans/{code}", call -> {
            JsonObject plan = plans.get(call.param("code"));
            if (plan == null) {
                throw new StubServer.Status(404, "No plan " + call.param("code"));
            }
            return plan;
        });
    }
}
