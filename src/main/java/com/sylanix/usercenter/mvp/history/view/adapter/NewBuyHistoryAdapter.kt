/*
 * Displays purchase history rows in a list, inflating a BuyHistoryViewHolder per row and filling
 * it from BaseListAdapter's items, diffed by BuyRowBeanDiffCallback.
 */
package com.sylanix.usercenter.mvp.history.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.usercenter.R
import com.sylanix.usercenter.service.UserCenterHistoryResponseBean

class NewBuyHistoryAdapter : BaseListAdapter<UserCenterHistoryResponseBean.RowsBean, BuyHistoryViewHolder>(BuyRowBeanDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyHistoryViewHolder {
        val holder = BuyHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.user_center_history_item_new, parent, false)
        )
        return holder
    }

    override fun onBindViewHolder(holder: BuyHistoryViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null item for this position leaves the holder's views unchanged.
        getItemByPosition(position)?.let {
            holder.startTv.text = it.pay_time
            holder.productNameTv.text = it.product
            // This is an exact string compare: "0" blanks the price, while "0.00" or "12" is
            // formatted through uc_rmb with the price as its argument.
            if(it.total_price =="0"){
                holder.priceTv.text = ""
            }else{
                holder.priceTv.text = holder.priceTv.context.getString(R.string.uc_rmb, it.total_price)
            }
        }
    }
}
