/*
 * Tells DiffUtil how to compare two PhonicsListBean lists. An entry's identity depends on id
 * alone, while unchanged content depends on a field-by-field check. When the id matches but a
 * field differs, DiffUtil treats the pair as one changed item rather than a removal plus an
 * insert.
 */
package com.sylanix.library.mvp.phonics.v6

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

class PhonicsItemDiffCallback : DiffUtil.ItemCallback<PhonicsListBean>() {
    override fun areItemsTheSame(
        oldItem: PhonicsListBean,
        newItem: PhonicsListBean
    ): Boolean {
        // Identity uses the id, so a change in any other compared field makes
        // DiffUtil treat the old and new entries as one changed item.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: PhonicsListBean,
        newItem: PhonicsListBean
    ): Boolean {
        // Numeric fields are compared with ==, and strings with TextUtils.equals, which counts two
        // nulls as equal. The check also covers fields the adapter never draws, such as zip or
        // unlock. For example, the same id with readStatus 0 becoming 1 fails this check, and the
        // row is rebound to show the marker.
        return oldItem.id == newItem.id
                && oldItem.readStatus == newItem.readStatus
                && oldItem.unlock == newItem.unlock
                && oldItem.theme == newItem.theme
                && oldItem.level == newItem.level
                && oldItem.lowerLevel == newItem.lowerLevel
                && oldItem.moduleId == newItem.moduleId
                && oldItem.orderNum == newItem.orderNum
                && oldItem.pictureBookType == newItem.pictureBookType
                && oldItem.sort == newItem.sort
                && oldItem.stage == newItem.stage
                && oldItem.wordNum == newItem.wordNum
                && oldItem.useType == newItem.useType
                && TextUtils.equals(oldItem.themeDesc, newItem.themeDesc)
                && TextUtils.equals(oldItem.lowerLevelDesc, newItem.lowerLevelDesc)
                && TextUtils.equals(oldItem.interactionBookUrl, newItem.interactionBookUrl)
                && TextUtils.equals(oldItem.levelDesc, newItem.levelDesc)
                && TextUtils.equals(oldItem.pictureBookName, newItem.pictureBookName)
                && TextUtils.equals(oldItem.zip, newItem.zip)
                && TextUtils.equals(oldItem.pictureBookCover, newItem.pictureBookCover)
                && TextUtils.equals(oldItem.useTypeDesc, newItem.useTypeDesc)
                && TextUtils.equals(oldItem.stageDesc, newItem.stageDesc)
    }
}
