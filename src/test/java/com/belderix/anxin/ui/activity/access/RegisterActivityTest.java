/*
 * Robolectric tests of the register screen, opened from the login screen. Each test types a phone
 * number and taps the get-code button. It then reads back the code that StandInServer recorded for
 * that phone, fills in the code and password, and taps register. Success is judged by three
 * things: the screen finishing, MainActivity starting and the saved account. A refusal is judged
 * by a toast and the screen staying open. A rule built by TestSupport.freshStandInsPerTest wraps
 * every test.
 */
package com.belderix.anxin.ui.activity.access;

import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Phone used for the new account. It differs from TestSupport.PHONE, which
     * existingPhoneIsRefused treats as already registered.
     */
    private static final String NEW_PHONE = "13900000009";

    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Opens the register screen from the login screen's ral_register. */
    private static RegisterActivity openRegister() {
        return TestSupport.openFrom(TestSupport.open(LoginActivity.class).findViewById(R.id.ral_register), RegisterActivity.class);
    }

    /** Asks for the SMS code (type 1) and waits for the countdown on the button. */
    private String requestCode(RegisterActivity register, String phone) {
        type(register, R.id.et_account, phone);
        TextView getCode = register.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The wait ends only when the button text ends in "s" and the button is disabled, so the
        // countdown has started. Only then is the recorded code read.
        waitUntil(() -> getCode.getText().toString().endsWith("s") && !getCode.isEnabled());
        // Type 1 is the code kind named in this helper's comment. The returned code is what the
        // tests type in afterwards.
        return StandInServer.current().lastCode(phone, 1);
    }

    private static void register(RegisterActivity register, String code, String password) {
        type(register, R.id.et_vercode, code);
        type(register, R.id.et_password, password);
        register.findViewById(R.id.tv_register).performClick();
    }

    /** SMS code, then register; the new account lands in MainActivity and logs in afterwards. */
    @Test
    public void registerWithCodeOpensMain() {
        RegisterActivity register = openRegister();
        register(register, requestCode(register, NEW_PHONE), "newpass123");
        // The register screen finishing is the first sign of success. The checks below run only
        // after it.
        waitUntil(register::isFinishing);

        TestSupport.started(MainActivity.class);
        // The registered phone must be stored under sp_account in the shared preferences.
        assertEquals(NEW_PHONE, AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_account"));
        // A later login with the same phone and password shows the account was created with that
        // password.
        TestSupport.logIn(NEW_PHONE, "newpass123");
    }

    /** A wrong SMS code is refused with vercode_error. */
    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity register = openRegister();
        String code = requestCode(register, NEW_PHONE);
        // Picks a code that cannot match the real one: 111111 when the real code happens to be
        // 000000, otherwise 000000.
        register(register, code.equals("000000") ? "111111" : "000000", "newpass123");
        waitForToast(register.getString(R.string.vercode_error));
        // A refused registration must leave the screen open.
        assertFalse(register.isFinishing());
    }

    /** A phone that already has an account is refused with register_user_already_exist. */
    @Test
    public void existingPhoneIsRefused() {
        RegisterActivity register = openRegister();
        // TestSupport.PHONE already has an account, so even a valid code for it must be refused.
        register(register, requestCode(register, TestSupport.PHONE), "newpass123");
        waitForToast(register.getString(R.string.register_user_already_exist));
        assertFalse(register.isFinishing());
    }

    /** Harmless mistake: an empty code is stopped on the screen (write_vercode). */
    @Test
    public void emptyCodeIsStopped() {
        RegisterActivity register = openRegister();
        // No code is requested here; register is then called with an empty code.
        type(register, R.id.et_account, NEW_PHONE);
        register(register, "", "newpass123");
        waitForToast(register.getString(R.string.write_vercode));
        // No sp_token was stored, so the empty code did not lead to a login.
        assertNull(AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_token"));
    }
}
