/*
 * Describes one Unity test with a key, a description, a unite flag, a random double and an
 * optional list of strategies. These are moved through a Parcel in a fixed order that both sides
 * must share.
 */
package com.sylanix.businesslib.data.unity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class UnityTestConfig() : Parcelable, Serializable {
    var key: String = ""
    var desc: String = ""
    var unite: Boolean = false
    var rand: Double = 0.0
    var strategy: List<UnityConfigStrategy>? = null

    constructor(parcel: Parcel) : this() {
        // If the read string is null, toString() gives the text "null", not an empty string.
        key = parcel.readString().toString()
        desc = parcel.readString().toString()
        // The Boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        unite = parcel.readByte() != 0.toByte()
        rand = parcel.readDouble()
        // If writeTypedList wrote a null list, createTypedArrayList returns null, so a null
        // strategy stays null after parceling.
        strategy = parcel.createTypedArrayList(UnityConfigStrategy.CREATOR)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(desc)
        parcel.writeByte(if (unite) 1 else 0)
        parcel.writeDouble(rand)
        parcel.writeTypedList(strategy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnityTestConfig> {
        override fun createFromParcel(parcel: Parcel): UnityTestConfig {
            return UnityTestConfig(parcel)
        }

        override fun newArray(size: Int): Array<UnityTestConfig?> {
            return arrayOfNulls(size)
        }
    }
}
