/*
 * A view model for a phonics picture-book detail screen. It works out which steps a book offers
 * (word preview, reading, follow-reading, quiz), opens the matching page, and plays or pauses the
 * book's intro audio guide. Reading, follow-reading and the quiz all go through
 * actionAfterDownloadFinish. That method stores the chosen lambda in actionAfterDownload, then
 * either runs it at once when the book zip is already on disk or opens the download page, leaving
 * the lambda stored. Most methods read the book from the inherited bookDetail. Returning pages
 * report back through dispatchResultDataFromPreviousPage, which moves on to the next offered step.
 */
package com.sylanix.library.mvp.phonics.new_version.detail.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.phonics.new_version.NewPhonicsViewModel
import com.sylanix.library.new_version.bookdetail.FavoriteResult
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

class PhonicsDetailViewModel : NewPhonicsViewModel() {
    /**用户播放介绍音频的标识*/
    val isAudioPlaying = MutableLiveData(false)
    /**在下载页下载绘本结束的动作*/
    var actionAfterDownload: (bookInfo: BookDetails?, activity: Activity?) -> Unit = { _, _ ->}

    /**
     * Refreshes the book's local file mapping, then posts a sticky BookDataEvent with mode "read"
     * before routing. A sticky event stays with EventBus, so the opened page still receives it if
     * it registers after the post.
     */
    private val toReadPageAction : (BookDetails?, Activity?) -> Unit  = { bookInfo:BookDetails?, activity: Activity? ->
        if (bookInfo != null && activity != null) {
            //更新下载的文件路径
            updateDownloadFilePath(AppContext.get(), false, bookInfo.id, bookInfo.bookDownLoadUrl)
            //发送粘性消息
            EventBus.getDefault().postSticky(BookDataEvent(bookInfo, "read",0, 0, 0))
            RouteDelegate.build("/library/readfollow_new_version")
                .withString("entrance", "自然拼读")
                .withInt("from_phonics", 1)
                .withString("phonics_book_level", bookInfo.lowerLevelDesc)
                .withString("phonics_book_name", bookInfo.pictureBookName)
                .jump(activity, DETAIL_TO_OTHER_REQUEST_CODE)
        }else {
            LogUtil.w("bookInfo is null, open the book read page failed.")
        }
    }
    /**
     * Same sequence as toReadPageAction, except the event mode is "follow" and the failure log
     * text differs.
     */
    private val toReadFollowPageAction : (BookDetails?, Activity?) -> Unit  = { bookInfo:BookDetails?, activity: Activity? ->
        if (bookInfo != null && activity != null) {
            //更新下载的文件路径
            updateDownloadFilePath(AppContext.get(), false, bookInfo.id, bookInfo.bookDownLoadUrl)
            //发送粘性消息
            EventBus.getDefault().postSticky(BookDataEvent(bookInfo, "follow",0, 0, 0))
            RouteDelegate.build("/library/readfollow_new_version")
                .withString("entrance", "自然拼读")
                .withInt("from_phonics", 1)
                .withString("phonics_book_level", bookInfo.lowerLevelDesc)
                .withString("phonics_book_name", bookInfo.pictureBookName)
                .jump(activity, DETAIL_TO_OTHER_REQUEST_CODE)
        }else {
            LogUtil.w("bookInfo is null, open the book follow page failed.")
        }
    }
    /**
     * Unlike the read and follow actions, no sticky event is posted. The book id is passed as a
     * string and the page is opened through ARouter navigation using the same request code.
     */
    private val toFunnyTestPageAction : (BookDetails?, Activity?) -> Unit  = { bookInfo: BookDetails?, activity: Activity? ->
        if (bookInfo != null && activity != null) {
            //更新下载的文件路径
            updateDownloadFilePath(AppContext.get(), false, bookInfo.id, bookInfo.bookDownLoadUrl)
            ARouter.getInstance().build("/quiz/quizactivity")
                .withString("bookId", bookInfo.id.toString())
                .withString("bookCid", "")
                .withInt("planId", 0)
                .withInt("newPlanId", 0)
                .withInt("version", 1)
                .withInt("from_phonics", 1)
                .withString("phonics_book_level", bookInfo.lowerLevelDesc)
                .withString("phonics_book_name", bookInfo.pictureBookName)
                .navigation(activity, DETAIL_TO_OTHER_REQUEST_CODE);
        }else {
            LogUtil.w("bookInfo is null, open the book quiz failed.")
        }
    }

    /**收藏的返回值*/
    private val _favoriteResult = OnceLiveData<FavoriteResult>()
    /**
     * Read-only view of _favoriteResult; only collect posts to it.
     */
    val favoriteResult: LiveData<FavoriteResult> = _favoriteResult

