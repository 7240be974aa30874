/*
 * Starts the app as a launcher would, taking the activity from the package manager's launch intent
 * rather than naming it. It renders that window to a PNG and prints its visible texts. Then it
 * checks that the launcher is the login screen with its account field and login button shown.
 */
package com.belderix.anxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belderix.anxin.ui.activity.access.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command: the stand-in server on loopback, then the application and the launcher activity the
 * manifest names; prints the texts on the screen and saves it as target/anxin-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    /**
     * Before each test this starts a fresh server and points the app at it. After each test it
     * closes every screen the test opened.
     */
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launcher entry, so a change there surfaces in
        // the assertion below rather than here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = TestSupport.open(launcher, launch);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup. createBitmap throws if the width or
        // height is zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The relative path resolves against the working directory, so the target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/anxin-start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + launcher.getSimpleName() + " " + TestSupport.texts(screen));

        // Checked after the screenshot and printout so that a failing run still leaves both behind
        // for inspection.
        assertEquals(LoginActivity.class, launcher);
        assertTrue(activity.findViewById(R.id.et_account).isShown());
        assertTrue(activity.findViewById(R.id.tv_login).isShown());
    }
}
