/*
 * Carries payment order fields between components, either as a Java-serialized object or through
 * an Android Parcel. The parcel constructor and writeToParcel handle the same fourteen fields in
 * the same order, so a field added to one must go at the same position in the other. Every setter
 * is private, so fields change only through parcel reading, deserialization or the defaults.
 */
package com.sylanix.businesslib.honor

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 荣耀支付参数bean
 */
open class HonorPayBean() : Serializable, Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<HonorPayBean> {
        private const val serialVersionUID: Long = 0L
        override fun createFromParcel(parcel: Parcel): HonorPayBean {
            return HonorPayBean(parcel)
        }

        override fun newArray(size: Int): Array<HonorPayBean?> {
            return arrayOfNulls(size)
        }
    }

    var order_id: Long = 0L
        private set
    var pay_order_no: String? = null
        private set
    var merchant_order_no: String? = null
        private set
    /**
     * Defaults to an empty string, unlike the other strings, which default to null.
     */
    var member_id: String? = ""
        private set
    /**
     * A null price is written as 0, so after a parcel round trip it reads back as 0, never null.
     */
    var price: Long? = null
        private set
    var product_id: String? = null
        private set
    var goods_name: String? = null
        private set
    var payment_type: String? = null
        private set
    var trade_type: String? = null
        private set
    var openid: String? = null
        private set
    var wechat_source: String? = null
        private set
    var parent_order_no: String? = null
        private set
    var create_time: Long = 0L
        private set
    var third_order_no: String? = null
        private set

    /**
     * The reads must keep the exact order of writeToParcel, because a Parcel carries no field
     * names.
     */
    constructor(parcel: Parcel) : this() {
        order_id = parcel.readLong()
        pay_order_no = parcel.readString()
        merchant_order_no = parcel.readString()
        member_id = parcel.readString()
        price = parcel.readLong()
        product_id = parcel.readString()
        goods_name = parcel.readString()
        payment_type = parcel.readString()
        trade_type = parcel.readString()
        openid = parcel.readString()
        wechat_source = parcel.readString()
        parent_order_no = parcel.readString()
        create_time = parcel.readLong()
        third_order_no = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(order_id)
        dest.writeString(pay_order_no)
        dest.writeString(merchant_order_no)
        dest.writeString(member_id)
        dest.writeLong(price ?: 0L)
        dest.writeString(product_id)
        dest.writeString(goods_name)
        dest.writeString(payment_type)
        dest.writeString(trade_type)
        dest.writeString(openid)
        dest.writeString(wechat_source)
        dest.writeString(parent_order_no)
        dest.writeLong(create_time)
        dest.writeString(third_order_no)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
