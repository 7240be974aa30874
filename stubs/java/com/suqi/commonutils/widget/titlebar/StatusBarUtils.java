// Stand-in for com.suqi.commonutils's StatusBarUtils.
package com.suqi.commonutils.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Colours the status bar; without an action bar the content is laid out under the status bar.
 */
public class StatusBarUtils {
    private final Activity activity;
    private boolean isActionBar = true;
    private int color;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setIsActionBar(boolean isActionBar) {
        this.isActionBar = isActionBar;
        return this;
    }

    /** A colour value (not a resource id). */
    public StatusBarUtils setColor(int color) {
        this.color = color;
        return this;
    }

    public void init() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (!isActionBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
