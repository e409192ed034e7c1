/*
 * A Parcelable book record that carries level, stage, theme, use-type and zip-link fields between
 * components. The constructor reads the fields in exactly the order writeToParcel writes them, so
 * both lists must change together. Nullable Int fields are written as 0 when null, so a null comes
 * back as 0 after a round-trip, while String fields keep null.
 */
package com.sylanix.businesslib.bridgewrapper.impl

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.businesslib.BookSrcFileHelper

class BookInfo(parcel: Parcel) : Parcelable {
    var challengeId: Int? = null

    var id: Int? = null

    var level: Int? = null

    var levelDesc: String? = null

    var lowerLevel: Int? = null

    var lowerLevelDesc: String? = null

    var pictureBookCover: String? = null

    var pictureBookName: String? = null

    var pictureBookType: Int? = null

    var stage: Int? = null

    var stageDesc: String? = null

    var theme: Int? = null

    var themeDesc: String? = null

    var useType: Int? = null

    var useTypeDesc: String? = null

    var zip: String? = null
    var unlock: Int? = null

    var zipV2: String? = null

    /**
     * jsonFile is neither written nor read by the parcel code, so it is always null in a copy
     * rebuilt from a Parcel.
     */
    var jsonFile: Any? = null

    /**
     * This reads 18 values in the same order as writeToParcel. Adding, removing or reordering one
     * field shifts every later read.
     */
    init {
        this.challengeId = parcel.readInt()
        this.id = parcel.readInt()
        this.level = parcel.readInt()
        this.levelDesc = parcel.readString()
        this.lowerLevel = parcel.readInt()
        this.lowerLevelDesc = parcel.readString()
        this.pictureBookCover = parcel.readString()
        this.pictureBookName = parcel.readString()
        this.pictureBookType = parcel.readInt()
        this.stage = parcel.readInt()
        this.stageDesc = parcel.readString()
        this.theme = parcel.readInt()
        this.themeDesc = parcel.readString()
        this.useType = parcel.readInt()
        this.useTypeDesc = parcel.readString()
        this.zip = parcel.readString()
        this.unlock = parcel.readInt()
        this.zipV2 = parcel.readString()
    }

    /**
     * The "?: 0" fallback means that, for example, a null stage is written as 0 and read back as
     * 0, not as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.challengeId ?: 0)
        parcel.writeInt(this.id?: 0)
        parcel.writeInt(this.level ?: 0)
        parcel.writeString(this.levelDesc)
        parcel.writeInt(this.lowerLevel ?: 0)
        parcel.writeString(this.lowerLevelDesc)
        parcel.writeString(this.pictureBookCover)
        parcel.writeString(this.pictureBookName)
        parcel.writeInt(this.pictureBookType ?: 0)
        parcel.writeInt(this.stage ?: 0)
        parcel.writeString(this.stageDesc)
        parcel.writeInt(this.theme ?: 0)
        parcel.writeString(this.themeDesc)
        parcel.writeInt(this.useType ?: 0)
        parcel.writeString(this.useTypeDesc)
        parcel.writeString(this.zip)
        parcel.writeInt(this.unlock ?: 0)
        parcel.writeString(this.zipV2)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when it
     * unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<BookInfo> {
        override fun createFromParcel(parcel: Parcel): BookInfo {
            return BookInfo(parcel)
        }

        override fun newArray(size: Int): Array<BookInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds the link from id, zip and zipV2. A null id reaches the helper as the text "null",
     * because Kotlin's toString on null gives that string.
     */
    fun getBookZipUrl():String{
        return BookSrcFileHelper.selectBookSrcLink(id.toString(),zip,zipV2)
    }

}
