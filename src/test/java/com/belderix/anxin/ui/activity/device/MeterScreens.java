package com.belderix.anxin.ui.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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

/** What the meter, bill and recharge tests share: reaching a device's screen from the main list, and the next screen. */
final class MeterScreens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private MeterScreens() {
    }

    /** Fresh stand-ins, logs in as the meters' owner, taps the device named alias in the main list and opens the screen it starts. */
    static <T extends Activity> T open(Class<T> screen, String alias) {
        TestSupport.startStandIns();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSupport.logIn(TestSupport.PHONE, TestSupport.PASSWORD);
        MainActivity main = start(MainActivity.class);
        View[] row = new View[1];
        TestSupport.waitUntil(() -> {
            row[0] = find(main.getWindow().getDecorView(), alias);
            if (row[0] == null) {
                ((RecyclerView) main.findViewById(R.id.recyclerview)).scrollBy(0, 200);
            }
            return row[0] != null;
        });
        View item = row[0];
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return start(screen);
    }

    /** Builds the screen the app started last, as Android would. */
    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, next(screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the screens opened here, so their polls stop before the next test. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** The latest intent the app started for the given screen. */
    static Intent next(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** A finger tap in the middle of the view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drag down the middle of the view by dy pixels (negative: up). */
    static void swipe(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value a ParamItemView shows. */
    static String param(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_param_content)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
