/*
 * Drives WaterMeterActivity for the 厨房水表 device. The open helper waits until the valve status has
 * text. Then the tests check the shown price, reading, valve and voltage; that turning the switch
 * off closes the valve; and that a valve state arriving from outside updates the switch. The last
 * test counts /down messages that carry deviceType 3 on the push dispatcher, so a command sent by
 * the screen itself would raise the count above the one the test sends.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static com.belderix.anxin.ui.activity.device.MeterScreens.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.linksdk.channel.core.persistent.event.IOnPushListener;
import com.aliyun.alink.linksdk.channel.core.persistent.event.PersistentEventDispatcher;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.utils.ElectricityUtil;
import com.belderix.anxin.utils.SendCommandUtil;
import com.suke.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterMeterActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /**
     * Returns only once valve_status has text, because the tests read or toggle state that arrives
     * with the meter's first answer.
     */
    private static WaterMeterActivity open() {
        WaterMeterActivity screen = MeterScreens.open(WaterMeterActivity.class, "厨房水表");
        TestSupport.waitUntil(() -> !param(screen, R.id.valve_status).isEmpty());
        return screen;
    }

    /** The water meter shows its price, reading, open valve and battery voltage. */
    @Test
    public void showsReadingValveAndBattery() {
        WaterMeterActivity screen = open();
        assertEquals("3.50", text(screen, R.id.tv_price_content));
        assertEquals("56.78", text(screen, R.id.tv_total));
        assertEquals("阀开", param(screen, R.id.valve_status));
        assertEquals("3.60", param(screen, R.id.current_voltage));
        SwitchButton sw = screen.findViewById(R.id.switch_button);
        // isShown needs rl_switch and its ancestors to be visible; the switch must also be enabled
        // and checked, in line with the open valve read above.
        assertTrue(screen.findViewById(R.id.rl_switch).isShown() && sw.isEnabled() && sw.isChecked());
    }

    /** Turning the switch off closes the valve, and the meter's answer shows it closed. */
    @Test
    public void closesTheValve() {
        WaterMeterActivity screen = open();
        SwitchButton sw = screen.findViewById(R.id.switch_button);
        TestSupport.waitUntil(sw::isChecked);
        MeterScreens.tap(sw);
        TestSupport.waitUntil(() -> "阀关".equals(param(screen, R.id.valve_status)));
        assertFalse(sw.isChecked());
    }

    /** A reading of a valve closed from another phone turns the switch off, and sends the meter nothing. */
    @Test
    public void aReadingSendsNoCommand() {
        WaterMeterActivity screen = open();
        SwitchButton sw = screen.findViewById(R.id.switch_button);
        TestSupport.waitUntil(sw::isChecked);
        // A one-element array lets the anonymous listener below increment a counter that the test
        // method reads afterwards.
        int[] answers = {0};
        IOnPushListener meterAnswers = new IOnPushListener() {
            @Override
            public void onCommand(String topic, byte[] payload) {
                // Counts only topics ending in /down whose text contains the exact substring
                // "deviceType":3, written with no space after the colon.
                if (topic.endsWith("/down") && new String(payload).contains("\"deviceType\":3")) {
                    answers[0]++;
                }
            }

            @Override
            public boolean shouldHandle(String topic) {
                // Accepting every topic leaves all filtering to onCommand.
                return true;
            }
        };
        PersistentEventDispatcher.getInstance().registerOnPushListener(meterAnswers, true);
        try {
            DeviceListBean meter = screen.getIntent().getParcelableExtra("device_info");
            // The test sends the close command itself to the meter's parent device. It builds the
            // payload with ElectricityUtil.waterSwitch from the parent's dsn, the meter's own id
            // and 0200, as a second phone would.
            SendCommandUtil.getInstance().electricCommand(meter.getParent().getDevice_id(), 3, 0, "HWDevComm",
                    ElectricityUtil.waterSwitch(meter.getParent().getDsn(), meter.getDevice_id(), "0200"));
            TestSupport.waitUntil(() -> "阀关".equals(param(screen, R.id.valve_status)) && !sw.isChecked());
            // The count is checked only after this settle step, so a command the screen sends late
            // in reaction to the new state is not missed.
            ThreePhaseSwitchSteps.settle();
            // Exactly one match, the command sent above; a count of 2 would mean the switch
            // turning off sent a command of its own.
            assertEquals(1, answers[0]);
        } finally {
            // Unregistering in finally stops the listener from counting in later tests, even when
            // an assertion above fails.
            PersistentEventDispatcher.getInstance().unregisterOnPushListener(meterAnswers);
        }
    }
}
