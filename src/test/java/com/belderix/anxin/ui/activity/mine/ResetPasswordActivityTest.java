/*
 * Changes the password from Mine → account security by typing the old, new and confirmation
 * passwords and tapping reset. After a success the old password must fail login with
 * login_psd_error, and the new one must log in. A wrong old password, and new passwords that
 * differ, each leave the screen open with their own toast.
 */
package com.belderix.anxin.ui.activity.mine;

import static com.belderix.anxin.TestSupport.openFrom;
import static com.belderix.anxin.TestSupport.openMine;
import static com.belderix.anxin.TestSupport.tryLogIn;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.access.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Mine tab → account security → change password. */
    static ResetPasswordActivity openResetPassword() {
        AccountSecurityActivity security = openFrom(openMine().findViewById(R.id.ral_account_security), AccountSecurityActivity.class);
        return openFrom(security.findViewById(R.id.tv_modify_password), ResetPasswordActivity.class);
    }

    /**
     * Fills the old, new and confirmation fields in that order, then taps tv_reset; each caller
     * checks the outcome itself.
     */
    private static void reset(ResetPasswordActivity reset, String old, String newPsd, String sure) {
        type(reset, R.id.et_old_psd, old);
        type(reset, R.id.et_password, newPsd);
        type(reset, R.id.et_sure_psd, sure);
        reset.findViewById(R.id.tv_reset).performClick();
    }

    /** resetPassword → modification_success; the new password logs in and the old one no longer does. */
    @Test
    public void newPasswordReplacesTheOld() {
        ResetPasswordActivity reset = openResetPassword();
        reset(reset, TestSupport.PASSWORD, "changed123", "changed123");
        waitUntil(reset::isFinishing);
        waitForToast(reset.getString(R.string.modification_success));

        // The returned LoginActivity must not be finishing after the error toast, which shows that
        // the old password was refused.
        LoginActivity old = tryLogIn(TestSupport.PHONE, TestSupport.PASSWORD);
        waitForToast(reset.getString(R.string.login_psd_error));
        assertFalse(old.isFinishing());
        TestSupport.logIn(TestSupport.PHONE, "changed123");
    }

    /** A wrong old password is refused with "旧密码错误". */
    @Test
    public void wrongOldPasswordIsRefused() {
        ResetPasswordActivity reset = openResetPassword();
        // The old password is wrong while the new pair matches, so only the server's old-password
        // check can refuse it.
        reset(reset, "notmine123", "changed123", "changed123");
        waitForToast("旧密码错误");
        assertFalse(reset.isFinishing());
    }

    /** Harmless mistake: new passwords that differ are stopped on the screen. */
    @Test
    public void differingNewPasswordsAreStopped() {
        ResetPasswordActivity reset = openResetPassword();
        // The old password is right and the new ones differ in their last character, so only the
        // match check can stop the change.
        reset(reset, TestSupport.PASSWORD, "changed123", "changed124");
        waitForToast("两次密码不一致, 请重新确认");
        assertFalse(reset.isFinishing());
    }
}
