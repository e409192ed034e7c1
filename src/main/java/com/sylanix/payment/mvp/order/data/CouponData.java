/*
 * Holds one coupon's details and carries it between Android components as a Parcelable. The Parcel
 * constructor reads the ten fields in exactly the order writeToParcel writes them: six strings,
 * then one long, then three ints. Any field that is added or moved must change in both places
 * together, or every later field is read from the wrong slot.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

// 优惠券信息
public class CouponData implements Parcelable {

    public String coupons_id;
    public String coupons_name;
    public String coupons_money;
    public String product_name;
    public String use_scope_name;
    public String type;
    public long end_date;
    public int month_price;
    public int old;
    public int overdue;

    /**
     * CREATOR lets a Parcel rebuild coupons; newArray only allocates the array, leaving each slot
     * null.
     */
    public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel in) {
            return new CouponData(in);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coupons_id);
        dest.writeString(this.coupons_name);
        dest.writeString(this.coupons_money);
        dest.writeString(this.product_name);
        dest.writeString(this.use_scope_name);
        dest.writeString(this.type);
        dest.writeLong(this.end_date);
        dest.writeInt(this.month_price);
        dest.writeInt(this.old);
        dest.writeInt(this.overdue);
    }

    /**
     * The no-argument constructor leaves strings null and numbers zero until the fields are
     * assigned.
     */
    public CouponData() {
    }

    protected CouponData(Parcel in) {
        this.coupons_id = in.readString();
        this.coupons_name = in.readString();
        this.coupons_money = in.readString();
        this.product_name = in.readString();
        this.use_scope_name = in.readString();
        this.type = in.readString();
        this.end_date = in.readLong();
        this.month_price = in.readInt();
        this.old = in.readInt();
        this.overdue = in.readInt();
    }

}
