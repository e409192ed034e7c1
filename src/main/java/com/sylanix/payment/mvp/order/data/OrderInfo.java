/*
 * Holds a payment order's identifiers, its payment type and creation time, and a generic set of
 * payment parameters in PayBean. It also has one slot for each vendor-specific pay bean. The whole
 * object is Parcelable, so it can be handed to another component and rebuilt there. The Parcel
 * constructor reads exactly what writeToParcel writes: four strings, one int, then six nested
 * parcelables.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylanix.businesslib.honor.HonorPayBean;
import com.sylanix.businesslib.huawei.HuaweiPayBean;
import com.sylanix.businesslib.lenovo.LenovoBean;
import com.sylanix.businesslib.vivo.VivoPayBean;
import com.sylanix.businesslib.xiaomi.XiaomiPayBean;
import com.google.gson.annotations.SerializedName;

public class OrderInfo implements Parcelable {

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String pay_order_no;
    public String merchant_order_no;
    public String product_id;
    public String payment_type;
    public int create_time;
    /**
     * Null slots are allowed: writeParcelable records null and readParcelable returns null for it.
     * An order with only one bean filled therefore round-trips unchanged.
     */
    public PayBean pay;
    public HuaweiPayBean hw_pay;
    public VivoPayBean vivo_pay;
    public LenovoBean lenovo_pay;
    public XiaomiPayBean xmi_pay;
    public HonorPayBean honor_pay;

    public OrderInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pay_order_no);
        dest.writeString(this.merchant_order_no);
        dest.writeString(this.product_id);
        dest.writeString(this.payment_type);
        dest.writeInt(this.create_time);
        // writeParcelable writes each nested bean's class name ahead of its contents, which is why
        // the reader passes a class loader for every slot.
        dest.writeParcelable(this.pay, flags);
        dest.writeParcelable(this.hw_pay, flags);
        dest.writeParcelable(this.vivo_pay, flags);
        dest.writeParcelable(this.lenovo_pay, flags);
        dest.writeParcelable(this.xmi_pay, flags);
        dest.writeParcelable(this.honor_pay, flags);
    }

    /**
     * Reads in write order. Moving any field on one side without the other shifts every later
     * read, because a Parcel keeps no field names.
     */
    protected OrderInfo(Parcel in) {
        this.pay_order_no = in.readString();
        this.merchant_order_no = in.readString();
        this.product_id = in.readString();
        this.payment_type = in.readString();
        this.create_time = in.readInt();
        this.pay = in.readParcelable(PayBean.class.getClassLoader());
        this.hw_pay = in.readParcelable(HuaweiPayBean.class.getClassLoader());
        this.vivo_pay = in.readParcelable(VivoPayBean.class.getClassLoader());
        this.lenovo_pay = in.readParcelable(VivoPayBean.class.getClassLoader());
        this.xmi_pay = in.readParcelable(XiaomiPayBean.class.getClassLoader());
        this.honor_pay = in.readParcelable(HonorPayBean.class.getClassLoader());
    }

    /**
     * Parameters for starting a payment, parceled as nine strings in a fixed order.
     */
    public static class PayBean implements Parcelable {

        public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
            @Override
            public PayBean createFromParcel(Parcel in) {
                return new PayBean(in);
            }

            @Override
            public PayBean[] newArray(int size) {
                return new PayBean[size];
            }
        };

        public String appid;
        public String noncestr;
        /**
         * The JSON key is package, a Java keyword, so the field has another name and Gson maps it
         * back to that key.
         */
        @SerializedName("package")
        public String packageX;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        public String sign;
        public String orderString;

        public String qr_url;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any of these strings may be null, since writeString and readString carry null through. A
         * bean with only qr_url set still survives the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appid);
            dest.writeString(this.noncestr);
            dest.writeString(this.packageX);
            dest.writeString(this.partnerid);
            dest.writeString(this.prepayid);
            dest.writeString(this.timestamp);
            dest.writeString(this.sign);
            dest.writeString(this.orderString);
            dest.writeString(this.qr_url);
        }

        /**
         * The empty constructor lets Gson or callers fill the fields directly; all fields start
         * null.
         */
        public PayBean() {}

        protected PayBean(Parcel in) {
            this.appid = in.readString();
            this.noncestr = in.readString();
            this.packageX = in.readString();
            this.partnerid = in.readString();
            this.prepayid = in.readString();
            this.timestamp = in.readString();
            this.sign = in.readString();
            this.orderString = in.readString();
            this.qr_url = in.readString();
        }
    }


}
