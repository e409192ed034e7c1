/*
 * Shows a plan day that is already complete by overriding hooks of the unchecked-in view. The
 * header uses the finish colour, and no progress or finish image is drawn.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.data.PlanStatusConfig

/**计划已完成状态*/
class CompleteStatusView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : UncheckInStatusView(context, attrs, defStyle) {

    override fun getHeaderTextColor(): Int {
        return PlanCalendarItemFactory.getFinishHeaderColor()
    }

    override fun showProgress(config: PlanStatusConfig) {
        //不显示progress
    }

    override fun loadFinishImage() {
        //不加载图片
    }

    override fun notifyOther(config: PlanStatusConfig) {
        // The to-finish icon is hidden and the complete icon is shown instead. A gold image is
        // then loaded only when loadGoldImageIfNecessary accepts config.reward_img.
        gone(mToFinishIv)
        visible(mCompleteIv)
        PlanCalendarItemFactory.loadCompleteIcon(mCompleteIv)
        loadGoldImageIfNecessary(config.reward_img)
    }
}
