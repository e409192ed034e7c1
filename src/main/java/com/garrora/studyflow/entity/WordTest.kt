/*
 * Parcelable content block of one integer and six strings; writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a parcel is read back by
 * position with no field names.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class WordTest(val applicablePage: Int = 0,
                    val audioMaterials: String = "",
                    val content: String = "",
                    val pictureMaterials: String = "",
                    val textMaterials: String = "",
                    val title: String = "",
                    val videoMaterials: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applicablePage)
        parcel.writeString(audioMaterials)
        parcel.writeString(content)
        parcel.writeString(pictureMaterials)
        parcel.writeString(textMaterials)
        parcel.writeString(title)
        parcel.writeString(videoMaterials)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordTest> {
        /**
         * Each string read uses !!, so a null in any string slot throws NullPointerException
         * instead of producing a WordTest.
         */
        override fun createFromParcel(parcel: Parcel): WordTest {
            return WordTest(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Supplies an array of nulls sized for Parcelable array unmarshalling.
         */
        override fun newArray(size: Int): Array<WordTest?> {
            return arrayOfNulls(size)
        }
    }

}
