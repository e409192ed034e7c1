/*
 * Fetches the next book to study and decides how to open it. loadNextBookInfo posts the server
 * result, or null on failure, to nextBookInfo. toStudyFlowPage checks the book and stores the
 * caller's callback in actionAfterDownload. It then runs the callback at once when the zip is
 * already on disk, or opens the download screen for result. The activity later runs that stored
 * callback, which is the only state kept between the two steps.
 */
package com.garrora.transition

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.bridgewrapper.impl.BookInfo
import com.sylanix.businesslib.bridgewrapper.impl.WebHttpHelperKt
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.repository.BaseRepository

class StudyTransitionViewModel : BaseViewModel<BaseRepository>() {


    override fun initRepository() = BaseRepository()

    /**
     * Defaults to a no-op, so running it before toStudyFlowPage has stored a callback does
     * nothing.
     */
    var actionAfterDownload: ((BookInfo) -> Unit) = {}

    private val _nextBookInfo = OnceLiveData<BookInfo?>()
    val nextBookInfo: OnceLiveData<BookInfo?> = _nextBookInfo


    fun toStudyFlowPage(activity: Activity?, bookInfo: BookInfo? = null, callback: (BookInfo) -> Unit) {
        // A missing activity, book, id or zip url is recorded, and the activity is finished
        // instead of continuing.
        if (activity == null || bookInfo == null || bookInfo.id == null || TextUtils.isEmpty(bookInfo.getBookZipUrl())) {
            StatisticsRecord("activity = $activity , bookInfo = $bookInfo").write()
            activity?.finish()
            return
        }
        // The callback is stored before the branch so that the download path can still reach it
        // from onActivityResult.
        actionAfterDownload = callback

        // The HD flag keeps its default of false here.
        if (checkZipFileExist(
                activity,
                bookInfo.id.toString(),
                bookInfo.getBookZipUrl()
            )
        ) {
            actionAfterDownload(bookInfo)
        } else {
            downloadBook(
                activity,
                bookInfo.getBookZipUrl(),
                bookInfo.id.toString(),
                bookInfo.pictureBookName,
                bookInfo.levelDesc
            )
        }
    }

    fun loadNextBookInfo(){
        dispatchLaunch {
            // The request sends the member id and a fixed ab_non_vip of 2. On error, the handler
            // posts null, which makes the observing activity finish.
            val res = WebHttpHelperKt.api.getNextBookInfo(
                hashMapOf(
                    "uid" to DataManagerV5.memberId,
                    "ab_non_vip" to 2
                )
            ).await { e, code, msg ->
                _nextBookInfo.postValue(null)
                StatisticsRecord("get next info failed, code = $code , msg = $msg.").write()
            }
            _nextBookInfo.postValue(res)
        }
    }


    /**
     * Returns false for a null context or an empty id or url, which sends such books down the
     * download path. Otherwise it asks BookSrcFileHelper whether the non-HD or HD file for that id
     * and url is already saved.
     */
    private fun checkZipFileExist(
        context: Context?,
        bookId: String?,
        downloadUrl: String?,
        isHdBook: Boolean = false
    ): Boolean {
        if (context == null) {
            return false
        }
        return if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(downloadUrl)) {
            false
        } else BookSrcFileHelper.hasDownloadFile(
            context,
            isHdBook,
            bookId,
            downloadUrl
        )
    }

    private fun downloadBook(
        activity: Activity?,
        url: String?,
        bookId: String?,
        bookName: String?,
        bookLevel: String?
    ) {

        // Missing inputs return without opening anything. toStudyFlowPage already rules these out
        // before calling this method.
        if (activity == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(bookId)) {
            return
        }
        // The download screen is started for result with the activity's request code, so
        // StudyFlowTransitionActivity.onActivityResult receives the outcome.
        RouteDelegate
            .downloadBook(url, bookId, bookName, bookLevel)
            .jump(activity, StudyFlowTransitionActivity.DOWNLOAD_BOOK_REQUEST_CODE)
    }
}
