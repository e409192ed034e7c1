/*
 * Parcelable form of one study-session report, so it can be passed between Android components;
 * writeToParcel and Creator must handle the two counts and then the word list in the same order.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *@Description
 * 背词-本次 - 学习记录
 * {
"today_count":6,本次学习了多少个单词
"words_list":[
"apple",
"banana",
"cara",
"danny",
"egg"
],
"total_days":4学习了多少天
}
 *
 */
data class WordStudyReport(val today_count : Int ,
                           val total_days: Int,
                           val words_list : MutableList<String>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(today_count)
        writeInt(total_days)
        writeStringList(words_list)
    }

    class Creator : Parcelable.Creator<WordStudyReport> {
        /**
         * createStringArrayList reads back the list written by writeStringList, and the !! throws
         * if that list was written as null.
         */
        override fun createFromParcel(source: Parcel): WordStudyReport = WordStudyReport(
            source.readInt(),
            source.readInt(),
            source.createStringArrayList()!!
        )
        override fun newArray(size: Int): Array<WordStudyReport?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordStudyReport> = Creator()
    }
}
