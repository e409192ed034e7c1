/*
 * Holds a result code, a success flag and a failure message so it can pass through a Parcel or
 * Java serialization; instances are only built from a Parcel, through CREATOR.
 */
package com.sylanix.businesslib.xiaomi

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class MiMarketResult private constructor(parcel: Parcel) : Serializable, Parcelable {
    var code = 0
    var success = false
    var failMsg: String? = ""
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        // The flag goes into the Parcel as one byte: 1 for true and 0 for false.
        dest.writeByte((if (success) 1 else 0).toByte())
        dest.writeString(failMsg)
    }

    override fun toString(): String {
        return "MiMarketResult(code=$code, success=$success, failMsg=$failMsg)"
    }

    companion object CREATOR : Parcelable.Creator<MiMarketResult> {
        override fun createFromParcel(parcel: Parcel): MiMarketResult {
            return MiMarketResult(parcel)
        }

        override fun newArray(size: Int): Array<MiMarketResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them (int code, byte flag, string message);
     * any nonzero byte reads back as true.
     */
    init {
        code = parcel.readInt()
        success = parcel.readByte().toInt() != 0
        failMsg = parcel.readString()
    }
}
