/*
 * Carries a product's price, names, type, goods list, and its usable and unusable coupons between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, because Parcel values are read back by position, not by name. The nested CouponList
 * has its own matching pair, and goods relies on GoodData.CREATOR.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductData implements Parcelable {

    public String product_id;
    public String price;
    public String month_price;
    public String type;
    public String reduce;
    public String product_name;
    public String goods_name;
    public String enableThirdSDK;// 是否支持第三方支付
    public List<GoodData> goods;
    public String desc;
    public CouponList couponsList;
    public String old;

    /**
     * Splits coupons into use and not_use. Each list is written with writeTypedList and rebuilt
     * with CouponData.CREATOR, so CouponData must be Parcelable.
     */
    public static class CouponList implements Parcelable {
        public List<CouponData> use;
        public List<CouponData> not_use;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(use);
            dest.writeTypedList(not_use);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Leaves both lists null until they are assigned.
         */
        public CouponList() {
        }

        protected CouponList(Parcel in) {
            use = in.createTypedArrayList(CouponData.CREATOR);
            not_use = in.createTypedArrayList(CouponData.CREATOR);
        }

        public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
            @Override
            public CouponList createFromParcel(Parcel in) {
                return new CouponList(in);
            }

            @Override
            public CouponList[] newArray(int size) {
                return new CouponList[size];
            }
        };
    }

    /**
     * Leaves every field null; callers assign the public fields directly.
     */
    public ProductData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_id);
        dest.writeString(this.price);
        dest.writeString(this.month_price);
        dest.writeString(this.type);
        dest.writeString(this.reduce);
        dest.writeString(this.product_name);
        dest.writeString(this.goods_name);
        dest.writeString(this.enableThirdSDK);
        dest.writeTypedList(this.goods);
        dest.writeString(this.desc);
        // writeParcelable records the class name, so a null couponsList comes back as null.
        // readParcelable needs a class loader that can find CouponList.
        dest.writeParcelable(this.couponsList, flags);
    }

    protected ProductData(Parcel in) {
        this.product_id = in.readString();
        this.price = in.readString();
        this.month_price = in.readString();
        this.type = in.readString();
        this.reduce = in.readString();
        this.product_name = in.readString();
        this.goods_name = in.readString();
        this.enableThirdSDK = in.readString();
        // Must mirror the writeTypedList call; a null goods list comes back as null from
        // createTypedArrayList.
        this.goods = in.createTypedArrayList(GoodData.CREATOR);
        this.desc = in.readString();
        this.couponsList = in.readParcelable(CouponList.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static CREATOR; Android finds it by name when a ProductData
     * is read from a Parcel, Intent or Bundle.
     */
    public static final Parcelable.Creator<ProductData> CREATOR = new Parcelable.Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel source) {
            return new ProductData(source);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };
}
