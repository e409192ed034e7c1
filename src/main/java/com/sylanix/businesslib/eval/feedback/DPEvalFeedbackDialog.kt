/*
 * Shows a feedback dialog with three choice buttons and a close icon. Each choice button tracks a
 * click event, passes its label ("no feel", "better" or "worse") to the callback and then
 * dismisses. The close icon tracks and dismisses without calling the callback. Every tracked event
 * carries the SDK label from getEvalType.
 */
package com.sylanix.businesslib.eval.feedback

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.eval.DPEvalManager
import com.sylanix.businesslib.eval.constants.SdkType

class DPEvalFeedbackDialog(context: Context, val callback: ((String) -> Unit)?) :
    Dialog(context, R.style.CommonRemindDialog) {
    private var btnLeft: Button? = null
    private var btnCenter: Button? = null
    private var btnRight: Button? = null
    private var closeIv: ImageView? = null

    /**
     * The layout must be set before initView, because findViewById finds nothing until
     * setContentView has run.
     */
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.dialog_dpeval_feedback)
        initView()
    }

    /**
     * The display event is tracked only after super.show() returns without throwing.
     */
    override fun show() {
        super.show()
        StatisticsHelper.getHelper().customEventTrack(
            "EvaluateFeedbackShow", "语音评测弹窗显示事件", mapOf(
                "voiceSDKType" to getEvalType()
            )
        )
    }

    private fun initView() {
        btnLeft = findViewById(R.id.btn_left)
        btnCenter = findViewById(R.id.btn_center)
        btnRight = findViewById(R.id.btn_right)
        closeIv = findViewById(R.id.dialog_exit)

        // Only outside touches are blocked. The back key can still cancel the dialog, which leaves
        // the callback uncalled.
        setCanceledOnTouchOutside(false)

        btnLeft?.setOnClickListener {
            StatisticsHelper.getHelper().customEventTrack(
                "EvaluateFeedbackBtnClick",
                "语音评测反馈按钮点击事件",
                mapOf("btnType" to "no feel", "voiceSDKType" to getEvalType())
            )
            callback?.invoke("no feel")
            dismiss()
        }
        btnCenter?.setOnClickListener {
            StatisticsHelper.getHelper().customEventTrack(
                "EvaluateFeedbackBtnClick",
                "语音评测反馈按钮点击事件",
                mapOf("btnType" to "better", "voiceSDKType" to getEvalType())
            )
            callback?.invoke("better")
            dismiss()
        }
        btnRight?.setOnClickListener {
            StatisticsHelper.getHelper().customEventTrack(
                "EvaluateFeedbackBtnClick",
                "语音评测反馈按钮点击事件",
                mapOf("btnType" to "worse", "voiceSDKType" to getEvalType())
            )
            callback?.invoke("worse")
            dismiss()
        }
        closeIv?.setOnClickListener {
            StatisticsHelper.getHelper().customEventTrack(
                "EvaluateFeedbackBtnClick",
                "语音评测反馈按钮点击事件",
                mapOf("btnType" to "close", "voiceSDKType" to getEvalType())
            )
            dismiss()
        }
    }

    /**
     * DPEvalManager.currentSdkType is read on every call, so each event reports the SDK type
     * current at that moment. Any type other than IFLYTEK gets the offline label.
     */
    private fun getEvalType(): String {
        val sdkType = when (DPEvalManager.currentSdkType) {
            SdkType.IFLYTEK -> "讯飞评测"
            else -> "集团离线评测"
        }
        return sdkType
    }
}
