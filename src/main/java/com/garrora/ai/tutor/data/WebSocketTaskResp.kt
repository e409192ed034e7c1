/*
 * Carries a WebSocket task reply (an error code, an available count and a reconnect token) and
 * flattens it to and from an Android Parcel so it can be passed between components.
 */
package com.garrora.ai.tutor.data

import android.os.Parcel
import android.os.Parcelable

data class WebSocketTaskResp(
    val errcode: Int,
    val available_count: Int,
    val reconnect_token: String
) : Parcelable {

    /**
     * Reads int, int, then string, the same order writeToParcel uses, and turns a null token into
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errcode)
        parcel.writeInt(available_count)
        parcel.writeString(reconnect_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebSocketTaskResp> {
        override fun createFromParcel(parcel: Parcel): WebSocketTaskResp {
            return WebSocketTaskResp(parcel)
        }

        override fun newArray(size: Int): Array<WebSocketTaskResp?> {
            return arrayOfNulls(size)
        }
    }
}
