/*
 * Walks from the switch list to a line's function page and on to its leakage settings page, then
 * picks a tracking type and a protection level on wheel dialogs. Each label is checked right after
 * its pick and again once the device's reply has come back.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchLouDianInfoActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Leakage tracking type and protection level, from the line's function page, each sent with config as it is picked. */
    @Test
    public void setsTrackingTypeAndProtectionLevel() {
        ThreePhaseSwitchChildDeviceFunctionActivity function = ThreePhaseSwitchSteps.openFunction(
                ThreePhaseSwitchSteps.openLine(ThreePhaseSwitchSteps.openSwitch(), "一号车间"));
        ThreePhaseSwitchLouDianInfoActivity leakage = TestSupport.openFrom(function.findViewById(R.id.rl_electric_leakage_value),
                ThreePhaseSwitchLouDianInfoActivity.class);
        assertEquals("不跟踪", text(leakage, R.id.tv_track_type));
        assertEquals("0", text(leakage, R.id.tv_protection_level));

        // Two rows on from the initial 不跟踪 lands on 自动2.
        pick(leakage, R.id.tv_track_type, 2);
        assertEquals("自动2", text(leakage, R.id.tv_track_type));
        // Lets the device's reply to the type change arrive first, since the level wheel opened
        // next is filled from the reported type.
        ThreePhaseSwitchSteps.settle();

        // the levels offered follow the type the device reported back: 自动2 has 100, 200, ...
        pick(leakage, R.id.tv_protection_level, 1);
        // The picked entry shows as 200 at once; the device's report then sets the label to 1,
        // which the wait below looks for.
        assertEquals("200", text(leakage, R.id.tv_protection_level));
        TestSupport.waitUntil(() -> "1".equals(text(leakage, R.id.tv_protection_level)));
        assertEquals("自动2", text(leakage, R.id.tv_track_type));
    }

    /**
     * Taps the parent of the value label, the clickable row, then drags the dialog wheel by rows
     * of 17 × scaledDensity × 2.5 pixels each and confirms; at a scaledDensity of 1 one row is
     * 42.5 px, so two rows is a drag of 85 px.
     */
    private static void pick(ThreePhaseSwitchLouDianInfoActivity leakage, int row, int rows) {
        ((View) leakage.findViewById(row).getParent()).performClick();
        View dialog = ThreePhaseSwitchSteps.dialog(leakage);
        View wheel = dialog.findViewById(R.id.wv_language);
        ThreePhaseSwitchSteps.drag(wheel, 17 * wheel.getResources().getDisplayMetrics().scaledDensity * 2.5f, rows);
        dialog.findViewById(R.id.tv_sure).performClick();
    }
}
