package com.belderix.anxin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.device.BreakerScreens;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/** Energy by year and month; the seeded breaker is in use since 2026-03-01. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class DevicePowerFragmentTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    private DeviceFunctionActivity screen;
    private View page;

    private void open() {
        screen = BreakerScreens.openFunction("照明");
        page = TestSupport.fragment(screen, DevicePowerFragment.class).getView();
    }

    private String shown(int id) {
        return TestSupport.text(page, id);
    }

    /** Taps the picker and chooses the row at that index. */
    private void pick(int pickerId, int index) {
        BreakerScreens.choose(screen, page.findViewById(pickerId), index);
    }

    private List<BarEntry> barsOnceLoaded(int count) {
        BarChart chart = page.findViewById(R.id.anxin_chart);
        TestSupport.waitUntil(() -> chart.getData() != null
                && chart.getData().getDataSetByIndex(0).getValues().size() == count && !screen.isFinishing());
        return chart.getData().getDataSetByIndex(0).getValues();
    }

    /** The year picker (RxBus 4) chooses 2026 and the bars show each month's use. */
    @Test
    public void showsEnergyByMonthOfAYear() {
        open();
        pick(R.id.tv_year_show, 2026 - 2018);
        assertEquals("2026年", shown(R.id.tv_year_show));
        TestSupport.waitUntil(() -> page.findViewById(R.id.anxin_chart).getVisibility() == View.VISIBLE);
        List<BarEntry> bars = barsOnceLoaded(12);
        assertEquals(0f, bars.get(0).getY(), 0f);
        assertEquals(0f, bars.get(1).getY(), 0f);
        for (int m = 3; m <= 12 && LocalDate.of(2026, m, 2).isBefore(LocalDate.now()); m++) {
            assertTrue("month " + m, bars.get(m - 1).getY() > 0);
        }
    }

    /** By month, the month picker (RxBus 5) chooses March 2026: one bar per day, all in use. */
    @Test
    public void showsEnergyByDayOfAMonth() {
        open();
        pick(R.id.tv_year_show, 2026 - 2018);
        page.findViewById(R.id.tv_mouth).performClick();
        pick(R.id.tv_mouth_show, 2);
        assertEquals("3月", shown(R.id.tv_mouth_show));
        TestSupport.waitUntil(() -> {
            BarChart chart = page.findViewById(R.id.anxin_chart);
            return chart.getData() != null && chart.getData().getDataSetByIndex(0).getValues().size() == 31
                    && chart.getData().getDataSetByIndex(0).getValues().get(30).getY() > 0;
        });
        List<BarEntry> days = barsOnceLoaded(31);
        for (BarEntry day : days) {
            assertTrue(day.getY() > 0);
        }
        // the server gives tenths of a kWh, and the bars keep them
        assertTrue(days.stream().anyMatch(day -> day.getY() != Math.round(day.getY())));
    }

    /** A year without use shows the empty view instead of the chart. */
    @Test
    public void aYearWithoutUseShowsTheEmptyView() {
        open();
        pick(R.id.tv_year_show, 0);
        TestSupport.waitUntil(() -> page.findViewById(R.id.lin_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.anxin_chart).getVisibility());
    }

    /** The user leaves the screen while a year's energy is on its way; its late answer is dropped. */
    @Test
    public void anAnswerAfterLeavingIsDropped() {
        ActivityController<DeviceFunctionActivity> function = Robolectric.buildActivity(DeviceFunctionActivity.class,
                BreakerScreens.tapLine(BreakerScreens.openBranchList(), "照明")).setup();
        screen = function.get();
        page = TestSupport.fragment(screen, DevicePowerFragment.class).getView();
        pick(R.id.tv_year_show, 2026 - 2018);
        function.pause().stop().destroy();
        long until = SystemClock.uptimeMillis() + 500;
        TestSupport.waitUntil(() -> SystemClock.uptimeMillis() > until);
    }

    /** The arrows stop at 2018 and the current year, and at months 1 and 12. */
    @Test
    public void arrowsStopAtTheirBounds() {
        open();
        String thisYear = LocalDate.now().getYear() + "年";
        page.findViewById(R.id.iv_year_right).performClick();
        assertEquals(thisYear, shown(R.id.tv_year_show));
        pick(R.id.tv_year_show, 0);
        page.findViewById(R.id.iv_year_left).performClick();
        assertEquals("2018年", shown(R.id.tv_year_show));

        page.findViewById(R.id.tv_mouth).performClick();
        pick(R.id.tv_mouth_show, 0);
        page.findViewById(R.id.iv_month_left).performClick();
        assertEquals("1月", shown(R.id.tv_mouth_show));
        // the picker ignores a second tap within 500 ms
        long tapped = System.currentTimeMillis();
        TestSupport.waitUntil(() -> System.currentTimeMillis() > tapped + 600);
        pick(R.id.tv_mouth_show, 11);
        page.findViewById(R.id.iv_month_right).performClick();
        assertEquals("12月", shown(R.id.tv_mouth_show));
    }
}
