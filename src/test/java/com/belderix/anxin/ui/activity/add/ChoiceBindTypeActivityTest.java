/*
 * Robolectric tests of the screen that offers the ways to add a device, opened from the add button
 * of the owner's device list. With location and camera granted, the Wi-Fi, by-ID and title-bar
 * scan entries must each open their own screen. With the prompts denied, each entry shows its
 * toast and nothing opens.
 */
package com.belderix.anxin.ui.activity.add;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.device.ManageScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceBindTypeActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private ChoiceBindTypeActivity screen;

    @Before
    public void openFromTheDeviceList() {
        // ManageScreens.owner provides the device list whose add_device button opens this screen,
        // before each test.
        screen = TestSupport.openFrom(ManageScreens.owner().findViewById(R.id.add_device), ChoiceBindTypeActivity.class);
    }

    /** Wi-Fi (with location), by ID, and scan (with camera) each open their screen. */
    @Test
    public void opensEachWayToAdd() {
        // Wi-Fi setup needs location and scanning needs the camera, so both are granted before any
        // entry is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        TestSupport.openFrom(screen.findViewById(R.id.tv_bind_wifi), AwsBindActivity.class);
        TestSupport.openFrom(screen.findViewById(R.id.tv_bind_mac), BindDeviceActivity.class);
        TestSupport.openFrom(TestSupport.titleBar(screen).getRightImageView(), ScanQrCodeActivity.class);
    }

    /** Without location or camera permission nothing opens and the user is told why. */
    @Test
    public void deniedPermissionsOpenNothing() {
        screen.findViewById(R.id.tv_bind_wifi).performClick();
        // Refuses the permission prompt raised by the tap, which must lead to the location toast
        // below.
        TestSupport.deny(screen);
        TestSupport.waitForToast("请前往设置，打开定位权限继续配网！");
        TestSupport.titleBar(screen).getRightImageView().performClick();
        TestSupport.deny(screen);
        TestSupport.waitForToast(screen.getString(R.string.authorization_fail));
        // Neither denied entry may have started a screen.
        TestSupport.noScreenStarted();
    }
}
