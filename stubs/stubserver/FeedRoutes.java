// The server stand-in's routes of FeedBackendService: the feeds' members, posts, comments, likes,
// reports and pledges, as the users sent them.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class FeedRoutes {
    final StubServer server;
    /** By feed id, its members' joins by uid, in join order: feedName, feedType, topic, enrollDate. */
    public final Map<String, Map<String, JsonObject>> members = new HashMap<>();
    /** By feed id, the uids that may not join it. */
    public final Map<String, Set<String>> blocked = new HashMap<>();
    /**
     * The posts, oldest first, as stored: id, feedId, feedType, text, createdAt, author uid, photo, attachment, and a
     * daily pledge post's dailyPledge as its poster sent it (title, pledge, content...), dated as the poster sent it (a
     * day's pledge is posted the day before); the app itself sends neither.
     */
    public final Map<String, JsonObject> posts = new LinkedHashMap<>();
    /** By post id, its comments, oldest first (with the author's uid). */
    public final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** By post id, the uids that like it. */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** By post (or comment) id, the reports: uid and description. */
    public final Map<String, List<JsonObject>> reports = new HashMap<>();
    /** By pledge id (its post's id), the uids that pledged it, in pledge order. */
    public final Map<String, Set<String>> pledges = new HashMap<>();

    FeedRoutes(StubServer server) {
        this.server = server;
        server.route("POST", "feed/enroll", call -> {
            String uid = call.uid();
            List<JsonObject> joined = new ArrayList<>();
            for (JsonElement feed : call.json().getAsJsonArray("feeds")) {
                String name = feed.getAsJsonObject().get("feedName").getAsString();
                joined.add(blocked.getOrDefault(name, Set.of()).contains(uid)
                        ? server.json("feedName", name, "feedType", feed.getAsJsonObject().get("feedType").getAsString(), "joiningBlocked", true)
                        : join(name, feed.getAsJsonObject().get("feedType").getAsString(), uid));
            }
            return joined;
        });
        server.route("POST", "feed/{feedId}/enroll", call -> {
            String uid = call.uid();
            if (blocked.getOrDefault(call.param("feedId"), Set.of()).contains(uid)) {
                throw new StubServer.Status(403, "Blocked from " + call.param("feedId"));
            }
            return server.json("topicToRegister", join(call.param("feedId"), "CIRCLE", uid).get("topic").getAsString());
        });
        server.route("POST", "feed/leave", call -> {
            String uid = call.uid();
            call.json().getAsJsonArray("feeds").forEach(feed -> members.getOrDefault(feed.getAsString(), new HashMap<>()).remove(uid));
            return null;
        });
        server.route("GET", "feed", call -> {
            String uid = call.uid();
            List<String> types = List.of(call.query("type").split(","));
            return members.values().stream().map(joins -> joins.get(uid))
                    .filter(join -> join != null && types.contains(join.get("feedType").getAsString())).collect(Collectors.toList());
        });
        server.route("GET", "feed/v2/{feedId}/members", call -> {
            call.uid();
            List<JsonObject> all = memberList(call.param("feedId"));
            return server.json("totalMembers", all.size(), "members",
                    StubServer.page(all, "id", call.query("lastUserId"), limit(call.query("limit"))));
        });
        server.route("GET", "feed/{feedId}/representatives", call -> {
            call.uid();
            List<JsonObject> all = memberList(call.param("feedId"));
            List<String> representatives = server.routes(CirclesRoutes.class).representatives(call.param("feedId"));
            return server.json("totalMembers", all.size(), "representatives",
                    all.stream().filter(member -> representatives.contains(member.get("id").getAsString())).collect(Collectors.toList()));
        });
        server.route("POST", "feed/{feedId}/removeMembers", call -> removeMembers(call, false));
        server.route("POST", "feed/{feedId}/blockMembers", call -> removeMembers(call, true));
        server.route("POST", "posts", call -> {
            String uid = call.uid();
            JsonObject request = call.json();
            String feedId = request.get("feedId").getAsString();
            JsonObject join = members.getOrDefault(feedId, Map.of()).get(uid);
            if (join == null) {
                throw new StubServer.Status(403, "Not a member of " + feedId);
            }
            String id = server.newId("post");
            posts.put(id, server.json("id", id, "feedId", feedId, "feedType", join.get("feedType"), "text", request.get("text"),
                    "createdAt", request.has("createdAt") ? request.get("createdAt") : StubServer.now(), "uid", uid,
                    "photo", request.get("photo"), "attachment", request.get("attachment"), "dailyPledge", request.get("dailyPledge")));
            return server.json("id", id, "added", true);
        });
        server.route("GET", "posts", call -> {
            String uid = call.uid();
            return StubServer.page(postList(uid, post -> post.get("feedId").getAsString().equals(call.query("feedId"))),
                    "id", call.query("lastPostId"), limit(call.query("limit")));
        });
        server.route("GET", "posts/timeline", call -> {
            String uid = call.uid();
            return StubServer.page(postList(uid, post -> members.getOrDefault(post.get("feedId").getAsString(), Map.of()).containsKey(uid)),
                    "id", call.query("lastPostId"), limit(call.query("limit")));
        });
        server.route("POST", "posts/{postId}/report", call -> report(call, call.param("postId")));
        server.route("POST", "comments/{commentId}/report", call -> report(call, call.param("commentId")));
        server.route("POST", "likes", call -> {
            String uid = call.uid();
            JsonObject post = post(call.json().get("postId").getAsString());
            if (likes.computeIfAbsent(post.get("id").getAsString(), id -> new LinkedHashSet<>()).add(uid)) {
                server.routes(CyvoNiaRoutes.class).tell(post, "post_liked", uid, null);
            }
            return null;
        });
        server.route("DELETE", "likes", call -> {
            likes.getOrDefault(post(call.query("postId")).get("id").getAsString(), new HashSet<>()).remove(call.uid());
            return null;
        });
        server.route("GET", "comments", call -> {
            call.uid();
            return comments.getOrDefault(post(call.query("postId")).get("id").getAsString(), List.of()).stream()
                    .map(comment -> server.json("id", comment.get("id"), "text", comment.get("text"), "createdAt", comment.get("createdAt"),
                            "author", server.routes(UserRoutes.class).author(comment.get("uid").getAsString())))
                    .collect(Collectors.toList());
        });
        server.route("POST", "comments", call -> {
            String uid = call.uid();
            JsonObject request = call.json();
            JsonObject post = post(request.get("postId").getAsString());
            String id = server.newId("comment");
            comments.computeIfAbsent(post.get("id").getAsString(), postId -> new ArrayList<>())
                    .add(server.json("id", id, "text", request.get("message"), "createdAt", StubServer.now(), "uid", uid));
            server.routes(CyvoNiaRoutes.class).tell(post, "post_commented", uid, id);
            return server.json("id", id);
        });
        server.route("POST", "pledges", call -> {
            pledges.computeIfAbsent(call.json().get("pledgeId").getAsString(), id -> new LinkedHashSet<>()).add(call.uid());
            return null;
        });
    }

    /** Joins the user to the feed (again: the first join stays) and gives the join. */
    public JsonObject join(String feedId, String feedType, String uid) {
        return members.computeIfAbsent(feedId, id -> new LinkedHashMap<>()).computeIfAbsent(uid, member ->
                server.json("feedName", feedId, "feedType", feedType, "topic", "feed_" + feedId, "enrollDate", StubServer.now()));
    }

    List<JsonObject> memberList(String feedId) {
        UserRoutes users = server.routes(UserRoutes.class);
        List<String> admins = server.routes(CirclesRoutes.class).admins(feedId);
        return members.getOrDefault(feedId, Map.of()).keySet().stream().map(uid -> {
            JsonObject author = users.author(uid);
            author.addProperty("isModerator", admins.contains(author.get("id").getAsString()));
            return author;
        }).collect(Collectors.toList());
    }

    Object removeMembers(StubServer.Call call, boolean block) {
        String feedId = call.param("feedId");
        if (!server.routes(CirclesRoutes.class).admins(feedId).contains(server.routes(UserRoutes.class).userId(call.uid()))) {
            throw new StubServer.Status(403, "Only an admin removes members of " + feedId);
        }
        UserRoutes users = server.routes(UserRoutes.class);
        List<String> removed = new ArrayList<>();
        call.json().getAsJsonArray("memberIds").forEach(id -> removed.add(id.getAsString()));
        Map<String, JsonObject> joins = members.getOrDefault(feedId, new HashMap<>());
        for (String uid : new ArrayList<>(joins.keySet())) {
            if (removed.contains(users.userId(uid))) {
                joins.remove(uid);
                if (block) {
                    blocked.computeIfAbsent(feedId, id -> new HashSet<>()).add(uid);
                }
            }
        }
        return new JsonObject();
    }

    Object report(StubServer.Call call, String id) {
        reports.computeIfAbsent(id, reported -> new ArrayList<>()).add(server.json("uid", call.uid(), "description", call.json().get("description")));
        return null;
    }

    JsonObject post(String id) {
        JsonObject post = posts.get(id);
        if (post == null) {
            throw new StubServer.Status(404, "No post " + id);
        }
        return post;
    }

    /** The posts that pass, newest first, as the user reads them. */
    List<JsonObject> postList(String uid, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = posts.values().stream().filter(filter).map(post -> postJson(post, uid)).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    /** A post as the user reads it: its author, comment and like counts, whether the user likes it. */
    public JsonObject postJson(JsonObject post, String uid) {
        String id = post.get("id").getAsString();
        Set<String> liking = likes.getOrDefault(id, Set.of());
        UserRoutes users = server.routes(UserRoutes.class);
        JsonObject json = post.deepCopy();
        json.remove("uid");
        json.add("author", users.author(post.get("uid").getAsString()));
        json.addProperty("commentsCount", comments.getOrDefault(id, List.of()).size());
        json.addProperty("likesCount", liking.size());
        json.addProperty("isLikedByYou", liking.contains(uid));
        json.add("isLikedBy", server.gson.toJsonTree(liking.stream().map(liker -> {
            JsonObject author = users.author(liker);
            return server.json("id", author.get("id"), "photoUrl", author.get("photoUrl"));
        }).collect(Collectors.toList())));
        if (json.has("dailyPledge")) {
            // A daily pledge post: its pledge as posted, with who has pledged it so far.
            Set<String> pledging = pledges.getOrDefault(id, Set.of());
            JsonObject pledge = json.getAsJsonObject("dailyPledge");
            pledge.addProperty("pledgesCount", pledging.size());
            pledge.addProperty("isPledgedByYou", pledging.contains(uid));
            pledge.add("usersPledged", server.gson.toJsonTree(pledging.stream().map(pledger -> {
                JsonObject author = users.author(pledger);
                return server.json("fullName", author.get("fullName"), "photoUrl", author.get("photoUrl"), "country", users.country(pledger));
            }).collect(Collectors.toList())));
        }
        return json;
    }

    static Integer limit(String limit) {
        return limit == null ? null : Integer.valueOf(limit);
    }
}
