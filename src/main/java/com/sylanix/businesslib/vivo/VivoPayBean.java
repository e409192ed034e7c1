/*
 * Carries the fields of one payment order as public strings and can travel between components
 * either by Java serialization or as an Android Parcel. The parcel constructor reads the fields in
 * the same order that writeToParcel writes them.
 */
package com.sylanix.businesslib.vivo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VivoPayBean implements Serializable,Parcelable {
    public String  cpOrderNumber;
    public String productName;

    public String  orderAmount;

    public String vivoSignature;
    public String productDesc;

    public String extuid;

    public String notifyUrl;

    public VivoPayBean(){}

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, with productDesc third, must match the read order in VivoPayBean(Parcel);
        // adding or reordering a field needs the same change in both places.
        dest.writeString(this.cpOrderNumber);
        dest.writeString(this.productName);
        dest.writeString(this.productDesc);
        dest.writeString(this.orderAmount);
        dest.writeString(this.vivoSignature);
        dest.writeString(this.extuid);
        dest.writeString(this.notifyUrl);
    }

    protected VivoPayBean(Parcel in) {
        this.cpOrderNumber = in.readString();
        this.productName = in.readString();
        this.productDesc = in.readString();
        this.orderAmount = in.readString();
        this.vivoSignature = in.readString();
        this.extuid = in.readString();
        this.notifyUrl = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<VivoPayBean> CREATOR = new Parcelable.Creator<VivoPayBean>() {
        @Override
        public VivoPayBean createFromParcel(Parcel source) {
            return new VivoPayBean(source);
        }

        @Override
        public VivoPayBean[] newArray(int size) {
            return new VivoPayBean[size];
        }
    };
}
