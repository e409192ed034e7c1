/*
 * Bundles the old and pic strings, a coupon count kept as a string, and a product list, all
 * carried as a Parcelable. The product list goes out through writeTypedList and comes back through
 * ProductData.CREATOR. ProductData must therefore keep its own write and read order consistent for
 * this object to survive a round trip.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentInfo implements Parcelable {

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    public String old;
    public String pic;
    public String useCouponsNum;

    public List<ProductData> product;

    public PaymentInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.old);
        dest.writeString(this.pic);
        dest.writeString(this.useCouponsNum);
        dest.writeTypedList(this.product);
    }

    /**
     * Reads three strings then the list, matching writeToParcel. A list written as null reads back
     * as null, while an empty list reads back empty.
     */
    protected PaymentInfo(Parcel in) {
        this.old = in.readString();
        this.pic = in.readString();
        this.useCouponsNum = in.readString();
        this.product = in.createTypedArrayList(ProductData.CREATOR);
    }


    /**
     * A nested two-string pair, type then url, written and read back in that order and rebuilt
     * through its own CREATOR.
     */
    public static class Double11Bean implements Parcelable {

        public static final Creator<Double11Bean> CREATOR = new Creator<Double11Bean>() {
            @Override
            public Double11Bean createFromParcel(Parcel in) {
                return new Double11Bean(in);
            }

            @Override
            public Double11Bean[] newArray(int size) {
                return new Double11Bean[size];
            }
        };

        public String type;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(url);
        }

        protected Double11Bean(Parcel in) {
            this.type = in.readString();
            this.url = in.readString();
        }

        public Double11Bean() {
        }
    }
}
