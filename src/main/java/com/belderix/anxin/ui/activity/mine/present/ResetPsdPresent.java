/*
 * Sends a password reset through the application's HTTP wrapper, passing the old password, the new
 * password and the stored token, then turns the reply into a view callback.
 */
package com.belderix.anxin.ui.activity.mine.present;

import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.mine.contract.ResetPsdContract;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;

public class ResetPsdPresent implements ResetPsdContract.Present {

    private final ResetPsdContract.View mView;

    public ResetPsdPresent(ResetPsdContract.View view) {
        this.mView = view;
    }

    @Override
    public void resetPsd(String oldPsd, String newPsd) {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().resetPassword(oldPsd, newPsd
                , Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String s) {
                           // A code of 0 taken from the reply means success; any other code goes
                           // to the view unchanged, so a reply carrying code 3 calls resetFail(3).
                           if(Util.getCode(s) == 0){
                               mView.resetSuccess();
                           }else {
                               mView.resetFail(Util.getCode(s));
                          }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors from the call itself are reported to the view with the fixed code
                        // -1.
                        mView.resetFail(-1);
                    }
                });

    }
}
