/*
 * Holds one phonics home category: four constructor fields, plus level and short-name text, book
 * and read counts, and display and selection flags set after construction. It is Parcelable by
 * hand, so writeToParcel and the Parcel constructor must keep the same field order. Data class
 * equality and copy cover only the constructor fields.
 */
package com.sylanix.library.mvp.phonics.new_version.home.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 自然拼读首页数据
 */
data class PhonicsHomeBean(
    var id: Long,
    var cat_name: String,
    var fatherid: Int,
    var en_name: String
) : Parcelable {
    //用户添加部分
    var level: String = ""
    var shortCatName: String = ""

    //网络返回
    var bookNum: Int = 0 //总共需要阅读多少本
    var readNum: Int = 0 //完成了多少本

    var showShortName: Boolean = false //是否显示简称

    //用户选择部分
    var isSelect: Boolean = false


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.cat_name)
        parcel.writeInt(this.fatherid)
        parcel.writeString(this.en_name)
        parcel.writeInt(this.bookNum)
        parcel.writeInt(this.readNum)
        parcel.writeString(this.level)
        parcel.writeString(this.shortCatName)
        parcel.writeByte(if (this.showShortName) 1 else 0)
        parcel.writeByte(if (this.isSelect) 1 else 0)

    }

    /**
     * Reads in exactly the write order; null strings become empty strings, and a nonzero byte
     * restores a boolean as true.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        cat_name = parcel.readString() ?: "",
        fatherid  = parcel.readInt(),
        en_name =  parcel.readString() ?: "",
    ) {
        bookNum = parcel.readInt()
        readNum = parcel.readInt()
        level = parcel.readString() ?: ""
        shortCatName = parcel.readString() ?: ""
        showShortName = parcel.readByte() != 0.toByte()
        isSelect = parcel.readByte() != 0.toByte()
    }

    /**
     * Named CREATOR so the Android framework finds it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PhonicsHomeBean> {
        override fun createFromParcel(parcel: Parcel): PhonicsHomeBean {
            return PhonicsHomeBean(parcel)
        }

        override fun newArray(size: Int): Array<PhonicsHomeBean?> {
            return arrayOfNulls(size)
        }
    }
}
