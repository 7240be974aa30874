package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

/**
 * Device detail screen: captcha request, renaming and unbinding.
 */
public interface DeviceDetailContract {

    interface View extends BaseView {
        void showCaptcha(String captcha);
        void unBindSuccess();
    }

    interface Present extends BasePresent {
        void getCaptcha(String phone);
        void setDeviceName(String dsn, String name);
        /**
         * Unbinding takes the captcha shown through showCaptcha.
         */
        void unBindDevice(String captcha);
    }
}
