package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Adding a timer: name and lines, then the timer screen. Nothing in the app starts this screen yet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class TimingSelectTypeActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** D12x: a new daily switch-off timer on 照明 is made and shows in the line's timer list. */
    @Test
    public void addsATimer() {
        Intent function = BreakerScreens.tapLine(BreakerScreens.openBranchList(), "照明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimingSelectTypeActivity.class);
        intent.putExtra("device_info", (Parcelable) function.getParcelableExtra("device_info"));
        intent.putExtra("branch_line", function.getParcelableArrayListExtra("branch_line"));
        TimingSelectTypeActivity select = TestSupport.open(TimingSelectTypeActivity.class, intent);
        ((EditText) select.findViewById(R.id.et_task_name)).setText("夜间断电");
        GridView lines = select.findViewById(R.id.gv_lines);
        assertEquals("照明", lines.getAdapter().getItem(0));
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        select.findViewById(R.id.tv_next).performClick();

        AddTimingActivity screen = TestSupport.next(AddTimingActivity.class);
        screen.findViewById(R.id.tv_off).performClick();
        BreakerScreens.choose(screen, screen.findViewById(R.id.rl_repeat), 1);
        BreakerScreens.chooseTime(screen, 23, 30);
        screen.findViewById(R.id.tv_save_timing).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.set_timing_success), TestSupport.toast());

        TimingListActivity list = BreakerScreens.openTimers(function);
        TestSupport.waitUntil(() -> TestSupport.row(list.findViewById(R.id.recyclerview), "夜间断电") != null);
        TestSupport.click(list, list.getString(R.string.edit));
        TextView state = TestSupport.row(list.findViewById(R.id.recyclerview), "夜间断电").findViewById(R.id.tv_switch);
        assertEquals(list.getString(R.string.stop), state.getText().toString());
    }
}
