// Stand-in for the garleno ad server (not reachable): a JDK HttpServer on 127.0.0.1 that answers ad
// requests and asset downloads from the data file ads.json and keeps the bodies the SDK posts.
package com.garleno.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class AdServer {

    public static final Path DATA = Path.of("stubs/com/garleno/server/ads.json");

    private final HttpServer server;
    private final JsonObject data;
    private final List<String> posts = new ArrayList<>();

    /**
     * Starts on a free port. POST /ads?token=&type=&placement= answers the placement's entry, else
     * the type's (401 without a token); GET /assets/NAME serves the listed assets (404 otherwise);
     * the bodies posted to /apps and /events are kept.
     */
    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        data = JsonParser.parseString(Files.readString(DATA).replace("${server}", url())).getAsJsonObject();
        server.createContext("/ads", this::ads);
        server.createContext("/assets/", this::asset);
        server.createContext("/apps", this::keep);
        server.createContext("/events", this::keep);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bodies posted to the path, in order. */
    public synchronized List<String> posts(String path) {
        List<String> found = new ArrayList<>();
        for (String post : posts) {
            if (post.startsWith(path + " ")) {
                found.add(post.substring(path.length() + 1));
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private void ads(HttpExchange exchange) throws IOException {
        String token = query(exchange, "token");
        if (token == null || token.isEmpty()) {
            answer(exchange, 401, "no token");
            return;
        }
        JsonObject ads = data.getAsJsonObject("ads");
        String placement = query(exchange, "placement");
        answer(exchange, 200, (ads.has(placement) ? ads.get(placement) : ads.get(query(exchange, "type"))).toString());
    }

    private void asset(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/assets/".length());
        for (var asset : data.getAsJsonArray("assets")) {
            if (asset.getAsString().equals(name)) {
                answer(exchange, 200, "asset " + name);
                return;
            }
        }
        answer(exchange, 404, "not found");
    }

    private void keep(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            posts.add(exchange.getRequestURI().getPath() + " " + body);
        }
        answer(exchange, 200, "{}");
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query != null ? query.split("&") : new String[0]) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
