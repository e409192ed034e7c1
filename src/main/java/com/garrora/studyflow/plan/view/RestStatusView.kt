/*
 * Renders a plan rest day. The init block inflates flow_view_rest_layout into this view, makes it
 * fill its parent and caches every child. notifyDataChanged, the BaseStatusView hook, then paints
 * the background, header texts and off-day tip from PlanCalendarItemFactory. A finished-count
 * block is shown only when config.finishNum is set, and its text is filled in just before the next
 * draw, once the views have a measured width.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.data.PlanStatusConfig

/**学习计划休息日状态视图*/
class RestStatusView @JvmOverloads
constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseStatusView(context, attr, defStyle) {

    private val mBgIv: ImageView
    private val mTitleTv: TextView
    private val mDateTv: TextView
    private val mTaskDescTv: TextView
    private val mOffDayIv: ImageView
    private val mOffDayTv: TextView
    private val mFinishContainer: LinearLayoutCompat
    private val mFinishNumTv: TextView
    private val mFinishDesTv: TextView

    init {
        inflate(context, R.layout.flow_view_rest_layout, this)
        // MATCH_PARENT in both directions makes the rest view fill its parent, unless the parent
        // later adds it with params of its own.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        mBgIv = findViewById(R.id.day_bg)
        mTitleTv = findViewById(R.id.tv_title)
        mDateTv = findViewById(R.id.tv_date)
        mTaskDescTv = findViewById(R.id.tv_task)
        mOffDayIv = findViewById(R.id.iv_off_day)
        mOffDayTv = findViewById(R.id.tv_off_day)
        mFinishContainer = findViewById(R.id.finish_container)
        mFinishNumTv = findViewById(R.id.finish_number_text)
        mFinishDesTv = findViewById(R.id.finish_text)
    }

    override fun notifyDataChanged(config: PlanStatusConfig) {
        //加载背景
        PlanCalendarItemFactory.loadRestBg(mBgIv)
        val headerTextColor = PlanCalendarItemFactory.getRestHeaderTextColor()
        // A null title falls back to the flow_rest_day string. The date text comes from getDate in
        // BaseStatusView.
        mTitleTv.text = config.title ?: context.getString(R.string.flow_rest_day)
        mTitleTv.setTextColor(headerTextColor)
        mDateTv.setTextColor(headerTextColor)
        mDateTv.text = getDate(config)
        mTaskDescTv.setTextColor(headerTextColor)
        mTaskDescTv.text = context.getString(R.string.flow_rest_desc)
        visible(mOffDayIv)
        PlanCalendarItemFactory.loadRestIcon(mOffDayIv)
        visible(mOffDayTv)
        mOffDayTv.text = PlanCalendarItemFactory.getRestTipsText()
        mOffDayTv.setTextColor(PlanCalendarItemFactory.getRestTipsTextColor())
        // With no finishNum, the count block is hidden and none of the pre-draw code below is
        // registered.
        if (config.finishNum == null) {
            gone(mFinishContainer)
        } else {
            visible(mFinishContainer)
            PlanCalendarItemFactory.loadFinishNumBg(mFinishContainer)
            mFinishNumTv.setTextColor(PlanCalendarItemFactory.getFinishNumTextColor())
            mFinishDesTv.setTextColor(PlanCalendarItemFactory.getFinishNumTextColor())

            // 等待布局完成后按实际宽度计算合适的字号
            val observer = mFinishNumTv.viewTreeObserver
            // The width is read inside a pre-draw callback because a view that has not been laid
            // out yet reports a width of 0. A new listener is added on every notify that carries a
            // finishNum.
            observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself first, so each registration runs once and later
                    // draws do not recompute the text sizes.
                    mFinishNumTv.viewTreeObserver.removeOnPreDrawListener(this)
                    // config is captured by the listener, so the text uses the finishNum from the
                    // notify call that registered it.
                    val finishNum = context.getString(R.string.flow_finish_number, config.finishNum)
                    mFinishNumTv.text = finishNum
                    mFinishNumTv.calculateSuitableTextSize(
                        mFinishNumTv.width, finishNum, 12f
                    )
                    val finishText = context.getString(R.string.flow_finish_text)
                    mFinishDesTv.text = finishText
                    // The description is sized against mFinishNumTv's width rather than its own,
                    // with the same 12f argument used for the number.
                    mFinishDesTv.calculateSuitableTextSize(
                        mFinishNumTv.width, finishText, 12f
                    )
                    // Returning true lets the pending draw go ahead with the new text.
                    return true
                }
            })
        }
    }
}
