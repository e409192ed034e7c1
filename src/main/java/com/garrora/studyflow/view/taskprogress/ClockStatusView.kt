/*
 * Home-page card that shows the day's check-in or task progress from a TaskDataWrapper. setData
 * stores the wrapper and refreshes the texts, the progress view and the coin row from it; until
 * then an empty wrapper is held. Tapping the card background, or calling performTaskClick, opens
 * ClockTaskViewV2 for the stored wrapper and records a click event. goToActivityDetail opens it
 * for a given activity id without tracking. All three act only when the view's context is an
 * Activity.
 */
package com.garrora.studyflow.view.taskprogress

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.helper.SpannableHelper
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockStatusViewBinding
import com.garrora.studyflow.entity.TaskDataWrapper
import com.garrora.studyflow.ext.singClickWithAudio

/**
 * 首页打卡视图
 */
class ClockStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    /**
     * Starts as an empty wrapper so that clicks before setData still have something to pass.
     */
    private var taskWrapper: TaskDataWrapper = TaskDataWrapper()
    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child
     * during construction.
     */
    private val vb: FlowLayoutHomePageClockStatusViewBinding =
        FlowLayoutHomePageClockStatusViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        initView()
    }

    private fun initView() {
        vb.flowClockStatusProgressView.setBgColor(Color.WHITE)
        vb.flowClockStatusProgressView.setProgressColor(Color.parseColor("#1CE5B8"))
        vb.flowClockStatusProgressView.setCircleColor(Color.parseColor("#f3f3f3"))

        vb.flowClockStatusProgressView.setStrokeCap(Paint.Cap.ROUND)
        vb.flowClockStatusProgressView.setProgress(0.7f)
        // The click handler reads taskWrapper at click time, so it uses whatever setData stored
        // last.
        vb.flowClockStatusBg.singClickWithAudio {
            (context as? Activity)?.let {
                ClockTaskViewV2.showClockTaskView(it, taskWrapper)
                pointClick()
            }
        }
    }

    fun performTaskClick() {
        (context as? Activity)?.let {
            ClockTaskViewV2.showClockTaskView(it, taskWrapper)
            pointClick()
        }

    }

    fun goToActivityDetail(activityId: Int = 0) {
        (context as? Activity)?.let {
            ClockTaskViewV2.showClockTaskView(it, taskWrapper, activityId)
        }
    }

    fun setData(taskWrapper: TaskDataWrapper) {
        this.taskWrapper = taskWrapper
        refreshClockTaskView()
    }


    /**
     * 重置静态文本内容以及静态文本大小
     */
    private fun resetTxtContentAndSize() {
        vb.clockStatusTaskNameTv.text = ""
        vb.flowClockStatusProfileTxt.text = ""
        vb.flowClockStatusCoinNumTv.text = ""
        vb.clockStatusTaskNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        vb.flowClockStatusProfileTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        vb.flowClockStatusCoinNumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
    }

    /**
     * 刷新打卡状态视图
     */
    private fun refreshClockTaskView() {
        val taskWrapper = this.taskWrapper
        // Clearing first means that fields the code below skips show nothing rather than the
        // previous data. Examples are an empty activity name, or the coin text once all tasks are
        // finished.
        resetTxtContentAndSize()
        val finished = taskWrapper.checkTaskFinish()
        val hasClockTask = taskWrapper.hasClockTask()
        //更新进度条
        vb.flowClockStatusProgressView.setProgress(taskWrapper.getTaskProgress())
        //更新活动名称
        vb.flowClockStatusProfileTxt.visibility = if (!hasClockTask) View.GONE else View.VISIBLE
        //更新progressTxt
        if (hasClockTask) {
            // With no first activity, the day number falls back to 1.
            var conditionDay = taskWrapper.getFirstActivity()?.today_condition ?: 1
            buildClockStr(conditionDay)
            // The task name view wraps its content next to the day label, but gets the fixed dp_43
            // height in the plain task layout.
            vb.clockStatusTaskNameTv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            vb.clockStatusTaskNameTv.layoutParams.height =
                context.resources.getDimensionPixelOffset(R.dimen.dp_43)
            buildTaskStr(taskWrapper.getFinishTaskCount(), taskWrapper.getTotalTaskCount())
        }

        val activityName = taskWrapper.getFirstActivity()?.name ?: ""
        if (!TextUtils.isEmpty(activityName)) {
            vb.flowClockStatusProfileTxt.text = activityName
        }

        // When everything is finished, the name shows a fixed completion message and the coin row
        // is hidden. Otherwise it shows the first task with its progress and that task's coin
        // reward, or 0 when there is no first task.
        if (finished) {
            vb.clockStatusTaskNameTv.text = "今日任务已全部完成"
        } else {
            vb.clockStatusTaskNameTv.text = taskWrapper.getFirstTask()?.getTaskNameWithProgress()
            vb.flowClockStatusCoinNumTv.text = "${taskWrapper.getFirstTask()?.coin_reward ?: 0}"
        }
        vb.flowClockStatusCoinLay.visibility =
            if (finished) View.GONE else View.VISIBLE

    }

    /**
     * 构造打卡类任务进度信息文本
     */
    private fun buildClockStr(currentProgress: Int) {
        // The day number is bold, 1.5 times larger and orange. For example, currentProgress 3
        // gives 第3日, which fits on one line.
        val spannableString =
            SpannableHelper.builder().appendStr("第").setTypeFace(Typeface.BOLD).appendStr("$currentProgress")
                .setTypeFace(Typeface.BOLD).setRelativeSize(1.5f)
                .setForegroundColor(Color.parseColor("#F08E0E")).appendStr("日").setTypeFace(Typeface.BOLD)
                .build()
        vb.flowClockStatusProgressTxt.maxLines = 1
        vb.flowClockStatusProgressTxt.text = spannableString
    }


    /**
     * 构造普通任务进度文本"任务\n4/5"，任务总数超过10个时缩小字体大小
     */
    private fun buildTaskStr(finishCount: Int, totalCount: Int) {
        // More than 10 tasks shrinks the counts: totalCount 12 uses 0.8, while totalCount 5 uses
        // 1.4. Two lines are needed because of the newline after the label. Only the finished
        // count gets the orange color call.
        val relativeSize = if (totalCount > 10) {
            0.8f
        } else {
            1.4f
        }
        val spanString = SpannableHelper.builder().appendStr("任务\n").setTypeFace(Typeface.BOLD)
            .appendStr("$finishCount").setTypeFace(Typeface.BOLD).setRelativeSize(relativeSize)
            .setForegroundColor(Color.parseColor("#F08E0E")).appendStr("/${totalCount}")
            .setTypeFace(Typeface.BOLD).setRelativeSize(relativeSize).build()

        vb.flowClockStatusProgressTxt.maxLines = 2
        vb.flowClockStatusProgressTxt.text = spanString
    }

    private fun getBasePointParams(): HashMap<String, String> {
        var activityName = taskWrapper.getFirstActivity()?.name ?: ""
        val hasClock = taskWrapper.hasClockTask()
        // The activity type is one of two fixed labels, chosen by whether a clock task exists.
        val activity_type = if (hasClock) "日常任务" else "运营配置活动"
        return hashMapOf(
            "activity_name" to activityName,
            "activity_type" to activity_type
        )
    }

    /**
     * 埋点
     */
    fun pointClick() {
        val params = getBasePointParams()
        // The activity id becomes an empty string when there is no first activity, so the key is
        // always present.
        params["activity_ID"] = (taskWrapper.getFirstActivity()?.id ?: "").toString()
        StatisticsHelper.getHelper().customEventTrack("activityClockPlanPopUpClick", "", params)
    }
}
