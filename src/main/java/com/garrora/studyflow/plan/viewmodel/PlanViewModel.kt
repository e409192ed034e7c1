/*
 * Drives a date-based study plan screen. It loads the user's plan from the repository, lays every
 * day of the plan period out on a Monday-to-Sunday grid, merges the server's per-day records into
 * that grid, and derives the status card for today. Dates are yyyyMMdd-shaped Long values, and
 * server dates are the local value plus MONTH_GAP (100), so every comparison between planListData
 * (local) and the response's plan_list (server) adds or subtracts 100. todayLongValue,
 * planListData and mLastPlanDate are all filled while handling a getUserPlanInfo response, and the
 * status, check-in and reward methods read them. Check-in chains asynchronous steps through
 * callbacks: an optional repair-time purchase, the repair sign, the next-book lookup, and then
 * either a jump to the exercise page or a book download.
 */
package com.garrora.studyflow.plan.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.NextLevelType
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.data.BuyRepairTimesResp
import com.garrora.studyflow.plan.data.FinalPrize
import com.garrora.studyflow.plan.data.PlanDayState
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.plan.data.PlanListResp
import com.garrora.studyflow.plan.data.PlanState
import com.garrora.studyflow.plan.data.PlanStatus
import com.garrora.studyflow.plan.data.PlanStatusConfig
import java.io.File
import java.util.Calendar
import java.util.Date

class PlanViewModel : BasePlanViewModel() {

    //当日的日期long类型格式
    var todayLongValue: Long = 0
        /**
         * Set only from the server's now_time when a plan response is handled, so it stays 0 until
         * a response with a plan id and plan days arrives.
         */
        private set

    //计划开始日期
    private var mPeriodStartDate:Long = 0

    //计划结束日期
    private var mPeriodEndDate:Long = 0

    //接口日期与本地日期的差额（日期+100）
    private val MONTH_GAP:Int = 100

    //最后计划日期
    private var mLastPlanDate:Long = 0

    //计划信息
    private val _planListResp = OnceLiveData<PlanListResp?>()
    /**
     * Read-only alias of _planListResp; getStudyNum, getFreeCheckTimes, the unfinished-day count
     * and getLastPlanItem all read the latest response through it.
     */
    private val playListResp:LiveData<PlanListResp?> = _planListResp

    private val _listItems = OnceLiveData<List<PlanListItem>>()
    val listItems:LiveData<List<PlanListItem>> = _listItems
    /**
     * The calendar grid in local date format; calculatePlanListData replaces it on each usable
     * response, and fillWithRespPlanList then mutates its items in place before the list is posted
     * to listItems.
     */
    private var planListData:MutableList<PlanListItem> = mutableListOf()

    private val _buyRepairResp = OnceLiveData<BuyRepairTimesResp?>()
    /**
     * Receives only failed purchases, posted from the await error handler in buyRepairTimes with
     * the code and message.
     */
    val buyRepairResp : LiveData<BuyRepairTimesResp?> = _buyRepairResp

    //当前书籍信息
    private val _nextBookInfo = OnceLiveData<NextBookInfoRes?>()
    /**
     * Posted on every next-book lookup with whatever await returned, which may be null.
     */
    val netBookInfo : LiveData<NextBookInfoRes?> = _nextBookInfo

    private val _repairSingResp = OnceLiveData<BuyRepairTimesResp?>()
    /**
     * Filled only from repairSign's error handler with the failure code and message.
     */
    val repairSignResp : LiveData<BuyRepairTimesResp?> = _repairSingResp

    /**
     * Created on first use; supplies the buy-repair and VIP dialogs used by the check-in flow.
     */
    private val planCheckCallback : IPlanCheckIn by lazy { PlanCheckInImpl() }

    override fun initRepository(): PlanRepository = PlanRepository()

    /**
     *下载结束后 执行actionAfterBookDownload
     */
    var actionAfterBookDownload : (Long, NextBookInfoRes?, Activity?, Boolean) -> Unit = { _, _, _, _ -> }

