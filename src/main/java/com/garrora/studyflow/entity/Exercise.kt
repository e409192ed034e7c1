/*
 * Carries one exercise as an immutable record of text, material strings, an optional option list,
 * page info and optional word cards, and makes it Parcelable by hand. writeToParcel and
 * Creator.createFromParcel walk the same fixed sequence of fields, so any field added, removed or
 * reordered must change in both together. pageType is derived from subType on each read and is
 * never parceled itself.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.businesslib.data.WordCardData

data class Exercise(
    val id: String = "",
    val word: String = "",
    val subType: Int = 0,
    val title: String = "",
    val content: String = "",
    val pictureMaterials: String = "",
    val videoMaterials: String = "",
    val audioMaterials: String = "",
    val textMaterials: String = "",
    val items: List<Option>? = null,
    val pageInfo : PageInfo? = null,
    val applicablePage : Int = 0,
    val wordsList: List<WordCardData>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Exercise> = Creator()
    }

    /**
     * Computed on every access from subType through PageType.getTypeByValue, so it always follows
     * subType.
     */
    val pageType: PageType
        get() {
            return PageType.getTypeByValue(subType)
        }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(word)
        dest.writeInt(subType)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(pictureMaterials)
        dest.writeString(videoMaterials)
        dest.writeString(audioMaterials)
        dest.writeString(textMaterials)
        // Each list goes out as a 0/1 presence flag, then a size, then the elements, so null and
        // empty stay distinct: null writes 0, while an empty list writes 1 then 0.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                // Options are flattened without a class name, which is why the reader rebuilds
                // them through Option.CREATOR rather than readParcelable.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(pageInfo, flags)
        dest.writeInt(applicablePage)
        if (wordsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wordsList.size)
            for (wordCardData in wordsList) {
                // Word cards go through writeParcelable, which records the class name, so the
                // reader uses readParcelable for them.
                dest.writeParcelable(wordCardData, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Exercise> {
        override fun createFromParcel(parcel: Parcel): Exercise {
            val id = parcel.readString()
            val word = parcel.readString()
            val subType = parcel.readInt()
            val title = parcel.readString()
            val content = parcel.readString()
            val pictureMaterials = parcel.readString()
            val videoMaterials = parcel.readString()
            val audioMaterials = parcel.readString()
            val textMaterials = parcel.readString()
            val items: MutableList<Option>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                MutableList(size) { Option.CREATOR.createFromParcel(parcel) }
            }
            // Exercise's class loader resolves the PageInfo class name written by writeParcelable.
            val pageInfo = parcel.readParcelable<PageInfo>(Exercise::class.java.classLoader)
            val applicablePage = parcel.readInt()
            val wordsList: MutableList<WordCardData>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Elements are kept as read, including null entries
                @Suppress("UNCHECKED_CAST")
                (MutableList(size) { parcel.readParcelable<WordCardData>(Exercise::class.java.classLoader) } as MutableList<WordCardData>)
            }
            // readString returns nullable values; each !! throws a NullPointerException if the
            // parcel held null at that string position.
            return Exercise(id!!, word!!, subType, title!!, content!!, pictureMaterials!!, videoMaterials!!, audioMaterials!!, textMaterials!!, items, pageInfo, applicablePage, wordsList)
        }

        override fun newArray(size: Int): Array<Exercise?> {
            return arrayOfNulls(size)
        }
    }

}
