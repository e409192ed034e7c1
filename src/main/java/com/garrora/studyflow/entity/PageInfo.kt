/*
 * Describes one book page with its sections and optional audio, picture and animation paths, and
 * flattens it into a Parcel. writeToParcel writes the page number, then a section count, then each
 * section, then the remaining fields, and CREATOR reads them back in that same order. Adding or
 * reordering a field requires changing both methods together.
 */
package com.garrora.studyflow.entity

import android.os.Parcel
import android.os.Parcelable
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo

data class PageInfo(
    val page_number: Int,
    val sections: List<SectionInfo>,
    var audio_path: String? = "",
    var pic_path: String? = "",
    var orientation: Int = 1,
    var lottiePath: String? = ""
) :Parcelable{
    companion object CREATOR : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel): PageInfo {
            val page_number = parcel.readInt()
            // The count written before the sections tells how many parcelables to read, e.g. a
            // count of 3 reads three SectionInfo entries before the audio path.
            val size = parcel.readInt()
            val sections = ArrayList<SectionInfo?>(size)
            (0 until size).forEach { _ ->
                sections.add(parcel.readParcelable<SectionInfo>(PageInfo::class.java.classLoader))
            }
            // readParcelable returns a nullable value, so the list is built as nullable and cast
            // to the non-null type the constructor expects.
            @Suppress("UNCHECKED_CAST")
            return PageInfo(
                page_number,
                sections as List<SectionInfo>,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page_number)
        parcel.writeInt(sections.size)
        sections.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(audio_path)
        parcel.writeString(pic_path)
        parcel.writeInt(orientation)
        parcel.writeString(lottiePath)
    }
}
