/*
 * Edits the nickname from the Mine tab's profile entry. The screen opens with the current name
 * filled in, and the title bar's right text view saves it. The MineFragment of the same
 * MainActivity must then show the new name. An empty name is stopped with name_is_null and the
 * screen stays open.
 */
package com.belderix.anxin.ui.activity.mine;

import static com.belderix.anxin.TestSupport.openFrom;
import static com.belderix.anxin.TestSupport.openMine;
import static com.belderix.anxin.TestSupport.type;
import static com.belderix.anxin.TestSupport.waitForToast;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;
import com.belderix.anxin.ui.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserNameActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** The profile's name opens the screen filled in; "保存" → updateUserInfo → the profile shows the new name. */
    @Test
    public void savedNicknameShowsOnTheProfile() {
        // main is kept so that, after the edit screen closes, the profile inside this same
        // activity can be checked.
        MainActivity main = openMine();
        ModifyUserNameActivity modify = openFrom(main.findViewById(R.id.ral_editusername), ModifyUserNameActivity.class);
        // The field starts filled with the current name, not empty.
        assertEquals("小安", ((EditText) modify.findViewById(R.id.et_username)).getText().toString());
        type(modify, R.id.et_username, "安心一家");
        // The save action is the title bar's right text view, not a view in the form.
        TestSupport.titleBar(modify).getRightTextView().performClick();

        waitUntil(modify::isFinishing);
        waitForToast(modify.getString(R.string.modification_success));
        // vt_username is read from the MineFragment inside the original MainActivity; the wait
        // below lets the name update after the edit screen finishes.
        TextView name = TestSupport.fragment(main, MineFragment.class).getView().findViewById(R.id.vt_username);
        waitUntil(() -> "安心一家".equals(name.getText().toString()));
    }

    /** Harmless mistake: an empty name is stopped with name_is_null. */
    @Test
    public void emptyNameIsStopped() {
        MainActivity main = openMine();
        ModifyUserNameActivity modify = openFrom(main.findViewById(R.id.ral_editusername), ModifyUserNameActivity.class);
        // Typing an empty string clears the prefilled name, so the empty check is what stops the
        // save.
        type(modify, R.id.et_username, "");
        TestSupport.titleBar(modify).getRightTextView().performClick();
        waitForToast(modify.getString(R.string.name_is_null));
        assertFalse(modify.isFinishing());
    }
}
