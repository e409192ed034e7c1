/*
 * Holds one resource entry of a payment goods item: a type, title, resource, thumbnail and sort
 * value. It is carried between components as a Parcelable.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentGoodsResourceBean implements Parcelable {

    /**
     * The only constructor reads from a Parcel, in the order writeToParcel writes: an int, three
     * strings, then an int. With no no-argument constructor, ordinary code must supply a Parcel to
     * create an instance.
     */
    public PaymentGoodsResourceBean(Parcel in){
        type = in.readInt();
        title = in.readString();
        resource = in.readString();
        thumb = in.readString();
        sort = in.readInt();
    }

    public int type;
    public String title;
    public String resource;
    public String thumb;
    public int sort;

    public static final Parcelable.Creator<PaymentGoodsResourceBean> CREATOR = new Parcelable.Creator<PaymentGoodsResourceBean>() {
        @Override
        public PaymentGoodsResourceBean createFromParcel(Parcel source) {
            return new PaymentGoodsResourceBean(source);
        }

        @Override
        public PaymentGoodsResourceBean[] newArray(int size) {
            return new PaymentGoodsResourceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(resource);
        dest.writeString(thumb);
        dest.writeInt(sort);
    }
}
