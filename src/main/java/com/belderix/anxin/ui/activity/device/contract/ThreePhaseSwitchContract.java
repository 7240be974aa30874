/*
 * Pairs the three-phase switch screen with a presenter that is attached and detached. The view
 * redraws from the ThreePhaseSwitchMqttResponseBean passed to refreshView.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface ThreePhaseSwitchContract {
    interface View extends BaseView{
        void refreshView(ThreePhaseSwitchMqttResponseBean data);
    }

    interface Present extends BasePresent{
        void attach();
        void detach();
    }
}
