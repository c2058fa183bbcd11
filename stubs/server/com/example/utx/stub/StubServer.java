/*
 * Stand-in for the app's PHP backend (and the few other web hosts the code names).
 * A small in-memory HTTP server on 127.0.0.1; the app reaches it through the JVM proxy setting
 * (http.proxyHost/http.proxyPort), so every host the code names arrives here with its full URL.
 * Paths /Home/X and /index.php/Home/X are the same route; controller and action match case-insensitively.
 * Each area registers its endpoints in its own *Routes class (see start()).
 */
package com.example.utx.stub;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request is logged in requests before routing, whether or not a route matches, so tests can
 * inspect it through requestsTo. Query and body fields merge into one ordered map, and a body
 * field replaces a query field of the same name. An unregistered route answers 404 with "no route"
 * plus the key, and an endpoint that throws answers 500 with the exception text. Routes should be
 * registered before the server starts, because the route map is a plain HashMap read from server
 * threads.
 */
public class StubServer {

    /** One endpoint: the form fields as sent (blank names kept), the reply body exactly as the app expects it. */
    public interface Endpoint {
        String handle(Map<String, String> form) throws Exception;
    }

    /** A request as it arrived, for tests. */
    public static class Request {
        public final String route;
        public final Map<String, String> form;

        Request(String route, Map<String, String> form) {
            this.route = route;
            this.form = form;
        }
    }

    public final Store store = new Store();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, Endpoint> routes = new HashMap<>();
    private HttpServer http;

    /** Starts on a free port and points the JVM's HTTP proxy at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        AccountRoutes.register(server);
        MainRoutes.register(server);
        EventActionRoutes.register(server);
        AlarmRoutes.register(server);
        MapRoutes.register(server);
        OtherRoutes.register(server);
        DownRoutes.register(server);
        FriendRoutes.register(server);
        SettingRoutes.register(server);
        server.listen();
        return server;
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(normalize(path), endpoint);
    }

    /** The endpoint registered for a path, or null (lets a later area extend an earlier one's route). */
    public Endpoint endpoint(String path) {
        return routes.get(normalize(path));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The requests that reached one route, oldest first. */
    public List<Request> requestsTo(String path) {
        String key = normalize(path);
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.route.equals(key)) found.add(r);
            }
        }
        return found;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** "/index.php/Home/Main//utxmain " and "main/utxmain" give the same key. */
    static String normalize(String path) {
        String p = path.trim().toLowerCase().replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("index.php/")) p = p.substring("index.php/".length());
        while (p.startsWith("home/")) p = p.substring("home/".length());
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String route = normalize(URLDecoder.decode(rawPath, "UTF-8"));
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        parseForm(readAll(exchange.getRequestBody()), form);
        requests.add(new Request(route, form));
        Endpoint endpoint = routes.get(route);
        int status = 200;
        String body;
        if (endpoint == null) {
            status = 404;
            body = "no route " + route;
        } else {
            try {
                body = endpoint.handle(form);
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e);
            }
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    /** application/x-www-form-urlencoded; a pair "=value" is kept under the blank name "". */
    private static void parseForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
