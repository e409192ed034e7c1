package com.sylanix.learningplan.level

import androidx.recyclerview.widget.DiffUtil

/**
 * Birthday rows are plain year or month numbers, so a row is its value.
 */
class LevelBirthdayDiffCallback : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
}
