package com.belderix.anxin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.anxin.R;

/**
 * One meter reading: an icon, the value with its unit, and a caption under it, inflated from
 * item_param_view into this vertical LinearLayout.
 */
public class ParamItemView extends LinearLayout {
    private ImageView ivImage;
    private TextView tvContent;
    private TextView tvUnit;
    private TextView tvInfo;

    public ParamItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.item_param_view, this);
        ivImage = findViewById(R.id.iv_param_image);
        tvContent = findViewById(R.id.tv_param_content);
        tvUnit = findViewById(R.id.tv_param_unit);
        tvInfo = findViewById(R.id.tv_param_info);
    }

    /**
     * setImage and setInfo return this so the setup can be chained and end with setUnit.
     */
    public ParamItemView setImage(int resId) {
        ivImage.setImageResource(resId);
        return this;
    }

    public ParamItemView setInfo(String info) {
        tvInfo.setText(info);
        return this;
    }

    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
