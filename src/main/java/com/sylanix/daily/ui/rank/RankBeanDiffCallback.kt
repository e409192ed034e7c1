package com.sylanix.daily.ui.rank

import androidx.recyclerview.widget.DiffUtil

/**
 * A rank row is the same item for the same user id; its contents are the same when name, avatar,
 * value and place are unchanged.
 */
class RankBeanDiffCallback : DiffUtil.ItemCallback<RankUiBean>() {
    override fun areItemsTheSame(oldItem: RankUiBean, newItem: RankUiBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RankUiBean, newItem: RankUiBean): Boolean {
        return oldItem.name == newItem.name
                && oldItem.headImg == newItem.headImg
                && oldItem.rankValue == newItem.rankValue
                && oldItem.index == newItem.index
    }
}
