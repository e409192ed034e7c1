/*
 * Invisible hand-off screen that asks the server for the user's next book and sends them on to the
 * exercise route. initData reads the source and book-info-page flag from the intent, then
 * loadBookInfo runs the request in a coroutine and stores the result in bookInfo. If the book's
 * zip is already on disk it routes at once; otherwise it opens the download screen for a result,
 * and onActivityResult resumes the route only on success. Missing data or a failed download
 * finishes the activity without navigating.
 */
package com.garrora.transitionv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowNoneLayoutBinding
import com.garrora.transitionv2.api.FlowTransitionApi

import kotlinx.coroutines.launch

class StudyFlowTransitionActivityV2 :
    UIBaseVBActivity<FlowNoneLayoutBinding, StudyTransitionViewModelV2>() {

    /**
     * Set only from the network response; goToFlowPage skips the route and just finishes while it
     * is null.
     */
    private var bookInfo: NextBookInfoRes? = null
    /**
     * Forwarded unchanged to the exercise route as showBookInfoPage.
     */
    private var showBookInfoPage = false

    //来源，默认首页
    private var from: String = "首页"

    companion object{
        const val KEY_FROM = "from"
        const val KEY_SHOW_BOOK_INFO = "showBookInfoPage"
        /**
         * Request code for the download screen; onActivityResult needs this code together with
         * RESULT_OK before routing.
         */
        const val REQUEST_FOR_DOWNLOAD = 10001
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_none_layout)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        from = intent.getStringExtra(KEY_FROM) ?:"首页"
        showBookInfoPage = intent.getBooleanExtra(KEY_SHOW_BOOK_INFO,false)
        loadBookInfo()
    }

    private fun loadBookInfo() {
        // Scoped to the activity lifecycle, so the request is cancelled if the screen is destroyed
        // first.
        lifecycleScope.launch {
            try {

                val userId = DataManager.getUserInfo()?.member_id
                val body = HashMap<String, Int>()
                // A missing user sends uid 0 rather than leaving the key out.
                body["uid"] = userId ?: 0
                body["ab_non_vip"] = 2
                try {
                    val api =
                        (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
                            .create(FlowTransitionApi::class.java)
                    val bookInfoRes = api.getNextBookInfo(body)
                    bookInfo = bookInfoRes.data
                } catch (e: Exception) {
                    // bookInfo stays null after a failure, so the check below also takes the
                    // finish branch.
                    e.printStackTrace()
                    finish()
                }



                // Without an id or zip URL the book can be neither located nor downloaded, so the
                // flow ends here.
                if (bookInfo == null || bookInfo?.id == null || TextUtils.isEmpty(bookInfo?.getBookZipUrl())) {
                    finish()
                } else if (checkZipFileExist(
                        this@StudyFlowTransitionActivityV2,
                        bookInfo?.id.toString(),
                        bookInfo?.getBookZipUrl().toString()
                    )
                ) {
                    goToFlowPage()
                } else {
                    // The result arrives in onActivityResult under REQUEST_FOR_DOWNLOAD.
                    downloadBook(
                        this@StudyFlowTransitionActivityV2,
                        bookInfo?.getBookZipUrl().toString(),
                        bookInfo?.id.toString(),
                        bookInfo?.pictureBookName,
                        bookInfo?.lowerLevelDesc
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun goToFlowPage() {
        bookInfo?.let {
            // A null id, challenge or level is sent as 0.
            RouteDelegate.build("/study/exercise")
                .withInt("data", 0)
                .withInt("data_more_1", it.id ?: 0)
                .withInt("data_more_2", it.challengeId ?: 0)
                .withInt("data_more_3", it.level ?: 0)
                .withString("data_more_4", it.pictureBookName)
                .withString("levelName", it.lowerLevelDesc)
                .withBoolean("showNewDialog", true)
                .withBoolean("showBookInfoPage", showBookInfoPage)
                .withString("from", from)
                .jump()
        }
        // Finishes whether or not the route ran, removing this screen from the back stack.
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FOR_DOWNLOAD && resultCode == Activity.RESULT_OK) {
            goToFlowPage()
        } else {
            // Any other request code, or a download that did not return RESULT_OK, closes the
            // screen without routing.
            finish()
        }
    }

    /**
     * hdBook defaults to false, and no caller here passes it.
     */
    private fun checkZipFileExist(
        context: Context?,
        bookId: String?,
        downloadUrl: String?,
        hdBook: Boolean = false
    ): Boolean {
        return if (context == null || TextUtils.isEmpty(bookId) || TextUtils.isEmpty(downloadUrl)) {
            false
        } else {
            BookSrcFileHelper.hasDownloadFile(context, hdBook, bookId, downloadUrl)
        }
    }

    private fun downloadBook(
        context: Activity?,
        bookZipUrl: String?,
        bookId: String?,
        book_title: String?,
        book_subtitle: String?
    ) {
        // Returns silently, leaving the activity open, when the context, URL or id is missing.
        if (context == null || TextUtils.isEmpty(bookZipUrl) || TextUtils.isEmpty(bookId)) {
            return
        }

        val jumper: RouteDelegate.Jumper = RouteDelegate.downloadBook(bookZipUrl, bookId, book_title, book_subtitle)
        jumper.jump(context, REQUEST_FOR_DOWNLOAD)
    }
}
