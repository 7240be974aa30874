// Stand-in for the Aliyun IoT linksdk listener of messages pushed on subscribed topics.
package com.aliyun.alink.linksdk.channel.core.persistent.event;

public interface IOnPushListener {
    void onCommand(String topic, byte[] payload);

    boolean shouldHandle(String topic);
}
