/*
 * Inflates the common seven-plan item layout into itself and exposes its six child views through
 * getters, so callers fill in the date, tomorrow label, state and reward images directly; the view
 * holds no data of its own.
 */
package com.garrora.studyflow.seven.plan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.studyflow.R

class SevenPlanCommonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mPlanDateTv: ImageView
    private val mTomorrowPlanTv: TextView
    private val mItemRewardIv: ImageView
    private val mRewardGotIv: ImageView
    private val mPlanStateTv: TextView
    private val mRewardCountIv: ImageView

    /**
     * The lookups must come after the inflate call, because the children exist only once the
     * layout is attached to this view; an id missing from the layout makes construction fail,
     * since each result goes into a non-null field.
     */
    init {
        inflate(context, R.layout.flow_seven_plan_common_item, this)
        mPlanDateTv = findViewById(R.id.item_date)
        mTomorrowPlanTv = findViewById(R.id.item_tomorrow)
        mItemRewardIv = findViewById(R.id.item_reward)
        mRewardGotIv = findViewById(R.id.item_reward_got)
        mPlanStateTv = findViewById(R.id.item_state)
        mRewardCountIv = findViewById(R.id.item_reward_count)
    }

    fun getRewardImageView(): ImageView {
        return mItemRewardIv
    }

    fun getTomorrowTextView(): TextView {
        return mTomorrowPlanTv
    }

    fun getPlanDateImageView(): ImageView {
        return mPlanDateTv
    }

    fun getPlanStateTextView(): TextView {
        return mPlanStateTv
    }

    fun getRewardGotImageView(): ImageView {
        return mRewardGotIv
    }

    fun getRewardCountImageView(): ImageView {
        return mRewardCountIv
    }

}
