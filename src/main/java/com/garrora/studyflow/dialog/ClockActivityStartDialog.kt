/*
 * Full-screen dialog shown when a user first meets a custom clock-in activity. It shows the
 * activity's pop-up image, reports an exposure event, and offers a close button and a join button.
 * setData and setListener only store their values, which are read later, when show runs or a
 * button is tapped, so both should be called before show; the companion show helper keeps that
 * order. Each button reports a click event tagged with the activity name and the button label,
 * dismisses the dialog, then notifies the listener.
 */
package com.garrora.studyflow.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib_common.utils.displayFullScreen
import com.garrora.studyflow.databinding.FlowClockActivityStartDialogBinding
import com.garrora.studyflow.entity.ClockTaskPopupBean

/**
 * 打卡活动-首次开始弹窗
 */
class ClockActivityStartDialog constructor(context: Context) : Dialog(context, R.style.dialogStyle) {

    private var listener: ClockActivityClickListener? = null
    /**
     * Read by show and by every click report. While it is null, the image gets an empty URL and
     * the events carry a null activity name.
     */
    private var popData: ClockTaskPopupBean.ClockActivityPopupBean? = null

    private lateinit var vb: FlowClockActivityStartDialogBinding
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()

        vb = FlowClockActivityStartDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(vb.root)

        window?.attributes?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        setCanceledOnTouchOutside(false)
        setClickListener()
    }

    fun setData(popData: ClockTaskPopupBean.ClockActivityPopupBean) {
        this.popData = popData
    }

    override fun show() {
        super.show()
        // The image is loaded only here, after super.show, so it reflects whatever data was set
        // before showing; showing again reloads it.
        refreshContent()
        StatisticsHelper.getHelper().customEventTrack("activityClockPlanFirstView", "自定义打卡活动首次弹窗曝光", mapOf(
            "activity_name" to popData?.activity_name
        ))
    }

    private fun refreshContent() {
        vb.clockActivityStartImgIv.load(popData?.popup_img ?: "", R.mipmap.ic_placeholder_active_dialog)
    }

    fun setListener(listener: ClockActivityClickListener) {
        this.listener = listener
    }

    private fun setClickListener() {
        // Order is report, dismiss, callback, so any screen the listener opens appears after this
        // dialog has been asked to close.
        vb.dialogActiveStartCloseIv.onceClick {
            reportClick("关闭")
            dismiss()
            listener?.onExitClick()
        }

        vb.clockActivityStartGoIv.onceClick {
            reportClick("参与活动")
            dismiss()
            listener?.onGoClick()
        }
    }

    private fun reportClick(buttonName: String) {
        StatisticsHelper.getHelper().customEventTrack("activityClockPlanFirstViewClick", "自定义打卡活动首次弹窗点击", mapOf(
            "activity_name" to popData?.activity_name,
            "button_name" to buttonName
        ))
    }

    interface ClockActivityClickListener {
        fun onGoClick()
        fun onExitClick()
    }

    companion object {
        /**
         * Data and listener are set before show, so the first image load and the exposure event
         * already use them.
         */
        fun show(
            ctx: Context,
            popData: ClockTaskPopupBean.ClockActivityPopupBean,
            lis: ClockActivityClickListener
        ) {
            val dialog = ClockActivityStartDialog(ctx)
            dialog.setData(popData)
            dialog.setListener(lis)
            dialog.show()
        }
    }
}