    /**
     * 跳学习流程的逻辑
     */
    private val toStudyFlowPageAction: (checkInDate: Long, bookInfo: NextBookInfoRes?, activity: Activity?, isTodayCard: Boolean) -> Unit = { checkInDate: Long, bookInfo: NextBookInfoRes?, activity: Activity?, isTodayCard: Boolean ->
        if (null != bookInfo && null != activity) {
            // Registers the book's local zip path before routing, then opens the exercise page.
            // cardSupplemenDate carries a past day in server format (local plus 100, which raises
            // the MM digits by one) and is 0 when the day is today. If the book or activity is
            // missing, only a warning is logged.
            updateDownloadFilePath(AppContext.get() , false , bookInfo.id ?: 0 , bookInfo.getBookZipUrl() ?: "")
            RouteDelegate.build("/study/exercise")
                .withString(
                    "from",
                    "打卡"
                )
                .withInt("data", 0)
                .withInt("data_more_1", bookInfo.id ?: 0)
                .withInt("data_more_2", bookInfo.challengeId ?: 0)
                .withInt("data_more_3", bookInfo.lowerLevel ?: 0)
                .withString("data_more_4", bookInfo.pictureBookName)
                .withString("levelName", bookInfo.lowerLevelDesc)
                .withInt("cardSupplemenDate",
                    if (checkInDate != todayLongValue) (checkInDate + 100).toInt() else 0
                )
                .withInt("userPlanId",userPlanId)
                .withBoolean(
                    "isTodayCard",
                    isTodayCard
                )
                .withBoolean("IS_FROM_PUNCH", true)
                .jump()
        } else {
            LogUtil.w("BasePlanViewModel to study flow page failed, checkInDate = $checkInDate , bookInfo = $bookInfo , activity = $activity .")
        }
    }

    /**
     * Reports "no usable plan" through the callback when the response is null, now_time is 0, the
     * id is not positive or plan_list is empty. On success the grid is posted instead and the
     * callback is not invoked.
     */
    private fun dealWithPlanResp(planListResp: PlanListResp?, callback: (() -> Unit)?) {
        if (null == planListResp || 0L == planListResp.now_time) {
            callback?.invoke()
            return
        }
        val planId = planListResp.id ?: 0
        if (planId > 0 && !planListResp.plan_list.isNullOrEmpty()) {
            // Today must be set before the fill, because fillWithRespPlanList compares each day to
            // it; the grid is rebuilt first because the fill walks planListData.
            todayLongValue = transferCalendarToLong(getCalendarBySeconds(planListResp.now_time))
            planListData = calculatePlanListData()
            fillListWithResponse(planListResp)
            _listItems.postValue(planListData)
        } else {
            callback?.invoke()
        }
    }

    /**
     *  获取用户计划信息
     */
    fun getUserPlanInfo(callback: () -> Unit) {
        // The error handler does nothing; whatever await returns, possibly null, is both published
        // to _planListResp and handed to dealWithPlanResp.
        dispatchLaunch {
            val getUserPlanInfoResponse = mRepository.getUserPlanInfo(
                DataManagerV5.getMemberId(),
                PlanConfigEntity.configInstance?.id ?: 0
            )
            val planListResp: PlanListResp? = getUserPlanInfoResponse.await(error = { _, _, _ -> })
            _planListResp.postValue(planListResp)
            dealWithPlanResp(planListResp, callback)
        }
    }

    /**
     * 0 until a response with an id has been stored; this id is used for purchases, repair signs
     * and the exercise page route.
     */
    override val userPlanId: Int get() = _planListResp.value?.id ?: 0

    override fun getTodayLongValueByLocal(): Long = todayLongValue

    /**
     *  当前计划完成天数
     */
    fun getStudyNum(): Int {
        // Completed study days from the latest response, or 0 when none is loaded.
        return playListResp.value?.let {
            it.study_num
        } ?: 0
    }

    /**
     *  当前免费补卡次数
     */
    override fun getFreeCheckTimes(): Int {
        // Free make-up check-in count from the latest response, or 0 when none is loaded.
        return playListResp.value?.let {
            it.repair_num
        } ?: 0
    }

    /**
     * 当前是否满足最后领取大礼
     */
    override val isFinalReward: Boolean get() {
        // True only when the collect date lies between the last plan day and the period end (both
        // inclusive), and no server day before it is unfinished. MONTH_GAP is added because that
        // count compares against server dates. With no loaded response the count is -1, which
        // counts as nothing unfinished.
        val planLastDate = mLastPlanDate
        val planEndDate = mPeriodEndDate
        val checkDate = mCollectDate
        return planLastDate <= checkDate
                && checkDate <= planEndDate
                && !haveUnFinishPlansBeforeDate(mCollectDate + MONTH_GAP)
    }

    override fun getRewardByDate(date: Long?): PlanListItem? = getItemByCheckInDate(date)

