/*
 * Backs a book detail screen. The inner repository wraps a Retrofit ApiService, and the view model
 * posts the loaded book to the bookDetail LiveData, or null when loading fails or the check fails.
 * Each to*Page call stores the caller's action. It runs that action at once if the book's zip is
 * already on disk, and otherwise opens the download page with request code 1003. Also holds a
 * lazily created PlayWorker that the host pauses and releases through onStop and onDestroy, QR and
 * VIP permission checks with their dialogs, and statistics reporting that merges caller properties
 * with properties taken from the book.
 */
package com.sylanix.library.new_version.bookdetail

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib.widget.dialog.DialogV6.Builder
import com.sylanix.lib.widget.dialog.DialogV6.ButtonConfig
import com.sylanix.lib.widget.dialog.DialogV6.ContentConfig
import com.sylanix.lib.widget.dialog.DialogV6.HeaderConfig
import com.sylanix.lib.widget.dialog.DialogV6.TitleConfig
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.new_version.BaseBookDetailItemFragment
import com.sylanix.library.new_version.api.ApiService
import com.sylanix.library.new_version.detailv3.BaseBookDetailItemFragmentV3
import com.sylanix.library.new_version.entity.AiPlayInfoReq
import com.sylanix.library.new_version.entity.AiPlayInfoResp
import java.io.File
import unnamed.getPointBookType

class BookDetailsVM : BaseViewModel<BookDetailsVM.BookDetailRep>() {

    /**
     * Only this view model posts here, but bookDetail below is the same object, so anyone holding
     * it can also set a value.
     */
    private val _bookDetail = MutableLiveData<BookDetails?>()
    /**
     * isQrHavePermission and reportClickEvent read the current value of this, so they see null
     * until a load has succeeded.
     */
    val bookDetail: MutableLiveData<BookDetails?> = _bookDetail

    override fun initRepository(): BookDetailRep {
        return BookDetailRep()
    }

    inner class BookDetailRep : BaseRepository() {
        /**
         * Created on the first request; AppContext.get() must be a BaseApplication or the cast
         * throws ClassCastException.
         */
        private val apiService by lazy {
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                .create(ApiService::class.java)
        }

        /**
         * Returns the raw call result; the view model unwraps it with await and handles errors
         * there.
         */
        suspend fun getBookDetail(req: BookDetailsParam) = apiService.fetchBookDetails(req)

        // 收藏
        suspend fun collect(bookId: String, type: Int) = apiService.collection("[$bookId]", type.toString())

        // 添加或移除绘本
        suspend fun addOrRemoveFmBook(bookIds: String, action: Int, memberId: String) =
                apiService.addOrRemoveBooksFm(action, bookIds, memberId)

        /**
         * isScan is passed through unchanged, so fetchBookActivity's isFromQr flag reaches the API
         * as this value.
         */
        suspend fun getBookActivity(bookId: String, isScan: Int) =
            apiService.suspendGetBookActivity(bookId, isScan)

        //AI 动画信息
        suspend fun getAIAnimationPlayInfoV5(uid: Int, bookId: Int) =
            apiService.getAIAnimationPlayInfoV5(AiPlayInfoReq(uid, bookId))
    }


    /**
     * Runs inside dispatchLaunch; the request always sends the current member id and the fixed
     * values 0, 0 and 1 along with the id and QR flag.
     */
    fun getBookDetail(activity: Activity, bookId: Int, isFromQr: Int) = dispatchLaunch {
        val bookDetails: BookDetails? = mRepository
                .getBookDetail(BookDetailsParam(bookId, DataManagerV5.getMemberId(), isFromQr, 0, 0, 1))
                .await { error, code, msg ->
                    if (100000 == code) {
                        // Error code 100000 gets its own no-permission toast; for other errors the
                        // server message is shown only when it is non-empty.
                        ToastUtil.shortShow(activity, AppContext.get().getString(R.string.book_detail_no_permission))
                    } else {
                        if (msg.isNullOrEmpty().not()) {
                            ToastUtil.shortShow(activity, msg)
                        }
                    }
                    // Observers receive null so the screen sees the failure even though no book
                    // arrived.
                    _bookDetail.postValue(null)
                }


        // A book is accepted only if checkId(bookId) is true; a null result also falls into the
        // else branch, which shows the unexpected-value toast and posts null.
        if (bookDetails?.checkId(bookId) == true) {
            LogUtil.i("进阶问答 加载数据 ======== vm.getBookDetail postValue ")
            _bookDetail.postValue(bookDetails)
        } else {
            ToastUtil.shortShow(activity, AppContext.get().getString(R.string.book_unexpected_value))
            _bookDetail.postValue(null)
        }
    }

