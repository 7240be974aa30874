/*
 * Walks through adding a timer, starting from the 照明 line's timer list. The add button opens the
 * selection screen, where a name is typed and the first line in the grid is picked. The timer
 * screen then sets switch-off, a repeat choice and a time, and saves. The test returns to the same
 * TimingListActivity instance it opened first and checks that the new timer is listed and, in edit
 * mode, offers stop, the text a running timer shows.
 */
package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a timer from a line's timer list: name and line, then the timer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class TimingSelectTypeActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A new daily switch-off timer on 照明 is made and shows in the line's timer list. */
    @Test
    public void addsATimer() {
        Intent function = BreakerScreens.tapLine(BreakerScreens.openBranchList(), "照明");
        // The list screen is kept in a local so the test can come back to this very instance after
        // the timer screen finishes.
        TimingListActivity timers = BreakerScreens.openTimers(function);
        TextView add = timers.findViewById(R.id.tv_add_timing);
        assertEquals(timers.getString(R.string.add_timing), add.getText().toString());
        TimingSelectTypeActivity select = TestSupport.openFrom(add, TimingSelectTypeActivity.class);
        ((EditText) select.findViewById(R.id.et_task_name)).setText("夜间断电");
        GridView lines = select.findViewById(R.id.gv_lines);
        // The grid's adapter items are line aliases; index 0 must be 照明 so that the click below
        // selects the line the list was opened for.
        assertEquals("照明", lines.getAdapter().getItem(0));
        // performItemClick with position 0 and id 0 fires the grid's item listener as a tap on the
        // first line would.
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        select.findViewById(R.id.tv_next).performClick();

        AddTimingActivity screen = TestSupport.next(AddTimingActivity.class);
        // 照明 can be leak-tested, so the timer may also be a leak test
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_leak_test).getVisibility());
        screen.findViewById(R.id.tv_off).performClick();
        // Chooses the item at index 1 of the repeat choices offered from rl_repeat.
        BreakerScreens.choose(screen, screen.findViewById(R.id.rl_repeat), 1);
        BreakerScreens.chooseTime(screen, 23, 30);
        screen.findViewById(R.id.tv_save_timing).performClick();
        // The toast is read only after the timer screen is finishing, so it is the one shown for
        // the save.
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.set_timing_success), TestSupport.toast());

        // back on the timer list
        TestSupport.comeBackTo(timers);
        TestSupport.waitUntil(() -> TestSupport.row(timers.findViewById(R.id.recyclerview), "夜间断电") != null);
        TestSupport.click(timers, timers.getString(R.string.edit));
        TextView state = TestSupport.row(timers.findViewById(R.id.recyclerview), "夜间断电").findViewById(R.id.tv_switch);
        assertEquals(timers.getString(R.string.stop), state.getText().toString());
    }
}
