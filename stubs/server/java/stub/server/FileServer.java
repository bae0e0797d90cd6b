package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * STAND-IN SERVER: the file server of attachments, plain HTTP on loopback (the JDK's HttpServer).
 * POST /{name} stores the body and answers the file's URL, /files/{id}/{name}; GET of that URL
 * gives the bytes back (a "thumbnail=WxH" query gives an image scaled to fit, other files whole).
 * While tokens are required, the URLs it answers carry "needToken=true" and a GET of them needs a
 * "token" issued by {@link #issueToken} and not yet reported used.
 */
public class FileServer {

    private final HttpServer http;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * Files that are downloaded only with a token.
     */
    private final Set<String> secured = ConcurrentHashMap.newKeySet();

    /**
     * Valid tokens, each with the id of the file it was issued for.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final AtomicLong nextId = new AtomicLong(1);

    private volatile boolean tokenRequired;

    public FileServer(StandInServer server, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-files");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        http.start();
        new DownloadTokenCommands(server, this);
    }

    /**
     * "http://host:port", the value of the library's SDKOptions.fileServerUrl.
     */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /**
     * Whether files uploaded from now on are downloaded only with a token.
     */
    public void setTokenRequired(boolean tokenRequired) {
        this.tokenRequired = tokenRequired;
    }

    /**
     * A new token for the file of the URL; null when the URL names no stored file.
     */
    String issueToken(String url) {
        String id = fileId(url.replaceFirst("^https?://[^/]*", "").split("\\?", 2)[0]);
        if (id == null || !files.containsKey(id)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        return token;
    }

    /**
     * A reported token is used up.
     */
    void reportToken(String token) {
        tokens.remove(token);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if ("POST".equals(exchange.getRequestMethod()) || "PUT".equals(exchange.getRequestMethod())) {
                upload(exchange, URLDecoder.decode(path.substring(1), "UTF-8"));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                download(exchange, fileId(path), query(exchange.getRequestURI().getRawQuery()));
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private void upload(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        String id = String.valueOf(nextId.getAndIncrement());
        files.put(id, bytes);
        String url = getBaseUrl() + "/files/" + id + "/" + (name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (tokenRequired) {
            secured.add(id);
            url += "?needToken=true";
        }
        send(exchange, 200, url.getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
        byte[] bytes = id == null ? null : files.get(id);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (secured.contains(id)) {
            String token = query.get("token");
            if (token == null || !id.equals(tokens.get(token))) {
                exchange.sendResponseHeaders(403, -1);
                return;
            }
        }
        String thumbnail = query.get("thumbnail");
        send(exchange, 200, thumbnail == null ? bytes : thumbnail(bytes, thumbnail));
    }

    /**
     * The image scaled to fit "WxH", as PNG; other bytes (not an image) whole.
     */
    private static byte[] thumbnail(byte[] bytes, String size) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        String[] parts = size.split("x");
        if (image == null || parts.length != 2) {
            return bytes;
        }
        double scale = Math.min(1.0, Math.min(Double.parseDouble(parts[0]) / image.getWidth(), Double.parseDouble(parts[1]) / image.getHeight()));
        int width = Math.max(1, (int) (image.getWidth() * scale));
        int height = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", out);
        return out.toByteArray();
    }

    /**
     * The id in "/files/{id}/{name}"; null for another path.
     */
    private static String fileId(String path) {
        String[] parts = path.split("/");
        return parts.length >= 3 && "files".equals(parts[1]) ? parts[2] : null;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        // 0 would mean a chunked body to HttpServer, -1 none
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
