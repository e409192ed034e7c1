/*
 * Tells DiffUtil how to match and compare goods resource beans.
 */
package com.sylanix.payment.goods

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean

class GoodsResourceBeanDiffCallback : DiffUtil.ItemCallback<PaymentGoodsResourceBean>() {
    override fun areItemsTheSame(
        oldItem: PaymentGoodsResourceBean,
        newItem: PaymentGoodsResourceBean
    ): Boolean {
        // Uses the bean's equals, which is reference identity unless the bean overrides it.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: PaymentGoodsResourceBean,
        newItem: PaymentGoodsResourceBean
    ): Boolean {
        // Content matches only when type, sort, title, resource and thumb all match, and
        // TextUtils.equals counts two null strings as equal.
        return oldItem.type == newItem.type && oldItem.sort == newItem.sort
                && TextUtils.equals(oldItem.title, newItem.title)
                && TextUtils.equals(oldItem.resource, newItem.resource)
                && TextUtils.equals(oldItem.thumb, newItem.thumb)
    }

}
