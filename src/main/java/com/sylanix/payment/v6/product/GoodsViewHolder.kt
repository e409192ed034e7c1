/*
 * Binds one product into a compact, selectable card for a horizontal row. The first card is drawn
 * wider than the rest. The product's isSelect flag sets the selected state of the card and of its
 * description, and shows or hides the arrow.
 */
package com.sylanix.payment.v6.product

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.ProductBean

class GoodsViewHolder(val view: View) : BaseGoodsViewHolder(view) {
    val mPromotionTag: TextView = view.findViewById(R.id.promote_tag)
    val mProductName: TextView = view.findViewById(R.id.goods_name)
    val mProductPrice: TextView = view.findViewById(R.id.goods_price)
    val mProductOriginalPrice: TextView = view.findViewById<TextView>(R.id.goods_origin_price).apply {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
    val mGoodsDesc: TextView = view.findViewById(R.id.goods_desc)
    val mArrow: View = view.findViewById(R.id.arrow)

    fun bind(
        product: ProductBean.Product,
        position: Int,
    ) {
        val context = view.context
        // Width is reset on every bind because holders are recycled across positions; for example,
        // a holder moved from position 0 to position 2 shrinks from 164dp to 138dp.
        view.layoutParams.apply {
            if (position == 0) {
                width = DensityUtils.dp2px(context, 164f)
            } else {
                width = DensityUtils.dp2px(context, 138f)
            }
        }
        view.isSelected = product.isSelect
        mProductName.text = product.title
        mProductPrice.text = context.getString(R.string.product_price, product.price)
        // Only the exact string "0" counts as having no list price, and then the struck-through
        // original price is hidden.
        if (product.list_price.equals("0")) {
            mProductOriginalPrice.invisible()
        } else {
            mProductOriginalPrice.visible()
            mProductOriginalPrice.text = context.getString(R.string.product_price, product.list_price)
        }
        mGoodsDesc.text = product.subtitle
        mGoodsDesc.isSelected = product.isSelect
        mPromotionTag.visibility = if (product.tag_title.isNullOrEmpty()) {
            View.GONE
        } else {
            mPromotionTag.text = product.tag_title
            View.VISIBLE
        }
        // INVISIBLE keeps the arrow's space, so selecting a card does not shift the card's layout.
        mArrow.visibility = if (product.isSelect) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
