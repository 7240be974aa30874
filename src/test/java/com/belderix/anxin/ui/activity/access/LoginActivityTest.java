/*
 * Tests the login screen against a fresh per-test server. A seeded account logs in, saves account,
 * token and IoT topic info to shared preferences, and starts MainActivity. A wrong password, an
 * unknown phone or a too-short password each leaves the screen open with its own toast. An
 * isConflict intent shows a notice that 确定 dismisses.
 */
package com.belderix.anxin.ui.activity.access;

import static com.belderix.anxin.TestSupport.tryLogIn;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.application.AnXinApplication;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.widget.CommonDialog;
import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** A seeded user logs in; the session is saved and MainActivity opens. */
    @Test
    public void logInSavesTheSessionAndOpensMain() {
        LoginActivity login = tryLogIn(TestSupport.PHONE, TestSupport.PASSWORD);
        // Finishing marks the end of login. started then requires the next launched screen to be
        // MainActivity.
        waitUntil(login::isFinishing);

        TestSupport.started(MainActivity.class);
        SharePreferencesWrapper sp = AnXinApplication.getApplicationComponent().getSharePregerence();
        assertEquals(TestSupport.PHONE, sp.getString("sp_account"));
        // A 32-character token and the seeded user's up topic show that the server's reply was
        // stored, not just the typed account.
        assertEquals(32, sp.getString("sp_token").length());
        // ali_iot_info is saved as a JSON string, so it is parsed before command_up_topic is read.
        assertEquals("/anxin/u1001/user/up", JSON.parseObject(sp.getString("ali_iot_info")).getString("command_up_topic"));
    }

    /** Opened as the push service does when the account logs in elsewhere: the notice, and 确定 closes it. */
    @Test
    public void loggedInElsewhereNoticeCloses() {
        // isConflict set to true is the extra that makes the screen show the logged-in-elsewhere
        // notice as it opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isConflict", true);
        LoginActivity login = TestSupport.open(LoginActivity.class, intent);
        // The notice is a CommonDialog fragment. fragment idles the looper first so the fragment
        // manager has added it.
        CommonDialog notice = TestSupport.fragment(login, CommonDialog.class);
        assertEquals("您的账号已在别处登录", TestSupport.text(notice.getView(), R.id.tv_title));

        assertEquals("确定", TestSupport.text(notice.getView(), R.id.tv_sure));
        notice.getView().findViewById(R.id.tv_sure).performClick();
        // Dismissal passes through the fragment manager on the main looper, so the looper is idled
        // before checking that no fragment remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** A wrong password is refused with login_psd_error. */
    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = tryLogIn(TestSupport.PHONE, "anxin9999");
        waitForToast(login.getString(R.string.login_psd_error));
        // The screen still being open shows that the refusal kept the user on it.
        assertFalse(login.isFinishing());
    }

    /** An unknown phone is refused with login_no_user. */
    @Test
    public void unknownPhoneIsRefused() {
        LoginActivity login = tryLogIn("13899999999", TestSupport.PASSWORD);
        // The phone differs from the seeded one, so the server has no such user and answers with
        // login_no_user.
        waitForToast(login.getString(R.string.login_no_user));
        assertFalse(login.isFinishing());
    }

    /** Harmless mistake: a 7-character password is stopped on the screen. */
    @Test
    public void sevenCharacterPasswordIsStopped() {
        // Seven characters against the seeded nine-character password, so the length check must
        // fire before any request.
        LoginActivity login = tryLogIn(TestSupport.PHONE, "anxin12");
        waitForToast(login.getString(R.string.login_password_error));
        // No token in preferences confirms that the short password never produced a session.
        assertNull(AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_token"));
    }
}
