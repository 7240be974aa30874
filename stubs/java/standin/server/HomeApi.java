// Stands in for the app's server: weather (a plain stand-in for a weather service), header pictures, FAQ, version and feedback.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class HomeApi {
    // name, province, lat, lon
    private static final Object[][] CITIES = {
            {"北京市", "北京市", 39.90, 116.40}, {"上海市", "上海市", 31.23, 121.47}, {"杭州市", "浙江省", 30.27, 120.15},
            {"广州市", "广东省", 23.13, 113.26}, {"成都市", "四川省", 30.57, 104.07}, {"西安市", "陕西省", 34.34, 108.94},
            {"哈尔滨市", "黑龙江省", 45.80, 126.53}};
    // icon id (as the app's icons know them), condition text
    private static final String[][] WARM = {{"0", "晴"}, {"1", "多云"}, {"2", "阴"}, {"3", "阵雨"}, {"4", "雷阵雨"},
            {"7", "小雨"}, {"8", "中雨"}, {"9", "大雨"}, {"18", "雾"}, {"29", "浮尘"}, {"45", "霾"}};
    private static final String[][] COLD = {{"0", "晴"}, {"1", "多云"}, {"2", "阴"}, {"13", "阵雪"}, {"14", "小雪"}, {"15", "中雪"}};

    private final Store s;

    HomeApi(Store s) {
        this.s = s;
    }

    void install(Map<String, StandInServer.Handler> api) {
        api.put("api/getWeather", this::getWeather);
        api.put("api/getMainPic", this::getMainPic);
        api.put("api/uploadGallery", this::uploadGallery);
        api.put("api/getFaq", this::getFaq);
        api.put("api/getVersion", this::getVersion);
        api.put("api/feedback", this::feedback);
    }

    /** Weather computed from the position: nearest city of the table, temperature by latitude, the rest from a hash of lat/lon. */
    private Object getWeather(Req r) {
        r.user();
        double lat = r.decimal("lat"), lon = r.decimal("lon");
        Object[] city = CITIES[0];
        for (Object[] c : CITIES) if (dist(lat, lon, c) < dist(lat, lon, city)) city = c;
        int h = (int) Math.round(lat * 100) * 31 + (int) Math.round(lon * 100) * 17;
        long temp = Math.round(28 - 0.7 * Math.max(0, Math.abs(lat) - 18)) + Math.floorMod(h, 7) - 3;
        String[] sky = temp <= 2 ? COLD[Math.floorMod(h / 3, COLD.length)] : WARM[Math.floorMod(h / 3, WARM.length)];
        JSONObject condition = new JSONObject(true).fluentPut("temp", String.valueOf(temp)).fluentPut("humidity", String.valueOf(30 + Math.floorMod(h / 7, 60)))
                .fluentPut("condition", sky[1]).fluentPut("icon", sky[0]);
        JSONObject inner = new JSONObject(true).fluentPut("condition", condition)
                .fluentPut("city", new JSONObject(true).fluentPut("name", city[0]).fluentPut("pname", city[1]))
                .fluentPut("aqi", new JSONObject().fluentPut("value", String.valueOf(20 + Math.floorMod(h / 13, 180))));
        return new JSONObject().fluentPut("data", inner);
    }

    private static double dist(double lat, double lon, Object[] c) {
        double dLat = lat - (double) c[2], dLon = (lon - (double) c[3]) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLon * dLon;
    }

    private static JSONObject pic(JSONObject u) {
        return new JSONObject(true).fluentPut("pic", u.getString("pic") == null ? "1" : u.getString("pic"))
                .fluentPut("pic_type", u.getString("pic_type") == null ? "1" : u.getString("pic_type"));
    }

    private Object getMainPic(Req r) {
        return pic(r.user());
    }

    /** pic_type "1": pic is a built-in picture number; otherwise the uploaded file, served back by URL. */
    private Object uploadGallery(Req r) {
        JSONObject u = r.user();
        String type = r.need("pic_type");
        if (type.equals("1")) {
            int n = r.num("pic");
            if (n <= 0) throw new ApiError(40000, "图片编号错误");
            u.put("pic", String.valueOf(n));
        } else {
            Req.Part file = r.files.get("file");
            if (file == null || file.data().length == 0) throw new ApiError(40000, "缺少图片文件");
            u.put("pic", r.fileUrl(s.storeFile("gallery-" + u.getString("enduser_id"), file.fileName(), file.data())));
        }
        u.put("pic_type", type);
        return pic(u);
    }

    private Object getFaq(Req r) {
        r.user();
        JSONArray results = new JSONArray();
        for (Object o : s.faq) results.add(new JSONObject(true).fluentPut("question", ((JSONObject) o).getString("question"))
                .fluentPut("answer", ((JSONObject) o).getString("answer")));
        return new JSONObject(true).fluentPut("count", results.size()).fluentPut("results", results);
    }

    private Object getVersion(Req r) {
        r.user();
        String url = s.version.getString("download_url");
        if (url != null && !url.matches("(?i)https?://.*")) url = r.base + url;      // relative to this server
        return new JSONObject(true).fluentPut("new_version", s.version.getString("new_version")).fluentPut("download_url", url);
    }

    private Object feedback(Req r) {
        JSONObject u = r.user();
        Req.Part file = r.files.get("file");
        JSONObject f = new JSONObject(true).fluentPut("id", s.feedback.size() + 1).fluentPut("enduser_id", u.getString("enduser_id"))
                .fluentPut("content", r.need("content")).fluentPut("create_time", Store.now());
        if (file != null && file.data().length > 0) f.put("pic", r.fileUrl(s.storeFile("feedback-" + u.getString("enduser_id"), file.fileName(), file.data())));
        s.feedback.add(f);
        return f;
    }
}
