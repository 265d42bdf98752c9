// Stands in for the two servers the app reads, which can't be had here: the hosted config backend
// (1/classes/Config, the update check) and the feed server (/latest_cn/{page}, /latest_translated/{page}).
// It serves the JSON files under stubs/data (the request path plus ".json") and the catalogue file
// /scp_data.db (the user tab's catalogue download); any other path is 404.
// Start: java stubs/stubserver/StubServer.java [port] [dataDir]; then point the app at it with
// -Dscp.config.url=http://127.0.0.1:PORT/ -Dscp.feed.url=http://127.0.0.1:PORT
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class StubServer {
    private static final String PATHS = "/(1/classes/Config|latest_cn/\\d+|latest_translated/\\d+)";
    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Serves dataDir on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean catalogue = path.equals("/scp_data.db");
            File file = new File(dataDir, catalogue ? path : path + ".json");
            byte[] body = (catalogue || path.matches(PATHS)) && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", catalogue ? "application/octet-stream" : "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return new StubServer(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        StubServer server = start(port, dataDir);
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + " serving " + dataDir);
    }
}
