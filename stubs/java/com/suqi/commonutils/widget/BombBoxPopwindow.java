// Stand-in for com.suqi.commonutils's BombBoxPopwindow.
package com.suqi.commonutils.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Confirmation popup: a message over cancel and sure buttons; the caller's listeners handle the clicks.
 */
public class BombBoxPopwindow extends PopupWindow {
    private final Context context;

    public BombBoxPopwindow(Context context, View.OnClickListener sureListener, View.OnClickListener cancelListener,
                            String message, String sureText, String cancelText) {
        super(context);
        this.context = context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView tvMessage = text(context, message, Color.DKGRAY);
        tvMessage.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        TextView tvCancel = text(context, cancelText, Color.GRAY);
        TextView tvSure = text(context, sureText, Color.rgb(0x1E, 0x88, 0xE5));
        tvCancel.setPadding(0, pad, 0, pad);
        tvSure.setPadding(0, pad, 0, pad);
        tvCancel.setOnClickListener(cancelListener);
        tvSure.setOnClickListener(sureListener);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static TextView text(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** A parent not attached to a window (e.g. freshly inflated) is replaced by the activity's window. */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View anchor = parent.getWindowToken() == null && context instanceof Activity
                ? ((Activity) context).getWindow().getDecorView() : parent;
        super.showAtLocation(anchor, gravity, x, y);
    }
}
