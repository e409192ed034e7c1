/*
 * Describes one trial style with a picture, an int name, audio and a type, and writes them to a
 * Parcel and reads them back in one fixed order.
 */
package com.sylanix.businesslib.data.trial

import android.os.Parcel
import android.os.Parcelable

class TrailStyle(val pic: String, val name: Int, val audio: String, val type: String) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pic)
        parcel.writeInt(name)
        parcel.writeString(audio)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrailStyle> {
        override fun createFromParcel(parcel: Parcel): TrailStyle {
            // Reads in exactly the order writeToParcel writes: string, int, string, string. A null
            // string in the parcel makes !! throw a NullPointerException.
            return TrailStyle(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrailStyle?> {
            return arrayOfNulls(size)
        }
    }
}
