/*
 * Pairs the timing list screen with its presenter. The view supplies line and device ids and shows
 * TimingBean lists. The presenter fetches timings for a line id, holds them, and starts, stops or
 * renames one entry by its list position.
 */
package com.belderix.anxin.ui.activity.device.contract;

import com.belderix.anxin.bean.TimingBean;
import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

import java.util.List;

public interface TimingListContract {

    interface View extends BaseView {
        void showList(List<TimingBean> list);
        int getLineId();
        void hide();
        String getDevice_id();
    }

    interface Present extends BasePresent {
        void attach();
        void detach();
        void startOrstop(int position);
        void requestTiming(int line_id);
        List<TimingBean> getTimingData();
        void updateTimingName(String name, int position);
    }
}
