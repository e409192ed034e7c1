/*
 * Carries a single nullable product id across Android Parcel boundaries; the parcel constructor
 * and writeToParcel must read and write fields in the same order.
 */
package com.sylanix.unity.data

import android.os.Parcel
import android.os.Parcelable

class PaymentBean() : Parcelable {

    var ProductId: String? = ""

    constructor(parcel: Parcel) : this() {
        // readString can return null, which is why ProductId is nullable.
        ProductId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ProductId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentBean> {
        override fun createFromParcel(parcel: Parcel): PaymentBean {
            return PaymentBean(parcel)
        }

        override fun newArray(size: Int): Array<PaymentBean?> {
            return arrayOfNulls(size)
        }
    }

}
