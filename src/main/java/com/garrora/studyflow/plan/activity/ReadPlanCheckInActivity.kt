/*
 * Shows a reading-plan check-in screen: a calendar grid of plan days, a status panel for the
 * current step, a countdown header and a notice marquee, with images and colors taken from
 * PlanConfigEntity.configInstance. Data comes from PlanViewModel: each emission of listItems
 * refreshes the grid, timer, status view and countdown, and may show a repair-success toast. Taps
 * on grid days or on the status view call checkIn or collectGoodsOrVirtualReward on the view
 * model. A check-in that needs a book download returns through onActivityResult, which resumes the
 * check-in for the date saved in mCheckInDate.
 */
package com.garrora.studyflow.plan.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.forEach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.data.ReadPlanGenerateEvent
import com.sylanix.businesslib.view.countdownview.DynamicConfig
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.ActivityReadPlanCheckInBinding
import com.garrora.studyflow.plan.adapter.PlanCalendarItemFactory
import com.garrora.studyflow.plan.adapter.PlanDiffAdapter
import com.garrora.studyflow.plan.adapter.PlanListItemDiffCallback
import com.garrora.studyflow.plan.data.IStatusClickListener
import com.garrora.studyflow.plan.data.PlanDayState
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.plan.data.PlanMonthOrWeek
import com.garrora.studyflow.plan.data.PlanRewardType
import com.garrora.studyflow.plan.data.PlanStatus
import com.garrora.studyflow.plan.data.PlanStatusConfig
import com.garrora.studyflow.plan.view.IStatusViewManager
import com.garrora.studyflow.plan.view.LastUnclaimedStatusView
import com.garrora.studyflow.plan.view.PlanPopupView
import com.garrora.studyflow.plan.view.StatusViewManager
import com.garrora.studyflow.plan.viewmodel.BasePlanViewModel
import com.garrora.studyflow.plan.viewmodel.PlanViewModel
import com.garrora.studyflow.utils.ActivityTimerUtil
import org.greenrobot.eventbus.EventBus

/**
 * 打卡活动页
 *
 */
class ReadPlanCheckInActivity : PlanBaseActivity<ActivityReadPlanCheckInBinding, PlanViewModel>() {

    /**
     * 当前Activity是否是从调用起来之后，刚从返回
     */
    private var fromActivityResult = false

    /**
     * 补卡之后，是否需要提示补卡成功
     */
    private var isCheckInFinish = false

    /**
     * Makes the final-prize report in updateStateView fire at most once for each instance of this
     * activity.
     */
    private var haveReportFinalPrize = false

    private var mPopup: PlanPopupView? = null

    /**
     * Date of the latest checkIn call, read again after a book download and when deciding whether
     * to show the repair-success toast.
     */
    private var mCheckInDate: Long? = 0L

    private val mStatusManager: IStatusViewManager by lazy { StatusViewManager() }

    private val planAdapt: PlanDiffAdapter by lazy { PlanDiffAdapter(PlanListItemDiffCallback(), mItemClickImpl) }

