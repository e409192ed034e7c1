/*
 * Carries page content and its audio, picture, text and video material strings, and round-trips
 * them through a Parcel. The companion CREATOR rebuilds the object by reading fields in exactly
 * the order writeToParcel wrote them. Exercise embeds this type by calling these two methods
 * directly.
 */
package com.garrora.flashcard.net.entity

import android.os.Parcel
import android.os.Parcelable

data class ContentResp(
        val applicablePage: Int,
        val audioMaterials: String,
        val content: String,
        val pictureMaterials: String,
        val textMaterials: String,
        val title: String,
        val videoMaterials: String? = ""
) : Parcelable {
        /**
         * The write order here is the wire format. It must stay identical to the read order in
         * createFromParcel, because a Parcel stores no field names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        writeInt(applicablePage)
                        writeString(audioMaterials)
                        writeString(content)
                        writeString(pictureMaterials)
                        writeString(textMaterials)
                        writeString(title)
                        writeString(videoMaterials)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ContentResp> {
                override fun createFromParcel(parcel: Parcel): ContentResp =
                        with(parcel) {
                                // Only videoMaterials may come back as null. The other five
                                // strings are non-null in the constructor, so the !! throws
                                // NullPointerException if a null ever reached the Parcel in their
                                // slots.
                                ContentResp(
                                        readInt(),
                                        readString()!!,
                                        readString()!!,
                                        readString()!!,
                                        readString()!!,
                                        readString()!!,
                                        readString()
                                )
                        }


                override fun newArray(size: Int): Array<ContentResp?> {
                        return arrayOfNulls(size)
                }
        }

}
