/*
 * Robolectric tests of the meter's bill list. The first checks the balance and the first two rows'
 * kind, time and signed amount. The second scrolls to the list's end and drags up on the refresh
 * layout to load another page. It then scrolls to the top and drags down to reload, counting bills
 * with MeterScreens.bills after each step.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillEntryActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The meter's balance and its newest bills, a charge first. */
    @Test
    public void showsBalanceAndBills() {
        BillEntryActivity screen = MeterScreens.openBills();
        assertEquals("35.2", text(screen, R.id.tv_balance));
        RecyclerView list = screen.findViewById(R.id.recharge_list);
        assertEquals(Arrays.asList("扣费", "2026-12-15 23:59:00", "-69.20"), TestSupport.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("充值", "2026-12-05 18:40:11", "+50.00"), TestSupport.texts(list.getChildAt(1)));
    }

    /** Pulling up at the list's end loads the next page; pulling down at its top starts again from page 1. */
    @Test
    public void loadsMoreAndRefreshes() {
        BillEntryActivity screen = MeterScreens.openBills();
        RecyclerView list = screen.findViewById(R.id.recharge_list);
        // Position 9 is the tenth row, the last of the first page, so the list can come to rest at
        // its end.
        list.scrollToPosition(9);
        TestSupport.waitUntil(() -> !list.canScrollVertically(1));
        // Dragging from y 700 to y 100 at the end of the list pulls up, which loads the next page.
        TestSupport.drag(screen.findViewById(R.id.refresh_layout), 100, 700, 100);
        // Twelve bills: the first page's ten plus two from the next page.
        TestSupport.waitUntil(() -> MeterScreens.bills(screen) == 12);

        list.scrollToPosition(0);
        TestSupport.waitUntil(() -> !list.canScrollVertically(-1));
        // Dragging from y 100 to y 700 at the top pulls down, which reloads from page 1 and
        // returns the count to ten.
        TestSupport.drag(screen.findViewById(R.id.refresh_layout), 100, 100, 700);
        TestSupport.waitUntil(() -> MeterScreens.bills(screen) == 10);
    }
}
