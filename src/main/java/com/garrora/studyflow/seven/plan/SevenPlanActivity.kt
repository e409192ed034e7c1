/*
 * Shows a seven-day check-in plan screen. loadData asks the view model for plan data, and each
 * emission of mPlanListResp pushes the list into a SevenPlanListAdapter bound to seven fixed item
 * views, then refreshes the header texts, the action button and a prize dialog that appears once
 * per date. Item clicks, the action button, share success seen in onResume and activity results
 * all lead back to view model calls, usually followed by loadData. The data-driven views are
 * redrawn only from that observer. mItemViews must be filled in initView before getPlanAdapter
 * first runs, because the adapter receives the list when it is built.
 */
package com.garrora.studyflow.seven.plan

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.alibaba.android.arouter.launcher.ARouter
import com.igexin.sdk.PushManager
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowSevenPlanNewLayoutBinding
import com.garrora.studyflow.plan.data.PlanDayState
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.seven.plan.data.SevenPlanShowBean
import com.garrora.studyflow.seven.plan.data.SevenPlanState
import com.garrora.studyflow.seven.plan.view.CustomHorizontalScrollView
import me.jessyan.autosize.internal.CustomAdapt

class SevenPlanActivity : UIBaseVBActivity<FlowSevenPlanNewLayoutBinding, SevenPlanViewModel>(), CustomAdapt {

    /**
     * Created on first use by getPlanAdapter and released in onDestroy.
     */
    private var mPlanAdapter: SevenPlanListAdapter? = null
    /**
     * The seven plan item views in day order, assigned in initView and handed to the adapter when
     * it is created.
     */
    private var mItemViews: List<View> = listOf()
    
