/*
 * A Robolectric test that opens the meter's bill list through MeterScreens and taps its second
 * row. The detail screen must show that bill's signed amount, kind, payment type and time. Tapping
 * the title bar's back arrow must then finish the screen.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** Tapping a bill shows its amount, kind, pay type and time; the back arrow closes it. */
    @Test
    public void showsTheTappedBill() {
        BillEntryActivity bills = MeterScreens.openBills();
        ((RecyclerView) bills.findViewById(R.id.recharge_list)).getChildAt(1).performClick();
        BillDetailActivity screen = TestSupport.next(BillDetailActivity.class);
        assertEquals("+50.00", text(screen, R.id.tv_money));
        assertEquals("充值", text(screen, R.id.tv_recharge_type));
        assertEquals("微信支付", text(screen, R.id.tv_pay_type));
        assertEquals("2026-12-05 18:40:11", text(screen, R.id.tv_time));

        // the title bar's back arrow closes it
        TestSupport.titleBar(screen).getLeftImageView().performClick();
        // Activity.finish marks the screen as finishing at once, so the check needs no wait.
        assertTrue(screen.isFinishing());
    }
}
