/*
 * Tells DiffUtil how to compare AI word beans. Identity uses equals. Contents compare the flags,
 * picture URL, word text, id and label list, with labels checked one by one through
 * WordLabelDiffCallback.
 */
package com.garrora.flashcard.ai.words

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.library.new_version.entity.WordLabelName
import com.garrora.flashcard.ai.data.AiWordBean

open class AiWordDiffCallback<T : AiWordBean>: DiffUtil.ItemCallback<T>() {

    /**
     * Created on the first label comparison and reused for every later one.
     */
    private val wordLabelDiffCallback by lazy {
        WordLabelDiffCallback()
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return (oldItem.hasGot == newItem.hasGot)
                && (oldItem.isSelected == newItem.isSelected)
                && (oldItem.isBottomShelf == newItem.isBottomShelf)
                && TextUtils.equals(oldItem.picUrl, newItem.picUrl)
                && TextUtils.equals(oldItem.word, newItem.word)
                && (oldItem.wordId == newItem.wordId)
                && areWordLabelTheSame(oldItem.wordLabelNameList, newItem.wordLabelNameList)
    }

    private fun areWordLabelTheSame(oldWordLabel:List<WordLabelName>?, newWordLabel:List<WordLabelName>?):Boolean{
        // A null list and an empty list count as equal.
        if (oldWordLabel.isNullOrEmpty() && newWordLabel.isNullOrEmpty()){
            return true
        }
        // Past the check above, a null list against a non-empty one differs in size here, so the
        // !! calls below never meet null.
        if (oldWordLabel?.size != newWordLabel?.size){
            return false
        }
        // Labels are paired by position, so the same labels in a different order count as changed.
        oldWordLabel!!.forEachIndexed { index, wordLabelName ->
            if (!wordLabelDiffCallback.areContentsTheSame(wordLabelName,newWordLabel!![index])){
                return false
            }
        }
        return true
    }
}
