/*
 * Shows a picture-book details screen. It takes the book id from the intent, as an int or as a
 * numeric string, reads a QR-origin flag, places two fragments in the left and operations
 * containers, and asks the view model for details on every onStart. The view model's bookDetail
 * LiveData drives a one-time page-view report and whether the "my works" button shows. Results
 * from the download and follow-read screens either run the view model's post-download action or
 * record whether the user interacted. On each onResume, the feed-plan dialog appears after a short
 * delay.
 */
package com.sylanix.library.new_version.detailv3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.feedplan.FeedPlanStatusManager
import com.sylanix.businesslib.view.FeedPlanDialog
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryActivityBookDetailsV3Binding
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.new_version.bookdetail.BookDetailsVM
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import me.jessyan.autosize.internal.CustomAdapt
import unnamed.getBookType
import unnamed.getPointBookType

/**
 * 绘本详情页
 */
class BookDetailsActivityV3 :
    UIBaseVBActivity<LibraryActivityBookDetailsV3Binding, BookDetailsVM>(), CustomAdapt {
    companion object {
        const val BOOKID = "bookId"
        const val FROM_QR = "fromQr"
        const val DOWNLOAD_BOOK_REQUEST_CODE = 1003
        const val READ_FOLLOW_REQUEST_CODE = 1005
    }

    /**
     * Zero means no usable id. initView tries the int extra first, then a string stored under the
     * same key.
     */
    private var bookId = 0
    private var fromQr = 0
    /**
     * Guards reportPV so the page-view event is sent at most once, even though bookDetail can emit
     * again after every onStart reload.
     */
    private var haveReported = false
    private var mItemFragment: BookDetailItemAbFragmentV3? = null
    private var readingFragment: BookDetailAbFragmentV3? = null
    private var needsRefreshData = false
    /**
     * Defaults to the home-page label when the intent has no "from" string. Every reported click
     * and page-view event uses it as the entrance label.
     */
    private val from by lazy {
        intent.getStringExtra("from") ?: "首页"
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.library_activity_book_details_v3, 2, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bookId = intent.getIntExtra(BOOKID, 0)
        // If the id came as a string like "abc", toInt throws, the error is logged and recorded,
        // and bookId stays 0.
        if (bookId == 0) {
            val bookNum = intent.getStringExtra(BOOKID)
            if (bookNum != null) {
                try {
                    bookId = bookNum.toInt()
                } catch (e: Exception) {
                    LogUtil.e(e.message)
                    StatisticsError(e).write()
                }
            }
        }
        fromQr = intent.getIntExtra(FROM_QR, 0)

        binding.bookDetailBack.onceClick {
            vm.reportClickEvent(from, "返回")
            finish()
        }

        binding.bookDetailMyWorks.onceClick {
            vm.reportClickEvent(from, "我的作品")
            val bookDeatail = vm.bookDetail.value
            //新版本极点读的绘本，使用新版我的作品b列表，其余使用旧的作品列表页，例如中华文化绘本
            val isChineseCulture = bookDeatail?.let { it.getBookType() } == PictureBookType.ChineseCulture
            // Example: lowerLevel 16 with a type other than Chinese culture opens the follow-read
            // list. lowerLevel 15, or null read as 0, opens the works rank list instead.
            val isPointBook = (bookDeatail?.lowerLevel ?: 0) >= 16
            if (isPointBook && !isChineseCulture) {
                //跟读列表
                RouteDelegate.build("/library/booklistV3")
                    .withString(BOOKID, bookId.toString())
                    .jump()

            } else {
                //作品列表
                ARouter.getInstance()
                    .build("/library/works_rank_NEW_new_version")
                    .withString(BOOKID, bookId.toString())
                    .withInt("from", FollowReadRankFromEnum.MY_WORK.value)
                    .navigation()
            }
        }

        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the commit go through even after the activity state has been saved.
        BookDetailAbFragmentV3().also {
            readingFragment = it
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.book_left, it)
                .commitAllowingStateLoss()
        }

        mItemFragment = BookDetailItemAbFragmentV3()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.book_operations, mItemFragment!!)
            .commitAllowingStateLoss()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.run {
            // The observer runs for every value, including null. reportPV is called first, so even
            // a null detail uses up the single page view, while the button update needs a non-null
            // detail.
            bookDetail.observe(this@BookDetailsActivityV3) {
                reportPV(it)
                it?.also {
                    binding.bookDetailMyWorks.visibility =
                        if (it.hasRepeat()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //下载返回继续下载
        if (requestCode == DOWNLOAD_BOOK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Runs only when the download screen returns RESULT_OK and details are already loaded.
            getBookDetailInfo()?.let { vm.actionAfterDownload.invoke(it) }
        }
        //跟读完成返回此页面，是否需要刷新数据
        if (requestCode == READ_FOLLOW_REQUEST_CODE && resultCode == 201) {
            // Becomes true only when result code 201 carries interact=true. A missing intent or
            // extra gives false.
            needsRefreshData = data?.getBooleanExtra("interact", false) == true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        vm.reportClickEvent(from, "返回")
    }

    override fun onResume() {
        // Waits 200 ms, then asks FeedPlanStatusManager for the latest feed clock dialog, with
        // unityJmp as its button handler.
        launch {
            delay(200)
            FeedPlanStatusManager.showLatestFeedClockDialog(
                this@BookDetailsActivityV3,
                unityJmp
            )
        }
        super.onResume()
    }

    /**
     * The dialog calls this action, which opens Unity page 4 from this activity.
     */
    private var unityJmp = object : FeedPlanDialog.BtnClickAction {
        override fun actionToUnityFeedScen() {
            UnityJumpHelper.openUnityPage(this@BookDetailsActivityV3, 4)
        }
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in initData means details reload each time the user returns
        // from another screen.
        loadData()
    }

    override fun onStop() {
        super.onStop()
        vm.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroy()
        // Resets the page-view guard together with the view model's own teardown.
        haveReported = false
    }

    private fun loadData() {
        LogUtil.i("进阶问答 加载数据 ======== vm.getBookDetail ")
        vm.getBookDetail(this, bookId, fromQr)
    }


    private fun reportPV(it: BookDetails?) {
        if (haveReported) return
        haveReported = true
        // The props pair the entrance label with the point-book type of the detail, which may be
        // null.
        vm.reportEvent(
            event = "bookBriefPageView",
            label = "绘本详情页显示",
            bookDetail = it,
            props = mapOf("entrance_describe" to from, "book_type" to it.getPointBookType())
        )
    }

    /**
     * For AutoSize's CustomAdapt, the screen scales by width against an 812 dp design size.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 812f
    }

    /**
     * Returns the current LiveData value, which is null until the first load delivers one.
     */
    private fun getBookDetailInfo(): BookDetails? {
        return vm.bookDetail.value
    }
}
