package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.fragment.DeviceStatusFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class DeviceFunctionActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** D7: a line's live readings from the device's AllQuery answer. */
    @Test
    public void showsTheLiveStatus() {
        DeviceFunctionActivity screen = BreakerScreens.openFunction("照明");
        RecyclerView rows = TestSupport.fragment(screen, DeviceStatusFragment.class).getView()
                .findViewById(R.id.status_recyclerview);
        TestSupport.waitUntil(() -> TestSupport.rows(rows).contains("电压 220V"));
        assertEquals(Arrays.asList("电压 220V", "电流 2.5A", "电能 411.5kw·h", "有功功率 523W", "无功功率 172Var",
                "温度 27.5℃", "功率因数 0.95", "频率 50Hz", "开关动作次数 0次", "短路跳闸次数 0次"), TestSupport.rows(rows));
    }
}
