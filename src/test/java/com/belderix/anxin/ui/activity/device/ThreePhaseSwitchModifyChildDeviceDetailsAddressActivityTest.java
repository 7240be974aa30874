/*
 * Opens a line's function page, edits its detailed address on the address screen, then checks the
 * success toast and the function page's address label.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchModifyChildDeviceDetailsAddressActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A line's detailed address saved with updateLineName and shown on the function page. */
    @Test
    public void setsTheLineAddress() {
        ThreePhaseSwitchActivity screen = ThreePhaseSwitchSteps.openSwitch();
        ThreePhaseSwitchChildDeviceFunctionActivity function =
                ThreePhaseSwitchSteps.openFunction(ThreePhaseSwitchSteps.openLine(screen, "一号车间"));
        function.findViewById(R.id.ral_details_address).performClick();
        ThreePhaseSwitchModifyChildDeviceDetailsAddressActivity address =
                TestSupport.next(ThreePhaseSwitchModifyChildDeviceDetailsAddressActivity.class);
        // The field starts with the address the function page loaded, and the typing below
        // replaces it.
        assertEquals("东区一号楼", text(address, R.id.ed_content));

        TestSupport.type(address, R.id.ed_content, "东区一号楼二层配电间");
        TestSupport.click(address, "完成");

        // Waiting for the screen to finish orders the checks, so the toast and the label are read
        // only after the save has completed.
        TestSupport.waitUntil(address::isFinishing);
        assertEquals("修改成功", TestSupport.toast());
        assertEquals("东区一号楼二层配电间", text(function, R.id.tv_details_address_result));
    }
}
