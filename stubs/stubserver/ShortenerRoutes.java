// The server stand-in's URL shortener (FunctionsService's "shortener" function, for a signed-in
// user): each long link sent gets a short code, kept in memory, and the short link (the server's
// /s/CODE) redirects to the long one.
package stubserver;

import com.google.gson.JsonElement;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ShortenerRoutes {
    /** The long links by their short code, in the order they were shortened. */
    public final Map<String, String> links = new LinkedHashMap<>();

    ShortenerRoutes(StubServer server) {
        // The same long link keeps its code; a new one gets the next code.
        server.route("POST", "shortener", call -> {
            call.uid();
            JsonElement url = call.json().get("url");
            if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) {
                throw new StubServer.Status(400, "No url to shorten");
            }
            String code = links.entrySet().stream().filter(link -> link.getValue().equals(url.getAsString()))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
            if (code == null) {
                code = Integer.toString(links.size() + 1, 36);
                links.put(code, url.getAsString());
            }
            return Map.of("shortUrl", server.url().replace(StubServer.API, "/s/") + code);
        });
        server.route("GET", "/s/{code}", call -> {
            String link = links.get(call.param("code"));
            if (link == null) {
                throw new StubServer.Status(404, "No short link " + call.param("code"));
            }
            call.exchange.getResponseHeaders().set("Location", link);
            throw new StubServer.Status(302, link);
        });
    }
}
