package com.belderix.anxin.ui.activity.device;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belderix.anxin.R;
import com.belderix.anxin.TestSupport;

/** What the meter, bill and recharge tests share: reaching a meter's screen from the device list, and its bills. */
final class MeterScreens {

    private MeterScreens() {
    }

    /** Logs in as the meters' owner, taps the device named alias in the device list and opens the screen it starts. */
    static <T extends Activity> T open(Class<T> screen, String alias) {
        View row = TestSupport.deviceRow(TestSupport.openMainWithPermissions(TestSupport.PHONE, TestSupport.PASSWORD), alias);
        return TestSupport.openFrom(row.findViewById(R.id.rl_device_item), screen);
    }

    /** The bill screen as the meter screen's 账单 entry opens it, once its first page is shown. */
    static BillEntryActivity openBills() {
        AmmeterDetailActivity meter = open(AmmeterDetailActivity.class, "一楼电表");
        BillEntryActivity screen = TestSupport.openFrom(meter.findViewById(R.id.lin_zhangdan), BillEntryActivity.class);
        TestSupport.waitUntil(() -> bills(screen) == 10 && !TestSupport.text(screen, R.id.tv_balance).isEmpty());
        return screen;
    }

    static int bills(BillEntryActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recharge_list)).getAdapter().getItemCount();
    }

    /** A finger tap in the middle of the view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The value a ParamItemView shows. */
    static String param(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_param_content)).getText().toString();
    }
}
