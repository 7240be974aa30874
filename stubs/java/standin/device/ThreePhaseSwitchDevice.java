// Stand-in for a three-phase smart switch gateway (product a109efcd2f9bb53dc2607fba51d157) and its moulded-case breakers.
package standin.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ThreePhaseSwitchDevice {
    static final String PRODUCT = "a109efcd2f9bb53dc2607fba51d157";
    /** switchState：1 合闸运行，2 已经分闸 */
    private static final String CLOSED = "1";
    private static final String OPEN = "2";
    /** 断路器与网关失联时报 0（未知） */
    private static final String UNKNOWN = "0";
    private static final String[] CONFIG_KEYS = {"r1_t", "r2", "uv", "r2_t", "r3", "lp_val", "on_p", "ov", "shut_p", "il_val", "il_gra", "il_type", "r1"};

    final String id;
    private final DeviceStandIn hub;
    private final JSONObject info;
    private final List<Line> lines = new ArrayList<>();

    private static class Line {
        int line;
        String switchState = CLOSED;
        /** 断路器与网关的连接 */
        boolean linked = true;
        int ratedCurrent;
        /** A 相负载电流，B、C 相略小 */
        double loadA;
        double energyKwh;
        /** 已上报给服务器的电量（0.1kWh） */
        int reported;
        long since = System.currentTimeMillis();
        /** 保护配置：整定电流、延时、短路/瞬时电流、漏电动作值、过/欠压等 */
        final JSONObject config = new JSONObject();

        double[] currents() {
            return linked && CLOSED.equals(switchState) ? new double[]{loadA, loadA * 0.92, loadA * 0.85} : new double[3];
        }

        /** 每相有功功率 kW */
        double[] powers() {
            double[] i = currents();
            return new double[]{220 * i[0] * 0.95 / 1000, 220 * i[1] * 0.95 / 1000, 220 * i[2] * 0.95 / 1000};
        }

        void settle(long now) {
            double[] p = powers();
            energyKwh += (p[0] + p[1] + p[2]) * (now - since) / 3600000.0;
            since = now;
        }
    }

    ThreePhaseSwitchDevice(DeviceStandIn hub, JSONObject d) {
        this.hub = hub;
        this.info = d;
        this.id = d.getString("device_id");
        JSONArray ls = d.getJSONArray("lines");
        int seeded = ls == null ? 0 : ls.size();
        // anxin.switch.lines：网关下挂的断路器数，多出的线路在服务器上还没有名称
        int count = Math.max(seeded, Integer.getInteger("anxin.switch.lines", 0));
        for (int i = 0; i < count; i++) {
            JSONObject s = i < seeded ? ls.getJSONObject(i) : new JSONObject().fluentPut("line", i + 1);
            Line l = new Line();
            l.line = s.getIntValue("line");
            l.ratedCurrent = s.containsKey("rated_current") ? s.getIntValue("rated_current") : 125;
            l.loadA = s.containsKey("load") ? s.getDoubleValue("load") : 20.0 * l.line;
            l.energyKwh = d.getIntValue("totalEnergy") * 0.1 / count;
            l.reported = (int) (l.energyKwh * 10);
            // 出厂配置，与 CONFIG_KEYS 同序：过/欠压单位 0.1V，短路延时单位 0.1s
            Object[] factory = {6, 600, 1700, 2, 1000, 300, 1, 2750, 0, 30, 0, 0, 100};
            for (int k = 0; k < CONFIG_KEYS.length; k++) l.config.put(CONFIG_KEYS[k], factory[k]);
            lines.add(l);
        }
    }

    void handle(JSONObject req, String base) {
        long now = System.currentTimeMillis();
        for (Line l : lines) l.settle(now);
        JSONObject cmd = req.getJSONObject("command");
        String action = cmd.getString("action");
        if (req.containsKey("reqid")) {
            // 设备列表查网关信息、设备管理重排路号时用单相协议，在 /status 上回复
            JSONObject o = DeviceStandIn.envelope(req, 0);
            if ("resetLine".equals(action)) {
                for (int i = 0; i < lines.size(); i++) lines.get(i).line = i + 1;
                hub.event(id, 0, "operation", "重新分配线路");
                o.put("repstatus", 0);
                o.put("status", DeviceStandIn.status(action, null));
            } else if ("gatewayQuery".equals(action)) {
                o.put("status", DeviceStandIn.status(action, DeviceStandIn.gateway(info, lines.size(), totalEnergy())));
            } else {
                o.put("lineId", req.getIntValue("lineId"));
                o.put("repstatus", 1);
            }
            hub.reply(base + "status", o);
            return;
        }
        int lineId = req.getIntValue("lineId");
        JSONObject v = new JSONObject();
        String replyAction = action;
        if ("gatewayQuery".equals(action)) {
            v.put("lineTotal", String.valueOf(lines.size()));
        } else {
            Line l = line(lineId);
            if (l == null) return;
            switch (action) {
                case "statusQuery":
                    v.put("switchState", l.linked ? l.switchState : UNKNOWN);
                    break;
                case "subsetQuery":
                    v.put("ratedCurrent", l.ratedCurrent);
                    break;
                case "electricalQuery":
                    double[] i = l.currents();
                    double[] p = l.powers();
                    v.put("va", 220.0);
                    v.put("vb", 220.0);
                    v.put("vc", 220.0);
                    v.put("ia", round(i[0]));
                    v.put("ib", round(i[1]));
                    v.put("ic", round(i[2]));
                    v.put("pa", round(p[0]));
                    v.put("pb", round(p[1]));
                    v.put("pc", round(p[2]));
                    v.put("in", round(Math.abs(i[0] - (i[1] + i[2]) / 2)));
                    v.put("il", l.linked && CLOSED.equals(l.switchState) ? 12 : 0);
                    break;
                case "switch":
                    // 0 合闸，1 分闸
                    int value = cmd.getIntValue("value");
                    if (value != 0 && value != 1) return;
                    String target = value == 0 ? CLOSED : OPEN;
                    if (!l.linked) return;
                    if (!target.equals(l.switchState)) {
                        l.switchState = target;
                        hub.event(id, l.line, "operation", value == 0 ? "远程合闸" : "远程分闸");
                    }
                    v.put("switchState", l.switchState);
                    break;
                case "config":
                    JSONObject c = cmd.getJSONObject("value");
                    if (c != null) {
                        for (String k : CONFIG_KEYS) {
                            if (c.containsKey(k)) l.config.put(k, c.get(k));
                        }
                        hub.event(id, l.line, "operation", "修改保护配置");
                    }
                    // fall through: 回复当前配置
                case "configQuery":
                    v.putAll(l.config);
                    replyAction = "configReport";
                    break;
                default:
                    return;
            }
        }
        JSONObject o = DeviceStandIn.envelope(req, String.valueOf(lineId));
        o.put("deviceType", 1);
        o.put("status", DeviceStandIn.status(replyAction, v));
        hub.reply(base + "down", o);
    }

    /** 某路断路器与网关断开或恢复 */
    void setLinked(int n, boolean linked) {
        Line l = line(n);
        if (l != null) l.linked = linked;
    }

    /** 上报新增电量 */
    void tick(long now) {
        for (Line l : lines) {
            l.settle(now);
            l.reported = hub.energy(id, l.line, l.energyKwh, l.reported);
        }
    }

    private int totalEnergy() {
        double sum = 0;
        for (Line l : lines) sum += l.energyKwh;
        return (int) (sum * 10);
    }

    private Line line(int n) {
        for (Line l : lines) {
            if (l.line == n) return l;
        }
        return null;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
