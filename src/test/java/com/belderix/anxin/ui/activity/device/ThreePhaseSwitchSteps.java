package com.belderix.anxin.ui.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The steps a user takes to reach the three-phase switch screens, shared by their tests. */
final class ThreePhaseSwitchSteps {
    static final String SWITCH = "AX2000000001";

    private ThreePhaseSwitchSteps() {
    }

    /** Logs in, taps the switch in the device list and waits until its three lines show. */
    static ThreePhaseSwitchActivity openSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView devices = main.findViewById(R.id.recyclerview);
        TestSupport.waitUntil(() -> row(devices, "车间总闸") != null);
        row(devices, "车间总闸").findViewById(R.id.rl_device_item).performClick();
        ThreePhaseSwitchActivity screen = next(ThreePhaseSwitchActivity.class);
        TestSupport.waitUntil(() -> shown(screen).containsAll(List.of("一号车间", "二号车间", "三号车间")));
        return screen;
    }

    /** Taps a line on the switch screen and waits for its rated current. */
    static ThreePhaseSwitchChildDeviceActivity openLine(ThreePhaseSwitchActivity screen, String line) {
        row(screen.findViewById(R.id.ry_device_list), line).findViewById(R.id.rl_item_root).performClick();
        ThreePhaseSwitchChildDeviceActivity child = next(ThreePhaseSwitchChildDeviceActivity.class);
        TestSupport.waitUntil(() -> ((TextView) child.findViewById(R.id.tv_e_ding_dian_liu)).length() > 0);
        return child;
    }

    /** Opens the line's function page and waits for the device's protection settings. */
    static ThreePhaseSwitchChildDeviceFunctionActivity openFunction(ThreePhaseSwitchChildDeviceActivity child) {
        child.findViewById(R.id.iv_function).performClick();
        ThreePhaseSwitchChildDeviceFunctionActivity function = next(ThreePhaseSwitchChildDeviceFunctionActivity.class);
        TestSupport.waitUntil(() -> text(function, R.id.tv_guo_ya_dong_zuo_zhi).endsWith("V"));
        return function;
    }

    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The list row that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static List<String> shown(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows the text, e.g. the title bar's "完成". */
    static void tap(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper for half a second of its clock, for answers the screen does not show. */
    static void settle() {
        long until = SystemClock.uptimeMillis() + 500;
        TestSupport.waitUntil(() -> SystemClock.uptimeMillis() > until);
    }

    /** The content of the picker dialog (NiceDialog) the screen shows, once it is up. */
    static View dialog(AppCompatActivity activity) {
        TestSupport.waitUntil(() -> dialogView(activity) != null);
        return dialogView(activity);
    }

    private static View dialogView(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Drags a wheel up by rows of the given height, as a finger does. */
    static void drag(View wheel, float rowHeight, int rows) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, rowHeight * (rows + 1), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, rowHeight, 0));
    }
}
