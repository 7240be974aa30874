// Stands in for the app's server (a server that commands machines): a small HTTP server on loopback with in-memory state.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** One endpoint: gives the reply's data, or throws ApiError. */
    interface Handler {
        Object handle(Req r);
    }

    private static volatile StandInServer current;

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-server");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(int port) throws IOException {
        new AccountApi(store).install(routes);
        new DeviceApi(store).install(routes);
        new MeterApi(store).install(routes);
        new LogApi(store).install(routes);
        new HomeApi(store).install(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        // the dispatcher thread takes its daemon flag from the thread that starts it
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server on loopback (0 = any free port); a server already running on that port is reused. */
    public static synchronized StandInServer start(int port) {
        if (current != null) {
            if (port == 0 || current.port() == port) return current;
            current.stop();
        }
        try {
            current = new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return current;
    }

    public static StandInServer current() {
        return current;
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StandInServer.class) {
            if (current == this) current = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS code last sent to a phone for a type (1 register/forgot password, 2 change phone), or null. */
    public String lastCode(String phone, int type) {
        synchronized (store) {
            Store.Code c = store.codes.get(phone + "#" + type);
            return c == null ? null : c.value();
        }
    }

    /** Changes what getVersion answers. */
    public void setVersion(String newVersion, String downloadUrl) {
        synchronized (store) {
            store.version = new JSONObject().fluentPut("new_version", newVersion).fluentPut("download_url", downloadUrl);
        }
    }

    /** Lets the time of a device's share captcha run out now. */
    public void expireCaptcha(String deviceId) {
        synchronized (store) {
            Store.Code c = store.captchas.get(deviceId);
            if (c != null) store.captchas.put(deviceId, new Store.Code(c.value(), System.currentTimeMillis() - 1));
        }
    }

    /** The feedback received so far (content, and pic: the picture's URL when one came with it). */
    public List<JSONObject> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring(6));
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), data);
                return;
            }
            JSONObject meta = new JSONObject(true);
            Object data;
            try {
                Req r = Req.parse(ex, store);
                Handler h = routes.get(path);
                if (h == null) throw new ApiError(40000, "没有这个接口: " + path);
                synchronized (store) {
                    data = h.handle(r);
                }
                meta.fluentPut("code", 0).fluentPut("message", "ok");
            } catch (ApiError e) {
                meta.fluentPut("code", e.code).fluentPut("message", e.getMessage());
                data = null;
            } catch (RuntimeException e) {
                meta.fluentPut("code", 40000).fluentPut("message", String.valueOf(e));
                data = null;
            }
            JSONObject reply = new JSONObject(true).fluentPut("meta", meta).fluentPut("data", data == null ? new JSONObject() : data);
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }
}
