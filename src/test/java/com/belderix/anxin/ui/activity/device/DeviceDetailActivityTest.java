/*
 * Drives the device detail screen from start to finish. It opens the screen with an intent that
 * carries the owner's breaker under "device_info", checks the id shown and that a share QR image
 * appears, then renames and unbinds the breaker with the screen's own buttons. Each change is
 * confirmed by returning to the main screen and reading its device list.
 */
package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Started with device_info, it shows the id and share QR, renames and unbinds through the same calls. */
    @Test
    public void showsQrRenamesAndUnbinds() throws InterruptedException {
        MainActivity main = ManageScreens.owner();
        // The device bean comes from the list the main screen has already loaded, so the detail
        // screen starts with the same data the list holds; ManageScreens.device waits until the
        // breaker id is present.
        Intent intent = new Intent(main, DeviceDetailActivity.class)
                .putExtra("device_info", ManageScreens.device(main, BreakerScreens.BREAKER));
        DeviceDetailActivity screen = TestSupport.open(DeviceDetailActivity.class, intent);
        assertEquals(BreakerScreens.BREAKER, TestSupport.text(screen, R.id.tv_mac));
        ImageView qr = screen.findViewById(R.id.iv_qrcode);
        // The QR image may not be set yet when the screen opens, so the test polls until a
        // drawable is present rather than asserting at once.
        TestSupport.waitUntil(() -> qr.getDrawable() != null);

        // The first tap comes before any name is typed and is answered with the write_name prompt,
        // which the test waits for before it types.
        screen.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitForToast(screen.getString(R.string.write_name));
        Thread.sleep(600); // typing takes a moment: the button drops taps within 500 ms of the last
        TestSupport.type(screen, R.id.et_name, "书房配电箱");
        screen.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitForToast("修改成功");
        // The renamed alias is polled for on the main screen's list, since that list may show it
        // only after it refreshes.
        TestSupport.comeBackTo(main);
        TestSupport.waitUntil(() -> "书房配电箱".equals(ManageScreens.device(main, BreakerScreens.BREAKER).getDevice_alias()));

        // Unbinding must end the detail screen, and afterwards the breaker id must be missing from
        // the list on the main screen.
        screen.findViewById(R.id.tv_unBind).performClick();
        TestSupport.waitForToast("解绑成功");
        TestSupport.waitUntil(screen::isFinishing);
        TestSupport.comeBackTo(main);
        TestSupport.waitUntil(() -> !ManageScreens.ids(main).contains(BreakerScreens.BREAKER));
    }
}
