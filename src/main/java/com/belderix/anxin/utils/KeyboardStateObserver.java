/*
 * Reports soft keyboard show and hide events by watching each global layout of the activity's
 * content view. On every layout pass, possiblyResizeChildOfContent compares the visible window
 * height with the root view height. It calls the listener only when the visible height has changed
 * since the last pass. The constructor registers the layout listener, and nothing here removes it.
 */
package com.belderix.anxin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘显示/隐藏：比较内容区可见高度的变化。
 */
public class KeyboardStateObserver {

    private final View mChildOfContent;
    /**
     * This stays 0 until the first pass, which lets the code skip a hide event on that first pass.
     */
    private int usableHeightPrevious;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // When the height is unchanged, nothing happens, so repeated layout passes do not repeat
        // events.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // For example, with a root of 2000 px and 1200 px visible, the difference is 800,
            // which is more than 500, so a show event is sent.
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // 可见高度少了四分之一以上，认为键盘弹出
            if (heightDifference > usableHeightSansKeyboard / 4) {
                if (listener != null) {
                    listener.onKeyboardShow();
                }
            } else if (usableHeightPrevious != 0 && listener != null) {
                listener.onKeyboardHide();
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
