/*
 * Tells DiffUtil how play-list rows changed. A row is the same item when the beans are equal by
 * their own equals. Its content is unchanged only when every listed field matches, so flipping
 * edit, playing, selected or VIP state triggers a rebind.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.fm.mvp.new_version.FmItemShowBean

class FmItemShowBeanDiffCallback : DiffUtil.ItemCallback<FmItemShowBean>() {
    override fun areItemsTheSame(oldItem: FmItemShowBean,
                                 newItem: FmItemShowBean): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FmItemShowBean,
                                    newItem: FmItemShowBean): Boolean {
        // TextUtils.equals treats two nulls as equal, so a missing name or time on both sides
        // never forces a change.
        return oldItem.isEditMode == newItem.isEditMode &&
                oldItem.isPlaying == newItem.isPlaying &&
                oldItem.isSelected == newItem.isSelected &&
                oldItem.needVip == newItem.needVip &&
                oldItem.book_id == newItem.book_id &&
                TextUtils.equals(oldItem.book_name, newItem.book_name) &&
                TextUtils.equals(oldItem.create_time, newItem.create_time) &&
                oldItem.id == newItem.id &&
                oldItem.member_id == newItem.member_id &&
                oldItem.sort == newItem.sort &&
                oldItem.unlock == newItem.unlock &&
                oldItem.useType == newItem.useType
    }
}
