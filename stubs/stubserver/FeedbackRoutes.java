// The server stand-in's routes of FeedbackService: where a feedback report's files go (one address
// on this server per file name, for the signed-in user), and the files written there.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeedbackRoutes {
    /** The files written to the destinations, by report id, then by file name. */
    public final Map<String, Map<String, byte[]>> reports = new ConcurrentHashMap<>();

    FeedbackRoutes(StubServer server) {
        server.route("POST", "feedback/uploadUrls", call -> {
            call.uid();
            JsonObject request = call.json();
            String id = request.get("id").getAsString();
            JsonArray destinations = new JsonArray();
            for (JsonElement file : request.getAsJsonArray("files")) {
                JsonObject destination = new JsonObject();
                destination.addProperty("fileName", file.getAsString());
                destination.addProperty("url", server.url() + "feedback/files/" + id + "/" + file.getAsString());
                destinations.add(destination);
            }
            JsonObject reply = new JsonObject();
            reply.add("destinations", destinations);
            return reply;
        });
        server.route("PUT", "feedback/files/{id}/{name}", call -> {
            reports.computeIfAbsent(call.param("id"), id -> new ConcurrentHashMap<>()).put(call.param("name"), call.body);
            return null;
        });
    }
}
