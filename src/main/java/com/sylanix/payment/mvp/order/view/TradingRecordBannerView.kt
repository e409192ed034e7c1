/*
 * Runs a flipper of history-order entries: bindData hands a non-empty list and a chunk size to the
 * adapter and starts flipping. The adapter is attached once, in init, before any data arrives.
 */
package com.sylanix.payment.mvp.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.payment.databinding.PaymentLayoutViewFlipperBinding
import com.sylanix.payment.mvp.order.adapter.TradeRecordAdapter
import com.sylanix.payment.mvp.order.data.TabProductResponse

class TradingRecordBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = PaymentLayoutViewFlipperBinding.inflate(LayoutInflater.from(context), this, true)

    private val mAdapter by lazy { TradeRecordAdapter(context) }

    init {
        binding.viewFlipper.adapter = mAdapter
    }

    /**
     * A null chunkCount falls back to 2. An empty list returns without touching the adapter or
     * flipping, so the flipper keeps whatever it showed before.
     */
    fun bindData(list: List<TabProductResponse.HistoryOrders>, chunkCount: Int? = 2) {
        if (list.isNotEmpty()) {
            mAdapter.setNewData(list, chunkCount ?: 2)
            binding.viewFlipper.startFlipping()
        }
    }
}
