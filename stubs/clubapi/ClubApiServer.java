// Stands in for the club's backend API (GET/POST /scripts/api/api.php?req=...), which cannot be
// had here: a small HTTP server on loopback answering from stubs/clubapi/club-data.json and from
// what users do while it runs (see ClubApi). Only the JDK and Gson.
package clubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves /scripts/api/api.php (by the req parameter), /img/NAME.png (a small generated picture),
 * /web/PAGE (plain pages for the legal and club links), /upload/NAME (uploaded photos) and
 * /radio/NAME.wav (a generated ten-second tone, the radio's stream on this machine).
 * Start: {@code ClubApiServer.start(0)} in-process, or main with the port as first argument.
 */
public class ClubApiServer {

    /** System property naming the data file; default stubs/clubapi/club-data.json. */
    public static final String DATA_PROPERTY = "clubapi.data";

    private static HttpServer server;
    private static ExecutorService executor;
    private static ClubApi api;
    private static String baseUrl;

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("Club API replacement at " + start(port));
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns its address. */
    public static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            String path = System.getProperty(DATA_PROPERTY, "stubs/clubapi/club-data.json");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            api = new ClubApi(path);
            server.createContext("/", ClubApiServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "clubapi");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            return baseUrl;
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("Club API replacement could not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        baseUrl = null;
    }

    /** The running server's address, e.g. http://127.0.0.1:8080, or null. */
    public static synchronized String url() {
        return baseUrl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/scripts/api/api.php")) {
                Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
                Map<String, byte[]> parts = new HashMap<>();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    parseMultipart(body, type, params, parts);
                } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                }
                String json = api.handle(params.getOrDefault("req", ""), params, parts);
                if (json == null) {
                    send(ex, 404, "application/json", "{\"error\":\"unknown req\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    json = json.replace("\"@/", "\"" + baseUrl + "/");
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/upload/") && api.upload(path.substring(8)) != null) {
                send(ex, 200, "image/jpeg", api.upload(path.substring(8)));
            } else if (path.startsWith("/radio/")) {
                send(ex, 200, "audio/wav", wav());
            } else if (path.startsWith("/web/")) {
                String html = api.page(path.substring(5)).replace("\"@/", "\"" + baseUrl + "/");
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** Files go to parts by their part name; plain fields also to params. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> parts) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (text.startsWith("--", start)) break;
            int next = text.indexOf(boundary, start);
            if (next < 0) break;
            String part = text.substring(start + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = headerValue(headers, "name");
                if (name != null) {
                    parts.put(name, data);
                    if (headerValue(headers, "filename") == null) params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** Ten seconds of a 440 Hz tone: 8 kHz mono 16-bit PCM in a WAV file. */
    private static byte[] wav() {
        int rate = 8000, samples = rate * 10;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int k = 0; k < samples; k++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * k / rate)));
        return b.array();
    }

    private static final Map<String, byte[]> PNGS = new HashMap<>();

    /** A 32x32 PNG in a colour taken from its name, with a lighter band across the middle. */
    private static synchronized byte[] png(String name) throws IOException {
        byte[] cached = PNGS.get(name);
        if (cached != null) return cached;
        int h = name.hashCode();
        int[] rgb = {64 + (h & 127), 64 + ((h >> 8) & 127), 64 + ((h >> 16) & 127)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 32; y++) {
            raw.write(0);
            for (int x = 0; x < 32; x++) for (int c : rgb) raw.write(y >= 12 && y < 20 ? c + 64 : c);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        PNGS.put(name, out.toByteArray());
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
