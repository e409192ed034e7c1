/*
 * Shows a clock-in task card. setData stores a TaskDataWrapper and redraws the labels, the
 * progress bar and the finished state from it. Every click path opens ClockTaskViewV2 with that
 * same stored wrapper. Until setData is called, that wrapper is an empty default instance. Taps
 * and performTaskClick also send a click event, while goToActivityDetail does not.
 */
package com.garrora.studyflow.view.taskprogress

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.extension.getStringFromResource
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.TaskDataWrapper
import com.garrora.studyflow.ext.singClickWithAudio

/**
 * 打卡任务状态视图，显示任务进度，点击弹出打卡任务详情
 */
class ClockStatusView202411 @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val totalTaskTextView: TextView
    val finishedTextView: TextView
    val progressView: ProgressBar
    val activityNameTextView: TextView
    val rewardTextView: TextView
    val taskNameTextView: TextView
    val finishedTagView: View
    val taskPreFix: TextView
    val coinIoconView: View

    /**
     * Last wrapper passed to setData, read by the refresh and by every click and tracking path.
     */
    private var taskWrapper: TaskDataWrapper = TaskDataWrapper()

    init {
        inflate(context, R.layout.flow_view_clock_status_202411, this)
        totalTaskTextView = findViewById(R.id.tv_task_total)
        finishedTextView = findViewById(R.id.tv_task_finished)
        progressView = findViewById(R.id.flow_clock_status_progress_view)
        activityNameTextView = findViewById(R.id.flow_activity_tag)
        rewardTextView = findViewById(R.id.flow_clock_status_coin_num_tv)
        taskNameTextView = findViewById(R.id.clock_status_task_name_tv)
        finishedTagView = findViewById(R.id.v_finished_tag)
        taskPreFix = findViewById(R.id.tv_today_task)
        coinIoconView = findViewById(R.id.iv_coin_icon)

        // The popup opens only when the view's context is an Activity; with any other context a
        // tap does nothing and sends no event.
        singClickWithAudio {
            if (context is Activity) {
                ClockTaskViewV2.showClockTaskView(context, taskWrapper)
                pointClick()
            }
        }
    }

    fun performTaskClick() {
        if (context is Activity) {
            ClockTaskViewV2.showClockTaskView(context as Activity, taskWrapper)
            pointClick()
        }
    }

    /**
     * The activity id defaults to 0 and is passed on to ClockTaskViewV2 as an extra argument.
     */
    fun goToActivityDetail(activityId: Int = 0) {
        if (context is Activity) {
            ClockTaskViewV2.showClockTaskView(context as Activity, taskWrapper,activityId)
        }
    }

    fun setData(taskWrapper: TaskDataWrapper) {
        this.taskWrapper = taskWrapper
        refreshClockTaskView()
    }

    private fun refreshClockTaskView() {
        with(taskWrapper) {
            // There are two display modes. With a clock task, the counter shows the first
            // activity's today_condition between fixed labels, and the activity name is visible.
            // Otherwise it shows the resource prefix, then for example "2" and "/5" when 2 of 5
            // tasks are done. The progress bar uses the task counts in both modes.
            val finished = checkTaskFinish()
            val hasClockTask = hasClockTask()
            progressView.max = getTotalTaskCount()
            progressView.progress = getFinishTaskCount()
            if (hasClockTask){
                taskPreFix.text = "第"
                totalTaskTextView.text = "日"
                // Falls back to 1 when the wrapper has no first activity.
                finishedTextView.text = "${getFirstActivity()?.today_condition ?: 1}"
                activityNameTextView.visibility = View.VISIBLE
                activityNameTextView.text = getFirstActivity()?.name
            }else{
                activityNameTextView.visibility = View.GONE
                taskPreFix.text = getStringFromResource(R.string.flow_today_task) +"  "
                totalTaskTextView.text = "/${getTotalTaskCount()}"
                finishedTextView.text = "${getFinishTaskCount()}"
            }
            // When finished, the reward text keeps its old value, but it is hidden along with the
            // coin icon below.
            if (finished){
                taskNameTextView.setTextColor(Color.parseColor("#46D46E"))
                taskNameTextView.text = "已完成今日任务"
            }else{
                taskNameTextView.setTextColor(Color.parseColor("#5264AC"))
                taskNameTextView.text = getFirstTask()?.getTaskNameWithProgress()
                rewardTextView.text = (getFirstTask()?.coin_reward ?: 0).toString()
            }
            finishedTagView.visibility = if (finished) View.VISIBLE else View.GONE
            rewardTextView.visibility = if (!finished) View.VISIBLE else View.GONE
            coinIoconView.visibility = if (!finished) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns a new mutable map so pointClick can add the id. The name becomes an empty string
     * when there is no first activity.
     */
    private fun getBasePointParams(): HashMap<String, String> {
        return hashMapOf(
            "activity_name" to taskWrapper.getFirstActivity()?.name.orEmpty(),
            "activity_type" to if (taskWrapper.hasClockTask()) "日常任务" else "运营配置活动"
        )
    }

    /**
     * 点击埋点
     */
    fun pointClick() {
        val params = getBasePointParams()
        // A missing activity gives an empty id, not the text "null".
        params["activity_ID"] = "${taskWrapper.getFirstActivity()?.id ?: ""}"
        val eventNum = "activityClockPlanPopUpClick"
        StatisticsHelper.getHelper().customEventTrack(eventNum, "", params)
    }
}
