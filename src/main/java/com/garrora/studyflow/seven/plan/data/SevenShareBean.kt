/*
 * Carries a book name, cover string and remaining-day count across Android Parcel boundaries,
 * writing and reading the fields in one fixed order.
 */
package com.garrora.studyflow.seven.plan.data

import android.os.Parcel
import android.os.Parcelable

class SevenShareBean() : Parcelable {
    var bookName: String = ""
    var bookCover: String = ""
    var leftDays: Int = 0

    /**
     * Reads fields in the order writeToParcel writes them; a null string read back becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        bookName = parcel.readString() ?: ""
        bookCover = parcel.readString() ?: ""
        leftDays = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookName)
        parcel.writeString(bookCover)
        parcel.writeInt(leftDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this companion by its CREATOR name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SevenShareBean> {
        override fun createFromParcel(parcel: Parcel): SevenShareBean {
            return SevenShareBean(parcel)
        }

        override fun newArray(size: Int): Array<SevenShareBean?> {
            return arrayOfNulls(size)
        }
    }
}
