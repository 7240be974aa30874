// Stand-in for an electricity meter (single- or three-phase, DL/T645-style frames with the 0x33 offset) behind a collector.
package standin.device;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

class ElectricMeterDevice {
    private static final String THREE_ON_TABLE = "decfe2450402d6a25e62416be05014";
    private static final String THREE_AT_TABLE = "b6cdb13b6da93011c8c0bdd78856d3";

    final String id;
    private final DeviceStandIn hub;
    private final boolean three;
    private final String password;
    private final String operator;
    private final double loadA;
    private boolean relayOn = true;
    private double energyKwh;
    /** 已上报给服务器的电量（0.1kWh） */
    private int reported;
    private long since = System.currentTimeMillis();

    ElectricMeterDevice(DeviceStandIn hub, JSONObject d) {
        this.hub = hub;
        this.id = d.getString("device_id");
        JSONObject product = d.getJSONObject("product");
        String productId = product == null ? "" : product.getString("product_id");
        this.three = THREE_ON_TABLE.equals(productId) || THREE_AT_TABLE.equals(productId);
        this.password = d.getString("em_operator_pwd");
        this.operator = d.getString("em_operator_code");
        this.loadA = d.containsKey("load") ? d.getDoubleValue("load") : three ? 12.0 : 5.0;
        this.energyKwh = d.containsKey("reading") ? d.getDoubleValue("reading") : d.getIntValue("totalEnergy") * 0.1;
        this.reported = (int) (energyKwh * 10);
    }

    private void settle(long now) {
        double[] p = powers();
        energyKwh += (p[0] + p[1] + p[2]) * (now - since) / 3600000.0;
        since = now;
    }

    /** 上报新增电量 */
    void tick(long now) {
        settle(now);
        reported = hub.energy(id, 0, energyKwh, reported);
    }

    /** 各相电流 A（单相表只有 A 相），拉闸时为 0 */
    private double[] currents() {
        if (!relayOn) return new double[3];
        return three ? new double[]{loadA, loadA * 0.85, loadA * 0.7} : new double[]{loadA, 0, 0};
    }

    /** 各相有功功率 kW */
    private double[] powers() {
        double[] i = currents();
        return new double[]{0.22 * i[0] * 0.95, 0.22 * i[1] * 0.95, 0.22 * i[2] * 0.95};
    }

    /**
     * 电表帧：68 地址(6，低字节在前) 68 控制码 长度 数据(各字节加 0x33) 校验 16。
     * 11 读数据 → 91 应答（数据标识 + 低字节在前的 BCD 值）；1C 拉合闸 → 9C；出错 → D1/DC。
     */
    byte[] answer(byte[] frame) {
        int n = frame.length;
        if (n < 12 || (frame[n - 1] & 0xff) != 0x16 || Collector.sum(frame, 0, n - 2) != (frame[n - 2] & 0xff)) return null;
        byte[] data = new byte[n - 12];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (frame[10 + i] - 0x33);
        settle(System.currentTimeMillis());
        byte[] addr = Arrays.copyOfRange(frame, 1, 7);
        int code = frame[8] & 0xff;
        if (code == 0x11 && data.length >= 4) {
            byte[] value = read(Collector.hex(data, 0, 4).toLowerCase());
            return value == null ? frame(addr, 0xD1, new byte[]{0x02})
                    : frame(addr, 0x91, Collector.concat(Arrays.copyOf(data, 4), value));
        }
        // Only the password, the operator code and the first command byte are read here. A
        // DL/T645-2007 remote switching frame also carries a reserved byte and a six-byte expiry
        // time after the command byte. This stub neither requires nor checks them, so a nine-byte
        // frame, or one whose expiry time has passed, still switches the relay.
        if (code == 0x1C && data.length >= 9) {
            // 密码 4 字节 + 操作者代码 4 字节 + 控制命令：1A 拉闸，1B/1C 合闸
            if (!Collector.hex(data, 0, 4).equalsIgnoreCase(password) || !Collector.hex(data, 4, 8).equalsIgnoreCase(operator)) {
                return frame(addr, 0xDC, new byte[]{0x04});
            }
            int command = data[8] & 0xff;
            if (command != 0x1A && command != 0x1B && command != 0x1C) return frame(addr, 0xDC, new byte[]{0x01});
            boolean on = command != 0x1A;
            if (on != relayOn) {
                relayOn = on;
                hub.event(id, 0, "operation", on ? "远程合闸" : "远程拉闸");
            }
            return frame(addr, 0x9C, new byte[0]);
        }
        return null;
    }

    private byte[] read(String di) {
        double[] i = currents();
        double[] p = powers();
        switch (di) {
            case "00000000":
                return Collector.bcd(Math.round(energyKwh * 100), 4);
            case "03050004":
                // 状态字 3：bit4 为继电器状态，0 通 1 断
                return new byte[]{(byte) (relayOn ? 0x00 : 0x10), 0x00};
            case "00010202":
                return Collector.bcd(Math.round(i[0] * 1000), 3);
            case "00010102":
                return Collector.bcd(2200, 2);
            case "00010302":
                return Collector.bcd(Math.round(p[0] * 10000), 3);
            case "00ff0202":
                if (!three) return null;
                return Collector.concat(Collector.concat(Collector.bcd(Math.round(i[0] * 1000), 3),
                        Collector.bcd(Math.round(i[1] * 1000), 3)), Collector.bcd(Math.round(i[2] * 1000), 3));
            case "00ff0102":
                if (!three) return null;
                return Collector.concat(Collector.concat(Collector.bcd(2200, 2), Collector.bcd(2200, 2)), Collector.bcd(2200, 2));
            case "00ff0302":
                if (!three) return null;
                byte[] total = Collector.bcd(Math.round((p[0] + p[1] + p[2]) * 10000), 3);
                return Collector.concat(Collector.concat(total, Collector.bcd(Math.round(p[0] * 10000), 3)),
                        Collector.concat(Collector.bcd(Math.round(p[1] * 10000), 3), Collector.bcd(Math.round(p[2] * 10000), 3)));
            default:
                return null;
        }
    }

    private static byte[] frame(byte[] addr, int code, byte[] data) {
        byte[] f = new byte[12 + data.length];
        f[0] = 0x68;
        System.arraycopy(addr, 0, f, 1, 6);
        f[7] = 0x68;
        f[8] = (byte) code;
        f[9] = (byte) data.length;
        for (int i = 0; i < data.length; i++) f[10 + i] = (byte) (data[i] + 0x33);
        f[f.length - 2] = (byte) Collector.sum(f, 0, f.length - 2);
        f[f.length - 1] = 0x16;
        return f;
    }
}
