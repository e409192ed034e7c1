/*
 * Binds a fixed list of existing day views to a list of show beans, pairing them by position.
 * submitSevenPlanShowBeanList records the current day, then either rebinds only the positions
 * whose contents changed or rebinds every view. onBindView hides views that have no bean, fills
 * the day image, coin image and state button according to the view type, and on the hot view also
 * fills the streak reward box. Clicks go to OnPlanItemClickListener through the bean stored in
 * each view's tag, so a handler always sees the bean from the latest bind. Pictures come from
 * remote config through Glide, with bundled box images used as error fallbacks.
 */
package com.garrora.studyflow.seven.plan

import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.data.PlanDayState
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.seven.plan.data.PlanShowBeanDiffCallback
import com.garrora.studyflow.seven.plan.data.SevenPlanShowBean
import com.garrora.studyflow.seven.plan.data.SevenPlanState
import com.garrora.studyflow.seven.plan.view.SevenPlanCommonItemView
import com.garrora.studyflow.seven.plan.view.SevenPlanHotItemView

/**
 * The position of a view in views is the day index used by days, closeMap, openMap and the config
 * newcomer list, so views must be ordered from day 1 to day 7.
 */
class SevenPlanListAdapter @JvmOverloads constructor(
    val views: List<View>,
    private val stateClickListener: OnPlanItemClickListener? = null
) {

    private val planShowBeanDiffCallback by lazy {
        PlanShowBeanDiffCallback()
    }

    /**
     * Starts empty, so the first non-empty submit has a different size and takes the full-rebind
     * path; submitting an empty list first takes the diff path and binds nothing.
     */
    private var showBeanList: List<SevenPlanShowBean> = mutableListOf()

    /**
     * Covers indices 0 to 6 only; any other index gives null, and the image resource then falls
     * back to 0.
     */
    private val days by lazy {
        mapOf(
            0 to R.mipmap.seven_plan_day_1,
            1 to R.mipmap.seven_plan_day_2,
            2 to R.mipmap.seven_plan_day_3,
            3 to R.mipmap.seven_plan_day_4,
            4 to R.mipmap.seven_plan_day_5,
            5 to R.mipmap.seven_plan_day_6,
            6 to R.mipmap.seven_plan_day_7,
        )
    }

    /**
     * Only indices 2 and 6 (the third and seventh day) have bundled box art; other indices give a
     * null error drawable.
     */
    private val closeMap by lazy {
        mapOf(
            2 to R.mipmap.seven_plan_second_level_box_normal,
            6 to R.mipmap.seven_plan_third_level_box_normal,
        )
    }

    private val openMap by lazy {
        mapOf(
            2 to R.mipmap.seven_plan_second_level_box_open,
            6 to R.mipmap.seven_plan_third_level_box_open,
        )
    }

    /**
     * Compared against continueItem.date to decide whether the unclaimed box shakes; it is set
     * before any binding in each submit.
     */
    private var today = 0L

    fun submitSevenPlanShowBeanList(
        list: List<SevenPlanShowBean>,
        today: Long,
        forceUpdate: Boolean = false
    ) {
        this.today = today
        // Same size and not forced: only changed positions rebind, e.g. old and new lists of 7
        // where only index 3 differs rebind views[3] alone; getOrNull skips beans with no matching
        // view.
        if (showBeanList.size == list.size && !forceUpdate) {
            showBeanList.forEachIndexed { index: Int, bean: SevenPlanShowBean ->
                if (!planShowBeanDiffCallback.areContentsTheSame(bean, list[index])) {
                    onBindView(views.getOrNull(index), list[index], index)
                }
            }
            // Replaced only after the loop, because the loop walks the old list and compares each
            // entry with the new one.
            showBeanList = list
        } else {
            showBeanList = list
            // Walks views rather than beans, so views past the end of the list get a null bean and
            // are hidden, and extra beans are ignored.
            views.forEachIndexed { index, s ->
                onBindView(s, showBeanList.getOrNull(index), index)
            }
        }

    }

    /**
     * A null view is skipped; a null bean hides the view. Views that are neither item type are
     * shown and clickable but get no content.
     */
    private fun onBindView(itemView: View?, showBean: SevenPlanShowBean?, index: Int) {
        itemView ?: return
        showBean ?: run {
            itemView.gone()
            return
        }
        itemView.visible()
        if (itemView is SevenPlanCommonItemView) {
            updateCommonItem(itemView, showBean, index)
        } else if (itemView is SevenPlanHotItemView) {
            updateHotItem(itemView, showBean, index)
        }
        // The click handler reads the bean from the tag at click time, so rebinding with a new
        // bean updates what the next click reports.
        itemView.tag = showBean
        itemView.onceClick {
            (it.tag as? SevenPlanShowBean)?.let { showBean ->
                stateClickListener?.onPlanItemClick(showBean)
            }
        }
    }

    private fun updateCommonItem(itemView: SevenPlanCommonItemView, showBean: SevenPlanShowBean, index: Int) {
        // Hides the item even though onBindView has just made it visible.
        if (showBean.commonItem == null) {
            itemView.gone()
        } else {
            val state = itemView.getPlanStateTextView()
            state.tag = showBean
            // All state buttons share mOnClickImpl, which reads the bean from this tag.
            state.setOnClickListener(mOnClickImpl)
            updateCommonView(
                itemView.getTomorrowTextView(), itemView.getPlanDateImageView(),
                itemView.getRewardCountImageView(), itemView.getRewardGotImageView(), state,
                showBean.commonItem!!, index
            )
        }
    }

    private fun updateHotItem(itemView: SevenPlanHotItemView, showBean: SevenPlanShowBean, index: Int) {
        // Even when this hides the item, updateContinue below still runs for the streak box.
        if (showBean.commonItem == null) {
            itemView.gone()
        } else {
            val state = itemView.getPlanStateTextView()
            state.tag = showBean
            state.setOnClickListener(mOnClickImpl)
            updateCommonView(
                itemView.getTomorrowTextView(), itemView.getPlanDateImageView(),
                itemView.getRewardCountImageView(), itemView.getRewardGotImageView(), state,
                showBean.commonItem!!, index
            )
        }
        // 连续7天奖励
        updateContinue(itemView.getContinueRewardTextView(), itemView.getContinueRewardImageView(), showBean, index)
    }

    private fun updateContinue(
        continueTipTv: TextView,
        continueRewardIv: ImageView,
        data: SevenPlanShowBean,
        index: Int
    ) {
        // A null continueItem hides both the box and its tip.
        val continueBean = data.continueItem
        if (continueBean == null) {
            continueRewardIv.gone()
            continueTipTv.gone()
        } else {
            val context = continueRewardIv.context
            continueRewardIv.visible()
            // Claimed: listeners are removed and the box is made unclickable, and clearAnimation
            // stops any shake started by an earlier unclaimed bind of the same view.
            if (continueBean.is_take) {
                continueTipTv.gone()
                continueTipTv.setOnClickListener(null)
                continueRewardIv.setOnClickListener(null)
                continueRewardIv.isClickable = false
                val openPic = openMap[index]
                // The config entry is looked up by the same day index; openMap supplies the error
                // drawable if the load fails.
                val imgUrl = PlanConfigEntity.configInstance?.page_conf?.seven_clock?.newcomer?.getOrNull(index)?.box_open_pic
                continueRewardIv.clearAnimation()
                Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(openPic)
                    .into(continueRewardIv)
            } else {
                continueTipTv.visible()
                continueTipTv.onceClick {
                    stateClickListener?.onContinueRewardClick(data)
                }
                continueRewardIv.onceClick {
                    stateClickListener?.onContinueRewardClick(data)
                }
                val closePic = closeMap[index]
                val imgUrl = PlanConfigEntity.configInstance?.page_conf?.seven_clock?.newcomer?.getOrNull(index)?.box_close_pic
                Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(closePic)
                    .into(continueRewardIv)
                // The box shakes only when its reward date is today or earlier, e.g. date equal to
                // today shakes and date of tomorrow does not.
                if (continueBean.date <= today) {
                    continueRewardIv.startAnimation(createShakeAnimation())
                }
            }
        }
    }

    private fun updateCommonView(
        tomorrowTv: TextView, dateTv: ImageView, rewardIv: ImageView,
        rewardGotIv: ImageView, stateTv: TextView, commonData: PlanListItem, index: Int
    ) {
        val context = tomorrowTv.context
        // Day index picks the day-number artwork; an unknown index sets resource 0.
        val day = days[index]
        dateTv.setImageResource(day ?: 0)
        // 奖励
        val goldCoinPic = PlanConfigEntity.configInstance?.page_conf?.seven_clock?.newcomer?.getOrNull(index)?.gold_coin_pic
        rewardIv.visible()
        Glide.with(context).load(goldCoinPic)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(rewardIv)
        // 按钮状态
        updateState(stateTv, rewardGotIv, tomorrowTv, commonData)
    }

    private fun updateState(stateTv: TextView, rewardGotIv: ImageView, tomorrowTv: TextView, commonBean: PlanListItem) {
        val context = stateTv.context
        // Resets the shared views first, so each state turns on only what it needs; without this,
        // a view rebound from another state would keep its old got icon or tomorrow label.
        rewardGotIv.gone()
        tomorrowTv.gone()
        stateTv.visible()
        // States not listed leave the button visible with whatever text and background it had
        // before.
        when (commonBean.dayState) {
            PlanDayState.SEVEN_CHECK_IN -> {
                stateTv.text = context.getString(R.string.flow_seven_re_check_in)
                stateTv.setBackgroundResource(R.drawable.flow_seven_check_bg)
            }
            PlanDayState.SEVEN_TODAY_CHECK -> {
                stateTv.text = context.getString(R.string.flow_seven_check_in)
                stateTv.setBackgroundResource(R.drawable.flow_seven_check_bg)
            }
            PlanDayState.SEVEN_TOMORROW -> {
                tomorrowTv.visible()
                // Invisible rather than gone, so the button keeps its layout space.
                stateTv.invisible()
            }
            PlanDayState.SEVEN_TOMORROW_TIPS -> {
                tomorrowTv.visible()
                stateTv.text = context.getString(R.string.flow_seven_set_notice_user)
                stateTv.setBackgroundResource(R.drawable.flow_seven_notice_bg)
            }
            PlanDayState.SEVEN_OTHER_DAY -> {
                stateTv.invisible()
            }
            PlanDayState.SEVEN_CLAIMED -> {
                // 已完成（领取）
                stateTv.text = context.getString(R.string.flow_seven_gained)
                stateTv.setBackgroundResource(R.drawable.flow_seven_plan_got_bg)
                rewardGotIv.visible()
            }

            else -> {}
        }
    }

    /**
     * Maps the day state to the action sent with a button click; any other state, or a null bean,
     * maps to GAINED.
     */
    private fun getPlanState(data: SevenPlanShowBean?): SevenPlanState {
        return when (data?.commonItem?.dayState) {
            // 打卡
            PlanDayState.SEVEN_TODAY_CHECK -> SevenPlanState.CHECK_IN
            // 补签
            PlanDayState.SEVEN_CHECK_IN -> SevenPlanState.RE_CHECK_IN
            // 提醒
            PlanDayState.SEVEN_TOMORROW_TIPS -> SevenPlanState.SETTING
            // 领取
            PlanDayState.SEVEN_CLAIMED -> SevenPlanState.GAINED
            else -> SevenPlanState.GAINED
        }
    }

    /**
     * CycleInterpolator(4f) swings the rotation between -20 and +20 degrees about the view's
     * centre, four full swings in 800 ms, after a 2000 ms offset, repeating without end.
     */
    private fun createShakeAnimation(): Animation {
        return RotateAnimation(
            0f, 20f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 800
            repeatCount = Animation.INFINITE
            interpolator = CycleInterpolator(4f)
            startOffset = 2000
        }
    }

    /**
     * The cast allows a null tag, and a null bean still reaches onPlanStateClick, as GAINED.
     */
    private val mOnClickImpl = View.OnClickListener {
        (it.tag as SevenPlanShowBean?).also { showBean ->
            stateClickListener?.onPlanStateClick(getPlanState(showBean), showBean)
        }
    }

    fun destroy() {

    }

    /**
     * Receives button clicks with their mapped state, whole-item clicks, and clicks on the
     * unclaimed streak box or its tip.
     */
    interface OnPlanItemClickListener {

        fun onPlanStateClick(state: SevenPlanState, data: SevenPlanShowBean?)
        fun onPlanItemClick(data: SevenPlanShowBean)
        fun onContinueRewardClick(data: SevenPlanShowBean)
    }
}
