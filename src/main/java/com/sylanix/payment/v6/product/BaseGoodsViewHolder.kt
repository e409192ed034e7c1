/*
 * Common holder type so one adapter can create either product card layout.
 */
package com.sylanix.payment.v6.product

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseGoodsViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView)
