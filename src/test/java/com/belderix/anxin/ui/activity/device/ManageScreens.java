package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.activity.MainActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The way a user reaches adding and managing devices: logged in, the device list, a device's management screen.
 */
public final class ManageScreens {
    public static final String SWITCH = "AX2000000001";

    private ManageScreens() {
    }

    /** Fresh stand-ins and the owner's device list. */
    public static ActivityController<MainActivity> owner() {
        TestSupport.startStandIns();
        return main(TestSupport.PHONE, TestSupport.PASSWORD);
    }

    /** Logs in through the login screen and opens the device list it starts. */
    public static ActivityController<MainActivity> main(String phone, String password) {
        TestSupport.logIn(phone, password);
        return main(BreakerScreens.nextStarted());
    }

    public static ActivityController<MainActivity> main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Ids of the devices the list shows, once it has loaded some. */
    public static List<String> ids(MainActivity main) {
        TestSupport.waitUntil(() -> !main.getDeviceList().isEmpty());
        List<String> ids = new ArrayList<>();
        for (DeviceListBean d : main.getDeviceList()) {
            ids.add(d.getDevice_id());
        }
        return ids;
    }

    public static DeviceListBean device(MainActivity main, String id) {
        TestSupport.waitUntil(() -> ids(main).contains(id));
        return main.getDeviceList().get(ids(main).indexOf(id));
    }

    /** The breaker's management screen, reached from the device list through the breaker's "more" icon. */
    public static ElectricManagerActivity breakerManager(MainActivity main) {
        RecyclerView devices = main.findViewById(R.id.recyclerview);
        TestSupport.waitUntil(() -> BreakerScreens.row(devices, "客厅配电箱") != null);
        BreakerScreens.row(devices, "客厅配电箱").findViewById(R.id.rl_device_item).performClick();
        titleBar(next(BranchListActivity.class)).getRightImageView().performClick();
        return next(ElectricManagerActivity.class);
    }

    /** The three-phase switch's management screen as its screen opens it: the device and tag "3". */
    public static ElectricManagerActivity switchManager(MainActivity main) {
        Intent intent = new Intent(main, ElectricManagerActivity.class).putExtra("device_info", device(main, SWITCH)).putExtra("tag", "3");
        return Robolectric.buildActivity(ElectricManagerActivity.class, intent).setup().get();
    }

    /**
     * D21 as the breaker's owner: the management screen's share row, then the QR saved to the pictures folder;
     * gives the saved file.
     */
    public static File shareBreakerQr() {
        MainActivity main = owner().get();
        breakerManager(main).findViewById(R.id.tv_share_device).performClick();
        ShareDeviceActivity share = next(ShareDeviceActivity.class);
        TestSupport.waitUntil(() -> share.findViewById(R.id.tv_save_image).getVisibility() == View.VISIBLE);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        for (File old : camera.listFiles()) {
            old.delete();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        share.findViewById(R.id.tv_save_image).performClick();
        toast(share.getString(R.string.save_success));
        return camera.listFiles()[0];
    }

    /** Waits until the app starts one of its screens (permission requests aside) and gives its intent, checking its class. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] got = new Intent[1];
        TestSupport.waitUntil(() -> (got[0] = BreakerScreens.nextStarted()) != null && got[0].getComponent() != null);
        assertEquals(type.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /** Builds the next activity the app starts. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Fails if the app started a screen of its own (permission requests aside). */
    public static void noScreenStarted() {
        for (Intent i = BreakerScreens.nextStarted(); i != null; i = BreakerScreens.nextStarted()) {
            assertNull(i.getComponent());
        }
    }

    /** Waits until the latest toast shows the text. */
    public static void toast(String text) {
        TestSupport.waitUntil(() -> text.equals(TestSupport.toast()));
    }

    public static CommonTitleBar titleBar(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static CommonTitleBar find(View view) {
        if (view instanceof CommonTitleBar) {
            return (CommonTitleBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CommonTitleBar bar = find(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** Answers the permission dialog the screen raised last with "deny", the way the system hands the answer back. */
    public static void deny(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
    }
}