    /**
     * Favorite maps to type 2 and not favorite to type 1, and the repository wraps the id in
     * brackets: collect("42", true) sends "[42]" and "2".
     */
    suspend fun collect(bookId: String, isFavorite: Boolean) =
            mRepository.collect(bookId, if (isFavorite) 2 else 1)

    /**
     * The member id comes from DataManager.getMemberid(), whereas the book-detail request uses
     * DataManagerV5.getMemberId().
     */
    suspend fun addOrRemoveFmBook(bookIds: String, action: Int) =
            mRepository.addOrRemoveFmBook(bookIds, action, DataManager.getMemberid())

    suspend fun fetchBookActivity(bookId: String, isFromQr: Int) =
            mRepository.getBookActivity(bookId, isFromQr)

    /*AI 动画信息*/
    fun getAiLessonPlayInfo(bookId: Int?, callback: (AiPlayInfoResp?) -> Unit) = dispatchLaunch {
        // A null bookId is sent as 0; on error the callback receives null from the await handler.
        val aIAnimationInfoResp = mRepository.getAIAnimationPlayInfoV5(DataManagerV5.getMemberId(), bookId ?: 0)
            .await { error, code, msg ->
                callback.invoke(null)
            }
        callback.invoke(aIAnimationInfoResp)
    }

    fun toBookReadPage(activity: FragmentActivity?, bookDetail: BookDetails?,
                       action: (BookDetails) -> Unit) {
        addFmIfNeed(bookDetail, activity)
        // The action runs now if the zip exists, or otherwise is kept in actionAfterDownload while
        // the download page opens.
        actionAfterDownloadFinish(activity, bookDetail, action)
    }

    fun toFollowReadPage(activity: FragmentActivity?, bookDetail: BookDetails?,
                         action: (BookDetails) -> Unit) {
        addFmIfNeed(bookDetail, activity)
        actionAfterDownloadFinish(activity, bookDetail, action)
    }

    fun toChallengePage(activity: Activity?, bookDetail: BookDetails?,
                        action: (BookDetails) -> Unit) {
        // Unlike the read and follow-read paths, challenge and quiz skip the addFmIfNeed step.
        actionAfterDownloadFinish(activity, bookDetail, action)
    }

    fun toQuizPage(activity: Activity?, bookDetail: BookDetails?,
                   action: (BookDetails) -> Unit) {
        actionAfterDownloadFinish(activity, bookDetail, action)
    }


    private fun addFmIfNeed(bookDetail: BookDetails?, activity: FragmentActivity?) {

    }

    /**
     * Holds the action from the latest to*Page call. It is public, so code outside can run it once
     * the download page (request code 1003) returns. Each new call replaces it.
     */
    var actionAfterDownload: (BookDetails) -> Unit = {

    }

    /**
     * 文件下载完成后执行的操作
     */
    private fun actionAfterDownloadFinish(activity: Activity?, bookDetail: BookDetails?,
                                          action: (BookDetails) -> Unit) {
        // Assigned before the null checks, so even a call that does nothing else replaces the
        // stored action.
        actionAfterDownload = action
        if (activity != null && bookDetail != null) {
            // Uses the default isHdBook = false, so only the non-HD copy of the book is looked
            // for.
            if (checkZipFileExist(activity.applicationContext, bookDetail.id.toString(), bookDetail.bookDownLoadUrl)) {
                actionAfterDownload(bookDetail)
            } else {
                // Only opens the download page; the stored action does not run here.
                downloadBook(activity, bookDetail.bookDownLoadUrl, bookDetail.id.toString(), bookDetail.pictureBookName, bookDetail.lowerLevelDesc)
            }
        }
    }

