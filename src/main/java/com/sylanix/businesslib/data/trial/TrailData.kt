/*
 * Carries the trial A/B config from the server: a switch value, an experiment name and a list of
 * styles. Parcelling keeps only a marker int, so a copy rebuilt from a Parcel has default values.
 */
package com.sylanix.businesslib.data.trial

import android.os.Parcel
import android.os.Parcelable

class TrailData() : Parcelable {
    var switch: Int = 0
    var sensors_name: String = ""

    var styles: List<TrailStyle> = emptyList()

    /**
     * Reads back the single int that writeToParcel wrote, so the parcel's read position stays
     * aligned; switch, sensors_name and styles keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    // Only a marker value is parceled; the properties are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrailData> {
        override fun createFromParcel(parcel: Parcel): TrailData {
            return TrailData(parcel)
        }

        override fun newArray(size: Int): Array<TrailData?> {
            return arrayOfNulls(size)
        }
    }

}
