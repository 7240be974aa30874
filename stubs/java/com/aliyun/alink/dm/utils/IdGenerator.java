// Stand-in for the Aliyun IoT dm SDK request id generator.
package com.aliyun.alink.dm.utils;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    private static final AtomicLong NEXT = new AtomicLong();

    public static long nextId() {
        return NEXT.incrementAndGet();
    }
}
