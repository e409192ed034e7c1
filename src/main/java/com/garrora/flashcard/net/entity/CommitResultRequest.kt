/*
 * Holds one result to commit (user, word, event, time spent and score) and flattens it to and from
 * a Parcel as five ints. The Parcel constructor reads the ints in the same order that
 * writeToParcel writes them, so reordering either side would silently swap field values.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class CommitResultRequest(
    val uid: Int,
    val word_id: Int,
    val event_id: Int,
    val cost_time: Int,
    val score: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeInt(word_id)
        parcel.writeInt(event_id)
        parcel.writeInt(cost_time)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommitResultRequest> {
        /**
         * These are the event_id values. They sit in the companion that also serves as the
         * Parcelable CREATOR, so callers reach them as CommitResultRequest.EVENT_ID_WORD_READ.
         */
        const val EVENT_ID_WORD_READ = 38
        const val EVENT_ID_EXERCISE = 39
        override fun createFromParcel(parcel: Parcel): CommitResultRequest {
            return CommitResultRequest(parcel)
        }

        override fun newArray(size: Int): Array<CommitResultRequest?> {
            return arrayOfNulls(size)
        }
    }

}
