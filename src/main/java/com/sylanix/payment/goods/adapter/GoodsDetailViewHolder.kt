/*
 * Wraps a RecyclerView row whose root view must itself be an ImageView; the cast throws otherwise.
 */
package com.sylanix.payment.goods.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class GoodsDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView = itemView as ImageView
}
