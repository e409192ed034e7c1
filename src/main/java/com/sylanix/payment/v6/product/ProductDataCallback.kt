/*
 * Tells DiffUtil how to match and compare products when the adapter's list is replaced, so only
 * changed cards are rebound.
 */
package com.sylanix.payment.v6.product

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.sylanix.payment.mvp.order.data.ProductBean

class ProductDataCallback : DiffUtil.ItemCallback<ProductBean.Product>() {
    override fun areItemsTheSame(
        oldItem: ProductBean.Product,
        newItem: ProductBean.Product
    ): Boolean {
        // A row's identity is Product's own equals, so contents are compared only for pairs that
        // equals already matched.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ProductBean.Product,
        newItem: ProductBean.Product
    ): Boolean {
        // isSelect is compared here so that toggling selection rebinds the card; TextUtils.equals
        // treats two nulls as equal.
        return oldItem.isSelect == newItem.isSelect &&
                TextUtils.equals(oldItem.product_id, newItem.product_id) &&
                TextUtils.equals(oldItem.goods_name, newItem.goods_name) &&
                TextUtils.equals(oldItem.price, newItem.price) &&
                TextUtils.equals(oldItem.list_price, newItem.list_price) &&
                TextUtils.equals(oldItem.subtitle, newItem.subtitle) &&
                TextUtils.equals(oldItem.title, newItem.title) &&
                TextUtils.equals(oldItem.short_name, newItem.short_name) &&
                TextUtils.equals(oldItem.tag_name, newItem.tag_name) &&
                oldItem.cat_id == newItem.cat_id
    }
}