    /**
     * No player exists until first use; onStop only pauses it, and after onDestroy releases it the
     * same released instance stays cached.
     */
    val mediaPlayer by lazy { PlayWorker() }

    /**
     * 直接播放指定音频资源
     */
    fun play(rawId: Int) {
        mediaPlayer.play(rawId)
    }

    /**
     * 直接播放指定音频资源
     */
    fun play(source: String) {
        mediaPlayer.play(source)
    }

    fun playChallengeNotEnableVoice() {
        play(R.raw.flow_sock_level)
    }

    fun onStop() {
        mediaPlayer.pause()
    }

    fun onDestroy() {
        mediaPlayer.release()
    }

    /**
     * Returns false without touching the file system when the context is null or the id or URL is
     * null or empty.
     */
    private fun checkZipFileExist(context: Context?, bookId: String?, downloadUrl: String?,
                                  isHdBook: Boolean = false) = if (context == null || bookId.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
        false
    } else {
        BookSrcFileHelper.hasDownloadFile(context, isHdBook, bookId, downloadUrl)
    }


    /**
     * 扫码管理判断视图显示
     */
    fun isQrHavePermission(fromQr: Int, operation: BaseBookDetailItemFragment.Operation): Boolean {
        // True only when the book was opened from a QR scan (fromQr == 1), the loaded book has
        // scanNoPermission == 1, and the operation is neither REPEAT nor AI. For example, fromQr
        // 1, flag 1 and REPEAT gives false, and no loaded book gives false.
        if (fromQr == 1 && bookDetail.value?.scanNoPermission == 1 &&
                operation != BaseBookDetailItemFragment.Operation.REPEAT &&
                operation != BaseBookDetailItemFragment.Operation.AI) {
            return true
        }
        return false
    }

    /**
     * Description 扫码管理判断视图显示
     */
    fun isQrHavePermission(fromQr: Int, operation: BaseBookDetailItemFragmentV3.Operation): Boolean {
        // Same rule as the overload above, applied to the V3 fragment's Operation enum.
        if (fromQr == 1 && bookDetail.value?.scanNoPermission == 1 &&
                operation != BaseBookDetailItemFragmentV3.Operation.REPEAT &&
                operation != BaseBookDetailItemFragmentV3.Operation.AI) {
            return true
        }
        return false
    }

    fun showQrNoPermissionDialog(context: Context?) {
        // With a null context no dialog is built.
        if (context != null) {
            Builder().apply {
                    headerConfig = HeaderConfig().apply { topRes = R.mipmap.dialogv6_top_vip }
                    titleConfig = TitleConfig().apply {
                        text = "VIP专享绘本"
                    }
                    setContentConfig(ContentConfig().apply {
                        setContent("单词预习/绘本阅读/趣味测试/亲子互动可以免费体验3天，请购买VIP会员，畅享2000+原版RAZ绘本")
                    })
                    setButtons(listOf(
                            ButtonConfig().apply {
                                setText("开通VIP")
                                setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                                setClickCallback {
                                    // The only button opens the payment route with no extra
                                    // parameters, unlike showVipDialog, which passes fromType 3.
                                    RouteDelegate.payment().jump()
                                }
                            }
                    ))
            }
                    .build(context)
                    .show()
        }
    }


    /**
     * 上报点击事件
     * @param entrance
     * @param buttonName
     */
    fun reportClickEvent(entrance: String, buttonName: String) {
        // _bookDetail.value and bookDetail.value are the same object, so book_type and the default
        // props describe the same book.
        reportEvent(SensorPoints.bookBriefPageClick.first, SensorPoints.bookBriefPageClick.second,
                _bookDetail.value,
                mapOf("entrance_deescribe" to entrance,
                        "button_name" to buttonName,
                        "book_type" to bookDetail.value.getPointBookType()))
    }

