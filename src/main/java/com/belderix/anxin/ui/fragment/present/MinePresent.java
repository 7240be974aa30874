/*
 * Fetches the signed-in user's profile with the stored token and hands the parsed "data" object to
 * the view.
 */
package com.belderix.anxin.ui.fragment.present;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.UserInfoBean;
import com.belderix.anxin.ui.fragment.contract.MineContract;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;

public class MinePresent implements MineContract.Present {
    private final MineContract.View mView;

    public MinePresent(MineContract.View view) {
        mView = view;
    }

    @Override
    public void getUserInfo() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper()
                .getUserInfo(Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a zero response code parses "data" into a UserInfoBean; other codes
                        // and errors leave the view untouched.
                        if (Util.getCode(response) == 0) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String s = jsonObject.getJSONObject("data").toString();
                            UserInfoBean userInfoBean = JSON.parseObject(s, UserInfoBean.class);
                            mView.showUserInfo(userInfoBean);

                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
