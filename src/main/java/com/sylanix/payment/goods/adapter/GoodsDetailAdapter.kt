/*
 * Shows a list of image resources in a RecyclerView, one ImageView per row, sized by orientation.
 * ListAdapter diffs each new list against the old one and rebinds only the changed rows, and each
 * bind hands the row's resource to Glide.
 */
package com.sylanix.payment.goods.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sylanix.payment.goods.GoodsResourceBeanDiffCallback
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean

/**
 * The goods' detail images, one full-width image a row. On a landscape screen the image fits the
 * row's height instead of its width.
 */
class GoodsDetailAdapter(private val isLand: Boolean) :
    ListAdapter<PaymentGoodsResourceBean, GoodsDetailViewHolder>(GoodsResourceBeanDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsDetailViewHolder {
        val imageView = ImageView(parent.context).apply {
            // Portrait rows are full width with wrap-content height; landscape rows are full
            // height with wrap-content width. Together with adjustViewBounds, the wrapped side
            // follows the image's aspect ratio.
            layoutParams = RecyclerView.LayoutParams(
                if (isLand) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                if (isLand) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adjustViewBounds = true
        }
        return GoodsDetailViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: GoodsDetailViewHolder, position: Int) {
        // Loading into the same ImageView again makes Glide drop the request the recycled row
        // still had, so an old image does not land in a reused row.
        Glide.with(holder.imageView).load(getItem(position).resource).into(holder.imageView)
    }
}
