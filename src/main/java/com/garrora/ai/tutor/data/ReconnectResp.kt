/*
 * Carries an error code and an available count, and writes both as ints into an Android Parcel so
 * the pair can be passed between components.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class ReconnectResp(val errcode:Int,val available_count:Int):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeInt(available_count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReconnectResp> {
        override fun createFromParcel(parcel: Parcel): ReconnectResp {
            return ReconnectResp(parcel)
        }

        override fun newArray(size: Int): Array<ReconnectResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the ints in the order writeToParcel writes them, errcode first; swapping either side
     * would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
        )
}
