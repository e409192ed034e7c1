/*
 * Holds five string fields and makes them passable both through Java serialization and as an
 * Android Parcel.
 */
package com.sylanix.businesslib.lenovo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LenovoBean implements Serializable, Parcelable {

    public String transid;
    public String goods_name;
    public String price;
    public String pay_url;
    public String payNotify;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor; reordering either
     * side shifts every field into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transid);
        dest.writeString(this.goods_name);
        dest.writeString(this.price);
        dest.writeString(this.pay_url);
        dest.writeString(this.payNotify);
    }

    public LenovoBean() {
    }

    /**
     * Used by CREATOR to rebuild an instance; reads the fields in the same order writeToParcel
     * wrote them.
     */
    protected LenovoBean(Parcel in) {
        this.transid = in.readString();
        this.goods_name = in.readString();
        this.price = in.readString();
        this.pay_url = in.readString();
        this.payNotify = in.readString();
    }

    public static final Creator<LenovoBean> CREATOR = new Creator<LenovoBean>() {
        @Override
        public LenovoBean createFromParcel(Parcel source) {
            return new LenovoBean(source);
        }

        @Override
        public LenovoBean[] newArray(int size) {
            return new LenovoBean[size];
        }
    };
}
