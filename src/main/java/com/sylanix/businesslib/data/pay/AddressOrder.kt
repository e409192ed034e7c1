/*
 * Wraps an optional list of AddressOrderBean so it can be passed as a Parcelable or Serializable.
 * writeToParcel and the Parcel constructor, which CREATOR calls, use the same field order, so the
 * two must always change together.
 */
package com.sylanix.businesslib.data.pay

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AddressOrder(val orders: List<AddressOrderBean>? = null) : Parcelable, Serializable {
    // A leading 0 marks a null list; otherwise 1, the size and each bean follow
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null
        else List(source.readInt()) { AddressOrderBean.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (orders == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The reader needs the count before the beans. For example, a parcel holding 1, 2,
            // bean, bean is read back as a two-element list.
            writeInt(orders.size)
            for (bean in orders) {
                bean.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressOrder> = object : Parcelable.Creator<AddressOrder> {
            override fun createFromParcel(source: Parcel): AddressOrder = AddressOrder(source)
            override fun newArray(size: Int): Array<AddressOrder?> = arrayOfNulls(size)
        }
    }
}
