package com.garrora.studyflow.plan.history.adapter

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.garrora.studyflow.plan.history.data.PlanHistoryBean

/**
 * A history row is the same item for the same plan id; its contents are the same when what the
 * row shows (period, name, reward and its state) is unchanged.
 */
class PlanHistoryBeanDiffCallback : DiffUtil.ItemCallback<PlanHistoryBean>() {
    override fun areItemsTheSame(oldItem: PlanHistoryBean, newItem: PlanHistoryBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PlanHistoryBean, newItem: PlanHistoryBean): Boolean {
        return oldItem.start_time == newItem.start_time
                && oldItem.end_time == newItem.end_time
                && TextUtils.equals(oldItem.plan_name, newItem.plan_name)
                && TextUtils.equals(oldItem.final_reward_name, newItem.final_reward_name)
                && oldItem.is_take == newItem.is_take
                && oldItem.can_take == newItem.can_take
                && oldItem.reward_type == newItem.reward_type
                && TextUtils.equals(oldItem.reward_img, newItem.reward_img)
                && oldItem.is_online == newItem.is_online
    }
}
