// Stand-in for the Aliyun IoT dm SDK device manager. This app never joins the cloud as a device, so no label component exists.
package com.aliyun.alink.dm.api;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public IDeviceLabel getDeviceLabel() {
        // 应用不以设备身份接入，没有设备标签通道
        return null;
    }
}
