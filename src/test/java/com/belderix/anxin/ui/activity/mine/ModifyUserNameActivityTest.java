package com.belderix.anxin.ui.activity.mine;

import static com.belderix.anxin.TestSupport.toast;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitUntil;
import static com.belderix.anxin.ui.fragment.MineFragmentTest.mine;
import static com.belderix.anxin.ui.fragment.MineFragmentTest.openFrom;
import static com.belderix.anxin.ui.fragment.MineFragmentTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.suqi.commonutils.widget.titlebar.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserNameActivityTest {

    @Before
    public void setUp() {
        TestSupport.startStandIns();
    }

    static CommonTitleBar titleBar(View view) {
        if (view instanceof CommonTitleBar) {
            return (CommonTitleBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CommonTitleBar found = titleBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** N3: the profile's name opens the screen filled in; "保存" → updateUserInfo → the profile shows the new name. */
    @Test
    public void savedNicknameShowsOnTheProfile() {
        MainActivity main = openMine();
        ModifyUserNameActivity modify = openFrom(main.findViewById(R.id.ral_editusername), ModifyUserNameActivity.class);
        assertEquals("小安", ((EditText) modify.findViewById(R.id.et_username)).getText().toString());
        type(modify, R.id.et_username, "安心一家");
        titleBar(modify.getWindow().getDecorView()).getRightTextView().performClick();

        waitUntil(modify::isFinishing);
        waitUntil(() -> modify.getString(R.string.modification_success).equals(toast()));
        TextView name = mine(main).getView().findViewById(R.id.vt_username);
        waitUntil(() -> "安心一家".equals(name.getText().toString()));
    }

    /** N3 harmless mistake: an empty name is stopped with name_is_null. */
    @Test
    public void emptyNameIsStopped() {
        MainActivity main = openMine();
        ModifyUserNameActivity modify = openFrom(main.findViewById(R.id.ral_editusername), ModifyUserNameActivity.class);
        type(modify, R.id.et_username, "");
        titleBar(modify.getWindow().getDecorView()).getRightTextView().performClick();
        waitUntil(() -> modify.getString(R.string.name_is_null).equals(toast()));
        assertFalse(modify.isFinishing());
    }
}
