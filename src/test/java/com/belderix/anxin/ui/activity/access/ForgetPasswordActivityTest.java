/*
 * Tests the password reset screen against a fresh per-test server. A reset using the SMS code the
 * server recorded changes which password logs in. An over-long password is stopped on the screen
 * with a toast, and the screen stays open.
 */
package com.belderix.anxin.ui.activity.access;

import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Opens the reset screen from the login screen's ral_forgetpass. */
    private static ForgetPasswordActivity openReset() {
        // Goes through the login screen's link, so the test also requires that tapping it starts
        // ForgetPasswordActivity; openFrom fails if another screen starts.
        return TestSupport.openFrom(TestSupport.open(LoginActivity.class).findViewById(R.id.ral_forgetpass), ForgetPasswordActivity.class);
    }

    /** SMS code and a new password; the new password logs in and the old one no longer does. */
    @Test
    public void resetWithCodeChangesThePassword() {
        ForgetPasswordActivity reset = openReset();
        type(reset, R.id.et_account, TestSupport.PHONE);
        TextView getCode = reset.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The code button disabling itself is taken as the sign that the request went out, so the
        // server has a code to hand over next.
        waitUntil(() -> !getCode.isEnabled());
        // Reads the code the server issued for this phone rather than guessing one.
        type(reset, R.id.et_vercode, StandInServer.current().lastCode(TestSupport.PHONE, 1));
        type(reset, R.id.et_password, "reset5678");
        reset.findViewById(R.id.tv_reset).performClick();
        // Success is judged first by the screen finishing, then by the toast text. Either wait
        // fails the test after 15 s.
        waitUntil(reset::isFinishing);
        waitForToast(reset.getString(R.string.forgetpassword_success));

        // The old password must now be refused with login_psd_error and leave that login screen
        // open. logIn with the new password then waits for a second login screen to finish.
        LoginActivity oldLogin = TestSupport.tryLogIn(TestSupport.PHONE, TestSupport.PASSWORD);
        waitForToast(reset.getString(R.string.login_psd_error));
        assertFalse(oldLogin.isFinishing());
        TestSupport.logIn(TestSupport.PHONE, "reset5678");
    }

    /** Harmless mistake: a 17-character password is stopped on the screen. */
    @Test
    public void seventeenCharacterPasswordIsStopped() {
        ForgetPasswordActivity reset = openReset();
        type(reset, R.id.et_account, TestSupport.PHONE);
        // Any code will do here, because the length check must stop the reset before the code is
        // used.
        type(reset, R.id.et_vercode, "123456");
        type(reset, R.id.et_password, "abcdefgh123456789");
        reset.findViewById(R.id.tv_reset).performClick();
        // The toast is login_password_error and the screen must stay open, so no reset request
        // completed.
        waitForToast(reset.getString(R.string.login_password_error));
        assertFalse(reset.isFinishing());
    }
}
