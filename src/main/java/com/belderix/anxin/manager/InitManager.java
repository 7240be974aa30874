/*
 * Starts the persistent MQTT connection to the IoT platform from stored credentials and subscribes
 * to three topics once it is connected. init reads the JSON stored under ali_iot_info, parses it
 * into ALiMqttInfo, builds init params from its key, name and secret, and starts the PersistentNet
 * singleton. It then registers a tunnel-state listener that logs failures and disconnects and, on
 * connect, subscribes to the command-down, status and online topics.
 */
package com.belderix.anxin.manager;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IConnectionStateListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.MqttInitParams;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.ALiMqttInfo;

public class InitManager {
    private static final String TAG = "InitManager";

    public static void init(Context context) {
        String infos = AnXinApplication.getApplicationComponent().getSharePregerence().getString("ali_iot_info");
        // The stored JSON must be present and parse into an object, because every later line
        // dereferences info.
        final ALiMqttInfo info = JSON.parseObject(infos, ALiMqttInfo.class);


        MqttInitParams initParams = new MqttInitParams(info.getIot_key(), info.getIot_name(), info.getIot_secret());
        PersistentNet.getInstance().init(context, initParams);

        // Logs the key and the name only; the secret is left out of the log.
        Log.d(TAG, "iot_key:" + "[ " + info.getIot_key() + " ] " +
                "iot_name: " + "[ " + info.getIot_name() + " ] ");

        PersistentEventDispatcher.getInstance().registerOnTunnelStateListener(new IConnectionStateListener() {
            @Override
            public void onConnectFail(String s) {
                Log.d(TAG, "mqtt连接失败" + PersistentNet.getInstance().getConnectState() + "===" + s);
            }

            @Override
            public void onConnected() {

                Log.d(TAG, "mqtt已连接" + PersistentNet.getInstance().getConnectState());
                // These subscriptions run inside onConnected, so they are issued again on every
                // connect, not once at init.
                PersistentNet.getInstance().subscribe(info.getCommand_down_topic(), null);
                PersistentNet.getInstance().subscribe(info.getStatus_topic(), null);
                PersistentNet.getInstance().subscribe(info.getOnline_topic(), null);
            }

            @Override
            public void onDisconnect() {
                Log.d(TAG, "mqtt断开连接" + PersistentNet.getInstance().getConnectState());
            }
        }, true);
    }
}
