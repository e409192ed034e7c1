/*
 * Holds share parameters (title, cover, content, url and an optional new_url) and makes them
 * Parcelable through a hand-written Creator. The separate title_has_rank, when set, replaces title
 * in getTitle_has_rank. That field is not parcelled.
 */
package com.sylanix.library.new_version.sharev2.data.resp

import android.os.Parcel
import android.os.Parcelable

class ShareToWeChatData(
    var title: String?,
    var cover: String?,
    var content: String?,
    var url: String?,
    var new_url: String? = null//新链接
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five strings in constructor order, and createFromParcel reads them back in that
     * same order, so the two must change together. title_has_rank is not written, so it is lost in
     * a parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(cover)
        dest.writeString(content)
        dest.writeString(url)
        dest.writeString(new_url)
    }

    class Creator : Parcelable.Creator<ShareToWeChatData> {
        override fun createFromParcel(parcel: Parcel): ShareToWeChatData {
            return ShareToWeChatData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareToWeChatData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareToWeChatData> = Creator()
    }

    private var title_has_rank: String? = null;

    fun setTitle_has_rank(title_has_rank: String?) {
        this.title_has_rank = title_has_rank;
    }

    fun getTitle_has_rank(): String? {
        // Falls back to title when no ranked title was set. For example, with title "A" and
        // title_has_rank null this returns "A".
        return if (title_has_rank != null) title_has_rank else title;
    }


}
