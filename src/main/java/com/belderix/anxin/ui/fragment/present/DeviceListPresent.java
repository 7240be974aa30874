/*
 * Drives the device-list screen: it loads the user's devices over HTTP into one shared list, asks
 * each gateway for its details over MQTT, and patches that list in place as push replies and
 * online/offline events arrive. A loaded list with at least one device triggers a chained
 * alarm-then-fault log query, whose combined results go to the view and whose newest timestamps
 * are kept for deleteMessage. A separate chain runs from getLocation to a single-shot location fix
 * to getWeather. attach and deAttach must bracket the screen's life so the push listener is
 * registered only while it is shown.
 */
package com.belderix.anxin.ui.fragment.present;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.DeviceInfoBean;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.bean.MessageBean;
import com.belderix.anxin.bean.WeatherBean;
import com.belderix.anxin.ui.fragment.contract.DeviceListContract;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.http.ApiCallback;
import com.suqi.commonutils.http.ApiException;
import com.suqi.commonutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DeviceListPresent implements DeviceListContract.Present, IOnPushListener {
    private final DeviceListContract.View mView;
    /**
     * Shared device list: getDevice refills it, onCommand edits its beans, and the same object is
     * handed to the view and returned by getListData, so the view always sees in-place changes.
     */
    private List<DeviceListBean> list = new ArrayList<>();
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient;
    private AMapLocationListener locationListener;
    /**
     * Coordinates stay 0 until a fix succeeds; they are narrowed from double to float before being
     * sent to the weather API.
     */
    private float lon;
    private float lat;
    private List<MessageBean.DataBean.ResultsBean> mesgResults;
    /**
     * Comma-joined device ids built by getAlarmMessage and read again by GetErrorMes, so
     * GetErrorMes relies on getAlarmMessage having run first.
     */
    private StringBuffer deviceIds;
    /**
     * Create time of the first alarm and fault result, or null when that query returned none;
     * deleteMessage sends both.
     */
    private String time_alarm;
    private String time_fault;

    public DeviceListPresent(DeviceListContract.View view) {
        mView = view;
    }

    @Override
    public void getDevice() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper()
                .getDeviceList(Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator is stopped before the code check, so it ends on
                        // any response, success code or not.
                        mView.stopRefresh();
                        if (Util.getCode(response) == 0) {
                            List<DeviceListBean> devices = new ArrayList<>();
                            JSONObject jsonObject = JSON.parseObject(response);
                            String s = jsonObject.getJSONArray("data").toJSONString();
                            devices = JSON.parseArray(s, DeviceListBean.class);
                            if (devices.size() > 0) {
                                for (int i = 0; i < devices.size(); i++) {
                                    // A gatewayQuery goes to every device only when the count
                                    // differs from the previous list: on first load the old list
                                    // is empty, so 3 devices send 3 commands; a refresh that
                                    // returns the same count sends none, even if the ids changed.
                                    // Replies come back through onCommand.
                                    if (devices.size() != list.size()) {
                                        SendCommandUtil.getInstance().command(devices.get(i).getDevice_id(), 0, 0, "gatewayQuery");
                                    }

                                    // Copies totalEnergy from the old bean with the same device
                                    // id, so a value filled in by an earlier gatewayQuery reply
                                    // survives the refresh.
                                    for (int j = 0; j < list.size(); j++) {
                                        if (devices.get(i).getDevice_id().equals(list.get(j).getDevice_id())) {
                                            devices.get(i).setTotalEnergy(list.get(j).getTotalEnergy());
                                        }
                                    }
                                }
                            }
                            // Clear and addAll keep the same list object that the view and
                            // onCommand already hold.
                            list.clear();
                            list.addAll(devices);
                            mView.showDeviceList(list);

                            // The alarm and fault chain runs only with at least one device, so
                            // deviceIds is never built from an empty list here.
                            if (list.size() > 0) {
                                getAlarmMessage();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.stopRefresh();
                    }
                });
    }

    @Override
    public void attach() {
        /***
         * 注册mqtt监听
         */
        PersistentEventDispatcher.getInstance().registerOnPushListener(this, true);
    }

    @Override
    public void deAttach() {
        /**
         * 注销mqtt监听
         */
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }

    @Override
    public List<DeviceListBean> getListData() {
        return list;
    }

    @Override
    public void getLocation() {
        // Both are set together in initLocation; once they exist each call just restarts the
        // single-shot location on the same client.
        if (StringUtils.isNotNull(locationListener) && StringUtils.isNotNull(mlocationClient)) {
            mlocationClient.startLocation();
        } else {
            initLocation();
        }
    }

    @Override
    public void getWeather() {
        // Sends whatever lat and lon hold now; a weather result is shown only when its meta code
        // is 0, and errors are dropped.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper()
                .getWeather(lat, lon, Util.getToken(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) throws JSONException {
                        WeatherBean weatherBean = JSON.parseObject(response, WeatherBean.class);
                        if (weatherBean.getMeta().getCode() == 0) {
                            mView.showWeather(weatherBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 获取警报信息
     */
    @Override
    public void getAlarmMessage() {
        // A new buffer each call, joined with commas and no trailing separator: ids A, B, C become
        // "A,B,C".
        deviceIds = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                deviceIds.append(list.get(i).getDevice_id());
            } else {
                deviceIds.append(",").append(list.get(i).getDevice_id());
            }
        }
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().
                getHomelog(Util.getToken(), "alarm", deviceIds.toString(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) {
                        MessageBean messageBean = JSON.parseObject(response, MessageBean.class);
                        if (messageBean.getMeta().getCode() == 0) {
                            // The results list is kept as the start of the combined message list
                            // that GetErrorMes appends to.
                            mesgResults = messageBean.getData().getResults();
                            if (mesgResults.size() > 0){
                                time_alarm = mesgResults.get(0).getCreate_time();
                            }else {
                                time_alarm = null;
                            }
                        } else {
                            // On a non-zero code time_alarm keeps its previous value; only the
                            // results are reset.
                            mesgResults = new ArrayList<>();
                        }
                        // The fault query runs after every alarm response, even when the alarm
                        // code is non-zero. The fault results are appended to mesgResults, which
                        // this callback sets, to an empty list when the alarm code is non-zero.
                        GetErrorMes();
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 获取故障信息
     */
    @Override
    public void GetErrorMes() {
        AnXinApplication.getApplicationComponent().getHttpApiWrapper().
                getHomelog(Util.getToken(), "fault", deviceIds.toString(), new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) {
                        MessageBean messageBean = JSON.parseObject(response, MessageBean.class);
                        if (messageBean.getMeta().getCode() == 0) {
                            // Fault results are appended to the alarm results list, so the view
                            // gets both kinds in one list, alarms first. time_fault is the
                            // newest fault's time, the first of the fault results.
                            mesgResults.addAll(messageBean.getData().getResults());
                            // With a success code but no fault results, time_fault becomes null,
                            // so deleteMessage then sends null for it.
                            if (messageBean.getData().getResults().size() > 0){
                                time_fault = messageBean.getData().getResults().get(0).getCreate_time();
                            }else {
                                time_fault = null;
                            }
                        }

                        // When both queries yield nothing the view is not called, so it keeps
                        // showing its previous messages.
                        if (mesgResults != null && mesgResults.size() > 0) {
                            mView.showMessage(mesgResults);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void deleteMessage() {
        // Sends the stored newest alarm and fault times; either may be null when that kind had no
        // results.
        AnXinApplication.getApplicationComponent().getHttpApiWrapper()
                .cancleHomelog(Util.getToken(), time_alarm, time_fault, new ApiCallback<ApiException, String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (Util.getCode(response) == 0) {
                            mView.deleteMessageSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 定位初始化
     */
    private void initLocation() {
        // On error code 0 the fix is stored and getWeather runs; on failure the error details are
        // only logged, and on success the logged buffer is empty.
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    StringBuffer sb = new StringBuffer();
                    if (aMapLocation.getErrorCode() == 0) {
                        lon = (float) aMapLocation.getLongitude();
                        lat = (float) aMapLocation.getLatitude();
                        getWeather();
                    } else {
                        //定位失败:
                        sb.append("定位失败" + "\n");
                        sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                        sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
                        sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
                    }
                    Log.d("定位result", sb.toString());
                } else {
                    Log.d("定位result", "失败");
                }
            }
        };
        // The client is built with the view's context and keeps this listener for later
        // startLocation calls.
        mlocationClient = new AMapLocationClient(mView.findContext());
        // Battery-saving mode and once-only location mean each startLocation yields at most one
        // callback.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(locationListener);
        /**
         * 设置定位模式为低功耗模式
         */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        /**
         * 单次定位
         */
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    @Override
    public void onCommand(String topic, byte[] payload) {
        // The payload bytes are decoded with the platform default charset.
        String p = new String(payload);
        // Only non-blank payloads on topics ending in "/status" are read as gateway replies.
        if (!StringUtils.isTrimEmpty(p) && topic.endsWith("/status")) {

            JSONObject jsonData = null;
            try {
                jsonData = JSON.parseObject(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here cannot skip the online branch, because a topic ending in "/status"
            // never ends in "/online".
            if (jsonData == null || !jsonData.containsKey("status")) return;
            JSONObject jsonObject = jsonData.getJSONObject("status");
            String action = jsonObject.getString("action");
            if (!StringUtils.isTrimEmpty(action) && action.equals("gatewayQuery")) {
                // deviceId and lineId sit at the top level of the payload, not inside "status";
                // replies for any line other than 0 are ignored.
                String deviceId = JSON.parseObject(p).getString("deviceId");
                int lineId = JSON.parseObject(p).getInteger("lineId");
                if (lineId != 0) return;
                jsonObject = jsonData.getJSONObject("status").getJSONObject("value");
                DeviceInfoBean deviceInfoBean = JSON.parseObject(jsonObject.toString(), DeviceInfoBean.class);
                // Every bean whose id matches gets the gateway's version, connection mode, line
                // total, connection status and energy, and the view is redrawn after each match.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDevice_id().equals(deviceId)) {
                        list.get(i).setVersion(deviceInfoBean.version);
                        list.get(i).setConnectmode(deviceInfoBean.connectmode);
                        list.get(i).setLinetotal(deviceInfoBean.linetotal);
                        list.get(i).setConnectstatus(deviceInfoBean.connectstatus);
                        list.get(i).setTotalEnergy(deviceInfoBean.totalEnergy);
                        mView.showDeviceList(list);
                    }
                }
            }
        }

        // Online events carry the device id in "deviceName" and the state in "action".
        if (!StringUtils.isTrimEmpty(topic) && topic.endsWith("/online")) {
            JSONObject jsonData = null;
            try {
                jsonData = JSON.parseObject(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonData != null && jsonData.containsKey("deviceName") && jsonData.containsKey("action")) {
                String deviceId = jsonData.getString("deviceName");
                String status = jsonData.getString("action");
                // Any action other than "online" leaves the device marked offline.
                boolean isOnLine = false;
                if ("online".equals(status)) {
                    isOnLine = true;
                }
                if ("offline".equals(status)) {
                    isOnLine = false;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDevice_id().equals(deviceId)) {
                        list.get(i).setIs_online(isOnLine);
                        mView.showDeviceList(list);
                    }
                }
            }
        }
    }

    @Override
    public boolean shouldHandle(String topic) {
        // Accepting every topic sends all pushes to onCommand, which filters by topic suffix
        // itself.
        return true;
    }
}
