/*
 * Carries an error code, a nullable list of output strings and a msgId, and is written to and read
 * from an Android Parcel in that order.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class FollowTipsResp(
    val errcode: Int,
    val output: ArrayList<String>?,
    val msgId: String
) : Parcelable {
    /**
     * createStringArrayList gives null when writeStringList was handed a null list, so a null
     * output stays null after the round trip, while a null msgId becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString()?:""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeStringList(output)
        parcel.writeString(msgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding this object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FollowTipsResp> {
        override fun createFromParcel(parcel: Parcel): FollowTipsResp {
            return FollowTipsResp(parcel)
        }

        override fun newArray(size: Int): Array<FollowTipsResp?> {
            return arrayOfNulls(size)
        }
    }
}
