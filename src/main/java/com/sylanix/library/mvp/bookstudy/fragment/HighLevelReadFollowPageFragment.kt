/*
 * Drives one repeat-after-me page of a picture book. Page audio plays first. The child's reading
 * is then recorded and scored through the policy's shared eval helper. A result dialog follows,
 * the score is submitted, and an animated next-page arrow may appear. The best score and the count
 * of low scores persist across attempts on the same page and are cleared when the activity-scoped
 * view model reports a different page. startEval locks the view, and only success, error or
 * permission denial unlock it.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.TryAgainTipsType
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.media.IPlayer
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.bookstudy.util.BookUiHelper
import com.sylanix.library.mvp.bookstudy.util.EvalHelper
import com.sylanix.library.mvp.corewords.data.Content
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.bookdetail.HighLevelBookVM
import com.sylanix.library.view.guide.GuideUtilV6
import kotlin.math.max

/**
 * 绘本阅读跟读页
 */
open class HighLevelReadFollowPageFragment: BasePageFragment(),
    EvalHelper.EvaluateListener {

    companion object {

        /**
         * Picks the subclass by content count: two or more entries in pageContentArr give the
         * long-sentence page, while one entry, none or null data give this class.
         */
        fun createPage(
            data: PageData?,
            content: Content?,
            ipolicy: BaseBookReadPolicy?
        ): BasePageFragment{
            var size = data?.pageContentArr?.size ?: 0
            return if (size > 1) {
                LongSentenceReadFollowPageFragment()
            } else {
                HighLevelReadFollowPageFragment()
            }.setPageData(data, content, readOnly = false, policy = ipolicy)
        }

    }
    /**
     * Scoped to the activity, so every page fragment shares the same page-change events and
     * nextPage calls.
     */
    protected val highLevelBookVM: HighLevelBookVM by lazy {
        ViewModelProvider(requireActivity()).get(HighLevelBookVM::class.java) }
    /**
     * Set by stopEval and cleared by startEval, so onEvalHasScore shows the stop guide only while
     * the child has not tapped stop.
     */
    private var evalStopClick = false
    protected var currentTopScore = 0
    protected var currentErrorCount = 0
    private var nextView: View? = null
    private var animation: ValueAnimator? = null
    /**
     * Captured when evaluation starts, so a settings change mid-recording does not alter how that
     * attempt ends.
     */
    private var isAutoRecord = false
    /**
     * When true, onResume and onPause skip listener registration and playback or evaluation
     * teardown.
     */
    protected open val isLongSentence = false

    protected fun showNextPage() {
        val page = pageData
        val isLastPage = page != null && page.realIndex == page.totalPage - 1
        // A null policy also counts as finished here. On the last page (for example realIndex 9 of
        // totalPage 10) the arrow is removed rather than shown.
        if (bookPagePolicy?.checkReadFinish() != false || isLastPage) {
            removeNextPage()
            return
        }
        // Keeps a second call from adding a duplicate arrow while one is already on screen.
        if (nextView != null) return
        val autoScroll = BookSPHelper.isAutoScroll()
        // Two or more low scores show the arrow regardless of settings. Otherwise auto-scroll
        // hides it, and without auto-scroll the best score must exceed 33 (34 shows it, 33 does
        // not).
        val showNext = if (currentErrorCount >= 2) true else if (autoScroll) false else currentTopScore > 33
        if (showNext) {
            nextView = ImageView(context).apply {
                setImageResource(R.mipmap.btn_others_next)
                onceClick { highLevelBookVM.nextPage() }
            }
            // A 22×13 dp arrow, vertically centred against the end edge with a 40 dp margin.
            val params = RelativeLayout.LayoutParams(
                22f.dpToPx(binding.contentLay.context),
                13f.dpToPx(binding.contentLay.context)
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
                marginEnd = 40f.dpToPx(binding.contentLay.context)
            }
            binding.contentLay.addView(nextView, params)
            startAnimation(nextView!!)
        }
    }

    protected fun removeNextPage() {
        if (nextView != null) {
            // The animator repeats forever, so it is cancelled before the view is detached to stop
            // updates to a removed view.
            animation?.cancel()
            binding.contentLay.removeView(nextView)
            nextView = null
        }
    }

    private fun startAnimation(view: View) {
        // The value sweeps from -1 to 1 and back each second. Multiplied by 10 dp, it sways the
        // arrow up to 10 dp either side.
        animation = ValueAnimator.ofFloat(-1f, 1f).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val value = it.animatedValue as Float
                view.translationX = value * 10f.dpToPx(view.context)
            }
        }
        animation?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        highLevelBookVM.pageChangedLiveData.observe(viewLifecycleOwner) {
            // Any index other than this page's own means the user moved away. Counters, arrow and
            // guide are reset so a revisit starts from zero.
            if (it != pageData?.realIndex) { // 页面切换了
                currentErrorCount = 0
                currentTopScore = 0
                removeNextPage()
                bookPagePolicy?.guideHelper?.stopBookReadGuide()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (!isLongSentence) {
            // The eval helper is shared by pages, so the visible page re-registers itself as the
            // listener on each resume.
            bookPagePolicy?.getEvalHelper()?.setEvalStateChangeList(this)
        }
        refreshRecordView()
        // Full-image pages have nothing to read, so a score of 0 with an empty recording path is
        // submitted straight away.
        if (readFollowView?.isFullImg() == true) { // 无需评分 直接提交
            submitPageScore(0, "")
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isLongSentence) {
            BookMedialHelper.stopPlayBack()
            if (readFollowView != null) {
                stopEval()
                readFollowView!!.hideEvalView()
                bookPagePolicy?.getEvalHelper()?.cancelEvaluate()
            }
        }
    }

    override fun setMediaListener() {
        super.setMediaListener()
        BookMedialHelper.setOnPlayBackListener(PlayBackListener())
    }

    override fun isAutoPlay(): Boolean {
        // Requires the auto-read setting plus either audio-upload permission or a previously shown
        // agreement dialog.
        return BookSPHelper.isAutoRead() && (DataManager.isUploadAudio() || highLevelBookVM.haveShowAgreeDialog())
    }

    override fun onBookPlayFinish(url: String?) {
        val currentPage = pageData?.currentPage ?: 0
        // Looks up the stored score by currentPage, defaulting to 0. Recording starts
        // automatically only while the page has no positive score yet.
        val score = bookPagePolicy?.getPageScoreData()?.get(currentPage) ?: 0
        if (BookSPHelper.isAutoRecord() && score <= 0) { // 跟读结果不为0，不自动跟读
            readFollowView?.performRecordClick()
        } else {
            readFollowView?.getRecordBtnView()?.let {
                // Otherwise points the child at the record button. Tapping the guide collapses the
                // follow-read settings panel.
                bookPagePolicy?.guideHelper?.showGuideRecordAnim(
                    activity, activity?.lifecycleScope, it, object : GuideUtilV6.ClickCallback {
                        override fun onGuideClick() {
                            //收起跟读设置面板
                            bookPagePolicy?.settingDelegate?.unExpandFollowSetting()
                        }
                    }
                )
            }
        }
    }

    protected open fun refreshRecordView() {
        // Pages with no recorded audio, or no page data, hide the playback button.
        val hasRecord = bookPagePolicy?.hasAudio(pageData?.realIndex) ?: false
        readFollowView?.showPlayBackView(hasRecord)
        readFollowView?.playbackControl(BookMedialHelper.isPlayingRecord())
    }

    override fun onEvaluateSuccess(
        result: Pair<String, String>,
        words: List<DPEvalWord>?,
        extra: Map<String, Any?>?
    ) {
        if (!isLongSentence) {
            readFollowView?.hideEvalView()
        }
        bookPagePolicy?.unlockView()
        highLevelBookVM.onEvalSuccess(pageData, result)
        // A score of "0" becomes 1, while "85" stays 85. The best score only ever rises within a
        // page visit.
        val score = result.first.toInt().let { if (it == 0) 1 else it }
        currentTopScore = max(currentTopScore, score)
        val showScore = bookPagePolicy?.settingDelegate?.evalModel == EvalModel.SCORE
        // Numbers appear in the dialog only in SCORE eval mode. The callback below runs after the
        // dialog finishes.
        BookUiHelper.showEvaluateResultDialog(activity, score, showScore) {
            submitPageScore(score, result.second)
            refreshRecordView()
            // A score below 33 counts as an error. A score of 33 or more jumps straight to
            // showNextPage, though 33 itself still fails the "> 33" test there.
            if (score < 33) {
                currentErrorCount ++
            } else {
                showNextPage()
                return@showEvaluateResultDialog
            }
            // After a low score, a try-again audio hint may play and its timestamp is updated.
            // showNextPage then runs, so a second low score reveals the arrow.
            val tipsType = TryAgainTipsType.getTipsType()
            when (tipsType) {
                TryAgainTipsType.NO_TIPS -> {
                    showNextPage()
                }
                else -> {
                    BookMedialHelper.playAudioHint(AppContext.get(), tipsType.audioSource)
                    tipsType.updateTime()
                    showNextPage()
                }
            }
        }
    }

    override fun submitPageScore(score: Int, recordPath: String) {
        super.submitPageScore(score, recordPath)
        pageData?.apply {
            // Packs the page's indices and orientation with the score and recording path. The
            // completion callback is empty.
            bookPagePolicy?.pageResultSubmitter?.submitResult(
                ReadFollowResult(currentPage, score, recordPath, realIndex,orientation)
            ) { }
        }
    }

    override fun onEvaluateError(error: ApiException) {
        readFollowView?.hideEvalView()
        bookPagePolicy?.unlockView()
        // Hides the recording UI and unlocks the page so the child can retry after the message.
        ToastUtil.shortShow(activity, error.message)
    }

    override fun onEvalHasScore() {
        // When auto-record was on at evaluation start, the record button is clicked
        // programmatically. Otherwise the stop-recording guide is shown unless stop was already
        // tapped.
        if (isAutoRecord) {
            readFollowView?.performRecordClick()
        } else if (!evalStopClick) {
            readFollowView?.getRecordBtnView()?.let {
                BookStudyLogger.log("onEvalHasScore ---- showGuideRecordStopAnim1111")
                bookPagePolicy?.guideHelper?.showGuideRecordStopAnim(activity, activity?.lifecycleScope, it)
            }
        }
    }

    override fun onEvaluateStart() {
        isAutoRecord = BookSPHelper.isAutoRecord()
        readFollowView?.showEvalView()
    }

    /**
     * Order matters: the arrow and read guide are cleared and the view locked before recording
     * begins. The lock is released only in the success, error or permission-denied callbacks.
     */
    override fun startEval(content: String) {
        super.startEval(content)
        removeNextPage()
        evalStopClick = false
        bookPagePolicy?.guideHelper?.stopBookReadGuide()
        bookPagePolicy?.lockView()
        bookPagePolicy?.getEvalHelper()?.startEval(content)
    }

    override fun stopEval() {
        super.stopEval()
        evalStopClick = true
        bookPagePolicy?.getEvalHelper()?.stopEval()
    }

    override fun onAssessPartialResults(results: List<DPEvalWord>) {

    }

    /**
     * Reverses the eval view and lock set up when recording was attempted.
     */
    override fun onPermissionDenied() {
        readFollowView?.hideEvalView()
        bookPagePolicy?.unlockView()
    }

    override fun onPlayBackClick() {
        sensorTrack(SensorPoints.followModeRecordPlayClick)
        // Toggles playback of the child's own recording. With no page data the index is -1, and a
        // null URL leaves the button unchanged.
        if (BookMedialHelper.isPlayingRecord()) {
            BookMedialHelper.stopPlayBack()
            readFollowView?.playbackControl(false)
        } else {
            val url = bookPagePolicy?.getPlayBackUrl(pageData?.realIndex ?: -1)
            if (url != null) {
                BookMedialHelper.playRecordAudio(url)
                readFollowView?.playbackControl(true)
            }
        }
    }


    /**
     * Registered in setMediaListener. It resets the playback button when a recording finishes
     * playing.
     */
    inner class PlayBackListener : IPlayer.OnMediaStateChangeListener {
        override fun onMediaComplete(url: String?) {
            readFollowView?.playbackControl(false)
        }
    }
}
