// stand-in for Android-PickerView (contrarywind wheelview) WheelView
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of the adapter's items with the current one between two divider lines. A vertical drag
 * turns it by one item per row height and reports the new index; setCurrentItem turns it silently.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    private OnItemSelectedListener listener;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            currentItem = index;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return textSize * lineSpacingMultiplier;
    }

    /** The index shown offset rows from the current one, or -1 for none. */
    private int indexAt(int offset) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return -1;
        }
        int index = currentItem + offset;
        if (cyclic) {
            return Math.floorMod(index, count);
        }
        return index < 0 || index >= count ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ITEMS * rowHeight()), heightMeasureSpec));
    }

    /**
     * Draws five flat rows at whole-item positions only; the library's wheel draws its items bent
     * as on a turning drum and shifted while scrolling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerTop = (getHeight() - row) / 2;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + row, getWidth(), centerTop + row, paint);
        paint.setTextSize(textSize);
        int half = VISIBLE_ITEMS / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = indexAt(offset);
            if (index >= 0) {
                paint.setColor(offset == 0 ? textColorCenter : textColorOut);
                float baseline = centerTop + offset * row + row / 2 + textSize / 3;
                canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        // Turns only on release, by the drag rounded to whole rows: with a 50 px row, a 120 px
        // upward drag moves two items on. Unlike the library, the wheel neither follows the finger
        // nor keeps turning after a fast swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null && adapter.getItemsCount() > 0) {
            // dragging up brings the following items into the middle
            int steps = Math.round((downY - event.getY()) / rowHeight());
            int index = currentItem + steps;
            int count = adapter.getItemsCount();
            index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
            if (index != currentItem) {
                currentItem = index;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
