/*
 * Binds Content items, compared through ContentDiffCallback, to rows with an optional cover image
 * and the page text colored by selection state. The showImage flag hides every cover when false.
 * The setter does not notify the adapter, so only rows bound afterwards reflect it.
 */
package com.sylanix.fm.mvp.v6

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylanix.fm.R
import com.sylanix.fm.mvp.v6.data.ContentDiffCallback
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.BaseListAdapter.OnListItemClickListener
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.library.mvp.corewords.data.Content
import com.bumptech.glide.Glide

class FmTextsAndImagesAdapter(listener: OnListItemClickListener? = null) :
    BaseListAdapter<Content, FmImageAndTextViewHolder>(ContentDiffCallback(), listener) {

    private var showImage: Boolean = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FmImageAndTextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fm_text_image_item_layout, parent, false)
        return FmImageAndTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: FmImageAndTextViewHolder, position: Int) {
        val item = getItemByPosition(position)

        // When the lookup returns null, the row keeps whatever it last showed.
        item?.let {
            super.onBindViewHolder(holder, position)
            // Kotlin's `or` evaluates both sides; the image is hidden if the cover is empty or
            // images are switched off.
            if (item.pageContentCover.isEmpty() or !showImage) {
                holder.mImage.gone()
            } else {
                holder.mImage.visible()
                // Glide.with(view) ties the request to the view's lifecycle, and into() replaces
                // any earlier load on this recycled ImageView.
                Glide.with(holder.mImage)
                    .load(item.pageContentCover)
                    .into(holder.mImage)
            }
            holder.mWordSrcTv.text = it.pageContent
            // The colour is set on every bind so a recycled row does not keep the previous item's
            // selection colour.
            val color = if (it.isSelect)
                holder.mWordSrcTv.context.resources.getColor(R.color.fm_color_fm_select)
            else
                holder.mWordSrcTv.context.resources.getColor(R.color.fm_color_fm_normal)
            holder.mWordSrcTv.setTextColor(color)
        }
    }

    fun showImage(showImage: Boolean) {
        this.showImage = showImage
    }
}
