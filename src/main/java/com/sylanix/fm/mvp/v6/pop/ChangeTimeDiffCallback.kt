/*
 * Treats two timer choices as the same item only when they are equal as data-class values, so
 * toggling isSelect makes an item count as a different one. Contents compare time and selection.
 */
package com.sylanix.fm.mvp.v6.pop

import androidx.recyclerview.widget.DiffUtil

class ChangeTimeDiffCallback : DiffUtil.ItemCallback<ChangeTimeItem>() {
    override fun areItemsTheSame(oldItem: ChangeTimeItem, newItem: ChangeTimeItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChangeTimeItem, newItem: ChangeTimeItem): Boolean {
        return oldItem.time == newItem.time && oldItem.isSelect == newItem.isSelect
    }
}
