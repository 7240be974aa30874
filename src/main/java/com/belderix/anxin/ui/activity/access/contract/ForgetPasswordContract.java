package com.belderix.anxin.ui.activity.access.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

/**
 * Contract between the password-reset screen and its presenter; the presenter reports back only
 * through View.
 */
public interface ForgetPasswordContract {

    interface View extends BaseView {
        /**
         * 修改成功
         */
        void resetSuccess();

        /**
         * 修改失败
         *
         * @param errorCode 错误码
         */
        void resetFail(int errorCode);

        /**
         * 开启定时器
         */
        void countDown();


    }

    /**
     * resetFail also receives -1 when requesting a verification code fails, so one error path
     * serves both requests.
     */
    interface Present extends BasePresent {
        /**
         * 获取验证码
         *
         * @param phone
         */
        void getVerCode(String phone);

        /**
         * 修改密码
         *
         * @param phone
         * @param verCode
         * @param password
         */
        void forgetPassword(String phone, String verCode, String password);
    }
}
