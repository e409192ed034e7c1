/*
 * Tells DiffUtil whether two calendar rows are the same day and whether anything shown for that
 * day changed, comparing rewards through PlanRewardDifferCallback.
 */
package com.garrora.studyflow.plan.adapter

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.plan.data.PlanReward

class PlanListItemDiffCallback : DiffUtil.ItemCallback<PlanListItem>() {
    private val rewardCallback by lazy { PlanRewardDifferCallback() }
    /**
     * Identity is the day's date, so a changed field of the same day is reported by
     * areContentsTheSame as a change rather than as a removed and inserted row.
     */
    override fun areItemsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean {
        return oldItem.date == newItem.date
    }

    /**
     * Compares dayState by its value and task_text with TextUtils.equals, so two null texts count
     * as equal; rewards go through the null-aware helper.
     */
    override fun areContentsTheSame(oldItem: PlanListItem, newItem: PlanListItem): Boolean {
        return oldItem.date == newItem.date
                && oldItem.is_take == newItem.is_take
                && oldItem.done_num == newItem.done_num
                && oldItem.user_num == newItem.user_num
                && oldItem.status == newItem.status
                && TextUtils.equals(oldItem.task_text, newItem.task_text)
                && oldItem.dayState.value == newItem.dayState.value
                && isRewardContentsTheSame(oldItem.reward, newItem.reward)

    }

    /**
     * Two null rewards match and exactly one null differs. Only two non-null rewards reach
     * rewardCallback, which is created lazily on the first such comparison.
     */
    private fun isRewardContentsTheSame(oldItem: PlanReward?, newItem: PlanReward?): Boolean {
        return if (oldItem == null && newItem == null) {
            true
        } else if (oldItem == null || newItem == null) {
            false
        } else {
            rewardCallback.areContentsTheSame(oldItem, newItem)
        }
    }

}
