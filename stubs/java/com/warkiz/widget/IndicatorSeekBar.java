// stand-in for IndicatorSeekBar IndicatorSeekBar
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from min to max with tick marks, tick texts and the progress shown above the thumb.
 * Dragging sets the progress and reports it while seeking.
 */
public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max = 100;
    private float progress;
    private int tickCount;
    private boolean bothEndsTickTextsOnly;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // The attrs only go to View here, so isb_ XML attributes such as max or tick count are
        // ignored, unlike IndicatorSeekBar, which reads them.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Progress stays within the new range. */
    public void setMin(float min) {
        this.min = Math.min(min, max);
        setProgress(progress);
    }

    public void setMax(float max) {
        this.max = Math.max(max, min);
        setProgress(progress);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, Math.round(progress)));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setTickCount(int tickCount) {
        // This stub accepts any count, where IndicatorSeekBar rejects tick counts outside 0 to 50
        // with IllegalArgumentException.
        this.tickCount = tickCount;
        invalidate();
    }

    public void showBothEndsTickTextsOnly(boolean onlyEnds) {
        bothEndsTickTextsOnly = onlyEnds;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(16);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(16);
    }

    private static String text(float value) {
        return String.valueOf(Math.round(value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) dp(64), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float y = getHeight() / 2f;
        float thumb = max > min ? left + (progress - min) / (max - min) * (right - left) : left;
        paint.setStrokeWidth(dp(2));
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF0066A1);
        canvas.drawLine(left, y, thumb, y, paint);
        paint.setTextSize(dp(12));
        for (int i = 0; i < tickCount; i++) {
            float x = tickCount == 1 ? left : left + (right - left) * i / (tickCount - 1);
            paint.setColor(0xFF999999);
            canvas.drawCircle(x, y, dp(3), paint);
            if (!bothEndsTickTextsOnly || i == 0 || i == tickCount - 1) {
                float value = tickCount == 1 ? min : min + (max - min) * i / (tickCount - 1);
                canvas.drawText(text(value), x, y + dp(20), paint);
            }
        }
        paint.setColor(0xFF0066A1);
        canvas.drawCircle(thumb, y, dp(8), paint);
        canvas.drawText(text(progress), thumb, y - dp(14), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    seekTo(event.getX());
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width > 0 ? Math.max(0, Math.min(1, (x - trackLeft()) / width)) : 0;
        int before = getProgress();
        setProgress(min + fraction * (max - min));
        if (listener != null && getProgress() != before) {
            listener.onSeeking(new SeekParams(getProgress()));
        }
    }
}
