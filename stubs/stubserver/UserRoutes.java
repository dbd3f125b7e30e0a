// The server stand-in's routes of UserService: the users' profiles, public info, devices' FCM tokens
// and backups (their files through UploadRoutes), by the uid of their id token.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserRoutes {
    final StubServer server;
    /** The profiles as the app sent them, by uid. */
    public final Map<String, JsonObject> profiles = new HashMap<>();

    /** By uid, the devices' FCM tokens by device id. */
    public final Map<String, Map<String, String>> fcmTokens = new HashMap<>();
    /** By uid, the devices' backups by device id, oldest first, as added (with their backupDate). */
    public final Map<String, Map<String, List<JsonObject>>> backups = new HashMap<>();

    UserRoutes(StubServer server) {
        this.server = server;
        // The profile: as sent (fields sent again replace the stored ones); none is an empty object.
        server.route("GET", "users/profile", call -> profiles.getOrDefault(call.uid(), new JsonObject()));
        // A new profile is dated now unless the app sends its own date.
        server.route("POST", "users/profile", call -> {
            JsonObject profile = profiles.computeIfAbsent(call.uid(), uid -> server.json("createdAt", System.currentTimeMillis()));
            call.json().entrySet().forEach(field -> profile.add(field.getKey(), field.getValue()));
            return null;
        });
        // The signed-in account's profile (an empty answer while it has none); the stand-in merges no other user's
        // profile into it.
        server.route("GET", "users/getOrMergeProfile", call -> profiles.get(call.uid()));
        server.route("POST", "users/publicInfo", call -> {
            JsonObject profile = profiles.computeIfAbsent(call.uid(), uid -> new JsonObject());
            call.json().entrySet().forEach(field -> profile.add(field.getKey(), field.getValue()));
            return null;
        });
        server.route("POST", "users/devices/{deviceId}/fcmToken", call -> {
            fcmTokens.computeIfAbsent(call.uid(), uid -> new HashMap<>()).put(call.param("deviceId"), call.json().get("token").getAsString());
            return null;
        });
        // The user's scheduled notifications are dropped.
        server.route("POST", "users/cancelScheduledEvents", call -> {
            server.routes(FunctionsRoutes.class).notifications.remove(call.uid());
            return new JsonObject();
        });
        // A backup's file goes to an upload URL first; its name is the file's id there.
        server.route("GET", "users/devices/v2/{deviceId}/backup/uploadDetails", call -> {
            call.uid();
            String url = server.routes(UploadRoutes.class).uploadUrl();
            return server.json("url", url, "fileName", url.substring(url.lastIndexOf('/') + 1), "backupDate", StubServer.now());
        });
        server.route("POST", "users/devices/v2/{deviceId}/backup", call -> {
            JsonObject backup = call.json();
            backup.addProperty("backupDate", StubServer.now());
            backups.computeIfAbsent(call.uid(), uid -> new LinkedHashMap<>()).computeIfAbsent(call.param("deviceId"), id -> new ArrayList<>()).add(backup);
            return new JsonObject();
        });
        // Each device's backups, newest first; one made by a later app version than the caller's is not compatible.
        server.route("GET", "users/devices/v2/backups", call -> {
            Map<String, JsonObject> devices = new LinkedHashMap<>();
            backups.getOrDefault(call.uid(), Map.of()).forEach((deviceId, list) -> {
                List<JsonObject> entries = new ArrayList<>();
                for (JsonObject backup : list) {
                    entries.add(0, server.json("id", backup.get("backupFileName"), "backupFileName", backup.get("backupFileName"),
                            "backupDate", backup.get("backupDate"), "appVersion", backup.get("appVersion"),
                            "compatible", backup.get("appVersion").getAsLong() <= Long.parseLong(call.query("version"))));
                }
                JsonObject last = list.get(list.size() - 1);
                devices.put(deviceId, server.json("id", deviceId, "deviceName", last.get("deviceName"), "platform", last.get("platform"),
                        "lastBackupDate", last.get("backupDate"), "backups", entries));
            });
            return devices;
        });
        server.route("GET", "users/devices/v2/{deviceId}/backup/downloadUrl", call -> {
            String name = call.query("backupFileName");
            if (backups.getOrDefault(call.uid(), Map.of()).getOrDefault(call.param("deviceId"), List.of()).stream()
                    .noneMatch(backup -> backup.get("backupFileName").getAsString().equals(name))) {
                throw new StubServer.Status(404, "No backup " + name);
            }
            return server.json("url", server.url() + "files/" + name);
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

    /** The user's country as the profile names it (empty when it names none). */
    public String country(String uid) {
        JsonObject profile = profiles.getOrDefault(uid, new JsonObject());
        return profile.has("country") ? profile.get("country").getAsString() : "";
    }
}
