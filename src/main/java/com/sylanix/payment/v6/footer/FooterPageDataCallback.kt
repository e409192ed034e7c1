/*
 * Tells the list differ when footer beans match. Items are the same only when the beans are equal,
 * and their contents match when sort, type, resource, title and thumb all agree.
 */
package com.sylanix.payment.v6.footer

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean

class FooterPageDataCallback : DiffUtil.ItemCallback<PaymentGoodsResourceBean>() {
    override fun areItemsTheSame(
        oldItem: PaymentGoodsResourceBean,
        newItem: PaymentGoodsResourceBean
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: PaymentGoodsResourceBean,
        newItem: PaymentGoodsResourceBean
    ): Boolean {
        // TextUtils.equals treats two null strings as equal.
        return oldItem.sort == newItem.sort && oldItem.type == newItem.type &&
                TextUtils.equals(oldItem.resource, newItem.resource) &&
                TextUtils.equals(oldItem.title, newItem.title) &&
                TextUtils.equals(oldItem.thumb, newItem.thumb)
    }
}
