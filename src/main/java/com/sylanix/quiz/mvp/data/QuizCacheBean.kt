/*
 * Caches one answer as a question id paired with the id of the selected answer. It can be passed
 * as Serializable or as Parcelable.
 */
package com.sylanix.quiz.mvp.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * 缓存 答案结构信息类
 */
data class QuizCacheBean(val id: Int, val selectId: Int):Serializable, Parcelable {
    /**
     * Reads id, then selectId, the same order writeToParcel writes them. Changing one order
     * without the other swaps the values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(selectId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizCacheBean> {
        override fun createFromParcel(parcel: Parcel): QuizCacheBean {
            return QuizCacheBean(parcel)
        }

        override fun newArray(size: Int): Array<QuizCacheBean?> {
            return arrayOfNulls(size)
        }
    }
}
