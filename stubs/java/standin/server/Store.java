// Stands in for the app's server: its in-memory state (users, devices, codes, logs, bills, files), seeded from /standin/seed.json.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long TTL = 5 * 60_000L;                 // SMS codes and share captchas: 5 minutes

    record Code(String value, long expires) {}

    final List<JSONObject> users, devices, logs, bills;
    final List<JSONObject> orders = new ArrayList<>(), feedback = new ArrayList<>();
    final JSONArray faq, usage;
    JSONObject version;
    final Map<String, String> tokens = new HashMap<>();     // token -> enduser_id
    final Map<String, Code> codes = new HashMap<>();        // "phone#type" -> SMS code
    final Map<String, Code> captchas = new HashMap<>();     // device_id -> share captcha
    final Map<String, byte[]> files = new HashMap<>();      // stored uploads by name
    final Map<String, Integer> energy = new HashMap<>();    // "device#line#yyyy-MM-dd" -> reported 0.1 kWh
    final Random random = new SecureRandom();
    private int serial;

    Store() {
        JSONObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IllegalStateException("/standin/seed.json not on the class path");
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = list(seed, "users");
        devices = list(seed, "devices");
        logs = list(seed, "logs");
        bills = list(seed, "bills");
        faq = seed.getJSONArray("faq");
        usage = seed.containsKey("usage") ? seed.getJSONArray("usage") : new JSONArray();
        version = seed.getJSONObject("version");
        for (JSONObject u : users) u.put("iot_secret", hex(16));
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    // ---- users, tokens and codes ----

    JSONObject userById(String id) {
        for (JSONObject u : users) if (u.getString("enduser_id").equals(id)) return u;
        return null;
    }

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users) if (u.getString("cellphone").equals(phone)) return u;
        return null;
    }

    String issueToken(JSONObject u) {
        String token = hex(16);
        tokens.put(token, u.getString("enduser_id"));
        return token;
    }

    String newCode(Map<String, Code> map, String key) {
        String value = String.format("%06d", random.nextInt(1_000_000));
        map.put(key, new Code(value, System.currentTimeMillis() + TTL));
        return value;
    }

    /** Checks a code: 10003 wrong, 10004 expired; a right code is used up when asked. */
    void checkCode(Map<String, Code> map, String key, String value, boolean useUp) {
        Code c = map.get(key);
        if (c == null || !c.value().equals(value)) throw new ApiError(10003, "验证码错误");
        if (System.currentTimeMillis() > c.expires()) throw new ApiError(10004, "验证码已过期");
        if (useUp) map.remove(key);
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    // ---- devices ----

    JSONObject device(String id) {
        for (JSONObject d : devices) if (d.getString("device_id").equals(id)) return d;
        throw new ApiError(10200, "设备不存在");
    }

    /** 1 owner, 2 shared user, 0 none. */
    static int role(JSONObject d, String uid) {
        if (uid.equals(d.getString("owner"))) return 1;
        JSONArray shared = d.getJSONArray("shared");
        return shared != null && shared.contains(uid) ? 2 : 0;
    }

    /** A device the user is bound to (10200 otherwise). */
    JSONObject myDevice(JSONObject user, String id) {
        JSONObject d = device(id);
        if (role(d, user.getString("enduser_id")) == 0) throw new ApiError(10200, "不是您的设备");
        return d;
    }

    static JSONArray lines(JSONObject d) {
        JSONArray lines = d.getJSONArray("lines");
        if (lines == null) d.put("lines", lines = new JSONArray());
        return lines;
    }

    static JSONObject line(JSONObject d, int line) {
        for (Object o : lines(d)) if (((JSONObject) o).getIntValue("line") == line) return (JSONObject) o;
        return null;
    }

    /** A line's alias, the default "线路N", or the device alias for line 0. */
    static String lineName(JSONObject d, int line) {
        if (line == 0) return d.getString("device_alias");
        JSONObject l = line(d, line);
        String alias = l == null ? null : l.getString("line_alias");
        return alias == null || alias.isEmpty() ? "线路" + line : alias;
    }

    // ---- energy use ----

    /** 0.1 kWh used on one day by a line (0 = the whole device): seeded daily use plus what the device reported. */
    int usage(JSONObject d, int line, LocalDate day) {
        String id = d.getString("device_id");
        LocalDate since = LocalDate.parse(d.getString("created_at").substring(0, 10));
        int sum = 0;
        for (Object o : usage) {
            JSONObject u = (JSONObject) o;
            if (!id.equals(u.getString("device_id")) || line != 0 && u.getIntValue("line") != line) continue;
            if (day.isBefore(since) || !day.isBefore(LocalDate.now())) continue;
            int min = u.getIntValue("min"), span = u.getIntValue("max") - min + 1;
            sum += min + new Random((id + "#" + u.getIntValue("line") + "#" + day).hashCode()).nextInt(span);
        }
        for (Map.Entry<String, Integer> e : energy.entrySet()) {
            String[] k = e.getKey().split("#");
            if (k[0].equals(id) && (line == 0 || Integer.parseInt(k[1]) == line) && k[2].equals(day.toString())) sum += e.getValue();
        }
        return sum;
    }

    // ---- files ----

    /** Keeps an upload and gives its name under files/. */
    String storeFile(String prefix, String fileName, byte[] data) {
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = prefix + "-" + (++serial) + ext;
        files.put(name, data);
        return name;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
