/*
 * A vertical LinearLayout that shows one row per extra-time coupon. bindData rebuilds every row,
 * and buildItemView attaches a countdown to each row that still has time left. Each tick lowers
 * the coupon's left_time_second by one, and the end of the countdown sets it to zero. Because the
 * bean holds the remaining time, binding the same beans again starts from the time still left.
 */
package com.sylanix.payment.mvp.order.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.payment.R
import com.sylanix.payment.mvp.order.data.ProductBean

class PaymentPromotionView: LinearLayout {

    /**
     * Tick period in milliseconds, so each tick takes one second off left_time_second.
     */
    private val interval = 1000L
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(context, attributeSet, defStyleInt) {
        orientation = VERTICAL
    }

    @SuppressLint("SetTextI18n")
    fun bindData(extra_time_coupon: List<ProductBean.D21CouponBean>?) {
        // Old rows are cleared before the null or empty check, so binding null or an empty list
        // leaves the view empty.
        this.removeAllViews()
        if(extra_time_coupon.isNullOrEmpty()) return
        for (it in extra_time_coupon) {
            addView(buildItemView(it))
        }
    }

    @SuppressLint("SetTextDetectColor")
    private fun buildItemView(promotionData: ProductBean.D21CouponBean): View {
        val itemView  = LayoutInflater.from(context).inflate(com.sylanix.payment.R.layout.payment_layout_promotions, null)
        itemView.findViewById<TextView>(R.id.item_icon).text = "福利"
        itemView.findViewById<TextView>(R.id.item_name_tv).text = promotionData.text
        val countDownViewDesc = itemView.findViewById<TextView>(R.id.count_down_view_desc)
        val countDownView = itemView.findViewById<CountdownView>(R.id.count_down_view)
        if (promotionData.left_time_second > 0) {
            countDownView.visibility = VISIBLE
            countDownView.setOnCountdownIntervalListener(interval) { _, _ ->
                promotionData.left_time_second = promotionData.left_time_second - 1

            }
            countDownView.setOnCountdownEndListener {
                countDownView.visibility = GONE
                promotionData.left_time_second = 0
                countDownViewDesc.visibility = GONE
            }
            // left_time_second counts seconds and start takes milliseconds; for example, 90
            // becomes 90000.
            countDownView.start(promotionData.left_time_second * 1000)
        } else {
            countDownView.visibility = GONE
        }

        // This check runs only once, when the row is built. After that, the end listener hides the
        // description.
        countDownViewDesc.visibility = if (promotionData.left_time_second > 0) VISIBLE else GONE
        return itemView
    }
}
