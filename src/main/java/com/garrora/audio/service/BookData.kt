/*
 * Parcelable description of a book (id, name, icon URL, author, level, word count, local path)
 * together with its list of AudioData. writeToParcel and the parcel constructor must keep the same
 * field order: int, four strings, int, string, then the typed list. The properties can be read
 * from outside but cannot be set there, except localPath. localPath is not a constructor argument,
 * yet it is still parceled.
 */
package com.garrora.audio.service

import android.os.Parcel
import android.os.Parcelable

class BookData : Parcelable {
    var bookId: Int = 0
        private set
    var bookName: String = ""
        private set
    var iconUrl: String = ""
        private set
    var bookAuthor: String = ""
        private set
    var level: String = ""
        private set
    var wordCount: Int = 0
        private set
    /**
     * Stays empty until someone sets it, because neither constructor takes it as an argument.
     */
    var localPath: String = ""
    /**
     * This starts as a mutable list because the parcel constructor fills it in place with
     * readTypedList.
     */
    private var mAudioList: List<AudioData> = mutableListOf()

    constructor(
        bookId: Int,
        bookName: String,
        iconUrl: String,
        bookAuthor: String,
        level: String,
        wordCount: Int,
        audioList: List<AudioData>
    ) {
        this.bookId = bookId
        this.bookName = bookName
        this.iconUrl = iconUrl
        this.bookAuthor = bookAuthor
        this.level = level
        this.wordCount = wordCount
        // Stores the given list itself, not a copy.
        mAudioList = audioList
    }

    constructor(parcel: Parcel) {
        bookId = parcel.readInt()
        bookName = "${parcel.readString()}"
        iconUrl = "${parcel.readString()}"
        bookAuthor = "${parcel.readString()}"
        level = "${parcel.readString()}"
        wordCount = parcel.readInt()
        localPath = "${parcel.readString()}"
        // readTypedList adds to the existing mutable list, so this step depends on the initializer
        // of mAudioList.
        parcel.readTypedList(mAudioList, AudioData.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookId)
        parcel.writeString(bookName)
        parcel.writeString(iconUrl)
        parcel.writeString(bookAuthor)
        parcel.writeString(level)
        parcel.writeInt(wordCount)
        parcel.writeString(localPath)
        parcel.writeTypedList(mAudioList)
    }

    override fun describeContents(): Int {
        return 0
    }

    val audioList: List<AudioData>
        get() {
            return mAudioList
        }


    companion object CREATOR : Parcelable.Creator<BookData> {
        override fun createFromParcel(parcel: Parcel): BookData {
            return BookData(parcel)
        }

        override fun newArray(size: Int): Array<BookData?> {
            return arrayOfNulls(size)
        }
    }
}
