/*
 * Pairs an example sentence with the URL of its audio and sends both through a Parcel as two
 * strings, which are read back in the order they were written.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class SentenceInfo(
    val wordSentence: String, // 例句
    val wordSentenceAudioUrl: String, //例句音频
):Parcelable{


    /**
     * Both reads assert non-null, so a parcel without two written strings fails here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wordSentence)
        parcel.writeString(wordSentenceAudioUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SentenceInfo> {
        override fun createFromParcel(parcel: Parcel): SentenceInfo {
            return SentenceInfo(parcel)
        }

        override fun newArray(size: Int): Array<SentenceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
