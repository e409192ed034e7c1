/*
 * Base class for the home screen activities: it binds the header, shop icon, coupon countdown,
 * banner hub and bottom entry bar to a FlowHomeVM. initData registers with EventBus and observes
 * vm.studyFlowModelData, sending each FlowHomeData result to the matching refresh method. onResume
 * starts the view-model requests whose results return through that observer. Subclasses supply the
 * concrete views and isMainPage(), which picks the statistics labels and the Glide loading style.
 * The AB-test listener and EventBus registration are removed in onDestroy, and the companion
 * object holds level state shared by every instance.
 */
package com.garrora.studyflow.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.ActivityRecorder
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.businesslib.data.BannerDiv
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.EventBusPoster
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.HomeBean
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.LearningLevelFromEnum
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.ShopEntranceIconRsp
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.event.eventmodel.UserLogoutEvent
import com.sylanix.businesslib.event.impl.ILoginStatusNotify
import com.sylanix.businesslib.logreport.LogReportManager
import com.sylanix.businesslib.manage.SensorAbTestIntCallback
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.businesslib.manage.abtest.SensorExperiment
import com.sylanix.businesslib.pdaccount.PdLoginHelper
import com.sylanix.businesslib.pdaccount.event.PdLoginStatusChangeEvent
import com.sylanix.businesslib.view.BannerLayoutV5
import com.sylanix.businesslib.view.ShopEntranceIconView
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAParser
import com.garrora.studyflow.R
import com.garrora.studyflow.delegate.ActivityHubListener
import com.garrora.studyflow.delegate.IActivityHub
import com.garrora.studyflow.ext.singClickWithAudio
import com.garrora.studyflow.view.HomeBottomEntryEntity
import com.garrora.studyflow.view.HomeBottomType
import com.garrora.studyflow.view.HomeStudyFlowBottomEntryView
import com.garrora.studyflow.vm.FlowHomeData
import com.garrora.studyflow.vm.FlowHomeVM

import java.util.Calendar
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper

/**
 * @description 首页基类
 */