    /**
     * 上报埋点数据
     * @param event
     * @param label
     * @param bookDetail
     * @param props
     */
    fun reportEvent(event: String, label: String, bookDetail: BookDetails?, props: Map<String, String>? = null) {
        val map = mutableMapOf<String, String>()
        // Caller props go in first, so any default key such as book_id that is also in props is
        // overwritten by the value from the book.
        if (!props.isNullOrEmpty()) {
            map.putAll(props)
        }
        map.putAll(getDefaultReportProps(bookDetail))
        StatisticsHelper.getHelper().customEventTrack(event, label, map)
    }

    /**
     * A null book or null field becomes the text "null", because Kotlin's toString on a null
     * receiver returns "null".
     */
    private fun getDefaultReportProps(bookDetail: BookDetails?) =
            mapOf("book_id" to bookDetail?.id.toString(),
                    "book_name" to bookDetail?.pictureBookName.toString(),
                    "book_level" to bookDetail?.lowerLevelDesc.toString(),
                    "book_theme" to bookDetail?.ThemeCn.toString())


    private fun downloadBook(activity: Activity?, url: String?, bookId: String?, pictureBookName:String?,lowerLevelDesc:String?) {
        // When the activity is null or the URL or id is empty, nothing opens and no error is
        // reported.
        if (activity != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(bookId)) {
            RouteDelegate.downloadBook(url, bookId, pictureBookName,lowerLevelDesc).jump(activity, 1003)
        }
    }

    fun updateDownloadFilePath(context: Context?, isHD: Boolean = false, bookId: Int, zipUrl: String) {
        // Ids of zero or below are rejected along with a null context or an empty URL, and the
        // reason is only logged.
        if (context == null || bookId <= 0 || TextUtils.isEmpty(zipUrl)) {
            LogUtil.e("bookDetailVM update download file path failed. context = $context , bookId = $bookId, zipUrl = $zipUrl")
            return
        }
        val mBookId = bookId.toString()
        val fileDownload = BookSrcFileHelper.hasDownloadFile(context, isHD, mBookId, zipUrl)
        if (fileDownload) {
            // The path is the local book folder plus the zip's file name from the URL; the map is
            // updated only when that file is already downloaded.
            val path = ("${BookSrcFileHelper.getLocalBookPath(context, isHD, mBookId)}${File.separator}${BookSrcFileHelper.getFileNameByUrl(zipUrl)}")
            BookSrcFileHelper.getInstance().updateBookMap(mBookId, path)
        }
    }


    fun isVip(): Boolean {
        val userInfo = DataManager.getUserInfo()
        // A user counts as VIP only when the user info exists and vip_left_days is above zero.
        return userInfo != null && userInfo.vip_left_days > 0
    }

    fun showVipDialog(activity: Activity?) {
        if (activity == null) {
            LogUtil.w("PlanCheckInImpl showVipDialog failed, for activity is null.")
            return
        }
        val builder = Builder()
        val headerConfig = HeaderConfig()
        headerConfig.topRes = R.mipmap.dialogv6_top_vip
        builder.headerConfig = headerConfig

        val titleConfig = TitleConfig()
        titleConfig.text = "VIP专享绘本"
        builder.titleConfig = titleConfig

        val contentConfig = ContentConfig()
        contentConfig.setContent("这是会员专享绘本哦~\n开通VIP，畅读2000+绘本")
        builder.setContentConfig(contentConfig)

        val buttonConfig = ButtonConfig()
        buttonConfig.setText("开通VIP")
        buttonConfig.setBackgroundResId(R.mipmap.dialogv6_blue_normal)
        buttonConfig.setClickCallback {
            // Opens the payment page by route path with fromType 3.
            RouteDelegate.build("/payment/main")
                    .withInt("fromType", 3)
                    .jump()
        }
        builder.setButtons(listOf(buttonConfig))
        val dialog = builder.build(activity)
        dialog.show()
    }

}
