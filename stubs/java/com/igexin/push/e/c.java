// Stand-in for the Getui SDK's remote service connector (obfuscated names kept as the SDK copy under src/main/java calls them).
package com.igexin.push.e;

import com.igexin.push.core.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class c {
    volatile d_2 b_3;
    /** 绑定 key → 服务记录 */
    final Map<String, Object> g_2 = new ConcurrentHashMap<>();
    /** 任务 id → 所属服务的标识 */
    final Map<String, String> h_2 = new ConcurrentHashMap<>();

    /** 列出属于该服务的任务 id */
    static List<String> a(c connector, String owner) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : connector.h_2.entrySet()) {
            if (e.getValue().equals(owner)) ids.add(e.getKey());
        }
        return ids;
    }
}
