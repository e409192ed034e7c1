/*
 * Shows order history as list rows that each hold a fixed-size group of orders. setNewData copies
 * the orders, splits them into groups of chunkCount and refreshes the list. getCount, getItem and
 * getView then read those groups by position. Each row view passes its group and chunkCount to a
 * TradingRecordItemView.
 */
package com.sylanix.payment.mvp.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.TabProductResponse
import com.sylanix.payment.mvp.order.data.TradeRecordRowData
import com.sylanix.payment.mvp.order.view.TradingRecordItemView

class TradeRecordAdapter(c: Context) : BaseAdapter() {

    private var datas = arrayListOf<TradeRecordRowData>()
    private var chunkCount: Int = 2
    private var list = mutableListOf<TabProductResponse.HistoryOrders>()
    private var context: Context = c

    fun setNewData(list: List<TabProductResponse.HistoryOrders>, chunkCount: Int) {
        // An empty list is ignored, so the rows already shown stay in place rather than being
        // cleared.
        if (list.isNotEmpty()) {
            this.list.clear()
            this.list.addAll(list)
            this.chunkCount = chunkCount
            val newDatas = arrayListOf<TradeRecordRowData>()
            // chunked needs a positive size; for example, 5 orders with chunkCount 2 give rows of
            // 2, 2 and 1 orders.
            list.chunked(chunkCount).forEach {
                newDatas.add(TradeRecordRowData(it))
            }
            datas.clear()
            datas.addAll(newDatas)
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        // Re-chunks the list on every call; the result equals datas.size because both come from
        // the same list and chunkCount.
        return list.chunked(chunkCount).size
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View?
        var viewHolder: ViewHolder
        // The ViewHolder is kept in the view tag so recycled rows skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_trade_record, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.mTradingRecordItemView?.bindData(datas[position].list, chunkCount)
        return view
    }

    inner class ViewHolder(v: View) {
        var mTradingRecordItemView: TradingRecordItemView? = null

        init {
            mTradingRecordItemView = v.findViewById<View>(R.id.tradingRecordItemView) as TradingRecordItemView
        }
    }

}
