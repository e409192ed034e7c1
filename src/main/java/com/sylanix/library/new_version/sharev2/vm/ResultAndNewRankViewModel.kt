/*
 * Loads the data for a reading-result and ranking page and exposes each server response through
 * its own LiveData, which the page observes. Each request method starts a coroutine through
 * dispatchLaunch, awaits the matching repository call, and posts the result to its LiveData; on
 * the await callback path most of them post null instead, so observers must handle null. A second
 * flow handles opening a book: it runs a caller-supplied action at once when the book's zip is
 * already on disk, or else routes to a download screen. Follow-read audio reports are throttled
 * through a shared AudioReportCacheUtil that records the time of each successful report.
 */
package com.sylanix.library.new_version.sharev2.vm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.sharev2.callback.RankTimeType
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.req.RankBookListReq
import com.sylanix.library.new_version.sharev2.data.req.RankGiveBookAwardReq
import com.sylanix.library.new_version.sharev2.data.req.ReportUserAudioReq
import com.sylanix.library.new_version.sharev2.data.req.StudyBookSettlementReq
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.RankBookListResp
import com.sylanix.library.new_version.sharev2.data.resp.RankGiveBookAwardResp
import com.sylanix.library.new_version.sharev2.data.resp.StudyBookSettlementResp
import com.sylanix.library.new_version.sharev2.data.resp.StudyOpusInteractResp
import com.sylanix.library.new_version.sharev2.util.AudioReportCacheUtil
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class ResultAndNewRankViewModel(private val savedStateHandle: SavedStateHandle? = null) : BaseViewModel<ResultAndNewRankRepository>() {

    /**
     * Set only by fetchBookDetails, and only when the response code is not 100000.
     */
    var readBookDetails: BookDetails? = null
    /**
     * Replaced on every toFollowReadPage call, so only the most recent action is kept.
     */
    var actionAfterDownload: (BookDetails) -> Unit = { }
    /**
     * A default instance that is kept separate from the saved-state copy returned by
     * sharePageV2Data.
     */
    var savePageData: SharePageV2Data = SharePageV2Data()

    /**
     * Page data passed in through the saved state, if any
     */
    val sharePageV2Data: SharePageV2Data?
      get() {
          // Without a SavedStateHandle, or with no value under "ShareV2Data", the getter returns
          // null. The handle is read again on each access, so the value is never cached here.
          if (savedStateHandle != null) {
              val data = savedStateHandle.get<SharePageV2Data>("ShareV2Data")
              if (null != data) {
                  LogUtil.e("ResultAndNewRankViewModel:$data")
                  return data
              }
          }
          return null
      }

    /**
     * 当前书籍时间类型
     */
    val rankTimeType = MutableLiveData<RankTimeType>()

    /**
     * 下一本书籍
     */
    val nextBookInfo = MutableLiveData<NextBookInfoRes>()

    /**
     * 上周拿过的名次
     */
    val lastWeeksTitle = MutableLiveData<RankGiveBookAwardResp>()

    /**
     * 排行榜列表
     */
    val rankBookList = UnPeekLiveData<RankBookListResp>()

    /**
     * 亲子跟读作品互动点赞
     */
    val studyOpusInteract = MutableLiveData<StudyOpusInteractResp>()

    /**
     * 结算结果
     */
    val studyBookSettlementData = MutableLiveData<StudyBookSettlementResp>()

    override fun initRepository(): ResultAndNewRankRepository {
        return ResultAndNewRankRepository()
    }

    /**
     * 下一本书籍获取
     */
    fun getNextBookInfo(req: HashMap<String, Int>) {
        // If await invokes its callback, null is posted there and then posted again with resp, so
        // observers may get null twice.
        dispatchLaunch {
            val resp = mRepository.getNextBookInfo(req).await { _, _, _ ->
                nextBookInfo.postValue(null)
            }
            nextBookInfo.postValue(resp)
        }
    }

    /**
     * 点击id签到领取
     */
    fun rankGiveBookAward(req: RankGiveBookAwardReq = RankGiveBookAwardReq()) {
        dispatchLaunch {
            val resp = mRepository.rankGiveBookAward(req).await { _, _, _ ->
                lastWeeksTitle.postValue(null)
            }
            lastWeeksTitle.postValue(resp)
        }
    }

    /**
     * 亲子跟读作品排行榜列表
     */
    fun rankBookList(req: RankBookListReq) {
        dispatchLaunch {
            val resp = mRepository.rankBookList(req).await { _, _, _ ->
                rankBookList.postValue(null)
            }
            rankBookList.postValue(resp)
        }
    }

    /**
     * 获取看书课右侧数据
     */
    val mFlowBookSideRes = MutableLiveData<FlowBookSideRes>()
    fun getBookSide(uid: String?, book_id: String?) {
        // The empty onStart replaces dispatchLaunch's default start behaviour for this call only.
        dispatchLaunch(onStart = {}) {
            // A null uid or book_id is sent as an empty string instead of failing.
            val resp = mRepository.getBookSide(uid ?: "", book_id ?: "").await { _, _, _ ->
                mFlowBookSideRes.postValue(null)
            }
            mFlowBookSideRes.postValue(resp)
        }
    }

    /**
     * 亲子跟读作品互动点赞
     */
    fun studyOpusInteract(req: StudyOpusInteractReq) {
        dispatchLaunch {
            // Unlike the other requests, the callback posts a response built from msg, so
            // observers get the message rather than null.
            val resp = mRepository.studyOpusInteract(req).await { _, _, msg ->
                studyOpusInteract.postValue(StudyOpusInteractResp(msg))
            }
            studyOpusInteract.postValue(resp)
        }
    }

    /**
     * 亲子跟读结算接口
     */
    fun studyBookSettlement(req: StudyBookSettlementReq) {
        dispatchLaunch {
            val resp = mRepository.studyBookSettlement(req).await { _, _, _ ->
                studyBookSettlementData.postValue(null)
            }
            studyBookSettlementData.postValue(resp)
        }
    }

    val fetchBookDetails = OnceLiveData<BookDetails>()
    /**
     * Returns the same field on every call, so all callers share one observable and each fetch
     * posts into it asynchronously.
     */
    fun fetchBookDetails(bookId: Int): OnceLiveData<BookDetails> {
        dispatchLaunch {
            val response =
                mRepository.fetchBookDetails(BookDetailsParam(bookId, DataManagerV5.memberId))
            // Code 100000 posts null and leaves readBookDetails unchanged. Every other code stores
            // response.data, which may itself be null, and posts it.
            if (response.code == 100000) {
                fetchBookDetails.postValue(null)
            } else {
                readBookDetails = response.data
                fetchBookDetails.postValue(response.data)
            }
        }
        return fetchBookDetails
    }

    /**
     * 上报用户跟读埋点
     */
    fun reportUserAudio(req: ReportUserAudioReq) {
        dispatchLaunch {
            val resp = mRepository.reportAudio(req)
            // Only code 200 records the report time, so a failed report does not count towards the
            // throttle that checkReportAble reads.
            if (resp.code == 200) {
                audioReportCacheUtil.cacheReportTime()
            }
        }
    }
    private var audioReportCacheUtil = AudioReportCacheUtil()

    /**
     * Reads the same AudioReportCacheUtil instance that reportUserAudio updates, so its answer
     * depends on the last successful report.
     */
    fun checkReportAble(): Boolean {
        return audioReportCacheUtil.checkReportAble()
    }

    /**
     * 去跟读
     */
    fun toFollowReadPage(activity: Activity?, bookDetail: BookDetails?, action: (BookDetails) -> Unit) {
        actionAfterDownloadFinish(activity, bookDetail, action)
    }

    /**
     * 下载完成后跳转具体的阅读
     */
    private fun actionAfterDownloadFinish(activity: Activity?, bookDetail: BookDetails?, action: (BookDetails) -> Unit) {
        // The action is stored even when activity or bookDetail is null, in which case nothing
        // else happens.
        actionAfterDownload = action
        if (activity != null && bookDetail != null) {
            // Example: a book with id 12 whose zip is already downloaded runs the action at once.
            // If the zip is missing, the action is not run here, only kept in actionAfterDownload.
            if (checkZipFileExist(
                    activity.applicationContext,
                    bookDetail.id.toString(),
                    bookDetail.bookDownLoadUrl)) {
                actionAfterDownload(bookDetail)
            } else {
                downloadBook(
                    activity,
                    bookDetail.bookDownLoadUrl,
                    bookDetail.id.toString(),
                    bookDetail.pictureBookName,
                    bookDetail.lowerLevelDesc
                )
            }
        }
    }

    /**
     * 检查 zip 文件是否存在
     * @param context 上下文
     * @param bookId 书籍 ID
     * @param downloadUrl 下载URL
     * @param isHdBook 是否高清
     *
     * @return true 文件存在 false 文件不存在
     */
    private fun checkZipFileExist(
        context: Context?,
        bookId: String?,
        downloadUrl: String?,
        isHdBook: Boolean = false,
    ): Boolean {
        // A null context, or an empty or null id or URL, counts as "not downloaded" without asking
        // BookSrcFileHelper. isHdBook stays false for every call in this class.
        return if (context == null || TextUtils.isEmpty(bookId) || TextUtils.isEmpty(downloadUrl)) {
            false
        } else BookSrcFileHelper.hasDownloadFile(context, isHdBook, bookId, downloadUrl)
    }

    private fun downloadBook(
        activity: Activity?,
        url: String?,
        bookId: String?,
        pictureBookName: String?,
        lowerLevelDesc: String?
    ) {
        // The same empty checks as checkZipFileExist apply, so a book without a URL is neither
        // opened nor downloaded. 1004 is the request code passed to jump.
        if (activity != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(bookId)) {
            RouteDelegate.downloadBook(url, bookId, pictureBookName, lowerLevelDesc)
                .jump(activity, 1004)
        }
    }
}
