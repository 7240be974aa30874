// stand-in for Android-PickerView (contrarywind wheelview) WheelAdapter
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
