/*
 * Provides shared state and actions for plan screens: a Retrofit-backed repository for plan
 * requests, reward collection that posts its result through collectResp, a one-time page-view
 * report, and helpers that turn dates into yyyyMMdd numbers. Subclasses supply the plan id, the
 * final prize, per-date rewards and free check counts by overriding open members. Collecting a
 * physical reward takes two steps: collectGoodsOrVirtualReward stores the date, sets
 * actionChooseAddress and opens the address picker, and a later invoke of actionChooseAddress with
 * an address id sends the request.
 */
package com.garrora.studyflow.plan.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.entity.NextBookInfoReq
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.studyflow.plan.data.BuyRepairTimesParam
import com.garrora.studyflow.plan.data.CollectRewardResp
import com.garrora.studyflow.plan.data.FinalPrize
import com.garrora.studyflow.plan.data.PlanListItem
import com.garrora.studyflow.plan.data.PlanListResp
import com.garrora.studyflow.plan.data.PlanRewardType
import com.garrora.studyflow.plan.history.data.PlanHistoryListResp
import java.util.Calendar
import java.util.Date

open class BasePlanViewModel : BaseViewModel<BasePlanViewModel.PlanRepository>() {
    companion object {
        // 下绘本的请求码
        val DOWNLOAD_BOOK_REQUEST_CODE = 8001

        val CHOOSE_ADDRESS_REQUEST_CODE = 8002
    }
    /**
     * Set after the first report, so reportPV fires at most once per ViewModel instance.
     */
    private var haveReportPV = false
    /**
     * Date of the reward being collected, kept between opening the address picker and the address
     * callback.
     */
    protected var mCollectDate = 0L

    /**
     * Latest collect outcome, success or failure, posted from the coroutine and exposed read-only
     * as collectResp.
     */
    private val _collectResp = OnceLiveData<CollectRewardResp>()
    val collectResp: LiveData<CollectRewardResp> = _collectResp

    /**
     * 是否领取的是结业奖励
     */
    open val isFinalReward: Boolean
        get() = false
    /**
     * Defaults for subclasses to override; the plan id goes into every collect request and into
     * the report map.
     */
    open val userPlanId: Int
        get() = 0

    override fun initRepository(): PlanRepository {
        return PlanRepository()
    }

    /**
     * 领取打卡奖励，包含日常奖励和终极奖励
     * @param date The date of daily reward.
     * @param is_final Whether the final reward or not.
     */
    private fun collectReward(date: Long, is_final: Boolean, addressId: Int? = null) {
        // The date is narrowed to Int, which holds any yyyyMMdd value such as 20240315.
        dispatchLaunch {
            val response = mRepository.collectReward(userPlanId, date.toInt(), DataManagerV5.getMemberId(),
                is_final, addressId)
            // On a failed call, posts a failure carrying the server code and message.
            response.await(error = { _, code, msg ->
                _collectResp.postValue(CollectRewardResp(false, code, msg))
            })
            val resp = CollectRewardResp(true)
            // Reward details come from subclass overrides; a null final prize gives an empty name
            // and image, and a missing daily item leaves resp's reward fields unset.
            if(is_final){
                val finalPrize = getFinalPrize()
                resp.rewardName = finalPrize?.prizeName ?: ""
                resp.rewardImg = finalPrize?.prizeUrl ?: ""
                resp.rewardType = finalPrize?.prizeType
            }else{
                val entity = getRewardByDate(date)
                entity?.reward?.let {
                    resp.rewardName = it.reward_text
                    resp.rewardImg = it.reward_img
                    resp.rewardType = it.reward_type
                }
            }
            _collectResp.postValue(resp)
        }
    }

    open fun getFreeCheckTimes():Int = 0

    fun haveFreeCheckTimes(): Boolean{
        return getFreeCheckTimes() > 0
    }

    protected fun getReportMap(): MutableMap<String, String>{
        val reportMap = mutableMapOf<String, String>()
        reportMap["operationID"] = userPlanId.toString()
        return reportMap
    }

    protected open fun getFinalPrize(): FinalPrize?{
        return null
    }

    fun reportPV(event_id: String, label_name: String?){
        if(haveReportPV) return
        StatisticsHelper.getHelper().customEventTrack(event_id, label_name, getReportMap())
        haveReportPV = true
    }

