// Stand-in for com.suqi.commonutils's BombBoxPopwindow.
package com.suqi.commonutils.widget;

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

import com.suqi.commonutils.utils.SizeUtils;

/**
 * Confirmation popup: a message over cancel and sure buttons; the caller's listeners handle the clicks.
 */
public class BombBoxPopwindow extends PopupWindow {
    public BombBoxPopwindow(Context context, View.OnClickListener sureListener, View.OnClickListener cancelListener,
                            String message, String sureText, String cancelText) {
        super(context);
        int pad = SizeUtils.dp2px(context, 16);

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
}
