/*
 * Drives the settings list of the "照明" line in DeviceFunctionActivity. Each test opens the list,
 * taps a row by its laid-out child index to open a parameter sheet, changes the value and confirms
 * with tv_sure, then polls the list until the row's text reflects the device's answer. The fields
 * screen and rows are set by open(), so every test calls it first. Children 0, 1, 2 and 6 open the
 * energy, load limit, over-temperature and fault protection sheets, and child 7 holds the restore
 * button.
 */
package com.belderix.anxin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.device.BreakerScreens;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.ui.fragment.paramfragment.CommonFragment;
import com.belderix.anxin.ui.fragment.paramfragment.EnergyLimitFragment;
import com.belderix.anxin.ui.fragment.paramfragment.FaultProtectionFragment;
import com.belderix.anxin.ui.fragment.paramfragment.LoadLimitFragment;
import com.belderix.anxin.widget.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** A line's protection settings, each sheet sending setParamater and the device's answer shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class DeviceSettingFragmentTest {
    /**
     * The seven row texts as first shown, in list order; the restore test compares the first seven
     * rows against this list exactly, so a reworded or reordered row must change here too.
     */
    private static final List<String> DEFAULTS = Arrays.asList("剩余电量 0KW·h", "负载限制 80A", "过温阈值 85℃",
            "欠压阈值 160V", "过压阈值 275V", "恢复时间 20s", "故障保护开关");

    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private DeviceFunctionActivity screen;
    private RecyclerView rows;

    /**
     * Waiting for "负载限制 80A" ensures the adapter has filled the rows before any test indexes into
     * them with getChildAt.
     */
    private void open() {
        screen = BreakerScreens.openFunction("照明");
        rows = TestSupport.fragment(screen, DeviceSettingFragment.class).getView().findViewById(R.id.status_recyclerview);
        TestSupport.waitUntil(() -> TestSupport.rows(rows).contains("负载限制 80A"));
    }

    /** Taps the row and gives the sheet that opens. */
    private View tapRow(int position, Class<? extends android.support.v4.app.Fragment> sheet) {
        // getChildAt counts laid-out children, not adapter positions, so the indices hold only
        // while every row fits on the tall screen set in @Config.
        rows.getChildAt(position).findViewById(R.id.rl_param).performClick();
        return TestSupport.fragment(screen, sheet).getView();
    }

    private void rowShows(String text) {
        TestSupport.waitUntil(() -> TestSupport.rows(rows).contains(text));
    }

    /** The load limit sheet: the 2.5 mm² choice sets the current bar to 13 A. */
    @Test
    public void setsTheLoadLimit() {
        open();
        View sheet = tapRow(1, LoadLimitFragment.class);
        GridView choices = sheet.findViewById(R.id.gv_choices);
        // Position 2 with id 2 is the third choice, which the test expects to set the limit to 13
        // A.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        sheet.findViewById(R.id.tv_sure).performClick();
        rowShows("负载限制 13A");
    }

    /** A threshold sheet (over-temperature). */
    @Test
    public void setsTheOverTemperatureThreshold() {
        open();
        View sheet = tapRow(2, CommonFragment.class);
        ((SeekBar) sheet.findViewById(R.id.sb_param)).setProgress(20);
        assertEquals("70℃", ((TextView) sheet.findViewById(R.id.tv_param_value)).getText().toString());
        sheet.findViewById(R.id.tv_sure).performClick();
        rowShows("过温阈值 70℃");
    }

    /** The fault protection switches; the device's new configuration shows when the sheet opens again. */
    @Test
    public void turnsOnUndervoltageProtection() {
        open();
        View sheet = tapRow(6, FaultProtectionFragment.class);
        SwitchButton under = sheet.findViewById(R.id.btn_undervoltage);
        assertTrue(!under.isChecked());
        under.performClick();
        sheet.findViewById(R.id.tv_sure).performClick();
        // The sheet is looked up by its class-name tag; waiting until it is gone keeps the next
        // tap from finding the closing sheet instead of a new one.
        TestSupport.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(FaultProtectionFragment.class.getName()) == null);
        // the row is redrawn from the device's configQuery answer before the sheet reads it again
        TestSupport.waitUntil(() -> {
            // Each poll reopens the sheet and closes it with iv_cancel, so the loop ends only once
            // a freshly opened sheet reads the switch as on.
            View again = tapRow(6, FaultProtectionFragment.class);
            boolean on = ((SwitchButton) again.findViewById(R.id.btn_undervoltage)).isChecked();
            again.findViewById(R.id.iv_cancel).performClick();
            return on;
        });
    }

    /** The energy limit sheet changes a row; restore defaults, confirmed in the popup, brings every row back. */
    @Test
    public void restoresTheDefaults() {
        open();
        View sheet = tapRow(0, EnergyLimitFragment.class);
        ((EditText) sheet.findViewById(R.id.et_energy)).setText("30");
        sheet.findViewById(R.id.tv_sure).performClick();
        rowShows("剩余电量 30KW·h");

        rows.getChildAt(7).findViewById(R.id.tv_recover).performClick();
        // The confirmation is a PopupWindow, not a dialog, so it is taken from Robolectric's
        // application shadow as the most recent popup.
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestSupport.texts(popup).contains(screen.getString(R.string.sure_restore_param)));
        View sure = null;
        // Scans the popup's touchable views for the confirm label; if several match, the last one
        // is clicked.
        for (View v : popup.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(screen.getString(R.string.forgetpassword_sure))) {
                sure = v;
            }
        }
        sure.performClick();
        rowShows("剩余电量 0KW·h");
        assertEquals(DEFAULTS, TestSupport.rows(rows).subList(0, 7));
    }
}
