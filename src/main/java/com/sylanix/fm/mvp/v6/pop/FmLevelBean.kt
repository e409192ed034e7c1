package com.sylanix.fm.mvp.v6.pop

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType

/**
 * Hand-written Parcelable. writeToParcel and the Parcel constructor must use the same field order:
 * levelDesc, cid, isSelected, the level id, then muJingDesc.
 */
class FmLevelBean() : Parcelable {
    var levelDesc: String? = ""
    var level: BookLevelType = BookLevelType.RAZ_LEVEL
    var cid: Int = 0
    var isSelected: Boolean = false
    // "名师指南 | A" or "A | 难度3": how a level of the modern version is shown
    var muJingDesc: String? = null

    // 伴生 CREATOR
    companion object CREATOR : Parcelable.Creator<FmLevelBean> {
        override fun createFromParcel(parcel: Parcel): FmLevelBean {
            return FmLevelBean(parcel)
        }

        override fun newArray(size: Int): Array<FmLevelBean?> {
            return arrayOfNulls(size)
        }
    }
    constructor(parcel: Parcel) : this(
    ) {
        this.levelDesc = parcel.readString()
        this.cid = parcel.readInt()
        // The boolean travels as one byte: 1 for true, 0 for false.
        this.isSelected = parcel.readByte() != 0.toByte()
        val levelInt = parcel.readInt()
        // level is sent as its levelId. An id that matches no BookLevelType falls back to
        // RAZ_LEVEL.
        level = BookLevelType.values().find { it.getLevelId() == levelInt } ?: BookLevelType.RAZ_LEVEL
        this.muJingDesc = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(levelDesc)
        parcel.writeInt(cid)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(level.getLevelId())
        parcel.writeString(muJingDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

}
