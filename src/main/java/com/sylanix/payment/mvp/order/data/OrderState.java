/*
 * Describes an order's reported state: order numbers, goods type, status, amounts and two URLs,
 * plus BuyInfoBean with dates, counters and a level list. Both classes are Parcelable. Each keeps
 * writeToParcel and its Parcel constructor in the same sequence. BuyInfoBean is nested as the last
 * item of OrderState, and the level list is the last item of BuyInfoBean.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylanix.businesslib.data.UserEntity;

import java.util.List;

public class OrderState implements Parcelable {

    public static final Creator<OrderState> CREATOR = new Creator<OrderState>() {
        @Override
        public OrderState createFromParcel(Parcel in) {
            return new OrderState(in);
        }

        @Override
        public OrderState[] newArray(int size) {
            return new OrderState[size];
        }
    };

    public String pay_order_no;
    public String merchant_order_no;
    public int goods_type;
    public int status;
    public int total_price;
    public String front_url;
    public String return_url;
    public int refund_price;
    public int member_id;
    public BuyInfoBean buy_info;

    public OrderState() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.pay_order_no);
        dest.writeString(this.merchant_order_no);
        dest.writeInt(this.goods_type);
        dest.writeInt(this.status);
        dest.writeInt(this.total_price);
        dest.writeString(this.front_url);
        dest.writeString(this.return_url);
        dest.writeInt(this.refund_price);
        dest.writeInt(this.member_id);
        // buy_info may be null; writeParcelable marks that case and the reader gets null back.
        dest.writeParcelable(this.buy_info, flags);
    }

    /**
     * Mirrors writeToParcel: each string and int must be read with the same type at the same
     * position, since a Parcel keeps no field names.
     */
    protected OrderState(Parcel in) {
        this.pay_order_no = in.readString();
        this.merchant_order_no = in.readString();
        this.goods_type = in.readInt();
        this.status = in.readInt();
        this.total_price = in.readInt();
        this.front_url = in.readString();
        this.return_url = in.readString();
        this.refund_price = in.readInt();
        this.member_id = in.readInt();
        this.buy_info = in.readParcelable(BuyInfoBean.class.getClassLoader());
    }

    public static class BuyInfoBean implements Parcelable {

        public static final Creator<BuyInfoBean> CREATOR = new Creator<BuyInfoBean>() {
            @Override
            public BuyInfoBean createFromParcel(Parcel in) {
                return new BuyInfoBean(in);
            }

            @Override
            public BuyInfoBean[] newArray(int size) {
                return new BuyInfoBean[size];
            }
        };

        public String start_date;
        public String end_date;
        public String buyLevel;
        public int spare_date;
        public int subcribe;
        public int vip_left_days;
        /**
         * writeTypedList sends each element through UserEntity.LevelListBean's own writeToParcel,
         * and the CREATOR rebuilds it on reading; a null list reads back as null.
         */
        public List<UserEntity.LevelListBean> levelList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.start_date);
            dest.writeString(this.end_date);
            dest.writeString(this.buyLevel);
            dest.writeInt(this.spare_date);
            dest.writeInt(this.subcribe);
            dest.writeInt(this.vip_left_days);
            dest.writeTypedList(this.levelList);
        }

        /**
         * The no-argument constructor lets Gson or callers fill the fields themselves.
         */
        public BuyInfoBean() {}

        /**
         * Reads three strings, three ints, then the level list, matching writeToParcel.
         * createTypedArrayList builds the level list as a new list.
         */
        protected BuyInfoBean(Parcel in) {
            this.start_date = in.readString();
            this.end_date = in.readString();
            this.buyLevel = in.readString();
            this.spare_date = in.readInt();
            this.subcribe = in.readInt();
            this.vip_left_days = in.readInt();
            this.levelList = in.createTypedArrayList(UserEntity.LevelListBean.CREATOR);
        }
    }
}
