// Stand-in for the Aliyun IoT linksdk connection-manager error factory.
package com.aliyun.alink.linksdk.cmp.core.base;

import com.aliyun.alink.linksdk.tools.AError;

public class CmpError {
    private static final int CODE_MQTT_CONNECT_FAIL = 4101;

    public static AError MQTT_CONNECT_FAIL() {
        AError error = new AError();
        error.setCode(CODE_MQTT_CONNECT_FAIL);
        error.setMsg("mqtt connect fail");
        return error;
    }
}
