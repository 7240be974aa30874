// stand-in for Android-PickerView (contrarywind wheelview) OnItemSelectedListener
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
