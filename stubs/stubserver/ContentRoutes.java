// The server stand-in's routes of ContentService: the content database (a Firebase-style JSON
// tree) under data/content/LANGUAGE/MAJOR/MINOR/, one file per top node (habit.json,
// dravoVio.json, ...), served from the server's root (the address the app's content config names):
// GET /content/LANGUAGE/MAJOR/.json?shallow=true lists the minor versions; GET
// /content/LANGUAGE/MAJOR/MINOR/NODE[/KEY...].json answers that node, ordered and filtered by
// orderBy with startAt or equalTo as the database does; /content/assets/FILE serves the content's
// files. "${server}" in the data stands for the server's root address.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ContentRoutes {
    final File root = StubServer.DATA.resolve("content").toFile();
    final StubServer server;

    ContentRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "/content/assets/{file}", call -> {
            File file = new File(root, "assets/" + call.param("file"));
            if (!file.isFile()) {
                throw new StubServer.Status(404, "No content file " + call.param("file"));
            }
            return Files.readAllBytes(file.toPath());
        });
        // The minor versions of the content, as the shallow listing of the major node.
        server.route("GET", "/content/{language}/{major}/.json", call -> {
            JsonObject versions = new JsonObject();
            File[] minors = new File(root, call.param("language") + "/" + call.param("major")).listFiles(File::isDirectory);
            for (File minor : minors == null ? new File[0] : minors) {
                versions.addProperty(minor.getName(), true);
            }
            return versions.size() == 0 ? JsonNull.INSTANCE : versions;
        });
        server.route("GET", "/content/{language}/{major}/{minor}/{node}", call -> node(call, List.of(call.param("node"))));
        server.route("GET", "/content/{language}/{major}/{minor}/{node}/{key}", call -> node(call, List.of(call.param("node"), call.param("key"))));
    }

    /** NODE.json, NODE/KEY.json or NODE/.json (the node itself) below the minor version. */
    JsonElement node(StubServer.Call call, List<String> path) throws IOException {
        List<String> keys = new ArrayList<>(path);
        String last = keys.remove(keys.size() - 1);
        if (!last.endsWith(".json")) {
            throw new StubServer.Status(404, "Not a JSON node: " + last);
        }
        last = last.substring(0, last.length() - ".json".length());
        if (!last.isEmpty()) {
            keys.add(last);
        }
        JsonElement node = readNode(new File(root, call.param("language") + "/" + call.param("major") + "/" + call.param("minor")),
                keys, server.rootUrl());
        if (node.isJsonObject() && call.query("orderBy") != null) {
            node = filter(node.getAsJsonObject(), unquote(call.query("orderBy")), call.query("startAt"), call.query("equalTo"));
        }
        return node;
    }

    /** The node at keys below the minor version directory, null (JSON) when there is none. */
    static JsonElement readNode(File minorDir, List<String> keys, String serverUrl) throws IOException {
        if (keys.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        File file = new File(minorDir, keys.get(0) + ".json");
        if (!file.isFile()) {
            return JsonNull.INSTANCE;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${server}", serverUrl);
        JsonElement node = JsonParser.parseString(text);
        for (String key : keys.subList(1, keys.size())) {
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) {
                return JsonNull.INSTANCE;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** The children ordered by the field; with startAt those at or after it, with equalTo those equal to it. */
    static JsonElement filter(JsonObject node, String field, String startAt, String equalTo) {
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>(node.entrySet());
        children.removeIf(child -> !child.getValue().isJsonObject());
        children.sort(Comparator.comparing((Map.Entry<String, JsonElement> child) -> value(child.getValue(), field),
                ContentRoutes::compare));
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> child : children) {
            JsonElement value = value(child.getValue(), field);
            if (startAt != null && compare(value, JsonParser.parseString(startAt)) < 0) {
                continue;
            }
            if (equalTo != null && compare(value, JsonParser.parseString(equalTo)) != 0) {
                continue;
            }
            result.add(child.getKey(), child.getValue());
        }
        return result;
    }

    static JsonElement value(JsonElement child, String field) {
        JsonElement value = child.getAsJsonObject().get(field);
        return value == null ? JsonNull.INSTANCE : value;
    }

    /** The database's order: null first, then numbers, then text. */
    static int compare(JsonElement a, JsonElement b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (rankA == 1) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return rankA == 2 ? a.getAsString().compareTo(b.getAsString()) : 0;
    }

    static int rank(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        if (value.isJsonPrimitive() && ((JsonPrimitive) value).isNumber()) {
            return 1;
        }
        return value.isJsonPrimitive() ? 2 : 3;
    }

    static String unquote(String text) {
        return text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }

}
