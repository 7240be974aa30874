package com.belderix.anxin.bean;

/**
 * 按月统计的电量：某日（1-31）的总和。
 */
public class PowerBeanMonth {
    private int day;
    private int sum;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
