/*
 * Draws an animated logo in three chained stages: a polyline stroked progressively along its
 * length, then a bitmap that slides in from the right while fading in, then a filled circle that
 * grows past its final radius and settles. Coordinates are design units multiplied once in init by
 * mScale. Each stage's animator writes state that onDraw reads, either mAnimPath or a slot of
 * CIRCLE_1 or FONT_1, and its end listener starts the next stage. The listener hears start when
 * the line begins and end when the circle finishes.
 */
package com.belderix.anxin.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.belderix.anxin.R;
import com.suqi.commonutils.utils.SizeUtils;

public class LogoView extends View {


    private Paint mPaint_circle;
    private Path mPath;
    private PathMeasure mPathMeasure;
    private Path mAnimPath;
    private Paint mPaint;

    //线1
    private final int[][] LINE_1 = {{22, 114}, {128, 26}, {171, 91},
            {221, 91}, {221, 24}, {345, 24}, {345, 91}};


    /**
     * Slots: centre x, centre y, overshoot radius, final radius, then the current radius written
     * by the circle animator; init scales the first four, not the last.
     */
    private final float[] CIRCLE_1 = new float[]{120, 83, 18, 16, 0};


    private ValueAnimator[] mAnimators;
    private float mScale=1;
    private Bitmap mBitmapFont;
    /**
     * Slots: left x, top y, reveal progress from 0 to 1, and slide distance; init scales slots 0,
     * 1 and 3, then moves slot 0 to the far right end of the slide.
     */
    private final float[] FONT_1 = new float[]{90, 100, 0, 100};

    private OnAnimatorListener mOnAnimatorListener;
    private final String TAG="LogoView";

    public LogoView(Context context) {
        this(context, null);
    }

    public LogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimators = new ValueAnimator[3];
        init();
    }

    public LogoView setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.mOnAnimatorListener = onAnimatorListener;
        return this;
    }

    private void init() {
        // If dp2px returns 3 for 1 dp, mScale is 1.5, so the first line point (22, 114) lands at
        // (33, 171) px and the stroke is 22.5 px wide.
        mScale=SizeUtils.dp2px(getContext(),1)/2.0F;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(15 * mScale);
        mPaint.setColor(0xFF007CC3);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);


        mPaint_circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint_circle.setStyle(Paint.Style.FILL);
        mPaint_circle.setColor(0xFFDA251D);

        CIRCLE_1[0] *= mScale;
        CIRCLE_1[1] *= mScale;
        CIRCLE_1[2] *= mScale;
        CIRCLE_1[3] *= mScale;

        mAnimPath = new Path();
        mPath = new Path();

        int[] line = LINE_1[0];
        mPath.moveTo(line[0] * mScale, line[1] * mScale);
        for (int i = 1; i < LINE_1.length; i++) {
            int[] line_i = LINE_1[i];
            mPath.lineTo(line_i[0] * mScale, line_i[1] * mScale);
        }
        mPathMeasure = new PathMeasure(mPath, false);


        mBitmapFont = BitmapFactory.decodeResource(getResources(), R.mipmap.font_logo);
        FONT_1[0] *= mScale;
        FONT_1[1] *= mScale;
        FONT_1[3] *= mScale;
        //从右向左,翻面
        float left = FONT_1[0];
        // With mScale 1.5, left is 135 and the slide distance 150, so slot 0 holds 285 and the
        // bitmap starts 150 px right of its final spot.
        FONT_1[0] = left + FONT_1[3];

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mPaint is shared with the bitmap draw, whose alpha changes each frame, so the stroke
        // restores full opacity first.
        mPaint.setAlpha(255);

        canvas.drawPath(mAnimPath, mPaint);
        canvas.drawCircle(CIRCLE_1[0], CIRCLE_1[1], CIRCLE_1[4], mPaint_circle);

        mPaint.setAlpha((int) (255 * FONT_1[2]));

        // x runs from slot 0 at progress 0 to left at progress 1; with the numbers above, progress
        // 0.5 draws at 285 - 75 = 210 px with alpha 127.
        canvas.drawBitmap(mBitmapFont, FONT_1[0] - FONT_1[3] * FONT_1[2], FONT_1[1], mPaint);


    }

    public void startAnim(long durationLine, long durationFont, long durationCircle) {
        // Cancelling first keeps a second call from running two chains at once; the resets make
        // each run start with an empty path, no bitmap and no circle.
        stopAnim();
        CIRCLE_1[4] = 0;
        FONT_1[2] = 0;
        mAnimPath.reset();
        startAnim_line_1(durationLine, durationFont, durationCircle);

    }

    private void startAnim_line_1(long durationLine, long durationFont, long durationCircle) {
        mAnimators[0] = ValueAnimator.ofFloat(0, 1);
        mAnimators[0].setDuration(durationLine);
        mAnimators[0].setInterpolator(new LinearInterpolator());
        mAnimators[0].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Takes the stretch of the path from its start to value times its length, e.g. the
                // first half at 0.5, and appends it to mAnimPath, which only startAnim clears.
                mPathMeasure.getSegment(0, mPathMeasure.getLength() * value, mAnimPath, true);
                invalidate();

            }
        });
        mAnimators[0].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mOnAnimatorListener != null) {
                    mOnAnimatorListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startAnim_font_1(durationFont, durationCircle);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        mAnimators[0].start();
    }

    private void startAnim_circle_1(long durationCircle) {
        // Keyframes 0, overshoot, final: with mScale 1.5 the radius grows to 27 px and falls back
        // to 24 px.
        mAnimators[2] = ValueAnimator.ofFloat(0, CIRCLE_1[2], CIRCLE_1[3]);
        mAnimators[2].setDuration(durationCircle);
        mAnimators[2].setInterpolator(new LinearInterpolator());
        mAnimators[2].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                CIRCLE_1[4] = value;
                invalidate();
            }
        });

        mAnimators[2].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnAnimatorListener != null) {
                    mOnAnimatorListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mAnimators[2].start();

    }

    private void startAnim_font_1(long durationFont, long durationCircle) {
        // Progress reaches 1, dips to 0.9 and returns to 1, so the bitmap arrives, eases back a
        // little to the right and dimmer, then settles.
        mAnimators[1] = ValueAnimator.ofFloat(0, 1, 0.9f, 1);
        mAnimators[1].setDuration(durationFont);
        mAnimators[1].setInterpolator(new LinearInterpolator());
        mAnimators[1].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                FONT_1[2] = value;
                invalidate();
            }
        });

        mAnimators[1].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startAnim_circle_1(durationCircle);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimators[1].start();
    }

    public void stopAnim() {
        for (int i = 0; i < mAnimators.length; i++) {
            if (mAnimators[i] != null && mAnimators[i].isRunning()) {
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // which would otherwise start the next stage or report the end. Only running
                // animators are cleared; finished ones are replaced on the next run.
                mAnimators[i].removeAllListeners();
                mAnimators[i].cancel();
                mAnimators[i] = null;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes 200 by 90 dp.
        setMeasuredDimension(SizeUtils.dp2px(getContext(),200),SizeUtils.dp2px(getContext(),90));
    }

    public interface OnAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

}
