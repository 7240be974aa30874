/*
 * Robolectric tests of the breaker's branch list, run on a 400 by 1000 dp screen.
 * BreakerScreens.line finds a row by its alias. Most tests open the list with
 * BreakerScreens.openBranchList, act on one row, and wait until the row shows the device's answer.
 * Each check looks the row up by name again rather than holding an earlier view. The tests cover
 * shown values and aliases, the no-reply panel and reload, a status message without a device id,
 * renaming, switching, remote lock, the leak test and clearing a fault.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static com.belderix.anxin.ui.activity.device.BreakerScreens.BREAKER;
import static com.belderix.anxin.ui.activity.device.BreakerScreens.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.utils.SendCommandUtil;
import com.belderix.anxin.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class BranchListActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The breaker's lines with alias, state, power and energy; the unnamed line gets a created alias. */
    @Test
    public void showsTheBranchesWithTheirAliases() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        List<String> first = TestSupport.texts(line(screen, "照明"));
        // The row's texts are the failure message, so a missing label is visible. The 照明 line must
        // be online, offer remote lock and have a leak test.
        assertTrue(first.toString(), first.contains("在线") && first.contains("开启远程锁") && first.contains("漏电测试"));
        assertEquals("523", text(line(screen, "照明"), R.id.tv_watt));
        assertEquals("411.5", text(line(screen, "照明"), R.id.tv_ma));
        assertTrue(((SwitchButton) line(screen, "照明").findViewById(R.id.switch_button)).isChecked());
        assertTrue(line(screen, "插座") != null);
        // 线路3 is the alias created for the unnamed line; unlike 照明, it has no leak test entry.
        assertFalse("a plain line has no leak test", TestSupport.texts(line(screen, "线路3")).contains("漏电测试"));
    }

    /** No reply in 10 s shows the no-data panel, and reload asks again. */
    @Test
    public void noReplyShowsReload() {
        // Started with false, and the breaker is set online only later in this test. Until then
        // the no-data panel must appear and the list must be hidden.
        BranchListActivity screen = BreakerScreens.startBranchList(false);
        View noData = screen.findViewById(R.id.rl_no_data);
        TestSupport.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerview).getVisibility());

        // The breaker is brought online before reload, so the second request is answered.
        DeviceStandIn.get().setOnline(BREAKER, true);
        screen.findViewById(R.id.tv_reload).performClick();
        TestSupport.waitUntil(() -> line(screen, "线路3") != null);
        // Once lines arrive, the no-data panel is hidden again.
        assertEquals(View.GONE, noData.getVisibility());
    }

    /** A status message without a device id is passed over. */
    @Test
    public void statusWithoutADeviceIdIsPassedOver() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        // A status message with reqid and lineId but no deviceId. The list must keep its lines.
        TestSupport.push("/status", "{\"reqid\":1,\"lineId\":0,\"status\":{\"action\":\"statusQuery\",\"value\":[]}}");
        assertTrue(line(screen, "照明") != null);
    }

    /** A new alias typed in the rename dialog is saved on the server and shown. */
    @Test
    public void renamesABranch() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        line(screen, "插座").findViewById(R.id.tv_line_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("卧室插座");
        dialog.findViewById(R.id.tv_sure).performClick();
        // The line appearing under its new alias shows the rename reached the list.
        TestSupport.waitUntil(() -> line(screen, "卧室插座") != null);
        assertFalse(dialog.isShowing());
    }

    /** An empty name is refused and the dialog stays open. */
    @Test
    public void emptyBranchNameIsRefused() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        line(screen, "插座").findViewById(R.id.tv_line_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("  ");
        dialog.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitForToast(screen.getString(R.string.name_is_null));
        assertTrue(dialog.isShowing());
        // The line keeps its old alias.
        assertTrue(line(screen, "插座") != null);
    }

    /** The switch turns a line off; the device's reply shows no power on it. */
    @Test
    public void switchesABranchOff() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        line(screen, "照明").findViewById(R.id.switch_button).performClick();
        // A zero watt reading on the tapped line shows the device switched it off.
        TestSupport.waitUntil(() -> "0".equals(text(line(screen, "照明"), R.id.tv_watt)));
        assertFalse(((SwitchButton) line(screen, "照明").findViewById(R.id.switch_button)).isChecked());
        // The other line still reads 732 W, so only the tapped line changed.
        assertEquals("732", text(line(screen, "插座"), R.id.tv_watt));
    }

    /** Remote lock and unlock; a locked line refuses the switch with its toast. */
    @Test
    public void locksAndUnlocksABranch() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        line(screen, "照明").findViewById(R.id.tv_lock).performClick();
        // The lock button's label changes to close_remote_lock once the lock takes effect.
        TestSupport.waitUntil(() -> text(line(screen, "照明"), R.id.tv_lock).equals(screen.getString(R.string.close_remote_lock)));

        line(screen, "照明").findViewById(R.id.switch_button).performClick();
        // On a locked line, the switch tap shows close_remote_lock as a toast, and the power stays
        // at 523.
        TestSupport.waitForToast(screen.getString(R.string.close_remote_lock));
        assertEquals("523", text(line(screen, "照明"), R.id.tv_watt));

        line(screen, "照明").findViewById(R.id.tv_lock).performClick();
        TestSupport.waitUntil(() -> text(line(screen, "照明"), R.id.tv_lock).equals(screen.getString(R.string.start_remote_lock)));
    }

    /** A leak test on a switched-on line trips it. */
    @Test
    public void leakTestTripsTheLine() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        line(screen, "插座").findViewById(R.id.tv_leak_test).performClick();
        // The trip shows first as the switch turning off, then as zero watts.
        TestSupport.waitUntil(() -> !((SwitchButton) line(screen, "插座").findViewById(R.id.switch_button)).isChecked());
        TestSupport.waitUntil(() -> "0".equals(text(line(screen, "插座"), R.id.tv_watt)));
    }

    /** On a switched-off line the leak test asks to switch on first and sends nothing. */
    @Test
    public void leakTestNeedsTheLineOn() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        // The line is switched off first, and the wait ensures the device has answered before the
        // leak test is tapped.
        line(screen, "插座").findViewById(R.id.switch_button).performClick();
        TestSupport.waitUntil(() -> "0".equals(text(line(screen, "插座"), R.id.tv_watt)));
        line(screen, "插座").findViewById(R.id.tv_leak_test).performClick();
        TestSupport.waitForToast(screen.getString(R.string.please_switch_on));
    }

    /** A tripped line shows its fault; clearing it brings the controls back. */
    @Test
    public void clearsAFault() {
        BranchListActivity screen = BreakerScreens.openBranchList();
        // a 1 A current limit trips the 2.5 A line
        SendCommandUtil.getInstance().setParamater(BREAKER, 0, 1, "{\"I_max\":100}");
        TestSupport.waitUntil(() -> line(screen, "照明").findViewById(R.id.rl_fault).getVisibility() == View.VISIBLE);
        // The fault text must be the over-current message.
        assertEquals(screen.getString(R.string.fault_over_current), text(line(screen, "照明"), R.id.tv_show_fault));

        line(screen, "照明").findViewById(R.id.tv_clear_fault).performClick();
        // Clearing the fault shows the control row again and hides the fault row.
        TestSupport.waitUntil(() -> line(screen, "照明").findViewById(R.id.rl_control).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, line(screen, "照明").findViewById(R.id.rl_fault).getVisibility());
    }
}
