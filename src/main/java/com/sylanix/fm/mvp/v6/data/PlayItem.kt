/*
 * Parcelable value carrying a position and a click flag, so it can pass through Bundles or
 * Intents.
 */
package com.sylanix.fm.mvp.v6.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 当前需要播放的数据类
 * [isClick] 是否为点击播放
 */
class PlayItem(val position: Int, val isClick: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(if (isClick) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayItem> {
        /**
         * Reads the fields in the order writeToParcel wrote them, position first and flag second;
         * Kotlin evaluates arguments left to right, so swapping the reads would break decoding.
         */
        override fun createFromParcel(parcel: Parcel): PlayItem {
            return PlayItem(
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayItem?> {
            return arrayOfNulls(size)
        }
    }
}
