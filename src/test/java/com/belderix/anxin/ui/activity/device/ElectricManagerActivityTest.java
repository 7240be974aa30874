package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ElectricManagerActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A drag up over the whole wheel, which brings its last item to the middle. */
    private static void dragToEnd(View wheel) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** Tag "3" shows the saved region; a province and city picked from the wheels are saved and shown next time. */
    @Test
    public void setsTheRegion() {
        MainActivity main = ManageScreens.owner();
        ElectricManagerActivity screen = ManageScreens.switchManager(main);
        TestSupport.waitUntil(() -> "浙江省,杭州市".equals(text(screen, R.id.tv_select_address_result)));
        assertEquals("东区工业园3号", text(screen, R.id.tv_details_address_result));

        screen.findViewById(R.id.ral_select_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        dragToEnd(picker.findViewById(R.id.wheelview_province));
        dragToEnd(picker.findViewById(R.id.wheelview_shi));
        picker.findViewById(R.id.ral_sure).performClick();
        TestSupport.waitForToast("修改成功");
        assertEquals("广东省,东莞市", text(screen, R.id.tv_select_address_result));

        ElectricManagerActivity again = ManageScreens.switchManager(main);
        TestSupport.waitUntil(() -> "广东省,东莞市".equals(text(again, R.id.tv_select_address_result)));
    }

    /** An address typed on the screen and entered is saved and shown next time. */
    @Test
    public void savesTheTypedAddress() {
        MainActivity main = ManageScreens.owner();
        ElectricManagerActivity screen = ManageScreens.switchManager(main);
        EditText address = screen.findViewById(R.id.ed_edit_address);
        address.setText("西区二号仓库");
        address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitForToast("修改成功");

        ElectricManagerActivity again = ManageScreens.switchManager(main);
        TestSupport.waitUntil(() -> "西区二号仓库".equals(text(again, R.id.tv_details_address_result)));
    }

    /** Only the owner may share; a shared user is told has_not_share. */
    @Test
    public void sharedUserCannotShare() {
        MainActivity main = TestSupport.openMain("13800000002", "anxin5678");
        ElectricManagerActivity screen = ManageScreens.breakerManager(main);
        screen.findViewById(R.id.tv_share_device).performClick();
        TestSupport.waitForToast(screen.getString(R.string.has_not_share));
        TestSupport.noScreenStarted();
    }

    /** Resetting the breaker's lines is confirmed by the device. */
    @Test
    public void resetsTheLines() {
        ElectricManagerActivity screen = ManageScreens.breakerManager(ManageScreens.owner());
        screen.findViewById(R.id.tv_reset_serial).performClick();
        TestSupport.waitForToast("分配成功");
    }

    /** An acknowledgement on the down topic without a device type is passed over. */
    @Test
    public void downMessageWithoutADeviceTypeIsPassedOver() {
        ElectricManagerActivity screen = ManageScreens.breakerManager(ManageScreens.owner());
        TestSupport.push("/down", "{\"deviceId\":\"AX1000000001\",\"reqid\":1,\"repstatus\":0}");
        assertFalse(screen.isFinishing());
    }

    /** Unbinding from the breaker's screen returns to the device list, which no longer lists it. */
    @Test
    public void unbindsTheDevice() {
        ElectricManagerActivity screen = ManageScreens.breakerManager(ManageScreens.owner());
        screen.findViewById(R.id.tv_unbind).performClick();
        MainActivity main = TestSupport.next(MainActivity.class);
        assertFalse(ManageScreens.ids(main).contains(BreakerScreens.BREAKER));
    }
}
