// The server stand-in's routes of UploadBackendService: upload URLs on this server, the files put
// or posted (multipart) to them, and their downloads.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class UploadRoutes {
    final StubServer server;
    /** The uploaded files by id. */
    public final Map<String, byte[]> files = new HashMap<>();

    UploadRoutes(StubServer server) {
        this.server = server;
        for (String path : new String[] {"storage/uploadUrl", "posts/photo/uploadUrl", "users/photo/uploadUrl", "journal/uploadUrl"}) {
            server.route("GET", path, call -> {
                call.uid();
                return server.json("url", uploadUrl());
            });
        }
        server.route("PUT", "files/{id}", call -> {
            files.put(call.param("id"), call.body);
            return null;
        });
        server.route("POST", "files/{id}", call -> {
            // One multipart part: its file name, and its content between the blank line and the closing boundary.
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            String boundary = "\r\n--" + call.header("Content-Type").replaceFirst(".*boundary=", "");
            int start = body.indexOf("\r\n\r\n") + 4;
            files.put(call.param("id"), body.substring(start, body.indexOf(boundary, start)).getBytes(StandardCharsets.ISO_8859_1));
            String filename = body.replaceFirst("(?s).*?filename=\"([^\"]*)\".*", "$1");
            return server.json("url", server.url() + "files/" + call.param("id"), "filename", filename);
        });
        server.route("GET", "files/{id}", call -> {
            byte[] file = files.get(call.param("id"));
            if (file == null) {
                throw new StubServer.Status(404, "No file " + call.param("id"));
            }
            return file;
        });
    }

    /** A new upload URL on this server. */
    public String uploadUrl() {
        return server.url() + "files/" + server.newId("file");
    }
}
