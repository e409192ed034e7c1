/*
 * Holds the fields of a payment request and can be passed between components as either
 * Serializable or Parcelable. On the Parcelable path, writeToParcel writes the fields in a fixed
 * order and the protected constructor reads them back in that same order. CREATOR lets Android
 * rebuild instances through that constructor.
 */
package com.sylanix.businesslib.huawei;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HuaweiPayBean implements Serializable, Parcelable {
    public String url;
    public String applicationID; // 应用id
    public String requestId;     // 请求id
    public String merchantId;    // 商户id
    /**
     * The only int field, written with writeInt and read with readInt; every other field is a
     * String.
     */
    public int sdkChannel;       // 渠道
    public String urlver;
    public String sign;          // 签名
    public String amount;        // 商品金额
    public String productDesc;   // 商品描述
    public String productName;   // 商品名称
    public String country;       // 国家
    public String currency;      // 币种
    public String serviceCatalog;// 服务类型
    public String merchantName;  // 商户名
    public String extReserved;   // 扩展信息
    public String order;         // 订单号
    public String callbackUrl;   // 回调URL


    public HuaweiPayBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the declaration order but must match the read order in the
        // Parcel constructor exactly, because Parcel values carry no names; a mismatch would shift
        // every later value into the wrong field.
        dest.writeString(this.amount);
        dest.writeString(this.applicationID);
        dest.writeString(this.country);
        dest.writeString(this.currency);
        dest.writeString(this.merchantId);
        dest.writeString(this.productDesc);
        dest.writeString(this.productName);
        dest.writeString(this.requestId);
        dest.writeInt(this.sdkChannel);
        dest.writeString(this.urlver);
        dest.writeString(this.url);
        dest.writeString(this.sign);
        dest.writeString(this.merchantName);
        dest.writeString(this.serviceCatalog);
        dest.writeString(this.extReserved);
        dest.writeString(this.order);
        dest.writeString(this.callbackUrl);
    }

    protected HuaweiPayBean(Parcel in) {
        this.amount = in.readString();
        this.applicationID = in.readString();
        this.country = in.readString();
        this.currency = in.readString();
        this.merchantId = in.readString();
        this.productDesc = in.readString();
        this.productName = in.readString();
        this.requestId = in.readString();
        this.sdkChannel = in.readInt();
        this.urlver = in.readString();
        this.url = in.readString();
        this.sign = in.readString();
        this.merchantName = in.readString();
        this.serviceCatalog = in.readString();
        this.extReserved = in.readString();
        this.order = in.readString();
        this.callbackUrl = in.readString();
    }

    public static final Creator<HuaweiPayBean> CREATOR = new Creator<HuaweiPayBean>() {
        @Override
        public HuaweiPayBean createFromParcel(Parcel source) {
            return new HuaweiPayBean(source);
        }

        @Override
        public HuaweiPayBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract
            // requires.
            return new HuaweiPayBean[size];
        }
    };
}