    override fun getFinalPrize(): FinalPrize {
        // Name and image come from the plan config; the reward type comes from the grid item on
        // the collect date, and is null if that day isn't in the grid.
        return FinalPrize(getFinalPrizeName(), getFinalPrizeUrl(), getRewardByDate(mCollectDate)?.reward?.reward_type)
    }

    /**
     * 根据接口返回的实体类和今天的时间戳转换成PlanStatusConfig
     */
    fun transferRespToPlanStatusConfig(): PlanStatusConfig? {
        // Returns null when today is not a grid day, for example before any response has built the
        // grid.
        val todayItem = planListData.firstOrNull {
            it.date == todayLongValue
        } ?: run {
            LogUtil.w("transferRespToPlanStatus: todayItem is null.")
            return null
        }
        // Today is the final plan day. A taken reward means everything is done, and an unchecked
        // day shows the final task. A checked-in day shows the final prize, unless an earlier day
        // is still unfinished, which yields the disabled claim card.
        if (todayItem.date == mLastPlanDate) {
            if (todayItem.is_take) {
                return PlanStatusConfig(status = PlanStatus.ALL_COMPLETE , studyNum = getStudyNum() , planItem = todayItem)
            } else if (todayItem.status != PlanState.FINISHED.status) {
                return getLastConfig(PlanStatus.LAST_UNCHECKIN, todayItem , taskDesc = AppContext.get().getString(R.string.flow_task_description ,todayItem.task_text ?: ""))
            } else {
                if (haveUnFinishPlansBeforeDate(todayItem.date + MONTH_GAP)) {
                    return getFinalUnFinishPlanConfig(todayItem)
                }
                return getLastConfig(PlanStatus.LAST_UNCLAIMED, todayItem,
                    title = AppContext.get().getString(R.string.flow_final_big_surprise),
                    taskDesc = AppContext.get().getString(R.string.flow_checkin_and_collect_final_prize),
                    reward = AppContext.get().getString(R.string.flow_final_big_surprise_name , getFinalPrizeName()))
            }
        } else if (todayItem.date > mLastPlanDate) {
            //已超出最后计划日期
            val lastItem = getLastPlanItem()
            // Past the final day, the card follows the last server plan item instead of today.
            // With no server items at all, the plan counts as complete.
            if (lastItem == null) {
                return getLastConfig(PlanStatus.ALL_COMPLETE, todayItem , taskDesc = AppContext.get().getString(R.string.flow_task_description ,todayItem.task_text ?: ""))
            }
            if (lastItem.is_take) {
                return getLastConfig(PlanStatus.ALL_COMPLETE, lastItem , taskDesc = AppContext.get().getString(R.string.flow_task_description ,todayItem.task_text ?: ""))
            } else if (lastItem.status != PlanState.FINISHED.status) {
                // The last day was missed, so the card offers a check-in for mLastPlanDate with
                // that day's reward.
                val reward = lastItem.reward
                return getPlanStatusConfig(
                    mLastPlanDate,
                    PlanStatus.UncheckIn,
                    reward?.reward_text ?: "",
                    reward?.reward_img ?: "",
                    lastItem.user_num,
                    lastItem
                )
            } else {
                // This is the same unfinished-days check as on the final day, measured up to today
                // in server format.
                if (haveUnFinishPlansBeforeDate(todayItem.date + MONTH_GAP)) {
                    return getFinalUnFinishPlanConfig(todayItem)
                }
                return getLastConfig(PlanStatus.LAST_UNCLAIMED, lastItem,
                    title = AppContext.get().getString(R.string.flow_final_big_surprise),
                    taskDesc = AppContext.get().getString(R.string.flow_checkin_and_collect_final_prize),
                    reward = AppContext.get().getString(R.string.flow_final_big_surprise_name , getFinalPrizeName()))
            }
        } else {
            //今天早于最后计划日期，没有奖励即为休息日
            if (null == todayItem.reward) {
                // A day before the final one with no reward in the server data is a rest day.
                return PlanStatusConfig(
                    todayLongValue,
                    AppContext.get().getString(R.string.flow_rest_day),
                    status = PlanStatus.REST
                )
            }
            //今天的逻辑
            return getTodayPlanStatusConfig(todayItem, todayLongValue)
        }
    }

    /**
     * Server time in seconds from the latest response, or 0 when none is loaded.
     */
    fun getNowTime(): Long = _planListResp.value?.now_time ?: 0

