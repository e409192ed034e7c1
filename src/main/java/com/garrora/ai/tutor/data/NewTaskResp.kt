/*
 * Carries errcode, available_count, output and round, and is written to and read from an Android
 * Parcel as int, int, string, int.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class NewTaskResp(
    val errcode: Int,
    val available_count: Int,
    val output: String,
    val round: Int
) : Parcelable {
    /**
     * Reads must match the write order exactly; swapping two reads would shift every later field,
     * and a null output string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readInt()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeInt(available_count)
        parcel.writeString(output)
        parcel.writeInt(round)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewTaskResp> {
        override fun createFromParcel(parcel: Parcel): NewTaskResp {
            return NewTaskResp(parcel)
        }

        override fun newArray(size: Int): Array<NewTaskResp?> {
            return arrayOfNulls(size)
        }
    }
}
