/*
 * Drives a multi-page level setup flow (birthday, English level, then a start page) and the study
 * entry checks that follow it. A single `pageStatus` value picks the current page,
 * `getFragmentByPage` turns that value into a cached fragment, and the back handler steps the
 * value backward. The birthday and selected level are kept here and later combined into the plan
 * submission request. Network calls run through `dispatchLaunch` on the repository and publish
 * their results to observable fields for the fragments. Audio comes from one lazily created
 * player, which the host must stop with `onStop` and release with `onDestroy`.
 */
package com.sylanix.learningplan.level

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.BookActivity
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.bookplan.BookPlanManager
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.BitmapUtils
import com.sylanix.ktx.utils.openAssetClickMusics
import com.sylanix.learningplan.R
import com.sylanix.learningplan.new_version.entity.LevelListInfo
import com.sylanix.learningplan.new_version.entity.LevelListItem
import com.sylanix.learningplan.new_version.entity.UserTestInfo
import com.sylanix.learningplan.new_version.viewmodel.SelectPageRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.ktx.livedata.event.EventLiveData

import java.util.HashMap

/**
 * 级别配置流程的 ViewModel
 */
class LevelConfigViewModel : BaseViewModel<SelectPageRepository>() {
    /**
     * Page indices stored in `pageStatus` and used as keys in `mFragments`;
     * `REQUEST_CODE_DOWLOAD_BOOK` is the request code for the download route.
     */
    companion object {
        val HOME_PAGE = 0
        val BIRTHDAY_PAGE = 1
        val ENGLISH_LEVEL_PAGE = 2
        val START_PAGE = 3 // 选择英语级别后的欢迎页
        val REQUEST_CODE_DOWLOAD_BOOK = 107
    }

    /**
     * 用户测评信息
     */
    private var _userTestInfo: UserTestInfo? = null
    /**
     * Set only by `getUserTestLevel`: it becomes the fetched value on success and null when the
     * request fails.
     */
    val userTestInfo: UserTestInfo? get() = _userTestInfo

    /**
     * The list is published only through `fetchLevelListInfo`, and its failure callback posts
     * null, so observers must handle a null value.
     */
    private val _levelListInfo = OnceLiveData<LevelListInfo>()
    val levelListInfo: OnceLiveData<LevelListInfo> get() = _levelListInfo


    /**
     * Set in `onEnglishLevelClick`; its `level` string is passed to the start page, with "aa" used
     * while nothing is selected.
     */
    private var mSelectEnglishItem: EnglishItemData? = null

    var planInfoData: PlanInfo? = null

    /**
     * 当前页面
     */
    val pageStatus: OnceLiveData<Int> = OnceLiveData()


    /**
     * 提交学习计划的结果
     */
    val submitPlanResult: OnceLiveData<Boolean> = OnceLiveData()

    /**
     * 动画loading布局
     */
    val showAnimationLoading: OnceLiveData<Boolean> = OnceLiveData()

    /**
     * 页面进入次数
     */
    private var englishClickTime = -1

    /**
     * 生日年份
     */
    private val birthdayYear = OnceLiveData<Int>()

    /**
     * 生日月份
     */
    private val birthdayMonth = OnceLiveData<Int>()

    /**
     * 级别信息
     */
    private val levelInfo = OnceLiveData<LevelListItem>()

    /**
     * Caches one fragment per page status, so returning to a page reuses the same instance instead
     * of creating a new one.
     */
    private val mFragments = mutableMapOf<Int, Fragment>()

    val planInfoLiveData = EventLiveData<PlanInfo>()

    val newerTestAction = EventLiveData<Boolean>()

    /**
     * Created on first use; `playAudio`, `pauseAudio`, `onStop`, `onDestroy` and
     * `setOnCompletionListener` all share this one worker.
     */
    private val mAudioPlayer by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    val challengeListByCid = OnceLiveData<MainPageLevelRes>()

    override fun initRepository() = SelectPageRepository()

    /**
     * 出生年月日的下一步
     */
    fun birthdayNextClick(
            year: Int,
            month: Int
    ) {
        // Each field is posted only while it has no value, so a year or month already stored
        // through `setYear` or `setMonth` is not overwritten here.
        if (birthdayYear.value == null) {
            birthdayYear.postValue(year)
        }
        if (birthdayMonth.value == null) {
            birthdayMonth.postValue(month)
        }
        gotoEnglishLevelPage()
    }

    fun gotoBirthdayPage() {
        pageStatus.postValue(BIRTHDAY_PAGE)
    }

    fun gotoHomePage() {
        pageStatus.postValue(HOME_PAGE)
    }

