/*
 * Presenter for the water meter screen. While registered between attach and detach, it receives
 * every push on the persistent channel. It keeps only JSON on down topics that has the expected
 * deviceType and a command object, checks the frame markers in command.value, and parses the frame
 * into a WaterAnalysisBean for refreshView. Any push that fails a check or fails to parse is
 * dropped without telling the view.
 */
package com.belderix.anxin.ui.activity.device.present;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.bean.WaterAnalysisBean;
import com.belderix.anxin.ui.activity.device.contract.WaterMeterContract;
import com.belderix.anxin.utils.ALogUtil;
import com.suqi.commonutils.utils.StringUtils;

/**
 * 水表详情：监听 /down 上 deviceType 为 3 的回复帧，解析后交给页面。
 */
public class WaterMeterPresent implements WaterMeterContract.Present, IOnPushListener {

    private final WaterMeterContract.View mView;

    public WaterMeterPresent(WaterMeterContract.View view) {
        mView = view;
    }

    @Override
    public void attach() {
        PersistentEventDispatcher.getInstance().registerOnPushListener(this, true);
    }

    @Override
    public void detach() {
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }

    @Override
    public void onCommand(String topic, byte[] payload) {
        String s1 = new String(payload);
        ALogUtil.d(" WaterMeterPresent --->>> onCommand --->>> result", topic + "     \ns1 :: " + s1);
        // Status topics are ignored here, unlike in TimingListPresent.
        if (StringUtils.isTrimEmpty(s1) || !topic.endsWith("/down")) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(s1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (jsonObject == null || !Integer.valueOf(3).equals(jsonObject.getInteger("deviceType"))
                || !jsonObject.containsKey("command")) {
            return;
        }
        // A missing value string ends the handling at the check below.
        String data = jsonObject.getJSONObject("command").getString("value");
        // 采集器回复帧 C0 … 校验 D0：表数据以状态字节结尾，去掉校验和结束符再解析
        if (data == null || !data.toUpperCase().startsWith("C0") || !data.toUpperCase().endsWith("D0")) {
            return;
        }
        WaterAnalysisBean bean;
        try {
            // Drops the last four characters. For example, a 30-character frame leaves its first
            // 26 characters for the bean to parse.
            bean = new WaterAnalysisBean(data.substring(0, data.length() - 4));
        } catch (RuntimeException ex) {
            // 帧太短或不是水表数据
            ex.printStackTrace();
            return;
        }
        mView.refreshView(bean);
    }

    @Override
    public boolean shouldHandle(String topic) {
        // Every topic passes here; onCommand does the filtering.
        return true;
    }
}
