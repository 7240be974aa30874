/*
 * Opens a line of the three-phase switch through the shared steps and checks its readings page:
 * rated current, switch state, two phase panels and leakage current for an online line. For a line
 * marked offline on the device beforehand, it checks the offline dialog and that its back button
 * finishes the activity.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static com.belderix.anxin.ui.activity.device.ThreePhaseSwitchSteps.SWITCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchChildDeviceActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A line's rated current, per-phase readings and leakage current from the device. */
    @Test
    public void showsTheLineReadings() {
        ThreePhaseSwitchChildDeviceActivity line = ThreePhaseSwitchSteps.openLine(ThreePhaseSwitchSteps.openSwitch(), "一号车间");
        // openLine waits only for the rated current; the leakage value fills in later, so the test
        // waits for it before reading anything.
        TestSupport.waitUntil(() -> text(line, R.id.tv_lou_dian_dian_liu_data).length() > 0);

        assertEquals("额定电流：125A", text(line, R.id.tv_e_ding_dian_liu));
        assertEquals("合闸运行", text(line, R.id.tv_switch));
        // A phase panel's texts come back in view order: the phase name, then value and unit pairs
        // for voltage, current and power.
        assertEquals(List.of("A相", "220.00", "电压(V)", "20.00", "电流(A)", "4.18", "功率(kW)"), TestSupport.texts(line.findViewById(R.id.in_a)));
        assertEquals(List.of("C相", "220.00", "电压(V)", "17.00", "电流(A)", "3.55", "功率(kW)"), TestSupport.texts(line.findViewById(R.id.in_c)));
        assertEquals("12.00", text(line, R.id.tv_lou_dian_dian_liu_data));
    }

    /** A line the gateway cannot reach shows the offline dialog, whose button closes the screen. */
    @Test
    public void offlineLineShowsTheDialogAndCloses() {
        DeviceStandIn.get().setLineOnline(SWITCH, 2, false);
        ThreePhaseSwitchChildDeviceActivity line = ThreePhaseSwitchSteps.openLine(ThreePhaseSwitchSteps.openSwitch(), "二号车间");

        View dialog = ThreePhaseSwitchSteps.dialog(line);
        assertTrue(TestSupport.texts(dialog).contains("设备不在线"));
        dialog.findViewById(R.id.tv_back_home_page).performClick();
        assertTrue(line.isFinishing());
    }
}
