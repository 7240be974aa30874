/*
 * Opens the main screen as the test user, switches to the messages tab and checks that its list
 * shows one row per loaded device, with name and id. It then opens the second row's device and
 * checks that the detail screen receives that id and pages three log fragments in a fixed order:
 * alarm, operation, error.
 */
package com.belderix.anxin.ui.fragment;

import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.enumeration.MainTabType;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.activity.device.MessageDetialActivity;
import com.belderix.anxin.ui.adapter.MessageAdapter;
import com.belderix.anxin.ui.fragment.message.AlarmFragment;
import com.belderix.anxin.ui.fragment.message.ErrorFragment;
import com.belderix.anxin.ui.fragment.message.OperationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The messages tab lists the user's devices; a tap goes through ARouter's /api/messagedetial to that device's three log tabs. */
    @Test
    public void pickingADeviceOpensItsLogs() {
        MainActivity main = TestSupport.openMainWithPermissions(TestSupport.PHONE, TestSupport.PASSWORD);
        // The tab's list is read only after all five devices have loaded, so its child count can
        // be compared with 5.
        waitUntil(() -> main.getDeviceList().size() == 5);

        main.findViewById(R.id.tv_tab_message).performClick();
        // The messages fragment is found by the MainTabType.MESSAGE tag, not by class.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag(MainTabType.MESSAGE).getView().findViewById(R.id.recyclerview);
        View second = TestSupport.rowAt(list, 1);
        assertEquals(5, list.getChildCount());
        assertEquals(Arrays.asList("车间总闸", "AX2000000001"), TestSupport.texts(second));

        // ARouter keeps the application it was started with in a static; under Robolectric that is an earlier test's
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", RuntimeEnvironment.getApplication());
        // The static context must be reset before this navigation, because the tap routes through
        // ARouter.
        MessageDetialActivity detail = TestSupport.openFrom(second, MessageDetialActivity.class);
        assertEquals("AX2000000001", detail.getDevice_id());
        MessageAdapter pages = (MessageAdapter) ((ViewPager) detail.findViewById(R.id.message_viewpager)).getAdapter();
        // getItem is called directly on the adapter, so the order of the three classes is checked
        // without swiping the pager.
        assertEquals(Arrays.asList(AlarmFragment.class, OperationFragment.class, ErrorFragment.class),
                Arrays.asList(pages.getItem(0).getClass(), pages.getItem(1).getClass(), pages.getItem(2).getClass()));
    }
}
