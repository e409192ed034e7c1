/*
 * Horizontal progress bar with a percent label: setProgressInfo sets the inner bar's width as a
 * share of the outer bar's width and shows the whole-number percent.
 */
package com.garrora.studyflow.view.taskprogress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garrora.studyflow.R

class ProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val outerView: View
    private val progressView: View

    private val percentTv: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.flow_hor_progress_view, this)

        percentTv = view.findViewById(R.id.level_progress_percent_tv)
        outerView = view.findViewById(R.id.level_progress_outer)
        progressView = view.findViewById(R.id.level_progress_inner)
    }

    /**
     * Posted so outerView has a laid-out width. total 0 gives 0% and zero width. e.g. current 3,
     * total 8, outer 400px: percent 300/8 = 37 by integer division, width 400*3/8 = 150px.
     */
    fun setProgressInfo(current: Int, total: Int) {
        post {
            var percent = 0
            var progressWidth = 0.0F
            if (total != 0) {
                percent = (current * 100) / total
                progressWidth = (outerView.width * current).toFloat() / total.toFloat()
            }

            percentTv.text = "$percent%"
            progressView.layoutParams.width = progressWidth.toInt()
            progressView.requestLayout()
        }
    }
}
