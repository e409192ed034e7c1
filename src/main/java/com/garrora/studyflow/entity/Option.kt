/*
 * Holds one answer option with its text, correct-answer flag, order and media resource strings,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the six fields in the same order: a string, two ints, then
 * three strings.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val value: String,
    val answerFlag: Int,
    val itemOrder: Int,
    val pictureResource: String,
    val videoResource: String,
    val audioResource: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            // Reads the fields back in exactly the order writeToParcel wrote them. The non-null
            // asserts match the non-null String fields, so a reordered or missing write would
            // throw here.
            return Option(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(answerFlag)
        parcel.writeInt(itemOrder)
        parcel.writeString(pictureResource)
        parcel.writeString(videoResource)
        parcel.writeString(audioResource)
    }

    /**
     * 是否是正确答案
     */
    fun isTargetOption(): Boolean {
        /*1 是正确答案*/
        return answerFlag == 1
    }
}
