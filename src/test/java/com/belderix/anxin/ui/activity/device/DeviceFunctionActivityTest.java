package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.bean.BranchStatusBean;
import com.belderix.anxin.ui.fragment.DeviceStatusFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The tall screen qualifier gives the status list room for all ten reading rows that the first
 * test compares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class DeviceFunctionActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A line's live readings from the device's AllQuery answer. */
    @Test
    public void showsTheLiveStatus() {
        DeviceFunctionActivity screen = BreakerScreens.openFunction("照明");
        RecyclerView rows = TestSupport.fragment(screen, DeviceStatusFragment.class).getView()
                .findViewById(R.id.status_recyclerview);
        // The test waits for the first reading before it compares the full list, because the rows
        // fill in only after the device answers.
        TestSupport.waitUntil(() -> TestSupport.rows(rows).contains("电压 220V"));
        assertEquals(Arrays.asList("电压 220V", "电流 2.5A", "电能 411.5kw·h", "有功功率 523W", "无功功率 172Var",
                "温度 27.5℃", "功率因数 0.95", "频率 50Hz", "开关动作次数 0次", "短路跳闸次数 0次"), TestSupport.rows(rows));
    }

    /** Opened without a line list (tag left at 3): its 定时 action opens the timers of line 0, the whole device. */
    @Test
    public void timingWithoutALineListOpensTheDevicesTimers() {
        // The intent that the branch row would start is kept, then stripped of branch_line and
        // tag, so the screen opens as it would without a line list.
        Intent intent = BreakerScreens.tapLine(BreakerScreens.openBranchList(), "照明");
        intent.removeExtra("branch_line");
        intent.removeExtra("tag");
        TestSupport.click(TestSupport.open(DeviceFunctionActivity.class, intent), "定时");
        // The timer list is checked through the line it receives; rowid 0 is the whole device, not
        // one of its lines.
        BranchStatusBean line = TestSupport.started(TimingListActivity.class).getParcelableExtra("branch_line");
        assertEquals(0, line.rowid);
    }

    /** A status message without a line id, as another kind of device sends, is passed over. */
    @Test
    public void statusWithoutALineIdIsPassedOver() {
        DeviceFunctionActivity screen = BreakerScreens.openFunction("照明");
        // The message names a device other than the breaker and carries an empty value; the test
        // only requires that the screen carries on without finishing.
        TestSupport.push("/status", "{\"reqid\":1,\"deviceId\":\"AX2000000001\",\"status\":{\"action\":\"AllQuery\",\"value\":{}}}");
        assertFalse(screen.isFinishing());
    }
}
