/*
 * Passes one word card between Android components by flattening it into a Parcel and rebuilding
 * it. A Parcel stores no field names, so writeToParcel and the nested Creator must handle the
 * fields in the same order. That order is the three strings, the id, the CardInfo, the picture
 * URL, a length-prefixed sentence list, a 1/0 flag for isFromScan, and then level. The platform
 * uses CREATOR to rebuild instances.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.businesslib.data.CardInfo

data class WordInfo(
    val word: String,
    val americanPronunciationUrl: String,
    val define: String,
    val id: Int,
    val nextWordInfo: CardInfo,
    val picUrl: String,
    val sentenceInfoList: MutableList<SentenceInfo>,
    var isFromScan: Boolean = true,
    var level: String = ""
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(americanPronunciationUrl)
        parcel.writeString(define)
        parcel.writeInt(id)
        parcel.writeParcelable(nextWordInfo, flags)
        parcel.writeString(picUrl)
        // The count goes before the elements so that createFromParcel knows how many SentenceInfo
        // entries to read back; for example, two sentences write 2 and then both entries.
        parcel.writeInt(sentenceInfoList.size)
        sentenceInfoList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isFromScan) 1 else 0) // 写入布尔值
        parcel.writeString(level) // 写入 String 类型的 level
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WordInfo> {
        override fun createFromParcel(parcel: Parcel): WordInfo {
            // Each !! and the cast to CardInfo throw if the parcel holds null where this
            // constructor needs a value, so a null string cannot be read back.
            return WordInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable<CardInfo>(WordInfo::class.java.classLoader) as CardInfo,
                parcel.readString()!!,
                mutableListOf<SentenceInfo>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(SentenceInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0, // 读取布尔值
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WordInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordInfo> = Creator()
    }
}
