package com.belderix.anxin.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The recharge screen as the meter screen's 充值 entry opens it. */
    private static RechargeActivity open() {
        return TestSupport.openFrom(MeterScreens.open(AmmeterDetailActivity.class, "一楼电表").findViewById(R.id.lin_chongzhi),
                RechargeActivity.class);
    }

    /** Alipay: the signed order goes to Alipay's SDK, which cannot pay here; the server reports it unpaid and the screen says so. */
    @Test
    public void alipayRechargeIsNotPaid() {
        RechargeActivity screen = open();
        TestSupport.type(screen, R.id.et_amount, "50");
        // Alipay's SDK refuses, as a repeat, a payment within 3 s of uptime; a phone has been up longer than Robolectric's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitForToast("充值失败");
        assertFalse(screen.isFinishing());
    }

    /** WeChat: choosing WeChat Pay in the dialog hands the server's WeChat order to the WeChat SDK and closes the screen. */
    @Test
    public void wechatRechargeHandsTheOrderOn() {
        RechargeActivity screen = open();
        screen.findViewById(R.id.rl_type).performClick();
        // the current type, Alipay, is the white row with the check icon
        assertEquals(Color.WHITE, ((ColorDrawable) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).getBackground()).getColor());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals(2, screen.payType);
        TestSupport.type(screen, R.id.et_amount, "20.5");
        screen.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitUntil(screen::isFinishing);
    }

    /** From the bill screen's 充值, an amount of 0 is refused with "请填写充值数额". */
    @Test
    public void zeroAmountIsRefused() {
        BillEntryActivity bills = MeterScreens.openBills();
        bills.findViewById(R.id.tv_recharge).performClick();
        assertTrue(bills.isFinishing());
        RechargeActivity screen = TestSupport.next(RechargeActivity.class);
        TestSupport.type(screen, R.id.et_amount, "0");
        screen.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitUntil(() -> TestSupport.toast() != null);
        assertEquals("请填写充值数额", TestSupport.toast());
        assertFalse(screen.isFinishing());
    }
}
