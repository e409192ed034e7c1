/*
 * Wraps a countdown widget and its background image in one ConstraintLayout. The init block
 * inflates flow_plan_count_down_time_layout into this view and caches both children. The two
 * getters hand them out so callers configure them directly.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.garrora.studyflow.R

class PlanCountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val mBgIv: AppCompatImageView
    private val mCountDownView: CountdownView

    init {
        inflate(context,R.layout.flow_plan_count_down_time_layout,this)
        mBgIv = findViewById(R.id.count_down_bg)
        mCountDownView = findViewById(R.id.count_down)
    }

    fun getBgIv(): AppCompatImageView {
        return mBgIv
    }

    fun getCountDownView(): CountdownView {
        return mCountDownView
    }
}
