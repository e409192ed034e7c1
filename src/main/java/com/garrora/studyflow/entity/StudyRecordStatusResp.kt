/*
 * Parcels a single has_read_record flag, which defaults to true, by storing it as the int 1 or 0.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable

data class StudyRecordStatusResp(
    val has_read_record: Boolean = true
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (has_read_record) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudyRecordStatusResp> {
        override fun createFromParcel(parcel: Parcel): StudyRecordStatusResp {
            // Any non-zero int reads back as true, so only a written 0 gives false.
            return StudyRecordStatusResp(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StudyRecordStatusResp?> {
            return arrayOfNulls(size)
        }
    }
}
