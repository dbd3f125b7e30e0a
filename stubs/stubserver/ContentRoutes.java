package stubserver;

import com.google.gson.Gson;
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

/**
 * Stand-in for the content database that ContentService reads (a Firebase-style JSON tree): the
 * tree lives under data/content/LANGUAGE/MAJOR/MINOR/, one file per top node (habit.json,
 * dravoVio.json, ...). GET content/LANGUAGE/MAJOR/.json?shallow=true lists the minor versions;
 * GET content/LANGUAGE/MAJOR/MINOR/NODE[/KEY...].json answers that node, ordered and filtered by
 * orderBy with startAt or equalTo as the database does; content/assets/FILE serves the content's
 * files. "${server}" in the data stands for this server's address.
 */
public final class ContentRoutes {
    final File root;

    public ContentRoutes(File dataDir) {
        this.root = new File(dataDir, "content");
    }

    /** The answer to GET path (without the leading slash), or null when it is not this service's. */
    public Answer answer(String path, Map<String, String> query, String serverUrl) throws IOException {
        if (!path.startsWith("content/")) {
            return null;
        }
        String rest = path.substring("content/".length());
        if (rest.startsWith("assets/")) {
            File file = new File(root, rest);
            return file.isFile() ? new Answer(200, contentType(file.getName()), Files.readAllBytes(file.toPath())) : Answer.notFound();
        }
        if (!rest.endsWith(".json")) {
            return null;
        }
        // LANGUAGE/MAJOR[/MINOR/NODE/KEY...]; an empty last key ("trainingStep/.json") is the node itself.
        List<String> segments = new ArrayList<>(List.of(rest.substring(0, rest.length() - ".json".length()).split("/", -1)));
        if (!segments.isEmpty() && segments.get(segments.size() - 1).isEmpty()) {
            segments.remove(segments.size() - 1);
        }
        if (segments.size() < 2 || segments.contains("")) {
            return segments.size() < 2 ? null : Answer.json(JsonNull.INSTANCE);
        }
        File major = new File(root, segments.get(0) + "/" + segments.get(1));
        if (segments.size() == 2) {
            // The minor versions of the content, as the shallow listing of the major node.
            JsonObject versions = new JsonObject();
            File[] minors = major.listFiles(File::isDirectory);
            if (minors != null) {
                for (File minor : minors) {
                    versions.addProperty(minor.getName(), true);
                }
            }
            return Answer.json(versions.size() == 0 ? JsonNull.INSTANCE : versions);
        }
        JsonElement node = readNode(new File(major, segments.get(2)), segments.subList(3, segments.size()), serverUrl);
        if (node.isJsonObject() && query.containsKey("orderBy")) {
            node = filter(node.getAsJsonObject(), unquote(query.get("orderBy")), query.get("startAt"), query.get("equalTo"));
        }
        return Answer.json(node);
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

    static String contentType(String name) {
        if (name.endsWith(".html")) {
            return "text/html";
        }
        if (name.endsWith(".wav")) {
            return "audio/wav";
        }
        return name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** An answer: its status, content type and body. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(JsonElement body) {
            return new Answer(200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Answer notFound() {
            return new Answer(404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }
}
