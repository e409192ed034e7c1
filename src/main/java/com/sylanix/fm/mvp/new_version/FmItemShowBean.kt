/*
 * Display wrapper that copies an FmItemBean's fields through the superclass and adds UI state such
 * as playing, edit mode, selection, cover and word count. Only the wrapped itemBean is parcelled,
 * so this state resets after a round trip.
 */
package com.sylanix.fm.mvp.new_version

import android.os.Parcel
import android.os.Parcelable

class FmItemShowBean(val itemBean: FmItemBean) :
    FmItemBean(
        itemBean.id,
        itemBean.member_id,
        itemBean.book_id,
        itemBean.sort,
        itemBean.create_time,
        itemBean.book_name,
        itemBean.useType,
        itemBean.unlock,
        itemBean.lowerLevelDesc
    ) {

    var isPlaying = false
    var isEditMode = false
    /**
     * Set once at construction: unlock 0 gives true, any other value false.
     */
    var needVip = unlock == 0
    var bookCover = ""
    var wordCount = 0
    var isSelected = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(itemBean, flags)
    }

    companion object CREATOR : Parcelable.Creator<FmItemShowBean> {
        override fun createFromParcel(parcel: Parcel): FmItemShowBean {
            return FmItemShowBean(parcel.readParcelable(FmItemShowBean::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<FmItemShowBean?> {
            return arrayOfNulls(size)
        }
    }

}
