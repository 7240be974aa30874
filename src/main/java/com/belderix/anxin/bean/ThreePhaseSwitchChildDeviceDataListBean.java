/*
 * Parcelable with no fields: describeContents returns 0 and writeToParcel adds nothing to the
 * parcel.
 */
package com.belderix.anxin.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class ThreePhaseSwitchChildDeviceDataListBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
