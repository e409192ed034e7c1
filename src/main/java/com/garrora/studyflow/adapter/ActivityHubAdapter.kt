/*
 * Shows a list of activity entries with one selected position, where each row holds a selected and
 * an unselected layout and only one is visible at a time. Assigning currentSelectPosition marks
 * the new item as clicked, then updates the old and new rows directly through their view holders.
 * If a row has no bound holder, it falls back to a normal rebind. convert rebuilds a row from the
 * same state whenever it is bound, so both paths give the same look.
 */
package com.garrora.studyflow.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.garrora.studyflow.R

class ActivityHubAdapter(
    context: Context,
    data: MutableList<ActiveBean>,
    private val recyclerView: RecyclerView
) : CommonAdapter<ActiveBean>(context, R.layout.flow_item_activity_list, data) {
    /**
     * Repeating the current value returns early. Moving from 0 to 3 marks item 3 as clicked, turns
     * row 0 to unselected and turns row 3 to selected.
     */
    var currentSelectPosition = 0
        set(position) {
            if (position == field) {
                return
            }
            val preSelectPosition = field
            field = position
            getItemData(position)?.setClicked()
            // 刷新Item
            changeSelectState(preSelectPosition, false)
            changeSelectState(position, true)
        }

    override fun convert(holder: ViewHolder, t: ActiveBean, position: Int) {
        if (position == currentSelectPosition) {
            t.setClicked()
        }
        holder.getView<TextView>(R.id.tv_name_selected).text = t.title
        holder.getView<TextView>(R.id.tv_name).text = t.title
        holder.getView<ImageView>(R.id.iv_hot).visibility = if (t.isHot()) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_hot_selected).visibility =
            if (t.isHot()) View.VISIBLE else View.GONE
        // The red dot shows only on an item that is not clicked and not selected. Binding the
        // selected row marks its item clicked, so the dot stays hidden after it is deselected.
        holder.getView<View>(R.id.iv_red_dot).visibility =
            if (!t.isClicked() && position != currentSelectPosition) View.VISIBLE else View.GONE
        if (position == currentSelectPosition) {
            holder.getView<RelativeLayout>(R.id.rl_unselected).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.rl_selected).visibility = View.VISIBLE
        } else {
            holder.getView<RelativeLayout>(R.id.rl_unselected).visibility = View.VISIBLE
            holder.getView<RelativeLayout>(R.id.rl_selected).visibility = View.GONE
        }
    }

    private fun changeSelectState(position: Int, isSelected: Boolean) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        // findViewHolderForAdapterPosition gives null for a row that is off screen or not laid
        // out. notifyItemChanged then lets convert apply the new state on the next bind.
        if (viewHolder == null || viewHolder !is ViewHolder) {
            notifyItemChanged(position)
            return
        }
        viewHolder.getView<View>(R.id.rl_unselected).visibility =
            if (isSelected) View.GONE else View.VISIBLE
        viewHolder.getView<View>(R.id.rl_selected).visibility =
            if (isSelected) View.VISIBLE else View.GONE
        viewHolder.getView<View>(R.id.iv_red_dot).visibility = View.GONE
    }
}
