// Part of the stand-in for com.suqi.commonutils's http package: request code shared by HttpApiWrapper and PublicHttpManager.
package com.suqi.commonutils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * POST {base}api/{method}; fields come as name/value pairs, a null value is left out.
 */
final class HttpRequests {
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8780/";

    private HttpRequests() {
    }

    /** A file part of a multipart body: the bytes, or the file read when the request is sent. */
    static final class FilePart {
        final String fileName;
        final File file;
        final byte[] bytes;

        FilePart(String fileName, File file, byte[] bytes) {
            this.fileName = fileName;
            this.file = file;
            this.bytes = bytes;
        }
    }

    /** Emits the body when meta.code is 0, fails with ApiException otherwise. */
    static Observable<String> rx(String method, Object... fields) {
        return Observable.fromCallable(() -> {
            String body;
            int code;
            String message;
            try {
                body = send(method, false, fields);
                JSONObject meta = JSON.parseObject(body).getJSONObject("meta");
                code = meta.getIntValue("code");
                message = meta.getString("message");
            } catch (IOException | RuntimeException e) {
                throw new ApiException(-2, String.valueOf(e.getMessage()));
            }
            if (code != 0) {
                throw new ApiException(code, message);
            }
            return body;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Sends in the background; onSuccess(body) or onError(ApiException(-2)) on the main thread. */
    static void call(String method, boolean multipart, ApiCallback<ApiException, String> callback, Object... fields) {
        Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            try {
                String body = send(method, multipart, fields);
                main.post(() -> {
                    try {
                        callback.onSuccess(body);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                });
            } catch (IOException e) {
                main.post(() -> callback.onError(new ApiException(-2, String.valueOf(e.getMessage()))));
            }
        });
    }

    private static String send(String method, boolean multipart, Object[] fields) throws IOException {
        String base = System.getProperty("anxin.server", DEFAULT_SERVER);
        URL url = new URL((base.endsWith("/") ? base : base + "/") + "api/" + method);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            byte[] body;
            if (multipart) {
                String boundary = "----commonutils" + UUID.randomUUID().toString().replace("-", "");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = multipartBody(boundary, fields);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                body = formBody(fields);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] formBody(Object[] fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode((String) fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(text(fields[i + 1]), "UTF-8"));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] multipartBody(String boundary, Object[] fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            if (value == null) {
                continue;
            }
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"";
            if (value instanceof FilePart) {
                FilePart part = (FilePart) value;
                byte[] bytes = part.bytes != null ? part.bytes : Files.readAllBytes(part.file.toPath());
                out.write((head + "; filename=\"" + part.fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
            } else {
                out.write((head + "\r\n\r\n" + text(value)).getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    // 列表和数组按 JSON 数组发送，其余按十进制/原文
    private static String text(Object value) {
        if (value instanceof Collection || value.getClass().isArray()) {
            return JSON.toJSONString(value);
        }
        return String.valueOf(value);
    }
}
