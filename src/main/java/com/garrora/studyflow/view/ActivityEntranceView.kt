/*
 * Shows a shop-style entrance icon for the activity hub, adding a small badge view that starts
 * hidden and is shown or hidden through setDotVisible. The base class gets its fallback icon and
 * its two cache keys through overrides.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.sylanix.businesslib.view.ShopEntranceIconView
import com.sylanix.ktx.utils.dpToPx
import com.garrora.studyflow.R

class ActivityEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ShopEntranceIconView(context, attrs, defStyle) {
    private val dotView = View(context)

    init {
        // The badge is 20dp wide and 14dp tall, constrained to the parent's top and start, so the
        // margins below place it 38dp in and 2dp down.
        val lp = ConstraintLayout.LayoutParams(20F.dpToPx(context), 14f.dpToPx)
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.marginStart = 38f.dpToPx(context)
        lp.topMargin = 2f.dpToPx(context)

        dotView.setBackgroundResource(R.mipmap.uikit_icon_new)
        addView(dotView, lp)
        dotView.isGone = true
    }


    override fun getDefaultIconRes() = R.mipmap.flow_icon_activity_hub

    override fun getUrlCacheKey() = "activity_entrance_url_key"

    override fun getTypeCacheKey() = "activity_entrance_type_key"

    fun setDotVisible(visible: Boolean) {
        dotView.isVisible = visible
    }
}
