/*
 * Drives a ranking screen's network calls, navigation and dialogs. Each request goes through the
 * nested repository's lazily built ApiService inside a coroutine. Results go out through LiveData.
 * Rank, praise and plan results all share studyFlowModelData, wrapped in WorksRankData subtypes
 * that observers tell apart by type, while book-side and book-detail results have their own
 * streams. Opening a book always checks for the downloaded zip first and starts the download route
 * when it is missing. A callback is kept in actionAfterDownload so it can be run after that
 * download.
 */
package com.sylanix.library.new_version.viewmodel

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.UserDataManager
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.BookActivity
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.dialog.ScoreEvaluateDialog
import com.sylanix.businesslib.utils.ScoreEvaluateDataUtils
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.new_version.api.ApiService
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.new_version.entity.PraiseRankReq
import com.sylanix.library.new_version.entity.RankListRes
import com.sylanix.library.new_version.entity.UserPlanInfoRes

/**
 * The repository type comes from initRepository, and mRepository in the methods below refers to
 * that instance.
 */
class WorksRankVM  : BaseViewModel<WorksRankVM.WorksRankRepository>() {

    override fun initRepository() = WorksRankRepository()

    /**
     * Holds only the ApiService; it has no state or caching of its own.
     */
    class WorksRankRepository : BaseRepository() {
        /**
         * 接口 Service
         */
        val studyFlowApi: ApiService by lazy {
            // AppContext.get() is cast to BaseApplication, so the service is built from the app
            // component's shared Retrofit helper; the cast fails if the application object is
            // another type.
            AppContext.get().let {
                (it as BaseApplication)
                    .appComponent.retrofitHelper().create(ApiService::class.java)
            }
        }
    }

    /**
     * Only rankings opened from the study flow or book details qualify, and a null from matches
     * neither. The callback is registered before checkIsShowDialog, because that check decides
     * whether the dialog is shown.
     */
    fun showStarWinow(activity: UIBaseVBActivity<*, *>, from: Int?, average: Int) {
        val isBookRank = (from == FollowReadRankFromEnum.STUDY_FLOW.value || from == FollowReadRankFromEnum.BOOK_DETAILS.value)
        if(isBookRank) {
            ScoreEvaluateDataUtils.getInstance().setShowDialogCallBack {
                ScoreEvaluateDialog(activity as Activity, "绘本排行榜").show()
            }
            ScoreEvaluateDataUtils.getInstance().Builder().checkIsShowDialog()

        }
    }


