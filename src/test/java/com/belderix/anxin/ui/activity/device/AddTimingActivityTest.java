package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.adapter.TimingDateAdapter;
import com.belderix.anxin.ui.fragment.timingfragments.RepeatFragment;
import com.belderix.anxin.ui.fragment.timingfragments.SelectTimeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** D11: editing a timer opened from the timer list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class AddTimingActivityTest {
    private TimingListActivity list;

    @After
    public void closeScreens() {
        BreakerScreens.closeAll();
    }

    /** The timer list of 照明 and the edit screen of one of its timers, tapped in the list. */
    private AddTimingActivity edit(String name) {
        if (list == null) {
            list = BreakerScreens.openTimers(BreakerScreens.tapLine(BreakerScreens.openBranchList(), "照明"));
        }
        TestSupport.waitUntil(() -> BreakerScreens.row(list.findViewById(R.id.recyclerview), name) != null);
        BreakerScreens.row(list.findViewById(R.id.recyclerview), name).findViewById(R.id.rl_timing_item).performClick();
        return BreakerScreens.open(AddTimingActivity.class, BreakerScreens.nextStarted());
    }

    static String shown(AddTimingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Chooses a repeat type in the repeat sheet. */
    static void repeat(AddTimingActivity screen, int type) {
        screen.findViewById(R.id.rl_repeat).performClick();
        View sheet = BreakerScreens.fragment(screen, RepeatFragment.class).getView();
        ((ListView) sheet.findViewById(R.id.lv_choices)).setItemChecked(type, true);
        sheet.findViewById(R.id.tv_sure).performClick();
    }

    /** Chooses the time in the time sheet. */
    static void time(AddTimingActivity screen, int hour, int minute) {
        screen.findViewById(R.id.rl_time).performClick();
        View sheet = BreakerScreens.fragment(screen, SelectTimeFragment.class).getView();
        ((NumberPicker) sheet.findViewById(R.id.np_hour)).setValue(hour);
        ((NumberPicker) sheet.findViewById(R.id.np_min)).setValue(minute);
        sheet.findViewById(R.id.tv_sure).performClick();
    }

    /** D11: a daily switch-on timer becomes a weekend switch-off at 07:05; the list's timer shows it. */
    @Test
    public void editsATimer() {
        AddTimingActivity screen = edit("晚上开灯");
        assertEquals("每天", shown(screen, R.id.tv_repeat));
        assertEquals("18:30", shown(screen, R.id.tv_time));

        screen.findViewById(R.id.tv_off).performClick();
        repeat(screen, 2);
        GridView week = screen.findViewById(R.id.gv_week);
        assertEquals(View.VISIBLE, week.getVisibility());
        week.performItemClick(week.getChildAt(0), 0, 0);
        week.performItemClick(week.getChildAt(6), 6, 6);
        time(screen, 7, 5);
        assertEquals("07:05", shown(screen, R.id.tv_time));
        screen.findViewById(R.id.tv_save_timing).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.set_timing_success), TestSupport.toast());

        BreakerScreens.comeBackTo(list);
        // the list asks the device again on resume; its answer comes within a second
        long asked = System.currentTimeMillis();
        TestSupport.waitUntil(() -> System.currentTimeMillis() > asked + 1000);
        AddTimingActivity again = edit("晚上开灯");
        assertEquals("每周", shown(again, R.id.tv_repeat));
        assertEquals("07:05", shown(again, R.id.tv_time));
        GridView days = again.findViewById(R.id.gv_week);
        assertEquals(Arrays.asList(0, 6), ((TimingDateAdapter) days.getAdapter()).getSelectedPosition());
    }

    /** D11: the device refuses a weekly timer without days (repstatus non-0): set_timing_fail, the screen stays. */
    @Test
    public void aRefusedTimerShowsFail() {
        AddTimingActivity screen = edit("晚上开灯");
        repeat(screen, 2);
        screen.findViewById(R.id.tv_save_timing).performClick();
        TestSupport.waitUntil(() -> screen.getString(R.string.set_timing_fail).equals(TestSupport.toast()));
        assertFalse(screen.isFinishing());
    }
}
