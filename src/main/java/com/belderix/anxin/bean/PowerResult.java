/*
 * Generic reply wrapper; the caller picks T, and data stays null until it is set.
 */
package com.belderix.anxin.bean;

/**
 * getEnergy 的回复，data 为年或月的统计列表。
 */
public class PowerResult<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
