package com.garrora.studyflow3.exercise

import androidx.recyclerview.widget.DiffUtil

import com.garrora.studyflow.entity.Option

/**
 * An option is the same item when it has the same order and value; its contents are the same when
 * all its fields are equal.
 */
class OptionDiffCallback : DiffUtil.ItemCallback<Option>() {
    override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean {
        return oldItem.itemOrder == newItem.itemOrder && oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean {
        return oldItem == newItem
    }
}
