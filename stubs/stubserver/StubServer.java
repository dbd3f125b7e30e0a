// Stand-in for the app's server (no server can be had): a plain HTTP server in this process, on
// 127.0.0.1 at a free port (the JDK's com.sun.net.httpserver), answering the endpoints the app's
// Retrofit services call, routed by method and path (with {name} path params), JSON in and out
// through gson, its state in memory. What only the server has is read at start from the data files
// in stubs/stubserver/data. The routes are one class per Retrofit service, listed in ROUTES. A test
// starts it with start() and points the app at url() through the app's API address setting
// ("mobileApiUrl"); a person starts it with main (README).
package stubserver;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** The routes classes, one per Retrofit service: each one's constructor adds its routes. */
    static final List<Routes> ROUTES = Arrays.asList(
            UserRoutes::new,
            FeedRoutes::new,
            CirclesRoutes::new,
            CyvoNiaRoutes::new,
            UploadRoutes::new,
            FunctionsRoutes::new,
            SolneZoRoutes::new,
            VersionMapRoutes::new,
            GeolocationRoutes::new,
            ContentRoutes::new,
            DravoVioContentRoutes::new,
            VideosRoutes::new,
            WebPlanRoutes::new,
            FeedbackRoutes::new,
            EventsRoutes::new,
            RemoteConfigRoutes::new);

    /** A routes class's constructor. */
    interface Routes {
        Object create(StubServer server) throws IOException;
    }

    /** Where the mobile API's relative paths resolve, as under the real base. */
    public static final String API = "/mobile-api/";

    /** The data files only the server has. */
    public static final Path DATA = Paths.get("stubs", "stubserver", "data");

    public final Gson gson = new Gson();
    final HttpServer http;
    final List<Route> routes = new ArrayList<>();
    final Map<Class<?>, Object> routesByClass = new HashMap<>();

    StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server with its routes and data on a free port. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        for (Routes routes : ROUTES) {
            Object instance = routes.create(server);
            server.routesByClass.put(instance.getClass(), instance);
        }
        server.http.start();
        return server;
    }

    /** The base the app's "mobileApiUrl" setting takes. */
    public String url() {
        return rootUrl() + API;
    }

    /** The server's root address, which "${server}" in the data stands for. */
    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    /** Another service's routes, to read its state. */
    public <T> T routes(Class<T> type) {
        return type.cast(routesByClass.get(type));
    }

    /**
     * Adds a route: the method, and a path under API (from the root when it starts with '/'),
     * whose {name} segments are path params. Trailing slashes do not matter. A route for a method
     * and path that has one takes its place, so a test can serve the path its own way.
     */
    public void route(String method, String path, Handler handler) {
        String[] segments = segments(path.startsWith("/") ? path : API + path);
        routes.removeIf(route -> route.method.equals(method) && Arrays.equals(route.segments, segments));
        routes.add(new Route(method, segments, handler));
    }

    /** A data file as JSON. */
    public JsonElement data(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** A JSON object of names and values (each value through gson; nulls left out). */
    public JsonObject json(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                object.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
            }
        }
        return object;
    }

    /** A page of items: those after the one whose "id" (or key) is after, at most limit. */
    public static List<JsonObject> page(List<JsonObject> items, String key, String after, Integer limit) {
        int from = 0;
        for (int i = 0; after != null && i < items.size(); i++) {
            if (after.equals(items.get(i).get(key).getAsString())) {
                from = i + 1;
            }
        }
        return new ArrayList<>(items.subList(from, limit == null ? items.size() : Math.min(items.size(), from + limit)));
    }

    /** A new id. */
    public String newId(String kind) {
        return kind + "-" + (++ids);
    }

    int ids;

    /** Now, as the ISO 8601 date the app's JSON reads. */
    public static String now() {
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString();
    }

    public interface Handler {
        /** The reply: serialized to JSON (a byte[] is sent as is; null is an empty 204). */
        Object handle(Call call) throws Exception;
    }

    /** A failed call's HTTP status. */
    public static final class Status extends RuntimeException {
        final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path params, query, headers and body. */
    public final class Call {
        public final HttpExchange exchange;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.body = exchange.getRequestBody().readAllBytes();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        public <T> T body(Class<T> type) {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
        }

        /**
         * The signed-in user's uid from the Authorization header (an id token the sign-in
         * stand-in issued); any other token is refused with 401, as is a call without one.
         */
        public String uid() {
            String authorization = header("Authorization");
            String uid = authorization == null ? null : FirebaseAuth.uidOf(authorization.replaceFirst("^Bearer ", ""));
            if (uid == null) {
                throw new Status(401, authorization == null ? "No Authorization header" : "Invalid id token");
            }
            return uid;
        }
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        /** The path params when the request is this route's, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || segments.length != path.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static String[] segments(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).map(StubServer::decode).toArray(String[]::new);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** One call at a time (the default executor), so the routes' state needs no locks. */
    void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            Call call = new Call(exchange);
            String[] path = segments(exchange.getRequestURI().getRawPath());
            Route route = routes.stream().filter(r -> r.match(exchange.getRequestMethod(), path) != null).findFirst()
                    .orElseThrow(() -> new Status(404, "No route for " + exchange.getRequestMethod() + " " + exchange.getRequestURI()));
            call.params.putAll(route.match(exchange.getRequestMethod(), path));
            reply = route.handler.handle(call);
        } catch (Status status) {
            code = status.code;
            reply = Map.of("error", String.valueOf(status.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = Map.of("error", String.valueOf(e));
        }
        if (exchange.getResponseCode() != -1) {
            return; // The handler answered the call itself.
        }
        byte[] bytes = reply == null ? null : reply instanceof byte[] ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(bytes == null ? 204 : code, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
