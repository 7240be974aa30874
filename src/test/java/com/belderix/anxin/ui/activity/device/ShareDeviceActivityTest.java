/*
 * Checks the device share screen in two ways: one test reads the saved QR picture back from disk,
 * decodes it with ZXing and parses the JSON it holds; the other stops the server before the screen
 * asks for its captcha and checks the failure toast and the hidden save link. Native graphics mode
 * gives the saved bitmap real pixels, which the decoder needs.
 */
package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDeviceActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The owner's share screen shows the QR of {device_id, captcha} and saves it as a picture. */
    @Test
    public void savesTheShareQr() throws Exception {
        File saved = ManageScreens.shareBreakerQr();
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        // getPixels fills a row-major ARGB array of width × height ints, the form
        // RGBLuminanceSource takes; a 400 × 400 picture gives 160000 entries.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // HybridBinarizer turns luminance into black and white, and the reader tries each format
        // it knows; decode throws NotFoundException when no code is found, which fails the test.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        JSONObject shared = JSON.parseObject(text);
        assertEquals(BreakerScreens.BREAKER, shared.getString("device_id"));
        // matches must fit the whole string, so the captcha must be exactly six digits, no more
        // and no fewer.
        assertTrue(shared.getString("captcha").matches("\\d{6}"));
    }

    /** With the server out of reach there is no QR, so the save link stays hidden. */
    @Test
    public void failedCaptchaShowsNoSaveLink() {
        ElectricManagerActivity manager = ManageScreens.breakerManager(ManageScreens.owner());
        // The server is stopped after the manager screen is up but before the share screen opens,
        // so the failure hits the share screen's own request.
        StandInServer.current().stop();
        ShareDeviceActivity share = TestSupport.openFrom(manager.findViewById(R.id.tv_share_device), ShareDeviceActivity.class);
        TestSupport.waitForToast("获取二维码失败");
        // Comparing against VISIBLE lets both GONE and INVISIBLE pass.
        assertNotEquals(View.VISIBLE, share.findViewById(R.id.tv_save_image).getVisibility());
    }
}
