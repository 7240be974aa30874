/*
 * Opens the breaker manager as its owner and taps the admin entry. It waits for the user list to
 * hold two rows, then reads each row with TestSupport.texts as name, phone and role, with the
 * administrator's row first.
 */
package com.belderix.anxin.ui.activity.device;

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
public class UserListActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The users bound to the breaker, its owner first. */
    @Test
    public void listsTheBoundUsers() {
        ElectricManagerActivity manager = ManageScreens.breakerManager(ManageScreens.owner());
        manager.findViewById(R.id.tv_admin).performClick();
        UserListActivity screen = TestSupport.next(UserListActivity.class);
        RecyclerView users = screen.findViewById(R.id.recyclerview);
        // The count must be exactly 2 before the rows are read, so a list that shows an extra user
        // never passes this wait.
        TestSupport.waitUntil(() -> users.getChildCount() == 2);
        assertEquals(Arrays.asList("小安", "13800000001", "管理员"), TestSupport.texts(users.getChildAt(0)));
        assertEquals(Arrays.asList("小信", "13800000002", "普通用户"), TestSupport.texts(users.getChildAt(1)));
    }
}
