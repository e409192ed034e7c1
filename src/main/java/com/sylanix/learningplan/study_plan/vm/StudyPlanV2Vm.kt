/*
 * Holds the state and server calls for a study-plan setup flow that moves through steps. Each
 * fetch method starts a coroutine with dispatchLaunch and calls the inner repository, which
 * forwards to a lazily built Retrofit service. The result is then stored in one of the
 * EventLiveData fields the screens observe. Some calls also fill plain fields (current level cid
 * and name, coupon end time, user test info) that later calls and getters read, so getMyPlan has
 * to succeed before calculateLevelList or calculateBookNums send a real current cid. Step changes
 * go to one listener, back clicks go out to every registered listener, and the activity is held
 * weakly only to build audio URIs.
 */
package com.sylanix.learningplan.study_plan.vm

import android.app.Activity
import android.net.Uri
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.learningplan.R
import com.sylanix.learningplan.new_version.entity.LevelInfo
import com.sylanix.learningplan.new_version.entity.LevelListInfo
import com.sylanix.learningplan.new_version.entity.LevelListItem
import com.sylanix.learningplan.new_version.entity.UserTestInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfoReq
import com.sylanix.learningplan.study_plan.api.StudyPlanApiServiceV2
import com.sylanix.learningplan.study_plan.bean.BookNumResp
import com.sylanix.learningplan.study_plan.bean.CalculateLevelList
import com.sylanix.learningplan.study_plan.bean.ReadPlanReq
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.bean.RecentOrders
import com.sylanix.learningplan.study_plan.bean.SetReadPlanReq
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

class StudyPlanV2Vm : BaseViewModel<StudyPlanV2Vm.StudyPlanRepo>() {
    var bookCidList = EventLiveData<LevelListInfo>()
    var levelInfo = EventLiveData<LevelInfo>()
    var calculateLevelData = EventLiveData<CalculateLevelList>()
    var bookNumResData = EventLiveData<BookNumResp>()
    var planSetResp = EventLiveData<Boolean>()
    var recentOrderResp = EventLiveData<RecentOrders>()
    var couponDataResp = EventLiveData<HomeCouponTimeBean>()
    var couponDataPreload = EventLiveData<HomeCouponTimeBean>()
    var readPlanData = EventLiveData<ReadPlanResp>()
    var isFirstSet = false
    var userTestInfo: UserTestInfo? = null
    /**
     * Wall-clock millisecond time when the preloaded coupon ends. It stays 0 until
     * preloadCouponData succeeds, so hasCoupon is false before that.
     */
    var couponEndTime: Long = 0
    var currentLevelName: String = ""
    /**
     * Set from getMyPlan and sent as currentCid in both calculation requests. It stays 0 until a
     * plan has been loaded.
     */
    var currentLevelCid: Int = 0

    /**
     * Index into the loaded levelList read by getCurrentLevel. It must stay within the list's
     * bounds, because List.get throws IndexOutOfBoundsException otherwise.
     */
    var currentLevelIndex = 0
    private var lis: OnStepChangeListener? = null
    /**
     * Declared nullable but always returns currentLevelCid, so the repository's null defaults are
     * never used from this class.
     */
    private val currentCid: Int?
        get() = currentLevelCid
    /**
     * A weak reference keeps this view model from holding a finished activity in memory. Once the
     * activity is collected, or if none was set, playAssetAudio does nothing.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    private val currentActivity: Activity?
        get() = currentActivityRef?.get()
    var remindHour = 20
    var remindMinute = 0
    /**
     * Selected reminder days stored as 0..6, with all seven selected by default.
     */
    var remindWeekDays: HashSet<Int> = hashSetOf(0, 1, 2, 3, 4, 5, 6)

    /**
     * Pads one-digit values to two characters: 7 gives "07", 20 stays "20".
     */
    private fun formatIntToStr(intValue: Int): String {
        return if (intValue < 10) {
            "0$intValue"
        } else "$intValue"
    }

    /**
     * With the defaults 20 and 0 this returns "20:00".
     */
    fun getRemindHourMinute() = "${formatIntToStr(remindHour)}:${formatIntToStr(remindMinute)}"

    /**
     * Returns the selected days in stored order, each shifted by one modulo 7. For example, {0, 5,
     * 6} gives [1, 6, 0].
     */
    fun getWeekDayList(): List<Int> {
        val result = ArrayList<Int>()
        for (i in 0 until 7) {
            // The continue inside the argument skips an unselected day before add runs, so only
            // selected days are added.
            result.add(if (remindWeekDays.contains(i)) (i + 1) % 7 else continue)
        }
        return result
    }

    /**
     * Copies the contents into the existing set rather than keeping the caller's set, so later
     * changes to dataSet do not reach this one.
     */
    fun refreshWeekDayData(dataSet: HashSet<Int>) {
        remindWeekDays.clear()
        remindWeekDays.addAll(dataSet)
    }

