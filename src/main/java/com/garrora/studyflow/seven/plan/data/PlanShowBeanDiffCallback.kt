package com.garrora.studyflow.seven.plan.data

import androidx.recyclerview.widget.DiffUtil
import com.garrora.studyflow.plan.adapter.PlanListItemDiffCallback
import com.garrora.studyflow.plan.data.PlanListItem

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
        return isSameItem(oldItem.commonItem, newItem.commonItem)
                && isSameItem(oldItem.continueItem, newItem.continueItem)
    }

    // Two missing items are the same; one missing item is not.
    private fun isSameItem(oldItem: PlanListItem?, newItem: PlanListItem?): Boolean =
        if (oldItem != null && newItem != null) {
            planListDiffCallback.areItemsTheSame(oldItem, newItem)
        } else {
            oldItem == null && newItem == null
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