    fun getIntent(context: Context): Intent {
        val uriString = StringBuilder("market://details?id=")
        uriString.append(context.packageName)
        Log.e("TAG", "getIntent: $uriString")
        val uri = Uri.parse(uriString.toString())

        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * Returns true when no installed activity resolves the intent (null or empty list) and false
     * when at least one does; a null intent also returns false.
     */
    fun judge(context: Context, intent: Intent?): Boolean {
        if (null == intent) {
            return false
        }
        val pm = context.packageManager
        val list = pm.queryIntentActivities(intent, PackageManager.GET_SIGNATURES)
        return list == null || list.isEmpty()
    }

    private fun toMarket(activity: Activity) {
        val it = getIntent(activity)
        // The store is opened only when judge reports a resolving activity; startActivity failures
        // are swallowed.
        if (!judge(activity,it)){
            try {
                activity.startActivity(it)
            } catch (anf: ActivityNotFoundException) {
            }
        }

    }


    /**
     * Null ids are sent as empty strings; a null response posts nothing to getBookSideData.
     */
    fun getBookSide(uid:String?, book_id:String?) {

        dispatchLaunch(onStart = {}) {
            val res = mRepository.studyFlowApi.getBookSide(uid ?: "", book_id ?: "").await()
            res?.let {
                LogUtil.i("_studyFlowModelData.postValue(WorksRankData.BookSideResult(it))")
                _getBookSideData.postValue(WorksRankData.BookSideResult(it))
            }
        }
    }

    /**
     * 数据模型
     */
    private val _studyFlowModelData = MutableLiveData<WorksRankData>()
    /**
     * One stream carries several result kinds, so observers must branch on the WorksRankData
     * subtype.
     */
    val studyFlowModelData: LiveData<WorksRankData> = _studyFlowModelData

    private val _getBookSideData = MutableLiveData<WorksRankData>()
    val getBookSideData: LiveData<WorksRankData> = _getBookSideData


    /**
     * 获取排行版的数据
     *
     */
    fun getRankList(uid: String?, rank_type: String?, time_type: String?, content_id: String?, size: String?,area_id:String?) {
        // The loading indicator is shown on start and cleared on error or once a non-null list is
        // posted.
        dispatchLaunch(onStart = {
            defUI.loadingLiveData.postValue(true)
        }, onError = {
            defUI.loadingLiveData.postValue(false)
        }) {
            // Every null argument is replaced with an empty string before the request.
            val res = mRepository.studyFlowApi.getRankList(uid ?: "", rank_type ?: "", time_type ?: "", content_id ?: "", size ?: "",area_id?:"")?.await()
            res?.let {
                defUI.loadingLiveData.postValue(false)
                _studyFlowModelData.postValue(WorksRankData.RankListResult(it))
            }
        }
    }

    /**
     * 获取计划的详情
     */
    fun getPlanInfo() {

        dispatchLaunch(onStart = {}) {
            // The member id comes from the current user and is turned into a string; it is null
            // when there is no user.
            val uid = UserDataManager.getInstance()?.user?.member_id?.toString()
            // 没有用户时不请求
            if (uid.isNullOrEmpty()) {
                return@dispatchLaunch
            }
            // The request uses the member id of the current user, and a null response is dropped.
            val res = mRepository.studyFlowApi.getPlanInfo(uid).await()
            res?.let {
                _studyFlowModelData.postValue(WorksRankData.PlanInfo(it))
            }
        }
    }

    /**
     * 点赞
     */
    fun praiseRank(req: PraiseRankReq) {
        // The click event is tracked before the request starts. This uses plain launch rather than
        // dispatchLaunch, so the result, even null, is posted as a PraiseResult.
        StatisticsHelper.getHelper().customEventTrack("rankRecordUpClick", "", null)
        launch {
            val response = mRepository.studyFlowApi.praiseRank(req)
            val result = response.await()
            _studyFlowModelData.postValue(WorksRankData.PraiseResult(result))
        }
    }

    /**
     * 获取用户计划信息
     */
    fun getUserPlanInfo() {

        dispatchLaunch(onStart = {}) {
            val user = DataManager.getUserInfo()
            // The plan detail id comes from the shared PlanConfigEntity config instance, falling
            // back to 0 when none is set.
            val res = mRepository.studyFlowApi.getUserPlanInfo(user?.member_id.toString(),plan_detail_id = PlanConfigEntity.configInstance?.id ?:0).await()
            _studyFlowModelData.postValue(WorksRankData.UserPlanResult(res))
        }
    }

    /**
     * 获取下一本绘本信息
     */
    fun getNextBookInfo() {
        dispatchLaunch {
            // The request map sends uid 0 when no user info is available, along with a fixed
            // ab_non_vip value.
            val member_id = DataManager.getUserInfo()?.member_id
            val map = HashMap<String, Int>()
            map.put("uid", member_id?:0)
            map.put("ab_non_vip", 2)
            val response = mRepository.studyFlowApi.getNextBookInfo(map)
            val result = response.await()
            // The response is posted even when it is null.
            _studyFlowModelData.postValue(WorksRankData.NextBookResult(result))
        }
    }


    /*
    跳转到练习页，绘本未下载时先下载
     */
    fun gotoStudyFlow(activity: Activity, data: NextBookInfoRes, cardSupplemenDate:Int, userPlanId:Int, isTodayCard:Boolean) {

        // A missing zip starts the download with FOLLOW_READ as the action type and returns
        // without navigating; the exercise page opens only when the file is already present.
        if (!BookSrcFileHelper.hasDownloadFile(activity,false, data.id.toString(), data.getBookZipUrl())) {
            downLoadBook(activity, BookActivity.ActionType.FOLLOW_READ, data.getBookZipUrl(), data.id.toString(), data.pictureBookName ?: "", data.lowerLevelDesc ?: "")
            return
        }

        // Null book, challenge and level ids are passed as 0. The caller's card and plan values
        // are forwarded unchanged, and the source is tagged as the ranking.
        RouteDelegate.build("/study/exercise")
            .withInt("data", 0)
            .withInt("data_more_1", data.id ?: 0)
            .withInt("data_more_2", data.challengeId ?: 0)
            .withInt("data_more_3", data.lowerLevel ?: 0)
            .withString("data_more_4", data.pictureBookName)
            .withString("levelName", data.lowerLevelDesc)
            .withInt("cardSupplemenDate", cardSupplemenDate)
            .withInt("userPlanId", userPlanId)
            .withBoolean("isTodayCard", isTodayCard)
            .withString("from", "排行榜")
            .jump()
    }

    private fun downLoadBook(
        activity: Activity, actionType: BookActivity.ActionType?,
        bookDownLoadUrl: String, bookId: String, bookName: String, lowerLevelDesc: String
    ) {
        // The action type's ordinal travels as callBackCode, 0 when it is null. The request code
        // lets the calling activity match the result in onActivityResult.
        RouteDelegate.downloadBook(bookDownLoadUrl, bookId ,bookName,lowerLevelDesc).withInt(
            "callBackCode",
            actionType?.ordinal ?: 0
        )
            .jump(activity, WorksRankVM.REQUEST_CODE_DOWLOAD_BOOK)
        // Passing 0 and 0 turns off the transition animation for the download screen.
        activity.overridePendingTransition(0, 0)
    }

    companion object {
        val REQUEST_CODE_DOWLOAD_BOOK = 107
    }

    fun showBookClickWarningVip(context: Context) {
        // The VIP dialog is built from four configs: header image, title, content and one button.
        val builder = DialogV6.Builder()
        val headerConfig = DialogV6.HeaderConfig().apply {
            this.topRes = R.mipmap.dialogv6_top_vip
        }
        builder.setHeaderConfig(headerConfig)
        val titleConfig = DialogV6.TitleConfig().apply {
            this.text = "VIP专享绘本"
        }
        builder.setTitleConfig(titleConfig)
        val contentConfig = DialogV6.ContentConfig().apply {
            this.content = "这是会员专享绘本哦~\n开通VIP，畅读2000+绘本"
        }
        builder.setContentConfig(contentConfig)
        val buttonConfig = DialogV6.ButtonConfig().apply {
            this.text = "开通VIP"
            this.backgroundResId = R.mipmap.dialogv6_blue_normal
            // The button only routes to the payment page with fromType 1; it does no other work.
            this.clickCallback = {
                RouteDelegate.build("/payment/main")
                    .withInt("fromType", 1)
                    .jump()
            }
        }
        builder.setButtons(listOf(buttonConfig))
        builder.build(context).show()

    }

    private val _bookDetail = OnceLiveData<BookDetails?>()
    val bookDetail: OnceLiveData<BookDetails?> = _bookDetail

    /**
     * Each call returns the same OnceLiveData instance, so repeated fetches deliver to the same
     * observers.
     */
    fun fetchBookDetails(bookId: Int): OnceLiveData<BookDetails?> {
        dispatchLaunch {
            val param = BookDetailsParam(book_id = bookId, uid = DataManagerV5.memberId)
            val response = mRepository.studyFlowApi.fetchBookDetails(param)
            // 返回码为 100000 时不发布详情
            if (response.code == 100000)
                // A null is posted instead of data for this code, so observers must handle a null
                // detail.
                _bookDetail.postValue(null)
            else
                _bookDetail.postValue(response.data)
        }
        return _bookDetail

    }

    /**
     * Delegates directly, passing the action through unchanged.
     */
    fun toFollowReadPage(activity: Activity?, bookDetail: BookDetails?,action: (BookDetails)->Unit) {
        actionAfterDownloadFinish(
            activity,
            bookDetail,
            action = action
        )
    }

    private fun actionAfterDownloadFinish(
        activity: Activity?,
        bookDetailInfo: BookDetails?,
        action: (BookDetails) -> Unit
    ) {
        // The action is stored before the checks, so it replaces any earlier callback even when
        // activity or detail is null and nothing else happens.
        actionAfterDownload = action
        activity?.let {
            bookDetailInfo?.let { it1 ->
                if (checkZipFileExist(
                        it.applicationContext,
                        it1.id.toString(),
                        it1.bookDownLoadUrl
                    )) {
                    // When the zip is already on disk, the action runs at once with the detail.
                    actionAfterDownload(it1)
                } else {
                    // Otherwise the download route starts with a null action type, which sends
                    // callBackCode 0.
                    downLoadBook(
                        it, null,
                        it1.bookDownLoadUrl, it1.id.toString(),
                        it1.pictureBookName, it1.bookDownLoadUrl
                    )
                }
            }
        }
    }
    /**
     * 检查绘本是否已下载
     */
    private fun checkZipFileExist(
        context: Context?,
        bookId: String,
        bookDownLoadUrl: String,
        bHd:Boolean = false
    ): Boolean {
        // A null context or an empty id or URL counts as not downloaded. bHd defaults to false, so
        // the non-HD file is checked.
        if (context == null || TextUtils.isEmpty(bookId) || TextUtils.isEmpty(bookDownLoadUrl))
            return false
        return BookSrcFileHelper.hasDownloadFile(context,bHd, bookId, bookDownLoadUrl)
    }

    /**
     * Defaults to a no-op, so invoking it before any assignment does nothing.
     */
    var actionAfterDownload: (BookDetails) -> Unit = {

    }

    /**
     * There is one subtype per request result, and each one wraps that request's response type.
     */
    sealed class WorksRankData {
        data class RankListResult(val res: RankListRes) : WorksRankData()
        /**
         * The praise response is kept untyped and may be null.
         */
        data class PraiseResult(val res: Any?) : WorksRankData()
        data class UserPlanResult(val res: UserPlanInfoRes?) : WorksRankData()
        data class NextBookResult(val res: NextBookInfoRes?) : WorksRankData()
        data class PlanInfo(val res: PlanConfigEntity) : WorksRankData()
        data class BookSideResult(val res: FlowBookSideRes) : WorksRankData()
    }
}
