/*
 * Tells DiffUtil which long-flow items stay and which must rebind, comparing isMark, isSelect, the
 * option and isPlaying.
 */
package com.garrora.studyflow3.exercise

import androidx.recyclerview.widget.DiffUtil

import com.garrora.studyflow.entity.LongFlowPicItemEntity
import com.garrora.studyflow.entity.Option

//使用DiffUtil计算前后变化
class LongFlowPicItemDiffCallback : DiffUtil.ItemCallback<LongFlowPicItemEntity>() {

    private val optionCallback by lazy {
        OptionDiffCallback()
    }

    // 判断对象是否代表同一项（通常用于移动判断）
    override fun areItemsTheSame(oldItem: LongFlowPicItemEntity, newItem: LongFlowPicItemEntity): Boolean {
        // Identity is whatever the entity's equals defines; only the pairs it matches reach
        // areContentsTheSame.
        return oldItem == newItem
    }

    // 检查两项的内容是否相同，如果相同就返回 true，如果需要显示不一样则返回 false
    override fun areContentsTheSame(oldItem: LongFlowPicItemEntity, newItem: LongFlowPicItemEntity): Boolean {
        return oldItem.isMark == newItem.isMark
                && oldItem.isSelect == newItem.isSelect
                && isOptionTheSame(oldItem.option,newItem.option)
                && oldItem.isPlaying == newItem.isPlaying
    }

    private fun isOptionTheSame(oldOption: Option?, newOption: Option?): Boolean {
        // Two nulls match and one null does not; non-null options are matched with
        // OptionDiffCallback.areItemsTheSame.
        return (oldOption == null && newOption == null)
                || (oldOption != null && newOption != null && optionCallback.areItemsTheSame(oldOption, newOption))
    }
}
