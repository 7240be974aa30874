// Stands in for the app's server: devices, their owner and shared users, names, locations and line names.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeSet;

final class DeviceApi {
    private static final String[] LIST_FIELDS = {"device_id", "device_alias", "device_type", "is_online", "totalEnergy",
            "connectstatus", "connectmode", "version", "created_at", "wifi_version", "mcu_version", "product", "parent", "repeater"};

    private final Store s;

    DeviceApi(Store s) {
        this.s = s;
    }

    void install(Map<String, StandInServer.Handler> api) {
        api.put("api/getDeviceList", this::getDeviceList);
        api.put("api/bindDevice", this::bindDevice);
        api.put("api/bindShareDevice", this::bindShareDevice);
        api.put("api/unBindDevice", this::unBindDevice);
        api.put("api/getCaptcha", this::getCaptcha);
        api.put("api/getBindDeviceUser", this::getBindDeviceUser);
        api.put("api/setDeviceName", this::setDevice);
        api.put("api/setDeviceLocation", this::setDevice);
        api.put("api/getBranchLineName", this::getBranchLineName);
        api.put("api/createLineName", this::createLineName);
        api.put("api/updateLineName", this::updateLineName);
    }

    private Object getDeviceList(Req r) {
        String uid = r.user().getString("enduser_id");
        JSONArray out = new JSONArray();
        for (JSONObject d : s.devices) {
            int role = Store.role(d, uid);
            if (role == 0) continue;
            JSONObject o = new JSONObject(true);
            for (String k : LIST_FIELDS) if (d.get(k) != null) o.put(k, d.get(k));
            o.put("role", role);
            o.put("linetotal", Store.lines(d).size());
            o.put("extra", new JSONObject());
            out.add(o);
        }
        return out;
    }

    private Object bindDevice(Req r) {
        String uid = r.user().getString("enduser_id");
        JSONObject d = s.device(r.need("device_id"));
        if (d.getString("owner") != null) throw new ApiError(10352, "设备已被绑定");
        d.put("owner", uid);
        shared(d).remove(uid);
        return new JSONObject().fluentPut("device_id", d.getString("device_id")).fluentPut("role", 1);
    }

    private Object bindShareDevice(Req r) {
        String uid = r.user().getString("enduser_id");
        JSONObject d = s.device(r.need("device_id"));
        if (Store.role(d, uid) != 0) throw new ApiError(10352, "设备已绑定");
        s.checkCode(s.captchas, d.getString("device_id"), r.need("captcha"), false);
        shared(d).add(uid);
        return new JSONObject().fluentPut("device_id", d.getString("device_id")).fluentPut("role", 2);
    }

    private Object unBindDevice(Req r) {
        String uid = r.user().getString("enduser_id");
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        if (Store.role(d, uid) == 1) {          // the owner frees the device and drops its shared users
            d.put("owner", null);
            shared(d).clear();
            d.put("device_alias", "");
            s.captchas.remove(d.getString("device_id"));
        } else {
            shared(d).remove(uid);
        }
        return new JSONObject().fluentPut("device_id", d.getString("device_id"));
    }

    private Object getCaptcha(Req r) {
        JSONObject u = r.user();
        JSONObject d = s.myDevice(u, r.need("device_id"));
        if (Store.role(d, u.getString("enduser_id")) != 1) throw new ApiError(40000, "只有管理员可以分享设备");
        String captcha = s.newCode(s.captchas, d.getString("device_id"));
        return new JSONObject().fluentPut("device_id", d.getString("device_id")).fluentPut("captcha", captcha)
                .fluentPut("expires_in", Store.TTL / 1000);
    }

    private Object getBindDeviceUser(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        JSONArray ids = new JSONArray();
        if (d.getString("owner") != null) ids.add(d.getString("owner"));
        ids.addAll(shared(d));
        JSONArray out = new JSONArray();
        for (Object id : ids) {
            JSONObject u = s.userById((String) id);
            if (u == null) continue;
            out.add(new JSONObject(true).fluentPut("cellphone", u.getString("cellphone")).fluentPut("role", Store.role(d, (String) id))
                    .fluentPut("enduser_id", id).fluentPut("nick_name", u.getString("nick_name")));
        }
        return out;
    }

    /** setDeviceName and setDeviceLocation: alias, region (area, area_code) and address, each when given. */
    private Object setDevice(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        place(r, d);
        if (r.get("device_alias") != null) d.put("device_alias", r.get("device_alias"));
        return new JSONObject(true).fluentPut("device_id", d.getString("device_id")).fluentPut("device_alias", d.getString("device_alias"))
                .fluentPut("area", d.get("area")).fluentPut("area_code", d.get("area_code")).fluentPut("address", d.getString("address"));
    }

    private Object getBranchLineName(Req r) {
        return lineNames(s.myDevice(r.user(), r.need("device_id")));
    }

    /** Names the lines 1..line_total and those in lines that have no name yet ("线路N"). */
    private Object createLineName(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        TreeSet<Integer> wanted = new TreeSet<>();
        for (int i = 1; i <= r.num("line_total"); i++) wanted.add(i);
        JSONArray given = r.array("lines");
        if (given != null) for (int i = 0; i < given.size(); i++) if (given.getIntValue(i) > 0) wanted.add(given.getIntValue(i));
        for (int n : wanted) {
            JSONObject l = lineOf(d, n);
            if (l.getString("line_alias") == null || l.getString("line_alias").isEmpty()) l.put("line_alias", "线路" + n);
        }
        return lineNames(d);
    }

    private Object updateLineName(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        JSONObject l = lineOf(d, r.num("line"));
        l.put("line_alias", r.need("line_alias"));
        place(r, l);
        return line(d, l);
    }

    private static JSONArray shared(JSONObject d) {
        JSONArray shared = d.getJSONArray("shared");
        if (shared == null) d.put("shared", shared = new JSONArray());
        return shared;
    }

    private static void place(Req r, JSONObject into) {
        if (r.array("area") != null) into.put("area", r.array("area"));
        if (r.array("area_code") != null) into.put("area_code", r.array("area_code"));
        if (r.get("address") != null) into.put("address", r.get("address"));
    }

    /** The line record, added when the device has none for that number. */
    private static JSONObject lineOf(JSONObject d, int n) {
        if (n <= 0) throw new ApiError(40000, "线路号错误");
        JSONObject l = Store.line(d, n);
        if (l == null) Store.lines(d).add(l = new JSONObject().fluentPut("line", n));
        return l;
    }

    /** Every named line of the device. */
    private static JSONArray lineNames(JSONObject d) {
        JSONArray out = new JSONArray();
        for (Object o : Store.lines(d)) {
            JSONObject l = (JSONObject) o;
            if (l.getString("line_alias") != null && !l.getString("line_alias").isEmpty()) out.add(line(d, l));
        }
        return out;
    }

    private static JSONObject line(JSONObject d, JSONObject l) {
        return new JSONObject(true).fluentPut("device_id", d.getString("device_id")).fluentPut("line", l.getIntValue("line"))
                .fluentPut("line_alias", l.getString("line_alias")).fluentPut("address", l.getString("address") == null ? "" : l.getString("address"))
                .fluentPut("area", l.get("area") == null ? new JSONArray() : l.get("area"))
                .fluentPut("area_code", l.get("area_code") == null ? new JSONArray() : l.get("area_code"));
    }
}
