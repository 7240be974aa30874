/*
 * The presenter side starts binding and renaming. The view side receives the outcome, with
 * failures and rename results passed as an integer code.
 */
package com.belderix.anxin.ui.activity.add.contract;

import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface BindDeviceContract {
  interface View extends BaseView{
    void bindSuccess();

    void bindFail(int errorCode);

    void setNameResult(int errorCode);
  }

  interface Present extends BasePresent{
    void bindDevice(String deviceId);

    void setName(String deviceId, String name);
  }
}
