/*
 * While attached, maps JSON on "/down" topics onto ThreePhaseSwitchMqttResponseBean and passes it
 * to the view when its deviceType is 1. attach and detach register and unregister the push
 * listener, so they must be paired. Blank payloads and other topics are ignored, and shouldHandle
 * accepts every topic so that onCommand can do the filtering.
 */
package com.belderix.anxin.ui.activity.device.present;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.bean.ThreePhaseSwitchMqttResponseBean;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.utils.ALogUtil;
import com.suqi.commonutils.utils.StringUtils;

public class ThreePhaseSwitchPresent implements ThreePhaseSwitchContract.Present,IOnPushListener {

    private final ThreePhaseSwitchContract.View mView;
    public ThreePhaseSwitchPresent(ThreePhaseSwitchContract.View mView){
        this.mView=mView;
    }

    @Override
    public void attach() {
        PersistentEventDispatcher.getInstance().registerOnPushListener(this,true);
    }

    @Override
    public void detach() {
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(this);
    }

    @Override
    public void onCommand(String topic, byte[] payload) {
        String s1=new String(payload);
        ALogUtil.d(" ThreePhaseSwitchPresent  --->>> onCommand --->>> result",topic+"     \ns1 :: "+s1);
        if (StringUtils.isTrimEmpty(s1)){
            return;
        }
        if (topic.endsWith("/down")){
            // The payload is bound straight onto the bean; a null result is skipped below.
            ThreePhaseSwitchMqttResponseBean bean=JSON.parseObject(s1,ThreePhaseSwitchMqttResponseBean.class);
            if (bean==null)
                return;
            // Messages for other device types on the same channel are dropped before they reach
            // the view.
            if (1!=bean.getDeviceType())
                return;
            mView.refreshView(bean);
        }
    }


    @Override
    public boolean shouldHandle(String topic) {
        return true;
    }
}
