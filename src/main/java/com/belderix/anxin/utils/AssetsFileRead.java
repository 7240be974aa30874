/*
 * Reads a text file from the app's assets as UTF-8 and returns it as one string.
 */
package com.belderix.anxin.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 下的文本文件。
 */
public class AssetsFileRead {

    /**
     * 读取失败时返回已读到的内容（可能为空串）
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            // Lines are joined without a separator, so line breaks are dropped; for example, the
            // lines "a" and "b" come back as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
