package com.belderix.anxin.ui.activity.access;

import static com.belderix.anxin.TestSupport.toast;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startStandIns();
    }

    /** Opens the reset screen from the login screen's ral_forgetpass. */
    private static ForgetPasswordActivity openReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ral_forgetpass).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
    }

    /** A3: SMS code and a new password; the new password logs in and the old one no longer does. */
    @Test
    public void resetWithCodeChangesThePassword() {
        ForgetPasswordActivity reset = openReset();
        type(reset, R.id.et_account, TestSupport.PHONE);
        TextView getCode = reset.findViewById(R.id.tv_get_code);
        getCode.performClick();
        waitUntil(() -> !getCode.isEnabled());
        type(reset, R.id.et_vercode, server.lastCode(TestSupport.PHONE, 1));
        type(reset, R.id.et_password, "reset5678");
        reset.findViewById(R.id.tv_reset).performClick();
        waitUntil(reset::isFinishing);
        waitUntil(() -> reset.getString(R.string.forgetpassword_success).equals(toast()));

        LoginActivity oldLogin = LoginActivityTest.tryLogIn(TestSupport.PHONE, TestSupport.PASSWORD);
        waitUntil(() -> reset.getString(R.string.login_psd_error).equals(toast()));
        assertFalse(oldLogin.isFinishing());
        LoginActivity newLogin = LoginActivityTest.tryLogIn(TestSupport.PHONE, "reset5678");
        waitUntil(newLogin::isFinishing);
    }

    /** A3 harmless mistake: a 17-character password is stopped on the screen. */
    @Test
    public void seventeenCharacterPasswordIsStopped() {
        ForgetPasswordActivity reset = openReset();
        type(reset, R.id.et_account, TestSupport.PHONE);
        type(reset, R.id.et_vercode, "123456");
        type(reset, R.id.et_password, "abcdefgh123456789");
        reset.findViewById(R.id.tv_reset).performClick();
        waitUntil(() -> reset.getString(R.string.login_password_error).equals(toast()));
        assertFalse(reset.isFinishing());
    }
}
