/*
 * Robolectric tests of the Wi-Fi provisioning screen. Before each test, the known user logs in,
 * the screen started by that login is taken and location permission is granted. joinWifi sets the
 * SSID that WifiManager reports. The anxin.easylink.device property holds the device id that is
 * later looked up in the device list. The happy path taps bind, expects MainActivity, finds the
 * device, and reopens the screen to see the password prefilled. The no-Wi-Fi path expects a toast
 * and no new screen.
 */
package com.belderix.anxin.ui.activity.add;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.device.ManageScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AwsBindActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    @Before
    public void logIn() {
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        // Takes the MainActivity started by logging in, so the next started screen checked is one
        // the bind flow opens.
        TestSupport.nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void forgetDevice() {
        // Clears the device id set by provisionsAndBindsTheDevice so it cannot carry into a later
        // test.
        System.clearProperty("anxin.easylink.device");
    }

    private static void joinWifi(String ssid) {
        // The shadow lets the SSID be set directly. WifiManager then returns this info as its
        // connection info.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The phone's Wi-Fi and its password go to the new device, which is bound and listed; the password is remembered. */
    @Test
    public void provisionsAndBindsTheDevice() {
        joinWifi("Home");
        System.setProperty("anxin.easylink.device", "AX1000000003");
        AwsBindActivity screen = TestSupport.open(AwsBindActivity.class);
        // The SSID field is filled from the connected network, here "Home".
        assertEquals("Home", text(screen, R.id.et_ssid));
        TestSupport.type(screen, R.id.et_psd, "home-pass1");
        screen.findViewById(R.id.tv_bind).performClick();

        MainActivity main = TestSupport.next(MainActivity.class);
        // The bound id must appear in the main screen's device list.
        ManageScreens.device(main, "AX1000000003");
        AwsBindActivity again = TestSupport.open(AwsBindActivity.class);
        // Opening the screen a second time shows the password typed before, so it was remembered.
        assertEquals("home-pass1", text(again, R.id.et_psd));
    }

    /** Mistake: with no Wi-Fi connected the screen asks to connect first. */
    @Test
    public void noWifiAsksToConnect() {
        AwsBindActivity screen = TestSupport.open(AwsBindActivity.class);
        // With no connection set, the SSID field starts empty.
        assertEquals("", text(screen, R.id.et_ssid));
        screen.findViewById(R.id.tv_bind).performClick();
        TestSupport.waitForToast(screen.getString(R.string.add_device_link_wifi));
        TestSupport.noScreenStarted();
    }
}
