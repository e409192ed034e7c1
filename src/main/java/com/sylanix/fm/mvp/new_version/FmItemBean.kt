/*
 * Parcelable record for one book in a member's FM list, returned inside FmList and extended by
 * FmItemShowBean. The Parcel constructor and writeToParcel must keep the same field order. The
 * nullable id and member_id are written behind a 0/1 flag, so null survives a round trip.
 */
package com.sylanix.fm.mvp.new_version

import android.os.Parcel
import android.os.Parcelable

open class FmItemBean(
    val id: Int? = 0,
    val member_id: Int? = 0,
    val book_id: Int,
    val sort: Int,
    val create_time: String? = "",
    val book_name: String,
    val useType: Int,
    val unlock: Int,//是否付费
    val lowerLevelDesc: String? = ""
): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, and each flag is read before its value,
     * so id 5 arrives as 1 then 5 and a null id as a single 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (member_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(member_id)
        }
        parcel.writeInt(book_id)
        parcel.writeInt(sort)
        parcel.writeString(create_time)
        parcel.writeString(book_name)
        parcel.writeInt(useType)
        parcel.writeInt(unlock)
        parcel.writeString(lowerLevelDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as the class's
     * static field.
     */
    companion object CREATOR : Parcelable.Creator<FmItemBean> {
        override fun createFromParcel(parcel: Parcel): FmItemBean {
            return FmItemBean(parcel)
        }

        override fun newArray(size: Int): Array<FmItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