    /**
     * Resets the playing flag when the guide audio ends. postValue can be called from any thread.
     */
    private val mAudioCompleteListener =
        PlayWorker.OnMediaCompleteListener {
            isAudioPlaying.postValue(false)
        }

    /**
     * Created on first use, which is either playOrPauseAudio or onStop; calling onStop before any
     * playback therefore creates the worker just to pause it.
     */
    private val playWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * Image for each operation button; getResIdByOperation returns null for an operation with no
     * entry here.
     */
    private val resMap: Map<PhonicsDetailOperation, Int> by lazy {
        mapOf(
            PhonicsDetailOperation.PREVIEW_WORDS to R.mipmap.phonics_detail_pre_words,
            PhonicsDetailOperation.READ_BOOK to R.mipmap.phonics_detail_book_read,
            PhonicsDetailOperation.READ_FOLLOW_BOOK to R.mipmap.phonics_detail_book_follow,
            PhonicsDetailOperation.FUNNY_TEST to R.mipmap.phonics_detail_test
        )
    }

    /**
     * DETAIL_TO_OTHER_REQUEST_CODE evaluates to 2006 + 2 = 2008, so download results and results
     * from the other pages use different codes.
     */
    companion object {
        /**下载绘本请求码*/
        const val DOWNLOAD_BOOK_REQUEST_CODE = 2006
        /**详情页跳转到其他页面请求码*/
        const val DETAIL_TO_OTHER_REQUEST_CODE = DOWNLOAD_BOOK_REQUEST_CODE + 2
    }

    /**
     * Tracking fires only when fromClick is exactly true; passing false or null opens the page
     * silently. dispatchResultDataFromPreviousPage uses false for this.
     */
    fun toPageByOperation(activity: Activity?, operation: PhonicsDetailOperation, fromClick: Boolean? = true) {
        val bookInfo = bookDetail.value
        when (operation) {
            PhonicsDetailOperation.PREVIEW_WORDS -> {
                // Word preview needs no download. Clearing the stored action means a later call to
                // actionAfterDownload does nothing instead of repeating the previous read, follow
                // or quiz action.
                actionAfterDownload = { _, _ ->}
                if (bookInfo != null) {
                    toPreWordsPage(activity, bookInfo.id)
                }
                if (fromClick == true) {
                    StatisticsHelper.getHelper().customEventTrack("phonicsBookBriefNewWordsClick", "自然拼读绘本详情页单词预习点击", getBaseReportValues())
                }
            }
            PhonicsDetailOperation.READ_BOOK -> {
                toReadPage(activity, bookInfo)
                if (fromClick == true) {
                    StatisticsHelper.getHelper().customEventTrack("phonicsBookBriefReadClick", "自然拼读绘本详情页阅读模式点击", getBaseReportValues())
                }
            }
            PhonicsDetailOperation.READ_FOLLOW_BOOK -> {
                toFollowPage(activity, bookInfo)
                if (fromClick == true) {
                    StatisticsHelper.getHelper().customEventTrack("phonicsBookBriefFollowClick", "自然拼读绘本详情页跟读模式点击", getBaseReportValues())
                }
            }
            PhonicsDetailOperation.FUNNY_TEST -> {
                toFunnyTestPage(activity, bookInfo)
                if (fromClick == true) {
                    StatisticsHelper.getHelper().customEventTrack("phonicsBookBriefExamClick", "自然拼读绘本详情页趣味测试点击", getBaseReportValues())
                }
            }
        }
    }

    /**
     * Order matters, because getNextValidOperation walks this list. READ_BOOK is always present,
     * and the other steps appear only when the book supports them. Example: a book with words and
     * a quiz but no repeat gives [PREVIEW_WORDS, READ_BOOK, FUNNY_TEST].
     */
    fun getDetailOperations(bookDetails: BookDetails?): List<PhonicsDetailOperation>{
        if (bookDetails == null)
            return emptyList()
        return mutableListOf<PhonicsDetailOperation>().apply {
            if (bookDetails.hasWords()) {
                this.add(PhonicsDetailOperation.PREVIEW_WORDS)
            }
            this.add(PhonicsDetailOperation.READ_BOOK)
            if (bookDetails.hasRepeat()) {
                this.add(PhonicsDetailOperation.READ_FOLLOW_BOOK)
            }
            if (bookDetails.hasQuiz()) {
                this.add(PhonicsDetailOperation.FUNNY_TEST)
            }
        }
    }

    /**
     * Looks up the button image for an operation in resMap.
     */
    fun getResIdByOperation(operation: PhonicsDetailOperation) = resMap[operation]

