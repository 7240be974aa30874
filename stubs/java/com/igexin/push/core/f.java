// Stand-in for the Getui SDK's core task registry (obfuscated names kept as the SDK copy under src/main/java calls them).
package com.igexin.push.core;

import com.igexin.push.d.c.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class f {
    private static final f INSTANCE = new f();

    /** 任务 id → 任务 */
    private final Map<String, n> tasks = new ConcurrentHashMap<>();

    public static f a() {
        return INSTANCE;
    }

    public f g() {
        return this;
    }

    /** 登记任务；replace 为 false 时保留已有的同名任务 */
    public void a(String id, n task, boolean replace) {
        if (replace) {
            tasks.put(id, task);
        } else {
            tasks.putIfAbsent(id, task);
        }
    }
}
