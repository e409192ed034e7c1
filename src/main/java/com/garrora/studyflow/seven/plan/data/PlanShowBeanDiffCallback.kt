package com.garrora.studyflow.seven.plan.data

import androidx.recyclerview.widget.DiffUtil
import com.garrora.studyflow.plan.adapter.PlanListItemDiffCallback

class PlanShowBeanDiffCallback : DiffUtil.ItemCallback<SevenPlanShowBean>() {

    private val planListDiffCallback: PlanListItemDiffCallback by lazy {
        PlanListItemDiffCallback()
    }

    override fun areItemsTheSame(
        oldItem: SevenPlanShowBean,
        newItem: SevenPlanShowBean
    ): Boolean {
        // Identity is decided by the wrapped plan items, so changed fields are reported as content
        // changes rather than as a different item.
        val oldCommon = oldItem.commonItem
        val newCommon = newItem.commonItem
        val commonSame = if (oldCommon != null && newCommon != null) {
            planListDiffCallback.areItemsTheSame(oldCommon, newCommon)
        } else {
            oldCommon == null && newCommon == null
        }
        val oldContinue = oldItem.continueItem
        val newContinue = newItem.continueItem
        val continueSame = if (oldContinue != null && newContinue != null) {
            planListDiffCallback.areItemsTheSame(oldContinue, newContinue)
        } else {
            oldContinue == null && newContinue == null
        }
        return commonSame && continueSame
    }

    override fun areContentsTheSame(
        oldItem: SevenPlanShowBean,
        newItem: SevenPlanShowBean
    ): Boolean {
        // Returns false whenever either item in either pair is null, so such rows are always
        // rebound.
        return oldItem.commonItem != null && newItem.commonItem != null && planListDiffCallback.areContentsTheSame(
            oldItem.commonItem,
            newItem.commonItem
        ) && oldItem.continueItem != null
                && newItem.continueItem != null
                && planListDiffCallback.areContentsTheSame(
            oldItem.continueItem,
            newItem.continueItem
        )

    }
}
