/*
 * Listens on the persistent push channel while attached and hands the view the command text of
 * JSON messages on "/down" topics whose deviceType is 2. attach registers and detach unregisters
 * the listener, so the two must be paired. The command's "value" string is passed to showInfo with
 * every occurrence of the serial set through setdsn removed. setdsn has to be called before
 * messages arrive for that removal to take effect.
 */
package com.belderix.anxin.ui.activity.device.present;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.ui.activity.device.contract.AmmeterDetailContract;
import com.belderix.anxin.utils.ALogUtil;
import com.suqi.commonutils.utils.StringUtils;

public class AmmeterDetailPresent  implements AmmeterDetailContract.Present,IOnPushListener {

    private final AmmeterDetailContract.View mView;
    /**
     * Stays null until setdsn is called; while null, command values reach the view unchanged.
     */
    private String dsn=null;

    public AmmeterDetailPresent(AmmeterDetailContract.View view) {
        mView=view;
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
    public void setdsn(String dsn) {
        this.dsn=dsn;
    }

    @Override
    public void onCommand(String topic, byte[] payload) {
        /**
         * MQTT 的 TOPIC 解析
         */
        String s1=new String(payload);
        ALogUtil.d(" AmmeterDetailPresent --->>> onCommand --->>> result",topic+"     \ns1 :: "+s1);
        // A blank or whitespace-only payload stops here, before any parsing.
        if (StringUtils.isTrimEmpty(s1)){
            return;
        }
        if (topic.endsWith("/down")){
            JSONObject jsonObject = null;
            // A parse failure only prints its stack trace and leaves jsonObject null, so a
            // malformed payload is dropped without telling the view.
            try{
                jsonObject = JSON.parseObject(s1);
            }catch(Exception ex){
                ex.printStackTrace();
            }
            if(jsonObject != null){
                // A message without deviceType reads as 0 and is skipped.
                int deviceType=jsonObject.getIntValue("deviceType");
                if (2!=deviceType){
                    return;
                }
                if (jsonObject.containsKey("command")){
                    String data=jsonObject.getJSONObject("command").getString("value");
                    // String.replace removes every match, e.g. dsn "A1" and value "A1:230V" give
                    // ":230V".
                    if (dsn!=null&&data.contains(dsn)){
                        data=data.replace(dsn,"");
                    }
                    mView.showInfo(data);
                }
            }
        }
    }

    @Override
    public boolean shouldHandle(String topic) {
        // Accepts every topic; onCommand does its own filtering by topic suffix.
        return true;
    }
}