    /**
     * The number of selected reminder days, sent as weekDays to both calculation endpoints. It is
     * 0 when no day is selected.
     */
    private fun getWeekDays() = remindWeekDays.size
    fun setCurrentActivity(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    override fun initRepository(): StudyPlanRepo {
        return StudyPlanRepo()
    }

    fun setOnStepChangeListener(lis: OnStepChangeListener) {
        this.lis = lis
    }

    /**
     * Created lazily, so the audio worker exists only after the first sound plays.
     */
    val mAudioPlayer: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }
    fun playAssetAudio(rawResId: Int) {
        currentActivity?.run {
            // Builds an android.resource URI from the activity's package name and the raw resource
            // id.
            val uri = Uri.parse("android.resource://$packageName/$rawResId")
            mAudioPlayer.play(uri.toString())
        }
    }

    fun playClickSound() {
        playAssetAudio(R.raw.lp_make_plan_click_sound)
    }

    fun goNextStep() {
        // Does nothing when no step listener has been set.
        lis?.nextStep()
    }

    fun getCurrentLevel(): LevelListItem? {
        // Returns null when the level list has not been loaded yet.
        return bookCidList.value?.levelList?.get(currentLevelIndex)
    }

    fun getFindLevelByCidFromLocal(cid: Int): LevelListItem? {
        // Returns the first level whose dictCode equals cid, or null when none matches or no list
        // is loaded.
        return bookCidList.value?.levelList?.find { it.dictCode == cid }
    }

    fun fetchBookCidList() {
        dispatchLaunch(block = {
            val dataResp = mRepository.fetchBookCidList()
            bookCidList.value = dataResp.data
        })
    }

    fun fetchLevelInfo() {
        dispatchLaunch(block = {
            val dataResp = mRepository.fetchLevelInfo()
            levelInfo.value = dataResp.data
        })
    }

    fun calculateLevelList(year: Int) {
        dispatchLaunch(block = {
            val dataResp = mRepository.calculateLevelList(year, DataManagerV5.memberId, currentCid, getWeekDays())
            calculateLevelData.value = dataResp.data
        })
    }

    fun calculateBookNums(year: Int, cid: Int) {
        dispatchLaunch(block = {
            val dataResp = mRepository.calculateBookNums(year, cid, DataManagerV5.memberId, currentCid, getWeekDays())
            bookNumResData.value = dataResp.data
        })
    }

    fun setReadPlan(req: SetReadPlanReq) {
        dispatchLaunch(block = {
            val dataResp = mRepository.setReadPlan(req)
            planSetResp.value = (dataResp.code == 200)
        })
    }

    fun requestRecentOrders() {
        dispatchLaunch(block = {
            val dataResp = mRepository.requestRecentOrders()
            recentOrderResp.value = dataResp.data
        })
    }

    fun getUserTestLevel() {
        dispatchLaunch(block = {
            val dataResp = mRepository.getUserTestLevel(DataManagerV5.memberId, DataManager.getToken())
            val resultData = dataResp.await { _, _, _ ->
                userTestInfo = null
            }
            if (resultData != null) {
                userTestInfo = resultData
            }
        })
    }

    fun getCouponData() {
        dispatchLaunch(block = {
            val dataResp = mRepository.getCouponData(DataManager.getMemberid())
            val couponTimeBean = dataResp.await { _, _, _ ->
            }
            if (couponTimeBean != null) {
                couponDataResp.value = couponTimeBean
            }
        })
    }

    fun preloadCouponData() {
        dispatchLaunch(block = {
            val dataResp = mRepository.getCouponData(DataManager.getMemberid())
            val couponTimeBean = dataResp.await { _, _, _ ->
            }
            if (couponTimeBean != null) {
                // Converts the remaining seconds to milliseconds: 3600 gives now plus 3,600,000. A
                // missing coupon or missing left time gives exactly now, so hasCoupon is false at
                // once.
                couponEndTime = System.currentTimeMillis() + 1000 * (couponTimeBean.coupon?.left_time_second ?: 0L)
                couponDataPreload.value = couponTimeBean
            }
        })
    }

    fun hasCoupon(): Boolean {
        return couponEndTime > System.currentTimeMillis()
    }

    fun getCouponDtTime(): Long {
        // Remaining milliseconds, negative once the coupon has ended. If nothing was preloaded,
        // the value is about minus the current time.
        return couponEndTime - System.currentTimeMillis()
    }

    /**
     * 设置用户Level
     */
    fun setLevel(startLevel: String) {
        // Sends the chosen start level with reset set to 1, and discards the response data.
        dispatchLaunch(block = {
            val params = hashMapOf<String, Any>()
            params["start_level"] = startLevel
            params["reset"] = 1
            val dataResp = mRepository.setLevel(params)
            dataResp.await { _, _, _ -> }
        })
    }

