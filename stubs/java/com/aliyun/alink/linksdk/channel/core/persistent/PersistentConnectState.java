// Stand-in for the Aliyun IoT linksdk connection states of the persistent channel.
package com.aliyun.alink.linksdk.channel.core.persistent;

public enum PersistentConnectState {
    CONNECTED, CONNECTFAIL, DISCONNECTED
}
