// Stand-in for the Aliyun IoT linksdk channel request base class.
package com.aliyun.alink.linksdk.channel.core.base;

public class ARequest {
}
