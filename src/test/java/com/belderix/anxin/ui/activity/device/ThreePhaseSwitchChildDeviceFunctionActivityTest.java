package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchChildDeviceFunctionActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private ThreePhaseSwitchChildDeviceActivity line;
    private ThreePhaseSwitchChildDeviceFunctionActivity function;

    @Before
    public void setUp() {
        line = ThreePhaseSwitchSteps.openLine(ThreePhaseSwitchSteps.openSwitch(), "一号车间");
        function = ThreePhaseSwitchSteps.openFunction(line);
    }

    /** A new over-voltage goes to the device with the whole config, and its report shows it. */
    @Test
    public void setsTheOverVoltage() {
        View dialog = overVoltage("300");

        TestSupport.waitUntil(() -> "300.0V".equals(text(function, R.id.tv_guo_ya_dong_zuo_zhi)));
        assertFalse(dialog.isAttachedToWindow());
        assertEquals("170.0V", text(function, R.id.tv_qian_dian_dong_zuo_zhi));
    }

    /** An over-voltage of 400 gets the range tip and is not sent. */
    @Test
    public void overVoltageOutOfRangeGetsTheTip() {
        View dialog = overVoltage("400");

        TestSupport.waitForToast("请输入250～350之间的数值");
        assertTrue(dialog.isAttachedToWindow());
        assertEquals("275.0V", text(function, R.id.tv_guo_ya_dong_zuo_zhi));
    }

    /**
     * Wheel picks (overload delay; a short-circuit current of 2.5 × R1, listed as "250.0") are sent to the
     * device and read back when the page reopens.
     */
    @Test
    public void picksOnTheWheel() {
        pickOnWheel(R.id.rl_guo_zai_yan_shi, 1);
        pickOnWheel(R.id.rl_duan_lu_dian_liu, -4);

        function.findViewById(R.id.iv_close).performClick();
        ThreePhaseSwitchChildDeviceFunctionActivity again = ThreePhaseSwitchSteps.openFunction(line);
        assertEquals("8", text(again, R.id.tv_guo_zai_yan_shi));
        assertEquals("250", text(again, R.id.tv_duan_lu_dian_liu));
    }

    /** A new setting current (R1) keeps the short-circuit and instant currents at their multiples of it. */
    @Test
    public void newSettingCurrentRescalesShortCircuitCurrents() {
        assertEquals("100", text(function, R.id.tv_zheng_ding_dian_liu));
        pickOnWheel(R.id.rl_zheng_ding_dian_liu, 1);

        assertEquals("125", text(function, R.id.tv_zheng_ding_dian_liu));
        assertEquals("750", text(function, R.id.tv_duan_lu_dian_liu));
        assertEquals("1250mA", text(function, R.id.tv_shun_shi_dian_liu));
    }

    /** With the switch offline no config comes: a tap on 开机上电 sends nothing, and the page stays. */
    @Test
    public void settingTappedBeforeTheConfigSendsNothing() {
        DeviceStandIn.get().setOnline(ThreePhaseSwitchSteps.SWITCH, false);
        ThreePhaseSwitchChildDeviceFunctionActivity offline = TestSupport.openFrom(line.findViewById(R.id.iv_function),
                ThreePhaseSwitchChildDeviceFunctionActivity.class);
        int toasts = ShadowToast.shownToastCount();
        offline.findViewById(R.id.cb_kai_ji_shang_dian).performClick();
        ThreePhaseSwitchSteps.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(offline.isFinishing());
    }

    /** A region picked in the city dialog is saved with updateLineName and shown. */
    @Test
    public void setsTheLineRegion() {
        assertEquals("浙江省,杭州市", text(function, R.id.tv_select_address_result));
        ThreePhaseSwitchSteps.pickSecondRegion(function);

        assertEquals("修改成功", TestSupport.toast());
    }

    /** Opens the row's wheel picker, turns it that many items on (back when negative) and confirms; the device takes the new config. */
    private void pickOnWheel(int row, int rows) {
        int toasts = ShadowToast.shownToastCount();
        function.findViewById(row).performClick();
        View dialog = ThreePhaseSwitchSteps.dialog(function);
        View wheel = dialog.findViewById(R.id.wv_language);
        ThreePhaseSwitchSteps.drag(wheel, 17 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.5f, rows);
        dialog.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts && "指令下发成功".equals(TestSupport.toast()));
    }

    private View overVoltage(String volts) {
        function.findViewById(R.id.rl_guo_ya_dong_zuo_zhi).performClick();
        View dialog = ThreePhaseSwitchSteps.dialog(function);
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(volts);
        dialog.findViewById(R.id.tv_sure).performClick();
        return dialog;
    }
}
