/*
 * Covers changing the account's phone from Mine → account security. With the password and new
 * phone typed, a code is requested, read from the server's record of codes sent to that phone with
 * type 2, and submitted. Success must finish the screen, replace the stored sp_token and let the
 * new phone log in with the unchanged password. An empty code is refused with a toast and the
 * screen stays open.
 */
package com.belderix.anxin.ui.activity.mine;

import static com.belderix.anxin.TestSupport.openFrom;
import static com.belderix.anxin.TestSupport.openMine;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.application.AnXinApplication;
import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {
    /**
     * Target of the change: it receives the code and is used for the final login.
     */
    private static final String NEW_PHONE = "13900000077";

    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Mine tab → account security → change phone. */
    private static ModifyPhoneActivity openModifyPhone() {
        AccountSecurityActivity security = openFrom(openMine().findViewById(R.id.ral_account_security), AccountSecurityActivity.class);
        return openFrom(security.findViewById(R.id.tv_modify_phone), ModifyPhoneActivity.class);
    }

    /** SMS code (type 2) to the new phone → updatePhone → new token; the new phone logs in. */
    @Test
    public void newPhoneLogsIn() {
        ModifyPhoneActivity modify = openModifyPhone();
        SharePreferencesWrapper sp = AnXinApplication.getApplicationComponent().getSharePregerence();
        // The token is read before submit, so the later assertNotEquals proves that updatePhone
        // stored a new one.
        String oldToken = sp.getString("sp_token");
        type(modify, R.id.et_password, TestSupport.PASSWORD);
        type(modify, R.id.et_newphone, NEW_PHONE);
        TextView getCode = modify.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // Waiting for tv_get_code to become disabled places the code lookup below after the code
        // request was handled.
        waitUntil(() -> !getCode.isEnabled());
        type(modify, R.id.et_vercode, StandInServer.current().lastCode(NEW_PHONE, 2));
        modify.findViewById(R.id.tv_submit).performClick();

        waitUntil(modify::isFinishing);
        // sp_token must differ from the value read before submit.
        assertNotEquals(oldToken, sp.getString("sp_token"));
        // Logging in with NEW_PHONE and the same password shows the account now answers to the new
        // number.
        TestSupport.logIn(NEW_PHONE, TestSupport.PASSWORD);
    }

    /** Harmless mistake: an empty code is stopped with "请输入验证码". */
    @Test
    public void emptyCodeIsStopped() {
        ModifyPhoneActivity modify = openModifyPhone();
        type(modify, R.id.et_password, TestSupport.PASSWORD);
        type(modify, R.id.et_newphone, NEW_PHONE);
        // Submit is tapped with the password and phone filled but no code typed, so only the code
        // check can stop it.
        modify.findViewById(R.id.tv_submit).performClick();
        waitForToast("请输入验证码");
        assertFalse(modify.isFinishing());
    }
}
