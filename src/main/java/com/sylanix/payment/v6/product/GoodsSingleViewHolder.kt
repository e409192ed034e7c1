/*
 * Binds one product into the large card used when only one product is listed. It fills the title,
 * the price, an optional struck-through list price, the subtitle and the promotion tag, then wires
 * the buy button to the adapter's listener.
 */
package com.sylanix.payment.v6.product

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.ProductBean

class GoodsSingleViewHolder(val view: View) : BaseGoodsViewHolder(view) {

    val mPromotionTag: TextView = view.findViewById(R.id.promote_tag)
    val mProductName: TextView = view.findViewById(R.id.goods_name)
    val mProductPrice: TextView = view.findViewById(R.id.price)
    /**
     * Strike-through is set once at creation, because every bind shows the list price as a
     * crossed-out former price.
     */
    val mProductOriginalPrice: TextView = view.findViewById<TextView>(R.id.original_price).apply {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
    val mGoodsDesc: TextView = view.findViewById(R.id.payment_desc)
    val mBuyBtn: ImageView = view.findViewById(R.id.payment_single_buy)

    fun bind(
        product: ProductBean.Product,
        position: Int,
        paymentItemClickListener: OnPaymentItemClickListener?
    ) {
        val context = view.context
        mProductName.text = product.title
        mProductPrice.text = context.getString(R.string.product_price, product.price)
        // Only the exact string "0" hides the list price; a value such as "0.00" is still shown
        // struck through.
        if (product.list_price.equals("0")) {
            mProductOriginalPrice.invisible()
        } else {
            mProductOriginalPrice.visible()
            mProductOriginalPrice.text = context.getString(R.string.product_price, product.list_price)
        }
        mGoodsDesc.text = product.subtitle
        mPromotionTag.visibility = if (product.tag_title.isNullOrEmpty()) {
            View.GONE
        } else {
            mPromotionTag.text = product.tag_title
            View.VISIBLE
        }
        // The lambda keeps the listener passed at bind time, so a listener set later applies only
        // after a rebind; with a null listener the tap does nothing.
        mBuyBtn.setOnClickListener {
            paymentItemClickListener?.onBuyClick()
        }
    }

}
