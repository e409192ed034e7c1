/*
 * Identifies level entries by cid, so a row keeps its identity when its selection or description
 * changes. Contents compare selection, the description and cid; TextUtils.equals treats two null
 * descriptions as equal.
 */
package com.sylanix.fm.mvp.v6.pop

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

class FmLevelDiffCallback: DiffUtil.ItemCallback<FmLevelBean>() {
    override fun areItemsTheSame(oldItem: FmLevelBean, newItem: FmLevelBean): Boolean {
        return oldItem.cid == newItem.cid
    }

    override fun areContentsTheSame(oldItem: FmLevelBean, newItem: FmLevelBean): Boolean {
        return oldItem.isSelected == newItem.isSelected
                && TextUtils.equals(oldItem.levelDesc , newItem.levelDesc)
                && oldItem.cid == newItem.cid
    }
}