    /**
     * The span count is PlanMonthOrWeek.WEEK.count, so each grid row holds that many plan days.
     */
    private val gridLayoutManager: GridLayoutManager by lazy { GridLayoutManager(this, PlanMonthOrWeek.WEEK.count, RecyclerView.VERTICAL, false) }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_read_plan_check_in)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.planRecycleView.also {
            it.layoutManager = gridLayoutManager
            it.adapter = planAdapt
        }
        binding.stateContainer.also { container ->
            container.layoutParams?.let { layoutParam ->
                // 宽度占整屏的前面部分按比例计算
                layoutParam.width = (DensityUtils.getScreenWidth(this) * 0.23).toInt()
                container.layoutParams = layoutParam
            }
            // Clears any views declared in the layout so the container holds only the status view
            // that updateStateView adds.
            container.childCount.takeIf { it > 0 }?.run {
                container.removeAllViews()
            }
        }
        binding.back.onceClick {
            finish()
        }
        binding.ivRules.onceClick {
            ARouter.getInstance().build("/study/plan_rules").navigation()
            vm.report("clockMenuView", "打卡菜单栏点击", "活动规则")
        }
        binding.ivRewards.onceClick {
            ARouter.getInstance().build("/study/plan_history").navigation()
            vm.report("clockMenuView", "打卡菜单栏点击", "历史奖励")
        }
        updateSomeBackgroundsAccordingToConfig()
        // 公告跑马灯，内容不变时不重复设置
        val noticeContainer = binding.noticeContainer
        val planNotice = vm.getPlanNotice()
        if (TextUtils.isEmpty(planNotice)) {
            noticeContainer.gone()
        } else if (!TextUtils.equals(planNotice, binding.noticeTip.text)) {
            noticeContainer.visible()
            binding.noticeTip.apply {
                text = planNotice
                // A limit of -1 repeats the marquee without end, and the TextView only scrolls its
                // marquee while it is selected.
                marqueeRepeatLimit = -1
                isSelected = true
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view model values for today and the study number are passed to the adapter before
        // submitList, so the new items are bound with them; the status, countdown and toast steps
        // then run on every list update.
        vm.listItems.observe(this, { list ->
            planAdapt.setTodayAndStudyNumber(vm.todayLongValue, vm.getStudyNum())
            planAdapt.submitList(list)
            ActivityTimerUtil.timerDown(vm.getNowTime())
            updateStatusView()
            updateCountDownTime()
            tipsCheckInFinishIfNeed()
            vm.reportPV("clockCalendarPageView", "打卡日历页显示")
        })
        vm.buyRepairResp.observe(this) {
            // Only failed responses show a toast: a null or successful response is ignored. The
            // server message is shown when it is present, otherwise the generic failure string.
            it?.takeUnless { it.success }?.run {
                if (!TextUtils.isEmpty(it?.errorMessage)) {
                    ToastUtil.shortShow(this@ReadPlanCheckInActivity, it?.errorMessage)
                } else {
                    ToastUtil.shortShow(this@ReadPlanCheckInActivity, getString(R.string.flow_buy_repair_failed))
                }
            }
        }
        vm.repairSignResp.observe(this) {
            it?.takeUnless { it.success }?.run {
                if (!TextUtils.isEmpty(it?.errorMessage)) {
                    ToastUtil.shortShow(this@ReadPlanCheckInActivity, it?.errorMessage)
                } else {
                    ToastUtil.shortShow(this@ReadPlanCheckInActivity, getString(R.string.flow_repair_failed))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the book-download request is handled here, and the check-in resumes only when the
        // result is RESULT_OK, using the date saved in mCheckInDate.
        if (requestCode == BasePlanViewModel.DOWNLOAD_BOOK_REQUEST_CODE) {
            fromActivityResult = true
            if (RESULT_OK == resultCode) {
                mCheckInDate?.let {
                    vm.actionAfterBookDownload(it, vm.netBookInfo.value, this@ReadPlanCheckInActivity, vm.needNoBuyRepairTimes(mCheckInDate ?: 0L))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When fromActivityResult is set, the next onStart skips one reload and clears the flag;
        // at other times every onStart reloads the plan.
        if (!fromActivityResult) {
            reloadData()
        } else {
            fromActivityResult = false
        }
    }

    // 状态视图的点击事件
    private val mStatusClickImpl: IStatusClickListener =
        object : IStatusClickListener {
            override fun onStatusClick(config: PlanStatusConfig) {
                config ?: return
                // Checking in from the status view clears the flag, so tipsCheckInFinishIfNeed
                // shows no repair toast for it.
                isCheckInFinish = false
                config.status?.run {
                    when (this) {
                        PlanStatus.UncheckIn, PlanStatus.LAST_UNCHECKIN -> {
                            // 对应要去做的，可签到的状态
                            checkIn(config.date)
                            vm.report("clockCalendarPunchClick", "打卡今日“去完成”点击")
                        }
                        PlanStatus.UnClaimed, PlanStatus.LAST_UNCLAIMED -> {
                            // 对应要去做的，可领取的状态
                            vm.collectGoodsOrVirtualReward(
                                    config.date,
                                    config.planItem?.reward?.reward_type ?: PlanRewardType.POINTS.type,
                                    this@ReadPlanCheckInActivity
                            )
                        }
                        else -> {
                            // 容错处理一下，一般不可能走到这里
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        // The countdown job is cancelled before the base teardown; the status manager and the
        // calendar item factory are released after it.
        ActivityTimerUtil.cancelJob()
        super.onDestroy()
        mStatusManager.destroy()
        PlanCalendarItemFactory.destroy()
    }

    override fun reloadData() {
        // The callback given here posts a ReadPlanGenerateEvent on the default EventBus and then
        // closes this screen; the view model decides when it is invoked.
        vm.getUserPlanInfo {
            EventBus.getDefault().post(ReadPlanGenerateEvent())
            finish()
        }
    }

    fun checkIn(date: Long) {
        // The date is stored first so that onActivityResult and tipsCheckInFinishIfNeed can refer
        // to this check-in later.
        mCheckInDate = date
        vm.checkIn(date, this@ReadPlanCheckInActivity)
    }

    private fun updateAwardHeader(headerBg: String?, textColor: String?) {
        if (!TextUtils.isEmpty(headerBg)) {
            // The header image is loaded only when a URL is given; a failed load shows the bundled
            // top background.
            Glide.with(this)
                    .load(headerBg)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_check_in_top_bg)
                    .into(binding.titleTop.getBgIv())
        }
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor throws on a malformed string; the failure is logged and the
            // countdown keeps its current text color.
            try {
                val dynamicConfig = DynamicConfig.Builder()
                        .setTimeTextColor(Color.parseColor(textColor))
                        .build()
                binding.titleTop.getCountDownView().dynamicShow(dynamicConfig)
            } catch (e: Exception) {
                LogUtil.w("updateAwardHeader parse the text color $textColor failed, and the exception message is ${e.message}")
            }
        }
    }

    private fun updateCountDownTime(countDownTime: Long?) {
        // A null duration starts the countdown from 0.
        binding.titleTop.getCountDownView().start(countDownTime ?: 0L)
    }

    private fun updatePanelImage(panelBg: String?) {
        if (TextUtils.isEmpty(panelBg)) {
            return
        }
        Glide.with(this)
                .load(panelBg)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.mipmap.ic_check_in_bord)
                .into(binding.ivBord)
    }

    /**
     * 更新状态图标
     */
    private fun updateStatusView() {
        // If the view model cannot build a status config, the current status view stays as it is.
        val statusConfig = vm.transferRespToPlanStatusConfig() ?: return
        updateStateView(statusConfig)
    }

    /**
     * 更新状态页面，包含点击事件和显示图案
     */
    private fun updateStateView(config: PlanStatusConfig) {
        val statusView = mStatusManager.getStatusView(config.status, this)
        binding.stateContainer?.run {
            // 不重复添加
            if ((childCount <= 0) || (statusView != getChildAt(0))) {
                removeAllViews()
                // A status view that is not an Android View is still notified below but is never
                // placed in the layout.
                if (statusView is View) {
                    addView(statusView)
                }
            }
        }
        // The click listener is attached before notify, so the view receives a config that already
        // carries it.
        config.itemClickListener = mStatusClickImpl
        statusView?.notify(config)
        if (statusView is LastUnclaimedStatusView && !haveReportFinalPrize) {
            haveReportFinalPrize= true
            vm.report("clockOperationFinish", "整个打卡活动完成（拥有终极大奖领奖规则）")
        }
    }

    private val mItemClickImpl: BaseListAdapter.OnListItemClickListener =
        object : BaseListAdapter.OnListItemClickListener {
            override fun onListItemClick(position: Int) {
                // A position with no item, or with an item that is not a PlanListItem, is ignored.
                val item = planAdapt.getItemByPosition(position) as PlanListItem? ?: return
                when (item.dayState) {
                    PlanDayState.CHECK_IN -> {
                        // 打卡
                        isCheckInFinish = true
                        checkIn(item.date)
                        vm.report("clockCalendarButtonClick", "打卡日历按钮点击", "去补卡")
                    }
                    PlanDayState.UNCLAIMED -> {
                        // 领取
                        isCheckInFinish = false
                        vm.collectGoodsOrVirtualReward(item.date, item.reward?.reward_type
                                ?: PlanRewardType.POINTS.type, this@ReadPlanCheckInActivity)
                        vm.report("clockCalendarButtonClick", "打卡日历按钮点击", "领取")
                    }
                    else -> {
                    }
                }
            }
        }

    private fun updateCalendarIfNeed() {
        // The calendar keeps its layout background and weekday colors when any part of the config
        // chain is null.
        val calendarConfig = PlanConfigEntity.configInstance
                ?.page_conf
                ?.plan_page
                ?.calendarConfig
                ?: return
        // 更新日历背景，星期高亮颜色
        if (!TextUtils.isEmpty(calendarConfig.bg_pic)) {
            Glide.with(this)
                    .load(calendarConfig.bg_pic)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_check_in_calendar_bg)
                    .into(binding.ivCalendar)
        }
        if (!TextUtils.isEmpty(calendarConfig.week_text_color)) {
            val textColor = try {
                Color.parseColor(calendarConfig.week_text_color)
            } catch (e: Exception) {
                LogUtil.w("parse week_text_color = ${calendarConfig.week_text_color} failed.")
                null
            }
            // The catch block returns null when the color cannot be parsed; in that case the weekday
            // labels keep their layout color.
            if (null != textColor) {
                binding.weeks.forEach { child ->
                    if (child is TextView) {
                        child.setTextColor(textColor)
                    }
                }
            }
        }
    }

    /**
     * 根据接口提供的信息，来替换某些样式的背景色
     */
    private fun updateSomeBackgroundsAccordingToConfig() {
        // planConfig is read once here, so the popup shows the gift URL, description and name as
        // they were when the view was set up.
        loadBackgroundImage(binding.planRoot)
        val planConfig = PlanConfigEntity.configInstance
        binding.titleTop.run {
            // The popup is created on the first tap and reused afterwards; each tap either hides
            // it or fills it and shows it below the header.
            onceClick {
                if (mPopup == null) {
                    mPopup = PlanPopupView(this@ReadPlanCheckInActivity)
                }
                if (mPopup?.popupWindow?.isShowing == true) {
                    mPopup?.dismiss()
                } else {
                    mPopup?.run {
                        setGiftLogoUrl(planConfig?.final_url)
                        setGiftDesc(planConfig?.final_profile)
                        setGiftName(planConfig?.final_text)
                        showAsDropDown(binding.titleTop, 0, 0)
                    }
                }
            }
        }
        // Each button image is loaded only when its URL is non-empty, with a bundled image used if
        // the load fails.
        planConfig?.page_conf?.plan_page?.baseConfig?.let {
            if (!TextUtils.isEmpty(it.rule_btn_pic)) {
                Glide.with(this)
                        .load(it.rule_btn_pic)
                        .error(R.mipmap.ic_check_in_rules)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(binding.ivRules)
            }
            if (!TextUtils.isEmpty(it.award_btn_pic)) {
                Glide.with(this)
                        .load(it.award_btn_pic)
                        .error(R.mipmap.ic_check_in_historical_rewards)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(binding.ivRewards)
            }
            updateAwardHeader(it.ultimate_award_bg_pic, it.ultimate_award_countdown_text_color)
            updatePanelImage(it.panel_pic)
        }
        // The calendar is styled last, after the header and panel.
        updateCalendarIfNeed()
    }


    /**
     * 更新活动结束倒计时
     */
    private fun updateCountDownTime() {
        PlanConfigEntity.configInstance?.run {
            if (end_time ?: 0L > 0L) {
                // The time left is end_time minus vm.getNowTime(), multiplied by 1000; for
                // example, an end_time of 1000 and a current time of 400 start the countdown with
                // 600000.
                updateCountDownTime(((end_time ?: 0L) - vm.getNowTime()) * 1000)
            }
        }
    }

    /**
     * 补卡后，弹个提示
     */
    private fun tipsCheckInFinishIfNeed() {
        // 当补签日期不是今天的时候，提示补卡成功
        if (isCheckInFinish && ((mCheckInDate != vm.todayLongValue) || mCheckInDate == null)) {
            // This is reached only after a grid check-in whose saved date differs from today, so
            // checking in on the current day never shows the repair toast.
            val date = mCheckInDate;
            // The flag is cleared only after the view model reports the date as finished; until
            // then, each later list update checks again.
            if (vm.haveCheckInFinish(date)) {
                ToastUtil.shortShow(this, getString(R.string.flow_repair_success))
                isCheckInFinish = false
            }
        }
    }
}
