/*
 * Drives the password-reset screen: getVerCode and forgetPassword each call the shared HTTP
 * wrapper with a callback, read meta.code from the JSON reply and route the outcome to the view. A
 * code of 0 means success, which starts the countdown or reports the reset as done; any other
 * outcome goes to resetFail.
 */
package com.belderix.anxin.ui.activity.access.present;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.access.contract.ForgetPasswordContract;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;

public class ForgetPasswordPresent implements ForgetPasswordContract.Present {
    private final ForgetPasswordContract.View mView;

    public ForgetPasswordPresent(ForgetPasswordContract.View mView) {
        this.mView = mView;
    }


    @Override
    public void getVerCode(String phone) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getVerCode(phone, 1, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                // A reply such as {"meta":{"code":1003}} counts as failure here, and the server
                // code is dropped in favour of -1, the same value used when the request itself
                // fails.
                if (JSON.parseObject(response).getJSONObject("meta").getInteger("code") == 0) {
                    mView.countDown();
                } else {
                    mView.resetFail(-1);
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.resetFail(-1);
            }
        });
    }

    @Override
    public void forgetPassword(String phone, String verCode, String password) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().forgetPassword(phone, verCode, password, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                // Unlike getVerCode, a nonzero server code such as 1003 is passed through
                // unchanged, while a failed request reports -2, so the view can tell the two cases
                // apart.
                int errorCode = JSON.parseObject(response).getJSONObject("meta").getInteger("code");
                if (errorCode == 0) {
                    mView.resetSuccess();
                } else {
                    mView.resetFail(errorCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.resetFail(-2);
            }
        });
    }
}
