// The server stand-in's routes of BackendEventsService: the analytics events the server recorded for
// each user (the likes and comments others made on the user's posts, as CyvoNiaRoutes tells them),
// which the app's daily check fetches, logs and then deletes.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventsRoutes {
    final StubServer server;
    /** By uid, the events recorded for the user and not yet deleted, oldest first. */
    public final Map<String, List<JsonObject>> events = new HashMap<>();

    EventsRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "events", call -> server.json("events", events.getOrDefault(call.uid(), List.of())));
        server.route("DELETE", "events", call -> {
            List<String> ids = Arrays.asList(call.query("ids").split(","));
            events.getOrDefault(call.uid(), new ArrayList<>()).removeIf(event -> ids.contains(event.get("id").getAsString()));
            return null;
        });
    }

    /** Records an event for the user: its name and properties, now. */
    void record(String uid, String name, JsonObject properties) {
        events.computeIfAbsent(uid, u -> new ArrayList<>()).add(server.json("id", server.newId("event"), "name", name,
                "eventProperties", properties, "createdAt", System.currentTimeMillis()));
    }
}
