/*
 * Binds each book in the selection grid to a cell showing its cover, title and selection state.
 * Items are diffed with FmItemShowBeanDiffCallback, so submitList only redraws changed books.
 */
package com.sylanix.fm.mvp.v6.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylanix.fm.R
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.fm.mvp.v6.tabs.FmItemShowBeanDiffCallback
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 *  desc : 自选听单 书籍 适配器
 */
class FmSelectionAdapter :
    BaseListAdapter<FmItemShowBean, FmSelectionItemViewHolder>(FmItemShowBeanDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FmSelectionItemViewHolder {
        return FmSelectionItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.fm_selection_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FmSelectionItemViewHolder, position: Int) {
        val item = getItemByPosition(position)
        // A null item skips all binding, so the holder keeps whatever it last showed.
        if (item != null) {
            super.onBindViewHolder(holder, position)
            holder.bookName.text = item.book_name
            // The cover is loaded with rounded corners of 16 dp, converted to pixels for the
            // current screen density.
            Glide.with(holder.itemView.context)
                .load(item.bookCover)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            DensityUtils.dp2px(
                                holder.itemView.context,
                                16f
                            )
                        )
                    )
                )
                .into(holder.coverIv)
            // A selected book shows the overlay background and puts the check icon in its selected
            // state; an unselected book hides the overlay.
            holder.bgIv.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            holder.selectIv.isSelected = item.isSelected
        }
    }
}
