/*
 * Defines the login pair: the presenter sends an account and password, and the view gets one
 * loginResult call with 0 and the connection data on success, or an error code and message on
 * failure.
 */
package com.belderix.anxin.ui.activity.access.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface LoginContract {
    interface Present extends BasePresent {
        /**
         * 发起登录请求
         *
         * @param account
         * @param password
         */
        void login(String account, String password);
    }

    interface View extends BaseView {
        /**
         * 登录结果回调
         *
         * @param errorCode
         * @param mqttInfo
         */
        void loginResult(int errorCode, String mqttInfo);
    }
}
