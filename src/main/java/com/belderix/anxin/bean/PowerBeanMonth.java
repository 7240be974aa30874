/*
 * One point of a monthly energy series: a day number paired with its summed value as a float.
 */
package com.belderix.anxin.bean;

/**
 * 按月统计的电量：某日（1-31）的总和。
 */
public class PowerBeanMonth {
    private int day;
    private float sum;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }
}
