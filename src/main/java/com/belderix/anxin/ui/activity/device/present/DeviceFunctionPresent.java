/*
 * Turns push replies for one device line into RxBus events for other screens. requestStatus shows
 * the wait dialog and sends an AllQuery for a line. onCommand accepts replies on "/status" or
 * "/down" topics that carry a reqid, and hides the dialog when that reqid equals the id held by
 * Util. For the view's device and line, it re-posts the status value JSON on RxBus channel 0:
 * configQuery under code 3, parameterQuery under code 2, and AllQuery under both. Apart from the
 * view, it keeps no state.
 */
package com.belderix.anxin.ui.activity.device.present;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.ui.activity.device.contract.DeviceFunctionContract;
import com.belderix.anxin.utils.ALogUtil;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.utils.Util;
import com.suqi.commonutils.utils.StringUtils;
import com.suqi.commonutils.utils.rxbus.RxBus;
import com.suqi.commonutils.utils.rxbus.RxBusBaseMessage;

public class DeviceFunctionPresent implements DeviceFunctionContract.Present, IOnPushListener {

    private final DeviceFunctionContract.View mView;

    public DeviceFunctionPresent(DeviceFunctionContract.View mView){
        this.mView=mView;
    }

    @Override
    public void onCommand(String topic, byte[] payload) {
        String s1=new String(payload);
        ALogUtil.d(" DeviceFunctionPresent --->>> onCommand --->>> result",topic+"     \ns1 :: "+s1);
        if (StringUtils.isTrimEmpty(s1)){
            return;
        }
        if(topic.endsWith("/status") ||topic.endsWith("/down")){
            JSONObject jsonObject = null;
            try{
                jsonObject = JSON.parseObject(s1);
            }catch(Exception ex){
                ex.printStackTrace();
            }
            if(jsonObject != null){
                // Messages without a reqid key are ignored entirely.
                if (jsonObject.containsKey("reqid")){
                    /**
                     * 如果回复的消息属于自己需要，则隐藏菊花对话框，流程结束
                     */
                    int reqid =jsonObject.getInteger("reqid")==null?0:jsonObject.getInteger("reqid");
                    // A missing or null reqid reads as 0, which matches only if Util holds 0.
                    if (reqid==Util.getSaveRequireId()){
                        //隐藏菊花对话框
                        mView.hide();
                    }
                    if (jsonObject.containsKey("status")){
                        String deviceId=jsonObject.getString("deviceId");
                        // A status message without lineId reads as line 0. Only the device and
                        // line shown in the view pass this check.
                        int lineId=jsonObject.getIntValue("lineId");
                        if (!mView.getDevice_id().equals(deviceId)||lineId!=mView.getLineId())
                            return;
                        String action = jsonObject.getJSONObject("status").getString("action");
                        // Only the three actions below are forwarded.
                        switch (action){
                            case "AllQuery":
                                //全部参数，这里包含了状态参数
                                String json=jsonObject.getJSONObject("status").getJSONObject("value").toJSONString();
                                // The same JSON is posted twice, code 3 first and then 2, so
                                // subscribers of either code receive the full set.
                                RxBus.getDefault().post(0,new RxBusBaseMessage(3,json));
                                RxBus.getDefault().post(0,new RxBusBaseMessage(2,json));
                                break;
                            case "parameterQuery":
                                //分路参数
                                String pJson=jsonObject.getJSONObject("status").getJSONObject("value").toJSONString();
                                RxBus.getDefault().post(0,new RxBusBaseMessage(2,pJson));
                                break;
                            case "configQuery":
                                //保护参数
                                String configJson=jsonObject.getJSONObject("status").getJSONObject("value").toJSONString();
                                RxBus.getDefault().post(0,new RxBusBaseMessage(3,configJson));
                                break;
                            // Any other action is dropped without a post.
                            default: {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void attach() {

        PersistentEventDispatcher.getInstance().registerOnPushListener(this,true);
    }

    @Override
    public void deAttach() {
        // Unregistering stops replies from reaching a presenter whose view has gone.
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }

    @Override
    public void requestStatus(String deviceId, int lineId) {
        //显示等待弹窗
        mView.show();
        // No timeout is set here, so the dialog stays up until a reply whose reqid matches Util's
        // id arrives.
        SendCommandUtil.getInstance().command(deviceId,0,lineId,"AllQuery");
    }

    @Override
    public boolean shouldHandle(String topic) {
        return true;
    }
}
