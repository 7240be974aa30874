package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.row;
import static com.belderix.anxin.ui.activity.device.ThreePhaseSwitchSteps.SWITCH;
import static com.belderix.anxin.ui.activity.device.ThreePhaseSwitchSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ThreePhaseSwitchActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    @After
    public void tearDown() {
        System.clearProperty("anxin.switch.lines");
    }

    /** The switch's lines with the names from the server and the states from the device. */
    @Test
    public void showsEachLineWithItsNameAndState() {
        ThreePhaseSwitchActivity screen = ThreePhaseSwitchSteps.openSwitch();
        RecyclerView lines = screen.findViewById(R.id.ry_device_list);

        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("车间总闸", shown(screen).get(0));
        for (String name : List.of("一号车间", "二号车间", "三号车间")) {
            assertTrue(TestSupport.texts(row(lines, name)).contains("合闸运行"));
        }
    }

    /** Opened without a device: the screen opens with its default title. */
    @Test
    public void opensWithoutADevice() {
        ThreePhaseSwitchActivity screen = TestSupport.open(ThreePhaseSwitchActivity.class);
        assertEquals("三相空开", TestSupport.titleBar(screen).getTitleView().getText().toString());
    }

    /** A line the server has no name for yet gets one from createLineName. */
    @Test
    public void namesTheLinesTheServerDoesNotKnow() {
        System.setProperty("anxin.switch.lines", "4");
        ThreePhaseSwitchActivity screen = ThreePhaseSwitchSteps.openSwitch();
        RecyclerView lines = screen.findViewById(R.id.ry_device_list);

        TestSupport.waitUntil(() -> row(lines, "线路4") != null);
        assertTrue(TestSupport.texts(row(lines, "线路4")).contains("合闸运行"));
    }

    /** The power button on a line's row opens it, and the re-query shows the new state. */
    @Test
    public void switchesALineOffFromTheList() {
        ThreePhaseSwitchActivity screen = ThreePhaseSwitchSteps.openSwitch();
        RecyclerView lines = screen.findViewById(R.id.ry_device_list);

        row(lines, "一号车间").findViewById(R.id.cb_switch).performClick();

        TestSupport.waitForToast("指令下发成功");
        TestSupport.waitUntil(() -> row(lines, "一号车间") != null && TestSupport.texts(row(lines, "一号车间")).contains("已经分闸"));
        assertTrue(TestSupport.texts(row(lines, "二号车间")).contains("合闸运行"));
    }

    /** A line the gateway cannot reach shows offline and has no power button. */
    @Test
    public void offlineLineCannotBeSwitched() {
        DeviceStandIn.get().setLineOnline(SWITCH, 2, false);
        ThreePhaseSwitchActivity screen = ThreePhaseSwitchSteps.openSwitch();
        View line = row(screen.findViewById(R.id.ry_device_list), "二号车间");

        assertTrue(TestSupport.texts(line).containsAll(List.of("未知", "离线")));
        assertFalse(line.findViewById(R.id.cb_switch).isShown());
        assertFalse(line.findViewById(R.id.cb_switch).isEnabled());
    }
}