    /**
     * 收藏
     */
    fun collect(bookId: Int, isFavorite: Boolean) {
        // The id is sent as a bracketed list, so 15 becomes "[15]". The flag sent is "2" when the
        // book is currently a favorite and "1" when it is not. Errors from await go to
        // dispatchError, and the awaited value is posted through _favoriteResult.
        launch {
            withContext(Dispatchers.IO) {
                _favoriteResult.postValue(
                    mRepository.collectBook("[$bookId]", if (isFavorite) "2" else "1").await { _, code, msg ->
                        dispatchError(code, msg)
                    }
                )
            }
        }
    }

    /**
     * Handles three states. If audio is playing, it pauses. If the worker has no current URL yet,
     * it starts audioGuide. Otherwise it resumes the paused track. The completion listener is set
     * again on every call.
     */
    fun playOrPauseAudio() {
        val bookData = bookDetail.value
        if (!isAudioEnable(bookData)) {
            return
        }
        val audioWorker = this.playWorker
        audioWorker.setOnMediaCompleteListener(mAudioCompleteListener)
        if (audioWorker.isPlaying) {
            audioWorker.pause()
            isAudioPlaying.postValue(false)
        } else if (TextUtils.isEmpty(audioWorker.currentUrl)) {
            // The !! holds because isAudioEnable has already rejected a null book.
            audioWorker.play(bookData!!.audioGuide)
            isAudioPlaying.postValue(true)
        } else {
            audioWorker.resume()
            isAudioPlaying.postValue(true)
        }
    }

    /**
     * Pauses without clearing the worker's URL, so the next playOrPauseAudio resumes rather than
     * restarting.
     */
    fun onStop(){
        this.playWorker.pause()
        isAudioPlaying.postValue(false)
    }

    /**处理上一页的数据*/
    fun dispatchResultDataFromPreviousPage(activity: Activity?, type: Int) {
        //获取当前数据
        val operation = PhonicsDetailOperation.getOperationByType(type)
        //执行上一页操作的下一个操作
        val nextValidOperation = getNextValidOperation(operation)
        // Example: with offered steps [PREVIEW_WORDS, READ_BOOK, FUNNY_TEST], a returned type for
        // READ_BOOK opens FUNNY_TEST. A returned type for FUNNY_TEST, the last step, opens
        // nothing.
        if (operation != null && nextValidOperation != null) {
            toPageByOperation(activity, nextValidOperation, fromClick = false)
        }
    }

    fun reportPV() {
        StatisticsHelper.getHelper().customEventTrack("phonicsBookBriefPageView", "自然拼读绘本详情页显示", getBaseReportValues())
    }

    /**
     * Rebuilds the offered list from the current bookDetail each time. An operation the book does
     * not offer gets index -1, so null is returned.
     */
    private fun getNextValidOperation(curOperation: PhonicsDetailOperation?): PhonicsDetailOperation? {
        if (curOperation != null) {
            val operations = getDetailOperations(bookDetail.value)
            if (operations.isNotEmpty()) {
                val ordinal = operations.indexOf(curOperation)
                // For a list of size 3, only indexes 0 and 1 pass this check and yield the step at
                // index + 1.
                if (ordinal >= 0 && ordinal < operations.size && ordinal != operations.size -1) {
                    return operations[ordinal + 1]
                }
            }
        }
        return null
    }

    /**
     * Both the guide audio URL and the introduction text must be non-empty for audio to be
     * enabled.
     */
    fun isAudioEnable(bookData: BookDetails?): Boolean {
        return bookData != null && !TextUtils.isEmpty(bookData.audioGuide) && !TextUtils.isEmpty(
            bookData.introduction
        )
    }

    /**
     * 单词预习页
     */
    private fun toPreWordsPage(activity: Activity?, bookId: Int, cid: Int = 0) {
        // The book is read again from bookDetail for the parcelable and the level and name extras,
        // while bookId comes from the parameter.
        val bookInfo = bookDetail.value
        if (activity != null && bookInfo != null) {
            RouteDelegate.build("/library/wordcard_new_version")
                .withString("from", "自然拼读")
                .withInt("bookId", bookId)
                .withInt("planId", 0)
                .withInt("newPlanId", 0)
                .withString("cid", cid.toString())
                .withInt("interact", 0)
                .withParcelable("bookInfo", bookInfo)
                .withInt("from_phonics", 1)
                .withString("phonics_book_level", bookInfo.lowerLevelDesc)
                .withString("phonics_book_name", bookInfo.pictureBookName)
                .jump(activity, DETAIL_TO_OTHER_REQUEST_CODE)
        }else {
            LogUtil.w("to the preview words page failed by the activity is null.")
        }
    }

