/*
 * Carries one picture book's display fields between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together.
 */
package com.sylanix.library.new_version.sharev2.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 绘本信息类(新的绘本界面)
 */
data class BookInfoData(
    var id: Int? = 0,//绘本Id
    var pictureBookName: String? = null,//绘本名称
    var lowerLevelDesc: String? = null,//绘本等级
    var ThemeCn: String? = null,//绘本主题
    var pictureBookCover: String? = null,//绘本封面
    var challengeId: Int? = null,//绘本关卡Id
    var bookType: String? = null//绘本类型
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable Ints are written as a presence flag: 0 for null with nothing after it, or 1
        // followed by the value, so id 5 writes 1 then 5.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(pictureBookName)
        dest.writeString(lowerLevelDesc)
        dest.writeString(ThemeCn)
        dest.writeString(pictureBookCover)
        if (challengeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(challengeId!!)
        }
        dest.writeString(bookType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Parcelable framework looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookInfoData> = Creator()
    }

    class Creator : Parcelable.Creator<BookInfoData> {
        /**
         * Each readInt() == 0 test reads the flag before the value.
         */
        override fun createFromParcel(parcel: Parcel): BookInfoData {
            return BookInfoData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
