/*
 * A horizontal bar view that shows progress as a percentage label and as an inner view sized as a
 * fraction of the outer view's width. setProgressInfo takes a count and a total.
 */
package com.sylanix.learningplan.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylanix.learningplan.R

class
LevelStudyProgressView(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    private val percentTv: TextView
    private val outerView: View // 外层view
    private val progressView: View // 进度view

    init {
        val view = LayoutInflater.from(this.context).inflate(R.layout.lp_level_study_progress, this)
        percentTv = view.findViewById(R.id.level_progress_percent_tv)
        outerView = view.findViewById(R.id.level_progress_outer)
        progressView = view.findViewById(R.id.level_progress_inner)
    }

    /**
     * 设置进度信息
     * current 当前进度
     * total 总进度
     */
    fun setProgressInfo(current: Int, total: Int) {
        // Posting defers the work until after layout, so outerView.width is measured rather than
        // 0.
        post {
            var percent = 0
            var width = 0f
            if(total != 0) {
                // Integer math: current 3 of total 8 gives 37%. With an outer width of 400 px, the
                // bar becomes 150 px. A total of 0 gives 0% and zero width.
                percent = current * 100 / total;
                width = (outerView.width * current).toFloat() / total
            }
            percentTv.text = "${percent}%"

            progressView.layoutParams.width = width.toInt()
            progressView.requestLayout()
        }
    }
}
