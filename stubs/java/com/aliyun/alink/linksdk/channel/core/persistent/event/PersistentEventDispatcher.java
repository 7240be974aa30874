// Stand-in for the Aliyun IoT linksdk event dispatcher: hands connection changes and pushed messages to the registered listeners.
package com.aliyun.alink.linksdk.channel.core.persistent.event;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.channel.core.persistent.PersistentConnectState;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PersistentEventDispatcher {
    /** 模拟网络往返的延时，回调从不在调用方的栈里同步发生 */
    private static final long LATENCY_MS = 100;
    private static final PersistentEventDispatcher INSTANCE = new PersistentEventDispatcher();

    /** 监听 → 是否要在主线程回调（uiSafety） */
    private final Map<IOnPushListener, Boolean> pushListeners = new ConcurrentHashMap<>();
    private final Map<IConnectionStateListener, Boolean> stateListeners = new ConcurrentHashMap<>();
    private Handler mainHandler;
    private ScheduledExecutorService worker;

    public static PersistentEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerOnPushListener(IOnPushListener listener, boolean uiSafety) {
        if (listener != null) pushListeners.put(listener, uiSafety);
    }

    public void unregisterOnPushListener(IOnPushListener listener) {
        if (listener != null) pushListeners.remove(listener);
    }

    public void registerOnTunnelStateListener(IConnectionStateListener listener, boolean uiSafety) {
        if (listener != null) stateListeners.put(listener, uiSafety);
    }

    /** 通知连接状态变化；送达时已注册的监听都会收到，包括 init 之后才注册的 */
    public void dispatchState(PersistentConnectState state, String msg) {
        post(() -> {
            for (Map.Entry<IConnectionStateListener, Boolean> e : stateListeners.entrySet()) {
                IConnectionStateListener l = e.getKey();
                deliver(() -> {
                    if (state == PersistentConnectState.CONNECTED) {
                        l.onConnected();
                    } else if (state == PersistentConnectState.CONNECTFAIL) {
                        l.onConnectFail(msg);
                    } else {
                        l.onDisconnect();
                    }
                }, e.getValue());
            }
        }, true);
    }

    /**
     * 把云端下发的消息交给愿意处理该主题的监听。送达时才检查订阅与监听，所以连接回调里刚订阅的主题也能收到；
     * 已注销的监听或已断开的连接不再收到。
     */
    public void dispatchPush(String topic, byte[] payload) {
        post(() -> {
            if (!PersistentNet.getInstance().isSubscribed(topic)) return;
            for (Map.Entry<IOnPushListener, Boolean> e : pushListeners.entrySet()) {
                IOnPushListener l = e.getKey();
                deliver(() -> {
                    if (pushListeners.containsKey(l) && l.shouldHandle(topic)) l.onCommand(topic, payload);
                }, e.getValue());
            }
        }, true);
    }

    /** 在主线程上调用：uiSafety 的监听就地回调，其余交给通道线程 */
    private void deliver(Runnable call, boolean uiSafety) {
        if (uiSafety) {
            call.run();
        } else {
            worker().execute(call);
        }
    }

    /** 延时后执行：uiSafety 为 true 时在主线程，否则在通道自己的线程上 */
    public synchronized void post(Runnable task, boolean uiSafety) {
        if (uiSafety) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            // Both branches hold every callback back by the same fixed delay, whatever it carries,
            // where the SDK's callbacks follow real network timing.
            mainHandler.postDelayed(task, LATENCY_MS);
        } else {
            worker().schedule(task, LATENCY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized ScheduledExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "persistent-net");
                t.setDaemon(true);
                return t;
            });
        }
        return worker;
    }
}
