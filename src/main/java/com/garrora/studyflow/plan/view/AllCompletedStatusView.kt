/*
 * Shows the plan's all-completed state by inflating its own layout into itself and keeping the
 * logo view. On each data change it lets the base class run first, then loads the image at the
 * shared plan config's final_url into the logo. If the load fails, a default gift picture is
 * shown.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.data.PlanStatusConfig

class AllCompletedStatusView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defaultStyle: Int = 0): BaseStatusView(context, attr, defaultStyle) {

    private val mIconIv:ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_view_all_completed_state_layout, this, true)
        mIconIv = findViewById(R.id.complete_logo)
    }

    override fun notifyDataChanged(config: PlanStatusConfig) {
        super.notifyDataChanged(config)
        Glide.with(this)
             .load(PlanConfigEntity.configInstance?.final_url)
             .diskCacheStrategy(DiskCacheStrategy.DATA)
             .error(R.mipmap.ic_check_in_gift_default)
             .into(mIconIv)
    }
}
