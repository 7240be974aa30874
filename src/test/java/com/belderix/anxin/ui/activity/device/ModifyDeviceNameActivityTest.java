package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModifyDeviceNameActivityTest {
    private ActivityController<MainActivity> main;
    private ElectricManagerActivity manager;
    private ModifyDeviceNameActivity screen;

    @Before
    public void openFromManagement() {
        main = ManageScreens.owner();
        manager = ManageScreens.breakerManager(main.get());
        manager.findViewById(R.id.ll_modifyname).performClick();
        screen = ManageScreens.next(ModifyDeviceNameActivity.class);
    }

    /** D17: a new name is saved; the management screen and, on return, the device list show it. */
    @Test
    public void renamesTheDevice() {
        assertEquals("客厅配电箱", ElectricManagerActivityTest.text(screen, R.id.et_username));
        TestSupport.type(screen, R.id.et_username, "主卧配电箱");
        ManageScreens.titleBar(screen).getRightTextView().performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals("主卧配电箱", ElectricManagerActivityTest.text(manager, R.id.tv_device_name));
        assertEquals("主卧配电箱", ManageScreens.titleBar(manager).getTitleView().getText().toString());

        main.pause().resume();
        TestSupport.waitUntil(() -> "主卧配电箱".equals(ManageScreens.device(main.get(), BreakerScreens.BREAKER).getDevice_alias()));
    }

    /** D17 mistake: an 11-character name is refused with max_length. */
    @Test
    public void elevenCharactersAreTooLong() {
        TestSupport.type(screen, R.id.et_username, "一二三四五六七八九十一");
        ManageScreens.titleBar(screen).getRightTextView().performClick();
        ManageScreens.toast(screen.getString(R.string.max_length));
        assertFalse(screen.isFinishing());
    }
}