    /**
     * 捕获返回按钮，页面逐级返回
     */
    fun onBackPressed() {
        // The birthday page is the lowest level, so back does nothing there; a null status or
        // `HOME_PAGE` falls to the else branch and posts `HOME_PAGE`.
        val status = pageStatus.value
        when {
            status == BIRTHDAY_PAGE -> {
                // 最底层返回键
            }
            status == ENGLISH_LEVEL_PAGE -> {
                AppContext.get().openAssetClickMusics()
                pageStatus.postValue(BIRTHDAY_PAGE)
            }
            status == START_PAGE -> {
                AppContext.get().openAssetClickMusics()
                pageStatus.postValue(ENGLISH_LEVEL_PAGE)
            }
            else -> {
                pageStatus.postValue(HOME_PAGE)
            }
        }

    }

    /**
     * Runs the bitmap work inside `dispatchLaunch`; the callback fires only when a non-null bitmap
     * comes back.
     */
    fun createInvertImage(context: Context?, redId: Int, height: Int, callback: (bitmap: Bitmap) -> Unit) {
        dispatchLaunch(onStart = null) {
            BitmapUtils.createInvertImage(context, redId, height) {
                it?.let { bitmap -> callback.invoke(bitmap) }
            }
        }
    }

    /**
     * A missing status is treated as the birthday page; `englishClickTime` starts at -1 and goes
     * up on every call, so the first call passes 0 as the enter count.
     */
    fun getFragmentByPage(): Fragment {
        val status = pageStatus.value ?: BIRTHDAY_PAGE
        englishClickTime++
        var fragment = mFragments[status]
        if (fragment != null) {
            // A cached start page has its arguments rewritten with the current level and enter
            // count, because the selection may have changed since the fragment was built.
            if (status == START_PAGE) {
                val bundle = fragment.arguments ?: Bundle()
                bundle.putString("level_config_key", mSelectEnglishItem?.level ?: "aa")
                bundle.putInt("level_enter_time", englishClickTime)
                fragment.arguments = bundle
            }
            return fragment
        }

        fragment = when {
            status == START_PAGE -> createStartFragment()
            status == ENGLISH_LEVEL_PAGE -> LevelEnglishFragment().apply { setViewModel(this@LevelConfigViewModel) }
            else -> LevelBirthdayFragment().apply { setViewModel(this@LevelConfigViewModel) }
        }
        mFragments[status] = fragment
        return fragment
    }

    /**
     * Builds four fixed entries; the last argument of each is the level string that reaches the
     * start page, and the first two share the same level.
     */
    fun getEnglishLevelList(): List<EnglishItemData> {
        val context = AppContext.get()
        return listOf(
                EnglishItemData(
                        R.mipmap.level_config_english_level_0,
                        context.getString(R.string.level_config_english_level_0),
                        1, "aa"
                ),
                EnglishItemData(
                        R.mipmap.level_config_english_level_1,
                        context.getString(R.string.level_config_english_level_1),
                        2, "aa"
                ),
                EnglishItemData(
                        R.mipmap.level_config_english_level_2,
                        context.getString(R.string.level_config_english_level_2),
                        3, "A"
                ),
                EnglishItemData(
                        R.mipmap.level_config_english_level_3,
                        context.getString(R.string.level_config_english_level_3),
                        4, "B"
                )
        )
    }

    /**
     * 获取用户测评等级
     */
    fun getUserTestLevel() {
        dispatchLaunch(onStart = null) {
            // The failure callback clears any earlier test info; the `let` runs only for a
            // non-null result.
            mRepository.getUserTestLevel(DataManagerV5.memberId, DataManager.getToken()).await { _, _, _ ->
                _userTestInfo = null
            }?.let {
                _userTestInfo = it
            }
        }
    }

    /**
     * 点击个英文列表item
     */
    fun onEnglishLevelClick(context: Context?, itemData: EnglishItemData) {
        mSelectEnglishItem = itemData
        // Sends the tracking event before moving to the start page, then plays the selection
        // prompt with the caller's context.
        StatisticsHelper.getHelper().customEventTrack("grading2YearsSeted","定级2学龄设置完成", mutableMapOf(Pair("button_name",itemData.name)))
        AppContext.get().openAssetClickMusics()
        gotoStartPage()
        playAudio(context, R.raw.level_config_select_level)
    }

    /**
     * 获取我的学习计划
     */
    fun getMyPlan() {
        // On error observers receive null; when the response has no data, nothing is posted.
        dispatchLaunch(onStart = {}, onError = {
            planInfoLiveData.value = null
        }) {
            mRepository.fetchMyPlan().data?.let {
                // The shared plan data is refreshed before observers are notified, so they read
                // the updated plan.
                BookPlanManager.refreshPlanData(it)
                planInfoLiveData.value = it
            }
        }
    }

