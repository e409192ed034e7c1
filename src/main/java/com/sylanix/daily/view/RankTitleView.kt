/*
 * A three-tab header that inflates its own layout, finds the week, month and total text views, and
 * turns a tap on any of them into a tab index. Taps go from onClick into setSelected, which marks
 * only the matching view as selected, logs a tracking event and then passes the index to
 * itemClickBlock. Listeners are attached only while the view is in a window, so taps do nothing
 * between detach and the next attach.
 */
package com.sylanix.daily.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.daily.R

class RankTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Receives 0, 1 or 2 after the selected tab has been updated and the event logged.
     */
    var itemClickBlock: ((index: Int) -> Unit)? = null

    private var weekTv: TextView?=null
    private var monthTv: TextView?=null
    private var totalTv: TextView?=null

    init {
        inflate(context, R.layout.daily_rank_title_layout, this)
        weekTv=findViewById(R.id.week_tv)
        monthTv=findViewById(R.id.month_tv)
        totalTv=findViewById(R.id.total_tv)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        weekTv?.setOnClickListener(this)
        monthTv?.setOnClickListener(this)
        totalTv?.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        weekTv?.setOnClickListener(null)
        monthTv?.setOnClickListener(null)
        totalTv?.setOnClickListener(null)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.week_tv->setSelected(0)
            R.id.month_tv->setSelected(1)
            R.id.total_tv->setSelected(2)
        }
    }

    /**
     * Calling this from code also logs the tracking event, not just user taps.
     */
    fun setSelected(index: Int) {
        // Indices outside 0..2 return here, so setSelected(3) changes no selection, logs nothing
        // and skips the callback.
        if (index < 0 || index > 2)return
        when (index) {
            0 -> {
                weekTv?.isSelected = true
                monthTv?.isSelected = false
                totalTv?.isSelected = false
                StatisticsHelper.getHelper().customEventTrack("rankLayerTypeClick","",mapOf("button_name" to "周"))
            }
            1 -> {
                weekTv?.isSelected = false
                monthTv?.isSelected = true
                totalTv?.isSelected = false
                StatisticsHelper.getHelper().customEventTrack("rankLayerTypeClick","",mapOf("button_name" to "月"))
            }
            2 -> {
                weekTv?.isSelected = false
                monthTv?.isSelected = false
                totalTv?.isSelected = true
                StatisticsHelper.getHelper().customEventTrack("rankLayerTypeClick","",mapOf("button_name" to "总"))
            }
        }
        itemClickBlock?.invoke(index)
    }
}
