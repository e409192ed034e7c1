/*
 * Answer response passed between Android components through hand-written Parcelable code.
 * writeToParcel writes the seven fields in declaration order, and the Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class AnswerResp(
    val errcode: Int,
    val passed: Boolean,
    val count: Int,
    val output: String,
    val complete: Boolean,
    val available_count: Int,
    val msgId: String
) : Parcelable {
    /**
     * Each boolean travels as a single byte, where any nonzero byte means true; a null string
     * reads back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeByte(if (passed) 1 else 0)
        parcel.writeInt(count)
        parcel.writeString(output)
        parcel.writeByte(if (complete) 1 else 0)
        parcel.writeInt(available_count)
        parcel.writeString(msgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android can find it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<AnswerResp> {
        override fun createFromParcel(parcel: Parcel): AnswerResp {
            return AnswerResp(parcel)
        }

        override fun newArray(size: Int): Array<AnswerResp?> {
            return arrayOfNulls(size)
        }
    }
}
