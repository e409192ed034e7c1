/*
 * Holds five nullable integer lists and carries them across an Android Parcel. The secondary
 * constructor reads the arrays back in the same order that writeToParcel writes them, so the two
 * must stay in step. A null list is written as a null array and read back as null. Only level and
 * stage are public properties, and the other three lists are exposed through getter methods.
 */
package com.sylanix.businesslib.data

import android.os.Parcel
import android.os.Parcelable

class NewBookData() : Parcelable {
    private var free_book_ids: List<Int>? = null
    private var book_cids: List<Int>? = null
    var level: List<Int>? = null
       private set
    var stage: List<Int>? = null
       private set
    private var ai_lesson_cids: List<Int>? = null

    constructor(parcel: Parcel) : this() {
        free_book_ids = parcel.createIntArray()?.toList()
        book_cids = parcel.createIntArray()?.toList()
        level = parcel.createIntArray()?.toList()
        stage = parcel.createIntArray()?.toList()
        ai_lesson_cids = parcel.createIntArray()?.toList()
    }

    /**
     * The write order here must match the parcel constructor, so any new field has to go in at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(free_book_ids?.toIntArray())
        parcel.writeIntArray(book_cids?.toIntArray())
        parcel.writeIntArray(level?.toIntArray())
        parcel.writeIntArray(stage?.toIntArray())
        parcel.writeIntArray(ai_lesson_cids?.toIntArray())
    }

    fun getFreeBookIds(): List<Int>? = free_book_ids

    fun getBookCids(): List<Int>? = book_cids

    fun getAiLessonCids(): List<Int>? = ai_lesson_cids

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NewBookData> {
        override fun createFromParcel(parcel: Parcel): NewBookData = NewBookData(parcel)

        override fun newArray(size: Int): Array<NewBookData?> = arrayOfNulls(size)
    }

}
