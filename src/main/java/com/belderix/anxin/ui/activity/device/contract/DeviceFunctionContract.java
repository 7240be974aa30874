/*
 * Pairs the device function screen with its presenter. The view supplies a device id and a line
 * id, which requestStatus takes as arguments, and offers show and hide calls.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface DeviceFunctionContract {
    interface View extends BaseView {
        void show();
        void hide();
        String getDevice_id();
        int getLineId();
    }

    interface Present extends BasePresent {
        void attach();

        void deAttach();

        void requestStatus(String deviceId, int lineId);
    }
}
