/*
 * Adds a word's study, collection and timing details to AiWordBean and makes the whole object
 * Parcelable. writeToParcel writes its own and inherited fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package com.garrora.flashcard.words.data

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.library.new_version.entity.WordLabelName
import com.garrora.flashcard.ai.data.AiWordBean

class WordsBean(
    var hasStudy: Int = 0,
    var studyTime: String = "",
    var collect: Int = 0,
    var gotTime: String = "",
    var collectTime: String = ""
) : AiWordBean(), Parcelable {

    /**
     * The first three reads fill hasStudy, studyTime and collect through the primary constructor.
     * gotTime and collectTime keep their defaults until they are read at the end of the block.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readInt()) {
        parcel.run {
            hasGot = readInt()
            picUrl = readString()
            word = readString()
            wordId = readInt()
            // A list written as null comes back as null, and the safe cast keeps it that way.
            wordLabelNameList = readArrayList(WordLabelName::class.java.classLoader) as? MutableList<WordLabelName>
            isSelected = readInt() == 1
            isBottomShelf = readInt() == 1
            gotTime = readString() ?: ""
            collectTime = readString() ?: ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(hasStudy)
            writeString(studyTime)
            writeInt(collect)
            // A null hasGot is written as 0, so it comes back as 0, not null.
            writeInt(hasGot ?: 0)
            writeString(picUrl)
            writeString(word)
            writeInt(wordId)
            writeList(wordLabelNameList)
            // Booleans are written as 1 or 0 and read back by comparing with 1.
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isBottomShelf) 1 else 0)
            writeString(gotTime)
            writeString(collectTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android finds it as the static field used to rebuild a WordsBean
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WordsBean> {
        override fun createFromParcel(source: Parcel): WordsBean {
            return WordsBean(source)
        }

        override fun newArray(size: Int): Array<WordsBean?> {
            return arrayOfNulls(size)
        }
    }
}
