// stand-in for MPAndroidChart YAxis
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean startAtZero;

    /** With force, exactly count evenly spaced labels from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }
}