    /**
     * 当前计划的日期是否签到完成
     */
    fun haveCheckInFinish(date: Long?): Boolean {
        // Looks up the day by local date; a date outside the grid, null or not positive gives
        // false.
        val item = getItemByCheckInDate(date)
        return item?.status == PlanState.FINISHED.status
    }


    /**
     * 获取计划得公告
     */
    fun getPlanNotice(): String? {
        // Null when the config or its page settings are absent.
        return PlanConfigEntity.configInstance?.page_conf?.activity_advance
    }


    /**
     * 埋点
     */
    fun report(event_id: String, label_name: String? = "", button_name: String? = null) {
        // Starts from the base report map and adds button_name only when it is non-empty, so the
        // default null leaves the map as it is.
        val params = getReportMap()
        if (button_name.isNullOrEmpty().not()) {
            params["button_name"] = button_name!!
        }
        StatisticsHelper.getHelper().customEventTrack(event_id, label_name, params)
    }

    /**
     * 获取列表数据
     */
    private fun calculatePlanListData(): MutableList<PlanListItem> {
        // Builds one empty item per day, from the Monday before the period start to the Sunday
        // after its end, giving whole weeks. If the start date can't be turned into a calendar,
        // the list is empty.
        val showList = mutableListOf<PlanListItem>()
        val startDate = getShowPeriodStartDate()
        val endDate = getShowPeriodEndDate()
        val calendarStart = getCalendarByDate(startDate) ?: return showList
        calendarStart.firstDayOfWeek = Calendar.MONDAY
        var currentLongDate = startDate
        // Stepping the calendar one day at a time and re-encoding it handles month and year ends;
        // the loop stops once the encoded value passes endDate.
        while (startDate <= currentLongDate && currentLongDate <= endDate) {
            showList.add(PlanListItem(currentLongDate, null))
            calendarStart.add(Calendar.DAY_OF_YEAR, 1)
            currentLongDate = transferCalendarToLong(calendarStart)
        }
        return showList
    }

