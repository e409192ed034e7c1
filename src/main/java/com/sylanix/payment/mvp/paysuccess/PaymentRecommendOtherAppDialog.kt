/*
 * Shows a modal dialog that lists extra membership benefits, with one inflated row per ExtVipInfo
 * showing its right name and time text. Back press and outside touches are disabled, so only the
 * close and confirm buttons dismiss it. Each button also reports the same click event, and the two
 * reports differ only in button_name. A display event is reported once onCreate has built the
 * rows.
 */
package com.sylanix.payment.mvp.paysuccess

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.payment.mvp.order.data.ExtVipInfo

class PaymentRecommendOtherAppDialog(
    context: Context,
    val mData: List<ExtVipInfo>
) : Dialog(context, R.style.CommonRemindDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(com.sylanix.payment.R.layout.payment_recommend_otherdialog)
        // Both buttons use onceClick, and each one dismisses the dialog before it tracks its
        // click.
        findViewById<View>(com.sylanix.payment.R.id.close).onceClick {
            dismiss()
            StatisticsHelper.getHelper()
                .customEventTrack("paySucceedPopupClick", "支付成功页弹窗点击", mapOf(
                    "popup_type" to "通知弹窗",
                    "button_name" to "关闭"
                ))
        }
        findViewById<View>(com.sylanix.payment.R.id.payment_recommend_confirm).onceClick {
            dismiss()

            StatisticsHelper.getHelper().customEventTrack(
                "paySucceedPopupClick", "支付成功页弹窗点击", mapOf(
                    "popup_type" to "通知弹窗",
                    "button_name" to "确认"
                )
            )
        }
        // Rows are appended in the order of mData, and an empty list leaves the container with no
        // rows.
        findViewById<LinearLayout>(com.sylanix.payment.R.id.payment_recommend_items).apply {
            mData.forEach {
                applyDataToLinearLayout(this!!, it)
            }
        }
        StatisticsHelper.getHelper().customEventTrack(
            "paySucceedPopup", "支付成功页弹窗", mapOf("popup_type" to "通知弹窗")
        )
    }

    /**
     * Adds one row for data to container and fills in its name and time views.
     */
    private fun applyDataToLinearLayout(container: LinearLayout, data: ExtVipInfo) {
        LayoutInflater.from(context)
            .inflate(com.sylanix.payment.R.layout.payment_recommend_item, container, true)
        // With attachToRoot set to true, inflate adds the row and returns the container rather
        // than the row, so the new row is fetched back as the container's last child.
        val itemView = container.getChildAt(container.childCount - 1)
        itemView.findViewById<TextView>(com.sylanix.payment.R.id.payment_recommend_item_name).apply {
            text = data.rightName
        }
        itemView.findViewById<TextView>(com.sylanix.payment.R.id.payment_recommend_item_time).apply {
            text = data.timeString
        }

    }
}
