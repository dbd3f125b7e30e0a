// The server stand-in's routes of CirclesService: the circles the users made, each with its feed
// (FeedRoutes) of the same id; at start, those of data/circles.json (with their admins' profiles,
// joins and posts).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class CirclesRoutes {
    final StubServer server;
    /** The circles by id, as stored: id, type, displayName, description, coverPhotoUrl, startDate, adminUsers. */
    public final Map<String, JsonObject> circles = new LinkedHashMap<>();

    CirclesRoutes(StubServer server) throws java.io.IOException {
        this.server = server;
        JsonObject data = server.data("circles.json").getAsJsonObject();
        data.getAsJsonObject("profiles").entrySet().forEach(profile ->
                server.routes(UserRoutes.class).profiles.put(profile.getKey(), profile.getValue().getAsJsonObject()));
        for (com.google.gson.JsonElement element : data.getAsJsonArray("circles")) {
            JsonObject circle = element.getAsJsonObject();
            circle.addProperty("startDate", StubServer.now());
            circles.put(circle.get("id").getAsString(), circle);
            circle.getAsJsonArray("adminUsers").forEach(admin -> server.routes(FeedRoutes.class).join(circle.get("id").getAsString(), "CIRCLE", admin.getAsString()));
        }
        for (com.google.gson.JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            post.addProperty("feedType", "CIRCLE");
            post.addProperty("createdAt", StubServer.now());
            server.routes(FeedRoutes.class).posts.put(post.get("id").getAsString(), post);
        }
        server.route("GET", "circles/cover/uploadUrl", call -> {
            call.uid();
            return server.json("url", server.routes(UploadRoutes.class).uploadUrl());
        });
        server.route("GET", "circles", call -> {
            call.uid();
            List<String> ids = call.query("ids") == null || call.query("ids").isEmpty() ? null : List.of(call.query("ids").split(","));
            return server.json("circles", circles.values().stream()
                    .filter(circle -> ids == null || ids.contains(circle.get("id").getAsString()))
                    .filter(circle -> call.query("type") == null || call.query("type").equals(circle.get("type").getAsString()))
                    .map(this::circleJson).collect(Collectors.toList()));
        });
        server.route("POST", "circles", call -> {
            String uid = call.uid();
            JsonObject request = call.json();
            String id = server.newId("circle");
            JsonArray admins = new JsonArray();
            admins.add(server.routes(UserRoutes.class).userId(uid));
            circles.put(id, server.json("id", id, "type", "USER_CIRCLE", "displayName", request.get("name"),
                    "description", request.get("description"), "coverPhotoUrl", request.get("cover"), "startDate", StubServer.now(),
                    "adminUsers", admins));
            JsonObject enroll = server.routes(FeedRoutes.class).join(id, "CIRCLE", uid);
            return server.json("circle", circleJson(circles.get(id)), "enroll", enroll);
        });
        server.route("PUT", "circles/{feedId}", call -> {
            JsonObject circle = adminsCircle(call);
            JsonObject request = call.json();
            String[][] fields = {{"name", "displayName"}, {"description", "description"}, {"cover", "coverPhotoUrl"}};
            for (String[] field : fields) {
                if (request.has(field[0])) {
                    circle.add(field[1], request.get(field[0]));
                }
            }
            return server.json("circle", circleJson(circle));
        });
        server.route("DELETE", "circles/{feedId}", call -> {
            circles.remove(adminsCircle(call).get("id").getAsString());
            server.routes(FeedRoutes.class).members.remove(call.param("feedId"));
            return new JsonObject();
        });
    }

    JsonObject adminsCircle(StubServer.Call call) {
        JsonObject circle = circles.get(call.param("feedId"));
        if (circle == null) {
            throw new StubServer.Status(404, "No circle " + call.param("feedId"));
        }
        if (!admins(call.param("feedId")).contains(server.routes(UserRoutes.class).userId(call.uid()))) {
            throw new StubServer.Status(403, "Only an admin changes " + call.param("feedId"));
        }
        return circle;
    }

    /** A circle as the app reads it: with its member count, blocked users and representatives. */
    JsonObject circleJson(JsonObject circle) {
        String id = circle.get("id").getAsString();
        FeedRoutes feeds = server.routes(FeedRoutes.class);
        UserRoutes users = server.routes(UserRoutes.class);
        JsonObject json = circle.deepCopy();
        json.addProperty("membersCount", feeds.members.getOrDefault(id, Map.of()).size());
        json.add("blockedUsers", server.gson.toJsonTree(feeds.blocked.getOrDefault(id, java.util.Set.of()).stream()
                .map(users::userId).collect(Collectors.toList())));
        json.add("representatives", server.gson.toJsonTree(representatives(id)));
        return json;
    }

    /** The circle's admins' user ids (none for a feed that is no circle). */
    public List<String> admins(String id) {
        List<String> admins = new ArrayList<>();
        JsonObject circle = circles.get(id);
        if (circle != null) {
            circle.getAsJsonArray("adminUsers").forEach(admin -> admins.add(admin.getAsString()));
        }
        return admins;
    }

    /** The members shown for the circle: its admins, then the first members, five at most. */
    public List<String> representatives(String id) {
        UserRoutes users = server.routes(UserRoutes.class);
        List<String> representatives = new ArrayList<>(admins(id));
        server.routes(FeedRoutes.class).members.getOrDefault(id, Map.of()).keySet().stream().map(users::userId)
                .filter(user -> !representatives.contains(user)).forEach(representatives::add);
        return representatives.subList(0, Math.min(5, representatives.size()));
    }
}
