/*
 * A RelativeLayout that inflates item_ammeter_detail into itself and shows a value, its unit and
 * an info line in three text views; each setter returns this, so calls chain, e.g.
 * setContent(v).setUnit(u).setInfo(i).
 */
package com.belderix.anxin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.anxin.R;

public class AmmeterItemView extends RelativeLayout {
    private TextView tvVaule;
    private TextView tvUnit;
    private TextView tvInfo;

    public AmmeterItemView(Context context) {
        this(context,null);
    }

    public AmmeterItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from the constructor, so the three TextView fields are set before any setter can be
     * called; passing this as root attaches the layout's views directly as this view's children.
     */
    private void init() {
        inflate(getContext(), R.layout.item_ammeter_detail,this);
        tvVaule=findViewById(R.id.tv_value);
        tvUnit=findViewById(R.id.tv_unit);
        tvInfo=findViewById(R.id.tv_info);
    }
    public AmmeterItemView setContent(String vaule){
        tvVaule.setText(vaule);
        return this;
    }
    public AmmeterItemView setInfo(String info){
        tvInfo.setText(info);
        return this;
    }    public AmmeterItemView setUnit(String unit){
        tvUnit.setText(unit);
        return this;
    }
}
