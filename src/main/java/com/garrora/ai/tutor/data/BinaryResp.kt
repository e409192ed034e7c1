/*
 * Binary reply made of a status code, content, reason and message id, with hand-written
 * parcelling. writeToParcel writes the four fields in order, and the Parcel constructor must read
 * them in that same order.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class BinaryResp(
    val code: Int,
    val content: String,
    val reason: String,
    val msgId: String,
) : Parcelable {
    /**
     * A null string read from the parcel becomes "", since the fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(content)
        parcel.writeString(reason)
        parcel.writeString(msgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BinaryResp> {
        override fun createFromParcel(parcel: Parcel): BinaryResp {
            return BinaryResp(parcel)
        }

        override fun newArray(size: Int): Array<BinaryResp?> {
            return arrayOfNulls(size)
        }
    }
}
