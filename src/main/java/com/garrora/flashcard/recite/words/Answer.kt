/*
 * Holds one recorded answer to a word exercise so it can travel in an Android Parcel;
 * writeToParcel and CREATOR must handle the same five fields in the same order.
 */
package com.garrora.flashcard.recite.words

import android.os.Parcel
import android.os.Parcelable

data class Answer(
    var word: String? = "",
    var wordId: Int,
    var subType: Int,
    var isFirstCorrect: Boolean,
    var isPassed: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeInt(wordId)
        parcel.writeInt(subType)
        // Booleans are written as 1 or 0, and createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(if (isFirstCorrect) 1 else 0)
        parcel.writeInt(if (isPassed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
