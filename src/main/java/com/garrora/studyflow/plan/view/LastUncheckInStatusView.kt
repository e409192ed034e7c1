/*
 * Shows the last plan day before check-in. It keeps everything the unchecked-in view draws, then
 * hides the gold image and shows a big gift image instead.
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

/**
 * 学习计划最后一天未签到状态视图
 */
class LastUncheckInStatusView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    UncheckInStatusView(context, attrs, defStyle) {


    override fun notifyOther(config: PlanStatusConfig) {
        super.notifyOther(config)
        gone(mGoldIv)
        visible(mBigGiftIv)
        // The gift picture comes from the shared plan config. When there is no config or its
        // final_url is null, nothing is loaded, but the big gift view stays visible.
        PlanConfigEntity.configInstance?.let {
            val finalUrl = it.final_url
            if (finalUrl != null) {
                PlanCalendarItemFactory.loadImage(mBigGiftIv, finalUrl, R.mipmap.ic_check_in_gift_default)
            }
        }
    }
}
