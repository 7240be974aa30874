// Stand-in for the Aliyun IoT linksdk channel response; data stays null for a fire-and-forget publish.
package com.aliyun.alink.linksdk.channel.core.base;

public class AResponse {
    public Object data;
}
