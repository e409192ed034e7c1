/*
 * DiffUtil callback that lets a list adapter tell which entrance items were added, removed or
 * changed between two lists.
 */
package com.sylanix.host.mvp.entrance.data

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

class EntranceDiffCallback : DiffUtil.ItemCallback<AiEntranceData>() {

    override fun areItemsTheSame(oldItem: AiEntranceData, newItem: AiEntranceData): Boolean {
        // Data-class equality compares all six constructor fields, so an item whose fields changed
        // counts as a different item, not an updated one.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AiEntranceData, newItem: AiEntranceData): Boolean {
        return oldItem.is_open == newItem.is_open &&
                oldItem.resId == newItem.resId &&
                oldItem.type == newItem.type &&
                TextUtils.equals(oldItem.entranceName, newItem.entranceName) &&
                TextUtils.equals(oldItem.routerUrl, newItem.routerUrl) &&
                TextUtils.equals(oldItem.tag, newItem.tag)
    }
}
