/*
 * Adapts PopMoreItem lists for the more popup, creating plain TextViews in code instead of
 * inflating layouts. Group items become full-width captions, and other items become fixed-size
 * selectable cells. The view type is chosen for each position from isGroup.
 */
package com.sylanix.fm.mvp.v6.pop

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils

class PopMoreAdapter(itemClickListener: BaseListAdapter.OnListItemClickListener? = null) :
    BaseListAdapter<PopMoreItem, RecyclerView.ViewHolder>(PopMoreDiffCallback(), itemClickListener) {

    private var TYPE_ITEM = 0
    private val TYPE_GROUP = 1

    override fun getItemViewType(position: Int): Int {
        val item = getItemByPosition(position)
        // A position with no item falls back to the cell type.
        return if (item?.isGroup == true) {
            TYPE_GROUP
        } else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(parent.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        return if (viewType == TYPE_GROUP) {
            textView.setTextColor(parent.context.resources.getColor(R.color.fm_color_more_subtitle))
            // Full width lets a caption fill the whole row that the grid's span lookup gives it.
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            FmPopGroupViewHolder(textView)
        } else {
            // The color selector and the background react to isSelected, which onBindViewHolder
            // sets from isSelect.
            textView.setTextColor(parent.context.resources.getColorStateList(R.color.fm_pop_item_selector))
            textView.layoutParams = ViewGroup.LayoutParams(
                DensityUtils.dp2px(parent.context, 50f),
                DensityUtils.dp2px(parent.context, 25f)
            )
            textView.gravity = Gravity.CENTER
            textView.setBackgroundResource(R.drawable.fm_selection_level_item_bg)
            FmPopItemViewHolder(textView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItemByPosition(position)
        data?.let {
            if (it.isGroup) {
                (holder.itemView as TextView).text = it.value + it.unit
            } else {
                (holder.itemView as TextView).let { item ->
                    item.text = it.value + it.unit
                    // Only cells run the base binding, and isSelected is set after it so the
                    // selector shows the current choice.
                    super.onBindViewHolder(holder, position)
                    item.isSelected = it.isSelect
                }
            }
        }
    }

}
