/*
 * Holds one bill record (id, amount, type codes, status and creation time) and parcels it for
 * passing between Android components. The Parcel constructor reads back in the order writeToParcel
 * writes: a string, a double, three ints, a string.
 */
package com.belderix.anxin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BillDetailBean implements Parcelable  {

    private String bill_id;
    private double money;
    private int bill_type;
    private int pay_type;
    private int status;
    private String created_at;

    public BillDetailBean() {
    }

    /**
     * Each read must use the same type as the matching write; reading money with readInt, for
     * instance, would misalign every field after it.
     */
    protected BillDetailBean(Parcel in) {
        bill_id = in.readString();
        money = in.readDouble();
        bill_type = in.readInt();
        pay_type = in.readInt();
        status = in.readInt();
        created_at = in.readString();
    }

    /**
     * Kept in step with the Parcel constructor; adding a field means inserting it at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bill_id);
        dest.writeDouble(money);
        dest.writeInt(bill_type);
        dest.writeInt(pay_type);
        dest.writeInt(status);
        dest.writeString(created_at);
    }

    /**
     * Looked up by name by Android to rebuild instances; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<BillDetailBean> CREATOR = new Creator<BillDetailBean>() {
        @Override
        public BillDetailBean createFromParcel(Parcel in) {
            return new BillDetailBean(in);
        }

        @Override
        public BillDetailBean[] newArray(int size) {
            return new BillDetailBean[size];
        }
    };

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getBill_type() {
        return bill_type;
    }

    public void setBill_type(int bill_type) {
        this.bill_type = bill_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
