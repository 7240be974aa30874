package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A line's timers (seeded on 照明: 晚上开灯 running, 工作日关灯 stopped). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class TimingListActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private TimingListActivity screen;
    private RecyclerView rows;

    private void open(String alias) {
        screen = BreakerScreens.openTimers(BreakerScreens.tapLine(BreakerScreens.openBranchList(), alias));
        rows = screen.findViewById(R.id.recyclerview);
    }

    private View row(String name) {
        return TestSupport.row(rows, name);
    }

    private String switchText(String name) {
        return TestSupport.text(row(name), R.id.tv_switch);
    }

    /** The device's timeQuery answer lists the line's timers. */
    @Test
    public void listsTheTimersOfALine() {
        open("照明");
        TestSupport.waitUntil(() -> row("晚上开灯") != null && row("工作日关灯") != null);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.GONE, row("晚上开灯").findViewById(R.id.tv_switch).getVisibility());
    }

    /** A line without timers shows no_task. */
    @Test
    public void aLineWithoutTimersShowsNoTask() {
        open("插座");
        TestSupport.waitUntil(() -> row(screen.getString(R.string.no_task)) != null);
    }

    /** In edit mode a stopped timer is started and the list shows it running. */
    @Test
    public void startsAStoppedTimer() {
        open("照明");
        TestSupport.waitUntil(() -> row("工作日关灯") != null);
        TestSupport.click(screen, screen.getString(R.string.edit));
        assertEquals(screen.getString(R.string.start), switchText("工作日关灯"));
        row("工作日关灯").findViewById(R.id.tv_switch).performClick();
        TestSupport.waitUntil(() -> screen.getString(R.string.stop).equals(switchText("工作日关灯")));
        assertEquals(screen.getString(R.string.stop), switchText("晚上开灯"));
    }

    /** In edit mode a tap on a timer's row, bound before edit mode, opens no editor. */
    @Test
    public void editModeRowTapOpensNothing() {
        open("照明");
        TestSupport.waitUntil(() -> row("晚上开灯") != null);
        TestSupport.click(screen, screen.getString(R.string.edit));
        TestSupport.waitUntil(() -> row("晚上开灯").findViewById(R.id.tv_switch).getVisibility() == View.VISIBLE);
        row("晚上开灯").performClick();
        TestSupport.noScreenStarted();
    }

    /** A timer renamed in the dialog shows its new name, still running. */
    @Test
    public void renamesATimer() {
        open("照明");
        TestSupport.waitUntil(() -> row("晚上开灯") != null);
        row("晚上开灯").findViewById(R.id.tv_timing_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("傍晚开灯");
        dialog.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitUntil(() -> row("傍晚开灯") != null);
        TestSupport.click(screen, screen.getString(R.string.edit));
        TestSupport.waitUntil(() -> screen.getString(R.string.stop).equals(switchText("傍晚开灯")));
    }

    /** An empty timer name is refused and the dialog stays open. */
    @Test
    public void emptyTimerNameIsRefused() {
        open("照明");
        TestSupport.waitUntil(() -> row("晚上开灯") != null);
        row("晚上开灯").findViewById(R.id.tv_timing_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("");
        dialog.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitForToast(screen.getString(R.string.name_is_null));
        assertTrue(dialog.isShowing());
    }

    /** Delete in edit mode; leaving edit mode shows the list without the timer, and the add button again. */
    @Test
    public void deletesATimer() {
        open("照明");
        TestSupport.waitUntil(() -> row("工作日关灯") != null);
        TestSupport.click(screen, screen.getString(R.string.edit));
        row("工作日关灯").findViewById(R.id.tv_delete_timing).performClick();
        TestSupport.click(screen, screen.getString(R.string.down));
        TestSupport.waitUntil(() -> row("工作日关灯") == null && row("晚上开灯") != null);
        assertEquals(screen.getString(R.string.add_timing), TestSupport.text(screen, R.id.tv_add_timing));
        assertNull(row("工作日关灯"));
    }
}
