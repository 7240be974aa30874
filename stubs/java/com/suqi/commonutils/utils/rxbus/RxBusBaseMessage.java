// Stand-in for com.suqi.commonutils's RxBusBaseMessage.
package com.suqi.commonutils.utils.rxbus;

/**
 * A bus message: the app's own code and its payload.
 */
public class RxBusBaseMessage {
    private final int code;
    private final Object object;

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
