/*
 * Dialog for editing a name: it is prefilled with the given name, shows a clear button while the
 * trimmed text is non-empty, and hands the trimmed result to a callback. Butter Knife binds the
 * view fields in onCreate and dismiss releases them. Cancel just dismisses; confirm leaves closing
 * to the callback, which receives the dialog for that.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belderix.anxin.R;
import com.suqi.commonutils.utils.StringUtils;

/**
 * @describe 编辑名字
 */

public class ResetNameDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_sure)
    TextView tvSure;


    OnResultCallBack callBack;
    Unbinder unbinder;
    String name;


    public ResetNameDialog(@NonNull Context context, String name, OnResultCallBack callBack) {
        super(context, R.style.more_dialog);
        this.name = name;
        this.callBack = callBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_line_name);
        // Binding follows setContentView, since the @BindView fields are looked up in the content
        // just set.
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        // When StringUtils.isTrimEmpty holds for the name, the field keeps its layout content and
        // the clear button is hidden.
        if (StringUtils.isTrimEmpty(name)) {
            llDelete.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.VISIBLE);
            etContent.setText(name);
            etContent.setSelection(name.length());
        }
    }

    private void initEvent() {
        llDelete.setOnClickListener(view -> {
            etContent.setText("");
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        tvSure.setOnClickListener(view -> {
            // Confirm does not dismiss; callBack must be non-null, and for input " abc " it
            // receives "abc" and this dialog.
            callBack.sureClick(etContent.getText().toString().trim(), this);
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims before the check, so text of only spaces hides the clear button just as
                // empty text does.
                if (!StringUtils.isTrimEmpty(etContent.getText().toString().trim())) {
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    llDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The views are unbound on the first dismiss after onCreate, so a dismissed instance that is
        // shown again keeps no view bindings, because onCreate does not run again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnResultCallBack {
        void sureClick(String text, ResetNameDialog dialog);
    }
}
