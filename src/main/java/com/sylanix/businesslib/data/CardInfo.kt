/*
 * Carries a card's level, word, version code and word id through Android Parcels; the setters are
 * private, so values come from a parcel or stay at their defaults. CREATOR rebuilds instances
 * through the parcel constructor.
 */
package com.sylanix.businesslib.data

import android.os.Parcel
import android.os.Parcelable

class CardInfo() : Parcelable {
    var level: String = ""
        private set

    var word: String = ""
        private set

    var versionCode: Int = 0
        private set

    var wordId: Int = 0
        private set

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing only one of the
     * two orders would misread the parcel.
     */
    constructor(parcel: Parcel) : this() {
        level = "${parcel.readString()}"
        versionCode = parcel.readInt()
        word = "${parcel.readString()}"
        wordId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeInt(versionCode)
        parcel.writeString(word)
        parcel.writeInt(wordId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardInfo> {
        override fun createFromParcel(parcel: Parcel): CardInfo {
            return CardInfo(parcel)
        }

        override fun newArray(size: Int): Array<CardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