    /**
     * 获取包括计划开始日前面补全的日期预留格子
     */
    private fun getShowPeriodStartDate(): Long {
        // Moves back to the Monday of the start week: a Wednesday start goes back 2 days, and a
        // Monday start stays.
        val periodStartCalendar = getPeriodStartCalendar()
        when (periodStartCalendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -0)
            }
            Calendar.TUESDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            Calendar.WEDNESDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -2)
            }
            Calendar.THURSDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -3)
            }
            Calendar.FRIDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -4)
            }
            Calendar.SATURDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -5)
            }
            Calendar.SUNDAY -> {
                periodStartCalendar.add(Calendar.DAY_OF_YEAR, -6)
            }
        }
        return transferCalendarToLong(periodStartCalendar)
    }

    /**
     * 获取包括计划结束日后面补全的日期预留格子
     */
    private fun getShowPeriodEndDate(): Long {

        // Moves forward to the Sunday of the end week: a Friday end goes forward 2 days, and a
        // Sunday end stays.
        val periodEndCalendar = getPeriodEndCalendar()
        when (periodEndCalendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 6)
            }
            Calendar.TUESDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 5)
            }
            Calendar.WEDNESDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 4)
            }
            Calendar.THURSDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 3)
            }
            Calendar.FRIDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 2)
            }
            Calendar.SATURDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            Calendar.SUNDAY -> {
                periodEndCalendar.add(Calendar.DAY_OF_YEAR, 0)
            }
        }
        return transferCalendarToLong(periodEndCalendar)
    }

    /**
     * Treats the value as seconds. Null, zero or negative input falls back to the current device
     * time.
     */
    private fun getCalendarBySeconds(secondTime: Long?): Calendar {
        val cal = Calendar.getInstance()
        cal.timeInMillis = if (null != secondTime && 0 < secondTime) {
            secondTime * 1000
        } else {
            Date().time
        }
        cal.firstDayOfWeek = Calendar.MONDAY
        return cal
    }

    /**
     * 用接口返回的计划列表填充本地列表
     */
    private fun fillListWithResponse(resp: PlanListResp?) {
        // Filling is skipped when there is no response, no plan days or no grid to fill.
        if (resp != null && !resp.plan_list.isNullOrEmpty() && planListData.isNotEmpty()) {
            fillWithRespPlanList(resp.plan_list)
            LogUtil.w("planListData start to fill data with the response, size = ${planListData.size}")
        }
    }


    /**
     * 判断日期是否在计划周期内
     */
    private fun isDateInPeriod(date: Long?): Boolean {
        // Inclusive check against the cached period bounds; null or non-positive dates are never
        // in the period.
        return (date ?: 0) > 0 && date in getPeriodStartDate()..getPeriodEndDate()
    }

    private fun getPeriodStartDate(): Long {
        // 0 marks the cache as empty. Once computed, the bound is never recomputed in this view
        // model, even if the config later changes.
        if (0L == mPeriodStartDate) {
            mPeriodStartDate = transferCalendarToLong(getPeriodStartCalendar())
        }
        return mPeriodStartDate
    }

    private fun getPeriodEndDate(): Long {
        if (0L == mPeriodEndDate) {
            mPeriodEndDate = transferCalendarToLong(getPeriodEndCalendar())
        }
        return mPeriodEndDate
    }

    private fun getPeriodStartCalendar(): Calendar {
        // A null config or start time falls back to today through getCalendarBySeconds.
        return getCalendarBySeconds(PlanConfigEntity.configInstance?.start_time)
    }

    private fun getPeriodEndCalendar(): Calendar {
        // One second is subtracted so that an end exactly at midnight lands on the previous day. A
        // missing end time becomes -1 and so falls back to the current time.
        return getCalendarBySeconds((PlanConfigEntity.configInstance?.end_time ?: 0L) - 1L)
    }


    /**
     * 签到
     */
    fun checkIn(checkInDate: Long, activity: Activity?) {
        //无需购买补卡时直接获取下一本书
        if (needNoBuyRepairTimes(checkInDate)) {
            // A day that is today or in the placing state needs no repair time, so the book lookup
            // starts directly with isTodayCard set to true.
            toGetNextBookInfo(checkInDate, activity, true)
            return
        }
        // A past day uses a free repair if one is left. Otherwise the purchase dialog appears, and
        // only choice index 1 buys one, followed by the repair sign and the book lookup.
        if (haveFreeCheckTimes()) {
            toRepairSign(checkInDate, activity)
        } else {
            planCheckCallback.showBuyRepairDialog(activity) { index ->
                if (index == 1) {
                    buyRepairTimes(checkInDate, activity)
                }
            }
        }
    }


    private fun toRepairSign(checkInDate: Long, activity: Activity?) {
        // The next book is looked up only when repairSign's coroutine reaches its callback.
        repairSign(checkInDate) {
            toGetNextBookInfo(checkInDate, activity)
        }
    }

    private fun buyRepairTimes(checkInDate: Long, activity: Activity?) {
        // Buys exactly one repair time for the current plan id, then signs the day.
        buyRepairTimes(userPlanId, 1) {
            toRepairSign(checkInDate, activity)
        }
    }

    private fun toGetNextBookInfo(checkInDate: Long, activity: Activity?, isTodayCard: Boolean = false) {
        // An unlocked book (unlock == 1) starts the study flow at once if its zip is on disk, and
        // starts a download otherwise. A null or locked book shows the VIP dialog instead.
        getNextBookInfo { bookInfo ->
            if (bookInfo != null) {
                if (bookInfo.unlock != null && bookInfo.unlock == 1) {
                    NextLevelType.nextlevelType = NextLevelType.BOOK_LEVEL.value
                    // Kept in the public property so it can be run after a download; the
                    // zip-exists branch calls it directly.
                    actionAfterBookDownload = toStudyFlowPageAction
                    val zipExist = checkZipFileExist(
                        AppContext.get(),
                        bookInfo.id?.toString() ?: "0", bookInfo.getBookZipUrl()
                    )
                    if (zipExist) {
                        actionAfterBookDownload(checkInDate, bookInfo, activity, isTodayCard)
                    } else {
                        downloadBook(
                            activity,
                            bookInfo.getBookZipUrl() ?: "",
                            (bookInfo.id ?: 0).toString(),
                            bookInfo.pictureBookName ?: "",
                            bookInfo.lowerLevelDesc ?: ""
                        )
                    }
                } else {
                    planCheckCallback.showVipDialog(activity)
                }
            } else {
                planCheckCallback.showVipDialog(activity)
            }
        }
    }

    /**
     * book === BookSrcFileHelper.hasDownloadFile
     */
    private fun checkZipFileExist(
        context: Context?,
        bookId: String?,
        downloadUrl: String?,
        isHDBook: Boolean = false
    ): Boolean {
        // A missing context, id or URL counts as not downloaded.
        if (context == null || bookId.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
            return false
        }
        return BookSrcFileHelper.hasDownloadFile(context, isHDBook, bookId, downloadUrl)
    }

    /**
     * 已下载时更新书籍的本地文件路径
     */
    private fun updateDownloadFilePath(
        context: Context?,
        isHD: Boolean = false,
        bookId: Int,
        zipUrl: String?
    ) {
        // Nothing is updated for a missing context, a non-positive id or an empty URL; the problem
        // is only logged.
        if (context == null || bookId <= 0 || zipUrl.isNullOrEmpty()) {
            LogUtil.e("base plan view model update download file path failed. context = $context , bookId = $bookId, zipUrl = $zipUrl")
            return
        }
        if (BookSrcFileHelper.hasDownloadFile(context, isHD, bookId.toString(), zipUrl)) {
            // The path is the book's local folder plus the file name taken from the zip URL. It is
            // registered only when the file is already downloaded.
            val filePath =
                BookSrcFileHelper.getLocalBookPath(
                    context,
                    isHD,
                    bookId.toString()
                ) + File.separator + BookSrcFileHelper.getFileNameByUrl(zipUrl)
            BookSrcFileHelper.getInstance().updateBookMap(bookId.toString(), filePath)
        }
    }

    /**
     * Opens the download route for a result with DOWNLOAD_BOOK_REQUEST_CODE. Without an activity,
     * URL or book id, it does nothing and logs nothing.
     */
    private fun downloadBook(
        activity: Activity?,
        url: String?,
        bookId: String?,
        bookName: String?,
        bookLevel: String?
    ) {
        if (activity == null || url.isNullOrEmpty() || bookId.isNullOrEmpty()) {
            return
        }
        RouteDelegate.downloadBook(url, bookId, bookName, bookLevel)
            .jump(activity, DOWNLOAD_BOOK_REQUEST_CODE)
    }

    /**
     * 购买补卡次数
     * userPlanId 计划id
     * times 次数
     * callback 购买回调
     */
    private fun buyRepairTimes(
        userPlanId: Int,
        times: Int = 1,
        callback: (() -> Unit)? = {}
    ) {
        // On error, the code and message go to buyRepairResp; the callback is invoked once await
        // returns.
        dispatchLaunch {
            val response = mRepository.buyRepairTimes(DataManagerV5.getMemberId(), userPlanId, times)
            response.await(error = { _, code, msg ->
                _buyRepairResp.postValue(BuyRepairTimesResp(false, code, msg))
            })
            callback?.invoke()
        }
    }

    private fun repairSign(date: Long, callback: () -> Unit) {
        dispatchLaunch {
            // The day is sent in server format, which is the local date plus 100.
            val response =
                mRepository.repairSign(userPlanId, date.toInt() + 100, DataManagerV5.getMemberId())
            response.await(error = { _, code, msg ->
                _repairSingResp.postValue(BuyRepairTimesResp(false, code, msg))
            })
            callback.invoke()
        }
    }

    /**
     * 获取下一本书的信息
     */
    private fun getNextBookInfo(callback: ((NextBookInfoRes?) -> Unit)? = {}) {
        // The member's next challenge book is both published to netBookInfo and passed to the
        // callback.
        dispatchLaunch {
            val response = mRepository.getNextChallengeInfo(DataManagerV5.getMemberId())
            val bookInfo: NextBookInfoRes? = response.await(error = { _, code, msg ->
                LogUtil.w("getNextBookInfo failed, code = $code, message = $msg.")
            })
            _nextBookInfo.postValue(bookInfo)
            callback?.invoke(bookInfo)
        }
    }

    /**
     * 判断是否无需购买补卡 （当前日期状态为 占位 或为今天）
     */
    fun needNoBuyRepairTimes(date: Long): Boolean {

        // A day in the placing state needs no purchase even when it is in the past.
        val item = getItemByCheckInDate(date)
        if (item != null) {
            if (PlanState.PLACING.status == item.status) {
                return true
            }
        }

        // Today never needs a repair; a date outside the grid reaches this check with item null.
        if (date == getTodayLongValueByLocal()) {
            // 这天为今天，不判断补卡
            return true
        }
        return false
    }

    private fun getItemByCheckInDate(date: Long?): PlanListItem? {
        // Null or non-positive dates match nothing; otherwise the first grid item with that local
        // date is returned.
        return date.takeIf { it  ?: 0 > 0 }
            ?.let { time ->  planListData.firstOrNull { it.date == time} }
    }

    private fun haveUnFinishPlansBeforeDate(date: Long?): Boolean {
        // A count of -1, meaning no data, is treated as no unfinished plans.
        return getPlansBeforeUnFinishCount(date) > 0
    }

    /**
     * 统计该日期之前未完成的计划数，无数据时返回 -1
     */
    private fun getPlansBeforeUnFinishCount(date: Long?): Int {
        // Counts server items dated before the given server-format date whose status is missing or
        // not FINISHED. For items at dates d1 < d2 < d3 where only d1 is finished, a limit of d3
        // gives 1.
        var count = -1
        if (date != null && date > 0) {
            val resp = playListResp.value
            if (null != resp) {
                val playlist = resp.plan_list
                if (playlist != null) {
                    count = playlist.filter {
                        it.date < date && (it.status == null || it.status != PlanState.FINISHED.status)
                    }.size
                }
            }
        }
        return count
    }

    private fun getLastPlanItem(): PlanListItem? {
        // Takes the last element of the server list, still in server format; the grid is not
        // consulted.
        return playListResp.value?.plan_list?.lastOrNull()
    }

    private fun getFinalUnFinishPlanConfig(item: PlanListItem): PlanStatusConfig {
        // Shows the final prize as not yet claimable, because earlier days still need make-up
        // check-ins. The card is dated to the final plan day.
        return PlanStatusConfig(mLastPlanDate, "计划未完成"
            , AppContext.get().getString(R.string.flow_final_big_surprise_name , getFinalPrizeName())
            , "补卡完成后领取最终奖励"
            , getFinalPrizeUrl()
            , PlanStatus.LAST_UNCLAIMED_DISABLE
            , item.user_num
            , getStudyNum()
            , item
        )
    }

    private fun getFinalPrizeName(): String {
        //获取planconfig里面接口的值
        return PlanConfigEntity.configInstance?.final_text ?: ""
    }

    /**
     * Empty when the config or its URL is missing.
     */
    private fun getFinalPrizeUrl(): String {
        return PlanConfigEntity.configInstance?.final_url ?: ""
    }

    /**
     * 填充服务器返回的列表数据
     */
    private fun fillWithRespPlanList(planList: List<PlanListItem>?) {
        if (planList.isNullOrEmpty()) {
            return
        }
        val size = planList.size
        // The final plan day is the last server item converted to local format by subtracting
        // MONTH_GAP. Adding or removing 100 on a yyyyMMdd value shifts only its MM digits by one.
        mLastPlanDate = planList[size - 1].date - MONTH_GAP
        planListData.forEachIndexed { _, planItem ->
            val date = planItem.date
            // Each grid day picks up the first server item whose date minus 100 equals it;
            // unmatched days keep their empty fields.
            val respItem = planList.firstOrNull {
                it.date - MONTH_GAP == date
            }
            copyFromRespItem(planItem, respItem)
            //dayState
            if (!isDateInPeriod(planItem.date)) {
                // Padding days outside the period are overdue regardless of server data.
                planItem.dayState = PlanDayState.OVERDUE
            } else if (date == mLastPlanDate) {
                // The final day stays locked until it is today or in the past.
                if (date > getTodayLongValueByLocal()) {
                    planItem.dayState = PlanDayState.LOCK
                } else {
                    planItem.dayState = PlanDayState.FINAL_DAY
                }
            } else if (date < mLastPlanDate) {
                // For past days before the final one: no server item means a rest day, and a taken
                // reward means finished. An unfinished status means the day can still be checked
                // in, and finished but not taken means unclaimed.
                if (date < getTodayLongValueByLocal()) {
                    if (respItem == null) {
                        planItem.dayState = PlanDayState.BEFORE_REST
                    } else if (respItem.is_take) {
                        planItem.dayState = PlanDayState.FINISH
                    } else if (respItem.status != PlanState.FINISHED.status) {
                        planItem.dayState = PlanDayState.CHECK_IN
                    } else {
                        planItem.dayState = PlanDayState.UNCLAIMED
                    }
                } else if (date > getTodayLongValueByLocal()) {
                    // Future days with plan data are locked, and those without are rest days.
                    if (respItem == null) {
                        planItem.dayState = PlanDayState.AFTER_REST
                    } else {
                        planItem.dayState = PlanDayState.LOCK
                    }
                } else {
                    planItem.dayState = PlanDayState.TODAY
                }
            } else {
                // Days after the final plan day but still inside the period are shown as rest
                // days.
                planItem.dayState = PlanDayState.AFTER_REST
            }
        }
    }

    /**
     * Copies only status, claim flag, counts, reward and task text; the grid item's own date and
     * dayState are kept.
     */
    private fun copyFromRespItem(listItem: PlanListItem?, respItem: PlanListItem?) {
        if (null != listItem && null != respItem) {
            listItem.status = respItem.status
            listItem.is_take = respItem.is_take
            listItem.done_num = respItem.done_num
            listItem.user_num = respItem.user_num
            listItem.reward = respItem.reward
            listItem.task_text = respItem.task_text
        }
    }

    /**
     * Every final-stage card is dated mLastPlanDate, whatever item is passed. The title and reward
     * default to the today check-in title and the final prize line.
     */
    private fun getLastConfig(
        status: PlanStatus,
        planListItem: PlanListItem? = null,
        title: String = AppContext.get().getString(R.string.flow_check_in_today),
        taskDesc: String,
        reward: String = AppContext.get().getString(R.string.flow_today_big_supprise , getFinalPrizeName())
    ): PlanStatusConfig {
        return PlanStatusConfig(
            mLastPlanDate
            , title
            , reward
            , taskDesc
            , getFinalPrizeUrl()
            , status
            , planListItem?.user_num
            , getStudyNum()
            , planListItem
        )
    }

    /**
     * 获取计划的状态配置
     */
    private fun getPlanStatusConfig(
        date: Long,
        status: PlanStatus,
        rewardName: String?,
        rewardImg: String?,
        finishNum: Int,
        planItem: PlanListItem? = null
    ): PlanStatusConfig {
        // A zero or negative finishNum is passed on as null.
        val title = AppContext.get().getString(R.string.flow_check_in_today)
        val taskDesc = AppContext.get().getString(R.string.flow_task_description ,planItem?.task_text ?:"")
        val reward = AppContext.get().getString(R.string.flow_today_big_supprise, rewardName)
        return PlanStatusConfig(
            date,
            title,
            reward,
            taskDesc,
            rewardImg,
            status,
            if (finishNum > 0) finishNum else null,
            getStudyNum(),
            planItem
        )
    }

    /**
     * get today statusEntety
     */
    private fun getTodayPlanStatusConfig(planItem: PlanListItem?, todayDate: Long): PlanStatusConfig? {
        // A taken reward gives TODAY_COMPLETE, and any status other than FINISHED gives UncheckIn.
        // Finished but not taken gives UnClaimed.
        if (null == planItem) {
            return null
        }
        val reward = planItem.reward
        val rewardName = reward?.reward_text ?: ""
        val rewardImg = reward?.reward_img ?: ""
        return if (planItem.is_take) {
            getPlanStatusConfig(
                todayDate,
                PlanStatus.TODAY_COMPLETE,
                rewardName,
                rewardImg,
                planItem.user_num,
                planItem
            )
        } else if (planItem.status != PlanState.FINISHED.status) {
            getPlanStatusConfig(
                todayDate,
                PlanStatus.UncheckIn,
                rewardName,
                rewardImg,
                planItem.user_num,
                planItem
            )
        } else {
            getPlanStatusConfig(
                todayDate,
                PlanStatus.UnClaimed,
                rewardName,
                rewardImg,
                planItem.user_num,
                planItem
            )
        }
    }

    /**
     * Reads the first eight digits as year, month and day. The month digits go straight into
     * Calendar.set, whose months start at 0. A null or shorter value returns null. A parse failure
     * is only logged and returns a calendar still set to now, and the time of day is kept in every
     * case.
     */
    private fun getCalendarByDate(date: Long?): Calendar? {
        if (null == date) {
            return null
        }
        val dateValue = date.toString()
        if (TextUtils.isEmpty(dateValue) || dateValue.length < 8) {
            return null
        }

        val calendar = Calendar.getInstance()
        try {
            calendar.set(
                dateValue.substring(0, 4).toInt(),
                dateValue.substring(4, 6).toInt(),
                dateValue.substring(6, 8).toInt()
            )
        } catch (ex: Exception) {
            LogUtil.w("getCalendarByDate parse date = $date failed, ex = ${ex.message}")
        }

        return calendar
    }

}
