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
        // Identity is full data-class equality, so any changed field makes DiffUtil treat the row
        // as a different item.
        return oldItem == newItem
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
