/*
 * Tests the feedback screen reached from the Mine tab. Text plus a picture picked from the album
 * is submitted, and the server's stored entry is read back; the stored picture is downloaded and
 * its width and colour are checked. A file that does not decode as an image, and an empty text,
 * are each refused with a toast; the screen stays open and the server keeps nothing. Native
 * graphics mode lets BitmapFactory decode real pixels, so the colour check can work.
 */
package com.belderix.anxin.ui.activity.mine;

import static com.belderix.anxin.TestSupport.openFrom;
import static com.belderix.anxin.TestSupport.openMine;
import static com.belderix.anxin.TestSupport.pickFromAlbum;
import static com.belderix.anxin.TestSupport.pickablePicture;
import static com.belderix.anxin.TestSupport.toast;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Text and a picked picture → feedback; the thank-you toast, and the server keeps both. */
    @Test
    public void feedbackWithPictureReachesTheServer() throws Exception {
        // Prepares the blue picture that the album pick returns, so this must run before
        // pickFromAlbum below.
        pickablePicture(Color.BLUE);
        FeedBackActivity feedback = openFrom(openMine().findViewById(R.id.ral_feedback), FeedBackActivity.class);
        type(feedback, R.id.ed_feedback, "开关偶尔离线");
        feedback.findViewById(R.id.ral_pic).performClick();
        pickFromAlbum(feedback);
        // iv_show turning visible confirms the picked picture reached the form before submit.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_show).getVisibility());
        feedback.findViewById(R.id.tv_submit).performClick();

        waitUntil(feedback::isFinishing);
        waitForToast("已收到，非常感谢您的宝贵意见和建议！");
        // Exactly one stored entry shows that submit sent the feedback once.
        List<JSONObject> kept = StandInServer.current().feedback();
        assertEquals(1, kept.size());
        assertEquals("开关偶尔离线", kept.get(0).getString("content"));
        Bitmap picture;
        // The stored pic field is a URL; fetching and decoding it checks that the picture's
        // content was uploaded, not only a reference to it.
        try (InputStream in = new URL(kept.get(0).getString("pic")).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        }
        // Width 120 is checked, then the pixel at (60, 45) must be nearly pure blue: blue above
        // 240, red and green below 16, which allows small drift from image encoding.
        assertEquals(120, picture.getWidth());
        int c = picture.getPixel(60, 45);
        assertTrue(Color.blue(c) > 240 && Color.red(c) < 16 && Color.green(c) < 16);
    }

    /** A picked file that is no picture → "提交失败", nothing sent, the screen stays for another try. */
    @Test
    public void unreadablePictureIsNotSent() throws Exception {
        File notPicture = File.createTempFile("picked", ".jpg");
        Files.write(notPicture.toPath(), "not a picture".getBytes());
        // The album pick below is expected to return the file this property names, a .jpg whose
        // bytes are plain text and so cannot be decoded.
        System.setProperty("anxin.picker.image", notPicture.getAbsolutePath());
        FeedBackActivity feedback = openFrom(openMine().findViewById(R.id.ral_feedback), FeedBackActivity.class);
        type(feedback, R.id.ed_feedback, "开关偶尔离线");
        feedback.findViewById(R.id.ral_pic).performClick();
        pickFromAlbum(feedback);
        feedback.findViewById(R.id.tv_submit).performClick();

        waitForToast("提交失败");
        // After the failure the screen must stay open and the server must hold no feedback, so the
        // user can try again.
        assertFalse(feedback.isFinishing());
        assertTrue(StandInServer.current().feedback().isEmpty());
    }

    /** Harmless mistake: no text → "请填写反馈内容", nothing sent. */
    @Test
    public void emptyTextIsStopped() {
        FeedBackActivity feedback = openFrom(openMine().findViewById(R.id.ral_feedback), FeedBackActivity.class);
        // Submit is tapped with nothing typed and no picture picked.
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("请填写反馈内容");
        assertFalse(feedback.isFinishing());
        assertTrue(StandInServer.current().feedback().isEmpty());
    }
}
