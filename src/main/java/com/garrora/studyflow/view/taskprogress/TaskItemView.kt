/*
 * Task row view with a styled name, a coin count, mutually exclusive go and finished icons and
 * alpha setters for the name and the coin group. Callers push every value through the public
 * setters; the view keeps no state of its own beyond its bound views.
 */
package com.garrora.studyflow.view.taskprogress

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.sylanix.ktx.helper.SpannableHelper
import com.garrora.studyflow.databinding.FlowLayoutHomePageTaskItemViewBinding

class TaskItemView constructor(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    private val vb = FlowLayoutHomePageTaskItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)

    private fun intView() {

    }

    private fun setListener() {

    }

    /**
     * Clears both texts and restores the 14dp name and 11dp coin sizes, so a reused view starts
     * from its base look.
     */
    fun resetTxtContentAndSize() {
        vb.taskItemNameTv.setText("")
        vb.taskCoinNumTv.setText("")
        vb.taskItemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        vb.taskCoinNumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f)
    }

    /**
     * Wraps the text in spans with the given color and typeface style, defaulting to a fixed color
     * and Typeface.NORMAL.
     */
    fun setTaskName(content: String, @ColorInt color: Int = Color.parseColor("#41220F"), style:Int = Typeface.NORMAL) {
        val taskName = SpannableHelper.builder().appendStr(content)
            .setForegroundColor(color)
            .setTypeFace(style)
            .build()
        vb.taskItemNameTv.setText(taskName)
    }

    fun setCoinNum(num: Int) {
        vb.taskCoinNumTv.setText(num.toString())
    }

    /**
     * Exactly one of the two icons is visible: done shows the finished icon, otherwise the go
     * icon.
     */
    fun setTaskDone(isTaskDone: Boolean) {
        vb.taskItemGoIv.visibility = if (isTaskDone) GONE else VISIBLE
        vb.taskItemFinishIv.visibility = if (isTaskDone) VISIBLE else GONE
    }

    fun showCoinLay(show: Boolean) {
        vb.taskCoinNumLay.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Changes only the name text's alpha; the coin group has its own setter.
     */
    fun setTextAlpha(alpha: Float) {
        vb.taskItemNameTv.alpha = alpha
    }

    fun setCoinAlpha(alpha: Float) {
        vb.taskCoinNumLay.alpha = alpha
    }
}
