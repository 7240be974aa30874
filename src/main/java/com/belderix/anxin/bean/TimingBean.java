/*
 * Holds one scheduled timing task, with its type, cycle, status, clock time and day sets, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must write and read the same twelve values in the same order, and that order differs from the
 * field declaration order. CREATOR calls the constructor when Android rebuilds the object.
 */
package com.belderix.anxin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingBean implements Parcelable {

    private int rowId;
    private int taskType;
    private int cycleType;
    private String timingName;
    private int taskstatus;
    private int time;
    private int hour;
    private int minute;
    private int month;
    /**
     * day and week are stored and returned by reference. Changing the array given to setDay or
     * setWeek, or the one a getter returns, changes this bean too.
     */
    private int[] day;
    private int[] week;
    private String updated_at;

    public TimingBean() {

    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public String getTimingName() {
        return timingName;
    }

    public void setTimingName(String timingName) {
        this.timingName = timingName;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int[] getDay() {
        return day;
    }

    public void setDay(int[] day) {
        this.day = day;
    }

    public int getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(int taskstatus) {
        this.taskstatus = taskstatus;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is timingName, rowId, taskType, cycleType, taskstatus, time, hour, minute, week,
     * month, day, updated_at. A new field needs its write and its read at the same position in
     * both methods; otherwise every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timingName);
        dest.writeInt(this.rowId);
        dest.writeInt(this.taskType);
        dest.writeInt(this.cycleType);
        dest.writeInt(this.taskstatus);
        dest.writeInt(this.time);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        // writeIntArray records the length before the elements, and a null array comes back as
        // null through createIntArray.
        dest.writeIntArray(this.week);
        dest.writeInt(this.month);
        dest.writeIntArray(this.day);
        dest.writeString(this.updated_at);
    }

    protected TimingBean(Parcel in) {
        this.timingName = in.readString();
        this.rowId = in.readInt();
        this.taskType = in.readInt();
        this.cycleType = in.readInt();
        this.taskstatus = in.readInt();
        this.time = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.week = in.createIntArray();
        this.month = in.readInt();
        this.day = in.createIntArray();
        this.updated_at = in.readString();
    }

    public static final Creator<TimingBean> CREATOR = new Creator<TimingBean>() {
        @Override
        public TimingBean createFromParcel(Parcel source) {
            return new TimingBean(source);
        }

        @Override
        public TimingBean[] newArray(int size) {
            return new TimingBean[size];
        }
    };

}
