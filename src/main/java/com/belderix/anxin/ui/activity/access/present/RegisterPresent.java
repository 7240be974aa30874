/*
 * Handles registration: getVerCode requests a verification code through a callback, and register
 * chains the sign-up request with a fetch of MQTT connection info using the returned token.
 * Results go to the view; on success the token, connection data and phone number are saved to
 * shared preferences under the same keys login writes.
 */
package com.belderix.anxin.ui.activity.access.present;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.access.contract.RegisterContract;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;

public class RegisterPresent implements RegisterContract.Present {
    private final RegisterContract.View mView;
    /**
     * Set inside the flatMap and read in the subscriber, carrying the token from the first reply
     * to the storage step.
     */
    private String token;

    public RegisterPresent(RegisterContract.View mView) {
        this.mView = mView;

    }


    @SuppressLint("CheckResult")
    @Override
    public void getVerCode(String phone) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getVerCode(phone, 1, new ApiCallback<ApiException, String>() {
            @Override
            public void onSuccess(String response) {
                // Any nonzero meta.code, like a transport error, becomes registerFail(-1), so the
                // server's own code is not shown to the view.
                if (JSON.parseObject(response).getJSONObject("meta").getInteger("code") == 0) {
                    mView.countDown();
                } else {
                    mView.registerFail(-1);
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.registerFail(-1);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void register(String phone, String verCode, String password) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().register(phone, verCode, password)
                .flatMap(o -> {
                    token = JSON.parseObject(o).getJSONObject("data").getString("token");
                    return AnXinApplication.getApplicationComponent().getHttpApiWrapper().getMqttInfo(token);
                })
                .compose(mView.toLifecycle())
                .onErrorReturn(e -> {
                    // The error is mapped to the ERROR marker so the stream still emits one value
                    // to the subscriber.
                    mView.registerFail(((ApiException) e).getCode());
                    return "ERROR";
                })
                .subscribe(o -> {
                    // hide runs for both outcomes, because the ERROR marker also reaches this
                    // subscriber.
                    mView.hide();
                    if (!"ERROR".equals(o)) {
                        AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_token", token);
                        AnXinApplication.getApplicationComponent().getSharePregerence().setString("ali_iot_info", JSON.parseObject(o.toString()).getJSONObject("data").toString());
                        AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_account", phone);
                        mView.registerSuccess();
                    }
                });
    }
}
