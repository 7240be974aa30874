/*
 * Declares a Parcelable with no fields: writeToParcel writes nothing and describeContents returns
 * 0, so a parcel carries no data for it.
 */
package com.belderix.anxin.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class ThreePhaseSwitchChildDeviceListBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
