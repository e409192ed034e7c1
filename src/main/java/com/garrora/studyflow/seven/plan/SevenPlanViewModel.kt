/*
 * Runs a seven-day check-in screen. It loads the user's plan list from the server, works out each
 * day's state and today's date from it, and chains check-in, make-up check-in, sharing and reward
 * dialogs. Nearly every query reads the last posted PlanListResp through _planListResp.value, so
 * before getUserPlanInfo has posted one they return empty, zero or null results. A check-in
 * fetches the next book level and, if it is unlocked, opens the study route at once or the
 * download route first. Dialogs are shown through ISevenPlanCheckIn, while this class picks which
 * one to show, reports analytics events and schedules delayed reward dialogs on a shared Timer
 * that destroy cancels.
 */
package com.garrora.studyflow.seven.plan

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.NextLevelType
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.BuildConfig
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.entity.NextBookInfoReq
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.data.PlanDayState
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.plan.data.PlanListResp
import com.garrora.studyflow.plan.data.PlanState
import com.garrora.studyflow.seven.plan.data.CommonResp
import com.garrora.studyflow.seven.plan.data.PlanClickType
import com.garrora.studyflow.seven.plan.data.RepairDirectReqParam
import com.garrora.studyflow.seven.plan.data.SevenPlanShowBean
import com.garrora.studyflow.seven.plan.data.SubmitSevenPlanReq
import java.io.File
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * initRepository supplies the inner SevenPlanRepository, which the network calls below reach
 * through mRepository.
 */
class SevenPlanViewModel : BaseViewModel<SevenPlanViewModel.SevenPlanRepository>() {

    companion object {
        /**
         * Request codes passed to the download, share and study routes, so that the results of
         * those three screens can be told apart.
         */
        const val DOWNLOAD_BOOK_REQUEST_CODE = 8100
        const val SHARE_PLAN_REQUEST_CODE = 8101
        const val TO_STUDY_PAGE_REQUEST_CODE = 8102
    }

    /**
     * haveFreeCheckTimes compares the server's today_share_num against this limit; the toast in
     * checkIn quotes the same value of 2.
     */
    private val shareCount: Int = 2

    /**
     * Every derived value in this class (today, day states, indexes, plan id, share count) is
     * computed on demand from this holder's current value instead of being cached separately.
     */
    private val _planListResp = OnceLiveData<PlanListResp>()
    val mPlanListResp: LiveData<PlanListResp> = _planListResp

    private val _commonResp = OnceLiveData<CommonResp>()
    val commonResp: LiveData<CommonResp> = _commonResp

    // 下一关数据
    private val _nextBookInfo = OnceLiveData<NextBookInfoRes>()
    val nextBookInfo: LiveData<NextBookInfoRes> = _nextBookInfo

    /**
     * Created on first use; all dialogs go through it, while this class only decides which dialog
     * to show and what to report.
     */
    private val planCheckCallback: ISevenPlanCheckIn by lazy {
        SevenPlanCheckImpl()
    }

    /**
     * 连续X天 达成获得的奖励
     */
    private val continuousPrizeMap: Map<Int, String> by lazy {
        // Keys 2 and 6 are the same zero-based day positions that daysTips gives box icons rather
        // than the gold icon.
        mapOf(Pair(2, "1个月自然拼读VIP"), Pair(6, "1个月RAZ VIP"))
    }

