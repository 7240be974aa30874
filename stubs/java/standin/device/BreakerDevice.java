// Stand-in for a single-phase smart breaker (product 056f13d8b3965eefaa683c09cc769b): its lines, protection settings and timers.
package standin.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class BreakerDevice {
    static final String PRODUCT = "056f13d8b3965eefaa683c09cc769b";
    /** App 的约定：Switch_state 0 合闸，255 分闸 */
    private static final int ON = 0;
    private static final int OFF = 255;
    /** repstatus：0 成功，1 请求无效（路、值或任务不存在），2 当前状态不允许 */
    private static final int OK = 0;
    private static final int BAD = 1;
    private static final int REFUSED = 2;
    private static final String[] FAULTS = {"过流保护跳闸", "过压保护跳闸", "欠压保护跳闸", "过载保护跳闸", "", "过温保护跳闸"};

    final String id;
    private final DeviceStandIn hub;
    private final JSONObject info;
    private final List<Line> lines = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    /** 最近一次不带 rowId 的 setTime 新建的任务，随后 rowId 为 0 的 timeAction 指向它 */
    private int madeRowId;

    /** 一路分路的状态、电参数与保护参数（单位与 App 一致：0.01A、0.01V、W、0.1kWh、0.1℃） */
    private static class Line {
        int rowid;
        int linetype;
        int switchState = ON;
        int switchMode;
        int faultType;
        int leakType;
        int swithTime;
        int shortTime;
        double loadA;
        double energyKwh;
        /** 已上报给服务器的电量（0.1kWh） */
        int reported;
        long since = System.currentTimeMillis();
        int iMax = 8000, uMax = 27500, uMin = 16000, pMax = 12000, eSurplus, tMax = 850, vpRtime = 20, protect = 251;

        /**
         * Voltage is a fixed 220.00 V in this stub, so the over- and under-voltage checks never
         * trip from load changes, whereas a real breaker reports the voltage it measures.
         */
        int urms() {
            return 22000;
        }

        int irms() {
            return switchState == ON ? (int) Math.round(loadA * 100) : 0;
        }

        int powerP() {
            return (int) Math.round(urms() * irms() * 0.95 / 10000);
        }

        int temp() {
            return 250 + irms() / 10;
        }

        /** 按合闸期间的有功功率累计电量 */
        void settle(long now) {
            energyKwh += powerP() / 1000.0 * (now - since) / 3600000.0;
            since = now;
        }
    }

    private static class Task {
        int line;
        int rowId;
        int taskType;
        int cycleType;
        String timingName = "";
        int taskstatus;
        int time;
        int hour;
        int minute;
        int month;
        int[] day = {};
        int[] week = {};
        String updatedAt = "";
        long firedMinute = -1;
    }

    BreakerDevice(DeviceStandIn hub, JSONObject d) {
        this.hub = hub;
        this.info = d;
        this.id = d.getString("device_id");
        JSONArray ls = d.getJSONArray("lines");
        int count = ls == null ? 0 : ls.size();
        for (int i = 0; i < count; i++) {
            JSONObject s = ls.getJSONObject(i);
            Line l = new Line();
            l.rowid = s.getIntValue("line");
            l.linetype = s.getIntValue("linetype");
            l.loadA = s.containsKey("load") ? s.getDoubleValue("load") : 1.5 + l.rowid;
            l.switchState = Boolean.FALSE.equals(s.getBoolean("on")) ? OFF : ON;
            // 设备总电量平分到各路
            l.energyKwh = d.getIntValue("totalEnergy") * 0.1 / count;
            l.reported = (int) (l.energyKwh * 10);
            lines.add(l);
            JSONArray ts = s.getJSONArray("timers");
            for (int j = 0; ts != null && j < ts.size(); j++) {
                JSONObject o = ts.getJSONObject(j);
                Task t = new Task();
                t.line = l.rowid;
                t.rowId = o.getIntValue("rowId");
                t.taskstatus = o.getIntValue("taskstatus");
                if (o.containsKey("timingName")) t.timingName = o.getString("timingName");
                if (o.containsKey("updated_at")) t.updatedAt = o.getString("updated_at");
                apply(t, o, o);
                tasks.add(t);
            }
        }
    }

    void handle(JSONObject req, String base) {
        long now = System.currentTimeMillis();
        for (Line l : lines) l.settle(now);
        JSONObject cmd = req.getJSONObject("command");
        String action = cmd.getString("action");
        int lineId = req.getIntValue("lineId");
        Line l = line(lineId);
        String topic = base + "status";
        if ("gatewayQuery".equals(action)) {
            send(topic, req, 0, null, DeviceStandIn.status(action, DeviceStandIn.gateway(info, lines.size(), totalEnergy())));
            return;
        }
        if ("statusQuery".equals(action) && lineId == 0) {
            JSONArray all = new JSONArray();
            for (Line x : lines) all.add(full(x));
            send(topic, req, 0, null, DeviceStandIn.status(action, all));
            return;
        }
        if ("timeQuery".equals(action)) {
            JSONArray list = new JSONArray();
            for (Task t : tasks) {
                if (lineId == 0 || t.line == lineId) list.add(bean(t));
            }
            send(topic, req, lineId, null, DeviceStandIn.status(action, list));
            return;
        }
        if ("resetLine".equals(action)) {
            // 重新分配线路：按顺序重排路号，定时任务跟着各自的路
            Map<Integer, Integer> renumber = new HashMap<>();
            for (int i = 0; i < lines.size(); i++) renumber.put(lines.get(i).rowid, i + 1);
            for (Line x : lines) x.rowid = renumber.get(x.rowid);
            for (Task t : tasks) t.line = renumber.getOrDefault(t.line, t.line);
            hub.event(id, 0, "operation", "重新分配线路");
            send(topic, req, lineId, OK, DeviceStandIn.status(action, null));
            JSONArray all = new JSONArray();
            for (Line x : lines) all.add(full(x));
            send(topic, req, 0, null, DeviceStandIn.status("statusQuery", all));
            return;
        }
        if (l == null) {
            send(topic, req, lineId, BAD, null);
            return;
        }
        switch (action) {
            case "statusQuery":
                send(topic, req, lineId, null, DeviceStandIn.status(action, state(l)));
                break;
            case "AllQuery":
                send(topic, req, lineId, null, DeviceStandIn.status(action, full(l)));
                break;
            case "parameterQuery":
                send(topic, req, lineId, null, DeviceStandIn.status(action, electrical(state(l), l)));
                break;
            case "configQuery":
                send(topic, req, lineId, null, DeviceStandIn.status(action, config(new JSONObject(), l)));
                break;
            case "power":
                control(topic, req, l, action, power(l, value(cmd), "远程"));
                break;
            case "setLock":
                control(topic, req, l, action, lock(l, value(cmd)));
                break;
            case "leakTest":
                control(topic, req, l, action, leakTest(l, "远程"));
                break;
            case "clearFault":
                l.faultType = 0;
                l.leakType = 0;
                hub.event(id, l.rowid, "operation", "清除故障");
                control(topic, req, l, action, OK);
                break;
            case "setParamater":
                setParameters(topic, req, l, cmd.getJSONObject("value"));
                break;
            case "setTime":
                send(topic, req, lineId, setTime(l, cmd), DeviceStandIn.status(action, null));
                break;
            case "timeAction":
                send(topic, req, lineId, timeAction(cmd.getString("value"), cmd.getIntValue("rowId")),
                        DeviceStandIn.status(action, null));
                break;
            default:
                send(topic, req, lineId, BAD, null);
        }
    }

    /** 命令里的整数值，没有时为 -1 */
    private static int value(JSONObject cmd) {
        Integer v = cmd.getInteger("value");
        return v == null ? -1 : v;
    }

    /** 控制命令：先回执，成功后再上报该路的新状态与电参数 */
    private void control(String topic, JSONObject req, Line l, String action, int rep) {
        send(topic, req, l.rowid, rep, DeviceStandIn.status(action, null));
        if (rep == OK) reportLine(topic, req, l);
    }

    private void reportLine(String topic, JSONObject req, Line l) {
        send(topic, req, l.rowid, null, DeviceStandIn.status("statusQuery", state(l)));
        send(topic, req, l.rowid, null, DeviceStandIn.status("parameterQuery", electrical(state(l), l)));
    }

    private void send(String topic, JSONObject req, int lineId, Integer repstatus, JSONObject status) {
        JSONObject o = req == null ? spontaneous(lineId) : DeviceStandIn.envelope(req, lineId);
        if (repstatus != null) o.put("repstatus", repstatus);
        if (status != null) o.put("status", status);
        if (req == null) {
            hub.broadcast("/status", o);
        } else {
            hub.reply(topic, o);
        }
    }

    /** 设备主动上报（定时任务执行）没有请求号，reqid 记 0 */
    private JSONObject spontaneous(int lineId) {
        JSONObject o = new JSONObject();
        o.put("deviceId", id);
        o.put("deviceType", 0);
        o.put("lineId", lineId);
        o.put("reqid", 0);
        return o;
    }

    private int power(Line l, int value, String by) {
        if (value != ON && value != OFF) return BAD;
        if (l.switchMode != 0) return REFUSED;
        if (value == ON && l.faultType != 0) return REFUSED;
        if (l.switchState != value) {
            l.switchState = value;
            l.swithTime++;
            if (value == ON) l.leakType = 0;
            hub.event(id, l.rowid, "operation", by + (value == ON ? "合闸" : "分闸"));
            protect(l);
        }
        return OK;
    }

    /** 2 远程锁定，0 解除远程锁定；本地锁定（1）不能远程解除 */
    private int lock(Line l, int value) {
        if (value == 2 && l.switchMode == 0) {
            l.switchMode = 2;
            hub.event(id, l.rowid, "operation", "远程锁定");
            return OK;
        }
        if (value == 0 && l.switchMode == 2) {
            l.switchMode = 0;
            hub.event(id, l.rowid, "operation", "解除远程锁定");
            return OK;
        }
        return value == 0 || value == 2 ? REFUSED : BAD;
    }

    /** 漏电自检：模拟漏电使本路脱扣 */
    private int leakTest(Line l, String by) {
        if (l.linetype == 1) return BAD;
        if (l.switchState != ON || l.switchMode != 0) return REFUSED;
        l.switchState = OFF;
        l.leakType = 1;
        l.shortTime++;
        hub.event(id, l.rowid, "operation", by + "漏电自检");
        hub.event(id, l.rowid, "alarm", "漏电自检动作，线路已分闸");
        return OK;
    }

    private void setParameters(String topic, JSONObject req, Line l, JSONObject v) {
        if (v == null) {
            send(topic, req, l.rowid, BAD, null);
            return;
        }
        if (v.containsKey("I_max")) l.iMax = v.getIntValue("I_max");
        if (v.containsKey("U_max")) l.uMax = v.getIntValue("U_max");
        if (v.containsKey("U_min")) l.uMin = v.getIntValue("U_min");
        if (v.containsKey("P_max")) l.pMax = v.getIntValue("P_max");
        if (v.containsKey("E_surplus")) l.eSurplus = v.getIntValue("E_surplus");
        if (v.containsKey("T_max")) l.tMax = v.getIntValue("T_max");
        if (v.containsKey("VP_Rtime")) l.vpRtime = v.getIntValue("VP_Rtime");
        if (v.containsKey("ProtectConfig")) l.protect = v.getIntValue("ProtectConfig");
        hub.event(id, l.rowid, "operation", "修改保护参数");
        send(topic, req, l.rowid, OK, DeviceStandIn.status("setParamater", null));
        send(topic, req, l.rowid, null, DeviceStandIn.status("configQuery", config(new JSONObject(), l)));
        if (protect(l)) reportLine(topic, req, l);
    }

    /** 按 ProtectConfig 打开的保护检查本路，超限则脱扣并记故障；返回是否脱扣 */
    private boolean protect(Line l) {
        if (l.switchState != ON) return false;
        boolean[] over = {l.irms() > l.iMax, l.urms() > l.uMax, l.urms() < l.uMin, l.powerP() > l.pMax, false, l.temp() > l.tMax};
        for (int bit = 0; bit < over.length; bit++) {
            if (over[bit] && (l.protect & (1 << bit)) != 0) {
                l.switchState = OFF;
                l.faultType |= 1 << bit;
                l.shortTime++;
                hub.event(id, l.rowid, "fault", FAULTS[bit]);
                return true;
            }
        }
        return false;
    }

    private int setTime(Line l, JSONObject cmd) {
        int taskType = cmd.getIntValue("taskType");
        JSONObject v = cmd.getJSONObject("value");
        if (v == null || taskType < 0 || taskType > 2 || (taskType == 2 && l.linetype == 1)) return BAD;
        // 每周、每月的任务没有选日期就永远不会执行
        int cycleType = cmd.getIntValue("cycleType");
        JSONArray days = v.getJSONArray(cycleType == 2 ? "week" : "day");
        if ((cycleType == 2 || cycleType == 3) && (days == null || days.isEmpty())) return BAD;
        int rowId = cmd.getIntValue("rowId");
        Task t = task(rowId);
        if (t == null) {
            t = new Task();
            t.rowId = rowId > 0 ? rowId : nextRowId();
            tasks.add(t);
            if (rowId <= 0) madeRowId = t.rowId;
        }
        t.line = l.rowid;
        if (cmd.containsKey("timingName")) t.timingName = cmd.getString("timingName");
        apply(t, cmd, v);
        // 修改后的任务先停用，由 timeAction start 启用
        t.taskstatus = 0;
        t.firedMinute = -1;
        t.updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        hub.event(id, l.rowid, "operation", "设置定时任务");
        return OK;
    }

    private static void apply(Task t, JSONObject cmd, JSONObject v) {
        t.taskType = cmd.getIntValue("taskType");
        t.cycleType = cmd.getIntValue("cycleType");
        t.time = v.getIntValue("time");
        t.month = v.getIntValue("month");
        if (t.cycleType == 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t.time * 1000L);
            t.hour = c.get(Calendar.HOUR_OF_DAY);
            t.minute = c.get(Calendar.MINUTE);
        } else {
            t.hour = v.getIntValue("hour");
            t.minute = v.getIntValue("minute");
        }
        t.week = ints(v.getJSONArray("week"));
        t.day = ints(v.getJSONArray("day"));
    }

    private int timeAction(String value, int rowId) {
        Task t = task(rowId > 0 ? rowId : madeRowId);
        if (t == null) return BAD;
        switch (value == null ? "" : value) {
            case "start":
                t.taskstatus = 1;
                break;
            case "stop":
                t.taskstatus = 0;
                break;
            case "delete":
                tasks.remove(t);
                break;
            default:
                return BAD;
        }
        hub.event(id, t.line, "operation", "start".equals(value) ? "启用定时任务" : "stop".equals(value) ? "停用定时任务" : "删除定时任务");
        return OK;
    }

    /** 上报新增电量；到点执行已启用的定时任务，并主动上报该路状态 */
    void tick(long now) {
        for (Line l : lines) {
            l.settle(now);
            l.reported = hub.energy(id, l.rowid, l.energyKwh, l.reported);
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        long minute = now / 60000;
        for (Task t : new ArrayList<>(tasks)) {
            Line l = line(t.line);
            if (t.taskstatus == 0 || l == null || t.firedMinute == minute) continue;
            boolean due;
            if (t.cycleType == 0) {
                due = t.time * 1000L <= now;
            } else {
                due = t.hour == c.get(Calendar.HOUR_OF_DAY) && t.minute == c.get(Calendar.MINUTE)
                        && (t.cycleType == 1
                        || (t.cycleType == 2 && contains(t.week, c.get(Calendar.DAY_OF_WEEK) - 1))
                        || (t.cycleType == 3 && contains(t.day, c.get(Calendar.DAY_OF_MONTH))));
            }
            if (!due) continue;
            t.firedMinute = minute;
            if (t.cycleType == 0) t.taskstatus = 0;
            int rep = t.taskType == 2 ? leakTest(l, "定时") : power(l, t.taskType == 1 ? ON : OFF, "定时");
            if (rep == OK) reportLine(null, null, l);
        }
    }

    private JSONObject bean(Task t) {
        JSONObject o = new JSONObject();
        o.put("rowId", t.rowId);
        o.put("taskType", t.taskType);
        o.put("cycleType", t.cycleType);
        o.put("timingName", t.timingName);
        o.put("taskstatus", t.taskstatus);
        o.put("time", t.time);
        o.put("hour", t.hour);
        o.put("minute", t.minute);
        o.put("month", t.month);
        o.put("day", t.day);
        o.put("week", t.week);
        o.put("updated_at", t.updatedAt);
        return o;
    }

    private JSONObject state(Line l) {
        JSONObject o = new JSONObject();
        o.put("online", 1);
        o.put("Switch_state", l.switchState);
        o.put("Power_state", l.switchState == ON ? 1 : 0);
        o.put("Switch_mode", l.switchMode);
        o.put("Fault_type", l.faultType);
        o.put("LeakTpye", l.leakType);
        return o;
    }

    private static JSONObject electrical(JSONObject o, Line l) {
        int i = l.irms();
        o.put("rowid", l.rowid);
        o.put("Urms", l.urms());
        o.put("Irms", i);
        o.put("PowerP", l.powerP());
        o.put("PowerQ", (int) Math.round(l.urms() * i * 0.312 / 10000));
        o.put("Energy", (int) (l.energyKwh * 10));
        o.put("Pf", i > 0 ? 950 : 1000);
        o.put("Freq", 50);
        o.put("Temp", l.temp());
        o.put("SwithTime", l.swithTime);
        o.put("ShortTime", l.shortTime);
        return o;
    }

    private static JSONObject config(JSONObject o, Line l) {
        o.put("I_max", l.iMax);
        o.put("U_max", l.uMax);
        o.put("U_min", l.uMin);
        o.put("P_max", l.pMax);
        o.put("E_surplus", l.eSurplus);
        o.put("T_max", l.tMax);
        o.put("VP_Rtime", l.vpRtime);
        o.put("ProtectConfig", l.protect);
        return o;
    }

    private JSONObject full(Line l) {
        JSONObject o = config(electrical(state(l), l), l);
        o.put("linetype", l.linetype);
        return o;
    }

    private int totalEnergy() {
        double sum = 0;
        for (Line l : lines) sum += l.energyKwh;
        return (int) (sum * 10);
    }

    private Line line(int rowid) {
        for (Line l : lines) {
            if (l.rowid == rowid) return l;
        }
        return null;
    }

    private Task task(int rowId) {
        for (Task t : tasks) {
            if (t.rowId == rowId) return t;
        }
        return null;
    }

    private int nextRowId() {
        int max = 0;
        for (Task t : tasks) max = Math.max(max, t.rowId);
        return max + 1;
    }

    private static int[] ints(JSONArray a) {
        int[] r = new int[a == null ? 0 : a.size()];
        for (int i = 0; i < r.length; i++) r[i] = a.getIntValue(i);
        return r;
    }

    private static boolean contains(int[] a, int v) {
        for (int x : a) {
            if (x == v) return true;
        }
        return false;
    }
}
