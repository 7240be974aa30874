/*
 * Field-less Parcelable like its sibling: describeContents returns 0 and writeToParcel writes
 * nothing.
 */
package com.belderix.anxin.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class ThreePhaseSwitchChildDeviceDataListBeanFunction implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
