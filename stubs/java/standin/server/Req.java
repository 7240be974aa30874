// Stands in for the app's server: one request's fields (form, multipart or JSON body) and its caller.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    record Part(String fileName, byte[] data) {}

    final Store store;
    final String base;                                   // e.g. http://127.0.0.1:8780/
    final Map<String, String> fields = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    JSONObject json;                                     // body of the internal JSON endpoints

    private Req(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    static Req parse(HttpExchange ex, Store store) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(store, "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/");
        form(ex.getRequestURI().getRawQuery(), r.fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new ApiError(40000, "no multipart boundary");
            r.multipart(body, m.group(1));
        } else if (type.startsWith("application/json")) {
            r.json = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.fields);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;          // past the CRLF (or the closing "--")
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int split = indexOf(body, headEnd, start);
            if (split < 0 || split > next) break;
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) files.put(name, new Part(fileName, data));
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A field as sent (an empty one stays empty), or null when absent. */
    String get(String name) {
        return json != null ? json.getString(name) : fields.get(name);
    }

    /** A field that must be there and not empty (40000 otherwise). */
    String need(String name) {
        String v = get(name);
        if (v == null || v.isEmpty()) throw new ApiError(40000, "缺少参数 " + name);
        return v;
    }

    int num(String name) {
        try {
            return Integer.parseInt(need(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(40000, "参数 " + name + " 不是数字");
        }
    }

    double decimal(String name) {
        try {
            return Double.parseDouble(need(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(40000, "参数 " + name + " 不是数字");
        }
    }

    /** A JSON array field (e.g. ["浙江省","杭州市"]), or null when absent. */
    JSONArray array(String name) {
        String v = get(name);
        try {
            return v == null ? null : JSON.parseArray(v);
        } catch (RuntimeException e) {
            throw new ApiError(40000, "参数 " + name + " 不是数组");
        }
    }

    /** The user the token belongs to (40100 otherwise). */
    JSONObject user() {
        String uid = store.tokens.get(String.valueOf(get("token")));
        JSONObject u = uid == null ? null : store.userById(uid);
        if (u == null) throw new ApiError(40100, "token 无效");
        return u;
    }

    /** Full URL of a stored file. */
    String fileUrl(String name) {
        return base + "files/" + name;
    }
}
