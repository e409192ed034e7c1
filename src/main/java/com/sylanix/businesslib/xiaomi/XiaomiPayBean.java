/*
 * Holds one payment order record as public fields and lets it pass between Android components
 * either as a Parcel or through Java serialization.
 */
package com.sylanix.businesslib.xiaomi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class XiaomiPayBean implements Serializable, Parcelable {

    public int order_id;
    public String pay_order_no;
    public String merchant_order_no;
    public String member_id;
    public String price;
    public String product_id;
    public String goods_name;
    public String payment_type;
    public String trade_type;
    public long create_time;

    /**
     * Fixed so that serialized instances keep matching this class; changing it makes earlier
     * serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 7101101121570751241L;

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order and types; a field added or moved here must be mirrored there.
        dest.writeInt(this.order_id);
        dest.writeString(this.pay_order_no);
        dest.writeString(this.merchant_order_no);
        dest.writeString(this.member_id);
        dest.writeString(this.price);
        dest.writeString(this.product_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.payment_type);
        dest.writeString(this.trade_type);
        dest.writeLong(this.create_time);
    }

    public XiaomiPayBean() {
    }

    protected XiaomiPayBean(Parcel in) {
        this.order_id = in.readInt();
        this.pay_order_no = in.readString();
        this.merchant_order_no = in.readString();
        this.member_id = in.readString();
        this.price = in.readString();
        this.product_id = in.readString();
        this.goods_name = in.readString();
        this.payment_type = in.readString();
        this.trade_type = in.readString();
        this.create_time = in.readLong();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Parcelable.Creator<XiaomiPayBean> CREATOR = new Parcelable.Creator<XiaomiPayBean>() {
        @Override
        public XiaomiPayBean createFromParcel(Parcel source) {
            return new XiaomiPayBean(source);
        }

        @Override
        public XiaomiPayBean[] newArray(int size) {
            return new XiaomiPayBean[size];
        }
    };
}
