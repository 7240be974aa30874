/*
 * Opens help from the Mine tab and waits for the FAQ list to bind three rows. Then it checks the
 * first row: its title, an answer that starts hidden, and that tapping ral_down_pic shows the
 * expected answer text.
 */
package com.belderix.anxin.ui.activity.mine;

import static com.belderix.anxin.TestSupport.openFrom;
import static com.belderix.anxin.TestSupport.openMine;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /** ral_help → getFaq lists the questions; a tap on one shows its answer. */
    @Test
    public void faqListsQuestionsAndATapShowsTheAnswer() {
        HelpActivity help = openFrom(openMine().findViewById(R.id.ral_help), HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.help_recycylerview);
        // The adapter null check guards the wait while the list has no adapter yet; three rows
        // must be bound before the first one is read.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);

        View first = list.getChildAt(0);
        TextView answer = first.findViewById(R.id.vt_answer);
        assertEquals("设备离线怎么办？", ((TextView) first.findViewById(R.id.vt_title)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());
        // The expand toggle is ral_down_pic, not the whole row. The assertions right after the
        // click show that the answer's visibility changes synchronously.
        first.findViewById(R.id.ral_down_pic).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("请检查设备供电和Wi-Fi网络，设备恢复联网后会自动上线。", answer.getText().toString());
    }
}
