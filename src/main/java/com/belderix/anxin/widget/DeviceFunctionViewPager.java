package com.belderix.anxin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the device function screen. Pages are switched by the tabs only; swipes are left to
 * the pages themselves (e.g. the power chart), so the pager neither intercepts nor handles them.
 */
public class DeviceFunctionViewPager extends ViewPager {

    public DeviceFunctionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
