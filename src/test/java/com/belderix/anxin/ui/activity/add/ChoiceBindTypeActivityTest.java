package com.belderix.anxin.ui.activity.add;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belderix.anxin.R;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.device.ManageScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceBindTypeActivityTest {
    private ChoiceBindTypeActivity screen;

    @Before
    public void openFromTheDeviceList() {
        MainActivity main = ManageScreens.owner().get();
        main.findViewById(R.id.add_device).performClick();
        screen = ManageScreens.next(ChoiceBindTypeActivity.class);
    }

    /** B0: Wi-Fi (with location), by ID, and scan (with camera) each open their screen. */
    @Test
    public void opensEachWayToAdd() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        screen.findViewById(R.id.tv_bind_wifi).performClick();
        ManageScreens.next(AwsBindActivity.class);
        screen.findViewById(R.id.tv_bind_mac).performClick();
        ManageScreens.next(BindDeviceActivity.class);
        ManageScreens.titleBar(screen).getRightImageView().performClick();
        ManageScreens.next(ScanQrCodeActivity.class);
    }

    /** B0: without location or camera permission nothing opens and the user is told why. */
    @Test
    public void deniedPermissionsOpenNothing() {
        screen.findViewById(R.id.tv_bind_wifi).performClick();
        ManageScreens.deny(screen);
        ManageScreens.toast("请前往设置，打开定位权限继续配网！");
        ManageScreens.titleBar(screen).getRightImageView().performClick();
        ManageScreens.deny(screen);
        ManageScreens.toast(screen.getString(R.string.authorization_fail));
        ManageScreens.noScreenStarted();
    }
}
