/*
 * Tells DiffUtil how to compare LevelListItem rows: by id for identity, and by a fixed set of
 * fields for content. TextUtils.equals treats two null strings as equal, so nullable text fields
 * compare without separate null checks.
 */
package com.sylanix.learningplan.level

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.learningplan.new_version.entity.LevelListItem

class LevelListItemDiffCallback: DiffUtil.ItemCallback<LevelListItem>() {

    /**
     * Equal ids mark the same row even if other fields differ; DiffUtil then asks
     * areContentsTheSame whether it needs a rebind.
     */
    override fun areItemsTheSame(oldItem: LevelListItem, newItem: LevelListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LevelListItem, newItem: LevelListItem): Boolean {
        // Any listed field that differs, for example isSelected going from false to true, returns
        // false so the row is rebound. Only the fields listed here are compared.
        return oldItem.id == newItem.id
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isSuggested == newItem.isSuggested
                && oldItem.bookNum == newItem.bookNum
                && oldItem.dictCode == newItem.dictCode
                && TextUtils.equals(oldItem.levelDesc, newItem.levelDesc)
                && TextUtils.equals(oldItem.introduce, newItem.introduce)
                && oldItem.lowerLevel == newItem.lowerLevel
                && TextUtils.equals(oldItem.lowerLevelDesc, newItem.lowerLevelDesc)
                && TextUtils.equals(oldItem.lexileScale, newItem.lexileScale)
                && TextUtils.equals(oldItem.pageSentenceNumber, newItem.pageSentenceNumber)
                && TextUtils.equals(oldItem.pictureBookLength, newItem.pictureBookLength)
                && TextUtils.equals(oldItem.sentenceLength, newItem.sentenceLength)
                && TextUtils.equals(oldItem.suitAge, newItem.suitAge)
                && TextUtils.equals(oldItem.recommendReadVolume, newItem.recommendReadVolume)
    }
}
