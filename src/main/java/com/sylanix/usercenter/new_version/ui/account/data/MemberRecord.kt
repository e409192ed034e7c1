/*
 * Holds one membership period (id, level name, start and end time strings, days left) and lets
 * Android pass it as a Parcel. writeToParcel and CREATOR.createFromParcel must keep one field
 * order, because the Parcel stores values by position only.
 */
package com.sylanix.usercenter.new_version.ui.account.data

import android.os.Parcel
import android.os.Parcelable

data class MemberRecord(
        var cid: Int = 0,
        var level_name: String? = null,
        var start_time: String? = null,
        var end_time: String? = null,
        var left_days: Int = 0
): Parcelable {

    companion object CREATOR: Parcelable.Creator<MemberRecord>{

        override fun createFromParcel(parcel: Parcel): MemberRecord {
            return MemberRecord(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MemberRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings come through unchanged: writeString accepts null and readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cid)
        dest.writeString(level_name)
        dest.writeString(start_time)
        dest.writeString(end_time)
        dest.writeInt(left_days)
    }

}
