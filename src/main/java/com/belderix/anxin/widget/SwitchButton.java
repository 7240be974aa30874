/*
 * Custom on/off switch drawn as a rounded track with a round thumb. Its state lives in checked,
 * offline and thumbFraction. setChecked and toggle change that state, and onDraw turns it into a
 * track colour and thumb position. toggle can animate the thumb over 200 ms with a ValueAnimator
 * whose updates redraw the view. cancelAnimation stops any running animation before each state
 * change and on detach.
 */
package com.belderix.anxin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.anxin.R;

/**
 * On/off switch; toggle() notifies the listener, setChecked() does not; an offline switch ignores toggle().
 */
public class SwitchButton extends View {
    /**
     * These dp sizes are the default that onMeasure converts to pixels and offers to resolveSize.
     */
    private static final int DEFAULT_WIDTH_DP = 48;
    private static final int DEFAULT_HEIGHT_DP = 28;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    /**
     * Set by setOffLine and cleared only by setChecked. While it is set, toggle does nothing and
     * onDraw uses the offline colours.
     */
    private boolean offline;
    /**
     * Thumb position, 0 = off (left) to 1 = on (right).
     */
    private float thumbFraction;
    /**
     * Holds the animator started by toggle; cancelAnimation cancels it and resets this field to
     * null.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Shows the state without animation and brings an offline switch back.
     */
    public void setChecked(boolean checked) {
        cancelAnimation();
        this.checked = checked;
        // Clearing offline here means a fresh state from the caller also ends the offline look.
        offline = false;
        thumbFraction = checked ? 1f : 0f;
        invalidate();
    }

    /**
     * Flips the state and reports it to the listener; does nothing while offline.
     */
    public void toggle(boolean animate) {
        // An offline switch neither flips nor notifies the listener.
        if (offline) return;
        checked = !checked;
        cancelAnimation();
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starting from the current thumbFraction rather than 0 or 1 keeps a reversal smooth.
            // For example, toggling back at 0.6 animates from 0.6 to 0.
            animator = ValueAnimator.ofFloat(thumbFraction, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                thumbFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            thumbFraction = target;
            invalidate();
        }
        // The listener gets the new state right away, before any animation ends.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOffLine() {
        offline = true;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds dp to pixels; 48 dp at density 3 gives 144 px. resolveSize keeps that for an
        // unspecified spec, takes the smaller of the two under AT_MOST, and uses the spec size
        // when it is exact.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || height <= 0) return;
        float radius = height / 2f;

        // 轨道: 离线灰白, 开为绿色, 关为灰色
        int trackColor;
        if (offline) {
            trackColor = R.color.color_EEEEEE;
        } else {
            trackColor = checked ? R.color.online_green : R.color.grey;
        }
        // trackColor holds a colour resource id, which is resolved to a colour value here.
        paint.setColor(ContextCompat.getColor(getContext(), trackColor));
        track.set(left, top, right, bottom);
        canvas.drawRoundRect(track, radius, radius, paint);

        // 滑块
        float inset = height * 0.1f;
        // The thumb radius is 10% of the height smaller than the track's end radius, which leaves
        // a ring of track around the thumb.
        float thumbRadius = radius - inset;
        // The centre moves from left + radius to right - radius. For example, width 144 and height
        // 84 give radius 42, so at fraction 0.5 the centre sits at 42 + 60 × 0.5 = 72.
        float cx = left + radius + (right - left - 2 * radius) * thumbFraction;
        paint.setColor(ContextCompat.getColor(getContext(),
                offline ? R.color.offline_gray : R.color.white));
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        // Snaps the thumb to the end that matches checked, because the cancelled animation could
        // otherwise leave it midway when the view is reattached.
        thumbFraction = checked ? 1f : 0f;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
