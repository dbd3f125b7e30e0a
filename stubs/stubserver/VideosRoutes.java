// The server stand-in's routes of VideosService: a video is a folder data/videos/{id} of stream
// files. GET videos/token?id= hands a signed-in user (401 otherwise) a new token for a video that
// exists (404 otherwise); the stream's files are then served from the server's root at
// /{token}/manifest/{file}, the token standing where the id stood in the stream's address, and only
// for a token handed out.
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class VideosRoutes {
    final File root = StubServer.DATA.resolve("videos").toFile();
    /** The videos' ids by the tokens handed out. */
    final Map<String, String> videoByToken = new HashMap<>();

    VideosRoutes(StubServer server) {
        server.route("GET", "videos/token", call -> {
            call.uid();
            String id = call.query("id");
            if (id == null || !new File(root, id).isDirectory()) {
                throw new StubServer.Status(404, "No video " + id);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            videoByToken.put(token, id);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            return answer;
        });
        server.route("GET", "/{token}/manifest/{file}", call -> {
            String id = videoByToken.get(call.param("token"));
            File file = id == null ? null : new File(new File(root, id), call.param("file"));
            if (file == null || !file.isFile()) {
                throw new StubServer.Status(404, "No stream file " + call.param("file"));
            }
            return Files.readAllBytes(file.toPath());
        });
    }
}
