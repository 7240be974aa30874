/*
 * Defines the registration pair: the presenter requests a verification code, then submits phone,
 * code and password; the view starts its countdown when a code is sent, reports failures by code,
 * is told to hide after each registration result, and learns of success.
 */
package com.belderix.anxin.ui.activity.access.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface RegisterContract {

    interface View extends BaseView {
        /**
         * 注册成功
         */
        void registerSuccess();

        /**
         * 注册失败
         *  @param errorCode 错误码
         */
        void registerFail(int errorCode);

        void countDown();

        void hide();
    }

    interface Present extends BasePresent {
        /**
         * 获取验证码
         *
         * @param phone
         */
        void getVerCode(String phone);

        /**
         * 发起注册请求
         *
         * @param phone
         * @param verCode
         * @param password
         */
        void register(String phone, String verCode, String password);
    }


}