abstract class BaseHomeActivity<VB : ViewDataBinding, VM : FlowHomeVM> : UIBaseVBActivity<VB, VM>(),
    BannerLayoutV5.OnBannerViewClickListener, HomeStudyFlowBottomEntryView.OnHomeBottomEntryItemClickListener,
    ILoginStatusNotify, SensorABManager.ABStateChangeListener {
    /**
     * Last home payload received. setBanner reads it, and it is the source for
     * isLearningPlanOpening.
     */
    private var mHomeBean: HomeBean? = null

    /**
     * Only changes when a non-null HomeBean arrives, so a null payload keeps the previous value.
     * It is persisted through DataManager.saveNewLearningPlanSwitch.
     */
    private var isLearningPlanOpening = false
    /**
     * Set true in onResume and false in onPause, so it tracks whether the activity is between
     * those two callbacks.
     */
    open var isForeground = false
    /**
     * Released and cleared in onDestroy, and stopped in onPause.
     */
    var mMediaPlayer: MediaPlayer? = null

    /**
     * Copied from SensorABManager.SHOP_ACTIVITY_AB once in initView. onABStateChanged is empty, so
     * later experiment changes do not update it.
     */
    var activity_ab: Int = 0
    /**
     * Coupon countdown. refreshHomeCouponTime shows it while a coupon has time left and hides it
     * otherwise.
     */
    abstract val countdownView: CountdownView
    /**
     * Shop entrance icon. startShopAnim sets its image, and it is made visible when the coupon
     * countdown ends.
     */
    abstract val svgShop: ShopEntranceIconView
    /**
     * Banner hub. setBanner hides it when the home payload has no banner.
     */
    abstract val activityHub: IActivityHub<BannerDiv>
    /**
     * Shows the VIP background resource from vm.mainHeaderManager. Like mHeaderBg and mHeaderIcon,
     * a tap opens the user center.
     */
    abstract val mHeaderVipLevel: ImageView
    /**
     * Header background. Tapping it runs mainPageAction.
     */
    abstract val mHeaderBg: View
    /**
     * Nullable, so refreshBottomEntryUI does nothing on layouts that have no bottom bar.
     */
    abstract val rvBottomEntry: HomeStudyFlowBottomEntryView?
    abstract val mHeaderChangeLevel: View
    /**
     * Tapping this opens the gold rank page.
     */
    abstract val mHeaderCoinBg: View
    /**
     * Shows "level <value>" from updateLevel. Tapping it opens the level screens through
     * changeConfigImpl.
     */
    abstract val mHeaderLevel: TextView
    /**
     * Filled by refreshUserHeaderUI. Values of 100,000 and above are shortened.
     */
    abstract val mHeaderCoinCount: TextView
    /**
     * User avatar, loaded from DataManager.getUserInfo().head_img with R.mipmap.default_avater as
     * fallback.
     */
    abstract val mHeaderIcon: ImageView

    /**
     * Chooses the "闯关首页" or "地图Hub页" statistics label and picks error-only or placeholder loading
     * in showPic.
     */
    abstract fun isMainPage(): Boolean

    /**
     * Plan from the latest PlanResult.
     */
    protected var mPlanInfo: PlanInfo? = null

    /**
     * Also stored globally as PlanConfigEntity.configInstance, stamped with the current member id.
     */
    var mPlanConfigEntity: PlanConfigEntity? = null

    /**
     * Created on first access from the shared SVGAParser and initialised with this activity as
     * context.
     */
    val mSvgaParser by lazy {
        SVGAParser.shareParser().apply {
            init(this@BaseHomeActivity)
        }
    }

    /**
     * Static fields shared by every home activity in the process. Changing one is visible to all
     * instances.
     */
    companion object {
        /**
         * Not read or written elsewhere in this class.
         */
        var mBookLevelMaxSize = 0
        var mNextLevelName = ""
        /**
         * Key names kept as constants for navigation extras.
         */
        var JUMP_TO_NEXT_LEVEL = "JUMP_TO_NEXT_LEVEL"
        var IS_NEED_AUTO_JUMP = "IS_NEED_AUTO_JUMP"
        var KEY_LEVEL_NAME = "dictName"
        /**
         * Starts as FollowReadRankFromEnum.NONE.value.
         */
        var mFromPage = FollowReadRankFromEnum.NONE.value

        // 当前level值
        var mCurrentLevel = ""
        /**
         * Not read in this class. Only mCurrentLevel drives changeConfigImpl.
         */
        var mRealCurrentLevel = ""
        /**
         * Null means it is not set, as distinct from true or false.
         */
        var mIsNeedAutoJump: Boolean? = null

        /**
         * Key for an audio resource id.
         */
        val KEY_AUDIO_RAW_ID = "audioRawId"
    }

    /**
     * Runs click wiring only. Data loading and EventBus registration happen in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Paired with removeStateChangeListener in onDestroy.
        SensorABManager.addStateChangeListener(this)
        activity_ab = SensorABManager.SHOP_ACTIVITY_AB
        // mainPageAction is a property initialised in the constructor, so it is already set when
        // initView uses it.
        mHeaderBg singClickWithAudio mainPageAction
        mHeaderVipLevel singClickWithAudio mainPageAction
        mHeaderIcon singClickWithAudio mainPageAction
        mHeaderCoinBg singClickWithAudio {
            RouteDelegate.jump("/daily_task/gold_rank_new_version")
        }
        // The shop tap is tracked before the double-click check, so every tap is reported, but
        // only one that is not a double click opens the payment page.
        svgShop singClickWithAudio {
            val map = mutableMapOf<String, String>()
            // The entrance label depends on which subclass is showing.
            map.put("entrance_describe", if (isMainPage()) "闯关首页" else "地图Hub页")
            StatisticsHelper.getHelper()
                .customEventTrack("homeVipStoreClick", "首页VIP商店点击", map)
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@singClickWithAudio
            }
            RouteDelegate.build("/payment/main").withInt("fromType", 1).jump()
        }
        // Both level views share changeConfigImpl, which routes on whether mCurrentLevel is empty.
        mHeaderChangeLevel.onceClick {
            changeConfigImpl(it)
        }
        mHeaderLevel.onceClick {
            changeConfigImpl(it)
        }
    }

    /**
     * Stores the plan and updates the level label. A null plan or a null current_level falls back
     * to updateLevel's default, so the label reads "level aa".
     */
    open fun onMyPlanInfoGet(planType: PlanInfo?) {
        mPlanInfo = planType
        val currentLevel = planType?.current_level
        if (currentLevel != null) updateLevel(currentLevel) else updateLevel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        vm.getUserIsHavePlan()
        refreshLoginStatusNoConfig()
        vm.studyFlowModelData.observe(this) { action ->
            when (action) {
                is FlowHomeData.PlanResult -> {
                    onMyPlanInfoGet(action.res)
                }

                is FlowHomeData.PlanConfigData -> {
                    // Published globally before being kept locally, so other code reading
                    // configInstance sees the same object.
                    PlanConfigEntity.configInstance = action.data
                    mPlanConfigEntity = action.data
                    mPlanConfigEntity?.identifyMemberId = DataManager.getMemberid()
                }

                is FlowHomeData.HomeDataResult -> {
                    mHomeBean = action.data
                    // A null payload leaves isLearningPlanOpening as it was, and that value is
                    // still saved below.
                    mHomeBean?.let {
                        isLearningPlanOpening = it.isNewLearningPlanOpening()
                    }
                    // A null HomeBean hides the banner hub.
                    setBanner(mHomeBean)
                    DataManager.saveNewLearningPlanSwitch(isLearningPlanOpening)
                    // Chains the coupon request after home data arrives. Its result comes back as
                    // HomeCouponTimeBeanResult.
                    vm.requestHomeCouponTimeConfig()
                }

                is FlowHomeData.HomeEntryResult -> {
                    refreshBottomEntryUI(action.entries)
                }

                is FlowHomeData.HomeCouponTimeBeanResult -> {
                    // The countdown is refreshed before the subclass hook
                    // refreshWelfareNotifyView, so the hook sees the updated countdown state.
                    refreshHomeCouponTime(action.data)
                    refreshWelfareNotifyView()
                }

                is FlowHomeData.HomeUserInfo -> {
                    refreshLoginStatueChangedUI()
                }

                is FlowHomeData.ConfigDataResult -> {
                    DataManager.saveConfigData(action.data)
                    LogReportManager.reportFromConfig(action.data)
                }

                is FlowHomeData.ShopEntranceIconResult -> {
                    startShopAnim(action.data)
                }

                is FlowHomeData.ShopExperience -> {
                    // A null experiment payload leaves the shop icon unrequested.
                    if (action.data != null) {
                        if (action.data!!.home_shop_ex_name.isNotEmpty()) {
                            // A non-empty experiment name asks the AB manager for a style number,
                            // which the callback passes to getShopIcon. An empty name requests
                            // style 0 directly.
                            SensorABManager.requestShopStyle(action.data!!.home_shop_ex_name, object : SensorAbTestIntCallback {
                                override fun onIntAbResult(ab: Int) {
                                    vm.getShopIcon(ab)
                                }
                            })
                        } else {
                            vm.getShopIcon(0)
                        }

                        if (action.data!!.ai_tutor_shop_ex_name.isNotEmpty()) {
                            SensorABManager.requestAiShopStyle(action.data!!.ai_tutor_shop_ex_name)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Loads on the UI thread. On the main page the placeholder resource is shown only if loading
     * fails; elsewhere it is shown while loading.
     */
    fun showPic(imageView: AppCompatImageView, url: String?, placeholder: Int, isGif: Boolean = false) {
        runOnUiThread {
            if (isMainPage()) {
                Glide.with(this).load(url).error(placeholder).into(imageView)
            } else {
                Glide.with(this).load(url).placeholder(placeholder).into(imageView)
            }
        }
    }

    /**
     * 是否显示七日任务click bar
     */
    private fun needShowSevenPlanDot(): Boolean {
        // A stored time of 0 means never viewed, so the dot is shown.
        val saveTimeMillis = DataManager.getSevenPlanViewTime()
        var needShowDot = true
        if (saveTimeMillis != 0L) {
            val nowC = Calendar.getInstance()
            val saveC = Calendar.getInstance()
            saveC.timeInMillis = saveTimeMillis
            // Compares calendar days, not elapsed hours. For example, viewed yesterday at 23:00
            // and checked today at 01:00 gives a difference of 1, so the dot is shown; viewed
            // earlier today gives 0, so it is not.
            needShowDot = (nowC[Calendar.DAY_OF_YEAR] - saveC[Calendar.DAY_OF_YEAR]) > 0
        }
        return needShowDot
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // Asset music starts only when DataManager does not report silent mode.
        if (!DataManager.isSilent()) {
            vm.openAssetMusics(this)
        }
        // A logged-out user only gets a StatisticsRecord entry. None of the four refresh requests
        // below are sent.
        if (DataManager.isNotLogin()) {
            StatisticsRecord("MainPage没有登录 强制显示去登录弹窗LoginStatusErrorDialog()").write()
        } else {
            // Each resume re-requests bottom entries, coupon time, user info and plan. Their
            // results arrive through the studyFlowModelData observer.
            vm.generateHomeEntryDataNew()
            vm.getHomeCouponTimeConfig()
            vm.getUserInfo()
            vm.getPlanInfo()
        }
    }


    /**
     * Hook called after every bottom-entry navigation, including guest redirects to login.
     */
    protected open fun onBottomMenuLibraryClick(type: HomeBottomType) {

    }

    /**
     * 登出或者登陆后刷新头信息
     */
    private fun refreshLoginStatueChangedUI() {
        // 用户头像和金币
        refreshUserHeaderUI()
        // Same as refreshLoginStatusNoConfig plus vm.refreshConfigData.
        vm.sendLoginTaskReport()
        // 首页配置
        vm.refreshConfigData()
        vm.fetchLiveRoomInfo()
    }

    /**
     * Used on first load in initData, where config is not refreshed.
     */
    private fun refreshLoginStatusNoConfig() {
        // 用户头像和金币
        refreshUserHeaderUI()
        vm.sendLoginTaskReport()
        vm.fetchLiveRoomInfo()
    }

    /**
     * Ignores both arguments and only re-requests user info.
     */
    override fun onUserLoginStatusChanged(user: UserEntity?, changedType: Int) {
        vm.getUserInfo() // 获取用户信息,刷新头部信息
    }

    /**
     * 刷新头部信息。
     */
    private fun refreshUserHeaderUI() {
        // Requires getMainHeaderResponse() to be non-null. A null value throws
        // NullPointerException.
        mHeaderVipLevel.setImageResource(vm.mainHeaderManager.getMainHeaderResponse()!!.getUserVipBackground())
        val useInfo = DataManager.getUserInfo()
        ImageLoaderManager.getInstance().loadImage(useInfo?.head_img, R.mipmap.default_avater, mHeaderIcon)
        // A missing user or missing score shows 0.
        val scoreV5 = DataManager.getUserInfo()?.score_v5 ?: 0
        mHeaderCoinCount.text = if (scoreV5 >= 100_000) {
            // Floors to whole hundred-thousands and appends "0w+". For example, 250000 / 100000 =
            // 2 gives "20w+", and 99999 is shown as "99999".
            val remainder = scoreV5 / 10_0000
            "${remainder}0w+"
        } else {
            scoreV5.toString()
        }
    }

    /**
     * 更新底部入口
     */
    private fun refreshBottomEntryUI(data: List<HomeBottomEntryEntity>) {
        rvBottomEntry?.setNewData(data, this)
    }

    /**
     * A double tap is dropped before any navigation.
     */
    override fun onItemClick(item: HomeBottomEntryEntity) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        toSubPageByBottomEntry(item)
    }

    /***
     *点击事件上报
     * entrance_describe	首页入口	闯关首页；地图Hub页
     * user_type	    IF 背单词点击 用户类型	实验组
     * is_lock	        IF 启航生涯启航天体/课外延展点击	锁定；解锁
     */
    protected fun addPointHomeTypeClick(item: HomeBottomEntryEntity) {
        // Builds the attributes and reports them under the entry's own eventId and label.
        val map = mutableMapOf<String, String>()
        map.put("entrance_describe", if (isMainPage()) "闯关首页" else "地图Hub页")
        if (item.type == HomeBottomType.PHONICS || item.type == HomeBottomType.EXTEND) {
            // A null lockState is reported as unlocked.
            map.put("is_lock", if (item.lockState == true) "锁定" else "解锁")
        }
        // user_type is only added for WORDS when the user is not a guest.
        if (item.type == HomeBottomType.WORDS && !DataManager.isGuestLogin()) {
            map.put("user_type", "实验组")
        }
        StatisticsHelper.getHelper().customEventTrack(item.eventId, item.label, map)
    }

    /**
     * Guest users are sent to login for TASKS, WORDS, EN_PLANET, AI_TUTOR and NEW_COURSE. EXTEND
     * and all other types navigate without a login check.
     */
    protected fun toSubPageByBottomEntry(item: HomeBottomEntryEntity) {
        when (item.type) {
            HomeBottomType.TASKS -> {     // 任务
                val userInfo = DataManager.getUserInfo()
                // Unlike WORDS, this guest check reads the user object, so a null user opens the
                // Unity page.
                if (userInfo != null && userInfo.isGuestLogin()) {      // 游客登录 劫持跳转到登录页
                    RouteDelegate.build("/login/loginactivity_new_version").jump()
                } else {
                    UnityJumpHelper.openUnityPage(this, 4, "1")
                }
            }

            HomeBottomType.WORDS -> {
                if (DataManager.isGuestLogin()) {
                    RouteDelegate.build("/login/loginactivity_new_version").jump()
                } else {
                    UnityJumpHelper.openUnityPage(this, 5, "")
                }
            }

            HomeBottomType.EN_PLANET -> {   //英语星球
                val userInfo = DataManager.getUserInfo()
                if (userInfo != null && userInfo.isGuestLogin()) {      // 游客登录 劫持跳转到登录页
                    // Carries "打卡" as the "data" extra so the login page receives it.
                    RouteDelegate.build("/login/loginactivity_new_version").withString("data", "打卡").jump()
                } else {
                    UnityJumpHelper.openUnityPage(this, 2)
                }
            }

            HomeBottomType.AI_TUTOR -> {   //AI 辅导
                if (DataManager.isGuestLogin()) {
                    RouteDelegate.build("/login/loginactivity_new_version").jump()
                } else {
                    // Tracked only for non-guest users, right before the page opens.
                    StatisticsHelper.getHelper().customEventTrack("homePageAITutor2Click", "", emptyMap())
                    UnityJumpHelper.openUnityPage(this, 7, "1")
                }
            }

            HomeBottomType.EXTEND -> {
                // Builds an Intent from item.path through ARouterURI instead of RouteDelegate.
                val intent = ARouterURI.formatIntent("home", item.path, null, false)
                startActivity(intent)
            }

            HomeBottomType.NEW_COURSE -> {
                if (DataManager.isGuestLogin()) {
                    RouteDelegate.build("/login/loginactivity_new_version").jump()
                } else {
                    // Stores the clicked flag under FlowHomeVM.KEY_CLICKED_NEW_LOCATION before
                    // opening the page.
                    MMKVStore.setValue(FlowHomeVM.KEY_CLICKED_NEW_LOCATION, true)
                    UnityJumpHelper.openUnityPage(this, 9, "1")
                }

            }

            else -> {
                RouteDelegate.jump(item.path)
            }
        }
        // Runs after every branch, whether the user went to login or to a content page.
        onBottomMenuLibraryClick(item.type)
    }

    /**
     * Empty hook for subclasses.
     */
    protected open fun autoJumpToReadPlanByDeepLink() {
    }

    /**
     * 更新修改level
     */
    protected fun updateLevel(currentLevel: String? = "aa") {
        // Writes the same value to the label and to DataManager. With no argument both receive
        // "aa", and an explicit null is written as "level null".
        mHeaderLevel.text = "level ${currentLevel}"
        DataManager.setCurrentLevel(currentLevel)
    }

    /**
     * Property lambda, initialised in the constructor so initView can attach it.
     */
    private val changeConfigImpl: (view: View) -> Unit = {
        val currentLevel = mCurrentLevel

        if (TextUtils.isEmpty(currentLevel)) {
            // An empty mCurrentLevel opens the plan config page. Otherwise the modify-level page
            // opens with the level as level_config_key.
            ARouter.getInstance().build("/learningplan/config_b_new_version").navigation()
        } else {
            ARouter.getInstance()
                .build("/learningplan/modify_read_level_b_new_version")
                .withInt("from", LearningLevelFromEnum.NEW_HOME_PAGE.value)
                .withString("level_config_key", currentLevel).navigation()
        }
        StatisticsHelper.getHelper().customEventTrack("homeChangeLevelClick", "点击首页等级切换按钮", HashMap())
    }

    /**
     * A null response or a missing shop_entrance_icon_v2 passes null type and url to setIcon.
     */
    fun startShopAnim(configData: ShopEntranceIconRsp?) {
        val type = configData?.shop_entrance_icon_v2?.type
        val url = configData?.shop_entrance_icon_v2?.url
        svgShop.setIcon(type,url)
    }

    /**
     * Tracking and navigation both sit inside the double-click guard, so a double tap reports
     * nothing.
     */
    private val mainPageAction: (view: View) -> Unit = {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            StatisticsHelper.getHelper().customEventTrack("homeHeadImageClick", "首页浏览", emptyMap())
            RouteDelegate.jump("/usercenter/main_new_version")
        }
    }

    /**
     * The click is tracked even when activeBean is null. In that case button_name is null and no
     * link is opened.
     */
    override fun onBannerClick(activeBean: ActiveBean?) {
        if (activeBean != null) {
            LinkJumpHelper.link(this, activeBean)
        }
        StatisticsHelper.getHelper().customEventTrack("homeBannerClick","首页Banner点击",mutableMapOf<String, String?>().also {
            it["push_title"] = "推送标题"
            it["button_name"] = activeBean?.title
        })
    }

    /**
     * Without a banner the hub is hidden and no listener is set. With one, the click listener
     * ignores the clicked item and always opens the activity hub page.
     */
    private fun setBanner(homeData: HomeBean?) {
        val banner = homeData?.banner
        if (banner == null) {
            activityHub.hide()
            return
        }
        activityHub.setData(banner)
        activityHub.setListener(object : ActivityHubListener<BannerDiv> {
            override fun onActivityHubClick(data: BannerDiv?) {
                RouteDelegate.build("/study/activity_hub").jump()
                SensorStatisticsHelper.addPoint(SensorPoints.homeActivityCenterClick)
            }
        })
    }

    /**
     * The countdown shows only when a coupon exists with positive left_time_second, which is
     * converted to milliseconds; for example, 90 s becomes 90000 ms.
     */
    protected open fun refreshHomeCouponTime(data: HomeCouponTimeBean) {
        val coupon = data.coupon
        if (coupon != null && coupon.left_time_second > 0) {
            countdownView.visibility = View.VISIBLE
            countdownView.start(coupon.left_time_second * 1_000L)
            countdownView.setOnCountdownEndListener {
                // On expiry it posts a sticky EventBusPoster with code 102, so subscribers that
                // register later still receive it. It then ensures the shop icon is visible and
                // hides the countdown.
                val poster = EventBusPoster()
                poster.code = 102
                EventBus.getDefault().postSticky(poster)
                if (svgShop.visibility != View.VISIBLE) {
                    svgShop.visibility = View.VISIBLE
                }
                it.visibility = View.GONE
            }
            countdownView.onceClick {
                // Reports the coupon's gain_way and type, then opens the payment page with
                // fromType 1.
                val map = HashMap<String, String>()
                map["gain_way"] = coupon.gain_way.toString()
                map["type"] = coupon.type.toString()
                StatisticsHelper.getHelper().customEventTrack("FirstdayButtonClick_home", "首页新人福利banner点击", map)
                RouteDelegate.build("/payment/main").withInt("fromType", 1).jump()
            }
        } else {
            countdownView.visibility = View.GONE
        }
    }

    /**
     * Hook run after each coupon refresh.
     */
    protected open fun refreshWelfareNotifyView() {}

    /**
     * Delivered on the main thread because it finishes activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPandaLoginStatusChangeEvent(event: PdLoginStatusChangeEvent) {
        // Ignored unless the device is identified as a Panda pad.
        if (!PdLoginHelper.getInstance().isPandaPad(this)) {
            return
        }
        // Event types 1 and 2 clear user data, close every activity in ActivityRecorder and finish
        // this one. super.finish() skips any finish override in subclasses.
        if (event.eventType == 2 || event.eventType == 1) {
            DataManager.clearUserData()
            ActivityRecorder.getInstance().closeAll()
            super.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogOut(event: UserLogoutEvent?) {
        // Writes a record, then reloads the newest user info and the config.
        StatisticsRecord("BaseHomeActivity onUserLogOut()").write()
        vm.getUserNewestInfo()
        vm.refreshConfigData()
    }

    override fun onABStateChanged(ex: SensorExperiment) {
    }

    /**
     * Undoes initView's and initData's registrations before super.onDestroy, then releases the
     * player and clears the reference so onPause cannot use it.
     */
    override fun onDestroy() {
        SensorABManager.removeStateChangeListener(this)
        EventBus.getDefault().unregister(this)
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Cleared before stopping audio so isForeground is false even if stop fails.
        isForeground = false
        try {
            // MediaPlayer.stop throws IllegalStateException in some states. The try keeps that
            // from crashing onPause.
            mMediaPlayer?.stop()
        } catch (e: Exception) {

        }
    }
}
