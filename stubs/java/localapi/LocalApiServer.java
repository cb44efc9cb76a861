// Stand-in for the app's content, profile, Alexa and live-video API servers (not the real
// services): a plain HTTP server on this machine that answers each GET or POST path with the JSON
// file of the same path under a data folder (".json" added), and 404 when there is none. Point
// the app at it with -Dvelvatix.api.baseUrl=http://127.0.0.1:<port>/ (see ApiHost).
package localapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LocalApiServer implements AutoCloseable {
    private final HttpServer server;

    public LocalApiServer(int port, Path dataFolder) throws IOException {
        Path root = dataFolder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1) + ".json").normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "{}".getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The port the server listens on (useful when started on port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Usage: LocalApiServer [port] [data folder]; defaults 8080 and stubs/localapi. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/localapi");
        LocalApiServer server = new LocalApiServer(port, data);
        System.out.println("Serving " + data.toAbsolutePath() + " on http://127.0.0.1:" + server.port() + "/");
    }
}
