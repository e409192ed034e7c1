/*
 * Runs the home screen. Views from the binding are wired to FlowHomeVM, and one observer on
 * studyFlowModelData branches on each FlowHomeData result to refresh levels, plans, popups, update
 * checks and badges. A BookConfigResult rebuilds mBookLevelList and mFragmentList side by side.
 * After that, changLevel keeps the pager, mainPageActivityContext, the view model, the header and
 * the MMKV entry under CURRENT_LEVEL_KEY in step. Guides and popups go through TaskScheduler:
 * tasks are added once the bottom menu data arrives and are run from onResume, from the menu
 * observer or from an event. Intents reaching onNewIntent or initData handle logout, next-level
 * jumps, audio cues and deep-link JSON.
 */
package com.garrora.studyflow.home202411

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.arouter.DeepLinkRouter
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.arouter.UriLinkIOSMapping
import com.sylanix.businesslib.arouter.huawei.HuaweiPayService
import com.sylanix.businesslib.attribution.MarketAttribution
import com.sylanix.businesslib.base.ActivityRecorder
import com.sylanix.businesslib.data.ActiveBean
import com.sylanix.businesslib.data.BannerDiv
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.RouteBean
import com.sylanix.businesslib.data.SuspendCommonModel
import com.sylanix.businesslib.data.bookplan.BookPlanManager
import com.sylanix.businesslib.data.pay.AddressData
import com.sylanix.businesslib.dialog.ActiveDialog
import com.sylanix.businesslib.dialog.activedialog.ActivePopManagerV2
import com.sylanix.businesslib.eval.impl.iflytek.EvalCorrectionConfig
import com.sylanix.businesslib.pdaccount.PdLoginHelper
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.businesslib.utils.PopCycleDelegate
import com.sylanix.businesslib.view.ShopEntranceIconView
import com.sylanix.businesslib.view.countdownview.CountdownView
import com.sylanix.businesslib.view.taskanim.TaskAwardAnimationView
import com.sylanix.businesslib.widgets.AppWidgetsManagerWrapper
import com.sylanix.businesslib.xiaomi.uploadMiMarketAd
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.sys.ScreenUtil
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.view.pictureBookGuide.PictureBookGuideView
import com.sylanix.talusercenter.TalUCApi
import com.sylanix.unity.helper.UnityEventHelper
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.garrora.studyflow.R
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.adapter.LevelTitleAdapter
import com.garrora.studyflow.customview.guide.HomePageGuideStateManager
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.delegate.ActivityHunImpl
import com.garrora.studyflow.delegate.IActivityHub
import com.garrora.studyflow.delegate.UpdateDelegate
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.event.ShowLibraryGuideEvent
import com.garrora.studyflow.ext.singClickWithAudio
import com.garrora.studyflow.ext.getMediaPlayer
import com.garrora.studyflow.helper.taskmanage.TaskScheduler
import com.garrora.studyflow.home202411.center.MainPageFragment
import com.garrora.studyflow.home202411.center.MainPageFragmentStub
import com.garrora.studyflow.home202411.tasks.ClockActivityPop
import com.garrora.studyflow.home202411.tasks.FeedPlanDialogTask
import com.garrora.studyflow.home202411.tasks.FlowMainGuideTask
import com.garrora.studyflow.home202411.tasks.HomePopupTask
import com.garrora.studyflow.home202411.tasks.TaskGuide
import com.garrora.studyflow.home202411.tasks.TaskNewWareDialog
import com.garrora.studyflow.http.req.BookConfigReq
import com.garrora.studyflow.http.resp.BookConfigRes
import com.garrora.studyflow.layoutmanager.ScrollSpeedLinearLayoutManger
import com.garrora.studyflow.newwalfare.MainPageWelfareDialogManager
import com.garrora.studyflow.seven.plan.data.PlanType
import com.garrora.studyflow.utils.clockactivity.ClockActivityDialogManager
import com.garrora.studyflow.view.HomeBottomEntryEntity
import com.garrora.studyflow.view.HomeBottomType
import com.garrora.studyflow.view.HomeStudyFlowBottomEntryView
import com.garrora.studyflow.vm.FlowHomeData
import com.garrora.studyflow.vm.FlowHomeVM

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 * */
class MainPageActivity:
    BaseHomeActivity<FlowActivityMainPage202411Binding, FlowHomeVM>(),
    CustomAdapt {
    /**
     * Set only by the logout intent. While it is true, finish() closes at once without the exit
     * toast, and onResume returns before loading anything.
     */
    private var isFromLogout: Boolean = false
    /**
     * Copied from the next-level flag in onNewIntent. refreshFeedPlanData skips
     * fetchMyPlanOnResume for one resume while it is true, then clears it.
     */
    private var isToNext = false

    /**
     * JSON text from the launching intent, parsed into a RouteBean by handleUrlQueryParameter. It
     * is read in initData on first launch and in onNewIntent when this instance is reused.
     */
    private var urlQueryParameter: String? = null
    var homePopupTaskEnable = true
    /**
     * One ActivePopManagerV2 instance, handed to both TaskGuide and HomePopupTask in prepareTask.
     */
    private var popManager = ActivePopManagerV2()

    /**
     * When true at onResume, that resume neither rewinds the task queue nor runs tasks, and the
     * flag is cleared.
     */
    private var ifFromBookDownlodResult = false

    /**
     * Lazy, so the binding is inflated before the hub's image view is read from it.
     */
    private val activityHubImpl by lazy {
        ActivityHunImpl(
            binding.svgShop.ivActivityHub
        )
    }

    /**
     * Base-class hook for the shop banner hub, served by the lazily built ActivityHunImpl.
     */
    override val activityHub: IActivityHub<BannerDiv>
        get() = activityHubImpl

    override val countdownView: CountdownView
        get() = binding.countDownView

    /**
     * 商城入口
     * */
    override val svgShop: ShopEntranceIconView
        get() = binding.svgShop.svgShop

    /**
     * Header views the base class fills with the user's VIP tag, avatar, coins and level. Each
     * getter reads through the current binding.
     */
    override val mHeaderVipLevel: ImageView
        get() = binding.userinfo.vipTagImageView
    override val mHeaderIcon: ImageView
        get() = binding.userinfo.avatarImageView
    override val mHeaderCoinCount: TextView
        get() = binding.userinfo.coinNumberTextView
    override val mHeaderBg: View
        get() = binding.userinfo.avatarBgView
    override val mHeaderLevel: TextView
        get() = binding.userinfo.levelTextView
    override val mHeaderCoinBg: View
        get() = binding.userinfo.coinBgView
    override val mHeaderChangeLevel: View
        get() = binding.userinfo.levelBgView

    /**
     * Built on first use from the live entrance views. It is fed by FlowHomeData.LiveInfo results.
     */
    private val livingDelegate by lazy { LivingDelegate(binding.svgShop.svgaLiveEntrance, binding.svgShop.levLiveEnter) }

    /**
     * Set by refreshEddGuideParam from each intent. onResume consumes it once: it opens the study
     * flow transition page and returns before any other resume work.
     */
    private var fromEggGuideAutoJumpToStudyFlow = false
    /**
     * Cancelled in onPause when set.
     */
    private var guideJob: Job? = null
    /**
     * Last popup list from HomePopTasksResult, passed to onHomePopTask.
     */
    private var mPopTaskList: PopTaskList? = null
    /**
     * Mirrors whether UpdateDelegate.check showed the update dialog. The dismiss callback resets
     * it to false.
     */
    private var isShowUpdateDialog = false
    /**
     * Popup currently shown by onHomePopTask. While it is non-null, no second popup is created and
     * TaskScheduler.nextTask is not called from there. It is cleared on click, on close and in
     * onPause.
     */
    var mTaskDialog: ActiveDialog? = null
    /**
     * Name of the selected level. It is restored from saved state, set from intents, plan results
     * and changLevel, and persisted to MMKV under CURRENT_LEVEL_KEY.
     */
    var dictName: String? = null
    /**
     * One-shot request to move to the level after mCurrentLevel. It is cleared right after
     * onNewIntent reads it.
     */
    private var mIsJumpToNextLevel = false
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.flow_activity_main_page_202411, 1, false)
    /**
     * The same key names the Bundle entry and the MMKV entry. Logout removes the MMKV entry, so
     * the next session starts without a stored level.
     */
    private val CURRENT_LEVEL_KEY = "CURRENT_LEVEL_KEY"


    /**
     * instance is set before super.onCreate, so code run during the base class's creation can
     * already reach this activity through the companion WeakReference.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        instance = WeakReference(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dictName = savedInstanceState.getString(CURRENT_LEVEL_KEY)
        }
    }

    /**
     * Handles a new intent for the running instance. A logout extra ends the session and opens
     * login; otherwise the extras select a level or the next one. The audio and deep-link extras
     * are handled on both paths.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val simpleName = javaClass.simpleName
        UnityJumpHelper.resetPageToken(simpleName)
        // hasExtra together with getBooleanExtra(…, false) means only an explicit true starts the
        // logout.
        if (intent.hasExtra("from_logout") && intent.getBooleanExtra("from_logout", false)) {
            isFromLogout = true
            LogUtil.i("onUserLogOutonUserLogOut===FROM_LOG_OUT")
            // Order: end the user session, clear cached user data and the stored level, open login
            // with logoff set, then finish. isFromLogout, set just before, makes that finish close
            // at once.
            TalUCApi.getTalUserSession().logout()
            DataManager.clearUserData()
            MMKVStore.remove(CURRENT_LEVEL_KEY)
            ARouter.getInstance().build("/login/loginactivity_new_version").withBoolean("logoff", true)
                .withString("data", LoginEntranceDescribe.HOME_PAGE.describe).navigation(this@MainPageActivity)
            finish()
        } else {
            // Falls back to FollowReadRankFromEnum.NONE when the caller sends no from extra.
            mFromPage = intent.getIntExtra("from", FollowReadRankFromEnum.NONE.value)
            mIsJumpToNextLevel = intent.getBooleanExtra(JUMP_TO_NEXT_LEVEL, false)
            mIsNeedAutoJump = intent.getBooleanExtra(IS_NEED_AUTO_JUMP, false)
            dictName = intent.getStringExtra(KEY_LEVEL_NAME)
            if (dictName != null) {
                // Posted to the pager so the switch runs after pending layout. A name with no
                // match in mBookLevelList changes nothing.
                binding.center.vpMain.post { changeLevelForName(dictName ?: "") }
            }
            isToNext = mIsJumpToNextLevel
            if (mIsJumpToNextLevel) {
                //开启状态，只在判断一次，用后置灰
                mIsJumpToNextLevel = false
                // Finds the current level and moves smoothly to the one after it. With levels A,
                // B, C and current B, this calls changLevel(2, true). With current C, the last
                // one, the size check fails and nothing moves.
                binding.center.vpMain.post {
                    try {
                        for ((cur, l) in mBookLevelList.withIndex()) {
                            if (
                                l.dictName == mainPageActivityContext.mCurrentLevel &&
                                //当前level不是最后一个时，切换到下一个level
                                cur < mBookLevelList.size - 1
                            ) {
                                changLevel((cur + 1), true)
                                break
                            }

                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

            }
        }

        //播放intent中指定的语音
        val intExtra = intent.getIntExtra(KEY_AUDIO_RAW_ID, -1)
        // -1 is the no-audio marker; Android resource ids are positive, so any real raw id passes.
        if (intExtra != -1) {
            vm.playAudio(this, intExtra)
        }

        // Same deep-link handling as in initData, for intents that reach the running instance. A
        // present but empty value is skipped.
        if (intent.hasExtra("urlQueryParameter")) {
            urlQueryParameter = intent.getStringExtra("urlQueryParameter")
            urlQueryParameter?.apply {
                if (isEmpty()){
                    return@apply
                }
                handleUrlQueryParameter(urlQueryParameter?:"")
            }
        }
        // Runs for every intent, so a flag left from an earlier intent is overwritten with this
        // intent's value.
        refreshEddGuideParam(intent)
    }

    private fun refreshEddGuideParam(mIntent: Intent?) {
        // A null intent or a missing extra gives false.
        fromEggGuideAutoJumpToStudyFlow = mIntent?.getBooleanExtra("egg_guide_to_book_study", false) ?: false
    }

    /**
     * One-time startup work for this creation: the audio cue, the home view event, the end-point
     * request and both config requests.
     */
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        super.onBaseCreate(savedInstanceState)
        // The intent may be null here. The fallback of -1 then skips playback.
        val intExtra = intent?.getIntExtra(KEY_AUDIO_RAW_ID, -1) ?: -1
        if (intExtra != -1) {
            vm.playAudio(this, intExtra)
        }
        //上报首页浏览
        addHomepageViewPoint()

        //请求终点信息
        vm.fetchEndPointIfNeed()

        //获取Unity配置
        vm.requestUnityConfig()
        vm.requestUnityTestConfig()
    }

    /**
     * 首页浏览埋点
     */
    private fun addHomepageViewPoint() {
        val userInfoIsVip = DataManager.getUserInfoIsVip()
        val userInfoVipName = DataManager.getUserInfoVipName()
        // Sends the home view event with the VIP state and VIP name as DataManager reports them at
        // this moment.
        StatisticsHelper.getHelper().customEventTrack(
            "HomePageView", "首页浏览", mapOf("isVIP" to userInfoIsVip, "vip_name" to userInfoVipName)
        )
    }

    override fun onStop() {
        super.onStop()
        vm.onStop()
    }

    /**
     * Sets up clicks, the background helpers and the observers that make the task queue ready.
     * TaskScheduler.resetState here gives every new home instance a fresh queue state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        UnityEventHelper.registerReceiver(this@MainPageActivity)
        // Marks the root home activity as alive; onDestroy sets it back to false.
        ActivityRecorder.isMainRootActivityCreated = true // 首页创建标记
        matchPadMargin()

        // When toto_form is TOTO_FORM_EGG, the egg guide opens instead of the check-in page.
        binding.totoButton.singClickWithAudio {
            HomePageGuideStateManager.onTotoPunchGuideShow()
            if (vm.feedHomeInfo?.toto_form == FeedHomeInfo.TOTO_FORM_EGG) {
                ARouter.getInstance().build("/learningplan/egg_guide").withBoolean("showBackBtn", true)
                    .navigation()
                return@singClickWithAudio
            }
            toCheckInPage()
        }

        ScrollSpeedLinearLayoutManger(this).setSpeedSlow()
        // Builds a fixed EN_PLANET entry, so this button goes through the same tracking and
        // routing as a bottom menu item.
        binding.pkButton.onceClick {
            with(HomeBottomEntryEntity(
                R.mipmap.flow_icon_en_planet,
                "太空社区",
                "",
                "homeGalaxyClick",
                "",
                false,HomeBottomType.EN_PLANET
            )){
                addPointHomeTypeClick(this)
                toSubPageByBottomEntry(this)
            }
        }

        // First access to the lazy background, expiring and invite helpers happens here.
        // background.init is called before startBirdAnim uses mSvgaParser.
        background.init()
        background.startBirdAnim(mSvgaParser)
        expiring.init()
        invite.init()

        //每次进入HomeActivity都需要把TASK的状态reset
        TaskScheduler.resetState()
        if (BookPlanManager.hashReadPlan()) {
            HomePageGuideStateManager.onGuideV3Step3Show()
        }
        initHomeMenuType()
        initBackLastRead()
    }

    //平板设备设置间距
    private fun matchPadMargin(){
        // Only on tablet screens: the header and the bottom entry list get a dp_10 start margin.
        // Assigning layoutParams back applies the new margin.
        if (ScreenUtil.isTableDevice(this)){
            (binding.userinfo.layoutParams as? ConstraintLayout.LayoutParams).apply {
                this?.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_10)
            }.apply {
                binding.userinfo.layoutParams = this
            }

            (binding.docker.rvBottomEntryNew.layoutParams as? ConstraintLayout.LayoutParams).apply {
                this?.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_10)
            }.apply {
                binding.docker.rvBottomEntryNew.layoutParams = this
            }
        }
    }

    private fun initBackLastRead(){

        // Each tap flips vm.clickLocation, and a null value becomes true, so consecutive taps post
        // alternating values.
        binding.clToLastRead.onceClick {
            vm.clickLocation.value?.run {
                vm.clickLocation.postValue(!this)
            }?: vm.clickLocation.postValue(true)

            StatisticsHelper.getHelper().customEventTrack(
                "homeBackToBookClick", "返回上次阅读", mapOf(
                    "button_name" to "回到上次阅读"
                )
            )
        }

        // backLastLocation alone decides whether the back-to-last-read button is shown.
        vm.backLastLocation.observe(this){
            binding.clToLastRead.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun initHomeMenuType(){
        // Each emission replaces the bottom entries and their click handler, then marks the task
        // queue ready. Tasks run here only if guideEnable was set; it is cleared first, so this
        // path runs them once.
        vm.homeEnumData.observe(this){
            binding.docker.rvBottomEntryNew.run {
                setNewData(it)
                // A locked item (lockState true) shows the hint bubble with audio above the tapped
                // view instead of navigating. Every click is tracked first.
                itemClickListener = { item, view ->
                    addPointHomeTypeClick(item)
                    if (item.lockState==true){
                        showToStudyPopView("阅读任意绘本可解锁该功能噢",view)
                    }else{
                        toSubPageByBottomEntry(item)
                    }
                }
            }
            vm.flagTaskReadyTestB.value=true
            TaskScheduler.setTaskReady()
            if (vm.guideEnable){
                vm.guideEnable = false
                TaskScheduler.runTasks()
            }
        }
    }

    /**
     * Anchors the bubble at the horizontal centre and the top of the tapped view in screen
     * coordinates. An item at x=300 with width 120 gives x=360. A null view does nothing.
     */
    private fun showToStudyPopView(content : String, itemView: View?){
        itemView?.run {
            val location = IntArray(2)
            this.getLocationOnScreen(location)
            showStudyPopupView(content, location[0]+(this.measuredWidth/2), location[1])
            // The bubble hides itself when this clip completes; see the completion listener on
            // toStudyMedia.
            toStudyMedia.resume()
            toStudyMedia.play(R.raw.flow_main_to_study_pop)
        }
    }

    private fun showStudyPopupView(content : String, x: Int, y : Int) {

        // A bubble that is already visible is left alone, so repeated taps neither move it nor
        // restart its audio.
        if (binding.tvToStudyPop.visibility == View.VISIBLE){
            return
        }

        binding.tvToStudyPop.setContent(content)

        // Measured with UNSPECIFIED because the bubble is still hidden and has no size yet. Its
        // width and height are needed to place it.
        binding.tvToStudyPop.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        val popupViewWidth = binding.tvToStudyPop.measuredWidth
        // hi is the bubble height minus dp_5. topMargin = y - hi puts the bubble's bottom dp_5
        // below y, overlapping the item slightly.
        val hi = binding.tvToStudyPop.measuredHeight - binding.tvToStudyPop.resources.getDimensionPixelOffset(R.dimen.dp_5)

        // Centres the bubble on x: x=360 with a bubble 200 wide gives marginStart 160.
        val marginStart = x - popupViewWidth/2


        binding.tvToStudyPop.layoutParams =  (binding.tvToStudyPop.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.marginStart = marginStart
            this.topMargin = y - hi
        }
        binding.tvToStudyPop.visibility = View.VISIBLE

    }

    /**
     * Each helper takes this activity, vm and binding and is built on first access. background and
     * center can be reached from outside the class.
     */
    val background by lazy { Background(this, vm, binding) }
    private val expiring by lazy { Expiring(this, vm, binding) }
    private val invite by lazy { Invite(this, vm, binding) }
    val center by lazy { Center(this, vm, binding) }

    /**
     * Created with the activity. Its completion listener hides tvToStudyPop, which is what ends
     * the hint bubble.
     */
    private val toStudyMedia = MediaPlayerHelper.getInstance().createVideoWorker().apply {
        this.setOnMediaCompleteListener{
            binding.tvToStudyPop.visibility = View.GONE
        }
    }

    /**
     * 获取会员续费数据
     * */
    private val commonModel : SuspendCommonModel by lazy {
        // ViewModelProvider scoped to this activity returns the same SuspendCommonModel instance
        // on every lookup.
        ViewModelProvider(this).get(SuspendCommonModel::class.java)
    }
    /**
     * Stores the renew data on vm and posts whether any came back. It runs on every onResume.
     */
    private fun getMemberRenewData(){
        commonModel.getMemberRenewData {
            vm.mMemberRenewData = it
            vm.mMemberRenewState.postValue(it!=null)
        }
    }

    /**
     * Registers the home tasks with TaskScheduler in this list order: task guide, main guide, new
     * ware dialog, clock pop, home popups, then the feed plan dialog.
     */
    private fun prepareTask() {
        val mainGuideTask = FlowMainGuideTask(this, binding.flGuide)
        // 显示 首页弹窗引导
        mainGuideTask.showTask = { binding.flGuide.postDelayed({ showHomeGuide() }, 500) }
        val taskGuide = TaskGuide(this, binding, vm, popManager)
        val taskNew =
            TaskNewWareDialog(this, binding, vm, welfareDialogManager)
        val taskPop = ClockActivityPop(vm)
        val popupTask = HomePopupTask(this, binding, vm, popManager)
        val feedPlanDialogTask = FeedPlanDialogTask(this)
        TaskScheduler.addTasks(arrayListOf(taskGuide, mainGuideTask, taskNew, taskPop, popupTask, feedPlanDialogTask))
    }



    /**
     * Acts only when the current deep-link route is the feed plan link. It resets that route
     * first, so it fires once. After 200 ms it opens page 4 through the jump helper; a guest login
     * skips this, while missing user info still opens it.
     */
    private fun jumpToUnityFeedPlan() {
        if (DeepLinkRouter.checkIsCurrentDeepLinkRoute(UriLinkIOSMapping.UNITY_FEED_PLAN)){
            DeepLinkRouter.resetCurrentDeepLinkRoute()
            lifecycleScope.launch {
                if (DataManager.getUserInfo()?.isGuestLogin != true){
                    delay(200)
                    UnityJumpHelper.openUnityPage(this@MainPageActivity, 4)
                }
            }
        }
    }


    /**
     * Registers the single observer that routes every FlowHomeData result. It then handles the
     * deep-link and egg-guide extras of the launching intent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        DataManager.removePayMethod()
        PdLoginHelper.getInstance().registerPdLoginStateChangeReceiver(this@MainPageActivity)
        initOtherPlatformsInfo()
        // prepareTask runs on each true emission of flagTaskReadyTestB, which the bottom menu
        // observer in initHomeMenuType sets.
        vm.flagTaskReadyTestB.observe(this) {
            if (it) {
                prepareTask()
            }
        }
        vm.getUserNewestInfo()
        vm.studyFlowModelData.observe(this, Observer<FlowHomeData?> { data: FlowHomeData? ->
            if (data is FlowHomeData.UserPlanResult) {
                // Today as yyyyMMdd. It is compared as text with each plan entry's date and saved
                // as the value for today's reward prompt.
                val dateStr = SimpleDateFormat("yyyyMMdd").format(Date())
                // lastOrNull picks the final entry dated today. If no entry matches, nothing below
                // runs.
                data.res?.plan_list?.lastOrNull {
                    it?.date.toString() == dateStr
                }?.apply {
                    // Only week, month and free plan types qualify for the reward prompt.
                    val taskManage = mPlanConfigEntity?.plan_type in listOf(
                        PlanType.TYPE_WEEK.type,
                        PlanType.TYPE_MONTH.type, PlanType.TYPE_FREE.type
                    )
                    // The prompt shows when done_num equals the plan's study_num, is_take is false
                    // (null does not match) and the type qualifies. Example: study_num 3, done_num
                    // 3, is_take false, week plan → shown.
                    val noTaskRewardCount = (done_num == data.res?.study_num && is_take == false && taskManage)
                    if (noTaskRewardCount) {
                        val builder = DialogV6.Builder()
                        val titleConfig = DialogV6.TitleConfig()
                        this@MainPageActivity.setTitle("恭喜你完成今日打卡任务")
                        builder.setTitleConfig(titleConfig)
                        builder.setContentConfig(DialogV6.ContentConfig().apply {
                            content = "快去领取奖励吧"
                        })
                        builder.setButtons(
                            listOf(
                                DialogV6.ButtonConfig().apply {
                                    text = "去领奖"
                                    backgroundResId = R.mipmap.dialogv6_blue_normal
                                    // Tapping 去领奖 logs the click with the current config id and
                                    // opens the plan calendar.
                                    clickCallback = {
                                        StatisticsHelper.getHelper().customEventTrack(
                                            "clockDailyTaskFinishAlertClick",
                                            "打卡今日任务完成弹窗“去领奖”点击",
                                            mapOf("operationID" to PlanConfigEntity.configInstance?.id.toString())
                                        )
                                        ARouter.getInstance().build("/study/plan_calendar").navigation()
                                    }
                                }
                            )
                        )
                        builder.build(this@MainPageActivity).show()

                        StatisticsHelper.getHelper().customEventTrack(
                            "clockDailyTaskFinishAlertView",
                            "打卡今日任务完成弹窗显示",
                            mapOf("operationID" to PlanConfigEntity.configInstance?.id.toString())
                        )
                        // Saves a map from the current member id to today's date under
                        // IS_SHOW_TODAY_REWARD_DIALOG.
                        SPHelper.setMapToSharedpreference(
                            this@MainPageActivity,
                            "IS_SHOW_TODAY_REWARD_DIALOG",
                            hashMapOf(DataManager.getUserInfo()?.member_id.toString() to dateStr)
                        )
                    }
                }
            } else if (data is FlowHomeData.PlanResult) {
                // Refreshes plan data. When the server's current level differs from dictName, the
                // switch is posted to the pager.
                BookPlanManager.refreshPlanData(data.res)
                mRealCurrentLevel = data.res.current_level ?: ""
                if (!TextUtils.equals(mRealCurrentLevel, dictName)) {
                    binding.center.vpMain.post {
                        changeLevelForName(mRealCurrentLevel)
                    }
                }
            } else if (data is FlowHomeData.PlanResultOnResume) {
                // Also caches the level and its cid in MMKV and updates the header. The switch
                // runs directly here, with dictName set first.
                BookPlanManager.refreshPlanData(data.res)
                mRealCurrentLevel = data.res.current_level ?: ""
                MMKVStore.setValue("USER_INFO_CID", data.res.current_level_cid)
                MMKVStore.setValue("USER_INFO_LEVEL", mRealCurrentLevel)
                updateLevel(mRealCurrentLevel)
                if (!TextUtils.equals(mRealCurrentLevel, dictName)) {
                    dictName = mRealCurrentLevel
                    changeLevelForName(mRealCurrentLevel)
                }
            } else if (data is FlowHomeData.HomePopTasksResult) {
                // onHomePopTask decides whether to show a popup or move the task queue on.
                mPopTaskList = data.res
                onHomePopTask(mPopTaskList)
            } else if (data is FlowHomeData.BookConfigResult) {
                // Both lists are rebuilt from scratch, so mFragmentList holds one stub per level
                // at the same index.
                mBookLevelList.clear()
                mFragmentList.clear()
                data.res.list?.also { list ->
                    mBookLevelList.addAll(list)

                    //标记实际的level
                    mBookLevelMaxSize = mBookLevelList.size

                    for (data in mBookLevelList) {
                        val f: MainPageFragmentStub =
                            MainPageFragmentStub(
                                mainPageActivityContext
                            )
                        val bundle = Bundle()
                        // A missing dictCode reaches the page as cid 0.
                        bundle.putInt("cid", data.dictCode ?: 0)
                        bundle.putString("dictName", data.dictName)
                        f.argumentsStub = bundle
                        f.mLeftArrowChangedListenerStub = leftArrowImpl
                        mFragmentList.add(f)
                    }

                    // Keeps one page alive on each side. Swiping is disabled, so the page changes
                    // only through setCurrentItem in changLevel.
                    binding.center.vpMain.offscreenPageLimit = 1
                    binding.center.vpMain.isUserInputEnabled = false
                    // Takes the second level's name. With only one level, mNextLevelName keeps its
                    // old value.
                    if (mBookLevelList.size > 1) {
                        mNextLevelName = mBookLevelList[1].dictName ?: ""
                    }
                    // The adapter is replaced after the rebuild, so pages map to the new stubs.
                    binding.center.vpMain.adapter = MainPageFragmentAdapter(this@MainPageActivity)
                    // Restores the level last stored by changLevel. With nothing stored, the pager
                    // stays on its first page.
                    dictName = MMKVStore.getValue(CURRENT_LEVEL_KEY, "")
                    if (dictName.isNullOrEmpty().not()) {
                        changeLevelForName(dictName!!)
                    }
                }
                // mLevelAdapter holds this same list instance, so notifying is enough even when
                // the list came back null and stays empty. The plan is then fetched.
                mLevelAdapter.notifyDataSetChanged()
                vm.fetchMyPlan()
            } else if (data is FlowHomeData.ConfigDataResult) {
                // When DataManager.isReviewing() is true, the service check runs before the remote
                // one. An exception from either check is swallowed.
                try {
                    if (DataManager.isReviewing()) {
                        updateCheckHuawei()
                    }
                    updateCheckFromRemote()
                } catch (e: java.lang.Exception) {
                }
            }else if (data is FlowHomeData.FeedHomeInfoResult){
                binding.totoButton.setTotoFeedHomeInfo(data.data)
            }else if (data is FlowHomeData.TaskDataWrapperResult){
                // The clock status bar is made visible whenever task data arrives.
                binding.clockStatusLayout.visibility = View.VISIBLE
                binding.clockStatusLayout.setData(data.data)
            }else if (data is FlowHomeData.ClockPopDataResult){
                // A new ClockActivityDialogManager is built for each result, with clicks handled
                // by ClockActivityClickListener.
                val logic = ClockActivityDialogManager(this, ClockActivityClickListener(this))
                logic.setPopData(data.data)
            }else if (data is FlowHomeData.AddressOrders){
                // Kept in the shared AddressData, from which updateNoAddressOrderIcon counts the
                // orders.
                AddressData.addressOrder = data.data
                updateNoAddressOrderIcon()
            }else if (data is FlowHomeData.LiveInfo) {
                livingDelegate.setLivingData(data.data)
            }
        })



        // Deep link of the launching intent, handled after the observer is registered. An empty
        // value is skipped.
        if (intent.hasExtra("urlQueryParameter")) {
            urlQueryParameter = intent.getStringExtra("urlQueryParameter")
            urlQueryParameter?.run{
                if (this.isEmpty()){
                    return@run
                }
                handleUrlQueryParameter(urlQueryParameter ?: "")
            }
        }

        refreshEddGuideParam(intent)

        vm.getPaymentExperience()

    }

    /**
     * Asks for orders without an address each time the screen becomes visible. The answer arrives
     * as FlowHomeData.AddressOrders.
     */
    override fun onStart() {
        super.onStart()
        vm.getNoAddressOrders()
    }

    /**
     * Parses the JSON into a RouteBean, records extend1 as the deep-link source, routes it, checks
     * for the feed plan route and reports the channel. Any parse or routing error is logged with
     * the raw text and dropped.
     */
    private fun handleUrlQueryParameter(urlQueryParameter: String){
        if (!TextUtils.isEmpty(urlQueryParameter)) {
            try {
                val bean = Gson().fromJson(
                    urlQueryParameter, RouteBean::class.java
                )
                ActivityRecorder.deepLinkSource = bean.extend1
                DeepLinkRouter.jumpByRouteBean(this@MainPageActivity, bean)
                // Runs after routing and acts only if the current deep-link route is the feed plan
                // one.
                jumpToUnityFeedPlan()

                //上报小米商店跳转
                uploadMiMarketAd(bean.channelName)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("MainPageActivity", "Exception = $urlQueryParameter")
            }
        }
    }

    /**
     * Resets mFromPage to NONE.
     */
    fun setProgressTxt(progress: Int?, totalCount: Int?) {
        mFromPage = FollowReadRankFromEnum.NONE.value
    }


    /**
     * Keeps per-popup counters in DataManager's pop task map. Home popups are synced with the
     * stored map, counted on each call, and the first whose startup_show count is reached is
     * shown. Without a shown dialog the task queue moves on.
     */
    private fun onHomePopTask(pop: PopTaskList?) {
        pop?.apply {
            // A null or empty list clears the stored counters and moves the queue on.
            if (list==null||list.size<1) {
                LogUtil.i("任务为空， 清除本地任务 ")
                DataManager.setPopTask(null)
                TaskScheduler.nextTask()
            } else {
                // Only entries passing isHomeTask count. If none remain, the same clearing
                // happens.
                val popList = list.filter { it.isHomeTask() }
                if (popList.isEmpty()) {
                    LogUtil.i("任务为空， 清除本地任务 ")
                    DataManager.setPopTask(null)
                    TaskScheduler.nextTask()
                    return@apply
                }
                val cur = timestamp
                // PopCycleDelegate works from the list's timestamp, which is also cur in every
                // comparison below.
                val cycle = PopCycleDelegate(cur)
                var task: Map<String, *>? = DataManager.getPopTask()
                var taskMap= HashMap<String,Any?>()
                // Stored entries are kept only for popups still in the list. A new popup gets a
                // fresh LocalTask with begin at cycle.toDay. Popups missing from the list drop out
                // of the map.
                task?.run{
                    LogUtil.i("任务同步前 = $task")
                    for (popItem in popList){
                        var enable = false
                        for (key in this.keys ){
                            if (popItem.popup_no == key){
                                taskMap[popItem.popup_no] = this[key]
                                enable = true
                                break
                            }
                        }

                        if (!enable){
                            //新增项
                            var localTask = PopTaskList.LocalTask().apply {
                                this.begin = cycle.toDay
                            }
                            taskMap[popItem.popup_no] = localTask
                        }
                    }
                }?: let {
                    // With no stored map, every home popup starts from a fresh LocalTask.
                    popList.forEach {
                        var localTask = PopTaskList.LocalTask().apply {
                            this.begin = cycle.toDay
                        }
                        taskMap[it.popup_no] = localTask
                    }
                }
                task = taskMap
                LogUtil.i("任务同步后 = $task")
                var popId: String? = null
                for (item in popList) {
                    val localTask = task[item.popup_no] as PopTaskList.LocalTask
                    // A popup counts only once cur is past its begin. With startup_show 3, the
                    // third counted call shows it; then times goes to 0 and begin moves to the
                    // next cycle start.
                    if (cur > localTask.begin){
                        localTask.times += 1
                        // If the cycle has expired since begin, counting restarts at 1 from cur.
                        if (cycle.isInvalid(item.cycle, localTask.begin)) {
                            localTask.times = 1
                            localTask.begin = cur
                        }
                        if (item.startup_show == localTask.times) {
                            LogUtil.i("已满足弹出条件")
                            localTask.times = 0
                            localTask.begin = cycle.getNextBegin(item.cycle)
                            item?.apply {
                                // popId limits each call to one shown popup, the first that
                                // qualifies. Later qualifying popups still have their counters
                                // reset above.
                                if (TextUtils.isEmpty(popId)) {
                                    LogUtil.i("弹出")
                                    popId = this.popup_no
                                    val active: ActiveBean = this.link
                                    val map: StatisticsMap = StatisticsMap.create().put("dialog_title", active.action)
                                        .put("dialog_id", this.popup_no)
                                        .put("popup_id", this.id)
                                    // An existing dialog blocks a new one; the show event below is
                                    // logged either way.
                                    if (mTaskDialog == null) {
                                        val activeDialog = ActiveDialog()
                                        mTaskDialog = activeDialog
                                        activeDialog.setClickCallback(object :
                                            ActiveDialog.ClickCallback {
                                            // mTaskDialog is cleared before the jump, so a later
                                            // call can show another popup.
                                            override fun goLook() {
                                                mTaskDialog = null
                                                LinkJumpHelper.link(
                                                    this@MainPageActivity,
                                                    active, "homepopup"
                                                )
                                                StatisticsHelper.getHelper()
                                                    .customEventTrack(
                                                        "alertDialogClick", "", hashMapOf(
                                                            "click_type" to (this@apply.target_title ?: "点击")
                                                        )
                                                    )
                                            }

                                            override fun close() {
                                                mTaskDialog = null
                                                StatisticsHelper.getHelper().customEventTrack(
                                                    "alertDialogClick", "",
                                                    hashMapOf("click_type" to "关闭")
                                                )
                                            }
                                        })?.create(
                                            this@MainPageActivity,
                                            this.link.pic_path,
                                            this.close_button, this.target_title
                                        )?.apply {
                                            show()
                                        }
                                    }
                                    StatisticsHelper.getHelper().customEventTrack(
                                        "alertDialogShow", "",
                                        map.getMap()
                                    )
                                }
                            }
                        }
                    }

                }
                LogUtil.i("任务处理后 = $task")
                // The updated counters are saved whether or not a popup showed.
                DataManager.setPopTask(task)
                // If a dialog was shown, the queue is not advanced here.
                if (mTaskDialog == null) {
                    TaskScheduler.nextTask()
                }
            }
        }?: let {
            // A null list is handled like an empty one.
            LogUtil.i("任务为空， 清除本地任务 ")
            DataManager.setPopTask(null)
            TaskScheduler.nextTask()
        }
    }

    /**
     * 切换年级
     * @param targetLevel 年级名称
     */
    fun changeLevelForName(targetLevel: String) {
        // No break: every level with a matching name triggers changLevel. With duplicate names,
        // the last match is the one left selected.
        for ((index, l) in mBookLevelList.withIndex()) {
            if (TextUtils.equals(targetLevel, l.dictName)) {
                changLevel(index)
            }
        }
    }
    /**
     * @param index 要切换的分级下标
     * @param isScroll 是否平滑滚动
     */
    fun changLevel(index: Int, isScroll: Boolean? = false) {
        // Central level switch. It updates mainPageActivityContext, moves the pager (smoothly only
        // when isScroll is true), submits the plan, stores dictName in MMKV and refreshes the
        // header. An index out of range passes a null level to the context.
        val level = mBookLevelList.getOrNull(index)
        mainPageActivityContext.changLevel(index, level)
        if (isScroll == true) {
            binding.center.vpMain.setCurrentItem(index)
        } else {
            binding.center.vpMain.setCurrentItem(index, false)
        }
        //请求计划
        vm.submitPlan(mainPageActivityContext.mCurrentLevel)
        dictName = mainPageActivityContext.mCurrentLevel
        MMKVStore.setValue(CURRENT_LEVEL_KEY, dictName)
        updateLevel(mainPageActivityContext.mCurrentLevel)
    }

    /**
     * 华为初始化，数据上报
     */
    private fun initOtherPlatformsInfo() {
        // Initialises the service ARouter returns for that path if it has the expected type. A
        // throw is only printed, and the launch event is reported in every case.
        try {
            val o = ARouter.getInstance().build("/huawei/service").navigation()
            if (o is HuaweiPayService) {
                o.init(this@MainPageActivity)
                o.queryRepairOrder(this@MainPageActivity, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        MarketAttribution.reportLaunchEvent()
    }
    /**
     * 检查更新
     */
    private fun updateCheckHuawei() {
        try {
            val o = ARouter.getInstance().build("/huawei/service").navigation()
            if (o is HuaweiPayService) {
                o.update(this@MainPageActivity)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从远程检查更新
     */
    private fun updateCheckFromRemote() {
        // The dismiss listener is attached only when check() reports a shown dialog; it resets
        // isShowUpdateDialog to false.
        val updateDelegate = UpdateDelegate(this)
        isShowUpdateDialog = updateDelegate.check()
        if (isShowUpdateDialog) {
            updateDelegate.setDialogStatusdListener(object : UpdateDelegate.DialogStatusdListener {
                override fun updateDialogDismissCallback() {
                    isShowUpdateDialog = false
                }
            })
        }
    }

    /**
     * Drops the popup reference, stops the shared media player, pauses the background animation
     * and cancels guideJob. Errors from stopping the player are ignored.
     */
    override fun onPause() {
        super.onPause()
        mTaskDialog = null
        try {
            val mediaPlayer = this.getMediaPlayer()
            mediaPlayer?.stop()
        } catch (e: Exception) {
        }
        background.pauseAnim()
        guideJob?.run {
            cancel()
        }
    }

    /**
     * Releases the receivers registered in initView and initData. TaskScheduler state is reset
     * again on the way out.
     */
    override fun onDestroy() {
        PdLoginHelper.getInstance().unRegistReceiver(this@MainPageActivity)
        UnityEventHelper.unregisterReceiver(this@MainPageActivity)
        ActivityRecorder.isMainRootActivityCreated = false // 首页创建标记
        vm.onDestroy()
        super.onDestroy()
        background.clearAnim()
        //页面退出的时候，任务状态reset
        TaskScheduler.resetState()
    }


    override fun isMainPage(): Boolean {
        return true
    }

    private var mLastClickMillis: Long = 0
    /**
     * Intercepts every finish except after logout. A first call only shows a toast and stores its
     * time; a second within 2000 ms really finishes. Calls at t=0 and t=1500 finish; at t=0 and
     * t=2500 the second only shows the toast again.
     */
    override fun finish() {
        if (isFromLogout) {
            super.finish()
        } else {
            val curClickMillis: Long = System.currentTimeMillis()
            if (curClickMillis - mLastClickMillis > 2 * 1000) {
                ToastUtil.shortShow(this@MainPageActivity, "再次点击退出应用")
                mLastClickMillis = curClickMillis
            } else {
                super.finish()
            }
        }
    }

    /**
     * Opens the plan config page when there is no plan and showing it is requested. The flag is
     * cleared first, so the page opens once. Returning true makes onResume stop.
     */
    private fun checkToResumeLevelConfig(): Boolean {
        val isHavaPlan = BookPlanManager.hasSetPlan()
        val needsShowPlanConfig = BookPlanManager.needsShowPlanConfig()
        if (!isHavaPlan && needsShowPlanConfig) {
            BookPlanManager.setShowPlanConfig(false)
            ARouter.getInstance().build("/learningplan/config_b_new_version") //计划页
                .navigation()
            return true
        }
        return false
    }

    /**
     * In lifecycleScope, so the activity's lifecycle cancels it. It fetches the plan unless a
     * next-level jump just happened, waits 500 ms, then loads the task list and feed home info.
     */
    private fun refreshFeedPlanData() {
        lifecycleScope.launch {
            if (!isToNext) {
                vm.fetchMyPlanOnResume()
            }
            isToNext = false
            delay(500)
            vm.getUserTaskList()
            vm.getFeedHomeInfo(DataManager.getMemberid())
        }
    }

    /**
     * Early exits, in this order: plan config page, egg guide jump, logout, pending auto jump, not
     * logged in. Only past all of them does it reload levels, refresh plans and decide whether to
     * run tasks.
     */
    override fun onResume() {
        super.onResume()
        if (checkToResumeLevelConfig()) return
        if (fromEggGuideAutoJumpToStudyFlow) {
            fromEggGuideAutoJumpToStudyFlow = false
            RouteDelegate.build("/study/flow_transition_v2")
                .withString("from", "宠物蛋引导")
                .withBoolean("showBookInfoPage", true)
                .jump()
            return
        }
        if (isFromLogout) return

        if (mIsNeedAutoJump == true) {
            return
        }
        if (DataManager.isNotLogin()) {
            return
        }
        //如果列表为空重新请求
        if (mBookLevelList.isNullOrEmpty()) {
            // An empty level list requests the config again. The answer arrives as
            // BookConfigResult and rebuilds the pages.
            vm.getBookConfigOrCache(BookConfigReq(2))
        }
        val isNeedRun = if (ifFromBookDownlodResult) {
            ifFromBookDownlodResult = false
            false
        } else {
            // On a normal resume the queue is rewound to ClockActivityPop, and to
            // HomePageTaskGuide when MainPageTaskGuide.checkShow() is true.
            TaskScheduler.resetToTask(ClockActivityPop::class.java.simpleName)
            if (MainPageTaskGuide.checkShow()) {
                TaskScheduler.resetToTask("HomePageTaskGuide")
            }
            //若切换了账号 重置taskIndex为0 从头开始运行task队列
            val curMid = DataManager.getMemberid()
            // currentMemberId starts empty, so the first resume with a logged-in id also resets
            // the index.
            if (!TextUtils.isEmpty(curMid) && currentMemberId != curMid) {
                currentMemberId = curMid
                TaskScheduler.resetIndex()
            }
            true
        }
        background.resumeAnim()
        refreshFeedPlanData()

        EvalCorrectionConfig.uploadIFlyErrorLog()

        var isRunTasks = false
        // If resumeIfNeeds returns true, the widget deep link is still fetched and its result
        // ignored. Otherwise a widget link is routed, and tasks run only when there was none.
        val isUnityResume : Boolean= UnityJumpHelper.resumeIfNeeds(this)
        if (isUnityResume){
            AppWidgetsManagerWrapper.getDeepLink()
        } else {
            val routeBean = AppWidgetsManagerWrapper.getDeepLink()
            if (routeBean!=null){
                DeepLinkRouter.jumpByRouteBean(this@MainPageActivity, routeBean)
            } else {
                isRunTasks = isNeedRun
            }
        }

        // Tasks are skipped while the welfare dialog is up; the task finish list is shown either
        // way.
        if (isRunTasks) {
            if (!welfareDialogManager.isWelFareDialogShowing()) {
                //运行 任务队列
                TaskScheduler.runTasks()
            }

            TaskAwardAnimationView.showTaskFinishList(this)
        }

        //查询有没洗脑报告
        vm.washReport()

        //获取会员续费数据
        getMemberRenewData()
    }


    /**
     * Built on first use. It is shared with TaskNewWareDialog and checked in onResume before tasks
     * run.
     */
    private val welfareDialogManager by lazy {
        MainPageWelfareDialogManager(this)
    }

    /**
     * Per-type side effects of a bottom menu tap: books updates the guide state and logs, words
     * marks the word guide, phonics logs, and other types do nothing.
     */
    override fun onBottomMenuLibraryClick(type: HomeBottomType) {
        when (type) {
            //点击  英文绘本的时候，同时隐藏引导；
            HomeBottomType.BOOKS -> {
                HomePageGuideStateManager.onLibraryShow()
                StatisticsHelper.getHelper().customEventTrack(
                    "guideHomeLibraryClick", "", emptyMap()
                )
            }
            HomeBottomType.WORDS -> {
                DataManager.setShowWordGuide()
            }
            HomeBottomType.PHONICS -> {
                StatisticsHelper.getHelper().customEventTrack(
                    "PhonicsStudyClick", "", emptyMap()
                )
            }
            else -> {}
        }
    }

    /**
     * EventBus delivers this on the main thread. The event only tells the task queue to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onLibraryGuideShowEvent(event: ShowLibraryGuideEvent) {
        TaskScheduler.runTasks()
    }

    /**
     * Through CustomAdapt, layouts are scaled by width against a design size of 812 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        //适配 812
        return 812f
    }

    override fun onBackPressed() {
        // Android finishes the screen through finish() (the toast on a first press), as it does
        // for each back that no callback takes.
        super.onBackPressed()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // 不调用 super，跳过状态恢复
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // 不调用 super，跳过状态保存
    }

    private fun toCheckInPage(){
        vm.toCheckInPage(this, "去打卡")
    }

    /**
     * Shows the reminder dot when at least one order lacks an address. Missing data counts as
     * zero.
     */
    private fun updateNoAddressOrderIcon(){
        val addressOrder = AddressData.addressOrder
        val orders = addressOrder?.orders
        val remainOrders = orders?.size ?: 0
        binding.userinfo.remindView.visibility = if (remainOrders > 0) View.VISIBLE else View.GONE
    }

    /*
    引导界面
    * */
    private fun showHomeGuide(){
        // Runs only while guideHomeState is false. It builds the guide, shows the first child with
        // its audio and stores the cache key, so later launches skip it. The key is written only
        // if the first child is a PictureBookGuideView.
        LogUtil.e("showHomeGuide:$guideHomeState")

        if (guideHomeState) {
            return
        }

        initGuideView()

        val currView = binding.flGuide.getChildAt(0) as? PictureBookGuideView
        currView?.run {
            this.visibility = View.VISIBLE
            guideAudioPlayer(this.audioPath,this)

            MMKVStore.setValue(guideFlowMainCacheKey, true)
            LogUtil.e("showHomeGuide:showGuide${guideHomeState}")
        }

    }

    //引导弹框播放音频
    private fun guideAudioPlayer(resAudio:Int,currView : PictureBookGuideView){
        // The listeners are attached again for each step, so the panda state of the visible step
        // follows the shared player.
        guideMediaPlayer.let {
            it.play(resAudio)
            it.setOnMediaPauseListener{
                // 音频范围 pause 状态切换
                currView.setDescriptionPandaState(PictureBookGuideView.AudioPlayState.stop)
            }
            it.setOnMediaStartListener {
                // 音频范围 start 状态切换
                currView.setDescriptionPandaState(PictureBookGuideView.AudioPlayState.start)
            }
        }
    }

    //关闭引导
    private fun closeGuide(){
        // Releases the guide player, empties flGuide and advances TaskScheduler, so the next
        // queued task can run.
        guideMediaPlayer.let {
            it.pause()
            it.release()
        }
        binding.flGuide.visibility = View.GONE
        binding.flGuide.removeAllViews()
        TaskScheduler.nextTask()
    }

    /**
     * Created on first guide use and shared by all steps.
     */
    private val guideMediaPlayer by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    //初始化引导视图

    private fun initGuideView() {

        LogUtil.e("showHomeGuide:$guideHomeState")
        //如果展示过就不展示
        if (guideHomeState) {
            return
        }

        // A visible flGuide with its own click handler swallows taps, so the screen beneath cannot
        // be used during the guide.
        binding.flGuide.run {
            this.visibility = View.VISIBLE
            this.onceClick {
                LogUtil.e("initGuideView: 首页引导页拦截点击")
            }
        }

        // One start-circle bitmap is shared by all three dashed lines.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_guide_line_start_circle)

        binding.guide1.run {
            val rect = Rect()
            binding.docker.rvBottomEntryContent.getGlobalVisibleRect(rect)
            val radio = binding.docker.rvBottomEntryContent.measuredHeight.toFloat() / 2
            this.setHighLightRectF(RectF(rect), 0f, radio, 0f, radio)

            //连接线起点
            val startX = rect.right.toFloat()
            // Start point: the list's right edge, at its vertical centre. A rect with top 1000 and
            // bottom 1100 gives startY 1050.
            val startY = rect.top.toFloat() + (rect.bottom - rect.top)/2

            //连接线第一个转折点
            val endX1 = getDescriptionCenterLocation()[0] - resources.getDimensionPixelOffset(R.dimen.dp_40) - startX

            val endY1 = getDescriptionCenterLocation()[1] - rect.top.toFloat() - (rect.bottom - rect.top)/2

            // endX1 and endY1 are offsets from the start, so endX2 and endY2 are absolute.
            // Description centre x 600, dp_40 = 80 px and startX 300 give endX1 220 and endX2 520;
            // endY2 equals the description centre y.
            val endX2 = startX + endX1
            val endY2 = startY + endY1

            // Three points: across from the list to endX2 at startY, then vertically to the
            // description's height.
            this.setDashedLineData(
                bitmap,
                floatArrayOf(startX, startY, //开始点位置
                endX2, startY,//转折点位置
                endX2,endY2)//结束点位置
            )

            this.addPointListener = {
                SensorStatisticsHelper.addPoint(
                    Pair("newUserGuideHomePageGuideView","首页新人引导"),
                    mapOf("guide_step" to "第一步")
                )
            }
        }

        binding.guide2.run {
            val rect = Rect()
            // guide2 highlights the right bottom button with a corner radius of half its height on
            // all four values.
            binding.clMainRightBottomBtn.getGlobalVisibleRect(rect)
            val radio = binding.clMainRightBottomBtn.measuredHeight.toFloat() / 2
            setHighLightRectF(RectF(rect), radio, radio, radio, radio)

            //连接线起点
            val startX = rect.left.toFloat() + (rect.right - rect.left)/2
            val startY = rect.top.toFloat()

            //连接线第一个转折点
            val endX1 = getDescriptionCenterLocation()[0] - startX

            // The line rises from the button's top centre to the description's y, then runs across
            // to its x. endY2 equals the description centre y because startY is rect.top.
            val endY1 = getDescriptionCenterLocation()[1] - rect.top.toFloat()

            val endY2 = startY + endY1

            this.setDashedLineData(
                bitmap,
                floatArrayOf(startX, startY, //开始点位置
                startX, endY2,//转折点位置
                startX + endX1,endY2)//结束点位置
            )

            this.addPointListener = {
                SensorStatisticsHelper.addPoint(
                    Pair("newUserGuideHomePageGuideView","首页新人引导"),
                    mapOf("guide_step" to "第二步")
                )
            }
        }

        binding.guide3.run {

            val rect = Rect()
            // guide3 has no target view, so its highlight is a zero-size rect at its own
            // description centre.
            this.getDescriptionCenterLocation().apply {
                rect.set(this[0],this[1],this[0],this[1])
            }

            setHighLightRectF(RectF(rect), 0f, 0f, 0f, 0f)

            var desc : String = ""
            var desc2 : String = ""
            var clickEvent : String = ""
            // With a plan, the step has no aRoutePath and the top right shows 3/3. Without one, it
            // routes to the plan config page and the top right reads 跳过.
            if (vm.isHavePlan){
                //有计划
                this.audioPath = R.raw.flaw_home_guide_3_in_plan_audio
                this.aRoutePath = null
                this.setTopRightBtn(false,"3/3")

                clickEvent = "有计划"
                desc = "赶快开启RAZ英语成长之旅吧~"
                desc2 = "开启学习"
            }else{
                //无计划
                this.aRoutePath = "/learningplan/study_plan_config_new_version"
                this.audioPath = R.raw.flaw_home_guide_3_no_plan_audio
                this.setTopRightBtn(true,"跳过")

                clickEvent = "无计划"
                desc = "快去制定学习计划，开启RAZ之旅吧！"
                desc2 = "制定学习计划"
            }

            this.setDescriptionData(desc,desc2)
            this.addPointListener = {
                SensorStatisticsHelper.addPoint(
                    Pair("newUserGuideHomePageGuideView","首页新人引导"),
                    mapOf("guide_step" to "第三步($clickEvent)")
                )
            }
        }



        // Each child is tagged with its index and hidden. The tags order the steps when a button
        // is tapped.
        val childCount = binding.flGuide.childCount
        for (index in 0 until childCount){
            binding.flGuide.getChildAt(index).tag = index
            binding.flGuide.getChildAt(index).visibility = View.GONE
            binding.flGuide.getChildAt(index)?.run {
                if (this is PictureBookGuideView){
                    // The main button hides this step and shows the next child with its audio;
                    // after the last one, closeGuide ends the guide. With three steps, tapping on
                    // tag 2 gives nextIndex 3, which equals childCount, so the guide closes.
                    this.onBtnClickListener = {
                        this.gone()
                        SensorStatisticsHelper.addPoint(
                            Pair("newUserGuideHomePageGuideButtonClick","新人引导_首页按钮点击"),
                            mapOf("button_name" to "$it")
                        )
                        val nextIndex = this.tag as Int +1

                        if (nextIndex < childCount){
                            binding.flGuide.getChildAt(nextIndex)?.run {
                                if (this is PictureBookGuideView){
                                    this.visibility = View.VISIBLE
                                    guideAudioPlayer(this.audioPath,this)
                                }
                            }
                        }else{
                            closeGuide()
                        }
                    }

                    // The top right button ends the whole guide only when the listener reports
                    // true.
                    this.onBtnRightClickListener = {
                        if (it){
                            closeGuide()
                            //埋点首页引导跳过
                            SensorStatisticsHelper.addPoint(
                                Pair("newUserGuideHomePageGuideButtonClick","新人引导_首页按钮点击"),
                                mapOf("button_name" to "跳过")
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This same instance is handed to LevelTitleAdapter. BookConfigResult changes it in place, so
     * the adapter keeps reading the current levels.
     */
    var mBookLevelList =  ArrayList<BookConfigRes.Data>()
        set(value) {
            field = value
        }
    /**
     * Member id seen by the last resume that checked it. A change restarts the task queue from its
     * first task.
     */
    private var currentMemberId = ""
    /**
     * Taken from the shared MainPageActivityContext during construction and bound to this
     * activity.
     */
    var mainPageActivityContext: MainPageActivityContext =
        MainPageActivityContext.instance.initActivity(this)
    /**
     * One listener for every fragment stub. It refreshes the welfare notice only when the reported
     * arrow visibility differs from the last value, so repeated equal reports are ignored.
     */
    private val leftArrowImpl: MainPageFragment.OnLeftArrowVisibilityChangedListener =
        object : MainPageFragment.OnLeftArrowVisibilityChangedListener {
            var mIsVipRemindShow = false

            override fun onLeftArrowVisibilityChanged(isLeftArrowVisible: Boolean) {
                if (mIsVipRemindShow == isLeftArrowVisible) {
                    return
                }
                mIsVipRemindShow = isLeftArrowVisible
                refreshWelfareNotifyView()
            }
        }

    /**
     * Index-aligned with mBookLevelList after each BookConfigResult.
     */
    internal val mFragmentList =  ArrayList<MainPageFragmentStub>()
    private val mLevelAdapter: LevelTitleAdapter by lazy {
        LevelTitleAdapter(this, mBookLevelList)
    }

    companion object{
        private const val guideFlowMainCacheKey = "guide_flow_home_cache_key"
        /**
         * Weak, so a reference to a finished home screen does not keep it in memory. It is set in
         * onCreate.
         */
        var instance: WeakReference<MainPageActivity>? = null
        /**
         * Reads MMKV on every access, so the write in showHomeGuide is seen right away.
         */
        val guideHomeState: Boolean
            get() = MMKVStore.getValue(guideFlowMainCacheKey, false)
    }

    /**
     * A visible countdown hides the shop icon as INVISIBLE, keeping its space; otherwise the icon
     * is shown.
     */
    override fun refreshHomeCouponTime(data: HomeCouponTimeBean) {
        super.refreshHomeCouponTime(data)
        if (binding.countDownView.visibility == View.VISIBLE) {
            binding.svgShop.svgShop.visibility = View.INVISIBLE
        } else {
            binding.svgShop.svgShop.visibility = View.VISIBLE
        }
        // The shop's word shows only with the shop's icon.
        binding.svgShop.root.findViewById<View>(R.id.flow_shop_label).visibility = binding.svgShop.svgShop.visibility
    }

    /**
     * Returns null; this layout's bottom entries live in binding.docker.rvBottomEntryNew.
     */
    override val rvBottomEntry: HomeStudyFlowBottomEntryView?
        get() = null
}
