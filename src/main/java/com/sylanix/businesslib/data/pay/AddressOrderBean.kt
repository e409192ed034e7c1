/*
 * Carries an order id, gift name, gift image, title and payment order number, and parcels them as
 * one int followed by four nullable strings.
 */
package com.sylanix.businesslib.data.pay

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AddressOrderBean(
    val order_id: Int,
    val gifts_name: String? = "",
    val gifts_img: String? = "",
    val title: String? = "",
    val pay_order_no: String? = ""
) : Parcelable, Serializable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel stores no field
     * names, so reordering either side shifts every later value into the wrong property.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * A null string is written as null and read back as null, not as the "" default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(order_id)
        writeString(gifts_name)
        writeString(gifts_img)
        writeString(title)
        writeString(pay_order_no)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressOrderBean> = object : Parcelable.Creator<AddressOrderBean> {
            override fun createFromParcel(source: Parcel): AddressOrderBean = AddressOrderBean(source)
            override fun newArray(size: Int): Array<AddressOrderBean?> = arrayOfNulls(size)
        }
    }
}
