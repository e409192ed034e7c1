/*
 * Holds Unity asset settings as ten nullable strings that start out empty. It can be carried
 * through a Parcel or through Java serialization.
 */
package com.sylanix.businesslib.data.unity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class UnityConfig() : Parcelable, Serializable {
    var addressableMenberId: String? = ""
    var assetUrl: String? = ""
    var assetVersion: String? = ""
    var assetVersionNew: String? = ""
    var channel: String? = ""
    var debugSwitch: String? = ""
    var discard: String? = ""
    var platfromName: String? = ""
    var updateState: String? = ""
    var yooAssetsMenberId: String? = ""

    /**
     * Reads the ten strings in the same order writeToParcel writes them. Reordering either side
     * alone would shift every later field. Null strings from the parcel are kept, since all fields
     * are nullable.
     */
    constructor(parcel: Parcel) : this() {
        addressableMenberId = parcel.readString()
        assetUrl = parcel.readString()
        assetVersion = parcel.readString()
        assetVersionNew = parcel.readString()
        channel = parcel.readString()
        debugSwitch = parcel.readString()
        discard = parcel.readString()
        platfromName = parcel.readString()
        updateState = parcel.readString()
        yooAssetsMenberId = parcel.readString()
    }

    /**
     * This order is the layout that the Parcel constructor reads back. Keep both in step when
     * adding or removing a field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressableMenberId)
        parcel.writeString(assetUrl)
        parcel.writeString(assetVersion)
        parcel.writeString(assetVersionNew)
        parcel.writeString(channel)
        parcel.writeString(debugSwitch)
        parcel.writeString(discard)
        parcel.writeString(platfromName)
        parcel.writeString(updateState)
        parcel.writeString(yooAssetsMenberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<UnityConfig> {
        override fun createFromParcel(parcel: Parcel): UnityConfig {
            return UnityConfig(parcel)
        }

        override fun newArray(size: Int): Array<UnityConfig?> {
            return arrayOfNulls(size)
        }
    }
}
