/*
 * Shared base for follow-read book screens, where each page is scored and the learner moves on by
 * passing. A score tab tied to the pager shows per-page scores and blocks pages past the trial
 * limit. submitResult records each page result, updates the tab and moves to the next page on a
 * pass. When reporting, submitReport checks the network, then uploads recordings or first asks for
 * upload consent; onResultData follows the upload and commits the data once it finishes.
 * Subclasses decide, through tabScoreIsOtherClick, how clicks on the score tab are treated.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.view.View

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.TrialPageLimit
import com.sylanix.businesslib.dialog.UploadAudioDialog
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.lib.widget.StudyNextStageView
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.bookstudy.util.BookDataUtil
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.bookstudy.util.pageintercept.IPageInterceptor
import com.sylanix.library.mvp.bookstudy.util.pageintercept.ReadFollowPageScrollInterceptor
import com.sylanix.library.mvp.phonics.from_phonics.FollowReadBookFromPhonicsImpl
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.StudyStage

abstract class BaseReadFollowFragment : BaseBookFragment() {

    override fun getPageScrollInterceptor(): IPageInterceptor {
        return ReadFollowPageScrollInterceptor()
    }

    /**
     * Read lazily by the isClickSate lambda set in onMyViewCreate, so lockView and unlockView
     * change tab clickability without rebinding the tab.
     */
    private var isTabScoreClick = true

    override fun onMyViewCreate(view: View) {
        super.onMyViewCreate(view)
        bookDataPolicy?.createEval(requireActivity())
        binding.tabScore.isClickSate = {
            isTabScoreClick
        }
    }

    /**
     * Locks the star tabs, score-tab clicks and pager swiping together; unlockView restores all
     * three.
     */
    override fun lockView() {
        super.lockView()
        binding.tabStarGroup.setEnabled(false)
        isTabScoreClick = false
        binding.bookPager.setUserInputEnabled(false)
    }

    override fun unlockView() {
        super.unlockView()
        binding.tabStarGroup.setEnabled(true)
        isTabScoreClick = true
        binding.bookPager.setUserInputEnabled(true)
    }

    override fun getTrialLimitPageCount(): Int {
        // Starts from the built-in follow-read limit; if reading or converting the config value
        // throws, that default is returned.
        var limitCount = TrialPageLimit.FOLLOW_READ_BOOK.pageLimit
        try {
            val freeSource =
                DataManager.getConfigData().abNonVipConf.readBookPage
            limitCount = freeSource.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return limitCount
    }

    override fun getFromPhonicsImpl(): IFromPhonics {
        return FollowReadBookFromPhonicsImpl()
    }

    override fun setNextArrowViewState(isShow: Boolean) {
        // A finished reading shows the next task's name; otherwise, or with no policy, the label
        // is "Next".
        val taskName = if (bookDataPolicy?.checkReadFinish() == true) {
            bookDataPolicy?.getMNextTaskName()
        } else "Next"
        (mIvNextArrow as? StudyNextStageView)?.setNextStageName(taskName)
        super.setNextArrowViewState(isShow)
    }

    override fun onResultData(resultData: BookVm.ResultData) {
        super.onResultData(resultData)
        // Prepare and Progress show the loading view, and Progress also passes progress and total.
        // Failed hides it and shows the message. Finished hides it and commits, so committing
        // follows only a completed upload.
        if (resultData is BookVm.ResultData.UploadPrepare) {
            binding.urvLoading.show()
        } else if (resultData is BookVm.ResultData.UploadProgress) {
            BookStudyLogger.log("upload progress ${resultData.progress}")
            binding.urvLoading.show()
            binding.urvLoading.updateProgress(resultData.progress, resultData.total)
        } else if (resultData is BookVm.ResultData.UploadFailed) {
            binding.urvLoading.dismiss()
            ToastUtil.show(context, resultData.msg)
        } else if (resultData is BookVm.ResultData.UploadFinished) {
            binding.urvLoading.dismiss()
            commitData()
        }
    }

    override fun commitData() {
        super.commitData()
    }

    protected open fun submitReport() {
        // While offline, the retry button calls submitReport again, so the network is checked
        // again on every retry.
        if (!NetworkUtils.isConnected()) {
            val content = getString(R.string.dilog_net_error_submit_content)
            retryDialog(
                content
            ) {
                submitReport()
            }

            return
        }

        // Consent saved earlier by the agreement dialog skips the dialog and starts the upload
        // directly.
        if (DataManager.isUploadAudio()) {
            viewModel.uploadRecordsToOss()
        } else {
            showAudioAgreementDialog()
        }
    }

    override fun getStageType(): StudyStage {
        return StudyStage.BOOK_READ_FOLLOW
    }

    override fun onPageChange(position: Int) {
        super.onPageChange(position)
        // Keeps the star tab selection in step with the page shown in the pager.
        changeTab(position)
    }

    private fun changeTab(position: Int) {
        binding.tabStarGroup.setSelectedTab(position)
    }

    override fun initTabGroup() {
        initTopNewTabScore()
    }


    private fun initTopNewTabScore() {
        // The tab uses number scores in SCORE mode and stars otherwise; its count is the score
        // list size, 0 without a policy. It is bound to the pager up to the last reached position,
        // capped by maxOfTrial.
        binding.tabScore.run {
            visibility = View.VISIBLE
            isTestB = true
            val scores = bookDataPolicy?.getPageScoreData()?.toMutableList()
            initScoreData(
                if (bookSetting.evalModel == EvalModel.SCORE) TabScoreData.SCORE_TYPE.NUMBER else TabScoreData.SCORE_TYPE.STAR,
                scores?.size ?: 0,
                scores,
                tabScoreIsOtherClick()
            )
            bindViewPage(binding.bookPager, maxOfTrial(bookDataPolicy?.getLastPosition() ?: 0))
            // The page index is cast to Int. A blocked page opens the trial dialog only if it
            // exists and is not already showing, and the returned flag allows or refuses the move.
            checkPagePermission = {
                val pass = hasBookPermission(it as Int)
                if (!pass && trialDialog?.isShow == false) {
                    trialDialog?.show()
                }
                pass
            }
            setSelectPosition(currentPageIndex)
        }
    }

    override fun submitResult(result: ReadFollowResult, block: ((Boolean) -> Unit)?) {
        // An Answer is checked only when page data exists for result.pageIndex; the tab score
        // changes only if submitPageResult accepts the result.
        addBookStudyStepPass()

        bookDataPolicy?.run {
            val pageData = getPageDataByIndex(result.pageIndex)
            if (pageData != null) {
                val answer = Answer(pageData, result, result.score, result.filePath ?: "")
                checkResult(answer)
            }
            if (submitPageResult(result)) {
                binding.tabScore.setTabScoreData(result.pageIndex, result.score)
            }
            // On a pass, the max position becomes currentPageIndex + 1, so a pass on page 2
            // unlocks page 3, and then the pager moves on.
            if (BookDataUtil.scorePass(result.score)) {
                changePageMaxPosition(currentPageIndex + 1)
                autoNextPage()
            }
        }


    }

    /**
     * 展示是否是参与打分的Tab的点击事件
     */
    abstract fun tabScoreIsOtherClick(): Boolean

    private fun showAudioAgreementDialog() {
        // Shows nothing without an attached activity. Refusing stores false, closes the dialog and
        // commits without uploading. Accepting uploads only when dialog.isAgreed() is true;
        // otherwise a toast appears and the dialog stays open. The agree tracking event fires in
        // both cases.
        activity?.let {
            val dialog = UploadAudioDialog(it, true)
            dialog.setDialogOperationListener(object :
                UploadAudioDialog.DialogUploadAudioOperation {
                override fun notAgree() {
                    DataManager.setUploadAudio(false)
                    dialog.dismiss()
                    commitData()
                    bookDataPolicy?.trackHelper?.trackWithBaseParams(
                        SensorPoints.deniedUploadRecordingSound, hashMapOf(
                            "button_name" to "拒绝",
                        )
                    )
                }

                override fun agree() {
                    if (dialog.isAgreed()) {
                        DataManager.setUploadAudio(true)
                        dialog.dismiss()
                        viewModel.uploadRecordsToOss()
                    } else {
                        ToastUtil.show(it, R.string.library_agreement_toast)
                    }
                    bookDataPolicy?.trackHelper?.trackWithBaseParams(
                        SensorPoints.agreeUploadRecordingSound, hashMapOf(
                            "button_name" to "同意",
                        )
                    )
                }

                override fun close() {
                    makeRecordingUploadAlertClickPoint("关闭")
                }
            })
            dialog.show()
        }

    }


    /**
     * Builds a two-button dialog that cannot be closed by touching outside or by a close icon:
     * cancel does nothing beyond the click, and retry runs retryAction.
     */
    protected fun retryDialog(
        message: String,
        retryAction: () -> Unit
    ) {
        val dialogV6 = DialogV6.Builder().apply {
            contentConfig = DialogV6.ContentConfig().apply {
                setContent(message)
            }
            buttons = listOf(
                DialogV6.ButtonConfig().apply {
                    setText(getString(R.string.dilog_upload_cancle))
                    setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                    setClickCallback {
                    }
                },
                DialogV6.ButtonConfig().apply {
                    setText(getString(R.string.dilog_upload_try))
                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                    setClickCallback {
                        retryAction()
                    }
                }
            )
            cancelOutside = false
            showClose = false
        }.build(context ?: return)
        dialogV6.show()
    }

    protected fun makeRecordingUploadAlertClickPoint(name: String) {

    }


}
