/*
 * Holds one gift card row's views, looking up the card number and change-time text views once at
 * construction so that binding does no view lookups.
 */
package com.sylanix.usercenter.new_version.gift

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.usercenter.R

class GiftCardItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardNoTv: TextView
    val cardChangeTime: TextView

    init {
        cardNoTv = itemView.findViewById(R.id.gift_no)
        cardChangeTime = itemView.findViewById(R.id.gift_change_time)
    }
}
