/*
 * Tells DiffUtil how PopMoreItem entries changed between list submissions.
 */
package com.sylanix.fm.mvp.v6.pop

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class PopMoreDiffCallback : DiffUtil.ItemCallback<PopMoreItem>() {
    override fun areItemsTheSame(oldItem: PopMoreItem, newItem: PopMoreItem): Boolean {
        // Data class equality covers isGroup, value and unit only, because isSelect is declared in
        // the class body.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PopMoreItem, newItem: PopMoreItem): Boolean {
        return oldItem.isGroup == newItem.isGroup
                && TextUtils.equals(oldItem.value, newItem.value)
                && TextUtils.equals(oldItem.unit, newItem.unit)
    }
}
