// Stand-in for the Aliyun IoT dm SDK's object-to-text helper (obfuscated name kept as the SDK copy under src/main/java calls it).
package com.aliyun.alink.dm.n;

import com.alibaba.fastjson.JSON;

public class b {
    public static String a(Object object) {
        return JSON.toJSONString(object);
    }
}
