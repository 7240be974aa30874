// stand-in for WheelPicker WheelDatePicker
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Year, month and day wheels side by side. A vertical drag over a column turns that wheel by one
 * row per row height and reports the new date; setSelected* move the wheels silently.
 */
public class WheelDatePicker extends View {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year;
    private int month;
    private int day;
    private boolean curved;
    private boolean cyclic = true;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private int visibleItemCount = 7;
    private OnDateSelectedListener listener;
    private float downX;
    private float downY;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectedYear(int year) {
        this.year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        day = Math.min(day, daysInMonth());
        invalidate();
    }

    /** month runs from 1 to 12. */
    public void setSelectedMonth(int month) {
        this.month = Math.max(1, Math.min(12, month));
        day = Math.min(day, daysInMonth());
        invalidate();
    }

    public void setSelectedDay(int day) {
        this.day = Math.max(1, Math.min(daysInMonth(), day));
        invalidate();
    }

    public Date getCurrentDate() {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    private int daysInMonth() {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private float rowHeight() {
        return 36 * getResources().getDisplayMetrics().density;
    }

    /** The value shown offset rows away from the selection in a column, or -1 for none. */
    private int valueAt(int column, int offset) {
        if (column == 0) {
            int value = year + offset;
            return value < MIN_YEAR || value > MAX_YEAR ? -1 : value;
        }
        int max = column == 1 ? 12 : daysInMonth();
        int value = (column == 1 ? month : day) + offset;
        if (cyclic) {
            return Math.floorMod(value - 1, max) + 1;
        }
        return value < 1 || value > max ? -1 : value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (240 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (visibleItemCount * rowHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = (float) getHeight() / visibleItemCount;
        float textSize = Math.min(row * 0.6f, 18 * getResources().getDisplayMetrics().density);
        int half = visibleItemCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            // The curved look is only imitated by shrinking each row's text by the cosine of its
            // distance from the middle, whereas the library's wheel tilts each row in 3D with a
            // Camera.
            float scale = curved ? (float) Math.cos(offset * Math.PI / (2 * (half + 1))) : 1f;
            paint.setTextSize(textSize * scale);
            paint.setColor(offset == 0 ? selectedItemTextColor : itemTextColor);
            float y = (offset + half + 0.5f) * row + textSize * scale / 3;
            for (int column = 0; column < 3; column++) {
                int value = valueAt(column, offset);
                if (value >= 0) {
                    String text = column == 0 ? String.valueOf(value) : String.format("%02d", value);
                    canvas.drawText(text, (column + 0.5f) * getWidth() / 3, y, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The wheel moves only once the finger lifts, by the drag length rounded to whole rows,
        // with no scrolling while dragging and no fling, unlike the library, whose wheel follows
        // the finger and keeps spinning after a fling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // dragging up brings the later values into the middle
            float row = getHeight() > 0 ? (float) getHeight() / visibleItemCount : rowHeight();
            int steps = Math.round((downY - event.getY()) / row);
            int column = Math.max(0, Math.min(2, (int) (downX * 3 / Math.max(1, getWidth()))));
            if (steps != 0) {
                int value = valueAt(column, steps);
                if (value < 0) {
                    value = steps > 0 ? (column == 0 ? MAX_YEAR : column == 1 ? 12 : daysInMonth()) : (column == 0 ? MIN_YEAR : 1);
                }
                if (column == 0) {
                    setSelectedYear(value);
                } else if (column == 1) {
                    setSelectedMonth(value);
                } else {
                    setSelectedDay(value);
                }
                if (listener != null) {
                    listener.onDateSelected(this, getCurrentDate());
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
