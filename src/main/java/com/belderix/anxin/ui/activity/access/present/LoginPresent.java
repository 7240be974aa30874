/*
 * Logs a user in by chaining two requests: the login reply yields a token, which is then used to
 * fetch MQTT connection info. The token travels through a field from the flatMap to the
 * subscriber. On error the view is told the code and message and the stream emits an ERROR marker
 * instead; only a real reply stores the token, connection data and account in shared preferences
 * before reporting 0 with the data.
 */
package com.belderix.anxin.ui.activity.access.present;

import android.annotation.SuppressLint;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.access.contract.LoginContract;
import com.suqi.commonutils.http.ApiException;

import javax.inject.Inject;

public class LoginPresent implements LoginContract.Present {
    private final LoginContract.View mView;
    private String token;

    @Inject
    public LoginPresent(LoginContract.View view) {
        mView = view;
    }


    @SuppressLint("CheckResult")
    @Override
    public void login(String account, String password) {
        // The persistent connection singleton is destroyed before every login attempt, whatever
        // the attempt's outcome.
        PersistentNet.getInstance().destroy();
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().login(account, password)
                .flatMap(o -> {
                    token = JSON.parseObject(o).getJSONObject("data").getString("token");
                    return AnXinApplication.getApplicationComponent().getHttpApiWrapper().getMqttInfo(token);
                })
                .compose(mView.toLifecycle())
                .onErrorReturn(t -> {
                    // The cast assumes every error in the chain is an ApiException, including
                    // failures from the second request.
                    ApiException e = (ApiException) t;
                    mView.loginResult(e.getCode(), e.getMsg());
                    Log.d("login",e.toString());
                    return "ERROR";
                })
                .subscribe(o -> {
                    if (!"ERROR".equals(o)) {
                        AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_token", token);
                        AnXinApplication.getApplicationComponent().getSharePregerence().setString("ali_iot_info", JSON.parseObject(o.toString()).getJSONObject("data").toString());
                        AnXinApplication.getApplicationComponent().getSharePregerence().setString("sp_account", account);
                        mView.loginResult(0, JSON.parseObject(o.toString()).getJSONObject("data").toString());
                    }
                });
    }
}
