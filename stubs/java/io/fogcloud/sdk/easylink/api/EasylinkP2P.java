// stand-in for Fog EasyLink EasylinkP2P (Wi-Fi provisioning is a device: a stand-in device joins on a loopback address)
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

/**
 * Sends the network name and password to the stand-in device, which then comes up on the local
 * network; reports its address as {"IP":"..."} on the main thread unless stopped first.
 */
public class EasylinkP2P {
    private final Handler mainHandler;
    private volatile boolean running;

    public EasylinkP2P(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void startEasyLink(EasyLinkParams params, EasyLinkCallBack callback) {
        running = true;
        new Thread(() -> {
            try {
                // the device needs at least one packet, sent after the pause between packets
                Thread.sleep(Math.max(0, params.sleeptime));
                String ip = ProvisionedDevice.start();
                JSONObject message = new JSONObject();
                message.put("IP", ip);
                deliver(() -> callback.onSuccess(0, message.toJSONString()));
            } catch (IOException e) {
                deliver(() -> callback.onFailure(-1, String.valueOf(e.getMessage())));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "easylink").start();
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        running = false;
        mainHandler.post(() -> callback.onSuccess(0, "stopped"));
    }

    private void deliver(Runnable report) {
        mainHandler.post(() -> {
            if (running) {
                report.run();
            }
        });
    }
}
