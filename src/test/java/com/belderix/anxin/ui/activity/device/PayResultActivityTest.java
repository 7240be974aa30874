/*
 * Builds the intent a recharge hands to the pay result screen, opens the screen, checks the amount
 * and payment labels, then taps the done control and checks the activity finishes.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The result screen shows the amount and the pay type under the extras RechargeActivity puts; 完成 closes it. */
    @Test
    public void showsAmountAndPayType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("money", 20.5f);
        // Mode 2 is the value RechargeActivity's payType takes once WeChat Pay is picked in its
        // dialog, so the label checked below is the WeChat one.
        intent.putExtra("mode", 2);
        PayResultActivity screen = TestSupport.open(PayResultActivity.class, intent);
        assertEquals("20.5", text(screen, R.id.tv_money));
        assertEquals("微信支付", text(screen, R.id.tv_type));
        screen.findViewById(R.id.tv_down).performClick();
        assertTrue(screen.isFinishing());
    }
}
