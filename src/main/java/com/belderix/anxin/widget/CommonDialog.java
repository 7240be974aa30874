/*
 * A DialogFragment that builds a title, optional message, optional cancel button and a confirm
 * button from its arguments Bundle, read under the public key constants. onCreateView inflates the
 * layout and wires the buttons, and onStart then sizes the window to 70% of the screen width and
 * sets its dim. Each button calls the optional listener and then dismisses; the dialog is
 * non-cancelable, so those buttons are how it closes.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.anxin.R;

/**
 * @describe 项目中通用的Dialog
 */

public class CommonDialog extends DialogFragment {

    private TextView tvTitle;
    private TextView tvMsg;

    private TextView tvCancel;
    private TextView tvSure;
    private boolean isShowCancel = true;
    public static final String CANCEL = "isShowCancel";
    public static final String SURE = "sure";
    public static final String TITLE = "title";
    public static final String MSG = "msg";
    private String title;
    private String sure;
    private String msg;
    private View vLine;
    private OnCompletedListener listener;
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a 1080 px wide display gives a 756 px wide dialog; height follows the
            // content.
            int width = (int) (dm.widthPixels * 0.7);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);


        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Dims whatever is behind the dialog to 30%.
        p.dimAmount = 0.3f;
        window.setAttributes(p);  //设置生效
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent background lets the inflated layout supply the visible shape, and the
        // title feature is dropped before the content view exists, which requestWindowFeature
        // needs.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_commmon, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        tvCancel.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        tvSure.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSure();
            }
            dismiss();
        });
    }

    private void initView(View view) {
        // Cancel is shown unless the arguments set it to false; without SURE the button text comes
        // from resources.
        isShowCancel = getArguments().getBoolean(CANCEL, true);
        title = getArguments().getString(TITLE);
        sure = getArguments().getString(SURE);
        msg = getArguments().getString(MSG);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvCancel = view.findViewById(R.id.tv_cancle);
        vLine = view.findViewById(R.id.v_line);

        tvSure = view.findViewById(R.id.tv_sure);

        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // An empty or null message hides its view, while an empty title only blanks the text and
        // keeps the title view visible.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        tvMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        if (this.isShowCancel) {
            tvCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);

        }
        // The cancel label always comes from resources; no argument key overrides it.
        tvCancel.setText(getString(R.string.dialog_cancel));
        tvSure.setText(TextUtils.isEmpty(sure) ? getContext().getApplicationContext().getResources().getString(R.string.dialog_sure) : sure);
        // Back presses and outside touches do not close the dialog, so onCancel fires only from
        // the cancel button.
        this.setCancelable(false);
    }

    /**
     * The listener is kept only in this field, not in the arguments, so a fragment recreated by
     * the system has none until it is set again.
     */
    public void setListener(OnCompletedListener listener) {
        this.listener = listener;
    }

    public interface OnCompletedListener {
        //点击取消后回调函数
        void onCancel();

        void onSure();
    }

}
