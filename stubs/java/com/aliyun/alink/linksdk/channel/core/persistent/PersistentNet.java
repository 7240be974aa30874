// Stand-in for the Aliyun IoT linksdk persistent MQTT channel: an in-process broker session whose published commands go to the device stand-in.
package com.aliyun.alink.linksdk.channel.core.persistent;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.ARequest;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.MqttInitParams;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import standin.device.DeviceStandIn;

public class PersistentNet {
    private static final int ERROR_NOT_CONNECTED = 4201;
    private static final int ERROR_NOT_AUTHORIZED = 4202;
    private static final int ERROR_BAD_REQUEST = 4203;

    private static final PersistentNet INSTANCE = new PersistentNet();

    private final Set<String> topics = new CopyOnWriteArraySet<>();
    private volatile PersistentConnectState state = PersistentConnectState.DISCONNECTED;
    private volatile MqttInitParams params;

    public static PersistentNet getInstance() {
        return INSTANCE;
    }

    /** 以三元组连接；连接结果异步通知 IConnectionStateListener */
    public void init(Context context, MqttInitParams initParams) {
        topics.clear();
        params = initParams;
        if (initParams == null || TextUtils.isEmpty(initParams.productKey)
                || TextUtils.isEmpty(initParams.deviceName) || TextUtils.isEmpty(initParams.deviceSecret)) {
            state = PersistentConnectState.CONNECTFAIL;
            PersistentEventDispatcher.getInstance().dispatchState(state, "invalid device identity");
            return;
        }
        // Any non-empty product key, device name and secret count as connected at once, with no
        // network or credential check, whereas the SDK opens an MQTT connection to the platform
        // that can fail; getConnectState reads CONNECTED here before the delayed onConnected is
        // delivered.
        state = PersistentConnectState.CONNECTED;
        PersistentEventDispatcher.getInstance().dispatchState(state, null);
    }

    public PersistentConnectState getConnectState() {
        return state;
    }

    /** 只能订阅、发布本连接自己的主题 /{productKey}/{deviceName}/... */
    public void subscribe(String topic, IOnSubscribeListener listener) {
        if (state != PersistentConnectState.CONNECTED) {
            if (listener != null) listener.onFailed(topic, new AError(ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        if (!authorized(topic)) {
            if (listener != null) listener.onFailed(topic, new AError(ERROR_NOT_AUTHORIZED, "topic not authorized"));
            return;
        }
        // The subscribe result is reported right away on the caller's thread, while the SDK
        // reports it only after the broker has answered.
        topics.add(topic);
        if (listener != null) listener.onSuccess(topic);
    }

    /** 发布消息；云端收下后交给设备替身处理，结果回调投递到主线程 */
    public void asyncSend(ARequest request, IOnCallListener listener) {
        MqttPublishRequest publish = request instanceof MqttPublishRequest ? (MqttPublishRequest) request : null;
        if (publish == null || publish.payloadObj == null) {
            fail(request, listener, ERROR_BAD_REQUEST, "bad publish request");
        } else if (state != PersistentConnectState.CONNECTED) {
            fail(request, listener, ERROR_NOT_CONNECTED, "not connected");
        } else if (!authorized(publish.topic)) {
            fail(request, listener, ERROR_NOT_AUTHORIZED, "topic not authorized");
        } else {
            Object payload = publish.payloadObj;
            String text = payload instanceof byte[] ? new String((byte[]) payload, StandardCharsets.UTF_8) : payload.toString();
            if (listener != null) {
                PersistentEventDispatcher.getInstance().post(() -> listener.onSuccess(request, new AResponse()), true);
            }
            DeviceStandIn.get().onPublish(publish.topic, text);
        }
    }

    private static void fail(ARequest request, IOnCallListener listener, int code, String msg) {
        if (listener != null) {
            PersistentEventDispatcher.getInstance().post(() -> listener.onFailed(request, new AError(code, msg)), true);
        }
    }

    /** 云端下发：消息只送到本连接已订阅的主题 */
    public void push(String topic, String payload) {
        PersistentEventDispatcher.getInstance().dispatchPush(topic, payload.getBytes(StandardCharsets.UTF_8));
    }

    private boolean authorized(String topic) {
        MqttInitParams p = params;
        return p != null && topic != null && topic.startsWith("/" + p.productKey + "/" + p.deviceName + "/");
    }

    public boolean isSubscribed(String topic) {
        return state == PersistentConnectState.CONNECTED && topics.contains(topic);
    }

    public List<String> getSubscribedTopics() {
        return new ArrayList<>(topics);
    }

    /** 断开连接并丢弃全部订阅 */
    public void destroy() {
        boolean wasConnected = state == PersistentConnectState.CONNECTED;
        topics.clear();
        params = null;
        state = PersistentConnectState.DISCONNECTED;
        if (wasConnected) {
            PersistentEventDispatcher.getInstance().dispatchState(state, null);
        }
    }
}
