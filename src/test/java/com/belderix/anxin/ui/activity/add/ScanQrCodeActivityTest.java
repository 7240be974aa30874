/*
 * Robolectric tests of the QR scanner. Before each test, ManageScreens.shareBreakerQr gives an
 * image file holding the owner's breaker share code. The anxin.scan.image property points the
 * scanner at the image to read and is cleared after each test. A second account then logs in and
 * scans. A valid share binds the breaker with role 2. An expired captcha gives a toast. Text that
 * is not a share code is skipped, and scanning continues until a share image is offered.
 */
package com.belderix.anxin.ui.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.device.BreakerScreens;
import com.belderix.anxin.ui.activity.device.ManageScreens;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrCodeActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private File shared;

    @Before
    public void ownerShares() {
        // The owner's share image is made before each test.
        shared = ManageScreens.shareBreakerQr();
    }

    @After
    public void forgetImage() {
        System.clearProperty("anxin.scan.image");
    }

    private static MainActivity logInAsNewUser() {
        // A second account, separate from the owner whose breaker is shared.
        return TestSupport.openMain("13800000003", "anxin0000");
    }

    /** A new user scans the owner's QR from the add screen and gets the breaker as a shared device. */
    @Test
    public void bindsTheSharedDevice() {
        System.setProperty("anxin.scan.image", shared.getPath());
        MainActivity main = logInAsNewUser();
        ChoiceBindTypeActivity choice = TestSupport.openFrom(main.findViewById(R.id.add_device), ChoiceBindTypeActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestSupport.openFrom(TestSupport.titleBar(choice).getRightImageView(), ScanQrCodeActivity.class);

        MainActivity after = TestSupport.next(MainActivity.class);
        // Role 2 is the value this test expects for a device held through a share.
        assertEquals(2, ManageScreens.device(after, BreakerScreens.BREAKER).getRole());
    }

    /** A QR whose captcha has run out is refused with qrcode_expired. */
    @Test
    public void expiredQrIsRefused() {
        // The captcha is expired before the scan, so the share code in the image must be refused.
        StandInServer.current().expireCaptcha(BreakerScreens.BREAKER);
        System.setProperty("anxin.scan.image", shared.getPath());
        logInAsNewUser();
        ScanQrCodeActivity scan = TestSupport.open(ScanQrCodeActivity.class);
        TestSupport.waitForToast(scan.getString(R.string.qrcode_expired));
        TestSupport.noScreenStarted();
    }

    /** A QR that is not a share code is ignored and the scanner looks again. */
    @Test
    public void otherTextRescans() throws Exception {
        File other = File.createTempFile("menu", ".png");
        try (FileOutputStream out = new FileOutputStream(other)) {
            // Encodes a plain URL at 400 by 400 px and writes it as a PNG at quality 100. Any text
            // that is not a share code would do.
            CodeUtils.createImage("https://example.com/menu", 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("anxin.scan.image", other.getPath());
        logInAsNewUser();
        // Clears earlier toasts so the null check below sees only what this scan produces.
        ShadowToast.reset();
        TestSupport.open(ScanQrCodeActivity.class);
        // Runs pending main-thread work so any toast from the scan would be recorded before the
        // check.
        ShadowLooper.idleMainLooper();
        assertNull(TestSupport.toast());
        TestSupport.noScreenStarted();

        // Pointing the property at the share image while the scanner is still open must lead to
        // MainActivity. That shows the scanner kept looking after the ignored code.
        System.setProperty("anxin.scan.image", shared.getPath());
        TestSupport.started(MainActivity.class);
    }
}
