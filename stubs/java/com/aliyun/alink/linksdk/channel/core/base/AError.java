// Stand-in for the Aliyun IoT linksdk channel error (code and message of a failed request).
package com.aliyun.alink.linksdk.channel.core.base;

public class AError {
    private final int code;
    private final String msg;

    public AError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
