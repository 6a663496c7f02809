// Replacement for the app's backend servers (the *.example hosts the code names), which can't be had here.
// A small HTTP server on the JDK's com.sun.net.httpserver: state is kept in memory (Accounts, state(...)),
// market data is computed from the seed file market-seed.csv (Market). Each part registers the endpoints its
// jobs call in a routes file of its own, backend/routes/<Part>Routes.java (see /tmp/team/BACKEND.md).
// The app reaches it through the system property norralix.backend (read in ApiClient).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class Backend {

    /** The system property that points every app call at this server, e.g. http://127.0.0.1:8080 */
    public static final String PROPERTY = "norralix.backend";

    /** Parts whose routes file backend.routes.<Part>Routes is registered when it exists. */
    private static final String[] PARTS = {"Network", "Start", "Shared", "Activity", "Quotes", "Boards", "Chat",
            "Forum", "Home", "Mvp", "Me", "Sdk", "Libs"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A routes file of a part: registers its endpoints on the server. */
    public interface Routes {
        void register(Backend backend);
    }

    /** Answers one endpoint; the returned object is sent as JSON (a String as it is), a Reply with its status. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public final Accounts accounts = new Accounts();
    public final Market market = Market.load();
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** Starts a server on the port (0 = any free port) with every part's routes. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        for (String part : PARTS) {
            try {
                Routes routes = (Routes) Class.forName("backend.routes." + part + "Routes")
                        .getDeclaredConstructor().newInstance();
                routes.register(backend);
            } catch (ClassNotFoundException ignored) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        backend.server.start();
        log("listening on " + backend.url());
        return backend;
    }

    /** Starts the server and sets the system property, so the app in this JVM calls it. */
    public static Backend startForApp() throws IOException {
        Backend backend = start(0);
        System.setProperty(PROPERTY, backend.url());
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("-D" + PROPERTY + "=" + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Shared in-memory state of a part, created on first use, e.g. state("chat.groups", HashMap::new). */
    @SuppressWarnings("unchecked")
    public <T> T state(String key, Supplier<T> init) {
        return (T) state.computeIfAbsent(key, k -> init.get());
    }

    // ---- registration: a pattern is the service's relative path, e.g. "wd/shop/front/item/desc/{id}" ----

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    public void put(String pattern, Handler handler) {
        route("PUT", pattern, handler);
    }

    public void delete(String pattern, Handler handler) {
        route("DELETE", pattern, handler);
    }

    public synchronized void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, segments(pattern), handler));
    }

    /**
     * Puts wrap.apply(old) in place of the handler old of the route registered for the method and pattern, so a
     * test can change one endpoint's answer and still ask the original, e.g. replace("GET", "news/stock",
     * old -> req -> trimmed(old.handle(req))). Throws IllegalArgumentException when no such route is registered.
     */
    public synchronized void replace(String method, String pattern, UnaryOperator<Handler> wrap) {
        String[] segments = segments(pattern);
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            if (route.method.equals(method) && Arrays.equals(route.segments, segments)) {
                routes.set(i, new Route(method, segments, wrap.apply(route.handler)));
                return;
            }
        }
        throw new IllegalArgumentException("no route " + method + " " + pattern);
    }

    /** The segments of a pattern: the query and leading slashes dropped. */
    private static String[] segments(String pattern) {
        int q = pattern.indexOf('?');
        String path = q < 0 ? pattern : pattern.substring(0, q);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path.split("/");
    }

    // ---- answers in the app's shapes ----

    public static long now() {
        return System.currentTimeMillis();
    }

    /** {"result":"200","timestamp":..,"data":data} (ResponseStatus family). */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = status("200", null);
        map.put("data", data);
        return map;
    }

    /** {"result":"200","timestamp":..,"item":item} (ResponseStatus family answering in item). */
    public static Map<String, Object> okItem(Object item) {
        Map<String, Object> map = status("200", null);
        map.put("item", item);
        return map;
    }

    /** {"item":item} (REST family, success is HTTP 2xx). */
    public static Map<String, Object> item(Object item) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("item", item);
        return map;
    }

    /** {"totalItems":n,"items":[..]} (REST family lists). */
    public static Map<String, Object> items(List<?> items) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("totalItems", items.size());
        map.put("items", items);
        return map;
    }

    public static Map<String, Object> status(String result, String error) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        map.put("timestamp", now());
        if (error != null) {
            map.put("error", error);
        }
        return map;
    }

    /** An answer with its own HTTP status. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown by a handler: HTTP status and a body {"result":code,"error":message}. */
    public static final class Fail extends RuntimeException {
        final int status;
        final String result;

        public Fail(int status, String result, String message) {
            super(message);
            this.status = status;
            this.result = result;
        }

        /** A refusal in the ResponseStatus shape: HTTP 200, result code, e.g. new Fail("610", "…"). */
        public Fail(String result, String message) {
            this(200, result, message);
        }
    }

    /** One request, with the route's path parameters. */
    public static final class Req {
        public final String method;
        public final String path;
        public final String body;
        /** the body's bytes (a multipart upload keeps its binary parts here) */
        public final byte[] raw;
        private final HttpExchange exchange;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> query = new HashMap<>();
        private final Backend backend;

        Req(Backend backend, HttpExchange exchange, byte[] raw) {
            this.backend = backend;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
        }

        /** A {name} of the route's pattern. */
        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public int queryInt(String name, int orElse) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? orElse : Integer.parseInt(value);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The JSON body as an object ({} when empty). */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = new JsonParser().parse(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body == null || body.isEmpty() ? "{}" : body, type);
        }

        /** A value of the JSON body, or of the query, as text; null when absent. */
        public String value(String name) {
            JsonObject json = json();
            if (json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query(name);
        }

        /** The user of the raw token in Authorization, or null. */
        public Accounts.User userOrNull() {
            return backend.accounts.byToken(header("Authorization"));
        }

        /** The logged-in user; without one the request fails with HTTP 401. */
        public Accounts.User user() {
            Accounts.User user = userOrNull();
            if (user == null) {
                throw new Fail(401, "401", "未登录");
            }
            return user;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }

        /** Matches the segments from..end of the path; fills the {params}. */
        boolean matches(String[] path, int from, Map<String, String> params) {
            if (path.length - from != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                String p = path[from + i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), p);
                } else if (!s.equals(p)) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    /**
     * Routes on the path relative to the service's base URL: the base paths (/stock/api/, /wd/forum/, …) are
     * stripped by trying the longest tail of the path first, so "wd/shop/x" wins over a route "x".
     */
    private Route find(Req req) {
        String p = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        String[] path = p.split("/");
        boolean pathKnown = false;
        synchronized (this) {
            for (int from = 0; from < path.length; from++) {
                Route best = null;
                Map<String, String> bestParams = null;
                for (Route route : routes) {
                    Map<String, String> params = new HashMap<>();
                    if (route.matches(path, from, params)) {
                        pathKnown = true;
                        // at the same tail a route with fewer {params} wins: "kline/detail" over "kline/{path}"
                        if (route.method.equals(req.method) && (best == null || params.size() < bestParams.size())) {
                            best = route;
                            bestParams = params;
                        }
                    }
                }
                if (best != null) {
                    req.params.putAll(bestParams);
                    return best;
                }
            }
        }
        throw pathKnown ? new Fail(405, "405", "method not allowed") : new Fail(404, "404", "no such endpoint");
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        Object body;
        try {
            Req req = new Req(this, exchange, read(exchange.getRequestBody()));
            try {
                Object answer = find(req).handler.handle(req);
                if (answer instanceof Reply) {
                    status = ((Reply) answer).status;
                    body = ((Reply) answer).body;
                } else {
                    status = 200;
                    body = answer;
                }
            } catch (Fail fail) {
                status = fail.status;
                body = status(fail.result, fail.getMessage());
            }
            log(req.method + " " + exchange.getRequestURI() + " -> " + status);
        } catch (Exception e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            status = 500;
            body = status("500", String.valueOf(e));
        }
        byte[] bytes = body == null ? new byte[0]
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