    /**
     * 获取级别列表信息
     */
    fun fetchLevelListInfo() {
        dispatchLaunch {
            _levelListInfo.postValue(mRepository.fetchBookCidList().await { _, _, _ ->
                _levelListInfo.postValue(null)
            })
        }
    }


    /**
     * 设置level信息
     */
    fun setLevelInfo(levelListInfo: LevelListItem?) {
        this.levelInfo.postValue(levelListInfo)
    }

    /**
     * 提交学习计划的起始级别
     * @param level 起始级别
     * @param reset 是否重设
     * @param showLoading 是否显示动画loading
     */
    fun submitLevel(level: String = getSelectLevel() ?: "aa", reset: Int = 0, showLoading: Boolean = false) {
        // The animation flag is posted before the launch; the standard loading indicator is shown
        // only when the animation is not, because its value is set to the inverse of
        // `showLoading`.
        showAnimationLoading.postValue(showLoading)

        dispatchLaunch(onStart = {
            defUI.loadingLiveData.value = !showLoading
        }) {
            val params: HashMap<String, Any> = HashMap()
            //生日选填
            if (birthdayYear.value != null && birthdayMonth.value != null) {
                // The birthday is added only when both year and month are set, giving a
                // "year-month" string such as "2010-5".
                params["birthday"] = getBirthday()
            }
            params["reset"] = reset
            params["start_level"] = level
            // isCancel ends the job after a failure, so only a success posts true.
            mRepository.submitPlan(params).await(isCancel = true) { _, _, _ ->
                submitPlanResult.postValue(false)
            }
            // Runs only when the awaited submission succeeds; `reset` and `start_level` are always
            // sent.
            submitPlanResult.postValue(true)
        }
    }

    /**
     * 设置年份
     */
    fun setYear(year: Int) {
        birthdayYear.postValue(year)
    }

    /**
     * 设置月份
     */
    fun setMonth(month: Int) {
        birthdayMonth.postValue(month)
    }

    /**
     * 选中的级别
     */
    fun getSelectLevel() = levelInfo.value?.lowerLevelDesc

    /**
     * 选中级别的 cid
     */
    fun getSelectCid() = levelInfo.value?.dictCode

    /**
     * 播放语音
     * @param rawResId 跟语音相关的资源
     */
    fun playAudio(context: Context?, rawResId: Int) {
        // Playback is skipped in silent mode or without a context; the current sound is paused
        // first so two clips never overlap.
        if (DataManager.isSilent() || context == null) return

        // The raw resource is addressed through an android.resource URI built from the package
        // name and resource id.
        val uri = Uri.parse("android.resource://${context.packageName}/${rawResId}")
        pauseAudio()
        mAudioPlayer.play(uri.toString())
    }

    /**
     * 暂停音频
     */
    fun pauseAudio() {
        if (mAudioPlayer.isPlaying) {
            mAudioPlayer.pause()
        }
    }


    /**
     * Pauses before stopping; `onDestroy` must still be called afterward to release the worker.
     */
    fun onStop() {
        pauseAudio()
        mAudioPlayer.stop()
    }

    fun onDestroy() {
        mAudioPlayer.release()
    }

    /**
     * 播放声音的回调
     */
    fun setOnCompletionListener(listener: PlayWorker.OnMediaCompleteListener) {
        mAudioPlayer.setOnMediaCompleteListener(listener)
    }

    /**
     * 计算宝宝的年龄
     * @param currentYear Int
     * @param currentMonth Int
     * @return Int
     */
    fun getAge(currentYear: Int, currentMonth: Int): Int {
        // Fixed fallbacks stand in for an unset year or month. Example: birth month 5 with current
        // month 3 gives a negative difference, so the age is the year difference minus one.
        var age = currentYear - (birthdayYear.value ?: 1996)
        val differenceMonth = currentMonth - (birthdayMonth.value ?: 1)
        if (differenceMonth < 0) { // 生日月份未到则年龄减一
            age--
        }
        return age
    }

    /**
     * Reads both fields directly, so an unset part appears as "null" in the string; `submitLevel`
     * calls it only after checking that both are set.
     */
    fun getBirthday() = "${birthdayYear.value}-${birthdayMonth.value}"

    /**
     * 跳转到英语级别页
     */
    private fun gotoEnglishLevelPage() {
        pageStatus.postValue(ENGLISH_LEVEL_PAGE)
    }

