/*
 * Tells the list differ when two purchase rows are the same order and when a row's data has
 * changed, so list updates rebind only the rows that differ.
 */
package com.sylanix.usercenter.mvp.history.view.adapter

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.sylanix.usercenter.service.UserCenterHistoryResponseBean

class BuyRowBeanDiffCallback : DiffUtil.ItemCallback<UserCenterHistoryResponseBean.RowsBean>() {
    override fun areItemsTheSame(
        oldItem: UserCenterHistoryResponseBean.RowsBean,
        newItem: UserCenterHistoryResponseBean.RowsBean
    ): Boolean {
        // Rows count as the same item when they are equal or when their order_no strings match;
        // TextUtils.equals treats two nulls as equal, so two rows that both lack order_no also
        // match.
        return oldItem == newItem || TextUtils.equals(oldItem.order_no,newItem.order_no)
    }

    override fun areContentsTheSame(
        oldItem: UserCenterHistoryResponseBean.RowsBean,
        newItem: UserCenterHistoryResponseBean.RowsBean
    ): Boolean {
        // Compares twelve string fields one by one, including fields the row never displays, so a
        // change in any of them triggers a rebind.
        return TextUtils.equals(oldItem.order_no,newItem.order_no)
                && TextUtils.equals(oldItem.pay_order_no,newItem.pay_order_no)
                && TextUtils.equals(oldItem.goods_name,newItem.goods_name)
                && TextUtils.equals(oldItem.goods_type,newItem.goods_type)
                && TextUtils.equals(oldItem.total_price,newItem.total_price)
                && TextUtils.equals(oldItem.pay_time,newItem.pay_time)
                && TextUtils.equals(oldItem.money_paid,newItem.money_paid)
                && TextUtils.equals(oldItem.order_status,newItem.order_status)
                && TextUtils.equals(oldItem.pay_status,newItem.pay_status)
                && TextUtils.equals(oldItem.create_time,newItem.create_time)
                && TextUtils.equals(oldItem.product,newItem.product)
                && TextUtils.equals(oldItem.end_date,newItem.end_date)
    }
}
