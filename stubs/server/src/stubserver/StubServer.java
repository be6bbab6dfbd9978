package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's REST server and its Aliyun OSS storage (the real ones can't be had here).
 * It has no answers of its own: it says only what its data dir holds.
 * <ul>
 * <li>GET or POST of a path answers {@code <data dir>/<path>.json} when it exists, or the file
 * {@code <data dir>/<path>} itself (html, images, zips), or what a PUT stored under
 * {@code <data dir>/uploads/<path>} (a key with the storage's image-processing suffix,
 * {@code <key>@56w_0e_1c}, that is not stored answers the stored key before the "@": it does not
 * resize); else 404 with the app's error envelope
 * {@code {result, message, root, state, signature}}.</li>
 * <li>OSS (the SDK reaches it as its HTTP proxy, so the bucket is only in the Host header and all
 * buckets share uploads/): PUT stores the body under {@code <data dir>/uploads/<path>} (a key ending
 * in "/" is a folder), or with {@code x-oss-copy-source} copies that key's bytes (CopyObject);
 * DELETE removes a key (a folder key that still holds keys goes with the last of them); HEAD answers
 * as GET without the body (404 for a missing key); a multipart upload ({@code POST ?uploads}, {@code PUT ?partNumber&uploadId},
 * {@code POST ?uploadId}) keeps its parts under {@code <data dir>/parts/} and joins them there;
 * GET of "/" lists what uploads/ holds (ListObjects XML, {@code prefix} and {@code delimiter}).</li>
 * <li>Every request is printed on one line: method, path and its query or form parameters as they
 * arrive (the app may send them AES-encrypted).</li>
 * </ul>
 * Run: {@code java --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED stubs/server/src/stubserver/StubServer.java
 * PORT DATA_DIR} (binds 127.0.0.1).
 */
public class StubServer {

