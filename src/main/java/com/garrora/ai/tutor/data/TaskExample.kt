/*
 * Pairs an example sentence with an audio string and parcels them by hand, which lets instances
 * travel inside TaskDetail's examples list.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class TaskExample(
    val sentence: String = "",
    val audio: String = ""
) : Parcelable {
    /**
     * Null strings read from the Parcel become empty, matching the defaults; reads follow the
     * write order, sentence then audio.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?: "",
        parcel.readString()?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sentence)
        parcel.writeString(audio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskExample> {
        override fun createFromParcel(parcel: Parcel): TaskExample {
            return TaskExample(parcel)
        }

        override fun newArray(size: Int): Array<TaskExample?> {
            return arrayOfNulls(size)
        }
    }
}
