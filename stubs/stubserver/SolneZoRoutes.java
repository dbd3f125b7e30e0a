// The server stand-in's routes of SolneZoConfigService: the live challenges of data/liveChallenges.json
// and those the users host (each with its hosting user).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class SolneZoRoutes {
    /** The live challenges: the data file's, then the hosted ones. */
    public final JsonArray liveChallenges;

    SolneZoRoutes(StubServer server) throws java.io.IOException {
        liveChallenges = server.data("liveChallenges.json").getAsJsonObject().getAsJsonArray("manualLiveChallenges");
        server.route("GET", "liveChallenges", call -> server.json("manualLiveChallenges", liveChallenges));
        server.route("GET", "liveChallenges/{id}", call -> {
            for (int i = 0; i < liveChallenges.size(); i++) {
                if (liveChallenges.get(i).getAsJsonObject().get("feedId").getAsString().equals(call.param("id"))) {
                    return liveChallenges.get(i);
                }
            }
            throw new StubServer.Status(404, "No live challenge " + call.param("id"));
        });
        // A hosted live challenge gets its own feed id; the calling user is its host.
        server.route("POST", "liveChallenges", call -> {
            JsonObject request = call.json();
            long now = System.currentTimeMillis();
            JsonObject challenge = server.json("feedId", server.newId("live"), "challengeId", request.get("challengeId"),
                    "durationInHours", request.get("durationInHours"), "startDate", request.get("startDate"),
                    "hostingUser", server.routes(UserRoutes.class).author(call.uid()),
                    "deleted", false, "createdAt", now, "updatedAt", now);
            liveChallenges.add(challenge);
            return challenge;
        });
    }
}
