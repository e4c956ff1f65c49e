package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's server, which the app calls under many host names (shop.example,
 * grocery.example, service.example, agrimarket.example, ...). It is a small HTTP server on
 * 127.0.0.1 that keeps its data in memory, seeded from seed.json beside it, and answers each
 * endpoint from its input. It is built for the tests and the start only, never into the app.
 *
 * start() also points every http and https URL that the process opens at this server (same path
 * and query), so no URL in the app changes. An image path (.png, .jpg, .gif) answers the file
 * uploaded there, else a small PNG of one colour, so the app's image loaders show something.
 */
public final class Backend {

    /** One endpoint: the request's query and form fields in, the reply (turned into JSON) out. */
    public interface Endpoint {
        Object handle(Backend backend, Map<String, String> params);
    }

    private static final String PORT_PROPERTY = "backend.port";
    private static Backend running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    /** Settings such as min_shop and version, from the seed. */
    public final Map<String, Object> settings;
    /** Named tables of rows (category, material, area, ...), from the seed, then as the endpoints change them. */
    public final Map<String, List<Map<String, Object>>> tables;
    /** The images the app uploaded (base64 fields), by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastAnswered;

    private Backend() throws IOException {
        Map<String, Object> seed;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        }
        settings = new LinkedHashMap<>(asMap(seed.remove("settings")));
        tables = new LinkedHashMap<>();
        for (Map.Entry<String, Object> table : seed.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<?>) table.getValue()) {
                rows.add(new LinkedHashMap<>(asMap(row)));
            }
            tables.put(table.getKey(), rows);
        }
        Shop.install(this);
        Ledger.install(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts the server once and sends every http and https URL of this process to it. Each test
     * sandbox loads this class anew and has its own server: each call points the redirect back at it.
     */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
            redirectAll();
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(running.port()));
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Waits until no request is open and none has been answered for the given time. */
    public void awaitQuiet(long quietMillis) throws InterruptedException {
        while (open.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis) {
            Thread.sleep(10);
        }
    }

    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The rows of a table; an unknown table is created empty. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** Keeps an uploaded base64 image and answers its URL; an empty field answers "". */
    public String upload(String folder, String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        String path = "/uploads/" + folder + "/" + (files.size() + 1) + ".png";
        files.put(path, Base64.getMimeDecoder().decode(base64));
        return "http://shop.example" + path;
    }

    /** The reply every endpoint of the app's server starts with. */
    public static Map<String, Object> reply(boolean ok, String messages) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", ok ? "True" : "False");
        reply.put("messages", messages);
        return reply;
    }

    /**
     * The factory can be set once per process, and tests may load this class more than once: the
     * handler reads the port of the server started last. Its base URL is made before the factory
     * is set, so it keeps the default handler and the redirect does not call itself.
     */
    private static void redirectAll() throws IOException {
        final URL base = new URL("http://127.0.0.1/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null
                    : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new URL(base, "//127.0.0.1:" + System.getProperty(PORT_PROPERTY) + u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier load of this class; it reads the port property too
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.matches("(?i).+\\.(png|jpe?g|gif)")) {
            byte[] image = files.get(path);
            send(exchange, 200, "image/png", image != null ? image : solidPng(path.hashCode() & 0xffffff));
            return;
        }
        Endpoint endpoint = endpoints.get(name);
        int code = 200;
        Object reply;
        if (endpoint == null) {
            code = 404;
            reply = reply(false, "Unknown endpoint " + name);
        } else {
            synchronized (this) {
                reply = endpoint.handle(this, params);
            }
        }
        byte[] body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        send(exchange, code, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An 8 x 8 PNG of one RGB colour. */
    private static byte[] solidPng(int rgb) throws IOException {
        int size = 8;
        int row = 1 + 3 * size;
        byte[] pixels = new byte[size * row];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % row;
            pixels[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
            deflater.write(pixels);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }
}
