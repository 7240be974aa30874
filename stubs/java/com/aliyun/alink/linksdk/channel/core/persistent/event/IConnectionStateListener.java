// Stand-in for the Aliyun IoT linksdk connection state listener.
package com.aliyun.alink.linksdk.channel.core.persistent.event;

public interface IConnectionStateListener {
    void onConnectFail(String msg);

    void onConnected();

    void onDisconnect();
}
