/*
 * Tells list diffing when two WordsBean are the same entry and when their shown data has changed.
 */
package com.garrora.flashcard.words.data

import android.text.TextUtils
import com.garrora.flashcard.ai.words.AiWordDiffCallback

class WordsDiffCallback : AiWordDiffCallback<WordsBean>() {
    override fun areItemsTheSame(oldItem: WordsBean, newItem: WordsBean): Boolean {
        // Identity rests entirely on WordsBean's equals.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: WordsBean, newItem: WordsBean): Boolean {
        // The cheap checks on its own fields run first, and the inherited fields are left to the
        // parent. TextUtils.equals counts two nulls as equal.
        return oldItem.hasStudy == newItem.hasStudy
                && oldItem.collect == newItem.collect
                && TextUtils.equals(oldItem.studyTime, newItem.studyTime)
                && TextUtils.equals(oldItem.gotTime, newItem.gotTime)
                && TextUtils.equals(oldItem.collectTime, newItem.collectTime)
                && super.areContentsTheSame(oldItem, newItem)
    }
}
