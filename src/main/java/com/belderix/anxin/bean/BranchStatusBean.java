/*
 * Holds the state and settings reported for one branch line: a name followed by ids, versions,
 * online and switch flags, fault and leak codes, measured values and protection limits, all as
 * ints. It is Parcelable so a reading can be handed to another Android component. writeToParcel
 * writes the name then 28 ints, and the Parcel constructor reads them back in the same order. All
 * fields are public and are copied as-is, with no scaling applied here.
 */
package com.belderix.anxin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchStatusBean implements Parcelable {

    /**
     * The only string field and the first value in the parcel; a null name is kept as null.
     */
    public String lineName;
    public int rowid;//id
    public int linetype;//数据类型
    public int hversion;//硬件版本
    public int rversion;//软件版本
    public int online;//在线
    public int Switch_state;//开关状态
    public int Power_state;//供电状态
    public int Switch_mode;//开关模式
    public int Fault_type;//故障
    public int LeakTpye;//漏电类型
    /**
     * Stored as plain ints with no conversion in this class, so a value of 2205 is still 2205
     * after a parcel round trip.
     */
    public int Irms;//变比电流
    public int Urms;//变比电压
    public int PowerP;//平均有功功率
    public int PowerQ;//平均无功功率
    public int Energy;//总用电量
    public int Pf;
    public int Freq;
    public int Temp;//变比电气
    public int SwithTime;
    public int ShortTime;
    public int I_max;//最大电流
    public int U_max;//最大电压
    public int U_min;//最小电压
    public int P_max;//最大功率
    public int E_surplus;//剩余容量
    public int T_max;
    public int VP_Rtime;//三相缺相识别时间
    public int ProtectConfig;//保护功能配置

    public BranchStatusBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; since every field after the name is an int,
     * a misplaced read would not fail but would silently put values into the wrong fields.
     */
    protected BranchStatusBean(Parcel in) {
        lineName = in.readString();
        rowid = in.readInt();
        linetype = in.readInt();
        hversion = in.readInt();
        rversion = in.readInt();
        online = in.readInt();
        Switch_state = in.readInt();
        Power_state = in.readInt();
        Switch_mode = in.readInt();
        Fault_type = in.readInt();
        LeakTpye = in.readInt();
        Irms = in.readInt();
        Urms = in.readInt();
        PowerP = in.readInt();
        PowerQ = in.readInt();
        Energy = in.readInt();
        Pf = in.readInt();
        Freq = in.readInt();
        Temp = in.readInt();
        SwithTime = in.readInt();
        ShortTime = in.readInt();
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
     * Android looks this static field up by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<BranchStatusBean> CREATOR = new Creator<BranchStatusBean>() {
        @Override
        public BranchStatusBean createFromParcel(Parcel in) {
            return new BranchStatusBean(in);
        }

        @Override
        public BranchStatusBean[] newArray(int size) {
            return new BranchStatusBean[size];
        }
    };

    /**
     * Each write matches a read in the constructor at the same index; a new field has to be
     * inserted at the same point in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lineName);
        dest.writeInt(rowid);
        dest.writeInt(linetype);
        dest.writeInt(hversion);
        dest.writeInt(rversion);
        dest.writeInt(online);
        dest.writeInt(Switch_state);
        dest.writeInt(Power_state);
        dest.writeInt(Switch_mode);
        dest.writeInt(Fault_type);
        dest.writeInt(LeakTpye);
        dest.writeInt(Irms);
        dest.writeInt(Urms);
        dest.writeInt(PowerP);
        dest.writeInt(PowerQ);
        dest.writeInt(Energy);
        dest.writeInt(Pf);
        dest.writeInt(Freq);
        dest.writeInt(Temp);
        dest.writeInt(SwithTime);
        dest.writeInt(ShortTime);
        dest.writeInt(I_max);
        dest.writeInt(U_max);
        dest.writeInt(U_min);
        dest.writeInt(P_max);
        dest.writeInt(E_surplus);
        dest.writeInt(T_max);
        dest.writeInt(VP_Rtime);
        dest.writeInt(ProtectConfig);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
