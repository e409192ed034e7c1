/*
 * Pairs a paid order with the address chosen for it, which may be none. The object can travel in a
 * Parcel or through Java serialization.
 */
package com.sylanix.payment.mvp.paysuccess

import android.os.Parcel
import android.os.Parcelable

import com.sylanix.businesslib.data.pay.AddressOrderBean
import com.sylanix.payment.mvp.order.data.AddressInfo

import java.io.Serializable

data class PaySuccessAddress(val order: AddressOrderBean, var address: AddressInfo? = null) : Parcelable , Serializable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        // The address may be null. It is written after the order, and createFromParcel reads in
        // that same order.
        dest.writeParcelable(address, flags)
    }

    companion object CREATOR : Parcelable.Creator<PaySuccessAddress> {
        override fun createFromParcel(parcel: Parcel): PaySuccessAddress {
            return PaySuccessAddress(
                parcel.readParcelable(PaySuccessAddress::class.java.classLoader)!!,
                parcel.readParcelable(PaySuccessAddress::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PaySuccessAddress?> {
            return arrayOfNulls(size)
        }
    }
}
