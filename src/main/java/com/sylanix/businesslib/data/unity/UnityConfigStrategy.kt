/*
 * Represents one strategy entry with an int weight, a key and a description. It is parcelable and
 * serializable so it can be nested in UnityTestConfig's strategy list.
 */
package com.sylanix.businesslib.data.unity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class UnityConfigStrategy() : Parcelable, Serializable {
    var weight: Int = 0
    var key: String = ""
    var desc: String = ""

    constructor(parcel: Parcel) : this() {
        // The order matches writeToParcel: one int, then two strings.
        weight = parcel.readInt()
        // Null strings read from the parcel become empty strings, so the non-null fields stay
        // valid.
        key = parcel.readString() ?: ""
        desc = parcel.readString() ?: ""
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(weight)
        parcel.writeString(key)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnityConfigStrategy> {
        override fun createFromParcel(parcel: Parcel): UnityConfigStrategy {
            return UnityConfigStrategy(parcel)
        }

        override fun newArray(size: Int): Array<UnityConfigStrategy?> {
            return arrayOfNulls(size)
        }
    }
}
