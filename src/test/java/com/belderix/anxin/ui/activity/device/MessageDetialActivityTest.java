/*
 * Exercises the breaker's log screen and its three paged lists, alarms, operations and faults,
 * each an XRecyclerView shown by its own tab. setUp logs in and opens the screen with a device_id
 * extra. rows() lays a list out at a fixed size so that every item has a view holder to read. The
 * date sheet from the title bar's right icon is driven by dragging its WheelDatePicker columns
 * through turn() and pick(). The chosen start and end days must then filter all three lists.
 */
package com.belderix.anxin.ui.activity.device;

import static com.belderix.anxin.TestSupport.texts;
import static com.belderix.anxin.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.fragment.message.DateChoiceFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDetialActivityTest {
    @Rule
    public final TestRule standIns = TestSupport.freshStandInsPerTest();

    /**
     * Opened fresh in setUp for every test.
     */
    private MessageDetialActivity screen;

    /** Logs in and opens the breaker's log screen with the extras the messages tab's route passes. */
    @Before
    public void setUp() {
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        Bundle extras = new Bundle();
        extras.putString("device_id", "AX1000000001");
        screen = TestSupport.open(MessageDetialActivity.class, new Intent().putExtras(extras));
    }

    private XRecyclerView list(int id) {
        return screen.findViewById(id);
    }

    /** The rows the list shows, as "name time message". */
    private static List<String> rows(XRecyclerView list) {
        // Measuring and laying out at 1080 by 6000 pixels lets the list bind holders far down, so
        // positions up to the last item of a loaded page can be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's texts are joined with single spaces in view order, giving name, time and
            // message.
            out.add(String.join(" ", texts(list.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    /** The alarm tab shows the newest 10 alarms; dragging at the end loads the next page; pulling down reloads page 1. */
    @Test
    public void alarmsArePaged() {
        XRecyclerView alarms = list(R.id.alarm_xRecyclerView);
        // The first page holds ten alarms, newest first.
        waitUntil(() -> alarms.getAdapter().getItemCount() == 10);
        List<String> first = rows(alarms);
        assertEquals("照明 2026-12-15 09:27:36 过压告警", first.get(0));
        assertEquals("照明 2026-11-09 06:02:45 欠压告警", first.get(9));

        // Dragging up from y 1000 to 200 at the end of the list loads the next page, which adds
        // two alarms for twelve in all.
        TestSupport.drag(alarms, 200, 1000, 200);
        waitUntil(() -> alarms.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("插座 2026-11-05 19:40:12 过流告警", "照明 2026-11-02 08:15:00 过压告警"), rows(alarms).subList(10, 12));

        // Dragging down from y 100 by 200 dp pulls to refresh; with a density of 1.5 the finger
        // ends at y 400. The list must return to the same ten rows it first showed.
        TestSupport.drag(alarms, 200, 100, 100 + 200 * screen.getResources().getDisplayMetrics().density);
        waitUntil(() -> alarms.getAdapter().getItemCount() == 10);
        assertEquals(first, rows(alarms));
    }

    /** The operation and fault tabs show the device's operations (action_type) and faults. */
    @Test
    public void operationsAndFaultsAreListed() {
        // Switching to the operation tab comes first; its list then loads four operations.
        screen.findViewById(R.id.ll_operation_log).performClick();
        XRecyclerView operations = list(R.id.operation_xRecyclerView);
        waitUntil(() -> operations.getAdapter().getItemCount() == 4);
        List<String> ops = rows(operations);
        assertEquals("插座 2026-12-04 15:32:19 远程上锁", ops.get(1));
        assertEquals("照明 2026-12-01 10:00:05 远程分闸", ops.get(3));

        screen.findViewById(R.id.ll_error_log).performClick();
        XRecyclerView faults = list(R.id.error_xRecyclerView);
        waitUntil(() -> faults.getAdapter().getItemCount() == 2);
        assertEquals("插座 2026-11-19 22:41:10 短路故障", rows(faults).get(1));
        // The selected fault tab's label is drawn in white.
        assertEquals(screen.getColor(R.color.white), ((TextView) screen.findViewById(R.id.tv_error_log)).getCurrentTextColor());
    }

    /**
     * Opens the date sheet from the title bar's right icon and waits until its fragment has a view
     * to search.
     */
    private DateChoiceFragment openDates() {
        TestSupport.titleBar(screen).getRightImageView().performClick();
        DateChoiceFragment dates = TestSupport.fragment(screen, DateChoiceFragment.class);
        waitUntil(() -> dates.getView() != null);
        return dates;
    }

    /** Turns one wheel (0 year, 1 month, 2 day) by the given number of rows (positive: later values). */
    private static void turn(WheelDatePicker picker, int column, int rows) {
        // A row is a fifth of the picker's height once it is laid out, and 36 dp otherwise; at
        // density 2 that fallback is 72 pixels.
        float row = picker.getHeight() > 0 ? picker.getHeight() / 5f : 36 * picker.getResources().getDisplayMetrics().density;
        float width = picker.getWidth() > 0 ? picker.getWidth() : 600;
        // The width is split into three columns and the drag starts at the centre of one; column 1
        // of a 600 pixel picker gives x 300. Dragging up by rows times the row height brings later
        // values to the middle.
        TestSupport.drag(picker, width * (2 * column + 1) / 6f, 1000, 1000 - rows * row);
    }

    /** Turns the wheels to the given past day, year first. */
    private static void pick(WheelDatePicker picker, String date) {
        for (int column = 0; column < 3; column++) {
            // These are offsets into yyyy-MM-dd: the year starts at 0 and has four digits, the
            // month starts at 5 and the day at 8, each with two digits.
            int at = column == 0 ? 0 : column == 1 ? 5 : 8;
            int from = Integer.parseInt(day(picker.getCurrentDate()).substring(at, at + (column == 0 ? 4 : 2)));
            // Each column turns by the wanted value minus the current one; for a month of 9 wanted
            // while 12 is shown, that is -3 rows, which drags downward.
            turn(picker, column, Integer.parseInt(date.substring(at, at + (column == 0 ? 4 : 2))) - from);
        }
        // The final check fails the test if the three turns did not land on the wanted day.
        assertEquals(date, day(picker.getCurrentDate()));
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** After loading more, a start then an end date (RxBus 7) reload all three lists from the range's first page. */
    @Test
    public void datesFilterAllThreeLists() throws InterruptedException {
        XRecyclerView alarms = list(R.id.alarm_xRecyclerView);
        waitUntil(() -> alarms.getAdapter().getItemCount() == 10);
        // Every list is first pushed past its first page, so that the later date filter can be
        // seen to reset each one to its first page.
        TestSupport.drag(alarms, 200, 1000, 200);
        waitUntil(() -> alarms.getAdapter().getItemCount() == 12);
        screen.findViewById(R.id.ll_error_log).performClick();
        waitUntil(() -> list(R.id.error_xRecyclerView) != null && list(R.id.error_xRecyclerView).getAdapter().getItemCount() == 2);
        TestSupport.drag(list(R.id.error_xRecyclerView), 200, 1000, 200);
        screen.findViewById(R.id.ll_operation_log).performClick();
        waitUntil(() -> list(R.id.operation_xRecyclerView).getAdapter().getItemCount() == 4);
        TestSupport.drag(list(R.id.operation_xRecyclerView), 200, 1000, 200);

        // The same sheet takes two picks: after the first confirm, its title asks for the end
        // date.
        View sheet = openDates().getView();
        WheelDatePicker picker = sheet.findViewById(R.id.date_picker);
        pick(picker, "2026-12-02");
        sheet.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择查询截止日期", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        pick(picker, "2026-12-09");
        Thread.sleep(600);      // the click stream drops taps within 500 ms
        sheet.findViewById(R.id.tv_sure).performClick();

        // The filtered counts of two alarms, one operation and one fault show that all three lists
        // reloaded for the chosen range.
        waitUntil(() -> list(R.id.alarm_xRecyclerView).getAdapter().getItemCount() == 2
                && list(R.id.operation_xRecyclerView).getAdapter().getItemCount() == 1
                && list(R.id.error_xRecyclerView).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("插座 2026-12-07 21:16:02 过流告警", "照明 2026-12-03 05:55:18 欠压告警"), rows(list(R.id.alarm_xRecyclerView)));
        assertEquals(Arrays.asList("插座 2026-12-04 15:32:19 远程上锁"), rows(list(R.id.operation_xRecyclerView)));
    }

    /** Turning the wheel to a future day snaps it back to today. */
    @Test
    public void futureDateSnapsBackToToday() {
        WheelDatePicker picker = openDates().getView().findViewById(R.id.date_picker);
        String today = day(new Date());
        // Turning the day column three rows later than today must leave today selected.
        turn(picker, 2, 3);
        assertEquals(today, day(picker.getCurrentDate()));
    }
}
