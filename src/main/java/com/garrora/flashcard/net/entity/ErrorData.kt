/*
 * Pairs a word id with a sub type and parcels them as two ints. createFromParcel reads them back
 * in the same order they were written: words_id first, then sub_type.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class ErrorData(
        val words_id: Int,
        val sub_type: Int
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        writeInt(words_id)
                        writeInt(sub_type)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ErrorData> {
                /**
                 * The return type is inferred from the with block, so it is ErrorData.
                 */
                override fun createFromParcel(parcel: Parcel) =
                        with(parcel) {
                                ErrorData(
                                        readInt(),
                                        readInt()
                                )
                        }

                override fun newArray(size: Int): Array<ErrorData?> {
                        return arrayOfNulls(size)
                }
        }

}
