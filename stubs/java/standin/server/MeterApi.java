// Stands in for the app's server: prices, balances, bills, energy use and orders (payment services are not rebuilt: orders stay unpaid).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MeterApi {
    private static final String[] PRICE_FIELDS = {"cur_price", "em_operator_code", "em_operator_pwd", "em_baud_rate", "address", "area", "area_code"};

    private final Store s;

    MeterApi(Store s) {
        this.s = s;
    }

    void install(Map<String, StandInServer.Handler> api) {
        api.put("api/getCurrentPice", this::getCurrentPice);
        api.put("api/getEnergy", this::getEnergy);
        api.put("api/deviceBalance", this::deviceBalance);
        api.put("api/bills", this::bills);
        api.put("api/signOrder", this::signOrder);
        api.put("api/getWeChat", this::getWeChat);
        api.put("api/payResult", this::payResult);
    }

    private static String balance(JSONObject d) {
        BigDecimal b = d.getBigDecimal("balance");
        return (b == null ? BigDecimal.ZERO : b).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Object getCurrentPice(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        JSONObject o = new JSONObject(true).fluentPut("device_id", d.getString("device_id"));
        for (String k : PRICE_FIELDS) if (d.get(k) != null) o.put(k, d.get(k));
        return o.fluentPut("balance", balance(d))
                .fluentPut("app_can_open_em", d.getBooleanValue("app_can_open_em")).fluentPut("app_can_open_wm", d.getBooleanValue("app_can_open_wm"));
    }

    /** tag 0: data[]{month,sum} of the year; tag 1: data[]{day,sum} from begin to end; sum in kWh, days without use left out. */
    private Object getEnergy(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        int line = r.get("line_id") == null ? 0 : r.num("line_id");
        JSONArray out = new JSONArray();
        if (r.num("tag") == 0) {
            int year = r.num("year");
            for (int m = 1; m <= 12; m++) {
                int sum = 0;
                for (LocalDate day = LocalDate.of(year, m, 1); day.getMonthValue() == m; day = day.plusDays(1)) sum += s.usage(d, line, day);
                if (sum > 0) out.add(new JSONObject(true).fluentPut("month", m).fluentPut("sum", sum / 10.0));
            }
        } else {
            LocalDate begin, end;
            try {
                begin = LocalDate.parse(r.need("begin"));
                end = LocalDate.parse(r.need("end"));
            } catch (DateTimeParseException e) {
                throw new ApiError(40000, "日期格式应为 yyyy-MM-dd");
            }
            if (end.isAfter(begin.plusDays(366))) throw new ApiError(40000, "日期范围过大");
            for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) {
                int sum = s.usage(d, line, day);
                if (sum > 0) out.add(new JSONObject(true).fluentPut("day", day.getDayOfMonth()).fluentPut("sum", sum / 10.0));
            }
        }
        return out;
    }

    private Object deviceBalance(Req r) {
        JSONObject d = s.myDevice(r.user(), r.need("device_id"));
        return new JSONObject(true).fluentPut("device_id", d.getString("device_id")).fluentPut("balance", balance(d));
    }

    /** The device's bills, newest first, page by page (page from 1). */
    private Object bills(Req r) {
        String id = s.myDevice(r.user(), r.need("device_id")).getString("device_id");
        int page = Math.max(1, r.num("page")), size = Math.max(1, r.num("page_size"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject b : s.bills) if (id.equals(b.getString("device_id"))) mine.add(b);
        mine.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
        JSONArray results = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JSONObject b = mine.get(i);
            results.add(new JSONObject(true).fluentPut("bill_id", b.getString("bill_id")).fluentPut("money", b.getBigDecimal("money"))
                    .fluentPut("bill_type", b.getIntValue("bill_type")).fluentPut("pay_type", b.getIntValue("pay_type"))
                    .fluentPut("status", b.getIntValue("status")).fluentPut("created_at", b.getString("created_at")));
        }
        return new JSONObject(true).fluentPut("count", mine.size()).fluentPut("page", page).fluentPut("results", results);
    }

    /** Keeps a new unpaid order for a recharge. */
    private JSONObject order(Req r, String channel) {
        JSONObject u = r.user();
        JSONObject d = s.myDevice(u, r.need("device_id"));
        BigDecimal amount = BigDecimal.valueOf(r.decimal("amount")).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) throw new ApiError(40000, "充值金额必须大于0");
        JSONObject o = new JSONObject(true)
                .fluentPut("order_id", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", s.orders.size() + 1))
                .fluentPut("enduser_id", u.getString("enduser_id")).fluentPut("device_id", d.getString("device_id"))
                .fluentPut("amount", amount.toPlainString()).fluentPut("channel", channel).fluentPut("status", "unpaid")
                .fluentPut("created_at", Store.now());
        s.orders.add(o);
        return o;
    }

    private Object signOrder(Req r) {
        JSONObject o = order(r, "alipay");
        String subject = s.device(o.getString("device_id")).getString("device_alias") + " 充值";
        String orderString = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.getString("order_id")
                + "&total_amount=" + o.getString("amount") + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8)
                + "&timestamp=" + URLEncoder.encode(o.getString("created_at"), StandardCharsets.UTF_8);
        return new JSONObject(true).fluentPut("order_id", o.getString("order_id")).fluentPut("order_string", orderString);
    }

    private Object getWeChat(Req r) {
        JSONObject o = order(r, "wechat");
        JSONObject data = new JSONObject(true).fluentPut("appid", "standin").fluentPut("partnerid", "standin")
                .fluentPut("prepayid", o.getString("order_id")).fluentPut("noncestr", s.hex(16))
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (String k : data.keySet()) text.append(k).append('=').append(data.getString(k)).append('&');
        data.put("sign", md5(text.append("key=standin").toString()));
        return new JSONObject(true).fluentPut("order_id", o.getString("order_id")).fluentPut("order_data", data);
    }

    /** Nothing is ever paid here: the caller's order (named in result, else the latest) is reported unpaid. */
    private Object payResult(Req r) {
        String uid = r.user().getString("enduser_id"), result = String.valueOf(r.get("result"));
        JSONObject found = null;
        for (JSONObject o : s.orders) {
            if (!uid.equals(o.getString("enduser_id"))) continue;
            if (found == null || !result.contains(found.getString("order_id"))) found = o;
        }
        if (found == null) throw new ApiError(40000, "没有找到订单");
        throw new ApiError(40000, "订单 " + found.getString("order_id") + " 未支付");
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
