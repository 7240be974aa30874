// stand-in for IndicatorSeekBar SeekParams
package com.warkiz.widget;

public class SeekParams {
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
