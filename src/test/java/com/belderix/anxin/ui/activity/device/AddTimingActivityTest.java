package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.GridView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.adapter.TimingDateAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Editing a timer opened from the timer list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AddTimingActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private TimingListActivity list;

    /** The timer list of 照明 and the edit screen of one of its timers, tapped in the list. */
    private AddTimingActivity edit(String name) {
        if (list == null) {
            list = BreakerScreens.openTimers(BreakerScreens.tapLine(BreakerScreens.openBranchList(), "照明"));
        }
        TestSupport.waitUntil(() -> TestSupport.row(list.findViewById(R.id.recyclerview), name) != null);
        TestSupport.row(list.findViewById(R.id.recyclerview), name).findViewById(R.id.rl_timing_item).performClick();
        return TestSupport.next(AddTimingActivity.class);
    }

    /** A daily switch-on timer becomes a weekend switch-off at 07:05; the list's timer shows it. */
    @Test
    public void editsATimer() {
        AddTimingActivity screen = edit("晚上开灯");
        assertEquals("每天", TestSupport.text(screen, R.id.tv_repeat));
        assertEquals("18:30", TestSupport.text(screen, R.id.tv_time));

        screen.findViewById(R.id.tv_off).performClick();
        BreakerScreens.choose(screen, screen.findViewById(R.id.rl_repeat), 2);
        GridView week = screen.findViewById(R.id.gv_week);
        assertEquals(View.VISIBLE, week.getVisibility());
        week.performItemClick(week.getChildAt(0), 0, 0);
        week.performItemClick(week.getChildAt(6), 6, 6);
        BreakerScreens.chooseTime(screen, 7, 5);
        assertEquals("07:05", TestSupport.text(screen, R.id.tv_time));
        screen.findViewById(R.id.tv_save_timing).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.set_timing_success), TestSupport.toast());

        TestSupport.comeBackTo(list);
        // the list asks the device again on resume; its answer comes within a second
        long asked = System.currentTimeMillis();
        TestSupport.waitUntil(() -> System.currentTimeMillis() > asked + 1000);
        AddTimingActivity again = edit("晚上开灯");
        assertEquals("每周", TestSupport.text(again, R.id.tv_repeat));
        assertEquals("07:05", TestSupport.text(again, R.id.tv_time));
        GridView days = again.findViewById(R.id.gv_week);
        assertEquals(Arrays.asList(0, 6), ((TimingDateAdapter) days.getAdapter()).getSelectedPosition());
    }

    /**
     * The device refuses a weekly timer without days (repstatus non-0): set_timing_fail, the loading dialog
     * closes, the screen stays.
     */
    @Test
    public void aRefusedTimerShowsFail() {
        AddTimingActivity screen = edit("晚上开灯");
        BreakerScreens.choose(screen, screen.findViewById(R.id.rl_repeat), 2);
        screen.findViewById(R.id.tv_save_timing).performClick();
        TestSupport.waitForToast(screen.getString(R.string.set_timing_fail));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
