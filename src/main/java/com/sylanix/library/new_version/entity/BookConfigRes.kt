/*
 * Lets an optional DictData list travel through an Android Parcel. writeToParcel writes it with
 * writeList, and the Parcel constructor reads it back in the same order.
 */
package com.sylanix.library.new_version.entity

import android.os.Parcel
import android.os.Parcelable

data class BookConfigRes(
    var list: ArrayList<DictData>? = null,
) : Parcelable {
    /**
     * readArrayList returns an untyped list, so this cast is unchecked. A list written as null
     * reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readArrayList(DictData::class.java.classLoader) as ArrayList<DictData>?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(list)
    }

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookConfigRes> {
        override fun createFromParcel(parcel: Parcel): BookConfigRes {
            return BookConfigRes(parcel)
        }

        override fun newArray(size: Int): Array<BookConfigRes?> {
            return arrayOfNulls(size)
        }
    }

}