    /**
     * 阅读详情
     */
    private fun toReadPage(activity: Activity?, bookDetails: BookDetails?) {
        //已下载则直接跳转，否则先下载
        actionAfterDownloadFinish(activity, bookDetails, toReadPageAction)
    }

    /**
     * 跟读
     */
    private fun toFollowPage(activity: Activity?, bookDetails: BookDetails?) {
        //已下载则直接跳转，否则先下载
        actionAfterDownloadFinish(activity, bookDetails, toReadFollowPageAction)
    }

    /**
     * 趣味测试
     */
    private fun toFunnyTestPage(activity: Activity?, bookDetails: BookDetails?) {
        //已下载则直接跳转，否则先下载
        actionAfterDownloadFinish(activity, bookDetails, toFunnyTestPageAction)
    }

    /**
     *
     * 检查文件是否下载成功
     * 1. 检查文件是否存在
     * 2.1 已存在，继续执行后续操作
     * 2.2 不存在，下载书本
     */
    private fun actionAfterDownloadFinish(
        activity: Activity?,
        bookDetail: BookDetails?,
        action: (bookInfo: BookDetails?, activity: Activity?) -> Unit
    ) {
        // The action is stored before the null checks. If activity or book is null, the previous
        // action is replaced but nothing runs.
        actionAfterDownload = action
        if (activity != null && bookDetail != null) {
            // checkZipFileExist returns false for an empty id or URL, so such a book is sent to
            // downloadBook. downloadBook in turn does nothing when the URL or id is empty.
            val hasNotDownload = !checkZipFileExist(
                activity.applicationContext,
                bookDetail.id.toString(),
                bookDetail.bookDownLoadUrl
            )
            if (hasNotDownload) {
                downloadBook(
                    activity,
                    bookDetail.bookDownLoadUrl,
                    bookDetail.id.toString(),
                    bookDetail.pictureBookName, bookDetail.lowerLevelDesc
                )
            } else {
                // The zip is already present, so the action runs immediately and the download page
                // is skipped.
                actionAfterDownload(bookDetail, activity)
            }
        }
    }

    /**
     * 检查对应绘本是否已经下载
     *
     * @return: 文件是否存在
     * */
    private fun checkZipFileExist(
        context: Context?,
        bookId: String?,
        downloadUrl: String?,
        isHdBook: Boolean = false
    ): Boolean {
        // A missing context, id or URL counts as "not downloaded" rather than raising an error.
        if (context == null || TextUtils.isEmpty(bookId) || TextUtils.isEmpty(downloadUrl)) {
            return false
        }
        return BookSrcFileHelper.hasDownloadFile(context, isHdBook, bookId, downloadUrl)
    }

    /**
     * 跳转到下载书本的界面
     */
    private fun downloadBook(
        activity: Activity?,
        url: String?,
        bookId: String?,
        pictureBookName: String?,
        lowerLevelDesc: String?
    ) {
        if (activity != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(bookId)) {
            // Opened with DOWNLOAD_BOOK_REQUEST_CODE (2006), which keeps its result apart from the
            // 2008 code used by the other pages.
            RouteDelegate.downloadBook(url, bookId, pictureBookName, lowerLevelDesc)
                .jump(activity, DOWNLOAD_BOOK_REQUEST_CODE)
        }
    }

    /**
     * 获取并更新 绘本的下载路径
     * 将BookSrcFileHelper中的文件路径更新
     */
    private fun updateDownloadFilePath(
        context: Context?,
        isHD: Boolean = false,
        bookId: Int,
        zipUrl: String?
    ) {
        // Ids of zero or below are rejected along with a null context or empty URL; the method
        // logs and leaves the mapping unchanged.
        if (context == null || bookId <= 0 || TextUtils.isEmpty(zipUrl)) {
            LogUtil.e("phonics details view model update download file path failed. context = $context , bookId = $bookId, zipUrl = $zipUrl")
            return
        }
        val bookIntegerId = bookId.toString()
        // The map is updated only when the zip exists. The stored path is the local book
        // directory, then the platform separator, then the file name taken from the zip URL.
        if (BookSrcFileHelper.hasDownloadFile(context, isHD, bookIntegerId, zipUrl)) {
            val localFileSubPath = (BookSrcFileHelper.getLocalBookPath(
                context,
                isHD,
                bookIntegerId
            )
                    + File.separator
                    + BookSrcFileHelper.getFileNameByUrl(zipUrl))
            BookSrcFileHelper.getInstance().updateBookMap(bookIntegerId, localFileSubPath)
        }
    }
}
