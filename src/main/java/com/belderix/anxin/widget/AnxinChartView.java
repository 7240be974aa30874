/*
 * Draws a bar chart of power sums, either one bar per month of a year or one per day of a month. A
 * caller passes data through setPowerBeanYears or setPowerBeanMonths; each clears the other
 * series, collects the sums into powerMax, takes their maximum as the top of the Y scale, sets the
 * number of X slots and schedules a redraw. onDraw then paints Y labels, grid lines, X labels and
 * bars in that order, and the later steps read the label width that the first step stores in rect.
 * onMeasure derives the width from the slot count.
 */
package com.belderix.anxin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.anxin.R;
import com.belderix.anxin.bean.PowerBeanMonth;
import com.belderix.anxin.bean.PowerBeanYear;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AnxinChartView extends View {

    //Y轴上文字画笔
    private Paint mPaintYLable;
    //坐标轴Y画笔
    private Paint mPaintYLine;
    //柱状图画笔
    private Paint mPaintChartLine;

    //Y轴刻度间距
    private float mYCap = dp2px(40);
    //Y轴最大值
    private float mMaxY = 0f;
    //X轴刻度均匀分布的个数
    private int mMonthOrYearCount = 12;
    //存放X轴间距
    private float mXCap = dp2px(40);
    //存放Y轴间距
    private float mYCapHeight = mYCap/10;
    private List<PowerBeanYear> powerBeansYear;
    private List<PowerBeanMonth> powerBeanMonths;
    /**
     * Holds the sums of the current series; each setter rebuilds it, and it is read only for its
     * maximum.
     */
    private List<Float> powerMax = new ArrayList<>();
    /**
     * Equals mMaxY / 50, the amount one mYCapHeight (a tenth of a grid step) stands for, so a full
     * grid step mYCap stands for mMaxY / 5, matching the Y labels.
     */
    private float mPerYCapCount;

    public AnxinChartView(Context context) {
        this(context, null);
    }

    public AnxinChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnxinChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 设置年统计数据
     * @param powerBeansYear
     */
    public void setPowerBeanYears(List<PowerBeanYear> powerBeansYear) {
        this.powerBeansYear = powerBeansYear;
        // Clearing the month list leaves only the year series for drawRectangle to draw.
        powerBeanMonths = null;
        if (powerMax == null){
            powerMax = new ArrayList<>();
        }
        if (powerMax.size()>0){
            powerMax.clear();
        }
        for (int i = 0; i < this.powerBeansYear.size();i++){
            powerMax.add(this.powerBeansYear.get(i).getSum());
        }
        // A year always gets 12 X slots, whatever months the data holds; bars are placed by
        // getMonth, not by list index.
        mMonthOrYearCount = 12;
        // An empty data set draws an empty chart.
        mMaxY = powerMax.isEmpty() ? 0 : Collections.max(powerMax);
        // Example: sums with a maximum of 500 give 10 here; a bar for 200 then rises 200 / 10 *
        // mYCap / 10 = 2 * mYCap, level with the second grid line and its label 200.
        mPerYCapCount = mMaxY / 50;
        postInvalidate();
    }

    /**
     * 设置月数据统计
     * @param powerBeanMonths
     */
    public void setPowerBeanMonths(int year,int month,List<PowerBeanMonth> powerBeanMonths) {
        this.powerBeanMonths = powerBeanMonths;
        // Clearing the year list leaves only the month series for drawRectangle to draw.
        powerBeansYear = null;
        if (powerMax == null){
            powerMax = new ArrayList<>();
        }
        if (powerMax.size()>0){
            powerMax.clear();
        }
        for (int i = 0; i < this.powerBeanMonths.size();i++){
            powerMax.add(this.powerBeanMonths.get(i).getSum());
        }
        mMaxY = powerMax.isEmpty() ? 0 : Collections.max(powerMax);
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the year and month, so today's day number cannot roll the
        // date into the following month and change which month's length is read, e.g. the 31st
        // with a 30-day month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // The month argument counts from 1, while Calendar.MONTH counts from 0.
        calendar.set(Calendar.MONTH, month-1);
        // One X slot per day of that month, e.g. 29 for February of a leap year.
        mMonthOrYearCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mPerYCapCount = mMaxY/ 50;
        postInvalidate();
    }

    private void initPaint(){
        //Y轴显示的文字样式
        mPaintYLable = new Paint();
        mPaintYLable.setColor(getResources().getColor(R.color.black));
        mPaintYLable.setTextSize(sp2px(15));
        mPaintYLable.setAntiAlias(true);
        mPaintYLable.setTextAlign(Paint.Align.LEFT);
        // Measures only the first character, "1", into rectX.
        mPaintYLable.getTextBounds("12",0,1,rectX);
        //Y轴的横线条
        mPaintYLine = new Paint();
        mPaintYLine.setColor(getResources().getColor(R.color.driver_line));
        mPaintYLine.setStrokeWidth(3f);
        mPaintYLine.setAntiAlias(true);
        //图标的竖线样式
        mPaintChartLine = new Paint();
        mPaintChartLine.setColor(getResources().getColor(R.color.theme_color));
        mPaintChartLine.setStrokeWidth(15f);
        mPaintChartLine.setAntiAlias(true);
    }

    /**
     * The order matters: drawYLable fills rect with the bounds of a label character, and the grid
     * lines, X labels and bars all shift their start by that width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制Y轴
        drawYLable(canvas);
        //画横线
        drawYLine(canvas);
        //绘制X轴
        drawXLable(canvas);
        //绘制柱状图
        drawRectangle(canvas);
    }

    /**
     * 绘制柱状图
     * @param canvas
     */
    private void drawRectangle(Canvas canvas) {
        // Each bar is a thick vertical line from the baseline, 20dp above the bottom, up by sum /
        // mPerYCapCount * mYCapHeight, which is sum / mMaxY * 5 * mYCap; month m sits in slot m -
        // 1, mXCap apart.
        if (powerBeansYear!=null){
            for (int i = 0 ; i < powerBeansYear.size(); i++){
                canvas.drawLine(dp2px(20) + dp2px(rect.width()) + dp2px(15) + (powerBeansYear.get(i).getMonth() - 1) * mXCap,
                        getMeasuredHeight() - dp2px(20),
                        dp2px(20) + dp2px(rect.width()) + dp2px(15) + (powerBeansYear.get(i).getMonth() - 1) * mXCap,
                        getMeasuredHeight() - dp2px(20) - powerBeansYear.get(i).getSum() / mPerYCapCount * mYCapHeight,  mPaintChartLine);
            }
        }
        // Day d goes to slot d - 1, placed and scaled the same way as the months above.
        if (powerBeanMonths!= null){
            for (int i = 0 ; i < powerBeanMonths.size(); i++){
                canvas.drawLine(dp2px(20) + dp2px(rect.width()) + dp2px(15) + (powerBeanMonths.get(i).getDay() - 1) * mXCap,
                        getMeasuredHeight() - dp2px(20),
                        dp2px(20) + dp2px(rect.width()) + dp2px(15) + (powerBeanMonths.get(i).getDay() - 1) * mXCap,
                        getMeasuredHeight() - dp2px(20) - powerBeanMonths.get(i).getSum() / mPerYCapCount * mYCapHeight,  mPaintChartLine);
            }
        }

    }

    /**
     * 绘制X轴的刻度
     *
     * @param canvas
     */
    private void drawXLable(Canvas canvas) {
        String s;
        // Labels run from 1 to mMonthOrYearCount along the bottom edge, each starting 5dp left of
        // its bar, since bars sit 15dp and labels 10dp past the left offset.
        for (int i = 1; i <= mMonthOrYearCount; i++) {
            s = i + "";
            canvas.drawText(s, dp2px(20) + dp2px(rect.width()) + dp2px(10) + mXCap * (i-1), getMeasuredHeight(), mPaintYLable);
        }
    }


    /**
     * 绘制Y轴坐标横线
     *
     * @param canvas
     */
    private void drawYLine(Canvas canvas) {
        // Five lines, from i = 0 at the baseline up to 4 * mYCap, each spanning all
        // mMonthOrYearCount slots.
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(dp2px(20) + dp2px(rect.width()) + dp2px(10), getMeasuredHeight() - dp2px(20) - i * mYCap, dp2px(20) + dp2px(rect.width()) + dp2px(5) + mXCap * mMonthOrYearCount, getMeasuredHeight() - dp2px(20) - i * mYCap, mPaintYLine);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is one mXCap per slot plus one spare slot and 20dp, e.g. 12 months with mXCap 40dp
        // give 13 * 40 + 20 = 540dp; the height is heightMeasureSpec as passed in.
        setMeasuredDimension((int) (mXCap * (mMonthOrYearCount + 1)) + dp2px(20), heightMeasureSpec);
    }

    /**
     * rect is filled in drawYLable and read by the other draw steps; both Rects are kept as fields
     * and reused on every draw.
     */
    Rect rect = new Rect();
    Rect rectX = new Rect();

    /**
     * 绘制Y周的刻度
     *
     * @param canvas
     */
    private void drawYLable(Canvas canvas) {
        String s = "0";
        canvas.drawText(s, dp2px(6), getMeasuredHeight() - dp2px(20), mPaintYLable);
        for (int i = 0; i < 4; i++) {

            // The step is cut to an int before it is multiplied, e.g. mMaxY 520 gives labels 104,
            // 208, 312 and 416.
            s = (int)(mMaxY/5f)*(i+1) + "";

            canvas.drawText(s, dp2px(6),  getMeasuredHeight()- dp2px(20)  - (i + 1) * mYCap, mPaintYLable);
            //getTextBounds 计算画出来的文字的边界矩形
            mPaintYLable.getTextBounds(mMaxY/ 5f * (i + 1) + "", 0, 1, rect);
        }

    }

    /**
     * dp转px
     *
     * @param values
     * @return
     */
    private int dp2px(int values) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 15dp at density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (values * density + .5f);
    }


    /**
     * sp转换成px
     *
     * @param values
     * @return
     */
    private int sp2px(int values) {
        // Same rounding with scaledDensity, which also follows the user's font size setting.
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (values * density + .5f);
    }
}
