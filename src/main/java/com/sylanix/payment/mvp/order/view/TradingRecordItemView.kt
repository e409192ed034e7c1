/*
 * Builds a horizontal row with one inflated entry per history order. Each entry shows the order's
 * time text and a purchase line built from the order's name fields. bindData clears the row before
 * refilling it, so calling it again replaces the entries and never appends to them.
 */
package com.sylanix.payment.mvp.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.TabProductResponse

class TradingRecordItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun bindData(list: List<TabProductResponse.HistoryOrders>, chunkCount: Int) {
        removeAllViews()
        if (list.isNotEmpty()) {
            for ((index, data) in list.withIndex()) {
                addView(buildItemView(data, index, chunkCount))
            }
        }
    }

    private fun buildItemView(
        data: TabProductResponse.HistoryOrders, index: Int, chunkCount: Int
    ): View {
        // The layout is inflated without a parent, and the layout params set below are the ones
        // that take effect in this row.
        val view = LayoutInflater.from(context).inflate(R.layout.payment_layout_item_trade_history, null)
        val layout1 = view.findViewById<LinearLayout>(R.id.layout_root)
        // The last item of a chunk fills the remaining width
        if (index == chunkCount - 1) {
            layout1.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
        } else {
            layout1.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        }
        // A null time_str shows a fixed fallback label instead.
        view.findViewById<TextView>(R.id.tv_data_formatted1).text = data.time_str ?: "刚刚"
        view.findViewById<TextView>(R.id.tv_records).text = "用户" + data.baby_name + "购买了" + data.goods_name
        return view
    }

}
