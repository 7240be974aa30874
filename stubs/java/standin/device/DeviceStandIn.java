// Stand-in for the breakers, switches, collectors and meters behind the IoT cloud: applies the commands the app publishes and answers on the user's topics.
package standin.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeviceStandIn {
    private static DeviceStandIn instance;

    private final Map<String, BreakerDevice> breakers = new HashMap<>();
    private final Map<String, ThreePhaseSwitchDevice> switches = new HashMap<>();
    private final Map<String, Collector> collectors = new HashMap<>();
    /** 设备 id → 是否在线 */
    private final Map<String, Boolean> online = new HashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "device-standin");
        t.setDaemon(true);
        return t;
    });

    public static synchronized DeviceStandIn get() {
        if (instance == null) instance = new DeviceStandIn();
        return instance;
    }

    /** 重新按种子数据开始（每次运行或测试一套新设备） */
    public static synchronized void reset() {
        if (instance != null) instance.worker.shutdownNow();
        instance = null;
    }

    private DeviceStandIn() {
        JSONArray devices = loadSeed().getJSONArray("devices");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            JSONObject d = devices.getJSONObject(i);
            String id = d.getString("device_id");
            JSONObject product = d.getJSONObject("product");
            String productId = product == null ? "" : product.getString("product_id");
            int type = d.getIntValue("device_type");
            JSONObject parent = d.getJSONObject("parent");
            if (BreakerDevice.PRODUCT.equals(productId)) {
                breakers.put(id, new BreakerDevice(this, d));
            } else if (ThreePhaseSwitchDevice.PRODUCT.equals(productId)) {
                switches.put(id, new ThreePhaseSwitchDevice(this, d));
            } else if ((type == 2 || type == 3) && parent != null) {
                Collector c = collectors.computeIfAbsent(parent.getString("device_id"),
                        k -> new Collector(this, parent.getString("dsn")));
                c.add(d);
            } else {
                continue;
            }
            online.put(id, !Boolean.FALSE.equals(d.getBoolean("is_online")));
        }
        // 定时任务按分钟执行，用电量定期上报
        worker.scheduleAtFixedRate(this::tick, 20, 20, TimeUnit.SECONDS);
    }

    private static JSONObject loadSeed() {
        try (InputStream in = DeviceStandIn.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) return new JSONObject();
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /standin/seed.json", e);
        }
    }

    /** 云端收到 App 发布到 .../user/up 的命令 */
    public synchronized void onPublish(String topic, String payload) {
        if (topic == null || !topic.endsWith("/up")) return;
        JSONObject msg;
        try {
            msg = JSON.parseObject(payload);
        } catch (Exception e) {
            return;
        }
        if (msg == null || msg.getJSONObject("command") == null) return;
        String deviceId = msg.getString("deviceId");
        // 回复发到同一用户的 .../user/down 与 .../user/status
        String base = topic.substring(0, topic.length() - "up".length());
        if (breakers.containsKey(deviceId)) {
            if (isOnline(deviceId)) breakers.get(deviceId).handle(msg, base);
        } else if (switches.containsKey(deviceId)) {
            if (isOnline(deviceId)) switches.get(deviceId).handle(msg, base);
        } else if (collectors.containsKey(deviceId)) {
            collectors.get(deviceId).handle(msg, base);
        }
    }

    /** 设备上线/离线：推送 {"deviceName","action"} 到 /online，并告知替身服务器 */
    public synchronized void setOnline(String deviceId, boolean isOnline) {
        if (!online.containsKey(deviceId)) return;
        online.put(deviceId, isOnline);
        JSONObject m = new JSONObject();
        m.put("deviceName", deviceId);
        m.put("action", isOnline ? "online" : "offline");
        broadcast("/online", m);
        JSONObject body = new JSONObject();
        body.put("device_id", deviceId);
        body.put("online", isOnline ? 1 : 0);
        postServer("standin/online", body);
    }

    /** 三相开关的某路断路器与网关断开（报未知状态、不能分合闸）或恢复 */
    public synchronized void setLineOnline(String deviceId, int line, boolean isOnline) {
        if (switches.containsKey(deviceId)) switches.get(deviceId).setLinked(line, isOnline);
    }

    boolean isOnline(String deviceId) {
        return Boolean.TRUE.equals(online.get(deviceId));
    }

    private synchronized void tick() {
        long now = System.currentTimeMillis();
        for (BreakerDevice b : breakers.values()) {
            if (isOnline(b.id)) b.tick(now);
        }
        for (ThreePhaseSwitchDevice d : switches.values()) {
            if (isOnline(d.id)) d.tick(now);
        }
        for (Collector c : collectors.values()) c.tick(now);
    }

    void reply(String topic, JSONObject msg) {
        PersistentNet.getInstance().push(topic, msg.toJSONString());
    }

    /** 设备主动上报：发给所有订阅了该类主题的连接 */
    void broadcast(String suffix, JSONObject msg) {
        for (String topic : PersistentNet.getInstance().getSubscribedTopics()) {
            if (topic.endsWith(suffix)) reply(topic, msg);
        }
    }

    /** 记一条日志到替身服务器：type 为 alarm / fault / operation */
    void event(String deviceId, int line, String type, String msg) {
        JSONObject body = new JSONObject();
        body.put("device_id", deviceId);
        body.put("line", line);
        body.put("type", type);
        body.put("msg", msg);
        body.put("action_type", msg);
        postServer("standin/event", body);
    }

    /** 上报新增用电量（0.1kWh），服务器据此累计电量统计；返回已上报的电量 */
    int energy(String deviceId, int line, double kwh, int reported) {
        int total = (int) (kwh * 10);
        if (total > reported) {
            JSONObject body = new JSONObject();
            body.put("device_id", deviceId);
            body.put("line", line);
            body.put("energy", total - reported);
            postServer("standin/event", body);
        }
        return Math.max(reported, total);
    }

    /** 回复的信封：带回请求的 deviceId、enduserId、deviceType 与 reqid/reqId */
    static JSONObject envelope(JSONObject req, Object lineId) {
        JSONObject o = new JSONObject();
        o.put("deviceId", req.getString("deviceId"));
        o.put("enduserId", req.getString("enduserId"));
        o.put("deviceType", req.getIntValue("deviceType"));
        o.put("lineId", lineId);
        if (req.containsKey("reqid")) {
            o.put("reqid", req.getIntValue("reqid"));
        } else {
            o.put("reqId", req.getString("reqId"));
        }
        return o;
    }

    /** 单相协议 gatewayQuery 的回复值 */
    static JSONObject gateway(JSONObject info, int lineTotal, int totalEnergy) {
        JSONObject v = new JSONObject();
        v.put("version", info.getIntValue("version"));
        v.put("connectmode", info.getIntValue("connectmode"));
        v.put("connectstatus", info.getIntValue("connectstatus"));
        v.put("linetotal", lineTotal);
        v.put("totalEnergy", totalEnergy);
        return v;
    }

    static JSONObject status(String action, Object value) {
        JSONObject s = new JSONObject();
        s.put("action", action);
        if (value != null) s.put("value", value);
        return s;
    }

    /** 发给服务器不等结果；服务器没开时忽略 */
    private void postServer(String path, JSONObject body) {
        String base = System.getProperty("anxin.server", "http://127.0.0.1:8780/");
        String url = (base.endsWith("/") ? base : base + "/") + path;
        byte[] data = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        worker.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
                conn.getResponseCode();
            } catch (IOException ignored) {
                // 服务器未运行
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }
}
