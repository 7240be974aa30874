package com.belderix.anxin.ui.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;
import com.belderix.anxin.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.device.DeviceStandIn;

/**
 * How a user reaches the breaker screens: logged in, the device list, a tap on the breaker, a tap on a line.
 */
public final class BreakerScreens {
    public static final String BREAKER = "AX1000000001";

    /** Screens opened by the running test, closed after it so none keeps listening into the next test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private BreakerScreens() {
    }

    /** Starts the activity as the system does for the intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Destroys what the test opened, newest first. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) {
                OPENED.get(i).pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** Fresh stand-ins, logged in as the breaker's owner, the breaker tapped in the device list (online or not). */
    public static BranchListActivity startBranchList(boolean online) {
        TestSupport.startStandIns();
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        Activity main = open(MainActivity.class, nextStarted());
        RecyclerView devices = main.findViewById(R.id.recyclerview);
        TestSupport.waitUntil(() -> row(devices, "客厅配电箱") != null);
        if (!online) {
            DeviceStandIn.get().setOnline(BREAKER, false);
        }
        row(devices, "客厅配电箱").findViewById(R.id.rl_device_item).performClick();
        return open(BranchListActivity.class, nextStarted());
    }

    /** The branch list once the device has answered and every line has its alias. */
    public static BranchListActivity openBranchList() {
        BranchListActivity branches = startBranchList(true);
        TestSupport.waitUntil(() -> line(branches, "线路3") != null);
        return branches;
    }

    /** A tap on the line's row in the branch list: the intent of the line's function screen. */
    public static Intent tapLine(BranchListActivity branches, String alias) {
        line(branches, alias).findViewById(R.id.rl_item_info).performClick();
        return nextStarted();
    }

    /** The function screen of a line, opened from its row in the branch list. */
    public static DeviceFunctionActivity openFunction(String alias) {
        Intent intent = tapLine(openBranchList(), alias);
        return open(DeviceFunctionActivity.class, intent);
    }

    /** The timer list of a line, opened with the "定时" title action of its function screen. */
    public static TimingListActivity openTimers(Intent function) {
        DeviceFunctionActivity screen = open(DeviceFunctionActivity.class, function);
        click(screen, "定时");
        return open(TimingListActivity.class, nextStarted());
    }

    /** Runs onResume again, as when the user comes back to the screen. */
    public static void comeBackTo(Activity activity) {
        for (ActivityController<?> c : OPENED) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
    }

    /** Taps the view showing exactly that text. */
    public static void click(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown fragment of that class in the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The texts of every row of a list, one string per row. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", TestSupport.texts(list.getChildAt(i))));
        }
        return out;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View line(BranchListActivity branches, String alias) {
        return row(branches.findViewById(R.id.recyclerview), alias);
    }

    /** The list row that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
