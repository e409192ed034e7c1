package com.garrora.flashcard.ai.words

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil

/**
 * The chosen words are plain strings: one word is one item.
 */
class AiSelectWordDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = TextUtils.equals(oldItem, newItem)

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = TextUtils.equals(oldItem, newItem)
}
