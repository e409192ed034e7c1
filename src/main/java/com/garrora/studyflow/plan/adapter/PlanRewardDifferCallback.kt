/*
 * Compares plan rewards for DiffUtil: identity uses equals on the whole object, and contents
 * compare type, count and the three text fields, where TextUtils.equals treats two nulls as equal.
 */
package com.garrora.studyflow.plan.adapter

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.garrora.studyflow.plan.data.PlanReward

class PlanRewardDifferCallback : DiffUtil.ItemCallback<PlanReward>() {
    override fun areItemsTheSame(oldItem: PlanReward, newItem: PlanReward): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PlanReward, newItem: PlanReward): Boolean {
        return oldItem.reward_type == newItem.reward_type
                && TextUtils.equals(oldItem.reward_img, newItem.reward_img)
                && TextUtils.equals(oldItem.reward_text, newItem.reward_text)
                && TextUtils.equals(oldItem.reward_profile, newItem.reward_profile)
                && oldItem.reward_num == newItem.reward_num
    }

}
