/*
 * Follows the three-phase meter's title-bar More dialog into the management screen. It then checks
 * the per-phase current, voltage and power text that screen shows.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.widget.MoreChoiceDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ElectricManagerMeterTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** More → 设备管理 of the three-phase meter shows each phase's current, voltage and power. */
    @Test
    public void showsThreePhaseReadings() {
        AmmeterDetailActivity meter = MeterScreens.open(AmmeterDetailActivity.class, "车间电表");
        // The title bar's right icon opens a MoreChoiceDialog, which is read back as the latest
        // dialog shown.
        meter.commonTitleBar.getRightImageView().performClick();
        MoreChoiceDialog more = (MoreChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals("设备管理", more.getTv_device_detial().getText().toString());
        more.getTv_device_detial().performClick();
        ElectricManagerActivity screen = TestSupport.next(ElectricManagerActivity.class);
        // The wait covers the phase C field of each reading before any value is compared, as these
        // fields are filled after the screen opens.
        TestSupport.waitUntil(() -> !text(screen, R.id.vt_data_elc_c).isEmpty() && !text(screen, R.id.vt_data_pow_c).isEmpty()
                && !text(screen, R.id.vt_data_vol_c).isEmpty());
        // Values keep fixed decimals: three for current, one for voltage and four for power.
        assertEquals("12.000A", text(screen, R.id.vt_data_elc_a));
        assertEquals("8.400A", text(screen, R.id.vt_data_elc_c));
        assertEquals("220.0V", text(screen, R.id.vt_data_vol_b));
        assertEquals("2.5080W", text(screen, R.id.vt_data_pow_a));
        assertEquals("1.7556W", text(screen, R.id.vt_data_pow_c));
    }
}
