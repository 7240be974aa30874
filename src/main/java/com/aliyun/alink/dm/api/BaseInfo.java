/*
 * Holds a device's product key and name, joining them with "-&&-" into one device id string.
 */
package com.aliyun.alink.dm.api;

import com.aliyun.alink.dm.n.b;

public class BaseInfo {
    public String productKey = null;
    public String deviceName = null;

    public String getDevId() {
        return productKey + "-&&-" + deviceName;
    }

    @Override
    public String toString() {
        return b.a(this);
    }
}
