/*
 * Draws the last-day claim button in its unusable form. It behaves like the last-day unclaimed
 * view but supplies the disabled image URL and the disabled drawable in place of the normal finish
 * image.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory

/**学习计划最后一天领取按钮（不可用）*/
class LastUnclaimedDisableStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LastUnclaimedStatusView(context, attrs, defStyle) {

    override fun getFinishImageUrl(): String {
        return PlanCalendarItemFactory.getDisableCollectImageUrl()
    }

    override fun getFinishResourceId(): Int {
        return R.mipmap.ic_check_in_claimed_disable
    }
}
