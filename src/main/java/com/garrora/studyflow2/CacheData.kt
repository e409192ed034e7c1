/*
 * Parcelable holder of an Extra and two ints, so the three can be passed between Android
 * components.
 */
package com.garrora.studyflow2

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.library.new_version.entity.Extra

data class CacheData(
    val extra: Extra,
    val index: Int,
    val stageType: Int
) : Parcelable {
    /**
     * Reads in writeToParcel's order (extra, index, stageType). A null extra becomes Extra(0, 0,
     * 0, 0, 0, 0).
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Extra::class.java.classLoader) ?: Extra(0, 0, 0, 0, 0, 0),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(extra, flags)
        parcel.writeInt(index)
        parcel.writeInt(stageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CacheData> {
        override fun createFromParcel(parcel: Parcel): CacheData {
            return CacheData(parcel)
        }

        override fun newArray(size: Int): Array<CacheData?> {
            return arrayOfNulls(size)
        }
    }

}
