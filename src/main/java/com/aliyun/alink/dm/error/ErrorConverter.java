/*
 * Converts connection-layer AError values into DM error codes, working on a copy so the caller's
 * object stays unchanged. translateError first duplicates the error through copyError, then maps
 * the MQTT connect failure code to DMErrorCode.MQTT_CONNECT_ERROR. Any other code passes through
 * unchanged on the copy.
 */
package com.aliyun.alink.dm.error;

import com.aliyun.alink.dm.api.DMErrorCode;
import com.aliyun.alink.linksdk.cmp.core.base.CmpError;
import com.aliyun.alink.linksdk.tools.AError;

public class ErrorConverter {
    /**
     * Null input returns null; any other input yields a new AError, never the argument itself.
     */
    public static AError translateError(AError aError) {
        if (aError == null) {
            return aError;
        }
        aError = copyError(aError);

        // Only the code is rewritten; sub code, domain, messages and origin response keep the
        // values copied from the input.
        if (aError.getCode() == CmpError.MQTT_CONNECT_FAIL().getCode()) {//code= CmpError.MQTT_CONNECT_FAIL
            aError.setCode(DMErrorCode.MQTT_CONNECT_ERROR);
            return aError;
        }

        if (aError.getCode() == CmpError.MQTT_CONNECT_FAIL().getCode()) {//code= CmpError.MQTT_CONNECT_FAIL
            aError.setCode(DMErrorCode.MQTT_CONNECT_ERROR);
            return aError;
        }
        if (aError.getCode() == CmpError.MQTT_CONNECT_FAIL().getCode()) {//code= CmpError.MQTT_CONNECT_FAIL
            aError.setCode(DMErrorCode.MQTT_CONNECT_ERROR);
            return aError;
        }

        return aError;
    }


    /**
     * Copies each field into a new AError, so setting the code on the result leaves the input
     * object unchanged.
     */
    public static AError copyError(AError aError) {
        if (aError == null) {
            return aError;
        }
        AError error = new AError();
        error.setCode(aError.getCode());
        error.setSubCode(aError.getSubCode());
        error.setDomain(aError.getDomain());
        error.setSubDomain(aError.getSubDomain());
        error.setMsg(aError.getMsg());
        error.setSubMsg(aError.getSubMsg());
        error.setOriginResponseObject(aError.getOriginResponseObject());

        return error;
    }
}
