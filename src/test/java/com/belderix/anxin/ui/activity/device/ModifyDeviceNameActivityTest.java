/*
 * Tests the rename screen, which setUp opens from the breaker's management screen. A valid new
 * name is saved and appears in the management screen's name field and title, and in the device
 * list after returning. A name of eleven characters gets the max_length message and the screen
 * stays open.
 */
package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyDeviceNameActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /**
     * main and manager are kept so the tests can check both after the rename screen has closed.
     */
    private MainActivity main;
    private ElectricManagerActivity manager;
    private ModifyDeviceNameActivity screen;

    @Before
    public void openFromManagement() {
        main = ManageScreens.owner();
        manager = ManageScreens.breakerManager(main);
        // The ll_modifyname row opens the rename screen, which next() picks up as the activity
        // started.
        manager.findViewById(R.id.ll_modifyname).performClick();
        screen = TestSupport.next(ModifyDeviceNameActivity.class);
    }

    /** A new name is saved; the management screen and, on return, the device list show it. */
    @Test
    public void renamesTheDevice() {
        // The field starts out holding the device's current name.
        assertEquals("客厅配电箱", TestSupport.text(screen, R.id.et_username));
        TestSupport.type(screen, R.id.et_username, "主卧配电箱");
        // The title bar's right text confirms the name; on success the screen finishes and the
        // management screen updates in place.
        TestSupport.titleBar(screen).getRightTextView().performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("主卧配电箱", TestSupport.text(manager, R.id.tv_device_name));
        assertEquals("主卧配电箱", TestSupport.titleBar(manager).getTitleView().getText().toString());

        TestSupport.comeBackTo(main);
        TestSupport.waitUntil(() -> "主卧配电箱".equals(ManageScreens.device(main, BreakerScreens.BREAKER).getDevice_alias()));
    }

    /** An 11-character name is refused with max_length. */
    @Test
    public void elevenCharactersAreTooLong() {
        // Eleven characters must be refused before anything is saved, so the screen must not
        // finish.
        TestSupport.type(screen, R.id.et_username, "一二三四五六七八九十一");
        TestSupport.titleBar(screen).getRightTextView().performClick();
        TestSupport.waitForToast(screen.getString(R.string.max_length));
        assertFalse(screen.isFinishing());
    }
}
