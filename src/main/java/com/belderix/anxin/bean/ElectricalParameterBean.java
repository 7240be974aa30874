/*
 * Holds eight integer protection thresholds and settings for a device and passes them between
 * Android components as a Parcelable, with the Parcel constructor reading the ints in the same
 * sequence writeToParcel writes them.
 */
package com.belderix.anxin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectricalParameterBean implements Parcelable {
    //电流上限阈值
    public int I_max;

    // 过压阈值
    public int U_max;

    // 欠压阈值
    public int U_min;

    //过功率阈值
    public int P_max;

    //剩余电量阈值
    public int E_surplus;

    //漏保上限阈值
    public int T_max;

    // 高压恢复判断时间
    public int VP_Rtime;

    //当前保护配置
    public int ProtectConfig;

    /**
     * All eight fields are ints, so swapping two reads here would not fail but would silently
     * exchange those two values.
     */
    protected ElectricalParameterBean(Parcel in) {
        I_max = in.readInt();
        U_max = in.readInt();
        U_min = in.readInt();
        P_max = in.readInt();
        E_surplus = in.readInt();
        T_max = in.readInt();
        VP_Rtime = in.readInt();
        ProtectConfig = in.readInt();
    }

    /**
     * Every field stays 0 until assigned.
     */
    public ElectricalParameterBean() {
    }

    public static final Creator<ElectricalParameterBean> CREATOR = new Creator<ElectricalParameterBean>() {
        @Override
        public ElectricalParameterBean createFromParcel(Parcel in) {
            return new ElectricalParameterBean(in);
        }

        @Override
        public ElectricalParameterBean[] newArray(int size) {
            return new ElectricalParameterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(I_max);
        dest.writeInt(U_max);
        dest.writeInt(U_min);
        dest.writeInt(P_max);
        dest.writeInt(E_surplus);
        dest.writeInt(T_max);
        dest.writeInt(VP_Rtime);
        dest.writeInt(ProtectConfig);
    }

}
