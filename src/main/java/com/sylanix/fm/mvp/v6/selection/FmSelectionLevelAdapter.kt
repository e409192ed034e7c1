/*
 * Builds the level chips for a selection list. Each row is a TextView created in code, and its
 * selected look comes from the drawable and color selector, which react to isSelected set at bind
 * time.
 */
package com.sylanix.fm.mvp.v6.selection

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.sylanix.fm.R
import com.sylanix.fm.mvp.v6.pop.BasePopViewHolder
import com.sylanix.fm.mvp.v6.pop.FmLevelBean
import com.sylanix.fm.mvp.v6.pop.FmLevelDiffCallback
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils

class FmSelectionLevelAdapter : BaseListAdapter<FmLevelBean, BasePopViewHolder>(FmLevelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePopViewHolder {
        val tv = TextView(parent.context)
        // The size is fixed at 51x25 dp, converted to pixels for the parent's density, so chip
        // width does not follow text length.
        tv.layoutParams = ViewGroup.LayoutParams(
            DensityUtils.dp2px(parent.context, 51f),
            DensityUtils.dp2px(parent.context, 25f)
        )
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tv.setBackgroundResource(R.drawable.fm_selection_level_item_bg)
        tv.setTextColor(
            parent.context.resources.getColorStateList(
                R.color.fm_selection_level_color_selector
            )
        )
        tv.gravity= Gravity.CENTER
        return BasePopViewHolder(tv)
    }

    override fun onBindViewHolder(holder: BasePopViewHolder, position: Int) {
        // A position with no item is left unbound, including the super call.
        getItemByPosition(position)?.let { level ->
            super.onBindViewHolder(holder, position)
            with(holder.itemView as TextView) {
                text = level.levelDesc
                // This flag drives both the background selector and the text color selector.
                isSelected = level.isSelected
            }
        }
    }
}
