/*
 * Follows the same pattern as the common item view but inflates a different layout, looks up the
 * tomorrow label under a different id, and adds a continue-reward text and icon, giving eight
 * child views reached only through getters.
 */
package com.garrora.studyflow.seven.plan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.studyflow.R

class SevenPlanHotItemView @JvmOverloads constructor(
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
    private val mPlanContinueRewardTv: TextView
    private val mPlanContinueRewardIv: ImageView

    /**
     * Field order does not matter, but every lookup must run after inflate; each result goes into
     * a non-null field, so an id absent from this layout stops construction.
     */
    init {
        inflate(context, R.layout.flow_seven_plan_item_view_new, this)
        mPlanDateTv = findViewById(R.id.item_date)
        mTomorrowPlanTv = findViewById(R.id.seven_plan_tomorrow)
        mItemRewardIv = findViewById(R.id.item_reward)
        mRewardGotIv = findViewById(R.id.item_reward_got)
        mPlanStateTv = findViewById(R.id.item_state)
        mRewardCountIv = findViewById(R.id.item_reward_count)
        mPlanContinueRewardTv = findViewById(R.id.item_continue_reward)
        mPlanContinueRewardIv = findViewById(R.id.item_continue_reward_icon)
    }

    /**
     * The continue-reward pair exists only in this view, so code that handles both item types
     * cannot call these getters on the common view.
     */
    fun getContinueRewardImageView(): ImageView {
        return mPlanContinueRewardIv
    }

    fun getContinueRewardTextView(): TextView {
        return mPlanContinueRewardTv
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
