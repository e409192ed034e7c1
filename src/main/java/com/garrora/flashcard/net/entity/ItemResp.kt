/*
 * Holds one answer item with optional audio, picture, text, value and video parts, and moves it
 * through an Android Parcel; the Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class ItemResp(
    val answerFlag: Int,
    val audioResource: String = "",
    val itemOrder: Int = 0,
    val pictureResource: String = "",
    val textResource: String = "",
    val value: String = "",
    val videoResource: String = ""
) : Parcelable {

    /**
     * Each readString is asserted non-null, so a string slot holding null throws here instead of
     * falling back to the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Only a flag of exactly 1 counts; 0, 2 or negative values read as false.
     */
    val isTargetAnswer: Boolean get() = answerFlag == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answerFlag)
        parcel.writeString(audioResource)
        parcel.writeInt(itemOrder)
        parcel.writeString(pictureResource)
        parcel.writeString(textResource)
        parcel.writeString(value)
        parcel.writeString(videoResource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemResp> {
        override fun createFromParcel(parcel: Parcel): ItemResp {
            return ItemResp(parcel)
        }

        override fun newArray(size: Int): Array<ItemResp?> {
            return arrayOfNulls(size)
        }
    }
}
