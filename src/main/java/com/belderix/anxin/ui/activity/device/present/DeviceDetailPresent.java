/*
 * Sends device-detail requests over HTTP with the stored token: unbind, rename and captcha fetch.
 * Each response is judged by Util.getCode, and code 0 counts as success. On another code the raw
 * response text is shown in a long toast. Transport errors show the exception text. Of the three
 * calls, only unbind and captcha call back into the view; rename reports only through a toast.
 */
package com.belderix.anxin.ui.activity.device.present;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.device.contract.DeviceDetailContract;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;

public class DeviceDetailPresent implements DeviceDetailContract.Present {

    private final DeviceDetailContract.View mView;

    public DeviceDetailPresent(DeviceDetailContract.View mView){
        this.mView=mView;
    }

    @Override
    public void unBindDevice(String deviceId) {
        // On code 0 the view is told first, and then the toast "解绑成功" (unbind succeeded) is shown.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().unBindDevice(deviceId, Util.getToken(),
                new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (Util.getCode(result)==0){
                            mView.unBindSuccess();
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("解绑成功");
                        }else {
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(result);
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(e.toString());
                    }
                });
    }

    @Override
    public void setDeviceName(String name, String deviceId) {
        // The view is never notified; success only shows the toast "修改成功" (changed successfully).
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceName(name,deviceId, Util.getToken(),
                null,null,null,new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (Util.getCode(result)==0){
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast("修改成功");
                        }else {
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(result);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(e.toString());
                    }
                });
    }

    @Override
    public void getCaptcha(String deviceId) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().getCaptcha(Util.getToken(), deviceId,
                new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (Util.getCode(result)==0){
                            // The captcha is read from data.captcha in the response body and
                            // passed to the view as it is.
                            String captcha=JSON.parseObject(result).getJSONObject("data").getString("captcha");
                            mView.showCaptcha(captcha);
                        }else {
                            AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(result);
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        AnXinApplication.getApplicationComponent().getToastManager().displayLongToast(e.toString());
                    }
                });
    }
}
