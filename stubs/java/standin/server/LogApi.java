// Stands in for the app's server: alarm/fault/operation logs, the home ticker, and the device stand-in's reports.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class LogApi {
    private static final List<String> TYPES = Arrays.asList("alarm", "fault", "operation");

    private final Store s;

    LogApi(Store s) {
        this.s = s;
    }

    void install(Map<String, StandInServer.Handler> api) {
        api.put("api/getlog", this::getlog);
        api.put("api/getHomelog", this::getHomelog);
        api.put("api/cancleHomelog", this::cancleHomelog);
        api.put("standin/event", this::event);
        api.put("standin/online", this::online);
    }

    private static String type(Req r) {
        String type = r.need("type");
        if (!TYPES.contains(type)) throw new ApiError(40000, "日志类型错误: " + type);
        return type;
    }

    private static String date(Req r, String name) {
        String v = r.get(name);
        if (v == null) return null;
        try {
            return LocalDate.parse(v.trim()).toString();
        } catch (RuntimeException e) {
            throw new ApiError(40000, "参数 " + name + " 应为 yyyy-MM-dd");
        }
    }

    /** One device's logs of a type, newest first, within start_date..end_date (inclusive), page by page (page from 1). */
    private Object getlog(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        String type = type(r), from = date(r, "start_date"), to = date(r, "end_date");
        int page = Math.max(1, r.num("page")), size = r.get("page_size") == null ? 10 : Math.max(1, r.num("page_size"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : s.logs) {
            String day = l.getString("create_time").substring(0, 10);
            if (d.getString("device_id").equals(l.getString("device_id")) && type.equals(l.getString("type"))
                    && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) rows.add(l);
        }
        rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        JSONArray results = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JSONObject l = rows.get(i);
            JSONObject o = new JSONObject(true).fluentPut("line", l.getIntValue("line")).fluentPut("line_name", Store.lineName(d, l.getIntValue("line")));
            if (type.equals("operation")) o.put("action_type", l.getString("action_type"));
            else o.put(type, new JSONObject().fluentPut("msg", l.getString("msg")));
            results.add(o.fluentPut("create_time", l.getString("create_time")));
        }
        return new JSONObject(true).fluentPut("count", rows.size()).fluentPut("page", page).fluentPut("results", results);
    }

    /** Latest alarms or faults of the given devices, newer than the user's last dismissal. */
    private Object getHomelog(Req r) {
        JSONObject u = r.user();
        String type = type(r), after = u.getString("cancel_" + type);
        if (type.equals("operation")) throw new ApiError(40000, "日志类型错误: " + type);
        List<String> ids = Arrays.asList(String.valueOf(r.get("device_ids")).split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : s.logs) {
            if (!type.equals(l.getString("type")) || !ids.contains(l.getString("device_id"))) continue;
            if (after != null && l.getString("create_time").compareTo(after) <= 0) continue;
            if (Store.role(s.device(l.getString("device_id")), u.getString("enduser_id")) > 0) rows.add(l);
        }
        rows.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        JSONArray results = new JSONArray();
        for (JSONObject l : rows.subList(0, Math.min(rows.size(), 20))) {
            JSONObject d = s.device(l.getString("device_id"));
            results.add(new JSONObject(true).fluentPut("device_id", d.getString("device_id")).fluentPut("name", d.getString("device_alias"))
                    .fluentPut("line_name", Store.lineName(d, l.getIntValue("line")))
                    .fluentPut(type, new JSONObject().fluentPut("msg", l.getString("msg"))).fluentPut("create_time", l.getString("create_time")));
        }
        return new JSONObject(true).fluentPut("count", results.size()).fluentPut("results", results);
    }

    /** Hides home-ticker rows at or before the given times. */
    private Object cancleHomelog(Req r) {
        JSONObject u = r.user();
        if (r.get("time_alarm") != null) u.put("cancel_alarm", r.get("time_alarm"));
        if (r.get("time_fault") != null) u.put("cancel_fault", r.get("time_fault"));
        return new JSONObject(true).fluentPut("time_alarm", u.getString("cancel_alarm")).fluentPut("time_fault", u.getString("cancel_fault"));
    }

    /** From the device stand-in: a log row (create_time now) and/or energy used (0.1 kWh) on a line. */
    private Object event(Req r) {
        JSONObject d = s.device(r.need("device_id"));
        int line = r.get("line") == null ? 0 : r.num("line");
        JSONObject row = null;
        if (r.get("type") != null) {
            row = new JSONObject(true).fluentPut("device_id", d.getString("device_id")).fluentPut("line", line).fluentPut("type", type(r))
                    .fluentPut("msg", r.get("msg")).fluentPut("action_type", r.get("action_type")).fluentPut("create_time", Store.now());
            s.logs.add(row);
        }
        int energy = r.get("energy") == null ? 0 : r.num("energy");
        if (energy > 0) {
            s.energy.merge(d.getString("device_id") + "#" + line + "#" + LocalDate.now(), energy, Integer::sum);
            d.put("totalEnergy", d.getIntValue("totalEnergy") + energy);
        }
        return new JSONObject(true).fluentPut("log", row).fluentPut("totalEnergy", d.getIntValue("totalEnergy"));
    }

    private Object online(Req r) {
        JSONObject d = s.device(r.need("device_id"));
        String online = r.need("online");
        d.put("is_online", online.equals("1") || online.equals("true"));
        return new JSONObject(true).fluentPut("device_id", d.getString("device_id")).fluentPut("is_online", d.getBooleanValue("is_online"));
    }
}
