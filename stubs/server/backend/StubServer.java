// Stand-in for the app's backend (not to be had here): the HTTP server and its router; run it alone with main(port).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/** Stand-in for the app's backend (hosts .10:7775, .60:7775, .1:7775, .20:8088), routed by path. */
public class StubServer {
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer. */
    public static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        MaintainApi.register(this, store);
        AccountApi.register(this, store);
        ShopApi.register(this, store);
        OrderApi.register(this, store);
        TripApi.register(this, store);
        PayApi.register(this, store);
        InvoiceApi.register(this, store);
        ViolationApi.register(this, store);
        BusinessApi.register(this, store);
    }

    public void on(String path, Route r) {
        routes.put(norm(path), r);
    }

    static String norm(String path) {
        return path.trim().replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String raw = ex.getRequestURI().toString().split("\\?")[0].replace("%20", " ");
            String path = norm(raw.matches("(?i)https?://.*") ? raw.replaceFirst("(?i)https?://[^/]*", "") : raw);
            Route route = routes.get(path);
            Object out;
            synchronized (store) {
                store.expire();
                if (route != null) {
                    out = route.handle(new Req(ex));
                } else if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
                    out = new Raw(sniff(store.files.get(path.substring(7))), store.files.get(path.substring(7)));
                } else {
                    out = null;
                }
            }
            if (out == null) {
                status = 404;
                body = GSON.toJson(Json.fail("没有该接口: " + path)).getBytes(StandardCharsets.UTF_8);
            } else if (out instanceof Raw) {
                type = ((Raw) out).type;
                body = ((Raw) out).body;
            } else {
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = GSON.toJson(Json.fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 2 && b[0] == 'P' && b[1] == 'K') return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** A PNG of the text, with noise lines when noise is set (the captcha). */
    static byte[] png(String text, int w, int h, boolean noise) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        Random rnd = new Random();
        if (noise) {
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(rnd.nextInt(0xFFFFFF)));
                g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
            }
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h * 2 / 3));
        g.setColor(new Color(0x1E5AA8));
        int x = (w - g.getFontMetrics().stringWidth(text)) / 2;
        g.drawString(text, Math.max(2, x), h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port() + "/");
    }
}