    /**
     * 每日说明
     */
    private val daysTips: Map<Int, Pair<String, Int>> by lazy {
        // Keyed by a day's position in plan_list (0 to 6), giving the tip text and the icon
        // resource shown for that day.
        mapOf(
            Pair(0, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip1), second = R.mipmap.seven_plan_gold_icon)),
            Pair(1, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip2), second = R.mipmap.seven_plan_gold_icon)),
            Pair(2, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip2), second = R.mipmap.seven_plan_second_level_box_normal)),
            Pair(3, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip1), second = R.mipmap.seven_plan_gold_icon)),
            Pair(4, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip1), second = R.mipmap.seven_plan_gold_icon)),
            Pair(5, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip1), second = R.mipmap.seven_plan_gold_icon)),
            Pair(6, Pair(first = AppContext.get().getString(R.string.flow_seven_day_tip2), second = R.mipmap.seven_plan_third_level_box_normal))
        )
    }

    /**
     * One timer thread shared by all delayed reward dialogs; tasks run off the main thread, so
     * each hops back with runOnUiThread.
     */
    private val timer: Timer by lazy { Timer() }

    // 今天的时间基准
    private var today: Long = 0L

    // The plan list that today was last computed from
    private var todayResp: PlanListResp? = null

    /**
     * Called by BaseViewModel to build the repository behind mRepository.
     */
    override fun initRepository(): SevenPlanRepository = SevenPlanRepository()

    // 获取7日打卡的列表
    fun getUserPlanInfo() {
        // The member id and the configured plan id (0 when no config is loaded) select the plan.
        // On a failed call the error block posts a failure CommonResp.
        dispatchLaunch {
            val resp = mRepository.getUserPlanInfo(DataManagerV5.getMemberId(),
                PlanConfigEntity.configInstance?.id ?: 0)
                .await(error = { _, code, msg ->
                    _commonResp.postValue(CommonResp(false, code, msg))
                })
            // Posting a new list also invalidates the date cached by getToday, because todayResp
            // no longer matches.
            _planListResp.postValue(resp)
        }
    }

    /**
     * Falls back to "0" when no list has been posted or the server sent no beat_percent.
     */
    fun getBeatPercent(): String {
        return _planListResp.value?.beat_percent ?: "0"
    }

    /**
     * Stored first, so that isCheckInDateIsToday and later steps can see which date the current
     * flow is about.
     */
    fun checkIn(checkInDate: Long, activity: Activity) {
        this.checkInDate = checkInDate
        // apply returns the non-null date, so the branch after ?: runs only when takeIf yields
        // null, that is, when the date is not today.
        checkInDate.takeIf {
            it == getToday()
        }?.apply {
            toGetNextBookInfo(activity) { bookInfo: NextBookInfoRes ->
                toDownloadBook(checkInDate, bookInfo, activity, true)
            }
        } ?: if (!haveFreeCheckTimes()) {
            // This runs while today_share_num is below shareCount: with 1 share used the dialog
            // opens, with 2 the toast below is shown.
            toGetNextBookInfo(activity) {
                planCheckCallback.showShareDialog(activity, SHARE_PLAN_REQUEST_CODE, it,
                    getNextContinueWinDay(getToday()))
                report("newuser_7DClockShareClick", "新人打卡分享按钮点击",
                    mutableMapOf("isIncentive" to "True"))
            }
        } else {
            ToastUtil.shortShow(activity, "今天最多分享补卡2次")
        }
    }

    /**
     * 获取今天的日期（yyyyMMdd）
     */
    fun getToday(): Long {
        // Cached per posted plan list. It stays 0 until a plan list has been posted, and every
        // date comparison before that uses 0. now_time is in seconds, hence the multiplication by
        // 1000 before formatting as yyyyMMdd.
        if (today == 0L || todayResp !== _planListResp.value) {
            // The recompute is skipped when no list has been posted, and today keeps its previous
            // value; on a parse failure todayResp is not updated, so the next call tries again.
            _planListResp.value?.let { resp ->
                val date = DateUtils.millisecondToDate(resp.now_time * 1000, "yyyyMMdd")
                try {
                    today = date!!.toLong()
                    todayResp = resp
                } catch (e: Exception) {
                    if (BuildConfig.DEBUG) {
                        e.printStackTrace()
                    } else {
                        LogUtil.w("SevenPlanViewModel", "getToday error: $e")
                    }
                }
            }
        }
        return today
    }

    /**
     * Sets dayState on the shared PlanListItem objects in place, so later reads such as
     * showContinuousFailDialog see the states from the last call here.
     */
    fun getSevenPlanList(): List<SevenPlanShowBean> {
        val resp = _planListResp.value ?: return emptyList()
        val list = ArrayList<SevenPlanShowBean>()
        // A null or empty plan_list gives an empty result, the same as having no response.
        resp.plan_list?.takeIf {
            it.isNotEmpty()
        }?.forEach plan@{ item ->
            when {
                // Dates are yyyyMMdd numbers, so numeric order matches calendar order; any day up
                // to today is claimed, today's check-in, or a past make-up check-in.
                item.date <= getToday() -> {
                    if (item.is_take) {
                        item.dayState = PlanDayState.SEVEN_CLAIMED
                    } else {
                        if (item.date == getToday()) {
                            item.dayState = PlanDayState.SEVEN_TODAY_CHECK
                        } else {
                            item.dayState = PlanDayState.SEVEN_CHECK_IN
                        }
                    }
                }
                // Only the day right after today gets a tomorrow state, and
                // DataManager.isSevenPlanNoticeUser picks the variant without tips.
                isOneDayAfterToday(item.date) -> {
                    if (DataManager.isSevenPlanNoticeUser()) {
                        item.dayState = PlanDayState.SEVEN_TOMORROW
                    } else {
                        item.dayState = PlanDayState.SEVEN_TOMORROW_TIPS
                    }
                }
                else -> {
                    item.dayState = PlanDayState.SEVEN_OTHER_DAY
                }
            }
            // A reward entry whose date matches this day is paired with it, and that reward
            // entry's own dayState is forced to SEVEN_OTHER_DAY.
            val continuousItem = resp.seven_clock_reward?.takeIf {
                it.isNotEmpty()
            }?.firstOrNull {
                item.date == it.date
            }?.apply {
                this.dayState = PlanDayState.SEVEN_OTHER_DAY
            }
            // Each plan item yields exactly one bean, with a null reward when none shares its
            // date.
            list.add(SevenPlanShowBean(item, continuousItem))
        }

        return list
    }

    /**
     * 根据日期判断用户是否已经补卡或者已经打卡
     */
    fun isTodayGetPrize(takeDate: Long): Boolean {
        // False also when no plan item has that date.
        return getPlanByDate(takeDate)?.is_take ?: false
    }

    /**
     * 根据今天日期，获取今天的打卡计划
     */
    fun getTodayPlan(): PlanListItem? {
        // Null when no item's date equals getToday(), which includes the case where today is still
        // 0.
        return _planListResp.value?.plan_list?.takeIf {
            it.isNotEmpty()
        }?.firstOrNull { getToday() == it.date }
    }

    /**
     * 是否是今天打卡
     */
    fun isCheckInDateIsToday(): Boolean {
        if (checkInDate == getToday()) return true
        return false
    }

    /**
     * 处理7日打卡的当前显示状态
     */
    fun getTodayStateInfo(): Pair<String, Int>? {
        // indexOf(null) yields -1 when there is no plan for today; that case and any index past 6
        // fall back to the tip for day 0.
        val index: Int? =
            _planListResp.value?.plan_list?.indexOf(getTodayPlan())
        return if (index != null && index >= 0 && index < daysTips.size) daysTips[index] else daysTips[0]
    }

    /**
     * 补卡
     */
    fun realRepair(checkInDate: Long, callback: () -> Unit) {
        // The make-up check-in is keyed by the plan id, the member id and the date as a yyyyMMdd
        // Int; errors post a CommonResp, with a default message when the server sends none.
        dispatchLaunch {
            mRepository.repairDirect(
                RepairDirectReqParam(
                    getUserPlanId(),
                    DataManagerV5.getMemberId(),
                    checkInDate.toInt()
                )
            ).await(error = { e, errCode, errMsg ->
                _commonResp.postValue(
                    CommonResp(
                        false,
                        errCode,
                        if (TextUtils.isEmpty(errMsg)) "补卡失败" else errMsg
                    )
                )
            })
            // Invoked once await has returned, whatever the outcome of the request.
            callback.invoke()
        }
    }

    /**
     * 获取今日状态文本
     */
    fun getTodaySpeedText(todayPlan: PlanListItem? = getTodayPlan()): String {
        // A null plan does not equal false, so with no plan for today the VIP-based texts are
        // used.
        return if (todayPlan?.is_take == false) {
            AppContext.get().getString(R.string.flow_seven_check_in)
        } else {
            // Elvis binds tighter than the comparison, so a missing user or vip_left_days counts
            // as 0 days.
            if (DataManager.getUserInfo()?.vip_left_days ?: 0 > 0) {
                AppContext.get().getString(R.string.flow_seven_look_around)
            } else {
                AppContext.get().getString(R.string.flow_seven_plan_speed_up)
            }
        }
    }

    /**
     * 本次打卡的日期
     */
    var checkInDate: Long = 0L
        /**
         * Written only by checkIn.
         */
        private set

    /**
     * 已打卡的天数
     */
    fun getContinuousCheckedDays(): Int {
        // Counts all taken days, whether or not they are consecutive; 0 when no list is loaded.
        return _planListResp.value?.plan_list?.filter { it.is_take }?.size ?: 0
    }

    // 数据打点
    fun report(eventId: String, label: String, map: Map<String, String>?) {
        val operationId = PlanConfigEntity.configInstance?.id ?: 0
        // operationID is always sent; because the caller's map is added afterwards, an operationID
        // key in it replaces this one.
        val tagMap = mutableMapOf("operationID" to operationId.toString())
        if (map?.isNotEmpty() == true) {
            tagMap.putAll(map)
        }
        StatisticsHelper.getHelper().customEventTrack(eventId, label, tagMap)
    }

    /**
     * 确定补卡
     */
    private fun toRepair(checkInDate: Long, activity: Activity, isTodayCard: Boolean) {
        // Chain: make-up check-in, then fetch the next level, then download it or go to study once
        // it is unlocked.
        realRepair(checkInDate) {
            toGetNextBookInfo(activity) {
                toDownloadBook(checkInDate, it, activity, isTodayCard)
            }
        }
    }

    /**
     * 显示获取金币弹框
     */
    fun showGetCoinsDialog(activity: Activity?, checkInDate: Long) {
        // The coin dialog is shown for any date, but the view event is reported only for today;
        // date_type is the 1-based day position, e.g. index 2 gives "3".
        showGetCoinsDialog(activity, getPlanByDate(checkInDate))
        if (checkInDate == getToday()) {
            report(
                "newuser_7DClockDailyTaskFinishAlertView", "新人打卡今日任务完成弹窗",
                mutableMapOf(
                    "popup_id" to "金币",
                    "date_type" to (getPlanIndexByDate(checkInDate) + 1).toString()
                )
            )
        }
    }

    // 显示领取金币弹框
    private fun showGetCoinsDialog(activity: Activity?, todayPlan: PlanListItem?) {
        // Shows 0 coins when the plan or its reward is missing.
        val coins = todayPlan?.reward?.reward_num ?: 0
        planCheckCallback.showGetCoinsDialog(activity, coins) { clickType: PlanClickType ->
            when (clickType) {
                PlanClickType.COIN_ACCEPT -> {
                    report(
                        "newuser_7DClockDailyTaskFinishAlertClick", "新人打卡今日任务完成领奖弹窗点击",
                        mutableMapOf("button_name" to "开心收下")
                    )
                }
                else -> Unit
            }
        }
        // Follow-up reward dialogs are scheduled right after the coin dialog is requested, not
        // after it is closed.
        actionAfterGetCoinsShowing(activity, todayPlan?.date ?: 0L)
    }

    /**
     * 领取金币后显示其它弹框（如果有的话）
     */
    private fun actionAfterGetCoinsShowing(activity: Activity?, checkInDate: Long) {
        // 显示完金币弹窗后，处理还有的便满足条件的连续弹窗
        val resp: PlanListResp = _planListResp.value ?: return
        // Tracks the last accepted reward, so that the filter stops after the first unclaimed one.
        var previousItem: PlanListItem? = null
        // Keeps rewards dated up to today whose dialog has not been shown yet, in list order. An
        // entry is kept only while the previously kept one is taken, so with taken, untaken, taken
        // the first two are kept and the third is not.
        resp.seven_clock_reward?.filterIndexed { _, item ->
            if (item.date <= getToday() && !DataManager.hasShowContinuousDialog(item.date)) {
                // 前一个连续奖励未领取时，不再处理后面的连续奖励
                val previous = previousItem
                if (previous == null || previous.is_take) {
                    previousItem = item
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }?.let {
            // Dialogs are staggered one second apart: the first kept reward at 1000 ms, the second
            // at 2000 ms.
            it.forEachIndexed { index, continuousItem ->
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        activity?.runOnUiThread {
                            actionAfterGetCoins(activity, continuousItem, checkInDate)
                        }
                    }
                }, (index + 1) * 1000L)
            }
        }
    }

    /**
     * 获取金币后处理的其它弹框
     */
    fun actionAfterGetCoins(
        activity: Activity?, continuousPrize: PlanListItem?,
        checkInDate: Long
    ) {
        // Delayed tasks may fire after the screen is closing, so a finishing or missing activity
        // ends the call quietly.
        if (activity == null || activity.isFinishing || continuousPrize == null) return
        if (continuousPrize.is_take) {
            planCheckCallback.showContinuousSuccessDialog(
                activity, continuousPrize.reward?.reward_text
                    ?: ""
            ) { clickType ->
                when (clickType) {
                    PlanClickType.PRIZE_ACCEPT -> {
                        report(
                            "newuser_7DClockDailyTaskFinishAlertClick", "新人打卡今日任务完成领奖弹窗点击",
                            mutableMapOf("button_name" to "开心收下")
                        )
                    }
                    else -> Unit
                }
            }
            // The popup id tells the final-day reward apart from earlier ones by comparing the
            // reward date with the last plan date.
            report(
                "newuser_7DClockDailyTaskFinishAlertView", "新人打卡今日任务完成弹窗",
                mutableMapOf(
                    "popup_id" to
                            (if (isTodayLastPlanDay(continuousPrize.date))
                                "金币+7日连胜"
                            else "金币+3日连胜"), "date_type" to (getPlanIndexByDate(checkInDate) + 1).toString()
                )
            )
            // Recorded by reward date; actionAfterGetCoinsShowing passes over rewards for which
            // DataManager.hasShowContinuousDialog reports a shown dialog.
            DataManager.setSevenPlanContinuousPrizeState(continuousPrize.date, true)
        } else {
            // An unclaimed reward leads to the fail dialog, shown with rotate set, which offers a
            // check-in for the nearest open day.
            showContinuousFailDialog(activity, true, checkInDate)
        }
    }

    /**
     * 今日分享补卡次数是否已用完
     */
    private fun haveFreeCheckTimes(): Boolean =
        (_planListResp.value?.today_share_num ?: 0) >= shareCount

    /**
     * 根据时间获取下一个可以打卡的连续天数
     */
    private fun getNextContinueWinDay(checkInDate: Long): Int {
        // 7日打卡总共有7天， 7 - 当前打卡天数 ，要达成连续下一个连续天数，还差几天？
        return 7 - (_planListResp.value?.plan_list?.filter { it.is_take }?.size ?: 0)
    }

    /**
     * 日期下面是否有达成连续消息
     */
    private fun isDateHaveContinuousPrize(takeDate: Long): Boolean =
        getContinuousPrizeByDate(takeDate) != null

    /**
     * 根据时间获取连续奖励
     */
    private fun getContinuousPrizeByDate(takeDate: Long): PlanListItem? {
        // Searches seven_clock_reward, not plan_list; the first entry with that date wins.
        return _planListResp.value?.seven_clock_reward?.firstOrNull { takeDate == it.date }
    }

    /**
     * The first plan item with that yyyyMMdd date, or null.
     */
    private fun getPlanByDate(takeDate: Long): PlanListItem? {
        return _planListResp.value?.plan_list?.firstOrNull { takeDate == it.date }
    }

    /**
     * 获取最近一次未打卡的日期
     */
    private fun getLatestUncheckedPlan(takeDate: Long): PlanListItem? {
        val latestPlan: PlanListItem? = getPlanByDate(takeDate)
        if (latestPlan != null) {
            // Index 0 is excluded by the check below, so a date on the first plan day never yields
            // a result here.
            val index = _planListResp.value?.plan_list?.indexOf(latestPlan)
            if (index != null && index > 0) {
                // 往前找，找离当前最近的未打卡的日期
                for (i in index downTo 0) {
                    val item = _planListResp.value?.plan_list?.get(i)
                    item?.apply {
                        if (status == null || status != PlanState.FINISHED.status) {
                            return item
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 是否是今天之后的一天
     */
    private fun isOneDayAfterToday(takeDate: Long): Boolean {
        // Rolls today forward one day through Calendar so that month and year ends carry over,
        // e.g. yyyy1231 becomes the next year's 0101.
        val calendar = Calendar.getInstance()
        val today = getToday().toString()
        try {
            // Calendar months are zero-based, hence the minus one. Before a list is loaded today
            // is "0", so substring throws and the method returns false.
            calendar.set(
                today.substring(0, 4).toInt(), today.substring(4, 6).toInt() - 1,
                today.substring(6, 8).toInt()
            )
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            // Rebuilds yyyyMMdd with zero-padded month and day, so that it can be compared
            // numerically with plan dates.
            val afterOneDayDate = "${calendar[Calendar.YEAR]}${if (calendar.get(Calendar.MONTH) + 1 < 10) {
                0.toString() + (calendar.get(Calendar.MONTH) + 1).toString()
            } else {
                (calendar.get(Calendar.MONTH) + 1).toString()
            }}${if (calendar[Calendar.DATE] < 10) {
                0.toString() + calendar[Calendar.DATE].toString()
            } else {
                calendar[Calendar.DATE].toString()
            }}"
            return takeDate == afterOneDayDate.toLong()
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 获取对应日期下的index
     */
    private fun getPlanIndexByDate(date: Long): Int {
        // -1 when the date is absent, so callers that add 1 report "0".
        return _planListResp.value?.plan_list?.indexOfFirst { date == it.date } ?: -1
    }

    /**
     * 是否是本次打卡周期的最后一天打卡
     */
    private fun isTodayLastPlanDay(date: Long): Boolean {
        // False when the list is null or empty, since the date is then compared with null.
        return date == _planListResp.value?.plan_list?.takeIf {
            it.isNotEmpty()
        }?.lastOrNull()?.date
    }

    /**
     * rotate is passed through to the dialog unchanged.
     */
    fun showContinuousFailDialog(
        activity: Activity?, rotate: Boolean,
        clickDate: Long
    ) {
        if (activity == null || activity.isFinishing) return
        // Prefers the nearest unfinished day at or before the clicked date; for a past date with
        // none found, the search starts again from today.
        var latestUncheckedPlan: PlanListItem? = getLatestUncheckedPlan(clickDate)
        if (latestUncheckedPlan == null && clickDate < getToday()) {
            // 未打卡且补卡日期比当前日期小 => 默认取离当前时间最近的没有打卡的日期
            latestUncheckedPlan = getLatestUncheckedPlan(getToday())
        }
        latestUncheckedPlan ?: return
        // SEVEN_TODAY_CHECK comes only from getSevenPlanList, so the choice depends on states set
        // by its last run.
        val planClickType =
            if (latestUncheckedPlan?.dayState == PlanDayState.SEVEN_TODAY_CHECK) PlanClickType.PRIZE_CHECK_IN else PlanClickType.PRIZE_RE_CHECK_IN
        planCheckCallback.showContinuousFailDialog(activity, rotate, planClickType) { clickType ->
            when (clickType) {
                PlanClickType.PRIZE_RE_CHECK_IN, PlanClickType.PRIZE_CHECK_IN -> {
                    latestUncheckedPlan?.apply {
                        // Picking either check-in option restarts the normal checkIn flow for that
                        // day; only the make-up option is reported.
                        checkIn(date, activity)
                    }
                    if (clickType == PlanClickType.PRIZE_RE_CHECK_IN) {
                        report(
                            "newuser_7DClockDailyTaskFinishAlertClick", "新人打卡今日任务完成领奖弹窗点击",
                            mutableMapOf("button_name" to "去打卡")
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    fun destroy() {
        // Pending reward dialogs are dropped; a cancelled java.util.Timer rejects new tasks, so
        // this belongs at the end of the screen's life.
        timer.cancel()
    }

    /**
     * 绘本下载后的动作
     */
    var actionAfterBookDownload: (checkInDate: Long, bookInfo: NextBookInfoRes?, activity: Activity?, isTodayCard: Boolean) -> Unit =
        { _, _, _, _ ->

        }

    /**
     * 关卡下载后，动作，跳转课程学习流程
     */
    private val toStudyFlowPageAction: (checkInDate: Long, bookInfo: NextBookInfoRes?,
                                        activity: Activity?, isTodayCard: Boolean) -> Unit =
        { checkInDate: Long, bookInfo: NextBookInfoRes?, activity: Activity?, isTodayCard: Boolean ->
            if (bookInfo != null && activity != null) {
                //拉取绘本课程后直接更新路径
                updateDownloadFilePath(AppContext.get(), false, bookInfo.id
                        ?: 0, bookInfo.getBookZipUrl() ?: "")
                RouteDelegate.build("/study/exercise")
                    .withString("from", "打卡")
                    .withInt("data", 0)
                    .withInt("data_more_1", bookInfo.id ?: 0)
                    .withInt("data_more_2", bookInfo.challengeId ?: 0)
                    .withInt("data_more_3", bookInfo.lowerLevel ?: 0)
                    .withString("data_more_4", bookInfo.pictureBookName)
                    .withString("levelName", bookInfo.lowerLevelDesc)
                    .withInt("cardSupplemenDate", if (checkInDate == getToday()) 0 else checkInDate.toInt())
                    .withInt("userPlanId", getUserPlanId())
                    .withBoolean("isTodayCard", isTodayCard)
                    .withBoolean("IS_FROM_PUNCH", true)
                    .jump(activity, TO_STUDY_PAGE_REQUEST_CODE)
            } else {
                // Missing book info or activity only logs; no navigation happens.
                LogUtil.w("BasePlanViewModel to study flow page failed, checkInDate = $checkInDate , " +
                        "bookInfo = $bookInfo , activity = $activity .")
            }
        }

    /**
     * 获取关卡信息
     */
    private fun getNextBookInfo(callback: (bookInfo: NextBookInfoRes?) -> Unit = {}) {
        // A null bookInfo is also posted and passed to the callback, so callers must handle null.
        dispatchLaunch {
            val bookInfo = mRepository.getNextChallengeInfo(DataManagerV5.getMemberId())
                    .await(error = { _, code, msg ->
                        _commonResp.postValue(
                            CommonResp(
                                false,
                                code,
                                if (TextUtils.isEmpty(msg)) "获取下一关信息失败" else msg
                            )
                        )
                    })
            _nextBookInfo.postValue(bookInfo)
            callback.invoke(bookInfo)
        }
    }

    private fun toGetNextBookInfo(
        activity: Activity?,
        callback: (bookInfo: NextBookInfoRes) -> Unit = {}
    ) {
        // unlock == 1 continues the flow; any other value for a non-null level opens the VIP
        // dialog; a null result does nothing more.
        getNextBookInfo { bookInfo ->
            if (bookInfo != null && bookInfo.unlock == 1) {
                callback.invoke(bookInfo)
            } else if (bookInfo != null) {
                planCheckCallback.showVipDialog(activity)
            }
        }
    }

    /**
     * 跳转绘本下载
     */
    private fun toDownloadBook(
        checkInDate: Long, nextBookInfo: NextBookInfoRes?, activity: Activity,
        isTodayCard: Boolean
    ) {
        // Marks the next level as a book level before routing.
        NextLevelType.nextlevelType = NextLevelType.BOOK_LEVEL.value
        // Stores the follow-up step in the public var, so that code handling the download result
        // can run the same step later.
        actionAfterBookDownload = toStudyFlowPageAction
        val bookId = nextBookInfo?.id ?: 0
        // A zip already on disk skips the download and goes straight to the study route; otherwise
        // the download route opens with DOWNLOAD_BOOK_REQUEST_CODE.
        if (checkZipFileExist(AppContext.get(), bookId.toString(), nextBookInfo?.getBookZipUrl())) {
            actionAfterBookDownload.invoke(checkInDate, nextBookInfo, activity, isTodayCard)
        } else {
            downloadBook(
                activity, nextBookInfo?.getBookZipUrl() ?: "", bookId.toString(),
                nextBookInfo?.lowerLevelDesc, nextBookInfo?.pictureBookName
            )
        }
    }

    private fun downloadBook(
        activity: Activity?, downloadUrl: String, bookId: String,
        lowerLevelDesc: String?, pictureBookName: String?
    ) {
        // Returns without navigating when there is no activity, URL or id.
        if (activity == null || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(bookId)) {
            return
        }
        RouteDelegate.downloadBook(downloadUrl, bookId, pictureBookName, lowerLevelDesc)
            .jump(activity, DOWNLOAD_BOOK_REQUEST_CODE)
    }

    /**
     * 校验zip文件是否存在
     */
    private fun checkZipFileExist(context: Context?, bookId: String, downloadUrl: String?,
                                  isHdBook: Boolean = false): Boolean {
        // False when the context is null or either the id or the URL is empty; otherwise
        // BookSrcFileHelper decides.
        return context?.takeIf { !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(downloadUrl) }
            ?.run {
                BookSrcFileHelper.hasDownloadFile(context, isHdBook, bookId, downloadUrl)
            } ?: false
    }

    /**
     * 更新文件下载路径
     */
    private fun updateDownloadFilePath(
            context: Context?, isHD: Boolean = false, bookId: Int, zipUrl: String) {
        // Only when the file exists is the path built as the local book directory plus the URL's
        // file name and stored in the book map; the error log runs only when the guard fails.
        context?.takeIf { bookId > 0 && !TextUtils.isEmpty(zipUrl) }?.run {
            bookId.toString().let { id ->
                if (BookSrcFileHelper.hasDownloadFile(context, isHD, id, zipUrl)) {
                    (BookSrcFileHelper.getLocalBookPath(context, isHD, id) +
                            File.separator + BookSrcFileHelper.getFileNameByUrl(zipUrl))
                            .apply {
                        BookSrcFileHelper.getInstance().updateBookMap(id, this)
                    }
                }
            }
        } ?: LogUtil.e("base plan view model update download file path failed. " +
                "context = $context , bookId = $bookId, zipUrl = $zipUrl")
    }

    /**
     * 获取打卡ID
     */
    private fun getUserPlanId(): Int {
        // 0 when no list has been loaded; sent both in the make-up request and in the study route
        // extras.
        return _planListResp.value?.id ?: 0
    }

    /**
     * Inner, so it belongs to this ViewModel instance; each call returns the raw ApiResponse, and
     * callers unwrap it with await.
     */
    inner class SevenPlanRepository : BaseRepository() {
        /**
         * Built on first use from the application's Retrofit helper; the cast requires
         * AppContext.get() to be a BaseApplication.
         */
        private val apiService: ServerPlanApiService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(ServerPlanApiService::class.java)
        }

        suspend fun submitSevenPlan(submitSevenPlanReq: SubmitSevenPlanReq): ApiResponse<Any> {
            return apiService.submitSevenPlan(submitSevenPlanReq)
        }

        suspend fun getUserPlanInfo(uid: Int, plan_id: Int): ApiResponse<PlanListResp> {
            return apiService.getUserPlanInfo(uid, plan_id)
        }

        suspend fun repairDirect(param: RepairDirectReqParam): ApiResponse<Any> {
            return apiService.repairDirect(param)
        }

        suspend fun getNextChallengeInfo(uid: Int): ApiResponse<NextBookInfoRes> {
            return apiService.getNextChallengeInfo(NextBookInfoReq(uid, 2))
        }
    }

}
