/*
 * Base list adapter for picture-option items. It compares entries with
 * FlowPictureItemEntityDiffCallback, and getRightIndex returns the position of the first target
 * option in the current list, or -1.
 */
package com.garrora.studyflow3.exercise

import com.sylanix.ktx.base.BaseListAdapter
import com.garrora.studyflow.entity.FlowPicItemEntity
import com.garrora.studyflow3.exercise.base.IExRight

abstract class BaseFlowPictureItemAdapter<VB : BaseFlowPictureItemViewHolder>
    : BaseListAdapter<FlowPicItemEntity, VB>(FlowPictureItemEntityDiffCallback()), IExRight {

    override fun getRightIndex(): Int {
        currentList.forEachIndexed { index, flowPicItemEntity ->
            if (flowPicItemEntity.option?.isTargetOption() == true) {
                return index
            }
        }
        return -1
    }
}
