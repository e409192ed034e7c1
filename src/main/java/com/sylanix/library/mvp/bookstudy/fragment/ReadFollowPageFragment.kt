/*
 * Runs one read-along page: after the book audio finishes, it either starts recording on its own
 * (auto-record on and the page has no score yet) or shows a record guide. Evaluation callbacks
 * from the eval helper then show or hide the eval view and unlock the view. They also show a
 * result dialog, submit the score and refresh the playback control. onResume registers this
 * fragment as the eval listener, and onPause stops playback, guides and evaluation. The flags
 * evalStopClick and isAutoRecord, set by startEval/stopEval and onEvaluateStart, decide what
 * onEvalHasScore does.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.view.View
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.TryAgainTipsType
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.media.IPlayer
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.bookstudy.util.BookUiHelper
import com.sylanix.library.mvp.bookstudy.util.EvalHelper
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.view.guide.GuideUtilV6

/***
 * 跟读模式 Fragment
 * 流程：播放书音频 -> 提示点击录音 -> 开始评测 -> 评测结果弹框 -> 提交评分
 */
class ReadFollowPageFragment : BasePageFragment(), EvalHelper.EvaluateListener {
    /**
     * Set true by stopEval and reset by startEval; while true, onEvalHasScore shows no stop-record
     * guide.
     */
    private var evalStopClick = false
    /**
     * Taken from the auto-record setting in onEvaluateStart, so onEvalHasScore follows the setting
     * that was in force when this evaluation began.
     */
    private var isAutoRecord: Boolean = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so evaluation callbacks reach the page that is currently
        // visible.
        bookPagePolicy?.getEvalHelper()?.setEvalStateChangeList(this)
        refreshRecordView()
        // Full-image pages submit score 0 with an empty record path on every resume.
        if (readFollowView?.isFullImg() == true) {//整图页面直接提交分数
            submitPageScore(0, "")
        }
        bookPagePolicy?.unlockView()
    }

    override fun onPause() {
        super.onPause()
        BookMedialHelper.stopPlayBack()
        bookPagePolicy?.guideHelper?.stopBookReadGuide()
        readFollowView?.apply {
            // The qualified call is needed because inside apply, this is readFollowView; it runs
            // the fragment's stopEval, which also sets evalStopClick.
            this@ReadFollowPageFragment.stopEval()
            hideEvalView()
            bookPagePolicy?.getEvalHelper()?.cancelEvaluate()
        }
    }

    override fun setMediaListener() {
        super.setMediaListener()
        BookMedialHelper.setOnPlayBackListener(PlayBackListener())
    }

    override fun isAutoPlay(): Boolean {
        return BookSPHelper.isAutoRead()
    }

    /***书音频播放完成：开启自动录音且本页未得分时自动开始录音，否则显示录音引导*/
    override fun onBookPlayFinish(url: String?) {
        // The map is keyed by currentPage; a missing entry or a null policy gives 0, which counts
        // as not scored and allows auto-record.
        val score = bookPagePolicy?.getPageScoreData()?.get(pageData?.currentPage ?: 0) ?: 0
        if (BookSPHelper.isAutoRecord() && score <= 0) {
            readFollowView?.performRecordClick()
        } else {
            readFollowView?.getRecordBtnView()?.let { recordBtnView ->
                //显示引导
                if (MMKVStore.getValue("library_key_book_record_music_guide", true)) {
                    MMKVStore.setValue("library_key_book_record_music_guide", false)
                    context?.apply {
                        BookMedialHelper.playAudioHint(this, R.raw.library_book_guide_record)
                    }
                }
                // The animated guide appears every time auto-record is not taken; tapping it
                // collapses the follow settings.
                bookPagePolicy?.guideHelper?.showGuideRecordAnim(activity, activity?.lifecycleScope, recordBtnView, object : GuideUtilV6.ClickCallback {
                    override fun onGuideClick() {
                        bookPagePolicy?.settingDelegate?.unExpandFollowSetting()
                    }
                })
            }
        }
    }

    /***按当前页是否有录音显示/隐藏回放控件*/
    private fun refreshRecordView() {
        // Looked up by realIndex rather than currentPage; a null policy hides the playback view.
        val hasRecorded = bookPagePolicy?.hasAudio(pageData?.realIndex) ?: false
        readFollowView?.showPlayBackView(hasRecorded)
    }

    /***评测成功回调
     * @param result  评测完成后，回调结果 first:结果score   second:评测的录音path
     */
    override fun onEvaluateSuccess(result: Pair<String, String>, words: List<DPEvalWord>?, extra: Map<String, Any?>?) {
        readFollowView?.hideEvalView()
        // result.first must be an integer string, because toInt throws otherwise; for example "0"
        // shows as 1 and "45" stays 45.
        val score = result.first.toInt().takeIf { it != 0 } ?: 1 //评测结果为 0 时按 1 显示
        // The last argument is true only when the eval model is SCORE.
        BookUiHelper.showEvaluateResultDialog(activity, score, bookPagePolicy?.settingDelegate?.evalModel == EvalModel.SCORE) {
            // Unlocking, submitting and refreshing all run inside the dialog's callback, not
            // straight after the dialog is created.
            bookPagePolicy?.unlockView()
            submitPageScore(score, result.second)
            refreshRecordView()
            // Scores below 33, including a 0 that was turned into 1, may play a retry hint; with
            // NO_TIPS nothing plays and the time is not updated.
            if (score < 33) {
                val tips = TryAgainTipsType.getTipsType()
                if (tips != TryAgainTipsType.NO_TIPS) {
                    BookMedialHelper.playAudioHint(AppContext.get(), tips.audioSource)
                    tips.updateTime()
                }
            }
        }
    }

    /***page 评测成绩提交
     * @param score   评测结果
     */
    override fun submitPageScore(score: Int, recordPath: String) {
        // Nothing is submitted when pageData is null; currentPage, realIndex and orientation are
        // read from pageData.
        pageData?.apply {
            super.submitPageScore(score, recordPath)
            bookPagePolicy?.pageResultSubmitter?.submitResult(ReadFollowResult(currentPage, score, recordPath, realIndex, orientation))
        }
    }

    override fun onEvaluateError(error: ApiException) {
        readFollowView?.hideEvalView()
        bookPagePolicy?.unlockView()
        ToastUtil.shortShow(activity, error.message)
    }

    override fun onEvalHasScore() {
        // In auto-record mode it presses the record button by code instead of showing a guide.
        if (isAutoRecord) {
            readFollowView?.performRecordClick()
        } else if (!evalStopClick) {
            readFollowView?.getRecordBtnView()?.let { recordBtnView ->
                BookStudyLogger.log("onEvalHasScore ---- showGuideRecordStopAnim1111")
                //显示引导
                bookPagePolicy?.guideHelper?.showGuideRecordStopAnim(activity, activity?.lifecycleScope, recordBtnView)
            }
        }
    }

    override fun onEvaluateStart() {
        isAutoRecord = BookSPHelper.isAutoRecord()
        // The view change is posted with runOnUiThread and is skipped when the activity is null.
        activity?.runOnUiThread { readFollowView?.showEvalView() }
    }

    override fun onEvalStop() {
        activity?.runOnUiThread {
            readFollowView?.hideEvalView()
            bookPagePolicy?.unlockView()
        }
    }

    override fun onAssessPartialResults(results: List<DPEvalWord>) {

    }

    /**
     * Order: clear the stop flag, stop guides, lock the view, then start the helper; onEvalStop,
     * onEvaluateError or the result dialog callback unlocks it again.
     */
    override fun startEval(content: String) {
        super.startEval(content)
        evalStopClick = false
        val guideHelper = bookPagePolicy?.guideHelper
        guideHelper?.stopBookReadGuide()
        bookPagePolicy?.lockView()
        bookPagePolicy?.getEvalHelper()?.startEval(content)
    }

    override fun stopEval() {
        super.stopEval()
        evalStopClick = true
        val guideHelper = bookPagePolicy?.guideHelper
        guideHelper?.stopBookReadGuide()
        bookPagePolicy?.getEvalHelper()?.stopEval()
    }

    override fun onPlayBackClick() {
        sensorTrack(SensorPoints.followModeRecordPlayClick)
        // Acts as a toggle: if a recording is playing, it stops; otherwise it plays this page's
        // recording.
        if (BookMedialHelper.isPlayingRecord()) {
            BookMedialHelper.stopPlayBack()
            readFollowView?.playbackControl(false)
        } else {
            // A null pageData gives index -1; a null URL means nothing plays and the control stays
            // unchanged.
            bookPagePolicy?.getPlayBackUrl(pageData?.realIndex ?: -1)?.apply {
                BookMedialHelper.playRecordAudio(this)
                readFollowView?.playbackControl(true)
            }
        }
    }

    /**
     * Resets the playback control when playback finishes.
     */
    inner class PlayBackListener : IPlayer.OnMediaStateChangeListener {
        override fun onMediaComplete(url: String?) {
            readFollowView?.playbackControl(false)
        }
    }
}
