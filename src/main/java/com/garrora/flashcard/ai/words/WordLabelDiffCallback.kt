/*
 * Compares word labels for DiffUtil. Items match when they are equal. Contents match when the
 * label name, background color and text color strings are equal.
 */
package com.garrora.flashcard.ai.words

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.library.new_version.entity.WordLabelName

class WordLabelDiffCallback: DiffUtil.ItemCallback<WordLabelName>() {

    override fun areItemsTheSame(oldItem: WordLabelName, newItem: WordLabelName): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: WordLabelName, newItem: WordLabelName): Boolean {
        // TextUtils.equals treats two nulls as equal, so labels that lack the same fields still
        // match.
        return TextUtils.equals(oldItem.labelName, newItem.labelName)
                && TextUtils.equals(oldItem.wordBackgroundColor, newItem.wordBackgroundColor)
                && TextUtils.equals(oldItem.wordTypefaceColor, newItem.wordTypefaceColor)
    }

}
