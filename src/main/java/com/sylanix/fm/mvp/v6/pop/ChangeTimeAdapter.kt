/*
 * Renders shutdown-timer choices as centred text rows 25dp tall. The rows are built in code rather
 * than inflated, and a selector colour list and background show which row is chosen. Binding reads
 * time and isSelect from each item.
 */
package com.sylanix.fm.mvp.v6.pop

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * 选择时长
 */
class ChangeTimeAdapter : BaseListAdapter<ChangeTimeItem, RecyclerView.ViewHolder>(ChangeTimeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        val color = parent.context.resources.getColorStateList(R.color.fm_pop_item_selector)
        view.setTextColor(color)
        view.setBackgroundResource(R.drawable.fm_selection_level_item_bg)
        view.gravity = Gravity.CENTER
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(parent.context, 25.toFloat()))

        return BasePopViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item returns without binding the row.
        val item = getItemByPosition(position) ?: return

        super.onBindViewHolder(holder, position)

        val textView = holder.itemView as TextView
        // A time of 0 is the option that turns the countdown off; for example, 15 shows as
        // "15分钟后".
        if (item.time == 0) {
            textView.text = "关闭倒计时"
        } else {
            textView.text = "${item.time}分钟后"
        }
        // Sets the selected state that the colour and background selectors react to.
        textView.isSelected = item.isSelect

    }
}
