/*
 * Renders level choices as centred text rows 25dp tall, using the same selector background and
 * text colours as the timer list. Binding marks a row selected from isSelected. It appends " 级别"
 * only to RAZ_LEVEL entries, so levelDesc "A" shows as "A 级别"; other level types show levelDesc
 * unchanged.
 */
package com.sylanix.fm.mvp.v6.pop

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.fm.R
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils

class FmLevelPopAdapter : BaseListAdapter<FmLevelBean, BasePopViewHolder>(FmLevelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePopViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(parent.context, 25.toFloat()))
        view.setBackgroundResource(R.drawable.fm_selection_level_item_bg)
        val color = parent.context.resources.getColorStateList(R.color.fm_pop_item_selector)
        view.setTextColor(color)
        view.gravity = Gravity.CENTER
        return BasePopViewHolder(view)
    }

    override fun onBindViewHolder(holder: BasePopViewHolder, position: Int) {
        // A position with no item returns without binding the row.
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        (holder.itemView as TextView).apply {
            this.isSelected = item.isSelected
            text = if (item.level == BookLevelType.RAZ_LEVEL) item.levelDesc + " 级别" else item.levelDesc
        }
    }
}
