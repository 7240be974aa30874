// Stand-in for the Aliyun IoT linksdk MQTT connect parameters (the three-part device identity).
package com.aliyun.alink.linksdk.channel.core.persistent.mqtt;

public class MqttInitParams {
    public String productKey;
    public String deviceName;
    public String deviceSecret;

    public MqttInitParams(String productKey, String deviceName, String deviceSecret) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.deviceSecret = deviceSecret;
    }
}
