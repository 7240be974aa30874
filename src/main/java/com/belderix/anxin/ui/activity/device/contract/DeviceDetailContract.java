/*
 * Pairs the device detail screen with its presenter. The presenter fetches a captcha, renames a
 * device and unbinds it, all by device id. The view shows the captcha string and reacts once an
 * unbind succeeds.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface DeviceDetailContract {

    interface View extends BaseView {
        void showCaptcha(String captcha);
        void unBindSuccess();
    }

    interface Present extends BasePresent {
        void getCaptcha(String deviceId);
        void setDeviceName(String name, String deviceId);
        /**
         * Unbinding takes the id of the device shown.
         */
        void unBindDevice(String deviceId);
    }
}
