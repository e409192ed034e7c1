/*
 * Carries an error code, an output string and a msgId, and can be written to an Android Parcel and
 * rebuilt from it, field by field in the same order.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class CommentResp(
    val errcode: Int,
    val output: String,
    val msgId: String
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; a null string read back becomes empty, so
     * output and msgId are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readString()?:""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeString(output)
        parcel.writeString(msgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding this object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CommentResp> {
        override fun createFromParcel(parcel: Parcel): CommentResp {
            return CommentResp(parcel)
        }

        override fun newArray(size: Int): Array<CommentResp?> {
            return arrayOfNulls(size)
        }
    }
}
