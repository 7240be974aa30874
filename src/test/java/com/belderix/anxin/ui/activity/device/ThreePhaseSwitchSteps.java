package com.belderix.anxin.ui.activity.device;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The steps a user takes to reach the three-phase switch screens, shared by their tests. */
final class ThreePhaseSwitchSteps {
    static final String SWITCH = "AX2000000001";

    private ThreePhaseSwitchSteps() {
    }

    /** Logs in, taps the switch in the device list and waits until its three lines show. */
    static ThreePhaseSwitchActivity openSwitch() {
        MainActivity main = TestSupport.openMainWithPermissions(TestSupport.PHONE, TestSupport.PASSWORD);
        ThreePhaseSwitchActivity screen = TestSupport.openFrom(TestSupport.deviceRow(main, "车间总闸").findViewById(R.id.rl_device_item),
                ThreePhaseSwitchActivity.class);
        TestSupport.waitUntil(() -> shown(screen).containsAll(List.of("一号车间", "二号车间", "三号车间")));
        return screen;
    }

    /** Taps a line on the switch screen and waits for its rated current. */
    static ThreePhaseSwitchChildDeviceActivity openLine(ThreePhaseSwitchActivity screen, String line) {
        ThreePhaseSwitchChildDeviceActivity child = TestSupport.openFrom(TestSupport.row(screen.findViewById(R.id.ry_device_list), line)
                .findViewById(R.id.rl_item_root), ThreePhaseSwitchChildDeviceActivity.class);
        TestSupport.waitUntil(() -> TestSupport.text(child, R.id.tv_e_ding_dian_liu).length() > 0);
        return child;
    }

    /** Opens the line's function page and waits for the device's protection settings. */
    static ThreePhaseSwitchChildDeviceFunctionActivity openFunction(ThreePhaseSwitchChildDeviceActivity child) {
        ThreePhaseSwitchChildDeviceFunctionActivity function = TestSupport.openFrom(child.findViewById(R.id.iv_function),
                ThreePhaseSwitchChildDeviceFunctionActivity.class);
        TestSupport.waitUntil(() -> TestSupport.text(function, R.id.tv_guo_ya_dong_zuo_zhi).endsWith("V"));
        return function;
    }

    /** Picks the second province (江苏省,南京市) in the function page's region dialog; waits until it is saved. */
    static void pickSecondRegion(ThreePhaseSwitchChildDeviceFunctionActivity function) {
        function.findViewById(R.id.ral_select_address).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        View province = cities.findViewById(R.id.wheelview_province);
        TestSupport.waitUntil(() -> province.getHeight() > 0);
        drag(province, province.getHeight() / 5f, 1);
        cities.findViewById(R.id.ral_sure).performClick();
        TestSupport.waitUntil(() -> "江苏省,南京市".equals(TestSupport.text(function, R.id.tv_select_address_result)));
    }

    static List<String> shown(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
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
