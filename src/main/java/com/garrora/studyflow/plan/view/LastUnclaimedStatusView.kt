/*
 * Shows the last plan day while a reward waits to be claimed. It extends the unclaimed view, drops
 * the progress display, and swaps the gold image for a big gift image.
 * LastUnclaimedDisableStatusView subclasses it to change only the finish image.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.data.PlanStatusConfig

/**学习计划最后一天领取按钮*/
open class LastUnclaimedStatusView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    UnclaimedStatusView(context, attrs, defStyle) {

    override fun showProgress(config: PlanStatusConfig) {
        //不显示progress
    }

    override fun notifyOther(config: PlanStatusConfig) {
        // Calling super first lets the gone and visible calls below have the final say over the
        // gold and big gift views.
        super.notifyOther(config)
        gone(mGoldIv)
        visible(mBigGiftIv)
        PlanConfigEntity.configInstance?.let {
            val finalUrl = it.final_url
            if (finalUrl != null) {
                PlanCalendarItemFactory.loadImage(mBigGiftIv, finalUrl, R.mipmap.ic_check_in_gift_default)
            }
        }
    }
}
