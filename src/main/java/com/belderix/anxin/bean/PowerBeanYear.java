package com.belderix.anxin.bean;

/**
 * 按年统计的电量：某月（1-12）的总和。
 */
public class PowerBeanYear {
    private int month;
    private int sum;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
