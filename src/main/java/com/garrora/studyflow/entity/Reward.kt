/*
 * Describes a reward with picture, kind, count, type and title, parcels it across Android
 * components, and exposes those values through the BoxEntity getters. The parcel order is a
 * string, three ints, then a string, and createFromParcel must read in the same order that
 * writeToParcel writes.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.library.view.BoxEntity

data class Reward(
    val pictureUrl: String,
    val kind: Int, // 奖励种类
    val num: Int,
    val type: Int,
    val title: String
) :Parcelable,BoxEntity{
    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            return Reward(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pictureUrl)
        parcel.writeInt(kind)
        parcel.writeInt(num)
        parcel.writeInt(type)
        parcel.writeString(title)
    }

    /**
     * 等于0，代表金币
     */
    fun getRewardKind(): RewardKind? {
        // A kind of 0 maps to COIN here even though COIN's own value is 1. Other values go through
        // the lookup, so an unmatched kind such as 5 returns null.
        return if (kind == 0) {
            RewardKind.COIN
        } else {
            RewardKind.getRewardKindByValue(kind)
        }
    }

    override fun getBoxPicUrl(): String {
       return pictureUrl
    }

    override fun getBoxCount(): Int {
        return num
    }

    override fun getBoxKind(): Int {
        return kind
    }

    override fun getBoxTitle(): String {
        return title
    }

}
