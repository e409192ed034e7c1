/*
 * A FrameLayout row that shows one task: its name with an optional done/total counter, a coin
 * count, either a go icon or a finished icon, and an optional progress bar. setTaskInfo is the
 * main entry point. It stores the two progress flags first, and the private helpers then read
 * those flags to decide whether the counter and the bar appear. After that it applies the done
 * state, the dimming and the coin visibility. The other public setters each change a single part
 * and leave the flags alone.
 */
package com.garrora.studyflow.view.taskprogress

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt

import com.sylanix.ktx.helper.SpannableHelper
import com.garrora.studyflow.databinding.FlowLayoutHomePageTaskItemViewV2Binding

class TaskItemViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Inflated once in init and attached to this frame; every setter writes through it.
     */
    private lateinit var vb: FlowLayoutHomePageTaskItemViewV2Binding
    /**
     * Used for the task name and the "/total" part of the counter.
     */
    private val txtColor1 = Color.parseColor("#41220F")
    /**
     * Used only for the done number in the counter, so it stands out from the rest of the name.
     */
    private val txtColor2 = Color.parseColor("#F08E0E")
    /**
     * Set only by setTaskInfo; it gates the progress bar but not the counter text.
     */
    private var needsShowProgress = false
    /**
     * Lets a task whose total is 1 or less still show the counter, and the bar as well if
     * needsShowProgress is set.
     */
    private var forceShowProgress = false

    init {
        vb = FlowLayoutHomePageTaskItemViewV2Binding.inflate(LayoutInflater.from(context), this, true)
        // Placeholder of 1 of 2 until setTaskInfo replaces it; the bar's visibility is not changed
        // here.
        vb.taskProgressView.setProgressInfo(1, 2)
    }

    /**
     * 重置文字内容和字号
     */
    fun resetTxtContentAndSize() {
        // Clears the text and restores the sizes only; visibility, alpha and the progress flags
        // keep their values.
        vb.taskItemNameTv.text = ""
        vb.taskCoinNumTv.text = ""
        vb.taskItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        vb.taskCoinNumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
    }

    /**
     * 任务信息
     * showProgress 是否需要展示任务进度
     */
    fun setTaskInfo(
        taskName: String,
        coinNum: Int,
        isTaskDone: Boolean,
        taskDone: Int,
        taskTotal: Int,
        showProgress: Boolean = false,
        forceShowProgress: Boolean = false
    ) {
        // The flags must be stored before the next two calls, which read them; otherwise the
        // values from the previous call would decide the layout.
        needsShowProgress = showProgress
        this.forceShowProgress = forceShowProgress
        setTaskProgress(taskDone, taskTotal)
        setTaskNameWithProgress(taskName, taskDone, taskTotal)
        setCoinNum(coinNum)
        setTaskDone(isTaskDone)
        // A done task dims its name and finish icon to half alpha and hides the coin layout; an
        // undone one restores full alpha.
        vb.taskItemNameTv.alpha = if (isTaskDone) 0.5f else 1f
        vb.taskItemFinishIv.alpha = if (isTaskDone) 0.5f else 1f
        showCoinLay(!isTaskDone)
    }

    /**
     * Example: "Read", 1, 3 gives "Read 1/3" with the 1 in txtColor2; with a total of 1 and no
     * force it gives just "Read " with a trailing space.
     */
    private fun setTaskNameWithProgress(taskName: String, taskDone: Int, taskTotal: Int) {
        val helper = SpannableHelper.builder().appendStr("$taskName ").setForegroundColor(txtColor1)
        if (taskTotal > 1 || forceShowProgress) {
            helper.appendStr("$taskDone").setForegroundColor(txtColor2)
                .appendStr("/$taskTotal").setForegroundColor(txtColor1)
        }
        vb.taskItemNameTv.text = helper.build()
    }

    /**
     * @param content 任务名字
     */
    fun setTaskName(
        content: String,
        @ColorInt color: Int = Color.parseColor("#41220F"),
        style: Int = Typeface.NORMAL
    ) {
        // Replaces the whole text without a counter; the default color equals txtColor1.
        vb.taskItemNameTv.text =
            SpannableHelper.builder().appendStr(content).setForegroundColor(color)
                .setTypeFace(style).build()
    }


    /**
     * @param num 任务收集的金币数量
     */
    fun setCoinNum(num: Int) {
        vb.taskCoinNumTv.text = num.toString()
    }

    /**
     * @param isTaskDone 是否完成了任务
     * 完成了就隐藏前往按钮，展示任务完成图标
     */
    fun setTaskDone(isTaskDone: Boolean) {
        vb.taskItemGoIv.visibility = if (isTaskDone) View.GONE else View.VISIBLE
        vb.taskItemFinishIv.visibility = if (isTaskDone) View.VISIBLE else View.GONE
    }

    /**
     * 展示收集金币LAY的显隐
     */
    fun showCoinLay(show: Boolean) {
        vb.taskCoinNumLay.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Overrides the alpha set by setTaskInfo until the next setTaskInfo call.
     */
    fun setTextAlpha(alpha: Float) {
        vb.taskItemNameTv.alpha = alpha
    }

    fun setCoinAlpha(alpha: Float) {
        vb.taskCoinNumLay.alpha = alpha
    }

    private fun setTaskProgress(taskDone: Int, taskTotal: Int) {
        // Example: total 3 with showProgress false hides the bar, though the name still shows
        // "1/3"; total 1 with both flags true shows it.
        if ((forceShowProgress || taskTotal > 1) && needsShowProgress) {
            vb.taskProgressView.visibility = View.VISIBLE
            vb.taskProgressView.setProgressInfo(taskDone, taskTotal)
        } else {
            vb.taskProgressView.visibility = View.GONE
        }
    }
}
