// The server stand-in's routes of VersionMapService: data/versionMap.json lists the version maps
// (each platform's version of one data format), oldest first.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class VersionMapRoutes {
    VersionMapRoutes(StubServer server) throws java.io.IOException {
        JsonArray maps = server.data("versionMap.json").getAsJsonArray();
        // The last map whose version for the platform is at most the one asked about.
        server.route("GET", "versionMap/last", call -> {
            call.uid();
            JsonElement last = null;
            for (JsonElement map : maps) {
                JsonElement version = map.getAsJsonObject().get(call.query("platform"));
                if (version != null && version.getAsLong() <= Long.parseLong(call.query("version"))) {
                    last = map;
                }
            }
            if (last == null) {
                throw new StubServer.Status(404, "No version map for " + call.query("platform") + " " + call.query("version"));
            }
            return last;
        });
    }
}
