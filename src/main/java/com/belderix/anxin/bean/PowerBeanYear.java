/*
 * One point of a yearly energy series: a month number paired with its summed value, stored as a
 * float.
 */
package com.belderix.anxin.bean;

/**
 * 按年统计的电量：某月（1-12）的总和。
 */
public class PowerBeanYear {
    private int month;
    private float sum;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }
}
