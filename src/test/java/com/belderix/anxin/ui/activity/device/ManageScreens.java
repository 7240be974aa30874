package com.belderix.anxin.ui.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.bean.DeviceListBean;
import com.belderix.anxin.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The way a user reaches adding and managing devices: logged in, the device list, a device's management screen.
 */
public final class ManageScreens {

    private ManageScreens() {
    }

    /** The owner's device list, logged in through the login screen. */
    public static MainActivity owner() {
        return TestSupport.openMain(TestSupport.PHONE, TestSupport.PASSWORD);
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
        BranchListActivity branches = TestSupport.openFrom(TestSupport.deviceRow(main, "客厅配电箱").findViewById(R.id.rl_device_item),
                BranchListActivity.class);
        return TestSupport.openFrom(TestSupport.titleBar(branches).getRightImageView(), ElectricManagerActivity.class);
    }

    /** The three-phase switch's management screen as its screen opens it: the device and tag "3". */
    public static ElectricManagerActivity switchManager(MainActivity main) {
        Intent intent = new Intent(main, ElectricManagerActivity.class)
                .putExtra("device_info", device(main, ThreePhaseSwitchSteps.SWITCH)).putExtra("tag", "3");
        return TestSupport.open(ElectricManagerActivity.class, intent);
    }

    /**
     * As the breaker's owner: the management screen's share row, then the QR saved to the pictures folder;
     * gives the saved file.
     */
    public static File shareBreakerQr() {
        ElectricManagerActivity manager = breakerManager(owner());
        ShareDeviceActivity share = TestSupport.openFrom(manager.findViewById(R.id.tv_share_device), ShareDeviceActivity.class);
        TestSupport.waitUntil(() -> share.findViewById(R.id.tv_save_image).getVisibility() == View.VISIBLE);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        share.findViewById(R.id.tv_save_image).performClick();
        TestSupport.waitForToast(share.getString(R.string.save_success));
        return camera.listFiles()[0];
    }
}
