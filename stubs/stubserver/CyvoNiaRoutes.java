// The server stand-in's routes of CyvoNiaBackendService: each user's notification feed, the likes
// and comments others made on the user's posts (FeedRoutes tells them), newest first; each is also
// recorded as an analytics event for the user (EventsRoutes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CyvoNiaRoutes {
    final StubServer server;
    /** By uid, the user's notifications, oldest first. */
    public final Map<String, List<JsonObject>> notifications = new HashMap<>();

    CyvoNiaRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "users/activity", call -> {
            List<JsonObject> list = new ArrayList<>(notifications.getOrDefault(call.uid(), List.of()));
            java.util.Collections.reverse(list);
            return server.json("unseen", list.stream().filter(n -> !n.get("isSeen").getAsBoolean()).count(),
                    "unread", list.stream().filter(n -> !n.get("isRead").getAsBoolean()).count(), "activities", list);
        });
        server.route("POST", "users/activity/markAllAsSeen", call -> mark(call.uid(), null, "isSeen"));
        server.route("POST", "users/activity/markAllAsRead", call -> mark(call.uid(), null, "isRead"));
        server.route("POST", "users/activity/markAsRead", call -> mark(call.uid(), call.json().get("id").getAsString(), "isRead"));
    }

    Object mark(String uid, String id, String flag) {
        notifications.getOrDefault(uid, List.of()).stream().filter(n -> id == null || id.equals(n.get("id").getAsString()))
                .forEach(n -> n.addProperty(flag, true));
        return null;
    }

    /** Tells the post's author (unless the user is the author) that the user liked or commented on it. */
    void tell(JsonObject post, String type, String uid, String commentId) {
        String author = post.get("uid").getAsString();
        if (author.equals(uid)) {
            return;
        }
        JsonArray users = new JsonArray();
        users.add(server.routes(UserRoutes.class).author(uid));
        notifications.computeIfAbsent(author, a -> new ArrayList<>()).add(server.json("id", server.newId("activity"), "type", type,
                "createdAt", StubServer.now(), "isRead", false, "isSeen", false, "data", server.json("feedId", post.get("feedId"),
                        "feedType", post.get("feedType"), "postId", post.get("id"), "postText", post.get("text"),
                        "commentId", commentId, "users", users)));
        server.routes(EventsRoutes.class).record(author, type, server.json("feedId", post.get("feedId"), "postId", post.get("id")));
    }
}