    /**
     * Receives the adapter's click callbacks and turns them into view model calls, toasts or
     * dialogs.
     */
    private val mItemStateClickImpl = object : SevenPlanListAdapter.OnPlanItemClickListener {
        override fun onPlanStateClick(state: SevenPlanState, data: SevenPlanShowBean?) {
            when (state) {
                // Turns on push notifications, records the user as opted in, and reloads so the
                // item can leave the setting state.
                SevenPlanState.SETTING -> {
                    PushManager.getInstance().openNotification(this@SevenPlanActivity)
                    DataManager.setSevenPlanNoticeUser(true)
                    ToastUtil.shortShow(AppContext.get(), getString(R.string.flow_seven_check_in_set_success))
                    loadData()
                    vm.report("newuser_7DClockPageCalendarClick",
                        "新人打卡页（左）日程按钮点击",
                        mutableMapOf("button_name" to "设置打卡提醒"))
                }
                // Both check-in states use the same call; a bean without commonItem sends date 0.
                SevenPlanState.RE_CHECK_IN, SevenPlanState.CHECK_IN -> vm.checkIn(data?.commonItem?.date ?: 0L, this@SevenPlanActivity)
                SevenPlanState.GAINED -> {}
            }
        }

        // Only future-day states react, with a toast; every other state ignores the tap.
        override fun onPlanItemClick(data: SevenPlanShowBean) {
            when (data?.commonItem?.dayState) {
                PlanDayState.SEVEN_OTHER_DAY, PlanDayState.SEVEN_TOMORROW, PlanDayState.SEVEN_TOMORROW_TIPS -> {
                    ToastUtil.shortShow(this@SevenPlanActivity, getString(R.string.flow_seven_after_days_tips))
                }
                else -> {}
            }
        }

        // Does nothing once the continuous reward is taken. For today-check, checked-in or claimed
        // days it opens the fail dialog for that date, and for any other state it behaves like a
        // plain item tap. Reaching the dialog branch means dayState matched, so commonItem is
        // non-null there.
        override fun onContinueRewardClick(data: SevenPlanShowBean) {
            val item: PlanListItem? = data?.continueItem
            if (item != null && item.is_take) return
            when (data?.commonItem?.dayState) {
                PlanDayState.SEVEN_TODAY_CHECK, PlanDayState.SEVEN_CHECK_IN, PlanDayState.SEVEN_CLAIMED -> {
                    vm.showContinuousFailDialog(this@SevenPlanActivity, false, data!!.commonItem!!.date)
                }
                else -> onPlanItemClick(data)
            }
        }
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen against a 375dp design height instead
     * of width.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_seven_plan_new_layout)
    }

    /**
     * Keeps the page-view report to one send per activity instance; it is set after the first data
     * update.
     */
    private var hasReport = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            flowActivitySevenPlanBack.onceClick {
                finish()
            }
            // Opens the rules dialog, which cannot be dismissed by touching outside it.
            flowActivitySevenPlanRules.onceClick {
                val builder = DialogV6.Builder().apply { setCancelOutside(false) }
                builder.setTitleConfig(DialogV6.TitleConfig().apply { text = getString(R.string.flow_seven_plan_rules) })
                builder.setContentConfig(DialogV6.ContentConfig().apply { content = getString(R.string.flow_seven_plan_detail_rules) })
                builder.build(this@SevenPlanActivity).show()
                vm.report("newuser_7DClockPageMenuView",
                    "新人打卡（右上）菜单栏点击",
                    mutableMapOf("button_name" to "活动规则"))
            }
            // With no plan for today, or today's reward already taken, users with vip_left_days
            // above 0 go to the study main page and others go to payment with fromType 3.
            // Otherwise the button checks in for today's date. btnName records which branch ran
            // for the report.
            sevenPlanSpeed.onceClick {
                var btnName = ""
                val todayPlan: PlanListItem? = vm.getTodayPlan()
                if (todayPlan == null || todayPlan.is_take) {
                    val userInfo = DataManager.getUserInfo()
                    if (userInfo != null && userInfo.vip_left_days > 0) {
                        ARouter.getInstance().build("/study/main_page").navigation()
                        btnName = getString(R.string.flow_seven_look_around)
                    } else {
                        RouteDelegate.build("/payment/main")
                            .withInt("fromType", 3)
                            .jump()
                        btnName = "成为VIP"
                    }
                } else {
                    btnName = getString(R.string.flow_seven_check_in)
                    vm.checkIn(todayPlan.date, this@SevenPlanActivity)
                }
                vm.report("newuser_7DClockPageActionClick",
                    "打卡计划页（右）行动按钮点击",
                    mutableMapOf("button_name" to btnName))
            }
            sevenScrollView.apply {
                flowActivityRightArrow.onceClick {
                    // The tag holds the viewport width saved at layout time, so one tap scrolls
                    // one screen to the right; an unset tag scrolls to 0.
                    this.smoothScrollTo(it.tag as? Int ?: 0, 0)
                    it.gone()
                }

                mItemViews = listOf(planItemFirst, planItemSecond, planItemThird, planItemForth, planItemFifth, planItemSixth,planItemSeventh)
                // Posted so that consLay and fullConstraintLayout already have measured sizes.
                consLay.post {
                    val contentHeight = consLay.height
                    val llParams = consLay.layoutParams
                    // Integer math from the content height, e.g. a height of 1000px gives
                    // 1000*4827/2250 = 2145.
                    val idealWidth = contentHeight * 4827 / 2250
                    val layoutWidth = fullConstraintLayout.width

                    // 设置内容布局的宽度（不小于 scrollview 宽度）
                    if (layoutWidth > idealWidth) {
                        llParams.width = layoutWidth
                    } else {
                        // The arrow shows only when the content overflows by more than 20dp, e.g.
                        // ideal 2145 against layout 1080 overflows by 1065 and shows it, with tag
                        // 1080.
                        if ((idealWidth - layoutWidth) > this@SevenPlanActivity.resources.getDimensionPixelSize(R.dimen.dp_20)) {
                            flowActivityRightArrow.tag = layoutWidth
                            flowActivityRightArrow.visible()
                        }
                        llParams.width = idealWidth
                    }
                    consLay.layoutParams = llParams
                }

                // Any scroll, user-driven or from the arrow, hides the arrow.
                setScrollChangeListener(object: CustomHorizontalScrollView.OnScrollChangedListener {
                    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                        binding.flowActivityRightArrow.gone()
                    }

                })
            }
        }
    }

    /**
     * A non-empty message is only shown; an empty one is treated as a failed load and closes the
     * screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        vm.commonResp.observe(this) {
            if (!TextUtils.isEmpty(it.msg)) {
                ToastUtil.shortShow(this, it.msg)
            } else {
                ToastUtil.shortShow(this, "获取7日打卡数据失败")
                finish()
            }
        }

        vm.mPlanListResp.observe(this) {
            updateSevenPlanData()
        }

        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Records the view time every time the screen becomes visible again, not only on first
        // open.
        DataManager.updateSevenPlanViewTime()
    }

    override fun onResume() {
        super.onResume()
        // Returning after a successful share triggers the repair for checkInDate, then a reload on
        // success.
        if (SevenPlanConstant.isShareSuccess()) {
            vm.realRepair(vm.checkInDate) {
                ToastUtil.shortShow(this, getString(R.string.flow_repair_success))
                loadData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.destroy()
        // Releases the view model's and adapter's resources after the base class teardown.
        mPlanAdapter?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // DOWNLOAD_BOOK_REQUEST_CODE continues the check-in only on RESULT_OK. TO_STUDY_PAGE_REQUEST_CODE
        // reloads for any result code.
        if (SevenPlanViewModel.DOWNLOAD_BOOK_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            // 书籍下载成功之后回调过来
            vm.actionAfterBookDownload(vm.checkInDate, vm.nextBookInfo.value, this, vm.isCheckInDateIsToday())
        } else if (SevenPlanViewModel.TO_STUDY_PAGE_REQUEST_CODE == requestCode) {
            loadData()
        }
    }

    /**
     * The only caller in this class uses the default, so forceUpdate stays false here.
     */
    private fun updateSevenPlanData(forceUpdate: Boolean = false) {
        getPlanAdapter()?.submitSevenPlanShowBeanList(vm.getSevenPlanList(), vm.getToday(), forceUpdate)

        // A checkInDate of 0 counts as unset and falls back to today. The prize dialog appears
        // once per date through the DataManager flag, and any pending toast is cancelled first so
        // it does not cover the dialog.
        val checkDate = if (vm.checkInDate == 0L) vm.getToday() else vm.checkInDate
        if (vm.isTodayGetPrize(checkDate) && !DataManager.hasShowDatePlanDialog(checkDate)) {
            ToastUtil.cancel()
            vm.showGetCoinsDialog(this, checkDate)
            DataManager.setShowDatePlanDialog(checkDate, true)
        }

        updateTodayPlan(vm.getTodayPlan())
        if (!hasReport) {
            vm.report("newuser_7DClockPageView",
                "新人打卡页显示", null)
            hasReport = true
        }
    }

    private fun getPlanAdapter(): SevenPlanListAdapter? {
        if (mPlanAdapter == null) {
            mPlanAdapter = SevenPlanListAdapter(mItemViews, mItemStateClickImpl)
        }
        return mPlanAdapter
    }

    private fun updateTodayPlan(todayPlan: PlanListItem?) {
        binding.sevenPlanSpeed.apply {
            // Waits for the button's first draw pass so its width is known, removes itself so it
            // runs once, then sets the speed text and fits it to that width with
            // calculateSuitableTextSize.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val environmentOpen = vm.getTodaySpeedText(todayPlan)
                    viewTreeObserver.removeOnPreDrawListener(this)
                    text = environmentOpen
                    calculateSuitableTextSize(binding.sevenPlanSpeed.width, environmentOpen, 14f, 1, 8f)
                    return true
                }
            })
        }
        // With no plan for today, the finish count shows 0.
        updateTodayFinishCount(todayPlan?.user_num ?: 0)
        updateContinuousDays()
        updateTodayState()
    }

    private fun updateTodayFinishCount(todayFinishCount: Int) {
        val text = getString(R.string.flow_seven_today_finish_count, todayFinishCount)
        val spannableString = SpannableString(text)
        // The number is found by its first textual occurrence in the formatted string; if it is
        // not found, the text is shown without a size span.
        val startIndex = text.indexOf(todayFinishCount.toString())
        if (-1 != startIndex) {
            // 完成人数的字号设为 16dp
            val textSize = AbsoluteSizeSpan(16, true)
            spannableString.setSpan(textSize, startIndex, startIndex + todayFinishCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.sevenPlanRead.text = spannableString
    }

    private fun updateContinuousDays() {
        val continuousCheckedDays = vm.getContinuousCheckedDays()
        // The percent sign is appended before searching, so the highlight covers it, e.g. 80
        // becomes "80%".
        val beatPercent = vm.getBeatPercent().toString() + "%"
        val text = getString(R.string.flow_seven_check_days, continuousCheckedDays, beatPercent)
        val spannableString = SpannableString(text)
        // Both the day count and the percent get the same color, each found by its first
        // occurrence in the text.
        var startIndex = text.indexOf(continuousCheckedDays.toString())
        if (-1 != startIndex) {
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FFB92C)), startIndex, startIndex + continuousCheckedDays.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        startIndex = text.indexOf(beatPercent)
        if (-1 != startIndex) {
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FFB92C)), startIndex, startIndex + beatPercent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.sevenPlanReadCount.text = spannableString
    }

    private fun updateTodayState() {
        // The pair holds the label text first and the image resource second. Null hides both views
        // with invisible, which keeps their layout space.
        vm.getTodayStateInfo()?.let {
            binding.flowActivitySevenPlanImage2.visible()
            binding.flowActivitySevenPlanImage2Text.visible()
            binding.flowActivitySevenPlanImage2.setImageResource(it.second)
            binding.flowActivitySevenPlanImage2Text.text = it.first
        } ?: run {
            binding.flowActivitySevenPlanImage2.invisible()
            binding.flowActivitySevenPlanImage2Text.invisible()
        }
    }

    /**
     * Only triggers the request; results arrive through the mPlanListResp or commonResp observers
     * set up in initData.
     */
    private fun loadData() {
        vm.getUserPlanInfo()
    }
}
