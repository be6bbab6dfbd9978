package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's REST server and its Aliyun OSS storage (the real ones can't be had here).
 * It has no answers of its own: it says only what its data dir holds.
 * <ul>
 * <li>GET or POST of a path answers {@code <data dir>/<path>.json} when it exists, or the file
 * {@code <data dir>/<path>} itself (html, images, zips), or what a PUT stored under
 * {@code <data dir>/uploads/<path>}; else 404 with the app's error envelope
 * {@code {result, message, root, state, signature}}.</li>
 * <li>PUT (what the OSS SDK sends for an upload) stores the body under {@code <data dir>/uploads/<path>}.</li>
 * <li>Every request is printed on one line: method, path and its query or form parameters as they
 * arrive (the app may send them AES-encrypted).</li>
 * </ul>
 * Run: {@code java stubs/server/src/stubserver/StubServer.java PORT DATA_DIR} (binds 127.0.0.1).
 */
public class StubServer {

    private final HttpServer server;
    private final Path dataDir;

    public StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String params = query == null ? "" : URLDecoder.decode(query, "UTF-8");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params += (params.isEmpty() ? "" : "&") + URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8");
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                params += (params.isEmpty() ? "" : " ") + "[multipart " + body.length + " bytes]";
            }
            System.out.println(method + " " + path + (params.isEmpty() ? "" : " " + params));

            Path relative = Paths.get(path.replaceFirst("^/+", "")).normalize();
            if (relative.startsWith("..")) {
                send(exchange, 404, error("bad path"), "application/json");
                return;
            }
            if ("PUT".equals(method)) {
                Path target = dataDir.resolve("uploads").resolve(relative);
                Files.createDirectories(target.getParent());
                Files.write(target, body);
                send(exchange, 200, new byte[0], "text/plain");
                return;
            }
            Path json = dataDir.resolve(relative + ".json");
            Path file = dataDir.resolve(relative);
            Path upload = dataDir.resolve("uploads").resolve(relative);
            if (Files.isRegularFile(json)) {
                send(exchange, 200, Files.readAllBytes(json), "application/json;charset=utf-8");
            } else if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file), contentType(file));
            } else if (Files.isRegularFile(upload)) {
                send(exchange, 200, Files.readAllBytes(upload), contentType(upload));
            } else {
                send(exchange, 404, error("no data for " + path), "application/json;charset=utf-8");
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] error(String message) {
        return ("{\"result\":\"error\",\"message\":\"" + message.replace("\"", "'")
                + "\",\"root\":null,\"state\":0,\"signature\":null}").getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(Path file) throws IOException {
        String type = Files.probeContentType(file);
        return type != null ? type : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = new StubServer(port, dir).start();
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + " serving " + dir.toAbsolutePath());
    }
}
