package com.belderix.anxin.ui.activity.access;

import static com.belderix.anxin.TestSupport.toast;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.startStandIns();
    }

    /** Types phone and password on the launcher screen and logs in; shared with the other access tests. */
    public static LoginActivity tryLogIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** A1: a seeded user logs in; the session is saved and MainActivity opens. */
    @Test
    public void logInSavesTheSessionAndOpensMain() {
        LoginActivity login = tryLogIn(TestSupport.PHONE, TestSupport.PASSWORD);
        waitUntil(login::isFinishing);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharePreferencesWrapper sp = AnXinApplication.getApplicationComponent().getSharePregerence();
        assertEquals(TestSupport.PHONE, sp.getString("sp_account"));
        assertEquals(32, sp.getString("sp_token").length());
        assertEquals("/anxin/u1001/user/up", JSON.parseObject(sp.getString("ali_iot_info")).getString("command_up_topic"));
    }

    /** A1: a wrong password is refused with login_psd_error. */
    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = tryLogIn(TestSupport.PHONE, "anxin9999");
        waitUntil(() -> login.getString(R.string.login_psd_error).equals(toast()));
        assertFalse(login.isFinishing());
    }

    /** A1: an unknown phone is refused with login_no_user. */
    @Test
    public void unknownPhoneIsRefused() {
        LoginActivity login = tryLogIn("13899999999", TestSupport.PASSWORD);
        waitUntil(() -> login.getString(R.string.login_no_user).equals(toast()));
        assertFalse(login.isFinishing());
    }

    /** A1 harmless mistake: a 7-character password is stopped on the screen. */
    @Test
    public void sevenCharacterPasswordIsStopped() {
        LoginActivity login = tryLogIn(TestSupport.PHONE, "anxin12");
        waitUntil(() -> login.getString(R.string.login_password_error).equals(toast()));
        assertNull(AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_token"));
    }
}
