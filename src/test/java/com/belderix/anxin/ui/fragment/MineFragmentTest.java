/*
 * Opens the mine tab and checks what it shows and where its rows lead: the profile fields, an
 * avatar replaced by a picture from the album, an update check that gives a toast or a download
 * dialog depending on the server's version, and the privacy policy page. Each test starts from
 * TestSupport.openMine and reaches MineFragment through the mine() helper.
 */
package com.belderix.anxin.ui.fragment;

import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.mine.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import standin.server.StandInServer;

/**
 * Native graphics mode draws real pixels, which the avatar test needs to read the centre and
 * corner colours of the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private static MineFragment mine(MainActivity main) {
        return TestSupport.fragment(main, MineFragment.class);
    }

    /** The mine tab shows the nickname from getUserInfo, the placeholder avatar and the app version. */
    @Test
    public void profileShowsNameAvatarAndVersion() {
        MineFragment mine = mine(TestSupport.openMine());
        assertEquals("小安", ((TextView) mine.getView().findViewById(R.id.vt_username)).getText().toString());
        assertEquals("1.0", ((TextView) mine.getView().findViewById(R.id.vt_version)).getText().toString());
        assertNotNull(((ImageView) mine.getView().findViewById(R.id.img_user)).getDrawable());
    }

    /** img_user → album → uploadHeadImage; the picked picture shows, cut round, as the avatar. */
    @Test
    public void pickedPictureBecomesTheAvatar() throws IOException {
        // The red picture is prepared before the avatar is tapped, so the album returns it when
        // pickFromAlbum runs.
        TestSupport.pickablePicture(Color.RED);
        MainActivity main = TestSupport.openMine();
        ImageView avatar = mine(main).getView().findViewById(R.id.img_user);
        avatar.performClick();
        TestSupport.pickFromAlbum(main);

        // A red centre proves the new picture is shown, and the transparent corner pixel then
        // proves it was cut round rather than drawn square.
        waitUntil(() -> TestSupport.sameColour(TestSupport.centreColour(avatar), Color.RED));
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
    }

    /** getVersion not newer → "当前已是最新版本"; newer → UpdateManager's dialog with the download URL. */
    @Test
    public void updateCheckTellsUpToDateOrOffersTheDownload() throws InterruptedException {
        MainActivity main = TestSupport.openMine();
        main.findViewById(R.id.rl_check_update).performClick();
        // The first check runs against the server's default version, which is not newer, so only
        // the toast appears.
        waitForToast("当前已是最新版本");

        // Raising the server's version to "2" makes the second check offer the download at
        // files/anxin-2.apk.
        StandInServer.current().setVersion("2", "files/anxin-2.apk");
        Thread.sleep(600);     // the click stream drops taps within 500 ms
        main.findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith("http://127.0.0.1:" + StandInServer.current().port() + "/files/anxin-2.apk"));
    }

    /** rl_privacy_policy opens WebViewActivity, whose WebView loads the tagUrl address. */
    @Test
    public void privacyPolicyLoadsItsAddress() {
        MainActivity main = TestSupport.openMine();
        WebViewActivity page = TestSupport.openFrom(main.findViewById(R.id.rl_privacy_policy), WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // shadowOf(web) records the last address the WebView was asked to load, so no network load
        // is needed to check it.
        assertEquals("http://www.vendor.example/content/?70.html", shadowOf(web).getLastLoadedUrl());
    }
}
