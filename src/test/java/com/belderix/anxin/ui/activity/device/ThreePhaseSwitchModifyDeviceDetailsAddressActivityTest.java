/*
 * Opens the owner's switch management screen, changes its detailed address on the address screen,
 * and checks the management screen's label without reopening it.
 */
package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchModifyDeviceDetailsAddressActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The address screen saves the edited address and the management screen shows it at once. */
    @Test
    public void savesTheAddress() {
        ElectricManagerActivity manager = ManageScreens.switchManager(ManageScreens.owner());
        // This wait ensures the server's address has loaded before the edit screen opens, so the
        // field starts filled.
        TestSupport.waitUntil(() -> "东区工业园3号".equals(TestSupport.text(manager, R.id.tv_details_address_result)));
        manager.findViewById(R.id.ral_details_address).performClick();
        ThreePhaseSwitchModifyDeviceDetailsAddressActivity screen = TestSupport.next(ThreePhaseSwitchModifyDeviceDetailsAddressActivity.class);
        EditText address = screen.findViewById(R.id.ed_content);
        assertEquals("东区工业园3号", address.getText().toString());
        address.setText("东区工业园5号");
        // The title bar's right text is the save action on this screen.
        TestSupport.titleBar(screen).getRightTextView().performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("东区工业园5号", TestSupport.text(manager, R.id.tv_details_address_result));
    }
}
