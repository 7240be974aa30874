/*
 * Builds JSON device commands and publishes them over the IoT link SDK's persistent MQTT
 * connection. Most public command methods put an action and an optional value into a command
 * object and pass it, as a JSON string, to sendCommand or sendCommandThreePhaseSwitch;
 * electricCommand builds its own envelope in the same shape. The envelope carries the device id, a
 * request id, the end-user name, the device type, the line id and the command. Every send reads
 * the MQTT settings saved under ali_iot_info in shared preferences, so those must be stored before
 * any command goes out. publish sends asynchronously and reports only success, to an optional
 * callback.
 */
package com.belderix.anxin.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.core.base.ARequest;
import com.aliyun.alink.linksdk.channel.core.base.AResponse;
import com.aliyun.alink.linksdk.channel.core.base.IOnCallListener;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.core.persistent.mqtt.request.MqttPublishRequest;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.bean.ALiMqttInfo;
import com.belderix.anxin.bean.ThreePhaseSwitchConfigBean;

public class SendCommandUtil {
    /**
     * The single shared instance, created on first use by getInstance; the class keeps no other
     * state.
     */
    private static SendCommandUtil instance;

    private SendCommandUtil() {
    }

    public static SendCommandUtil getInstance() {
        // Checks for null, then checks again while holding the class lock before creating the
        // instance.
        if (instance == null) {
            synchronized (SendCommandUtil.class) {
                if (instance == null) {
                    instance = new SendCommandUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 发送开关指令
     *
     * @param deviceId   设备wifi
     * @param deviceType 设备类型
     * @param lineid     路id
     * @param action     命令字符串
     * @param value      命令参数
     */
    public void command(String deviceId, int deviceType, int lineid, String action, int... value) {
        JSONObject object = new JSONObject();
        object.put("action", action);
        // Only the first entry of value is sent and any extra entries are ignored; an empty or
        // absent array leaves out the value key. For example, command(id, 1, 2, "switch", 1, 0)
        // sends {"action":"switch","value":1}.
        if (value != null && value.length > 0) {
            object.put("value", value[0]);
        }
        // A null request id array makes sendCommand draw a random id and store it under
        // sp_require_id.
        sendCommand(deviceId, deviceType, lineid, object.toJSONString(), null);
    }

    public void setParamater(String deviceId, int deviceType, int lineid, String value) {
        JSONObject object = new JSONObject();
        object.put("action", "setParamater");
        // The value argument is parsed as a JSON object and sent as the value, so a non-JSON
        // string throws here before anything is sent.
        object.put("value", JSON.parseObject(value));
        sendCommand(deviceId, deviceType, lineid, object.toJSONString(), null);
    }

    /**
     * 发送定时管理命令
     *
     * @param deviceId   设备wifi
     * @param deviceType 设备类型
     * @param lineId     路id
     * @param value      定时内容
     */
    public void managerTiming(String deviceId, int deviceType, int lineId, String value,int rowId, int... reqid) {
        JSONObject object = new JSONObject();
        object.put("action", "timeAction");
        // The timing content is sent as a plain string, not parsed, next to rowId; an optional
        // reqid is forwarded so the caller can reuse an id it already tracks.
        object.put("value", value);
        object.put("rowId", rowId);
        sendCommand(deviceId, deviceType, lineId, object.toJSONString(), reqid);
    }

    /**
     * 发送检漏命令
     *
     * @param wifiName   设备wifi
     * @param deviceType 设备类型
     */
    public void leakTest(String wifiName, int deviceType, int lineId) {
        JSONObject object = new JSONObject();
        object.put("action", "leakTest");
        // No request id is given, so sendCommand generates one and stores it.
        sendCommand(wifiName, deviceType, lineId, object.toString(), null);
    }

    /**
     * 恢复工厂设置
     *
     * @param wifiName   设备wifi名称
     * @param deviceType 设备类型
     * @param lineId     路id
     */
    public void resetLine(String wifiName, int deviceType, int lineId, int reqid) {
        JSONObject object = new JSONObject();
        object.put("action", "resetLine");
        // The given reqid becomes a one-element array, so sendCommand uses it as is and leaves
        // sp_require_id unchanged.
        sendCommand(wifiName, deviceType, lineId, object.toString(), reqid);
    }

    /**
     * 发送带字符串值的命令
     *
     * @param deviceId   设备wifi名称
     * @param deviceType 设备类型
     * @param lineId     路id
     * @param action     命令
     * @param value      值
     */
    public void electricCommand(String deviceId, int deviceType, int lineId, String action, String value) {
        // The stored JSON must map onto ALiMqttInfo, which supplies the end-user name and the
        // upload topic used below.
        String aliMq = AnXinApplication.getApplicationComponent().getSharePregerence().getString("ali_iot_info");
        ALiMqttInfo aLiMqttInfo = JSON.parseObject(aliMq, ALiMqttInfo.class);
        try {

            JSONObject object = new JSONObject();
            object.put("action", action);
            object.put("value", value);

            JSONObject messages = new JSONObject();
            messages.put("deviceId", deviceId);
            // Here the request id is a random string under the key reqId, and it is not saved to
            // sp_require_id, so Util.getSaveRequireId keeps returning the earlier value.
            messages.put("reqId", String.valueOf((int) (Math.random() * 10000)));
            messages.put("enduserId", aLiMqttInfo.getIot_name());
            messages.put("deviceType", deviceType);
            messages.put("lineId", lineId);
            messages.put("command", object);

            publish(messages.toJSONString(), aLiMqttInfo.getCommand_up_topic(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCommand(String deviceId, int deviceType, int lineId, String command, int... reqid) {
        String aliMq = AnXinApplication.getApplicationComponent().getSharePregerence().getString("ali_iot_info");
        ALiMqttInfo aLiMqttInfo = JSON.parseObject(aliMq, ALiMqttInfo.class);
        int require_id = 0;
        // A caller-given id takes precedence. Otherwise a random id from 0 to 9999 is drawn (for
        // example, Math.random() returning 0.4217 gives 4217) and stored under sp_require_id,
        // where Util.getSaveRequireId can read it back.
        if (reqid != null && reqid.length > 0) {
            require_id = reqid[0];
        } else {
            require_id = (int) (Math.random() * 10000);
            AnXinApplication.getApplicationComponent().getSharePregerence().setInteger("sp_require_id", require_id);
        }
        try {
            JSONObject messages = new JSONObject();
            messages.put("deviceId", deviceId);
            // The id is written as a number under the key reqid.
            messages.put("reqid", require_id);
            messages.put("enduserId", aLiMqttInfo.getIot_name());
            messages.put("deviceType", deviceType);
            messages.put("lineId", lineId);
            // command is parsed back into JSON so it nests as an object rather than as an escaped
            // string; text that is not valid JSON throws, the catch below handles it, and nothing
            // is published.
            messages.put("command", JSON.parse(command));
            publish(messages.toJSONString(), aLiMqttInfo.getCommand_up_topic(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Called only when a publish succeeds; failures are logged inside publish and never reach this
     * callback.
     */
    public interface IOnSendCommandCallback {
        public void onSuccess();
    }


    /**
     * Follows the same steps as sendCommand, but sends the id as a string under reqId and passes
     * the callback on to publish.
     */
    public void sendCommandThreePhaseSwitch(String deviceId, int deviceType, int lineId, String command, IOnSendCommandCallback iOnSendCommandCallback, int... reqid) {
        String aliMq = AnXinApplication.getApplicationComponent().getSharePregerence().getString("ali_iot_info");
        ALiMqttInfo aLiMqttInfo = JSON.parseObject(aliMq, ALiMqttInfo.class);
        int require_id = 0;
        if (reqid != null && reqid.length > 0) {
            require_id = reqid[0];
        } else {
            require_id = (int) (Math.random() * 10000);
            AnXinApplication.getApplicationComponent().getSharePregerence().setInteger("sp_require_id", require_id);
        }
        try {
            JSONObject messages = new JSONObject();
            messages.put("deviceId", deviceId);
            messages.put("reqId", String.valueOf(require_id));
            messages.put("enduserId", aLiMqttInfo.getIot_name());
            messages.put("deviceType", deviceType);
            messages.put("lineId", lineId);
            messages.put("command", JSON.parse(command));
            publish(messages.toJSONString(), aLiMqttInfo.getCommand_up_topic(), iOnSendCommandCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends payloadObj as a non-RPC MQTT publish on topic and returns at once; the outcome arrives
     * later through the listener.
     */
    public void publish(String payloadObj, String topic, final IOnSendCommandCallback iOnSendCommandCallback) {
        ALogUtil.d(" publish ------>>>  " + payloadObj);
        MqttPublishRequest request = new MqttPublishRequest();
        request.isRPC = false;
        request.topic = topic;
        // 消息内容
        request.payloadObj = payloadObj;
        PersistentNet.getInstance().asyncSend(request, new IOnCallListener() {
            @Override
            public void onSuccess(ARequest aRequest, AResponse aResponse) {
                // The callback is optional. On failure only a log line is written, so a caller
                // waiting on the callback gets no answer.
                if (iOnSendCommandCallback != null) {
                    iOnSendCommandCallback.onSuccess();
                }
                ALogUtil.d("sendCommandSuccess", JSON.toJSONString(aResponse.data));
            }

            @Override
            public void onFailed(ARequest aRequest, AError aError) {
                ALogUtil.d("sendCommandFail", "code: [" + aError.getCode() + "]message:" + aError.getMsg());
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
    }


    /*------------------------------------ 三相开关配电端指令 -----------------------------------------------*/

    /**
     * 查询三相开关配电端各路状态
     *
     * @param deviceId
     * @param iOnSendCommandCallback
     */
    public void queryThreePhaseSwitchDeviceSwitchTotal(String deviceId, int deviceType, IOnSendCommandCallback iOnSendCommandCallback) {
        JSONObject object = new JSONObject();
        object.put("action", "gatewayQuery");
        sendCommandThreePhaseSwitch(deviceId, deviceType, 0, object.toJSONString(), iOnSendCommandCallback);
    }

    /**
     * 查询三相开关配电端 路状态
     *
     * @param lineId      路号
     * @param iOnSendCommandCallback
     */
    public void queryThreePhaseSwitchALlSuKeState(String deviceId, int deviceType, int lineId, IOnSendCommandCallback iOnSendCommandCallback) {
        JSONObject object = new JSONObject();
        object.put("action", "statusQuery");
        sendCommandThreePhaseSwitch(deviceId, deviceType, lineId, object.toJSONString(), iOnSendCommandCallback);
    }

    /**
     * 查询设备属性（查断路器某一路的信息）
     *
     * @param deviceId
     * @param lineId                 路
     * @param iOnSendCommandCallback
     */
    public void querySuKeSwitchPro(String deviceId, int deviceType, int lineId, IOnSendCommandCallback iOnSendCommandCallback) {
        JSONObject object = new JSONObject();
        object.put("action", "subsetQuery");
        sendCommandThreePhaseSwitch(deviceId, lineId, deviceType, object.toJSONString(), iOnSendCommandCallback);
    }

    /**
     * 查询参数（电子式断路器的电参数）
     *
     * @param deviceId
     * @param lineId                 路
     * @param iOnSendCommandCallback
     */
    public void querySuKeElectricalPro(String deviceId, int deviceType, int lineId, IOnSendCommandCallback iOnSendCommandCallback) {
        JSONObject object = new JSONObject();
        object.put("action", "electricalQuery");
        sendCommandThreePhaseSwitch(deviceId, lineId, deviceType, object.toJSONString(), iOnSendCommandCallback);
    }

    /**
     * 查询配置（电子式断路器配置参数）
     *
     * @param deviceId
     * @param lineId                 路
     * @param iOnSendCommandCallback
     */
    public void querySuKeConfigPro(String deviceId, int deviceType, int lineId, IOnSendCommandCallback iOnSendCommandCallback) {
        JSONObject object = new JSONObject();
        object.put("action", "configQuery");
        sendCommandThreePhaseSwitch(deviceId, lineId, deviceType, object.toJSONString(), iOnSendCommandCallback);
    }

    /**
     * 断路器开关
     *
     * @param deviceId
     * @param lineId                 路
     * @param value
     * @param iOnSendCommandCallback
     */
    public void setSuKeSwitch(String deviceId, int deviceType, int lineId, int value, IOnSendCommandCallback iOnSendCommandCallback) {
        JSONObject object = new JSONObject();
        object.put("action", "switch");
        // The integer switch state is sent exactly as the caller gives it.
        object.put("value", value);
        sendCommandThreePhaseSwitch(deviceId, lineId, deviceType, object.toJSONString(), iOnSendCommandCallback);
    }


    public void setSuKeConfig(String deviceId, int deviceType, int lineId, ThreePhaseSwitchConfigBean threePhaseSwitchConfigBean, IOnSendCommandCallback iOnSendCommandCallback) {
        ALogUtil.d(" 设置塑壳配电参数 ------>>>  " + JSON.toJSONString(threePhaseSwitchConfigBean));
        JSONObject object = new JSONObject();
        object.put("action", "config");
        // With a null bean the value key is left out and only the config action is sent; otherwise
        // fastjson serializes the bean's properties as the value object.
        if (threePhaseSwitchConfigBean != null) {
            object.put("value", threePhaseSwitchConfigBean);
        }
        sendCommandThreePhaseSwitch(deviceId, lineId, deviceType, object.toJSONString(), iOnSendCommandCallback);
    }
}
