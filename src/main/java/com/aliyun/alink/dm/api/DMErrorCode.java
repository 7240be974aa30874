/*
 * Collects integer error codes for shadow state handling and MQTT connection failures as named
 * constants.
 */
package com.aliyun.alink.dm.api;

public class DMErrorCode {
    public static final int ERROR_SHADOW_INVALID_STATE = -2000;
    public static final int MQTT_CONNECT_ERROR = -33;
    public static final int ERROR_SHADOW_UPDATE_FAILED = -2010;
    public static final int ERROR_SHADOW_PARAMS_INVALID = -2011;
}
