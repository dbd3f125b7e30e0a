package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the video streams (VideosService): a video ID is a folder data/videos/ID. GET
 * videos/token?id=ID hands out a new token for a video that exists (404 otherwise); a stream's
 * files are then served at TOKEN/FILE (the token stands where the ID stood in the stream's
 * address), and only for a token handed out.
 */
public final class VideosRoutes {
    final File root;
    final Map<String, String> videoByToken = new ConcurrentHashMap<>();

    public VideosRoutes(File dataDir) {
        this.root = new File(dataDir, "videos");
    }

    /** The answer to GET path (without the leading slash), or null when it is not this service's. */
    public ContentRoutes.Answer answer(String path, Map<String, String> query, String serverUrl) throws IOException {
        if (path.equals("videos/token")) {
            String id = query.get("id");
            if (id == null || !new File(root, id).isDirectory()) {
                return ContentRoutes.Answer.notFound();
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            videoByToken.put(token, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            return ContentRoutes.Answer.json(answer);
        }
        int slash = path.indexOf('/');
        String id = slash > 0 ? videoByToken.get(path.substring(0, slash)) : null;
        if (id == null) {
            return null;
        }
        File file = new File(new File(root, id), path.substring(slash + 1));
        return file.isFile() ? new ContentRoutes.Answer(200, ContentRoutes.contentType(file.getName()),
                Files.readAllBytes(file.toPath())) : ContentRoutes.Answer.notFound();
    }
}
