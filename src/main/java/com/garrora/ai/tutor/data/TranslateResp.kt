/*
 * Carries a translation result (an error code plus the input and output text) and flattens it to
 * and from an Android Parcel so it can be passed between components.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class TranslateResp(
    val errcode: Int,
    val input: String,
    val output: String
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, and turns a null string into an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeString(input)
        parcel.writeString(output)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranslateResp> {
        override fun createFromParcel(parcel: Parcel): TranslateResp {
            return TranslateResp(parcel)
        }

        override fun newArray(size: Int): Array<TranslateResp?> {
            return arrayOfNulls(size)
        }
    }
}
