/*
 * Renames a line from its function page and checks the new name spreads: the rename screen
 * finishes, and the function page, line page and switch list show it. A region saved later through
 * the same update must leave the name in place when the switch screen is opened again from its
 * intent. The second test stops the server after the rename screen is up, then checks the error
 * toast, the closed loading dialog and that the screen stays open.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.row;
import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchModifyDeviceNameActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A line renamed on the server; the function page, the line page and the list take the new name. */
    @Test
    public void renamesALine() {
        ThreePhaseSwitchActivity screen = ThreePhaseSwitchSteps.openSwitch();
        ThreePhaseSwitchChildDeviceActivity line = ThreePhaseSwitchSteps.openLine(screen, "一号车间");
        ThreePhaseSwitchChildDeviceFunctionActivity function = ThreePhaseSwitchSteps.openFunction(line);
        function.findViewById(R.id.rl_modify_device_name).performClick();
        ThreePhaseSwitchModifyDeviceNameActivity rename = TestSupport.next(ThreePhaseSwitchModifyDeviceNameActivity.class);
        assertEquals("一号车间", text(rename, R.id.ed_content));

        TestSupport.type(rename, R.id.ed_content, "配电一路");
        TestSupport.click(rename, "完成");

        TestSupport.waitUntil(rename::isFinishing);
        assertEquals("修改成功", TestSupport.toast());
        assertEquals("配电一路", text(function, R.id.tv_device_name));
        // The first text in the line page's window is the line's name.
        assertEquals("配电一路", ThreePhaseSwitchSteps.shown(line).get(0));
        assertNotNull(row(screen.findViewById(R.id.ry_device_list), "配电一路"));

        // a region set afterwards keeps the new name: the switch screen, opened again, reads it from the server
        ThreePhaseSwitchSteps.pickSecondRegion(function);
        // Reusing the first screen's intent opens the same switch, and its list is filled fresh
        // from the server.
        ThreePhaseSwitchActivity reopened = TestSupport.open(ThreePhaseSwitchActivity.class, screen.getIntent());
        TestSupport.waitUntil(() -> row(reopened.findViewById(R.id.ry_device_list), "配电一路") != null);
    }

    /** With the server out of reach: the rename fails, the loading dialog closes and the screen stays for another try. */
    @Test
    public void failedRenameClosesTheDialog() {
        ThreePhaseSwitchChildDeviceActivity line = ThreePhaseSwitchSteps.openLine(ThreePhaseSwitchSteps.openSwitch(), "一号车间");
        ThreePhaseSwitchSteps.openFunction(line).findViewById(R.id.rl_modify_device_name).performClick();
        ThreePhaseSwitchModifyDeviceNameActivity rename = TestSupport.next(ThreePhaseSwitchModifyDeviceNameActivity.class);
        // Stopped only after the rename screen has opened, so the failure hits the save request.
        StandInServer.current().stop();
        TestSupport.type(rename, R.id.ed_content, "配电一路");
        TestSupport.click(rename, "完成");
        // String.valueOf turns a null toast into "null", so the wait keeps polling instead of
        // throwing; the expected text starts with ApiException code -2.
        TestSupport.waitUntil(() -> String.valueOf(TestSupport.toast()).startsWith("ApiException{code=-2"));
        // The latest dialog is the loading dialog the save showed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(rename.isFinishing());
    }
}
