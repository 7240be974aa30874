package com.belderix.anxin.ui.fragment;

import static com.belderix.anxin.TestSupport.toast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.enumeration.MainTabType;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.mine.WebViewActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startStandIns();
    }

    /** Logs in as the seeded user, opens MainActivity's mine tab and waits for the profile. */
    public static MainActivity openMine() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        TextView name = mine(main).getView().findViewById(R.id.vt_username);
        waitUntil(() -> name.getText().length() > 0);
        return main;
    }

    public static MineFragment mine(MainActivity main) {
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MainTabType.MINE);
    }

    /** Clicks a view and builds the activity the click starts, which must be of the given class. */
    public static <T extends Activity> T openFrom(View clicked, Class<T> screen) {
        clicked.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A solid-colour PNG for the image-picker stand-in to return. */
    public static File pickablePicture(File dir, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("anxin.picker.image", file.getAbsolutePath());
        return file;
    }

    /** Chooses "album" in the picture dialog on screen and hands the picker stand-in's result back to the activity. */
    public static void pickFromAlbum(Activity host) {
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.vt_ablum).performClick();
        ShadowActivity shadow = shadowOf(host);
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        shadow.receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** N1: the mine tab shows the nickname from getUserInfo, the placeholder avatar and the app version. */
    @Test
    public void profileShowsNameAvatarAndVersion() {
        MineFragment mine = mine(openMine());
        assertEquals("小安", ((TextView) mine.getView().findViewById(R.id.vt_username)).getText().toString());
        assertEquals("1.0", ((TextView) mine.getView().findViewById(R.id.vt_version)).getText().toString());
        assertNotNull(((ImageView) mine.getView().findViewById(R.id.img_user)).getDrawable());
    }

    /** N2: img_user → album → uploadHeadImage; the picked picture shows, cut round, as the avatar. */
    @Test
    public void pickedPictureBecomesTheAvatar() throws IOException {
        pickablePicture(temp.getRoot(), Color.RED);
        MainActivity main = openMine();
        ImageView avatar = mine(main).getView().findViewById(R.id.img_user);
        avatar.performClick();
        pickFromAlbum(main);

        waitUntil(() -> centreColour(avatar.getDrawable()) == Color.RED);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
    }

    private static int centreColour(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(c) > 240 && Color.green(c) < 16 && Color.blue(c) < 16 ? Color.RED : c;
    }

    /** N6: getVersion not newer → "当前已是最新版本"; newer → UpdateManager's dialog with the download URL. */
    @Test
    public void updateCheckTellsUpToDateOrOffersTheDownload() throws InterruptedException {
        MainActivity main = openMine();
        main.findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> "当前已是最新版本".equals(toast()));

        server.setVersion("2", "files/anxin-2.apk");
        Thread.sleep(600);     // the click stream drops taps within 500 ms
        main.findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith("http://127.0.0.1:" + server.port() + "/files/anxin-2.apk"));
    }

    /** N7: rl_privacy_policy opens WebViewActivity, whose WebView loads the tagUrl address. */
    @Test
    public void privacyPolicyLoadsItsAddress() {
        MainActivity main = openMine();
        WebViewActivity page = openFrom(main.findViewById(R.id.rl_privacy_policy), WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://www.vendor.example/content/?70.html", shadowOf(web).getLastLoadedUrl());
    }
}
