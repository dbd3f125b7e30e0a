// The server stand-in's routes of FunctionsService that keep what the app sends: errors, mails,
// in-app messages, feedback, purchases, scheduled interactions and notifications (by uid), and
// short links (which redirect to their URL).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FunctionsRoutes {
    final StubServer server;
    /** By kind ("errors", "mail", "inappmessage", "feedback", "purchases", "scheduleInteraction"), what was sent, with its uid. */
    public final Map<String, List<JsonObject>> sent = new HashMap<>();
    /** By uid, the scheduled notifications by notificationId. */
    public final Map<String, Map<String, JsonObject>> notifications = new HashMap<>();
    /** The short links' URLs by key. */
    public final Map<String, String> links = new LinkedHashMap<>();
    /** The web purchase requests by id, each with the uid that asked for it. */
    public final Map<String, String> purchaseRequests = new LinkedHashMap<>();
    /** The users' web subscriptions by uid; the web pay page's billing answers unpaid, so none is made. */
    public final Map<String, JsonObject> webSubscriptions = new HashMap<>();

    FunctionsRoutes(StubServer server) {
        this.server = server;
        for (String kind : new String[] {"errors", "mail", "inappmessage", "feedback", "purchases", "scheduleInteraction"}) {
            server.route("POST", kind, call -> {
                JsonObject body = call.json();
                body.addProperty("uid", call.uid());
                sent.computeIfAbsent(kind, k -> new ArrayList<>()).add(body);
                return null;
            });
        }
        // The user's web subscription; without one, one with no subscription id (not active).
        server.route("GET", "subscriptions", call -> webSubscriptions.getOrDefault(call.uid(), new JsonObject()));
        server.route("POST", "notifications/schedule", call -> {
            Map<String, JsonObject> scheduled = notifications.computeIfAbsent(call.uid(), uid -> new LinkedHashMap<>());
            call.json().getAsJsonArray("notifications").forEach(n -> scheduled.put(n.getAsJsonObject().get("notificationId").getAsString(), n.getAsJsonObject()));
            return null;
        });
        server.route("POST", "notifications/cancel", call -> {
            Map<String, JsonObject> scheduled = notifications.getOrDefault(call.uid(), new HashMap<>());
            List<JsonObject> results = new ArrayList<>();
            for (JsonElement n : call.json().getAsJsonArray("notifications")) {
                String id = n.getAsJsonObject().get("notificationId").getAsString();
                results.add(server.json("message", scheduled.remove(id) != null ? "cancelled" : "not scheduled", "associatedIdentifier", id));
            }
            return results;
        });
        server.route("POST", "shortener", call -> {
            call.uid();
            JsonObject request = call.json();
            String key = request.has("key") ? request.get("key").getAsString() : server.newId("link");
            links.put(key, request.get("url").getAsString());
            return server.json("shortUrl", server.url() + "s/" + key);
        });
        server.route("GET", "s/{key}", call -> {
            String url = links.get(call.param("key"));
            if (url == null) {
                throw new StubServer.Status(404, "No link " + call.param("key"));
            }
            call.exchange.getResponseHeaders().set("Location", url);
            throw new StubServer.Status(302, url);
        });
        // A web purchase request: a new id, which the pay page carries and the account it is later
        // linked to names.
        server.route("POST", "purchaseRequests", call -> {
            String id = server.newId("purchaseRequest");
            purchaseRequests.put(id, call.uid());
            return server.json("id", id);
        });
    }
}
