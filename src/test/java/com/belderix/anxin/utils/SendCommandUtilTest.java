package com.belderix.anxin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.manager.InitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The envelopes SendCommandUtil publishes, read back from the device stand-ins' answers on the user's topics. */
@RunWith(RobolectricTestRunner.class)
public class SendCommandUtilTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private final List<JSONObject> answers = new CopyOnWriteArrayList<>();
    private final IOnPushListener devices = new IOnPushListener() {
        @Override
        public void onCommand(String topic, byte[] payload) {
            answers.add(JSON.parseObject(new String(payload, StandardCharsets.UTF_8)));
        }

        @Override
        public boolean shouldHandle(String topic) {
            return true;
        }
    };

    /** Logged in and connected as the device list connects: the user's IoT identity and its three topics. */
    @Before
    public void connect() {
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        InitManager.init(RuntimeEnvironment.getApplication());
        TestSupport.waitUntil(() -> PersistentNet.getInstance().getSubscribedTopics().size() == 3);
        PersistentEventDispatcher.getInstance().registerOnPushListener(devices, true);
    }

    @After
    public void stopListening() {
        PersistentEventDispatcher.getInstance().unregisterOnPushListener(devices);
    }

    /** The device's first answer that names the action, once it has come. */
    private JSONObject answer(String deviceId, String action) {
        JSONObject[] found = new JSONObject[1];
        TestSupport.waitUntil(() -> {
            for (JSONObject a : answers) {
                if (found[0] == null && deviceId.equals(a.getString("deviceId"))
                        && a.toJSONString().contains("\"action\":\"" + action + "\"")) {
                    found[0] = a;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** command() sends its value and a numeric reqid it saves, which the breaker's answers carry back. */
    @Test
    public void commandSendsItsValueAndTheSavedReqid() {
        SendCommandUtil.getInstance().command("AX1000000001", 0, 1, "power", 255);
        JSONObject state = answer("AX1000000001", "statusQuery");
        assertEquals(255, state.getJSONObject("status").getJSONObject("value").getIntValue("Switch_state"));
        assertEquals(Util.getSaveRequireId(), (int) state.getInteger("reqid"));
    }

    /** The three-phase envelope sends reqId as a string, and the publish callback runs. */
    @Test
    public void threePhaseSwitchEnvelopeSendsAStringReqId() {
        boolean[] sent = {false};
        SendCommandUtil.getInstance().queryThreePhaseSwitchALlSuKeState("AX2000000001", 1, 2, () -> sent[0] = true);
        JSONObject state = answer("AX2000000001", "statusQuery");
        assertEquals(String.valueOf(Util.getSaveRequireId()), state.getString("reqId"));
        assertEquals("2", state.getString("lineId"));
        assertTrue(sent[0]);
    }

    /** electricCommand sends a meter's frame as HWDevComm to its parent collector, which answers with the meter's reply. */
    @Test
    public void electricCommandReachesTheCollector() {
        String read = ElectricityUtil.collector("000000000101", "000000000000", null, "00", "0960", "08", "01", "02",
                ElectricityUtil.getElectricCommand("000012345678", "11", "00000000", false, false));
        SendCommandUtil.getInstance().electricCommand("CJ0000000001", 2, 0, "HWDevComm", read);
        JSONObject reply = answer("CJ0000000001", "HWDevComm");
        assertTrue(reply.get("reqId") instanceof String);
        // the meter's read answer: 68, its address low byte first, 68, control code 91
        assertTrue(reply.getJSONObject("command").getString("value").contains("687856341200006891"));
    }
}
