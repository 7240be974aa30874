// Stand-in for a meter data collector (with its repeaters): relays HWDevComm frames to the electricity and water meters behind it.
package standin.device;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class Collector {
    private final DeviceStandIn hub;
    private final String dsn;
    private final Map<String, ElectricMeterDevice> meters = new HashMap<>();
    private final Map<String, WaterMeterDevice> waterMeters = new HashMap<>();

    Collector(DeviceStandIn hub, String dsn) {
        this.hub = hub;
        this.dsn = dsn;
    }

    void add(JSONObject d) {
        if (d.getIntValue("device_type") == 3) {
            waterMeters.put(d.getString("device_id"), new WaterMeterDevice(hub, d));
        } else {
            meters.put(d.getString("device_id"), new ElectricMeterDevice(hub, d));
        }
    }

    void tick(long now) {
        for (ElectricMeterDevice m : meters.values()) {
            if (hub.isOnline(m.id)) m.tick(now);
        }
    }

    /**
     * 采集器帧：C0 31 地址(6) 功能码 控制码 长度(2) 数据域 校验 D0，校验为 31 至数据域末尾各字节和的低字节。
     * 电表（deviceType 2）的数据域末尾是 68 开头的电表帧；水表（deviceType 3）的表号在第 18–23 字节。
     */
    void handle(JSONObject req, String base) {
        JSONObject cmd = req.getJSONObject("command");
        if (!"HWDevComm".equals(cmd.getString("action"))) return;
        byte[] f = bytes(cmd.getString("value"));
        int n = f == null ? 0 : f.length;
        if (n < 16 || (f[0] & 0xff) != 0xC0 || (f[n - 1] & 0xff) != 0xD0 || (f[1] & 0xff) != 0x31
                || sum(f, 1, n - 2) != (f[n - 2] & 0xff) || !hex(f, 2, 8).equalsIgnoreCase(dsn)) {
            return;
        }
        int type = req.getIntValue("deviceType");
        byte[] body = null;
        if (type == 2) {
            int start = -1;
            for (int i = 12; i + 7 < n - 2; i++) {
                if ((f[i] & 0xff) == 0x68 && (f[i + 7] & 0xff) == 0x68) {
                    start = i;
                    break;
                }
            }
            if (start < 0) return;
            byte[] addr = reverse(Arrays.copyOfRange(f, start + 1, start + 7));
            ElectricMeterDevice m = meters.get(hex(addr, 0, 6));
            if (m == null || !hub.isOnline(m.id)) return;
            byte[] answer = m.answer(Arrays.copyOfRange(f, start, n - 2));
            if (answer == null) return;
            // 沿用请求的采集器头，换上电表应答帧，长度按应答帧的增减调整
            body = concat(Arrays.copyOfRange(f, 1, start), answer);
            int len = ((f[10] & 0xff) << 8 | (f[11] & 0xff)) + answer.length - (n - 2 - start);
            body[9] = (byte) (len >> 8);
            body[10] = (byte) len;
        } else if (type == 3 && n >= 26) {
            WaterMeterDevice w = waterMeters.get(hex(f, 18, 24));
            if (w == null || !hub.isOnline(w.id)) return;
            byte[] data = w.answer(f[8] & 0xff, Arrays.copyOfRange(f, 24, n - 2));
            if (data == null) return;
            // 应答：31 采集器地址 功能码 00 长度 表号 表数据
            byte[] head = concat(Arrays.copyOfRange(f, 1, 10), new byte[]{(byte) ((6 + data.length) >> 8), (byte) (6 + data.length)});
            body = concat(concat(head, Arrays.copyOfRange(f, 18, 24)), data);
        }
        if (body == null) return;
        String frame = "C0" + hex(body, 0, body.length) + hex(new byte[]{(byte) sum(body, 0, body.length)}, 0, 1) + "D0";
        JSONObject o = DeviceStandIn.envelope(req, 0);
        JSONObject c = new JSONObject();
        c.put("action", "HWDevComm");
        c.put("value", frame);
        o.put("command", c);
        hub.reply(base + "down", o);
    }

    static byte[] bytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) return null;
        byte[] b = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        return b;
    }

    /** 大写十六进制文本，下标 [from, to) */
    static String hex(byte[] b, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) sb.append(String.format("%02X", b[i] & 0xff));
        return sb.toString();
    }

    static int sum(byte[] b, int from, int to) {
        int s = 0;
        for (int i = from; i < to; i++) s += b[i] & 0xff;
        return s & 0xff;
    }

    static byte[] reverse(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[b.length - 1 - i];
        return r;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** 低字节在前的 BCD，bytes 个字节 */
    static byte[] bcd(long value, int bytes) {
        byte[] r = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            long two = value % 100;
            r[i] = (byte) ((two / 10) << 4 | two % 10);
            value /= 100;
        }
        return r;
    }
}
