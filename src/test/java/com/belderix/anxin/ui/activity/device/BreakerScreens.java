package com.belderix.anxin.ui.activity.device;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.fragment.timingfragments.RepeatFragment;
import com.belderix.anxin.ui.fragment.timingfragments.SelectTimeFragment;

import standin.device.DeviceStandIn;

/**
 * How a user reaches the breaker screens: logged in, the device list, a tap on the breaker, a tap on a line.
 */
public final class BreakerScreens {
    public static final String BREAKER = "AX1000000001";

    private BreakerScreens() {
    }

    /** Logged in as the breaker's owner, the breaker tapped in the device list (online or not). */
    public static BranchListActivity startBranchList(boolean online) {
        MainActivity main = TestSupport.openMain(TestSupport.PHONE, TestSupport.PASSWORD);
        View breaker = TestSupport.deviceRow(main, "客厅配电箱");
        if (!online) {
            DeviceStandIn.get().setOnline(BREAKER, false);
        }
        return TestSupport.openFrom(breaker.findViewById(R.id.rl_device_item), BranchListActivity.class);
    }

    /** The branch list once the device has answered and every line has its alias. */
    public static BranchListActivity openBranchList() {
        BranchListActivity branches = startBranchList(true);
        TestSupport.waitUntil(() -> line(branches, "线路3") != null);
        return branches;
    }

    /** A tap on the line's row in the branch list: the intent of the line's function screen. */
    public static Intent tapLine(BranchListActivity branches, String alias) {
        line(branches, alias).findViewById(R.id.rl_item_info).performClick();
        return TestSupport.started(DeviceFunctionActivity.class);
    }

    /** The function screen of a line, opened from its row in the branch list. */
    public static DeviceFunctionActivity openFunction(String alias) {
        return TestSupport.open(DeviceFunctionActivity.class, tapLine(openBranchList(), alias));
    }

    /** The timer list of a line, opened with the "定时" title action of its function screen. */
    public static TimingListActivity openTimers(Intent function) {
        DeviceFunctionActivity screen = TestSupport.open(DeviceFunctionActivity.class, function);
        TestSupport.click(screen, "定时");
        return TestSupport.next(TimingListActivity.class);
    }

    public static View line(BranchListActivity branches, String alias) {
        return TestSupport.row(branches.findViewById(R.id.recyclerview), alias);
    }

    /** Taps the opener and chooses the row at that index in the RepeatFragment sheet it shows. */
    public static void choose(FragmentActivity screen, View opener, int index) {
        opener.performClick();
        View sheet = TestSupport.fragment(screen, RepeatFragment.class).getView();
        ((ListView) sheet.findViewById(R.id.lv_choices)).setItemChecked(index, true);
        sheet.findViewById(R.id.tv_sure).performClick();
    }

    /** Chooses the time in the timer screen's time sheet. */
    static void chooseTime(AddTimingActivity screen, int hour, int minute) {
        screen.findViewById(R.id.rl_time).performClick();
        View sheet = TestSupport.fragment(screen, SelectTimeFragment.class).getView();
        ((NumberPicker) sheet.findViewById(R.id.np_hour)).setValue(hour);
        ((NumberPicker) sheet.findViewById(R.id.np_min)).setValue(minute);
        sheet.findViewById(R.id.tv_sure).performClick();
    }
}