    /**
     * Zero-pads month and day before joining, e.g. 2024, 3, 5 gives 20240305; if the joined text
     * fails to parse, it logs and returns 0.
     */
    protected fun transferYearMonthDayToInt(year: Int, month: Int, day: Int): Long {
        var sMonth = month.toString()
        if (month < 10) {
            sMonth = "0$month"
        }
        var sDay = day.toString()
        if (day < 10) {
            sDay = "0$day"
        }
        var result: Long = 0
        try {
            val s = year.toString() + sMonth + sDay
            result = s.toLong()
        } catch (e: Exception) {
            LogUtil.w("PlanMonthDay yearMonthDayToInt year = $year , month = $month, day = $day failed.")
        }
        return result
    }

    /**
     * Null gives 0; Calendar.MONTH is zero-based, so March 5, 2024 yields 20240205.
     */
    protected fun transferCalendarToLong(calendar: Calendar?): Long{
        calendar ?: return 0
        return transferYearMonthDayToInt(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE),
        )
    }

    protected open fun getRewardByDate(date: Long?): PlanListItem? {
        return null
    }

    /**
     * Today's date from the device clock and default time zone, in the same form as
     * transferCalendarToLong.
     */
    open fun getTodayLongValueByLocal(): Long{
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = Date().time
        return transferCalendarToLong(calendar)
    }


    /**
     * Collects for the stored date and the subclass's final flag, using the chosen address id.
     */
    private val chooseAddressAction: (addressId: Int) -> Unit = { addressId ->
        collectReward(mCollectDate, isFinalReward, addressId)
    }

    var actionChooseAddress: (addressId: Int) -> Unit = {  }



    /**
     * 领取 实物和虚拟奖励
     */
    fun collectGoodsOrVirtualReward(date: Long, rewardType: Int, activity: Activity?){
        // Stored before the null check, so the date changes even when no activity is given and
        // nothing is collected.
        mCollectDate = date
        activity?:return
        actionChooseAddress = chooseAddressAction
        // Physical rewards open the address picker under CHOOSE_ADDRESS_REQUEST_CODE; any other
        // type collects at once with -1, which the repository sends as no address.
        if(PlanRewardType.OBJECT.type == rewardType){
            ARouter.getInstance().build("/payment/choose_address")
                .navigation(activity, CHOOSE_ADDRESS_REQUEST_CODE)
        }else{
            actionChooseAddress.invoke(-1)
        }
    }

    /**
     * Each method forwards one call to PlanService, wrapping arguments into request bodies where
     * needed.
     */
    inner class PlanRepository : BaseRepository() {
        /**
         * Created on first use from the application's Retrofit helper; the app context must be a
         * BaseApplication or the cast throws.
         */
        private val service: PlanService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(PlanService::class.java)
        }

        suspend fun getUserPlanInfo(uid: Int, plan_id: Int): ApiResponse<PlanListResp> {
            return service.getUserPlanInfo(uid, plan_id)
        }

        /**
         * 领取奖励
         * @param date The date of daily reward, will plus 100 when the request param.
         * @param is_final Whether the final reward param or not
         */
        suspend fun collectReward(plan_user_id: Int, date: Int, uid: Int,
                                  is_final: Boolean,
                                  addressId: Int? = null): ApiResponse<Any> {
            // The final reward sends no date; a daily reward adds 100, which raises the month
            // digits of a yyyyMMdd value by one, e.g. 20240215 becomes 20240315. Only non-negative
            // address ids are sent, so -1 becomes null.
            val result = CollectRewardReqParam(
                plan_user_id, if (is_final) {
                    null
                } else {
                    date + 100
                }, uid, is_final, if (addressId != null && addressId >= 0) {
                    addressId
                } else {
                    null
                })
            return service.collectReward(result)
        }

        suspend fun getHistoryList(uid: Int): ApiResponse<PlanHistoryListResp> {
            return service.getHistoryList(uid)
        }

        suspend fun buyRepairTimes(uid: Int, user_plan_id: Int, times: Int): ApiResponse<Any> {
            return service.buyRepairTimes(BuyRepairTimesParam(uid, user_plan_id, times))
        }

        suspend fun getNextChallengeInfo(member_id: Int): ApiResponse<NextBookInfoRes> {
            return service.getNextChallengeInfo(NextBookInfoReq(member_id, 2))
        }

        /**
         * 补卡
         */
        suspend fun repairSign(plan_user_id: Int, date: Int, uid: Int): ApiResponse<Any> {
            val result = RepairSignReqParam(plan_user_id, date, uid)
            return service.repairSign(result)
        }
    }
}
