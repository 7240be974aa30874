// Stand-in for the Aliyun IoT linksdk connection-manager response.
package com.aliyun.alink.linksdk.cmp.core.base;

public class AResponse {
    public Object data;
}
