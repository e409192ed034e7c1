/*
 * Parcelable holder for a dictionary entry's counts, code, name and id. The secondary constructor
 * and writeToParcel must use the same field order, and the CREATOR rebuilds an instance through
 * that constructor.
 */
package com.sylanix.library.new_version.entity

import android.os.Parcel
import android.os.Parcelable

data class DictData(
    var bookNum: Int? = null,
    var dictCode: Int? = null,
    var dictName: String? = null,
    var id: Int? = null,
    var wordNum: Int = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The nullable Ints are written
     * with writeValue and read back with readValue and as? Int, so a null that was written comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(bookNum)
        parcel.writeValue(dictCode)
        parcel.writeString(dictName)
        parcel.writeValue(id)
        parcel.writeInt(wordNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DictData> {
        override fun createFromParcel(parcel: Parcel): DictData {
            return DictData(parcel)
        }

        override fun newArray(size: Int): Array<DictData?> {
            return arrayOfNulls(size)
        }
    }
}
