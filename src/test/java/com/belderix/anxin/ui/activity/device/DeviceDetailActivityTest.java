package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    /** D24: started with device_info, it shows the id and share QR, renames and unbinds through the same calls. */
    @Test
    public void showsQrRenamesAndUnbinds() throws InterruptedException {
        ActivityController<MainActivity> main = ManageScreens.owner();
        Intent intent = new Intent(main.get(), DeviceDetailActivity.class)
                .putExtra("device_info", ManageScreens.device(main.get(), BreakerScreens.BREAKER));
        DeviceDetailActivity screen = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        assertEquals(BreakerScreens.BREAKER, ElectricManagerActivityTest.text(screen, R.id.tv_mac));
        ImageView qr = screen.findViewById(R.id.iv_qrcode);
        TestSupport.waitUntil(() -> qr.getDrawable() != null);

        screen.findViewById(R.id.tv_sure).performClick();
        ManageScreens.toast(screen.getString(R.string.write_name));
        Thread.sleep(600); // typing takes a moment: the button drops taps within 500 ms of the last
        TestSupport.type(screen, R.id.et_name, "书房配电箱");
        screen.findViewById(R.id.tv_sure).performClick();
        ManageScreens.toast("修改成功");
        main.pause().resume();
        TestSupport.waitUntil(() -> "书房配电箱".equals(ManageScreens.device(main.get(), BreakerScreens.BREAKER).getDevice_alias()));

        screen.findViewById(R.id.tv_unBind).performClick();
        ManageScreens.toast("解绑成功");
        TestSupport.waitUntil(screen::isFinishing);
        main.pause().resume();
        TestSupport.waitUntil(() -> !ManageScreens.ids(main.get()).contains(BreakerScreens.BREAKER));
    }
}
