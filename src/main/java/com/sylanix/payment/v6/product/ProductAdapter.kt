/*
 * Shows purchasable products in a diffed list. It picks the large single card when the list has
 * exactly one product and compact cards otherwise. The view type, the holder class and the bind
 * call all follow from that one count.
 */
package com.sylanix.payment.v6.product

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.ProductBean

class ProductAdapter :
    BaseListAdapter<ProductBean.Product, BaseGoodsViewHolder>(ProductDataCallback()) {
    companion object {
        const val TYPE_SINGLE = 0
        const val TYPE_ITEM = 1
    }

    private var mOnPaymentItemClickListener: OnPaymentItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // Depends on the item count, not the position, so every row shares one type; with two
        // products, both rows get TYPE_ITEM.
        if (itemCount == 1) {
            return TYPE_SINGLE
        }
        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGoodsViewHolder {
        return if (viewType == TYPE_SINGLE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.payment_single_goods_item, parent, false)
            GoodsSingleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.paymentv6_goods_item, parent, false)
            GoodsViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseGoodsViewHolder, position: Int) {
        val item = getItemByPosition(position) ?: return
        super.onBindViewHolder(holder, position)
        // The cast in the other branch holds because onCreateViewHolder builds only these two
        // holder classes.
        if (holder is GoodsSingleViewHolder) {
            holder.bind(item, position, mOnPaymentItemClickListener)
        } else {
            (holder as GoodsViewHolder).bind(item, position)
        }
    }

    fun setOnPaymentItemClickListener(listener: OnPaymentItemClickListener) {
        mOnPaymentItemClickListener = listener
    }
}
