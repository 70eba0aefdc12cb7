package com.spring.spark.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.spring.spark.constant.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * In-process stand-in for the app's backend (com.sun.net.httpserver + Gson) on 127.0.0.1 and an
 * ephemeral port. POST /&lt;method&gt; with a JSON body, or GET /&lt;path&gt;?query, goes to the handler
 * registered with {@link #on}; the handler's return value is the JSON reply. GET *.png / *.jpg
 * answers a generated placeholder image, GET qr/&lt;memberId&gt;.png the member's QR code.
 * Endpoint groups live in their own classes with a {@code static void register(StubServer s)}.
 */
public class StubServer {

    /** Gets the request body (GET: the query parameters) and returns the reply object. */
    public interface Handler {
        Object handle(JsonObject body);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** "http://127.0.0.1:&lt;port&gt;/" */
    public final String baseUrl;
    public Db db = Db.load();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                inFlight.incrementAndGet();
                try {
                    serve(ex);
                } finally {
                    inFlight.decrementAndGet();
                }
            }
        });
    }

    /** Starts the server and points Constant.BASE_URL and WX_API_URL at it. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            AccountApi.register(s);
            CmsApi.register(s);
            ThirdPartyApi.register(s);
            GoodsApi.register(s);
            MerchantApi.register(s);
            CartApi.register(s);
            OrderApi.register(s);
            MineApi.register(s);
            PayApi.register(s);
            s.http.start();
            Constant.BASE_URL = Constant.WX_API_URL = s.baseUrl;
            System.out.println("[stub] listening on " + s.baseUrl);
            return s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed state. */
    public synchronized void reset() {
        db = Db.load();
    }

    /** The last SMS code sent to this phone, or null. */
    /** True while a request is being answered (tests wait for the replies to arrive). */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    public synchronized String lastCode(String phone) {
        return db.smsCodes.get(phone);
    }

    /** Routes POST /method (and GET /method?query) to h. */
    public void on(String method, Handler h) {
        routes.put(method, h);
    }

    /** An absolute URL for a relative image path (absolute ones and empty ones unchanged). */
    public String abs(String path) {
        if (empty(path) || path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + path;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(1);
        String query = ex.getRequestURI().getRawQuery();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = method + " /" + path + (query == null ? "" : "?" + query) + " " + text;
        System.out.println("[stub] " + (line.length() > 300 ? line.substring(0, 300) + "…" : line));
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        Handler h = routes.get(path);
        try {
            if (method.equals("GET") && (path.endsWith(".png") || path.endsWith(".jpg"))) {
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                BufferedImage img = path.startsWith("qr/") ? qr(path.substring(3, path.length() - 4)) : placeholder(path);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (img == null) status = 404;
                else ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", bytes);
                out = bytes.toByteArray();
            } else if (h == null) {
                status = 404;
                out = "{\"state\":0,\"message\":\"no such method\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                JsonElement parsed = text.trim().isEmpty() ? null : new JsonParser().parse(text);
                JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                if (query != null) {
                    for (String kv : query.split("&")) {
                        int i = kv.indexOf('=');
                        String k = i < 0 ? kv : kv.substring(0, i);
                        String v = i < 0 ? "" : kv.substring(i + 1);
                        body.addProperty(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                    }
                }
                Object reply;
                synchronized (this) {
                    reply = h.handle(body);
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"state\":0,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A 64x64 image of one colour derived from the path. */
    private static BufferedImage placeholder(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        return img;
    }

    /** The QR code of a member's ercode text, or null for an unknown member. */
    private synchronized BufferedImage qr(String memberId) {
        Db.Member m = db.member(memberId);
        if (m == null) return null;
        try {
            BitMatrix bits = new QRCodeWriter().encode(m.ercode, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++)
                for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xffffff);
            return img;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- helpers for handlers ----

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A String field, or null when missing or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A String field, or def when missing, null or "". */
    public static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return empty(s) ? def : s;
    }

    /** An array field (e.g. a nested goodsList), empty when missing or null. */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    /** Sets state and message on an entity (by its setState/setMessage) and returns it. */
    public static <T> T reply(T entity, int state, String message) {
        try {
            entity.getClass().getMethod("setState", int.class).invoke(entity, state);
            entity.getClass().getMethod("setMessage", String.class).invoke(entity, message);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The page of all that pageIndex (default 1) and pageSize (default 10) select. */
    public static <T> List<T> page(List<T> all, JsonObject body) {
        int index = Integer.parseInt(str(body, "pageIndex", "1"));
        int size = Integer.parseInt(str(body, "pageSize", "10"));
        int from = Math.min((index - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }
}
