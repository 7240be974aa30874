/*
 * Pairs the water meter screen with a presenter that is attached and detached. The view redraws
 * from a WaterAnalysisBean.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.bean.WaterAnalysisBean;
import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

public interface WaterMeterContract {
    interface View extends BaseView{
        void refreshView(WaterAnalysisBean data);
    }

    interface Present extends BasePresent{
        void attach();
        void detach();
    }
}
