/*
 * A home-screen view model that fetches plan, user, coupon, task, shop, live-room and config data
 * through FlowHomeRepository and publishes most results as FlowHomeData variants on the single
 * studyFlowModelData stream, with separate UnPeekLiveData channels such as homeEnumData for the
 * bottom entries. Nearly every request goes through the private dispatchLaunch wrapper, whose hook
 * arguments decide whether the shared defUI loading flag is toggled and where failures go. Book
 * taps work in two steps: gotoStudyFlow stores a routing closure in actionAfterBookDownload and
 * then performBookClick runs it. The model also owns an audio PlayWorker, the bird and cloud
 * ValueAnimators and a weak reference to the current MainPageActivity, and onDestroy releases all
 * of them. The VIP checks pick one of three DialogV6 prompts from the user's vip_left_days and the
 * book's isVip flag.
 */
package com.garrora.studyflow.vm

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.RawRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.UserDataManager
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.MemberRenewData
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.data.cache.ObjectCache
import com.sylanix.businesslib.data.feedplan.FeedPlanStatusManager
import com.sylanix.businesslib.data.unity.UnityClientData
import com.sylanix.businesslib.db.dao.DAOFactory
import com.sylanix.businesslib.event.EventBusUtil
import com.sylanix.businesslib.event.impl.EventLogin
import com.sylanix.businesslib.qiniu.QiNiuUploadManager
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.dismissLoadingDialog
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.showLoadingDialog
import com.sylanix.ktx.net.await
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.TimeUtil
import com.sylanix.talusercenter.TalUCApi
import com.sylanix.unity.helper.UnityJumpHelper
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.garrora.studyflow.R
import com.garrora.studyflow.activity.BaseHomeActivity
import com.garrora.studyflow.customview.guide.HomePageGuideStateManager
import com.garrora.studyflow.entity.ClockTaskPopupBean
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.TaskDataWrapper
import com.garrora.studyflow.entity.WashReportReq
import com.garrora.studyflow.event.ShowLibraryGuideEvent
import com.garrora.studyflow.ext.openAssetMusics
import com.garrora.studyflow.ext.openAssetSockLevelMusics
import com.garrora.studyflow.header.MainHeaderManager
import com.garrora.studyflow.home202411.MainPageActivity
import com.garrora.studyflow.http.req.BookConfigReq
import com.garrora.studyflow.http.resp.BookConfigRes
import com.garrora.studyflow.view.HomeBottomEntryEntity
import com.garrora.studyflow.view.HomeBottomType

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class FlowHomeVM : BaseViewModel<FlowHomeRepository>() {

    /**
     * Supplies the repository object that getMRepository later reads back through the inherited
     * mRepository field; each call builds a new FlowHomeRepository.
     */
    override fun initRepository(): FlowHomeRepository {
        return FlowHomeRepository()
    }

    // The calls below name the block first, then the start, loadingText and error hooks; a hook
    // that is given replaces the default one (an empty loadingText: no loading dialog).
    private fun getMRepository() = mRepository

    /**
     * Maps this class's simpler hook style onto the named-argument dispatchLaunch overload, so
     * that callers only pick which hooks to override.
     */
    private fun dispatchLaunch(
        block: suspend CoroutineScope.() -> Unit,
        start: (() -> Unit)? = null,
        loadingText: (() -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null,
    ) {
        // Example: getPlanInfo passes empty start and loadingText lambdas, so onStart is the empty
        // start lambda and the loading flag is never set. getUserIsHavePlan passes neither, so the
        // default lambda sets defUI.loadingLiveData to true.
        val onStart: (() -> Unit)? = start ?: loadingText ?: { defUI.loadingLiveData.value = true }
        // The flag is cleared only when the default start was used. If either hook is supplied, no
        // completion hook is installed, so a caller that supplies its own start must not set the
        // loading flag itself.
        val onCompletion: ((Throwable?) -> Unit)? = if (start != null || loadingText != null) null else { _ -> defUI.loadingLiveData.value = false }
        // A null error hook is left out of the call entirely, so the overload's own error handling
        // applies. An empty error lambda instead hands the failure to a no-op.
        if (error == null) dispatchLaunch(onStart = onStart, onCompletion = onCompletion, block = block)
        else dispatchLaunch(onStart = onStart, onError = error, onCompletion = onCompletion, block = block)
    }

    private fun launch(
        block: suspend CoroutineScope.() -> Unit,
        loadingText: (() -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null,
    ) {
        // Never passes start, so loadingText alone decides: when it is omitted, the default
        // loading flag is shown and then cleared; when an empty lambda is given, nothing is shown.
        dispatchLaunch(block, loadingText = loadingText, error = error)
    }

    /**
     * Held weakly so the view model does not keep the activity alive. vmShowLoadingDialog fills it
     * lazily and onDestroy clears it.
     */
    private var currentActivity:WeakReference<MainPageActivity>? = null

    var guideEnable = true

    /**
     * Only fetchMyPlanOnResume assigns this property; getPlanInfo posts its result without
     * touching it.
     */
    var planInfo: PlanInfo? = null

    /**
     * Lazy, so whichever of play, pause, stop or release touches the worker first creates it.
     */
    private val mAudioPlayer:PlayWorker by lazy{ MediaPlayerHelper.getInstance().createAudioWorker() }

    val mainHeaderManager: MainHeaderManager by lazy { MainHeaderManager() }

    /**
     * 邀请福利券剩余天数
     */
    fun getInviteWelfareLeftDays(): Int {
        // Stays 0 until requestHomeCouponTimeConfig has stored a non-null welfareCouponData, and
        // also when the coupon or its day count is missing.
        return welfareCouponData?.coupon?.left_time_day ?: 0
    }

    /**
     * 播放音频
     */
    fun playAudio(context: Context?,@RawRes rawResId:Int){
        // Silent mode and a null context end the call quietly. If a clip is already playing, the
        // new request is dropped rather than queued, unlike playCurrentStopLast.
        if(DataManager.isSilent()) return
        //防止Activity销毁找不到Activity
        if(context == null ) return
        if(mAudioPlayer.isPlaying()) return
        val path = "android.resource://${context.packageName}/$rawResId"
        val parseUri = Uri.parse(path)
        pauseAudio()
        mAudioPlayer.play(parseUri.toString())
    }

    /**
     * Stops any clip in progress before starting the new one, so the latest request always wins.
     */
    fun playCurrentStopLast(context: Context?,@RawRes rawResId: Int){
        if(DataManager.isSilent()) return
        if(context == null ) return
        if(mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop()
        }
        val path = "android.resource://${context.packageName}/$rawResId"
        val parseUri = Uri.parse(path)
        mAudioPlayer.play(parseUri.toString())
    }

    /**
     * 停止正在播放的音频
     */
    fun stopPlaying(){
        if(mAudioPlayer.isPlaying()){
            mAudioPlayer.stop()
        }
    }

    /**
     * 暂停音频
     */
    fun pauseAudio(){
        if(mAudioPlayer.isPlaying()){
            mAudioPlayer.pause()
        }
    }

    fun isAudioPlaying(): Boolean {
        return mAudioPlayer.isPlaying()
    }

    /**
     * 页面停止时调用
     */
    fun onStop(){
        // Pauses first and then stops, so the worker ends in the stopped state even when it was
        // not playing.
        pauseAudio()
        mAudioPlayer.stop()
    }

    /**
     * 页面销毁生命周期时口调用
     */
    fun onDestroy(){
        // The loading dialog is dismissed before currentActivity is cleared, because
        // vmDismissLoadingDialog reaches the activity only through that reference. The animators
        // are cancelled so that their update listeners stop running.
        mAudioPlayer.release()
        vmDismissLoadingDialog()
        birdAnimator?.cancel()
        birdAnimator = null
        cloudAnimator?.cancel()
        cloudAnimator = null

        currentActivity = null
    }

    /**
     * 是否有权限进入学习流程
     * true 有权限（需要开VIP）
     * false 没权限
     */
    fun haveRightToStudyFlowPage():Boolean {
        // When DataManager.getUserInfo() is null, the middle test compares null with false and
        // yields false, so only guest login or isStageOrLevelVip can return true in that case.
        if (DataManager.isGuestLogin() || DataManager.getUserInfo()?.isVip() == false || DataManager.isStageOrLevelVip()) {
            return true
        }
        return false
    }

    fun getPlanInfo(){
        // Both hooks are empty lambdas, so this request never toggles the loading flag. An empty
        // member id ends the block without posting anything.
        dispatchLaunch({
            val uid = DataManager.getMemberid()
            if(TextUtils.isEmpty(uid)){
                Log.e("getPlanInfo","getPlanInfo  uid empty")
                return@dispatchLaunch
            }

            val planInfoResponse = getMRepository()
                .studyFlowApi
                .getPlanInfo(uid)

            // getPlanInfo may return null, so PlanConfigData can wrap null. The local planInfo
            // shadows the property of the same name, which keeps its value.
            val planInfo = planInfoResponse?.await()
            _studyFlowModelData.value = FlowHomeData.PlanConfigData(planInfo)

        }, loadingText = {
        }, start = {
        })
    }

    var isHavePlan = false

    fun generateHomeEntryDataNew() {
        // Runs three requests one after another. When the tutor or record request fails, the block
        // stops and the error hook rebuilds the entries with only the current tutorStatus.
        // Example: tutor answers showEntrance=true and the record request then throws, so
        // loadHomeEntryDataNew(true) builds entries with isLearn defaulting to true, leaving the
        // extend and phonics entries unlocked.
        dispatchLaunch({
            val tutorResp = getMRepository().getAiTutorStatus().await()
            // A null response hides the tutor entry, while a null record response leaves the
            // learning entries unlocked (true). The stored fields keep these results for later
            // reads.
            tutorStatus = tutorResp?.showEntrance ?: false

            val recordResp = getMRepository().getStudyRecord().await()
            studyRecordStatus = recordResp?.has_read_record ?: true

            //游客不请求新课程入口
            val user = UserDataManager.getInstance().user
            // A guest or missing user skips the course request, so the new-course entry never
            // appears for them.
            if (user == null || user.isGuestLogin) {
                loadHomeEntryDataNew(tutorStatus, studyRecordStatus, false)
                return@dispatchLaunch
            }

            // The empty error handler keeps a course-status failure from aborting the block; a
            // null result is then treated as no new course.
            val courseResp = getMRepository().getNewCourseStatus().await(error = { _, _, _ -> })
            loadHomeEntryDataNew(tutorStatus, studyRecordStatus, courseResp?.entrance ?: false)
        }, error = {
            loadHomeEntryDataNew(tutorStatus)
        })
    }

    fun getUserIsHavePlan() {
        // Uses the default hooks, so the loading flag is shown while the plan is fetched. A null
        // result counts as having no plan.
        dispatchLaunch({
            val taskList = getMRepository()
                .studyFlowApi
                .fetchMyPlan()

            val result = taskList.await()
            //没有计划为空
            isHavePlan = result?.hasReadPlan() ?: false
        })
    }

    //点击绘本库跳转的
    private var actionAfterBookDownload: (() -> Unit)? = {}

    /**
     * Runs whatever gotoStudyFlow stored last. Before any gotoStudyFlow call the stored action is
     * an empty lambda, so nothing happens.
     */
    fun performBookClick(){
        actionAfterBookDownload?.invoke()
    }

    fun vmShowLoadingDialog(){
        try {
            // When the weak reference is empty, the top activity is cast to MainPageActivity and
            // cached. A null top activity or one of another type throws inside the try, so no
            // dialog is shown and nothing is reported.
            var activity = currentActivity?.get()
            if(activity == null){
                activity = ActivityUtil.getInstance().currentTopFragmentActivity() as MainPageActivity
                currentActivity = WeakReference(activity)
            }
            activity.showLoadingDialog()
        } catch (exp:Exception){

        }
    }

    fun vmDismissLoadingDialog(){
        try {
            // Dismisses only through the cached activity, so it does nothing if
            // vmShowLoadingDialog never cached one.
            currentActivity?.get()?.dismissLoadingDialog()
        } catch (exp:Exception){

        }
    }

    /**
     * 拉取关卡列表
     */
    fun getChallengeListByCid202411(req: ChallengeListReq, force:Boolean = false) {
        // The empty start and loadingText hooks keep the shared loading flag untouched, and the
        // empty error hook hands failures to a no-op.
        dispatchLaunch({
            // a signed-out answer ends the request as cancelled (await), so the dialog goes in finally
            try { loadChallengeListByCid20241219(req, force) } finally { vmDismissLoadingDialog() }
        },start={
        },loadingText={
        },error = {
        })
    }

    fun getPopTask() {
        dispatchLaunch({
            val apiResponse = getMRepository().studyFlowApi.getPopTask()
            // A null pop-task list posts nothing. postPopTasks is called on the main dispatcher.
            val popTask: PopTaskList? = apiResponse.await()
            popTask?.let {
                withContext(Dispatchers.Main) {
                    postPopTasks(popTask)
                }
            }
        })
    }

    fun getBookConfig(bookConfigReq: BookConfigReq) {
        // Uses launch without loadingText, so the default loading flag is shown for the request. A
        // null response is not published.
        launch({
            val apiResponse = getMRepository().studyFlowApi.getBookConfig(bookConfigReq)
            val res: BookConfigRes? = apiResponse.await()
            res?.let {
                withContext(Dispatchers.Main) {
                    publishBookConfig(this@FlowHomeVM, res)(this)
                }
            }
        })
    }

    /**
     * 先用缓存刷新，再请求网络，数据变化时再次刷新
     */
    fun getBookConfigOrCache(bookConfigReq: BookConfigReq) {
        // Up to two publishes per call. Example: with nothing cached, cacheObj is null, so the
        // fetched result is cached and published once. With a cached copy equal to the fetched
        // one, only the cached copy is published.
        launch({
            //走缓存
            val cacheKey = "/v5/book/book-config-map"
            val cacheObj: Any? = ObjectCache.get(cacheKey)
            if (cacheObj != null){
                withContext(Dispatchers.Main) {
                    // The cached entry is cast to BookConfigRes. If something else is stored under
                    // this key, the cast throws and the block stops before the network request.
                    publishCachedBookConfig(this@FlowHomeVM, cacheObj as BookConfigRes)(this)
                }
            }
            val networkdObj = getMRepository().studyFlowApi.getBookConfig(bookConfigReq).await()
            networkdObj?.let {
                // The cache entry is replaced before the comparison, so the next call's first
                // publish uses this fetched copy.
                ObjectCache.put(cacheKey, it)
                //数据更新了，回到主线程更新UI
                if (it != cacheObj){
                    withContext(Dispatchers.Main) {
                        publishFetchedBookConfig(this@FlowHomeVM, it)(this)
                    }
                }
            }
        })
    }

    fun getHomeCouponTimeConfig(){
        dispatchLaunch({
            // Calls requestHomeData and posts HomeDataResult. A null payload posts nothing.
            val data = getMRepository().requestHomeData().await()
            if (data != null) {
                _studyFlowModelData.value = FlowHomeData.HomeDataResult(data)
            }
        })
    }

    fun requestHomeCouponTimeConfig() {
        dispatchLaunch({
            // A missing member id is sent as an empty string.
            val data = getMRepository().requestHomeCouponTimeConfig(DataManager.getMemberid() ?: "").await()
            if (data != null){
                // The coupon is stored before posting, so an observer reacting to the post already
                // sees it through getInviteWelfareLeftDays.
                welfareCouponData = data
                _studyFlowModelData.value = FlowHomeData.HomeCouponTimeBeanResult(data)
            }
        })
    }

    fun fetchLiveRoomInfo() {
        dispatchLaunch({
            // Without user info no request is made, and observers receive LiveInfo(null) straight
            // away.
            if(DataManager.getUserInfo() == null) {
                _studyFlowModelData.value = FlowHomeData.LiveInfo(null)
                return@dispatchLaunch
            }
            val liveInfo = getMRepository().getLiveList()
            // The await error callback only records a StatisticsError. Whatever await then
            // returns, possibly null, is still posted as LiveInfo.
            val result = liveInfo.await{ e, _, _->
                StatisticsError(e).write()
            }

            _studyFlowModelData.value = FlowHomeData.LiveInfo(result)
        })
    }

    var welfareCouponData:HomeCouponTimeBean? = null
    /**
     * Returns the raw response for the caller to await. Unlike requestHomeCouponTimeConfig, it
     * does not update welfareCouponData.
     */
    suspend fun getNewWareDialogConfigS(): ApiResponse<HomeCouponTimeBean?> {
        return getMRepository().requestHomeCouponTimeConfig(DataManager.getMemberid() ?: "")
    }

    val backLastLocation = UnPeekLiveData<Boolean>()   //返回上次的学习位置
    val clickLocation = UnPeekLiveData<Boolean>()      //返回上次的学习位置
    var tutorStatus: Boolean = false
    /**
     * One stream carries every FlowHomeData subtype, so observers must branch on the subtype.
     * Blocks here write it with value, except refreshConfigData, doAutoLogin, getUserInfo,
     * getExerciseData and setStudyFlowUnlock, which use postValue.
     */
    internal val _studyFlowModelData = MutableLiveData<FlowHomeData?>()
    val flagTaskReadyTestB = UnPeekLiveData<Boolean>()
    /**
     * Set by gotoStudyFlow and read by setRecentRead when it builds CurrentPosition.
     */
    private var _currentCid: Int = 0
    var mMemberRenewData: MemberRenewData? = null
    val mMemberRenewState = UnPeekLiveData<Boolean>()
    val studyFlowModelData: LiveData<FlowHomeData?> = _studyFlowModelData

    /**
     * Captured once when the model is built and replaced only by getUserInfo, so getUserEntity can
     * lag behind DataManager.
     */
    private var userInfo: UserEntity? = DataManager.getUserInfo()

    fun getUserEntity():UserEntity? = userInfo

    fun gotoStudyFlow(
        activity: Activity,
        data: MainPageLevelRes.Challenge,
        cid: Int,
        dictName: String = "",
        position: Int
    ) {
        // The cid is stored before the closure is built, so a later setRecentRead reports this
        // challenge set.
        this._currentCid = cid
        BookSrcFileHelper.hasDownloadFile(
            activity,
            false,
            data.bookId.toString(),
            data.bookUrl
        )

        // The closure captures data, cid, dictName and position. Running performBookClick again
        // repeats the same jump and recent-read update.
        actionAfterBookDownload = {

            RouteDelegate.build("/study/exercise")
                .withInt("data", 0)
                .withInt("data_more_1", data.bookId)
                .withInt("data_more_2", data.id)
                .withInt("data_more_3", cid)
                .withString("data_more_4", data.name)
                .withString("levelName", dictName)
                .withBoolean("showNewDialog", true)
                .withString("from", "首页学习流")
                .jump()

            //设置上次阅读绘本位置。
            setRecentRead(data.bookId, position)
        }
        // The stored action runs immediately, right after the hasDownloadFile call.
        performBookClick()
    }


    fun generateSevenPlan(memberId: Int) {
        dispatchLaunch({
            // On success getPlanInfo starts its own request, so the refreshed plan arrives later
            // as PlanConfigData.
            val baseResponse = getMRepository().generateSevenPlan(mapOf("uid" to memberId))
            if (baseResponse.isSuccess()) {
                getPlanInfo()
            }
        })
    }

    fun getUserNewestInfo() {
        val uid = DataManager.getMemberid()
        com.tencent.mm.opensdk.utils.Log.e("TAG", "getUserNewestInfo :${uid}")
        StatisticsRecord("FlowHomeVM getUserNewestInfo()").write()

        // An empty member id, the literal "0", or guest mode takes the guest path using the
        // current session token. Any other id refreshes the stored user through doAutoLogin.
        if (TextUtils.isEmpty(uid) || "0" == uid || DataManager.isGuestLogin()) {
            //游客情况注册uid
            val token = TalUCApi.getTalUserSession().token
            doGuestLogin(token)
        } else {
            doAutoLogin()
        }
    }

    fun refreshConfigData() {
        // Returns before any request when no one is logged in. A null config ends the block
        // without posting.
        if (DataManager.isNotLogin()) return
        launch({
            val configData = getMRepository().requestConfigData().await() ?: return@launch
            _studyFlowModelData.postValue(FlowHomeData.ConfigDataResult(configData))
        })
    }

    fun doGuestLogin(talToken: String) {
        StatisticsRecord("FlowHomeVM doGuestLogin()").write()
        launch({
            RunGuestLoginBlock()(this)
        })
    }

    fun doAutoLogin() {
        StatisticsRecord("FlowHomeVM doAutoLogin()").write()
        // The fetched user, possibly null, is saved and broadcast as EventLogin with code 1001
        // before HomeLoginResult is posted.
        dispatchLaunch({
            val result = getMRepository().studyFlowApi.requestUserInfo(DataManager.getMemberid()).await()
            DataManager.saveUserInfo(result)
            EventBusUtil.post(EventLogin(result, 1001))
            _studyFlowModelData.postValue(FlowHomeData.HomeLoginResult(result))
            // Wrapped in runCatching, so a failed channel lookup or cast never reaches the error
            // hook and never undoes the saved login. A missing source_id is looked up as "0".
            kotlin.runCatching {
                val sourceId = result?.source_id ?: "0"
                checkRegisterChannel(sourceId)
            }
        })
    }

    suspend fun checkRegisterChannel(sourceId: String) {
        // The local channel table is checked first, so the network lookup runs only when no name
        // is stored for this source id.
        var channel = DAOFactory.getChannelDao().query(sourceId)
        if (TextUtils.isEmpty(channel)) {
            val response = getMRepository().getChannelNameById(sourceId)
            // The response data is cast unchecked to a string map. A different shape throws, and
            // doAutoLogin's runCatching absorbs it.
            channel = (response.data as Map<String, String>)["cn_name"]
            if (!TextUtils.isEmpty(channel)) {
                DAOFactory.getChannelDao().insert(sourceId, channel ?: "")
            }
        }

        // An empty name from both the table and the server leaves the registerChannel user
        // property unchanged.
        if (!TextUtils.isEmpty(channel)) {
            updateChannel(channel ?: "")
        }
    }

    private fun updateChannel(channelName: String) {
        StatisticsHelper.getHelper().userSet(
            StatisticsMap
                .create()
                .put("registerChannel", channelName)
                .map
        )
    }

    fun getUserInfo() {
        dispatchLaunch({
            // The team-info request is started in its own coroutine and is not awaited, so it may
            // finish after this block has posted.
            val info = getMRepository().studyFlowApi.requestUserInfo(DataManager.getMemberid()).await()

            info?.let {
                getExploreTeamInfo(it.member_id);
            }
            DataManager.saveUserInfo(info)
            userInfo = info
            // The posted HomeUserInfo carries null. Observers must read the refreshed user from
            // getUserEntity or DataManager.
            _studyFlowModelData.postValue(FlowHomeData.HomeUserInfo(null))
        })
    }

    private fun getExploreTeamInfo(uid: Int) {
        dispatchLaunch({
            // Team id and member count are stored under the uid as a string. A null result changes
            // nothing.
            val result = getMRepository().fetchUserExploreTeamInfo(uid).await()
            result?.apply {
                DataManager.setUserTeamId(uid.toString(),team_id)
                DataManager.setUserTeamCount(uid.toString(), team_member_count)
            }
        })
    }

    fun clickSockBook(context: Context) {
        context.openAssetSockLevelMusics()
    }

    fun checkHasVipNoPrompt(context: Context, bookId: String, isVip: Int?): Boolean {
        // Uses the same tests as checkHasVip but with no dialog, tracking or sound. The result is
        // false whenever isVip is 0 or vip_left_days is below 1. Example: 30 days with isVip null
        // gives true; 30 days with isVip 0 gives false. Missing user info gives true.
        DataManager.getUserInfo()?.run {
            if (!isGuestLogin && vip_left_days <= 0 && isVip != null && isVip == 0) {
                return false
            } else if (isGuestLogin && vip_left_days <= 0 && isVip != null && isVip == 0) {
                return false
            } else if (vip_left_days > 0 && isVip != null && isVip == 0) {
                return false
            } else if (vip_left_days < 1) {
                return false
            }
        }
        return true
    }

    fun checkHasVip(context: Context, bookId: String, isVip: Int?): Boolean {
        // The branches are tried in order, and only the first three show a prompt. Example: a
        // guest with 0 days and isVip 1 passes the first three tests and reaches the last, which
        // returns false with no dialog.
        DataManager.getUserInfo()?.run {
            if (!isGuestLogin && vip_left_days <= 0 && isVip != null && isVip == 0) {
                StatisticsHelper.getHelper().customEventTrack(
                    "homeAlertVipView",
                    "首页开通VIP提示显示",
                    mapOf("book_id" to bookId)
                )
                // Reached for a non-guest with no VIP days on a book marked isVip 0. The dialog is
                // shown, then the matching asset clip plays.
                showBookClickWarningVip(context, bookId)

                context.openAssetMusics("flow_to_open_vip.mp3")
                return false
            } else if (isGuestLogin && vip_left_days <= 0 && isVip != null && isVip == 0) {
                StatisticsHelper.getHelper().customEventTrack(
                    "homeAlertLoginVipView",
                    "首页VIP+登录提示显示",
                    mapOf("book_id" to bookId)
                )
                //求登录
                showBookClickWarningVipLogin(context)
                context.openAssetMusics("flow_to_login.mp3")
                return false
            } else if (vip_left_days > 0 && isVip != null && isVip == 0) {
                //已开通，权益不包含
                StatisticsHelper.getHelper().customEventTrack(
                    "homeAlertLoginView",
                    "首页升级VIP提示显示",
                    emptyMap()
                )
                // Reached by a member with days left on a book whose isVip is 0, meaning the
                // membership does not cover it.
                showNotEnoughPower(context, bookId)
                context.openAssetMusics("flow_power_no_enough.mp3")
                return false
            } else if (vip_left_days < 1) {
                return false
            }
        }
        return true
    }

    fun showNotEnoughPower(context: Context, bookId: String = ""){
        // Closing the dialog is tracked with the book id and also posts ShowLibraryGuideEvent. The
        // library button jumps without tracking, while the upgrade button tracks first and then
        // opens payment with fromType 103.
        val builder = DialogV6.Builder().apply {
            setCloseCallback {
                StatisticsHelper.getHelper().customEventTrack(
                    "homeAlertLoginClick",
                    "首页升级VIP提示点击",
                    mapOf("button_name" to "关闭", "book_id" to bookId)
                )

                showLibraryGuideEvent()
            }
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("您的会员权益不包含此绘本，可以进入绘本馆阅读其他绘本")
            })
            setButtons(mutableListOf<DialogV6.ButtonConfig>().apply {
                add(DialogV6.ButtonConfig().apply {
                    setText("进入绘本馆")
                    setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                    setClickCallback {
                        // 执行点击回调操作
                        RouteDelegate.jump("/library/main_new_version")
                    }
                })

                add(DialogV6.ButtonConfig().apply {
                    setText("升级VIP闯关")
                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                    setClickCallback {
                        // 执行点击回调操作
                        StatisticsHelper.getHelper().customEventTrack(
                            "homeAlertLoginClick",
                            "首页升级VIP提示点击",
                            mapOf("button_name" to "升级VIP", "book_id" to bookId)
                        )
                        RouteDelegate.build("/payment/main").withInt("fromType", 103).jump()
                    }
                })
            })
        }

        builder.build(context).show()
    }

    fun showBookClickWarningVipLogin(context: Context) {
        // Tracks no book id. The login button jumps first and tracks afterwards, while the VIP
        // button tracks first and opens payment with fromType 1.
        val builder = DialogV6.Builder().apply {
            setHeaderConfig(DialogV6.HeaderConfig().apply {
                topRes = R.mipmap.dialogv6_top_vip
            })
            setTitleConfig(DialogV6.TitleConfig().apply {
                setText("VIP专享绘本")
            })

            setCloseCallback {
                StatisticsHelper.getHelper().customEventTrack(
                    "homeAlertLoginVipClick",
                    "首页VIP+登录提示点击",
                    mapOf("button_name" to "关闭")
                )

                showLibraryGuideEvent()
            }

            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("这是会员专享绘本哦~\n登录可查看更多免费绘本")
            })
            setButtons(mutableListOf<DialogV6.ButtonConfig>().apply {
                add(DialogV6.ButtonConfig().apply {
                    setText("登录")
                    setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                    setClickCallback {
                        // 执行点击回调操作
                        RouteDelegate.build("/login/loginactivity_new_version").withString("mode", "topaid").jump()

                        StatisticsHelper.getHelper().customEventTrack(
                            "homeAlertLoginVipClick",
                            "首页VIP+登录提示点击",
                            mapOf("button_name" to "登录")
                        )
                    }
                })

                add(DialogV6.ButtonConfig().apply {
                    setText("开通VIP")
                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                    setClickCallback {
                        // 执行点击回调操作
                        StatisticsHelper.getHelper().customEventTrack(
                            "homeAlertLoginVipClick",
                            "首页VIP+登录提示点击",
                            mapOf("button_name" to "开通VIP")
                        )
                        RouteDelegate.build("/payment/main").withInt("fromType", 1).jump()
                    }

                })
            })
        }

        builder.build(context).show()
    }


    fun showBookClickWarningVip(context: Context, bookId: String = "") {
        // Offers a single VIP button, which tracks with the book id and opens payment with
        // fromType 1. Closing tracks and posts ShowLibraryGuideEvent.
        val builder = DialogV6.Builder().apply {
            setCloseCallback {
                StatisticsHelper.getHelper().customEventTrack(
                    "homeAlertVipClick",
                    "首页开通VIP提示点击",
                    mapOf("button_name" to "关闭", "book_id" to bookId)
                )
                showLibraryGuideEvent()
            }
            setHeaderConfig(DialogV6.HeaderConfig().apply {
                topRes = R.mipmap.dialogv6_top_vip
            })
            setTitleConfig(DialogV6.TitleConfig().apply {
                setText("VIP专享绘本")
            })
            setContentConfig(DialogV6.ContentConfig().apply {
                setContent("这是会员专享绘本哦~\n开通VIP，畅读2000+绘本")
            })
            setButtons(listOf(DialogV6.ButtonConfig().apply {
                setText("开通VIP")
                setBackgroundResId(R.mipmap.dialogv6_yellow)
                setClickCallback {
                    // 执行点击回调操作
                    StatisticsHelper.getHelper().customEventTrack(
                        "homeAlertVipClick",
                        "首页开通VIP提示点击",
                        mapOf("button_name" to "开通VIP", "book_id" to bookId)
                    )
                    RouteDelegate.build("/payment/main").withInt("fromType", 1).jump()
                }
            }))
        }

        builder.build(context).show()
    }

    /**
     * Posted on the default EventBus each time any of the three VIP dialogs is closed.
     */
    private fun showLibraryGuideEvent() = EventBus.getDefault().post(ShowLibraryGuideEvent())



    fun getExerciseData(challengeId: Int) {
        launch({
            // The exercise data is posted even when it is null.
            val challengeList = getMRepository().queryExercises(challengeId, DataManagerV5.getMemberId()).await()
            _studyFlowModelData.postValue(FlowHomeData.ExerciseData(challengeList))
        })
    }

    fun setStudyFlowUnlock(cid: Int, bookId: String, type: Int) {
        launch({
            // The response body is ignored. Once the call returns, the local config is marked
            // unlocked without fetching config again, and UnlockData is posted with a null
            // payload.
            getMRepository().studyFlowApi.setStudyFlowUnlock(bookId, type)
                ?.await()
            //修改本地状态，也可以再次请求配置信息
            DataManager.getConfigData()?.run {
                study_flow_unlock = 1
                DataManager.saveConfigData(this)
            }
            _studyFlowModelData.postValue(FlowHomeData.UnlockData(cid, null))
        })
    }

    fun <VB : ViewDataBinding, VT : FlowHomeVM> openAssetMusics(activity: BaseHomeActivity<VB, VT>) {
        // Runs in its own IO scope, outside dispatchLaunch, so it never touches the loading flag
        // and onDestroy does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            playAssetMusics(activity)
        }

    }

    fun sendLoginTaskReport() {
        // Reports at most once per member per day. A non-null answer to task code 10010 stores
        // today's date with the member id, which makes canSendLoginReport return false for the
        // rest of that day.
        if (DataManager.isNotLogin()) return

        val memberId = DataManager.getMemberid()

        if (canSendLoginReport()) {
            com.tencent.mm.opensdk.utils.Log.i("flowHomeVm", "${memberId}开始上报任务-用户登陆")
            launch({
                // The empty await handler and the empty error hook keep a failed report silent.
                // Nothing is stored then, so the next call tries again.
                val value = getMRepository().sendTaskReport(10010).await(error = { _, _, _ -> })
                value?.let {
                    com.tencent.mm.opensdk.utils.Log.i("flowHomeVm", "上报登陆任务成功！ memberId = $memberId")
                    DataManager.saveLoginMemberId(TimeUtil.getTodayStr(), memberId)
                }
            }, error = {
            })
        } else {
            com.tencent.mm.opensdk.utils.Log.i("flowHomeVm", "当天该用户${memberId}已经上报，无需再报")
        }
    }

    private fun canSendLoginReport(): Boolean {
        val date = TimeUtil.getTodayStr()
        val memberId = DataManager.getMemberid()
        com.tencent.mm.opensdk.utils.Log.i("flowHomeVm", "开始验证是否需要登陆上报")
        // A missing member id blocks the report; otherwise the stored record for today and this
        // member decides.
        return if (memberId.isNullOrEmpty()) {
            com.tencent.mm.opensdk.utils.Log.i("flowHomeVm", " memberId is null or empty")
            false
        } else {
            !DataManager.haveReportLoginEventWithCurMember(date, memberId)
        }
    }

    fun fetchMyPlan() {
        // The empty loadingText keeps the loading flag off. A null plan is not published.
        launch({
            val result = getMRepository().studyFlowApi.fetchMyPlan().await()
            if (result != null) {
                withContext(Dispatchers.Main) {
                    publishPlanResult(this@FlowHomeVM, result)(this)
                }
            }
        }, loadingText = {

        })
    }

    /**
     * Set before the launch in washReport, so a second call made during the 3-second delay is
     * blocked too. The flag is never reset, so each model instance sends at most one report.
     */
    private var hasWashReport = false

    suspend fun fetchMyPlanOnResume(){
        // Every failure is swallowed by runCatching. Since LiveData.setValue is used, callers must
        // be on the main thread.
        kotlin.runCatching {
            val result = getMRepository().studyFlowApi.fetchMyPlan().await()

            if(result != null){
                val waitingPost = FlowHomeData.PlanResultOnResume(result)

                // The property is set before posting, so observers reacting to PlanResultOnResume
                // already see the new planInfo.
                planInfo = waitingPost.res
                _studyFlowModelData.value = waitingPost

                if(planInfo?.hasReadPlan() == true){
                    HomePageGuideStateManager.onGuideV3Step3Show()
                }
            }

        }
    }

    fun submitPlan(start_level: String) {
        val map = HashMap<String, Any>()
        map["start_level"] = start_level
        launch({
            getMRepository().studyFlowApi.submitPlan(map).await()
        })
    }

    fun getShopIcon(activity_ab: Int) {
        // The error hook posts ShopEntranceIconResult(null) so observers learn of the failure, and
        // the value returned by await is posted as well.
        dispatchLaunch({
            getMRepository()
                .getShopIcon(activity_ab)
                .await(error = { _, _, _ ->
                    _studyFlowModelData.value = FlowHomeData.ShopEntranceIconResult(null)
                })
                .let { rsp->
                    _studyFlowModelData.value = FlowHomeData.ShopEntranceIconResult(rsp)
                }
        }, loadingText = {

        })

    }

    var feedHomeInfo: FeedHomeInfo? = null
    fun getFeedHomeInfo(uid: String) {
        dispatchLaunch({
            // The A/B group is always 1 here. The info is cached in feedHomeInfo before it is
            // posted, and a null answer leaves both unchanged.
            getMRepository().getHFeedHomeInfo(uid, getNewGuideAbGroup()).await()?.also {
                feedHomeInfo = it
                _studyFlowModelData.value = FlowHomeData.FeedHomeInfoResult(it)
            }
        }, loadingText = {

        })
    }

    fun getUserTaskList() {
        dispatchLaunch({
            val wrapper = TaskDataWrapper()
            // A failed clock-activity request is swallowed, leaving clockTaskData unset while the
            // task list still loads.
            kotlin.runCatching {
                val resp = getMRepository().getClockActivity(DataManager.getMemberid()).await()
                wrapper.clockTaskData = resp
            }

            // Sends uid, ab_group (always 1) and ab_group_3_1 (fixed at 1).
            val ond = hashMapOf<String,Int>("uid" to DataManagerV5.getMemberId())

            ond["ab_group"] = getNewGuideAbGroup()
            ond["ab_group_3_1"] = 1
            val userTaskList = getMRepository().getUserTaskList(ond).await()
            // A null list becomes empty. Otherwise the tasks are ordered with
            // UserTaskStateComparator before the wrapper receives them.
            val list = userTaskList?.list?.sortedWith(UserTaskStateComparator()) ?: emptyList()
            wrapper.setTaskListData(list)
            // prepareData runs only after both the clock data and the task list have been set on
            // the wrapper.
            wrapper.prepareData()
            _studyFlowModelData.value = FlowHomeData.TaskDataWrapperResult(wrapper)
        }, loadingText = {

        })
    }

    fun getPaymentExperience(){
        dispatchLaunch({
            // The result is posted even when null. The empty error hook drops failures, and the
            // default loading flag is shown.
            _studyFlowModelData.value = FlowHomeData.ShopExperience(
                getMRepository().getShopExperience().await()
            )
        }, error = {

        })
    }

    fun getNoAddressOrders(){
        dispatchLaunch({
            _studyFlowModelData.value = FlowHomeData.AddressOrders(
                getMRepository().getNoAddressOrders("").await()
            )
        }, error = {

        })
    }

    fun setRecentRead(bookId: Int, position: Int) {
        dispatchLaunch({
            // _currentCid is read after the suspended call returns, so if gotoStudyFlow changes it
            // in the meantime, the newer cid is posted with this position.
            if (getMRepository().setRecentRead(bookId).isSuccess()) {
                _studyFlowModelData.value = FlowHomeData.CurrentPosition(_currentCid, position)
            }
        })
    }

    fun addBirdAction(view: View) {

        //起点坐标
        val sLocations = IntArray(2)
        // Both location arrays are filled from the same view, so the start point works out to (0,
        // 0) relative to the view.
        view.getLocationInWindow(sLocations)

        val centerLocation = IntArray(2)
        view.getLocationInWindow(centerLocation)
        //终点坐标
        val targetLocation = intArrayOf(1500, -800)

        val tempS = intArrayOf(sLocations[0], sLocations[1])
        val tempC = intArrayOf(centerLocation[0], centerLocation[1])
        val tempE = intArrayOf(targetLocation[0], targetLocation[1])

        val startX = (tempC[0] - tempS[0]).toFloat()
        val startY = (tempC[1] - tempS[1]).toFloat()

        // Example: for a view at (100, 300) in the window, the end point is (1500 - 100 + 20, -800
        // - 300 + 20) = (1420, -1080).
        val endX = (tempE[0] - tempS[0]).toFloat() + 20
        val endY = (tempE[1] - tempS[1]).toFloat() + 20

        val path = Path()
        path.moveTo(startX, startY)

        // The first curve rises through control point (600, -800) to (900, -200). The second
        // passes (1200, -100) and ends at the computed end point.
        path.quadTo(
            startX + 600,
            startY - 800,
            startX + 900,
            startY - 200,
        )

        path.quadTo(
            startX + 1200,
            startY - 100,
            endX,
            endY,
        )

        val measure = PathMeasure(path, false)

        // Any running bird animation is cancelled before being replaced, so repeated calls never
        // leave two animators driving the view.
        birdAnimator?.cancel()
        // The animated value is a distance along the path, running from 0 to its full length. The
        // update listener gets the measure, a weak view reference and the shared mCurrentPosition
        // buffer.
        val valueAnimator = ValueAnimator.ofFloat(0F, measure.length)
        birdAnimator = valueAnimator
        valueAnimator.duration = 15000
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        // -1 repeats the 15-second pass without end; only onDestroy or another call to this method
        // cancels it.
        valueAnimator.repeatCount = -1
        valueAnimator.addUpdateListener(
            BirdPathUpdateListener(
                measure,WeakReference(view),
                mCurrentPosition)
        )
        valueAnimator.start()
        valueAnimator.addListener(BirdAnimatorListener())
    }



    /**
     * 云朵沿S形轨迹循环飘动
     */
    fun addCloudAction(view: View) {
        //起点坐标
        val sLocations = IntArray(2)
        // As with the bird, both arrays come from the same view, so the path starts at (0, 0).
        view.getLocationInWindow(sLocations)

        val centerLocation = IntArray(2)
        view.getLocationInWindow(centerLocation)
        //终点坐标
        val targetLocation = intArrayOf(3500, 0)

        val tempS = intArrayOf(sLocations[0], sLocations[1])
        val tempC = intArrayOf(centerLocation[0], centerLocation[1])
        val tempE = intArrayOf(targetLocation[0], targetLocation[1])

        val startX = (tempC[0] - tempS[0]).toFloat()
        val startY = (tempC[1] - tempS[1]).toFloat()

        val endX = (tempE[0] - tempS[0]).toFloat() + 20
        val endY = (tempE[1] - tempS[1]).toFloat() + 20

        val path = Path()
        path.moveTo(startX, startY)

        //轨迹S形
        val diffX = (endX - startX) / 8
        // Example: for a view at (200, 400), endX = 3500 - 200 + 20 = 3320 and diffX = 3320 / 8 =
        // 415. The four curves alternate between 200 above and 200 below the start line, and the
        // last one ends at endY = -380.
        val diffY = 200F
        val upY = startY - diffY
        val downY = startY + diffY
        path.quadTo(startX + diffX, upY, startX + 2 * diffX, startY)
        path.quadTo(startX + 3 * diffX, downY, startX + 4 * diffX, startY)
        path.quadTo(startX + 5 * diffX, upY, startX + 6 * diffX, startY)
        path.quadTo(startX + 7 * diffX, downY, endX, endY)

        val measure = PathMeasure(path, false)

        // The previous cloud animator is cancelled first. The new one loops every 18 seconds, with
        // the path distance as its animated value.
        cloudAnimator?.cancel()
        val valueAnimator = ValueAnimator.ofFloat(0F, measure.length)
        cloudAnimator = valueAnimator
        valueAnimator.duration = 18000
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.repeatCount = -1
        valueAnimator.addUpdateListener(
            CloudPathUpdateListener(measure,
                WeakReference(view),
                mCurrentCloudPosition)
        )
        valueAnimator.start()
        valueAnimator.addListener(CloudAnimatorListener())
    }

    fun toCheckInPage(activity: Activity?, buttonName: String) {
        // A null activity does nothing. A guest goes to the login page with data "打卡" instead of
        // the check-in page.
        if (activity == null) return
        if (DataManager.getUserInfo()?.isGuestLogin == true) {
            //游客先去登录
            RouteDelegate.build("/login/loginactivity_new_version").withString("data", "打卡").jump()
        } else {
            // Reads the feed plan twice; without a plan, new_reg counts as false and the tracked
            // plan id is 0.
            val isNewReg = FeedPlanStatusManager.getFeedPlan()?.new_reg == true
            StatisticsHelper.getHelper().customEventTrack(
                "homeClockEDUClick",
                "",
                hashMapOf(
                    "operationID" to (FeedPlanStatusManager.getFeedPlan()?.plan_detail_id ?: 0).toString(),
                    "type" to if (isNewReg) "新人7天打卡" else "本周打卡",
                    "button_name" to buttonName
                )
            )
            // Unity page 4 opens only after the click has been tracked.
            UnityJumpHelper.openUnityPage(activity, 4)
        }
    }

    /**
     * Starts true, matching the fallback used when the record response is null, so entries stay
     * unlocked until a response says otherwise.
     */
    var studyRecordStatus: Boolean = true
    private val mCurrentPosition = FloatArray(2) //小鸟的轨迹点实时更新
    private val mCurrentCloudPosition = FloatArray(2) //云朵的轨迹点实时更新
    private var birdAnimator: ValueAnimator? = null
    private var cloudAnimator: ValueAnimator? = null

    /**
     * Built on first use, when the app's retrofit helper is attached to the shared upload manager.
     * This needs AppContext.get() to be a BaseApplication, otherwise the cast throws.
     */
    private val qiNiuUploadManager:QiNiuUploadManager by lazy {
        QiNiuUploadManager.getInstance().apply {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper().apply {
                setHttpHelper(this)
            }
        }
    }
    fun fetchEndPointIfNeed(){
        // Returns at once when the manager already holds a cached endpoint, so a fetch is made
        // only when none is stored.
        if(qiNiuUploadManager.hasCacheEndPoint()) return
        qiNiuUploadManager.fetchEndPoint(100)
    }

    fun washReport(){
        if(hasWashReport) return
        hasWashReport = true
        dispatchLaunch({
            // Waits 3 seconds before sending. The empty loadingText keeps the loading flag off
            // during the wait and the request.
            delay(3000)
            val req = WashReportReq(DataManagerV5.getMemberId(), 1)
            getMRepository().washReport(req)
        }, loadingText = {

        })

    }

    fun getClockActivityPopData(){
        dispatchLaunch({
            delay(1000)
            // Any failure yields null, which is replaced by an empty ClockTaskPopupBean, so
            // observers always receive a non-null bean after the 1-second delay.
            val popupBean: ClockTaskPopupBean? = kotlin.runCatching {
                getMRepository().getPopupList(DataManager.getMemberid()).await()
            }.getOrNull()
            _studyFlowModelData.value = FlowHomeData.ClockPopDataResult(popupBean?:ClockTaskPopupBean())
        }, loadingText = {

        })
    }

    fun requestUnityConfig(){
        dispatchLaunch({
            // The result goes straight into UnityClientData. The empty error hook drops failures
            // and leaves the previous config in place.
            val config = getMRepository().requestUnityConfig()
            UnityClientData.unityConfig = config
        }, error = {
        })
    }

    fun requestUnityTestConfig(){
        dispatchLaunch({
            // Same pattern as requestUnityConfig, but it stores the test configuration list.
            val configList = getMRepository().requestUnityTestConfig()
            UnityClientData.unityTestConfig = configList
        }, error = {
        })
    }

    /************************************* 首页组件 *************************************/

    companion object {
        /**
         * MMKV key read by loadHomeEntryDataNew; while it holds true, the new-course entry gets an
         * empty tag instead of "新课标".
         */
        val KEY_CLICKED_NEW_LOCATION = "KEY_CLICKED_NEW_LOCACTION"
    }

    val homeEnumData = UnPeekLiveData<List<HomeBottomEntryEntity>>()

    /**
     * Fixed at 1 and used for both the feed-info request and the task-list request.
     */
    private fun getNewGuideAbGroup() = 1

    private fun loadHomeEntryDataNew(
        isTutorOpen: Boolean,
        isLearn: Boolean? = true,
        newCourse: Boolean = false,
    ){
        // Entries keep this order: library, words, optional AI tutor, extend, phonics, optional
        // new course. Example: tutor off, isLearn false, newCourse true with the key unset gives
        // five entries, with extend and phonics locked and the last one tagged "新课标".
        val list = arrayListOf<HomeBottomEntryEntity>()

        HomeBottomEntryEntity(
            src = R.mipmap.flow_icon_library_1,
            title = "绘本馆",
            path = "/library/main_new_version",
            eventId = "homeLibraryClick",
            label = "首页绘本馆点击",
            showDot = false,
            type = HomeBottomType.BOOKS
        ).apply(list::add)

        HomeBottomEntryEntity(
            src = R.mipmap.flow_icon_word_vocabula_1,
            title = "背单词",
            path = "/words/vocabulary",
            eventId = "homeWordPlanetClick",
            label = "首页单词库点击",
            showDot = false,
            type = HomeBottomType.WORDS
        ).apply(list::add)

        if (isTutorOpen) {
            HomeBottomEntryEntity(
                src = R.mipmap.flow_icon_ai_tutor_1,
                title = "口语1对1",
                path = "/study/ai_tutor_choice",
                eventId = SensorPoints.aiTutorHomePage2Click.first,
                label = SensorPoints.aiTutorHomePage2Click.second,
                showDot = true,
                type = HomeBottomType.AI_TUTOR,
            ).apply(list::add)
        }

        // lockState is true only when isLearn is exactly false, so both true and null leave the
        // entry unlocked.
        HomeBottomEntryEntity(
            src = R.mipmap.flow_icon_extend_1,
            title = "磨耳朵",
            path = "/home/extend",
            eventId = "homeOutreachCenterClick",
            label = "首页拓展训练点击",
            showDot = false,
            type = HomeBottomType.EXTEND,
            lockSrc = R.mipmap.flow_icon_extend_lock_1,
            lockState = isLearn==false,
        ).apply(list::add)

        HomeBottomEntryEntity(
            src = R.mipmap.flow_icon_phonics_1,
            title = "自然拼读",
            path = "/library/book_phonics_new_version",
            eventId = "homePhonicsClick",
            label = "首页自然拼读点击",
            showDot = false,
            type = HomeBottomType.PHONICS,
            lockSrc = R.mipmap.flow_icon_phonics_lock_1,
            lockState = isLearn==false,
        ).apply(list::add)

        //小学重难点
        if (newCourse) {
            val newString: String? =
                if (MMKVStore.getValue(KEY_CLICKED_NEW_LOCATION, false)) {
                    ""
                } else {
                    "新课标"
                }
            HomeBottomEntryEntity(
                src = R.mipmap.flow_icon_new_course,
                title = "小学重难点",
                path = "/study/ai_tutor_choice",
                eventId = "homePageClickNewCourse",
                label = "首页点击课程模块(小学重难点)",
                showDot = true,
                type = HomeBottomType.NEW_COURSE,
                uiTag = newString
            ).apply(list::add)

        }

        // Posted with postValue, so this builder can be called from any thread.
        homeEnumData.postValue(list)
    }

}
