// Stand-in for the Aliyun IoT linksdk connection-manager request base class.
package com.aliyun.alink.linksdk.cmp.core.base;

public class ARequest {
}
