/*
 * Shows a full-screen end-of-activity dialog for a check-in activity. Its text and artwork depend
 * on whether the user's done days reached the required check-in days. The companion's show sets
 * popData and the listener on a new instance before calling show, which then fills the view and
 * sends a tracking event; both steps read popData, so it must be set first. refreshView and
 * addPoint each parse popData.ext_content separately into a ClockActivityFinishInfo. Either button
 * dismisses the dialog before notifying the listener.
 */
package com.garrora.studyflow.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.WindowManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.displayFullScreen
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowClockActivityFinishDialogBinding
import com.garrora.studyflow.entity.ClockTaskPopupBean
import com.garrora.studyflow.entity.ClockTaskPopupBean.ClockActivityFinishInfo
import com.garrora.studyflow.entity.ClockTaskPopupBean.ClockActivityPopupBean

class ClockActivityFinishDialog constructor(context: Context) : Dialog(context, R.style.dialogStyle) {

    /**
     * Inflated in init and used as the content view; refreshView writes the image and text into
     * it.
     */
    private val vb: FlowClockActivityFinishDialogBinding
    /**
     * Nullable, so a tap before setListener only dismisses without any callback.
     */
    private var listener: ClockActivityFinishDialogClickListener? = null

    companion object {
        fun show(
            ctx: Context,
            popData: ClockTaskPopupBean.ClockActivityPopupBean,
            lis: ClockActivityFinishDialogClickListener
        ) {
            ClockActivityFinishDialog(ctx).run {
                this.popData = popData
                setListener(lis)
                show()
            }
        }
    }

    /**
     * Runs at construction: it makes the window transparent and full-screen, inflates the binding,
     * and attaches button handlers that close the dialog and then call the listener.
     */
    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        vb = FlowClockActivityFinishDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(vb.root)
        val layoutParams = window?.attributes?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Taps outside the content do not close the dialog.
        setCanceledOnTouchOutside(false)
        vb.dialogExit.onceClick {
            dismiss()
            listener?.onExitClick()
        }
        vb.clockActivityEndDialogBtnTv.onceClick {
            dismiss()
            listener?.onGoClick()
        }
    }

    //----------------- data ------------------
    private var popData: ClockActivityPopupBean? = null

    private fun setListener(lis: ClockActivityFinishDialogClickListener) {
        this.listener = lis
    }

    interface ClockActivityFinishDialogClickListener {
        fun onExitClick()

        fun onGoClick()
    }

    /**
     * super.show runs first, then the content is filled and the event is tracked, all from the
     * popData set beforehand.
     */
    override fun show() {
        super.show()
        refreshView()
        addPoint()
    }

    /**
     * Sends the activityClockPlanEndPopUpView event with the activity name and a status string.
     * The status is the completed text when done_day >= clock_day and the not-completed text
     * otherwise. Missing info counts as 0 and 0, which reports completed.
     */
    private fun addPoint() {
        val clockActivityFinishInfo = getClockActivityFinishInfo()
        val do_day = clockActivityFinishInfo?.done_day ?: 0
        val clock_day = clockActivityFinishInfo?.clock_day ?: 0
        val activityName = popData?.activity_name ?: ""
        StatisticsHelper.getHelper().customEventTrack(
            "activityClockPlanEndPopUpView", "",
            hashMapOf(
                "activity_name" to activityName,
                "task_status" to if (do_day >= clock_day) "完成任务" else "未完成任务"
            )
        )
    }


    /**
     * Example: done_day 7 with clock_day 7 takes the finished branch with the happy image from
     * businesslib. done_day 4 with clock_day 7 takes the other branch with the sitting image. If
     * parsing yields null, the whole run block is skipped and the views keep their layout
     * defaults.
     */
    private fun refreshView() {
        val activityName = popData?.activity_name ?: ""
        val clockActivityFinishInfo = getClockActivityFinishInfo()

        clockActivityFinishInfo?.run {
            val do_day = done_day ?: 0
            // A null clock_day is treated as 0, so info without it always counts as finished.
            val isFinish = do_day >= (clock_day ?: 0)
            val cColor = Color.parseColor("#845441")
            val cHightLightColor = Color.parseColor("#F08E0E")
            // Both branches share the total check-in line, which ends with the day count. They
            // differ in the heading (congratulations plus the activity name, or the activity name
            // plus an ended note) and in the closing encouragement.
            val builder = SpannableHelper.builder()
            val resId =
                if (isFinish) com.sylanix.businesslib.R.mipmap.feed_plan_toto_happy else R.mipmap.flow_toto_sit
            when {
                isFinish -> {
                    builder
                        .appendStr("恭喜完成\n")
                        .setForegroundColor(cColor)
                        .appendStr("$activityName\n")
                        .setForegroundColor(cHightLightColor)
                        .appendStr("\n")
                        .appendStr("您在活动中总共打卡")
                        .setForegroundColor(cColor)
                        .appendStr(do_day.toString())
                        .setForegroundColor(cHightLightColor)
                        .appendStr("天\n")
                        .setForegroundColor(cColor)
                        .appendStr("收获满满，继续加油！")
                        .setForegroundColor(cColor)
                }
                else -> {
                    builder
                        .appendStr(activityName)
                        .setForegroundColor(cHightLightColor)
                        .appendStr(" 结束了\n")
                        .setForegroundColor(cColor)
                        .appendStr("\n")
                        .appendStr("您在活动中总共打卡")
                        .setForegroundColor(cColor)
                        .appendStr(do_day.toString())
                        .setForegroundColor(cHightLightColor)
                        .appendStr("天\n")
                        .setForegroundColor(cColor)
                        .appendStr("继续加油！")
                        .setForegroundColor(cColor)
                }
            }
            vb.totoStatusIv.setImageResource(resId)
            vb.clockActivityEndContentTv.text = builder.build()
        }
    }

    /**
     * Parses ext_content as JSON on every call. Any exception, including one from a malformed
     * string, is caught and returns null, and callers fall back to defaults.
     */
    private fun getClockActivityFinishInfo(): ClockActivityFinishInfo? {
        return try {
            GsonUtil.getInstance()
                .fromJson(popData?.ext_content ?: "", ClockActivityFinishInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
