/*
 * Shows each AiEntranceData as a fixed-size image tile in a RecyclerView. Diffing goes through
 * EntranceDiffCallback, which is handed to BaseListAdapter.
 */
package com.sylanix.host.mvp.entrance

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.host.mvp.entrance.data.AiEntranceData
import com.sylanix.host.mvp.entrance.data.EntranceDiffCallback
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils

class EntranceAdapter : BaseListAdapter<AiEntranceData, EntranceAdapter.EntranceViewHolder>(EntranceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceViewHolder {
        // The tile is built in code with no layout file, sized 211 by 240 dp and converted to
        // pixels for the current screen density.
        val view = AppCompatImageView(parent.context)
        val layoutParams = ViewGroup.LayoutParams(
            DensityUtils.dp2px(parent.context, 211f),
            DensityUtils.dp2px(parent.context, 240f)
        )
        view.layoutParams = layoutParams
        return EntranceViewHolder(view)
    }

    override fun onBindViewHolder(holder: EntranceViewHolder, position: Int) {
        // Binding runs only when an item exists at the position; otherwise the holder keeps
        // whatever image it showed before.
        getItemByPosition(position)?.let {
            super.onBindViewHolder(holder, position)
            // resId is used as a drawable resource id.
            holder.view.setImageResource(it.resId)
        }
    }

    inner class EntranceViewHolder(val view:AppCompatImageView): RecyclerView.ViewHolder(view)
}
