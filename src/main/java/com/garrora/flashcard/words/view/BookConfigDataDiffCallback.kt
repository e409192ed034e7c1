package com.garrora.flashcard.words.view

import androidx.recyclerview.widget.DiffUtil
import com.sylanix.library.new_version.entity.DictData

/**
 * Rows of the level and type drop-downs: the same entry when the dictionary code is the same,
 * the same contents when every field is.
 */
class BookConfigDataDiffCallback : DiffUtil.ItemCallback<DictData>() {
    override fun areItemsTheSame(oldItem: DictData, newItem: DictData): Boolean {
        return oldItem.dictCode == newItem.dictCode
    }

    override fun areContentsTheSame(oldItem: DictData, newItem: DictData): Boolean {
        return oldItem == newItem
    }
}
