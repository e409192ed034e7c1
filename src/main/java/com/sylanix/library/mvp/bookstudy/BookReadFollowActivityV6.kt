/*
 * Hosts the follow-read book screen. A sticky BookDataEvent fills the book fields, and initView
 * then builds a BaseBookFragment wired to the view model's bookDataPolicy. The activity is that
 * policy's IStageDataSubmitter, so submitStageData uploads the generated BookReportReq.
 * observeData reacts to the upload outcome with a toast, a retry dialog or the success path.
 * onDestroy clears the local cache only after a successful upload.
 */
package com.sylanix.library.mvp.bookstudy

import android.os.Bundle
import android.text.TextUtils

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.businesslib.view.taskanim.TaskAwardAnimationView
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.BookReadFollowActivityV6Binding
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.bookstudy.data.ReadFollowVm
import com.sylanix.library.mvp.bookstudy.fragment.BaseBookFragment
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.data.Content
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IStageDataSubmitter

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookReadFollowActivityV6 : UIBaseVBActivity<BookReadFollowActivityV6Binding,ReadFollowVm>(), IStageDataSubmitter,
    CustomAdapt {

    // region data
    private var bookBeanNew: BookDetails? = null
    private var mPlanId = 0
    private var mNewPlanId = 0
    private var mInteract = 0
    private var mHasQuiz = false
    private var mFromQRCode = false
    /**
     * Set only when an upload succeeds; it gates removeCache in onDestroy.
     */
    private var dataUpload = false

    private var mBookData: NewBookInfo? = null
    private val contentFromNet = arrayListOf<Content>()

    /**
     * Overwritten by the event's mode. initView passes readMode == "read" to the fragment factory
     * as a flag.
     */
    private var readMode = "read"
    private var currentBookFragment: BaseBookFragment? = null
    /**
     * Holds the last policy given to submitStageData. While it is null, an upload failure only
     * shows a toast instead of offering a retry.
     */
    private var lastCommitPolicy: IStageDataPolicy<*>? = null
    /**
     * Falls back to a fixed label when the intent has no "entrance" extra.
     */
    private val entranceDescribe by lazy { intent.getStringExtra("entrance")?:"绘本详情页其他" }
    // endregion

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        // A sticky BookDataEvent handled on ThreadMode.MAIN is delivered during register when
        // called on the main thread. Registering before super therefore sets the book fields
        // before the base class continues.
        EventBus.getDefault().register(this)
        super.onBaseCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val bookPolicy = vm.bookDataPolicy
        bookPolicy.bookResultSubmitter = this   // 提交逻辑
        bookPolicy.setEntranceDescribe(entranceDescribe) // 入口点
        // 构造fragment
        currentBookFragment =
            BaseBookFragment.createBookReadFragment(
                mInteract == 1,
                bookBeanNew,
                readMode == "read",
                vm.bookDataPolicy as BaseBookReadPolicy
            )
        currentBookFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.frag_lay, it)
            }.commit()
        }
        setListener()
        observeData()
        // Runs after the fragment is set up. It reads bookBeanNew, so the book event must already
        // have arrived.
        reportStudyRecord()

    }

    override fun onBackPressed() {
        // super is not called, so whether the screen closes is left to the fragment.
        currentBookFragment?.onBackPress()
    }

    /**
     * 学习记录上报
     */
    private fun reportStudyRecord() {
        vm.reportStudyRecord(BookReportReq().apply {
            bookBeanNew?.let {
                // content_id keeps its default when no book data was received.
                content_id = it.id
            }
            event_id = 40
            uid = DataManagerV5.getMemberId()
        })
    }

    override fun onPause() {
        super.onPause()

    }

    private fun setListener() {

    }
    private fun observeData() {
        vm.resultData.observe(this@BookReadFollowActivityV6) {
            when (it) {
                is ReadFollowVm.ResultData.ReportUploadFail -> {
                    // A failure before any submitStageData call can only be reported, since there
                    // is no policy to resubmit.
                    if (null == lastCommitPolicy) {
                        // A null or empty msg falls back to the default text.
                        val msg = if (!TextUtils.isEmpty(it.msg)) it.msg else "上报失败"
                        ToastUtil.show(this@BookReadFollowActivityV6, msg ?: "")
                    } else {
                        lastCommitPolicy?.let { policyObject ->
                            retryDialog(getString(R.string.dilog_net_error_submit_content)) {
                                // Retrying resubmits the same policy. This regenerates its data
                                // and updates the duration again.
                                submitStageData(policyObject)
                            }
                        }
                    }

                }
                is ReadFollowVm.ResultData.ReportUploadSuccess -> {
                    currentBookFragment?.onReportUploadSucceed()
                    // Set on success only, so a failed upload keeps the local cache.
                    dataUpload = true
                    // The task-finish animation is shown only when SensorABManager.isNewTask() is
                    // true.
                    if (SensorABManager.isNewTask()) {
                        TaskAwardAnimationView.showTaskFinishList(this@BookReadFollowActivityV6, null)
                    }
                }

            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.book_read_follow_activity_v6)

    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
    // region method

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBookDataEvent(bookDataEvent: BookDataEvent) {
        bookBeanNew = bookDataEvent.bookData
        mPlanId = bookDataEvent.planId
        // Both plan ids receive the same planId from the event.
        mNewPlanId = bookDataEvent.planId
        // Cleared before adding, so a repeated event replaces the content rather than appending to
        // it.
        contentFromNet.clear()
        contentFromNet.addAll(bookDataEvent.bookData.contentList)
        mBookData = bookDataEvent.transFormToOldBean()
        mInteract = bookDataEvent.bookData.oldInteract
        mHasQuiz = bookDataEvent.bookData.hasQuiz()
        mFromQRCode = bookDataEvent.getIsFromQr()
        readMode = bookDataEvent.mode
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // destroyEval runs whether or not the upload succeeded.
        vm.bookDataPolicy.destroyEval()
        // 成功之后才删除本地
        if (dataUpload) {
            vm.bookDataPolicy.removeCache()
        }
        super.onDestroy()
    }

    override fun submitStageData(iPolicy: IStageDataPolicy<*>) {
        // Stored before the upload so the failure branch in observeData can offer a retry with
        // this policy.
        lastCommitPolicy = iPolicy
        vm.bookDataPolicy.updateDuration()
        // Playback from BookMedialHelper is stopped before the upload is sent.
        BookMedialHelper.stopAll()

        // The cast throws ClassCastException unless generateSubmitData returns a BookReportReq.
        vm.uploadScore(iPolicy.generateSubmitData() as BookReportReq)


    }

    /**
     * 网络重试
     */
    private fun retryDialog(message: String, retryAction: () -> Unit) {
        DialogV6.Builder().apply {
            setContentConfig(DialogV6.ContentConfig().also { it.setContent(message) })
            setButtons(
                listOf(
                    DialogV6.ButtonConfig().also { bc ->
                        bc.setText(getString(R.string.dilog_upload_cancle))
                        bc.setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                        // The cancel button runs no action of its own.
                        bc.setClickCallback {

                        }
                    },
                    DialogV6.ButtonConfig().also { bc ->
                        bc.setText(getString(R.string.dilog_upload_try))
                        bc.setBackgroundResId(R.mipmap.dialogv6_yellow)
                        bc.setClickCallback {
                            // Runs the action passed in, which is the same policy's
                            // submitStageData.
                            retryAction()
                        }
                    }
                )
            )
            // Outside touches and the close button are both disabled, leaving the two buttons as
            // the user's choices.
            setCancelOutside(false)
            setShowClose(false)
        }
            .build(this)
            .show()
    }
    // endregion

}