    private static final DateTimeFormatter ISO_8601 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final Path dataDir;
    /** Folder keys deleted while they still held keys: each goes when its last key does. */
    private final Set<Path> deletedFolders = new HashSet<>();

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
            Path upload = dataDir.resolve("uploads").resolve(relative);
            String uploadId = param(query, "uploadId");
            Path parts = uploadId == null ? null : dataDir.resolve("parts").resolve(String.valueOf(Long.parseLong(uploadId)));
            if ("PUT".equals(method) && parts != null) {
                Path part = parts.resolve(String.format("%05d", Integer.parseInt(param(query, "partNumber"))));
                Files.createDirectories(parts);
                Files.write(part, body);
                // Real OSS gives a part the MD5 of its bytes as its ETag; here the ETag is the
                // part's file name, such as "00003".
                header(exchange, "ETag", "\"" + part.getFileName() + "\"");
                send(exchange, 200, new byte[0], "text/plain");
                return;
            }
            if ("PUT".equals(method)) {
                String copySource = exchange.getRequestHeaders().getFirst("x-oss-copy-source");
                byte[] answer = new byte[0];
                if (path.endsWith("/")) {
                    Files.createDirectories(upload);
                    deletedFolders.remove(upload);
                } else if (copySource != null) {
                    // "/bucket/key", the key URL-encoded
                    String sourceKey = URLDecoder.decode(copySource.substring(copySource.indexOf('/', 1) + 1), "UTF-8");
                    Files.createDirectories(upload.getParent());
                    Files.copy(dataDir.resolve("uploads").resolve(sourceKey), upload, StandardCopyOption.REPLACE_EXISTING);
                    answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CopyObjectResult><ETag>\"" + Files.size(upload) + "\"</ETag><LastModified>"
                            + ISO_8601.format(Files.getLastModifiedTime(upload).toInstant()) + "</LastModified></CopyObjectResult>").getBytes(StandardCharsets.UTF_8);
                } else {
                    Files.createDirectories(upload.getParent());
                    Files.write(upload, body);
                }
                send(exchange, 200, answer, answer.length == 0 ? "text/plain" : "application/xml");
                return;
            }
            if ("DELETE".equals(method)) {
                if (Files.isDirectory(upload) && !isEmpty(upload)) {
                    deletedFolders.add(upload);
                } else if (Files.deleteIfExists(upload)) {
                    for (Path folder = upload.getParent(); deletedFolders.contains(folder) && isEmpty(folder); folder = folder.getParent()) {
                        Files.delete(folder);
                        deletedFolders.remove(folder);
                    }
                }
                send(exchange, 204, new byte[0], "text/plain");
                return;
            }
            if ("POST".equals(method) && param(query, "uploads") != null) {
                // Real OSS also returns Bucket and Key in this answer; here there is only the
                // UploadId, a System.nanoTime() value that later requests must send back as a
                // plain number.
                send(exchange, 200, ("<InitiateMultipartUploadResult><UploadId>" + System.nanoTime()
                        + "</UploadId></InitiateMultipartUploadResult>").getBytes(StandardCharsets.UTF_8), "application/xml");
                return;
            }
            if ("POST".equals(method) && parts != null) {
                Files.createDirectories(upload.getParent());
                // Real OSS joins only the parts listed in the request body and answers with
                // CompleteMultipartUploadResult XML. Here the body is ignored and every stored
                // part is joined in file-name order, padded to five digits so part 10 follows part
                // 2. The parts stay on disk, and the answer is empty.
                try (OutputStream out = Files.newOutputStream(upload); Stream<Path> list = Files.list(parts)) {
                    for (Path part : list.sorted().collect(Collectors.toList())) {
                        Files.copy(part, out);
                    }
                }
                send(exchange, 200, new byte[0], "text/plain");
                return;
            }
            if ("GET".equals(method) && relative.toString().isEmpty()) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                send(exchange, 200, list(host == null ? "" : host.split("\\.")[0], param(query, "prefix"), param(query, "delimiter")), "application/xml");
                return;
            }
            Path json = dataDir.resolve(relative + ".json");
            Path file = dataDir.resolve(relative);
            if (!Files.exists(upload) && relative.toString().contains("@")) {
                // the storage's image-processing suffix (key@56w_0e_1c): the stored key, not resized
                upload = dataDir.resolve("uploads").resolve(relative.toString().substring(0, relative.toString().lastIndexOf('@')));
            }
            if (path.endsWith("/") && Files.isDirectory(upload)) {
                send(exchange, 200, new byte[0], "text/plain");
            } else if (Files.isRegularFile(json)) {
                send(exchange, 200, Files.readAllBytes(json), "application/json;charset=utf-8");
            } else if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file), contentType(file));
            } else if (Files.isRegularFile(upload)) {
                // Real OSS uses the MD5 of a simply uploaded object as its ETag; here, as in
                // listings and copies, the ETag is the size in bytes.
                header(exchange, "ETag", "\"" + Files.size(upload) + "\"");
                send(exchange, 200, Files.readAllBytes(upload), contentType(upload));
            } else {
                // Real OSS answers a missing key with an XML NoSuchKey error; here every miss,
                // whether OSS or REST, gets the app's JSON envelope.
                send(exchange, 404, error("no data for " + path), "application/json;charset=utf-8");
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * OSS ListObjects over what uploads/ holds, sorted by key: folders are keys ending in "/"; with
     * a delimiter, keys below the prefix that hold it again are folded into CommonPrefixes.
     */
    private byte[] list(String bucket, String prefix, String delimiter) throws IOException {
        prefix = prefix == null ? "" : prefix;
        Path uploads = dataDir.resolve("uploads");
        TreeMap<String, Path> objects = new TreeMap<>();
        if (Files.isDirectory(uploads)) {
            try (Stream<Path> walk = Files.walk(uploads)) {
                walk.filter(p -> !p.equals(uploads)).forEach(p -> objects.put(
                        uploads.relativize(p).toString().replace(File.separatorChar, '/') + (Files.isDirectory(p) ? "/" : ""), p));
            }
        }
        StringBuilder contents = new StringBuilder();
        Set<String> prefixes = new TreeSet<>();
        for (Map.Entry<String, Path> object : objects.entrySet()) {
            String key = object.getKey();
            if (!key.startsWith(prefix)) {
                continue;
            }
            int cut = delimiter == null || delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            if (cut >= 0) {
                prefixes.add(key.substring(0, cut + delimiter.length()));
            } else {
                long size = Files.isDirectory(object.getValue()) ? 0 : Files.size(object.getValue());
                contents.append("<Contents><Key>").append(xml(key)).append("</Key><LastModified>")
                        .append(ISO_8601.format(Files.getLastModifiedTime(object.getValue()).toInstant()))
                        .append("</LastModified><ETag>\"").append(size).append("\"</ETag><Type>Normal</Type><Size>").append(size)
                        .append("</Size><StorageClass>Standard</StorageClass></Contents>");
            }
        }
        for (String common : prefixes) {
            contents.append("<CommonPrefixes><Prefix>").append(xml(common)).append("</Prefix></CommonPrefixes>");
        }
        // IsTruncated is always false, and marker and max-keys are ignored, so the whole list
        // comes at once. Real OSS returns at most max-keys keys per call, 100 unless asked
        // otherwise.
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>" + xml(bucket) + "</Name><Prefix>" + xml(prefix)
                + "</Prefix><Delimiter>" + xml(delimiter == null ? "" : delimiter) + "</Delimiter><IsTruncated>false</IsTruncated>"
                + contents + "</ListBucketResult>").getBytes(StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(Path folder) throws IOException {
        try (Stream<Path> list = Files.list(folder)) {
            return !list.findAny().isPresent();
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A query parameter, decoded; "" for one without a value, null for one not there. */
    private static String param(String query, String name) throws IOException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "";
            }
        }
        return null;
    }

    private static byte[] error(String message) {
        return ("{\"result\":\"error\",\"message\":\"" + message.replace("\"", "'")
                + "\",\"root\":null,\"state\":0,\"signature\":null}").getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(Path file) throws IOException {
        String type = Files.probeContentType(file);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The JDK server writes header names as "Content-type" and "Etag", but the OSS SDK looks some up
     * by their exact spelling (a multipart upload's last answer by "Content-Type"); where the JVM
     * opens com.sun.net.httpserver (--add-opens, as the pom's tests do) the name is kept as given.
     */
    @SuppressWarnings("unchecked")
    private static void header(HttpExchange exchange, String name, String value) {
        try {
            Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(exchange.getResponseHeaders())).put(name, Collections.singletonList(value));
        } catch (ReflectiveOperationException | RuntimeException e) {
            exchange.getResponseHeaders().set(name, value);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        header(exchange, "Content-Type", type);
        // HEAD: the GET answer's status and headers, without its body
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            header(exchange, "Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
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
