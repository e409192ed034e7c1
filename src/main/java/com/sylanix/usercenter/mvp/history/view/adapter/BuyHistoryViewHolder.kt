/*
 * Holds the three text views of one purchase-history row, looked up once when the holder is
 * created, so binding only has to set their text.
 */
package com.sylanix.usercenter.mvp.history.view.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.usercenter.R

class BuyHistoryViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val startTv: TextView = itemView.findViewById(R.id.nav_user_center_history_start_date)
    val productNameTv: TextView = itemView.findViewById(R.id.nav_user_center_history_item_des)
    val priceTv: TextView = itemView.findViewById(R.id.nav_user_center_history_item_price)
}
