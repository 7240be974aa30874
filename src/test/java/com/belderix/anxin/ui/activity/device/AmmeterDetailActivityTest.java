/*
 * Robolectric tests of the meter detail screen, opened for a named meter through MeterScreens.
 * readAll waits until the total, power and current fields all have values, so checks read answered
 * data rather than empty fields. The tests cover a single-phase meter's price and readings, a down
 * message without a device type, and a price request failing with the server stopped. They also
 * cover switching the meter off and reading zero current on reopen, and a three-phase meter whose
 * zero balance disables its switch.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static com.belderix.anxin.ui.activity.device.MeterScreens.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.suke.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AmmeterDetailActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private static AmmeterDetailActivity readAll(AmmeterDetailActivity screen) {
        // Voltage is not among these fields, so tests that read it wait for it themselves.
        TestSupport.waitUntil(() -> !text(screen, R.id.tv_total).isEmpty() && !param(screen, R.id.power).isEmpty()
                && !param(screen, R.id.electric).isEmpty());
        return screen;
    }

    /** The single-phase meter shows its price, and the total, current, voltage and power the meter answers. */
    @Test
    public void showsPriceAndReadings() {
        AmmeterDetailActivity screen = readAll(MeterScreens.open(AmmeterDetailActivity.class, "一楼电表"));
        assertEquals("0.56", text(screen, R.id.tv_price_content));
        // The total is compared as a number within 0.02 rather than as text.
        assertEquals(1234.56, Double.parseDouble(text(screen, R.id.tv_total)), 0.02);
        assertEquals("5.000", param(screen, R.id.electric));
        // Voltage is not covered by readAll, so it gets its own wait here.
        TestSupport.waitUntil(() -> !param(screen, R.id.voltage).isEmpty());
        assertEquals("220.0", param(screen, R.id.voltage));
        assertEquals("1.0450", param(screen, R.id.power));
        SwitchButton sw = screen.findViewById(R.id.switch_button);
        assertTrue(sw.isShown() && sw.isEnabled() && sw.isChecked());
    }

    /** A down message without a device type (a breaker's acknowledgement) is passed over. */
    @Test
    public void downMessageWithoutADeviceTypeIsPassedOver() {
        AmmeterDetailActivity screen = readAll(MeterScreens.open(AmmeterDetailActivity.class, "一楼电表"));
        // A message with deviceId, reqid and repstatus but no device type. The screen must stay
        // open after it.
        TestSupport.push("/down", "{\"deviceId\":\"AX1000000001\",\"reqid\":1,\"repstatus\":0}");
        assertFalse(screen.isFinishing());
    }

    /** With the server out of reach: the failed price request is shown. */
    @Test
    public void failedPriceRequestIsShown() {
        View row = TestSupport.deviceRow(TestSupport.openMainWithPermissions(TestSupport.PHONE, TestSupport.PASSWORD), "一楼电表");
        // The server is stopped after the row is found but before the detail opens, so the
        // screen's price request fails.
        StandInServer.current().stop();
        TestSupport.openFrom(row.findViewById(R.id.rl_device_item), AmmeterDetailActivity.class);
        // The failure is shown as a toast starting with the exception text. String.valueOf turns a
        // missing toast into "null", which never matches.
        TestSupport.waitUntil(() -> String.valueOf(TestSupport.toast()).startsWith("ApiException{code=-2"));
    }

    /** Switching the meter off sends the control frame; the meter acknowledges and then reads no current. */
    @Test
    public void switchesTheMeterOff() {
        AmmeterDetailActivity screen = readAll(MeterScreens.open(AmmeterDetailActivity.class, "一楼电表"));
        // Waits for the switch to show the meter's on state before tapping, so the tap turns it
        // off.
        TestSupport.waitUntil(() -> ((SwitchButton) screen.findViewById(R.id.switch_button)).isChecked());
        MeterScreens.tap(screen.findViewById(R.id.switch_button));
        // This toast confirms the control frame was sent.
        TestSupport.waitForToast("指令发送成功");

        // Reopens with the same intent, so the same meter is read again after the switch.
        AmmeterDetailActivity again = readAll(TestSupport.open(AmmeterDetailActivity.class, screen.getIntent()));
        assertEquals("0.000", param(again, R.id.electric));
        assertFalse(((SwitchButton) again.findViewById(R.id.switch_button)).isChecked());
    }

    /** The three-phase meter with balance 0 shows its summed readings but its switch is disabled. */
    @Test
    public void balanceZeroDisablesTheSwitch() {
        AmmeterDetailActivity screen = readAll(MeterScreens.open(AmmeterDetailActivity.class, "车间电表"));
        // The three-phase meter hides the single voltage field.
        assertEquals(View.GONE, screen.findViewById(R.id.voltage).getVisibility());
        // The current shown is 30.6, the summed reading, checked within 0.001.
        assertEquals(30.6, Double.parseDouble(param(screen, R.id.electric)), 0.001);
        SwitchButton sw = screen.findViewById(R.id.switch_button);
        assertFalse(sw.isEnabled());
        // Tapping the disabled switch must leave it unchecked.
        MeterScreens.tap(sw);
        assertFalse(sw.isChecked());
    }
}
