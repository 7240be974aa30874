// Stand-in for com.suqi.commonutils's CommonTitleBar.
package com.suqi.commonutils.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suqi.commonutils.utils.SizeUtils;

/**
 * Title bar put at the top of an activity's content: left image/text, centred title, right image/text
 * and a bottom line. Left and right views show only when set; a back icon closes the activity it was built for
 * unless the caller wires its own click, other clicks are wired by the caller.
 */
public class CommonTitleBar extends RelativeLayout {
    private final ImageView leftImageView;
    private final TextView leftTextView;
    private final TextView titleView;
    private final ImageView rightImageView;
    private final TextView rightTextView;
    private final View line;

    private CommonTitleBar(Context context) {
        super(context);
        int side = SizeUtils.dp2px(context, 48);
        int pad = SizeUtils.dp2px(context, 12);

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftImageView = new ImageView(context);
        leftImageView.setPadding(pad, pad, pad, pad);
        leftTextView = textView(context, 15);
        leftTextView.setPadding(pad, 0, pad, 0);
        left.addView(leftImageView, new LinearLayout.LayoutParams(side, side));
        left.addView(leftTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, side));
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, side);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(left, leftParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = textView(context, 15);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightImageView = new ImageView(context);
        rightImageView.setPadding(pad, pad, pad, pad);
        right.addView(rightTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, side));
        right.addView(rightImageView, new LinearLayout.LayoutParams(side, side));
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, side);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(right, rightParams);

        titleView = textView(context, 18);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, side);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleParams);

        line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lineParams);

        for (View v : new View[]{leftImageView, leftTextView, rightImageView, rightTextView}) {
            v.setVisibility(GONE);
        }
    }

    private static TextView textView(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Colours and icons are resource ids; builder() adds the bar above the activity's current content.
     */
    public static class Builder {
        private final Activity activity;
        private int titleBarColor;
        private String title;
        private int titleColor;
        private int leftIcon;
        private String leftText;
        private int leftTextColor;
        private int rightIcon;
        private String rightText;
        private int rightTextColor;
        private boolean showLine = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitleBarColor(int colorRes) {
            titleBarColor = colorRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            titleColor = colorRes;
            return this;
        }

        public Builder setLeftIcon(int iconRes) {
            leftIcon = iconRes;
            return this;
        }

        public Builder setLeftText(String text) {
            leftText = text;
            return this;
        }

        public Builder setLeftTextColor(int colorRes) {
            leftTextColor = colorRes;
            return this;
        }

        public Builder setRightIcon(int iconRes) {
            rightIcon = iconRes;
            return this;
        }

        public Builder setRightText(String text) {
            rightText = text;
            return this;
        }

        public Builder setRightTextColor(int colorRes) {
            rightTextColor = colorRes;
            return this;
        }

        public Builder isShowLine(boolean showLine) {
            this.showLine = showLine;
            return this;
        }

        public CommonTitleBar builder() {
            CommonTitleBar bar = new CommonTitleBar(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            Drawable pageBackground = content.getChildCount() > 0 ? content.getChildAt(0).getBackground() : null;
            if (titleBarColor != 0) {
                bar.setBackgroundColor(ContextCompat.getColor(activity, titleBarColor));
            } else if (pageBackground != null && pageBackground.getConstantState() != null) {
                // 无底色的标题栏透出页面自己的背景
                bar.setBackground(pageBackground.getConstantState().newDrawable());
            }
            bar.titleView.setText(title);
            color(bar.titleView, titleColor);
            if (leftIcon != 0) {
                bar.leftImageView.setImageResource(leftIcon);
                bar.leftImageView.setVisibility(VISIBLE);
                // 返回图标默认关闭所在页面；调用方自己设置点击时以调用方为准
                bar.leftImageView.setOnClickListener(v -> activity.finish());
            }
            text(bar.leftTextView, leftText, leftTextColor);
            if (rightIcon != 0) {
                bar.rightImageView.setImageResource(rightIcon);
                bar.rightImageView.setVisibility(VISIBLE);
            }
            text(bar.rightTextView, rightText, rightTextColor);
            bar.line.setVisibility(showLine ? VISIBLE : GONE);

            // 把原内容放进竖直布局，标题栏在上
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(activity, 48)));
            while (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                content.removeViewAt(0);
                column.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return bar;
        }

        private void text(TextView view, String text, int colorRes) {
            if (text != null) {
                view.setText(text);
                view.setVisibility(VISIBLE);
            }
            color(view, colorRes);
        }

        private void color(TextView view, int colorRes) {
            if (colorRes != 0) {
                view.setTextColor(ContextCompat.getColor(activity, colorRes));
            }
        }
    }
}