    fun getMyPlan() {
        dispatchLaunch(block = {
            val dataResp = mRepository.getMyPlan()
            val planInfo = dataResp.await { _, _, _ ->
                fetchBookCidList()
            }
            if (planInfo != null) {
                currentLevelCid = planInfo.current_level_cid
                // A null level name becomes an empty string, which gotoLevelConfigPage reads as no
                // level set.
                currentLevelName = planInfo.current_level ?: ""
                fetchBookCidList()
            }
        })
    }

    fun getReadPlan(isSet: Boolean) {
        dispatchLaunch(block = {
            val readPlanReq = ReadPlanReq().apply {
                // The request carries the member id and the isSet flag. readPlanData changes only
                // when the response has data.
                uid = DataManagerV5.memberId
                is_set = isSet
            }
            val dataResp = mRepository.getReadPlan(readPlanReq)
            dataResp.data?.run {
                readPlanData.value = this
            }
        })
    }

    fun gotoLevelConfigPage() {
        // With no level name, the first-time config page opens. Otherwise the modify page opens
        // with the current name under "level_config_key".
        if (currentLevelName.isEmpty()) {
            ARouter.getInstance().build("/learningplan/config_b_new_version").navigation()
        } else {
            ARouter.getInstance().build("/learningplan/modify_read_level_b_new_version")
                .withString("level_config_key", currentLevelName).navigation()
        }
    }

    /**
     * An inner class, so it is tied to this view model instance. Each method only forwards its
     * arguments to the matching service call.
     */
    inner class StudyPlanRepo : BaseRepository() {
        /**
         * Built on first use from the application's Retrofit helper. AppContext.get() must return
         * a BaseApplication, or the cast throws ClassCastException.
         */
        private val libraryAPi: StudyPlanApiServiceV2 by lazy {
            (AppContext.get() as BaseApplication)
                .appComponent
                .retrofitHelper()
                .create(StudyPlanApiServiceV2::class.java)
        }

        suspend fun fetchBookCidList(): ApiResponse<LevelListInfo> {
            return libraryAPi.fetchBookCidList()
        }

        suspend fun fetchLevelInfo(): ApiResponse<LevelInfo> {
            return libraryAPi.fetchLevelInfo()
        }

        suspend fun calculateLevelList(
            year: Int,
            uid: Int,
            currentCid: Int? = null,
            weekDays: Int? = null
        ): ApiResponse<CalculateLevelList> {
            return libraryAPi.calculateLevelList(year, uid, currentCid, weekDays)
        }

        suspend fun calculateBookNums(
            year: Int,
            cid: Int,
            uid: Int,
            currentCid: Int? = null,
            weekDays: Int? = null
        ): ApiResponse<BookNumResp> {
            return libraryAPi.calculateBookNums(year, cid, uid, currentCid, weekDays)
        }

        suspend fun setReadPlan(req: SetReadPlanReq): ApiResponse<Any> {
            return libraryAPi.setReadPlan(req)
        }

        suspend fun requestRecentOrders(): ApiResponse<RecentOrders> {
            return libraryAPi.requestRecentOrders()
        }

        suspend fun getUserTestLevel(memberId: Int, token: String): ApiResponse<UserTestInfo> {
            // Wraps the member id and token into the request body object.
            return libraryAPi.getUserTestLevel(UserTestInfoReq(memberId, token))
        }

        suspend fun getCouponData(uid: String): ApiResponse<HomeCouponTimeBean> {
            return libraryAPi.getHomeCouponTimeConfig(uid)
        }

        suspend fun setLevel(params: HashMap<String, Any>): ApiResponse<Any> {
            return libraryAPi.setLevel(params)
        }

        suspend fun getMyPlan(): ApiResponse<PlanInfo> {
            return libraryAPi.fetchMyPlan()
        }

        suspend fun getReadPlan(req: ReadPlanReq): ApiResponse<ReadPlanResp> {
            return libraryAPi.getReadPlan(req)
        }

    }

    interface OnStepChangeListener {
        fun nextStep()
        fun lastStep()
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry. Callers must unregister
     * to drop the reference.
     */
    private val onBackListenerSet = HashSet<OnBackClickListener>()
    fun registerBackClick(onBackClickListener: OnBackClickListener) {
        onBackListenerSet.add(onBackClickListener)
    }

    fun unRegisterBackClick(onBackClickListener: OnBackClickListener) {
        onBackListenerSet.remove(onBackClickListener)
    }

    fun onBackClick() {
        // Every registered listener is called, in no defined order. A listener must not register
        // or unregister inside onBackClick, because the set is iterated directly and the change
        // would throw ConcurrentModificationException.
        onBackListenerSet.forEach {
            it.onBackClick()
        }
    }

    interface OnBackClickListener {
        fun onBackClick()
    }
}
