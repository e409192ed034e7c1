/*
 * Parcelable pair of a content string and an audio path, carried in BookData's audio list. The
 * parcel constructor reads the fields in the same order writeToParcel writes them. The companion
 * object CREATOR is the creator that BookData passes to readTypedList.
 */
package com.garrora.audio.service

import android.os.Parcel
import android.os.Parcelable

class AudioData() : Parcelable {
    private var mContent: String = ""
    private var mAudioPath: String = ""

    constructor(content: String, audioPath: String) : this() {
        mContent = content
        mAudioPath = audioPath
    }

    constructor(parcel: Parcel) : this() {
        // Because of the string template, a null read becomes the text "null", not an empty
        // string.
        mContent = "${parcel.readString()}"
        mAudioPath = "${parcel.readString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mContent)
        parcel.writeString(mAudioPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    val content: String
        get() = mContent
    val audioPath: String
        get() = mAudioPath

    companion object CREATOR : Parcelable.Creator<AudioData> {
        override fun createFromParcel(parcel: Parcel): AudioData {
            return AudioData(parcel)
        }

        override fun newArray(size: Int): Array<AudioData?> {
            return arrayOfNulls(size)
        }
    }
}
