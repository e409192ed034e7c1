/*
 * Feeds gift card rows into a RecyclerView. Each row inflates the gift item layout, and binding
 * fills the holder's card number and change-time text from the row at that position. The list
 * comes either through the constructor or later through setData, which replaces the whole list and
 * redraws every row.
 */
package com.sylanix.usercenter.new_version.gift

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.usercenter.R
import com.sylanix.usercenter.service.UserCenterGiftList

class GiftCardAdapter : RecyclerView.Adapter<GiftCardItemViewHolder> {
    constructor(data: List<UserCenterGiftList.RowsBean>): super(){
        mData = data
    }

    constructor(): super()

    private var mData: List<UserCenterGiftList.RowsBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.uc_gift_item_view, parent, false)
        return GiftCardItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GiftCardItemViewHolder, position: Int) {
        if (isPositionValid(position)) {
            val rowsBean = mData?.get(position)
            holder.apply {
                cardNoTv.text = rowsBean?.password_code
                cardChangeTime.text =
                    itemView.context.getString(R.string.uc_gift_change_time, rowsBean?.update_time)
            }
        }
    }

    override fun getItemCount(): Int = mData?.size?: 0

    fun setData(data: List<UserCenterGiftList.RowsBean>) {
        this.mData = data
        notifyDataSetChanged()
    }

    /**
     * True only when 0 <= position < itemCount; with no list, itemCount is 0, so nothing is bound
     * and a null row is never read.
     */
    private fun isPositionValid(position: Int) : Boolean = position >= 0 && itemCount > 0 && position < itemCount
}
