/*
 * Pairs the presenter and view roles of the device list screen. Present declares calls for
 * devices, weather, location and alarm messages, and getListData returns the current
 * DeviceListBean list. View declares show callbacks for those results, plus stopRefresh and
 * findContext, which supplies a Context.
 */
package com.belderix.anxin.ui.fragment.contract;

import android.content.Context;

import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.MessageBean;
import com.belderix.anxin.bean.WeatherBean;
import com.belderix.anxin.ui.base.BasePresent;
import com.belderix.anxin.ui.base.BaseView;

import java.util.List;

public interface DeviceListContract {

    interface Present extends BasePresent {

        void attach();

        void deAttach();

        void getWeather();

        void getLocation();

        List<DeviceListBean> getListData();

        void getDevice();

        void getAlarmMessage();

        void deleteMessage();

        void GetErrorMes();
    }

    interface View extends BaseView {

        void showDeviceList(List<DeviceListBean> beanList);

        void showWeather(WeatherBean weatherBean);

        void showMessage(List<MessageBean.DataBean.ResultsBean> resultsBeanList);

        void deleteMessageSuccess();

        void stopRefresh();

        Context findContext();
    }
}
