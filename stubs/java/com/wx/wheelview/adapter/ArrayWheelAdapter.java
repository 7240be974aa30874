// stand-in for wx WheelView ArrayWheelAdapter
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a wheel's items and gives the text shown for each.
 */
public class ArrayWheelAdapter {
    private List<?> data;

    /** Text items need no views, so the context is not kept. */
    public ArrayWheelAdapter(Context context) {
        data = new ArrayList<>();
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public String getText(int position) {
        return String.valueOf(getItem(position));
    }
}
