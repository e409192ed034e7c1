/*
 * Carries a reward's event id, count and picture URL, and writes them to a Parcel as two Ints and
 * then a String, which the Parcel constructor reads back in the same order.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 奖励信息
 */
data class Rewards(
    val eventId: Int,
    val num: Int,
    val pictureUrl: String
):Parcelable{

    /**
     * The non-null assertion throws if the URL slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeInt(num)
        parcel.writeString(pictureUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: Parcel): Rewards {
            return Rewards(parcel)
        }

        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }
}
