package com.belderix.anxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.linksdk.channel.core.persistent.PersistentNet;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.access.LoginActivity;
import com.belderix.anxin.ui.fragment.MineFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;
import standin.server.StandInServer;

/**
 * What the app's tests share: fresh stand-ins for each test and the screens it opened closed after it (the
 * freshStandInsPerTest rule), a logged-in session through the login screen, the steps many screens take, and
 * running the main looper until the stand-ins have answered.
 */
public final class TestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "anxin1234";

    /** Screens opened by the running test, closed after it so none keeps listening into the next test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * For each screen test class's @Rule: fresh stand-ins before every test, and closeAll() after it, so no screen
     * keeps listening into the next test.
     */
    public static TestRule freshStandInsPerTest() {
        return new ExternalResource() {
            @Override
            protected void before() {
                startStandIns();
            }

            @Override
            protected void after() {
                closeAll();
            }
        };
    }

    /** A new stand-in server (seed data only) on a free port, which the app is pointed at, and new devices. */
    private static void startStandIns() {
        StandInServer old = StandInServer.current();
        if (old != null) {
            old.stop();
        }
        StandInServer server = StandInServer.start(0);
        System.setProperty("anxin.server", "http://127.0.0.1:" + server.port() + "/");
        DeviceStandIn.reset();
    }

    /** Runs the main looper, and its clock, until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts the activity as the system does for the intent (null: its default one). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /**
     * Destroys what the test opened, newest first, and forgets the picture handed to the image picker. Answers
     * still on their way are let in first, so they reach these screens while they live and not the next test.
     */
    private static void closeAll() {
        try {
            long settled = System.currentTimeMillis() + 300;
            waitUntil(() -> OPENED.isEmpty() || System.currentTimeMillis() > settled);
            for (int i = OPENED.size() - 1; i >= 0; i--) {
                if (!OPENED.get(i).get().isDestroyed()) {
                    OPENED.get(i).pause().stop().destroy();
                }
            }
        } finally {
            OPENED.clear();
            System.clearProperty("anxin.picker.image");
        }
    }

    /** Runs onResume again, as when the user comes back to the screen. */
    public static void comeBackTo(Activity activity) {
        for (ActivityController<?> c : OPENED) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts one of its screens (permission requests aside) and gives its intent, checking its class. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] got = new Intent[1];
        waitUntil(() -> (got[0] = nextStarted()) != null && got[0].getComponent() != null);
        assertEquals(type.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /** Opens the next screen the app starts, which must be of that class. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(type, started(type));
    }

    /** Taps the view and opens the screen the tap starts, which must be of that class. */
    public static <T extends Activity> T openFrom(View clicked, Class<T> type) {
        clicked.performClick();
        return next(type);
    }

    /** Fails if the app started a screen of its own (permission requests aside). */
    public static void noScreenStarted() {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            assertNull(i.getComponent());
        }
    }

    /** Types phone and password on the launcher screen and taps log in. */
    public static LoginActivity tryLogIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** Logs in on the launcher screen as a user does and returns once the session is saved. */
    public static void logIn(String phone, String password) {
        waitUntil(tryLogIn(phone, password)::isFinishing);
    }

    /** Logs in through the login screen and opens the device list (MainActivity) it starts. */
    public static MainActivity openMain(String phone, String password) {
        logIn(phone, password);
        return next(MainActivity.class);
    }

    /** As openMain, with location and storage allowed, which the device list asks for when it starts. */
    public static MainActivity openMainWithPermissions(String phone, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return openMain(phone, password);
    }

    /** The seeded user's mine tab, once the profile has loaded. */
    public static MainActivity openMine() {
        MainActivity main = openMainWithPermissions(PHONE, PASSWORD);
        main.findViewById(R.id.tv_tab_mine).performClick();
        TextView name = fragment(main, MineFragment.class).getView().findViewById(R.id.vt_username);
        waitUntil(() -> name.getText().length() > 0);
        return main;
    }

    /** The device list's row of the device, once the list shows it (scrolling down to it). */
    public static View deviceRow(MainActivity main, String alias) {
        RecyclerView devices = main.findViewById(R.id.recyclerview);
        waitUntil(() -> {
            if (row(devices, alias) == null) {
                devices.scrollBy(0, 200);
            }
            return row(devices, alias) != null;
        });
        return row(devices, alias);
    }

    /** The list row that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of every row of a list, one string per row. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /** The row at the adapter position, laid out on a phone-sized screen. */
    public static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view showing exactly that text. */
    public static void click(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown fragment of that class in the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    public static CommonTitleBar titleBar(Activity activity) {
        return titleBar(activity.getWindow().getDecorView());
    }

    private static CommonTitleBar titleBar(View view) {
        if (view instanceof CommonTitleBar) {
            return (CommonTitleBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CommonTitleBar bar = titleBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** Answers the activity's last permission request with "denied", the way the system hands the answer back. */
    public static void deny(Activity activity) {
        waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
    }

    /** A finger drag on the view from fromY to toY at x. */
    public static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, toY, 0));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The IoT cloud hands the app a message on its topic ending in suffix ("/down", "/status"), as a device
     * sends it; returns once the listeners have had it.
     */
    public static void push(String suffix, String message) {
        for (String topic : PersistentNet.getInstance().getSubscribedTopics()) {
            if (topic.endsWith(suffix)) {
                PersistentNet.getInstance().push(topic, message);
            }
        }
        long until = SystemClock.uptimeMillis() + 500;
        waitUntil(() -> SystemClock.uptimeMillis() > until);
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A solid-colour PNG, 120×90, for the image-picker stand-in to return. */
    public static File pickablePicture(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("anxin.picker.image", file.getAbsolutePath());
        return file;
    }

    /** Chooses "album" in the picture dialog on screen and hands the picker stand-in's result back to the activity. */
    public static void pickFromAlbum(Activity host) {
        ShadowDialog.getLatestDialog().findViewById(R.id.vt_ablum).performClick();
        ShadowActivity shadow = shadowOf(host);
        waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = open(ImageGridActivity.class, request.intent);
        shadow.receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The colour at the centre of the picture the view shows, 0 while it shows none. */
    public static int centreColour(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** Same opaque colour but for JPEG's rounding. */
    public static boolean sameColour(int colour, int expected) {
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) < 12 && Color.alpha(colour) == 255;
    }
}
