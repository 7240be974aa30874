/*
 * Runs the bind and rename requests for the bind-device screen and turns each reply into a view
 * callback. Both methods send the stored token with the request and read the reply's code through
 * Util.getCode. A transport error is reported to the view as code -1.
 */
package com.belderix.anxin.ui.activity.add.present;

import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.add.contract.BindDeviceContract;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;

import org.json.JSONException;

public class BindDevicePresent implements BindDeviceContract.Present {

  private final BindDeviceContract.View mView;

  public BindDevicePresent(BindDeviceContract.View mView) {
    this.mView = mView;
  }

  @Override
  public void bindDevice(String deviceId) {
    AnXinApplication.getApplicationComponent().getHttpApiWrapper().bindDevice(deviceId, Util.getToken(),
        new ApiCallback<ApiException, String>() {
          @Override
          public void onSuccess(String response) {
            // Zero means bound; any other code, for example 10004, is passed to bindFail
            // unchanged.
            if (Util.getCode(response) == 0) {
              mView.bindSuccess();
            } else {
              mView.bindFail(Util.getCode(response));
            }
          }

          @Override
          public void onError(ApiException e) {
            mView.bindFail(-1);
          }
        });
  }

  @Override
  public void setName(String deviceId, String name) {
    AnXinApplication.getApplicationComponent().getHttpApiWrapper().setDeviceName(name,
        deviceId, Util.getToken(), null, null, null,
        new ApiCallback<ApiException, String>() {
          @Override
          public void onSuccess(String response) throws JSONException {
            // Unlike bindDevice, success and failure codes both go to setNameResult, so the view
            // must check for 0 itself.
            mView.setNameResult(Util.getCode(response));
          }

          @Override
          public void onError(ApiException e) {
            mView.setNameResult(-1);
          }
        });
  }
}
