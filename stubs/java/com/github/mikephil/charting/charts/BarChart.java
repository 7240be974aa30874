// stand-in for MPAndroidChart BarChart
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws the bars of its BarData one slot per x value, with the y axis labels and grid, the x labels
 * and the legend as set up. It neither zooms nor highlights.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    /**
     * Kept only for callers, since onDraw never draws a description, while MPAndroidChart draws an
     * enabled description's text near a corner.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    /**
     * Defaults to true here; MPAndroidChart leaves the grey grid background off until it is
     * enabled.
     */
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /**
     * Stored but not read here, as this chart never scales; in MPAndroidChart the flag turns touch
     * scaling on and off.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null data this stub draws nothing, while MPAndroidChart draws its no-data text in
        // the view instead.
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float xText = xAxis.getTextSize() * dp;
        float yText = axisLeft.getTextSize() * dp;

        // y range and label values
        float min = axisLeft.isStartAtZero() ? 0 : Math.min(0, data.getYMin());
        float max = Math.max(data.getYMax(), min);
        if (max <= min) {
            max = min + 1;
        }
        int count = axisLeft.getLabelCount();
        if (!axisLeft.isForceLabelsEnabled()) {
            float step = niceStep((max - min) / (count - 1));
            count = (int) Math.ceil((max - min) / step - 0.001f) + 1;
            max = min + step * (count - 1);
        }

        // plot area
        paint.setTextSize(yText);
        float labelWidth = Math.max(paint.measureText(axisLeft.getFormattedLabel(max)), paint.measureText(axisLeft.getFormattedLabel(min)));
        float left = getPaddingLeft() + 4 * dp + (axisLeft.isEnabled() ? labelWidth + 4 * dp : 0);
        float right = getWidth() - getPaddingRight() - 4 * dp - (axisRight.isEnabled() ? labelWidth + 4 * dp : 0);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xRoom = xAxis.isEnabled() ? xText + 4 * dp : 0;
        float top = getPaddingTop() + yText / 2 + (xBottom ? 0 : xRoom);
        float bottom = getHeight() - getPaddingBottom() - (xBottom ? xRoom : yText / 2) - (legend.isEnabled() ? legend.getTextSize() * dp + 8 * dp : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // y grid lines and labels
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            float y = yOf(value, min, max, top, bottom);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(dp);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(yText);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(value), left - 4 * dp, y + yText / 3, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(value), right + 4 * dp, y + yText / 3, paint);
            }
        }

        // bars, one slot per x value from 0 to the largest x
        float maxX = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (BarEntry entry : data.getDataSetByIndex(s).getValues()) {
                maxX = Math.max(maxX, entry.getX());
            }
        }
        float unit = (right - left) / ((int) Math.ceil(maxX) + 1);
        float half = data.getBarWidth() * unit / 2;
        float base = yOf(Math.max(min, Math.min(0, max)), min, max, top, bottom);
        paint.setTextSize(xText);
        int every = Math.max(1, (int) Math.ceil((paint.measureText(xAxis.getFormattedLabel(maxX)) + 4 * dp) / unit));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry entry = set.getValues().get(i);
                float cx = left + (entry.getX() + 0.5f) * unit;
                if (drawBarShadow) {
                    paint.setColor(0xFFD8D8D8);
                    canvas.drawRect(cx - half, top, cx + half, bottom, paint);
                }
                float y = yOf(Math.max(min, Math.min(max, entry.getY())), min, max, top, bottom);
                paint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, Math.min(y, base), cx + half, Math.max(y, base), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(set.getValueTextSize() * dp);
                    canvas.drawText(valueText(entry.getY()), cx, Math.min(y, base) - 2 * dp, paint);
                }
                if (s == 0 && xAxis.isEnabled() && i % every == 0) {
                    if (xAxis.isDrawGridLinesEnabled()) {
                        paint.setColor(xAxis.getGridColor());
                        paint.setStrokeWidth(dp);
                        canvas.drawLine(cx, top, cx, bottom, paint);
                    }
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(xText);
                    canvas.drawText(xAxis.getFormattedLabel(entry.getX()), cx, xBottom ? bottom + xText + 2 * dp : top - 4 * dp, paint);
                }
            }
        }

        // axis lines
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(axisLeft.getAxisLineWidth() * dp);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(axisRight.getAxisLineWidth() * dp);
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * dp);
            float y = xBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);
        }

        // legend: a colour square and the label of each data set
        if (legend.isEnabled()) {
            float size = legend.getTextSize() * dp;
            float x = left;
            float y = getHeight() - getPaddingBottom() - 4 * dp;
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.LEFT);
            for (int s = 0; s < data.getDataSetCount(); s++) {
                BarDataSet set = data.getDataSetByIndex(s);
                paint.setColor(set.getColor(0));
                canvas.drawRect(x, y - size, x + size, y, paint);
                paint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + size + 4 * dp, y, paint);
                x += size + 12 * dp + paint.measureText(label);
            }
        }
    }

    private static float yOf(float value, float min, float max, float top, float bottom) {
        return bottom - (value - min) / (max - min) * (bottom - top);
    }

    private static String valueText(float value) {
        float rounded = Math.round(value * 100) / 100f;
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        for (float factor : new float[]{1, 2, 5, 10}) {
            if (factor * magnitude >= raw) {
                return factor * magnitude;
            }
        }
        return 10 * magnitude;
    }
}
