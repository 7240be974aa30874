package com.belderix.anxin.ui.activity.add;

import static org.junit.Assert.assertEquals;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.device.ManageScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private BindDeviceActivity screen;

    @Before
    public void logIn() {
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.nextStarted();
        screen = TestSupport.open(BindDeviceActivity.class);
    }

    private void bind(String id, String name) {
        TestSupport.type(screen, R.id.et_device_id, id);
        TestSupport.type(screen, R.id.et_device_name, name);
        screen.findViewById(R.id.tv_bind).performClick();
    }

    /** An unbound device's ID and a name bind it; the device list then shows it under that name. */
    @Test
    public void bindsByIdAndNamesIt() {
        bind("AX1000000002", "书房");
        MainActivity main = TestSupport.next(MainActivity.class);
        assertEquals("书房", ManageScreens.device(main, "AX1000000002").getDevice_alias());
    }

    /** A device someone owns is refused with device_has_bind. */
    @Test
    public void boundDeviceIsRefused() {
        bind("AX1000000001", "");
        TestSupport.waitForToast(screen.getString(R.string.device_has_bind));
        TestSupport.noScreenStarted();
    }

    /** An ID the server does not know gives device_not_exited. */
    @Test
    public void unknownIdIsRefused() {
        bind("AX9999999999", "");
        TestSupport.waitForToast(screen.getString(R.string.device_not_exited));
    }

    /** Mistake: an empty ID asks for one and sends nothing. */
    @Test
    public void emptyIdAsksForOne() {
        bind("  ", "书房");
        TestSupport.waitForToast("请填写设备id！");
        TestSupport.noScreenStarted();
    }
}
