/*
 * A dialog for choosing Alipay or WeChat as the payment method, with the current choice
 * highlighted. The constructor keeps the starting type and the listener; onCreate inflates the
 * layout, loads the two icons and a check mark, and calls init to mark the row matching type.
 * Tapping a row reports ALI_PAY or WECHAT to the listener and closes the dialog.
 */
package com.belderix.anxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.anxin.R;

public class ChoiceRechargeTypeDialog extends Dialog implements View.OnClickListener {

    ImageView ivCancel;
    TextView tvAlipay;
    TextView tvWechat;
    OnPayTypeChoiceListener listener;
    static final int ALI_PAY = 1;
    Drawable drawable;
    Drawable ali;
    Drawable wechat;
    static final int WECHAT = 2;
    /**
     * Starting choice: ALI_PAY selects the Alipay row, and any other value selects WeChat.
     */
    int type;

    public ChoiceRechargeTypeDialog(@NonNull Context context, int type, OnPayTypeChoiceListener listener) {
        super(context, R.style.more_dialog);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(getContext(), R.layout.dialog_recharge_type,null));
        // Back presses and outside taps do not close the dialog; only the cancel icon or a choice
        // does.
        setCancelable(false);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvAlipay = (TextView) findViewById(R.id.tv_alipay);
        tvWechat = (TextView) findViewById(R.id.tv_wechat);
        ivCancel.setOnClickListener(this);
        tvAlipay.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        drawable = getContext().getResources().getDrawable(R.mipmap.selection);
        ali = getContext().getResources().getDrawable(R.mipmap.alipay);
        wechat = getContext().getResources().getDrawable(R.mipmap.wechat);
        // setCompoundDrawables draws each drawable within its own bounds, so these must be set
        // first or the icons take no space.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ali.setBounds(0,0,ali.getMinimumWidth(),ali.getMinimumHeight());
        wechat.setBounds(0,0,wechat.getMinimumWidth(),wechat.getMinimumHeight());
        init(type==ALI_PAY?true:false);

    }

    /**
     * Needs the views found in onCreate, so it works only after the dialog is created. The chosen
     * row gets a white background and the check mark on its right; the other row gets pay_type_bg
     * and its icon alone.
     */
    public void init(boolean isAli) {

        tvWechat.setBackgroundColor(getContext().getResources().getColor(!isAli ? R.color.white : R.color.pay_type_bg));
        tvAlipay.setBackgroundColor(getContext().getResources().getColor(isAli ? R.color.white : R.color.pay_type_bg));
        if (isAli){
            tvAlipay.setCompoundDrawables(ali,null, drawable, null);
            tvWechat.setCompoundDrawables(wechat,null, null, null);
        }else {
            tvWechat.setCompoundDrawables(wechat, null, drawable, null);
            tvAlipay.setCompoundDrawables(ali,null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener gets the type before dismiss; it must be non-null, as the constructor
        // stores it without a check.
        switch (v.getId()){
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_alipay:
                listener.onSelected(ALI_PAY);
                dismiss();
                break;
            case R.id.tv_wechat:
                listener.onSelected(WECHAT);
                dismiss();
                break;
        }

    }

    public interface OnPayTypeChoiceListener{
        void onSelected(int payType);
    }
}