    private fun gotoStartPage() {
        pageStatus.postValue(START_PAGE)
    }

    /**
     * 创建点击了英文定级后的欢迎页
     */
    private fun createStartFragment(): Fragment {
        val fragment = LevelStartFragment()
        val value = Bundle()
        // The selected level and the current enter count are written here when the start page is
        // first built; later visits refresh them in `getFragmentByPage`.
        value.putString("level_config_key", mSelectEnglishItem?.level ?: "aa")
        value.putString("level_title_key", AppContext.get().getString(R.string.level_config_start_title))
        value.putBoolean("level_from_modification", false)
        value.putInt("level_enter_time", englishClickTime)
        fragment.arguments = value
        fragment.setViewModel(this)
        return fragment
    }


    /**
     * 根据 cid 获取关卡列表
     */
    fun getChallengeListByCid(req: ChallengeListReq) {
        // On error observers get an empty `MainPageLevelRes`; a null result leaves the previous
        // value unchanged.
        dispatchLaunch(onError = {
            challengeListByCid.value = MainPageLevelRes()
        }) {
            val res = mRepository.getChallengeListByCid(req).await()
            if (res != null) {
                challengeListByCid.value = res
            }
        }
    }

    /**
     * 1.免费章节，不用验证；2.收费章节：验证是否充vip，没有权限
     */
    fun checkVipPermission(
        activity: Activity,
        cid: Int?,
        dictName: String = "", // 级别名称
        challenge: MainPageLevelRes.Challenge,
        block: (() -> Unit)? = null
    ) {
        // Free challenges skip the VIP check; a null `cid` is passed on as 0, and when access is
        // denied the optional `block` runs instead.
        if (challenge.isFreeChallenge() || checkHasVip(challenge.isVip)) {
            // 如果是vip用户，直接开始学习
            gotoStudyFlow(activity, challenge, cid ?: 0, dictName)
        } else {
            // 2.收费章节：验证是否充vip，没有权限
            block?.invoke()
        }
    }

    /**
     * 是否有权限学习该课时
     * @param isVip 课时的属性，是否为vip
     * @return Boolean
     */
    private fun checkHasVip(isVip: Int?): Boolean {
        // With no user info the result is true. Otherwise it returns false whenever `isVip` is 0,
        // or when `vip_left_days` is below 1; it returns true only when `vip_left_days` is at
        // least 1 and `isVip` is null or not 0.
        val userInfo = DataManager.getUserInfo()
        if(userInfo!=null){
            if (!userInfo.isGuestLogin() && userInfo.vip_left_days <= 0 && isVip != null && isVip == 0) {
                return false
            } else if (userInfo.isGuestLogin() && userInfo.vip_left_days <= 0 && isVip != null && isVip == 0) {
                return false
            }else if (userInfo.vip_left_days > 0 && isVip != null && isVip == 0) {
                return false
            }else if(userInfo.vip_left_days < 1){
                return false
            }
        }
        return true
    }

    private fun gotoStudyFlow(
        activity: Activity,
        data: MainPageLevelRes.Challenge,
        cid: Int,
        dictName: String = ""
    ) {
        // If the book file is not on the device, the download route opens instead of the exercise,
        // and the activity stays open.
        if (!BookSrcFileHelper.hasDownloadFile(
                        activity,
                        false,
                        data.id.toString(),
                        data.bookUrl
                )
        ) {
            downLoadBook(activity, BookActivity.ActionType.FOLLOW_READ, data.bookUrl, data.id.toString())
        } else {
            RouteDelegate.build("/study/exercise")
                    .withInt("data", 0)
                    .withInt("data_more_1", data.bookId)
                    .withInt("data_more_2", data.id)
                    .withInt("data_more_3", cid)
                    .withString("data_more_4", data.name)
                    .withString("levelName", dictName)
                    .withBoolean("showNewDialog",true)
                    .withString("from", "首页学习流")
                    .jump()
            // The host activity is finished only after the exercise route has been launched.
            activity.finish()
        }
    }


    private fun downLoadBook(
        activity: Activity,
        actionType: BookActivity.ActionType,
        downloadUrl: String?,
        bookId: String?
    ) {
        // Null URL or id values become empty strings, and the action type's ordinal is sent as the
        // callback code, so changing the enum's order changes the value sent.
        RouteDelegate
                .build("/library/book_download")
                .withString("downloadUrl", downloadUrl ?: "")
                .withString("bookId", bookId ?: "")
                .withInt("callBackCode",actionType.ordinal)
                .jump(activity, REQUEST_CODE_DOWLOAD_BOOK)
    }
}
