/*
 * A full-screen popup that takes the learner through a list of sentences to read aloud, scores
 * each recording through the supplied evaluation helper and can request word-level AI correction
 * for weaker attempts. The adapter owns the current sentence index, and every handler reads that
 * index through it. A tap on the recording view starts or stops evaluation. The helper then calls
 * back into this class's listener methods: start, stop, and then success or error. Results go into
 * the sentence beans and the caller's correction map, and on dismiss the listener receives the
 * rounded-up average of the best scores.
 */
package com.sylanix.library.new_version.dialog

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.view.crop.util.FileUtil
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.show
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.recording.IRecordingView
import com.sylanix.lib.widget.recording.RecordingState
import com.sylanix.lib.widget.recording.view.RecordingViewImplV3
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookstudy.bean.AICorrectionResultBean
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.util.AICorrectionRequestUtil
import com.sylanix.library.mvp.bookstudy.util.BookUiHelper
import com.sylanix.library.mvp.bookstudy.util.EvalHelper
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.adapter.LongSentenceFollowReadAdapter
import com.sylanix.library.new_version.entity.RecordDataBean
import com.sylanix.library.new_version.entity.SentenceDataBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.IOException
import kotlin.math.ceil
import me.jessyan.autosize.utils.ScreenUtils

/**
 * The correction map is the caller's object, and it is also passed to the adapter. It is read and
 * written here keyed by sentence index, so entries written during the session stay in the caller's
 * map after dismiss.
 */
class LongSentenceFollowReadDialog(
    private val myContext: Context,
    val data: List<SentenceDataBean>,
    private val evalHelper: EvalHelper,
    private var cacheKey: String,
    private var aiYdCorrectionData: MutableMap<Int, AICorrectionResultBean>,
    val listener: LongSentenceDialogListener? = null,
    val pointInfo: Map<String, Any>? = null
) : FullScreenPopupView(myContext), EvalHelper.EvaluateListener {
    companion object {
        /**
         * Builds the popup but does not show it; the caller must call show() on the returned view.
         */
        fun showLonSentenceDialog(
            context: Context,
             evalHelper: EvalHelper,
            data: List<SentenceDataBean>,
            cacheKey: String,
            aiYdCorrectionData: MutableMap<Int, AICorrectionResultBean>,
            listener: LongSentenceDialogListener?,
            pointInfo:Map<String, Any>? = null
        ): BasePopupView {
            return XPopup.Builder(context)
                .isViewMode(true)
                .hasStatusBar(false)   //是否显示状态栏
                .hasNavigationBar(false)   //是否显示导航栏
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(LongSentenceFollowReadDialog(context, data, evalHelper,cacheKey,aiYdCorrectionData, listener,pointInfo)
                )
        }
    }
    /**
     * Counts scores below 33 on the current sentence and is reset to zero by the adapter's
     * position-changed callback. With the first low score the learner stays on the sentence (count
     * 1); after the second low score (count 2) the dialog moves on.
     */
    private var currentErrorTimes = 0
    /**
     * Becomes true once any evaluation result dialog has run its callback, and is reported to the
     * listener on dismiss.
     */
    private var isEvalSucceed = false
    private val showGuideDelay = 2000L
    /**
     * Like the other lazy view fields, this must not be touched before onCreate, because
     * findViewById needs the inflated layout.
     */
    private val animationController by lazy { AnimationController(findViewById(R.id.v_close_svga)) }
    /**
     * Read once per dialog instance, so a later change to the saved evaluation model is not picked
     * up while the dialog is open.
     */
    private val isScoreMode by lazy { EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE }
    private val isAutoRecord by lazy { BookSPHelper.isAutoRecord() }
    /**
     * A tap on the guide hides it and then simulates a tap on the recording view, so it goes
     * through the same start/stop toggle as a real tap.
     */
    private val guideView by lazy {
        findViewById<SVGAImageView>(R.id.svga_guide).apply {
            onceClick {
                stopAnimation()
                visibility = View.GONE
                (recordingView as View).performClick()
            }
        }
    }
    /**
     * Posted by showGuide and removed by dismissGuide, so at most one pending guide is kept by
     * those two methods.
     */
    private val guideRunnable = Runnable {
        guideView.visibility = View.VISIBLE
        guideView.startAnimation()
    }
    private val contentRecyclerView by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_sentences) }
    private val maskView by lazy { findViewById<View>(R.id.v_mask) }
    private val playBackView by lazy { findViewById<ImageView>(R.id.iv_playback) }
    private val closeView by lazy { findViewById<View>(R.id.v_close) }

    private val tvAiCorrection by lazy { findViewById<TextView>(R.id.tv_ai_correction) }
    private val svgAiCorrection by lazy { findViewById<SVGAImageView>(R.id.svg_ai_correction) }
    private val recordingView: IRecordingView by lazy { findViewById<RecordingViewImplV3>(R.id.recording_view) }
    private val rvAdapter by lazy {
        LongSentenceFollowReadAdapter(context, data,cacheKey,aiYdCorrectionData,pointInfo).apply {
            // Any tap re-evaluates the AI correction entry for the tapped row, even when the row
            // is already current.
            setOnItemClickListener { _, holder, position ->
                setAiCorrectionVisibility(checkPositionAiCorrectionState(position))

                // Switching sentences stops playback of the previous recording and resets the
                // button before the current index moves.
                if (position != currentPosition) {
                    playBackView.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play_back)
                    BookMedialHelper.stopPlayBack()
                    currentPosition = position
                    refreshPlayBackView()
                }
                // Scrolls so that the item's centre lands at the middle of the raw screen. For
                // example, y=800, height 200 and screen height 2000 give 800+100-1000 = -100, a
                // scroll up of 100px.
                val itemX: Int = holder.itemView.x.toInt()
                val itemY: Int = holder.itemView.y.toInt()
                contentRecyclerView.smoothScrollBy(itemX, itemY + holder.itemView.height/2 - ScreenUtils.getRawScreenSize(this@LongSentenceFollowReadDialog.context)[1]/2)
            }
            // Each change of sentence starts a fresh error count.
            setCurrentPositionChangedListener { _, position ->
                currentErrorTimes = 0
                setAiCorrectionVisibility(checkPositionAiCorrectionState(position))
            }
        }
    }

    private val mAICorrectionRequestUtil by lazy {
        AICorrectionRequestUtil()
    }


    /**
     * This is read-only here; moving to another sentence is done by assigning
     * rvAdapter.currentPosition.
     */
    private val currentPosition: Int
        get() {
            return rvAdapter.currentPosition
        }

    /**
     * The playback button is shown only when the newest recording's path exists as a regular file;
     * it is hidden when the file is missing or there is no newest score.
     */
    private fun refreshPlayBackView() {
        data[currentPosition].newestScore?.run {
            val f = File(path)
            if(f.exists() && f.isFile) {
                playBackView.visibility = View.VISIBLE
            } else {
                playBackView.visibility = View.GONE
            }
        } ?: {
            playBackView.visibility = View.GONE
        }.invoke()
    }

    override fun getImplLayoutId() = R.layout.library_dialog_long_sentence_follow_read_ab

    override fun onCreate() {
        super.onCreate()
        // The layout manager and adapter are attached first, because everything below reads
        // positions through rvAdapter.
        contentRecyclerView.layoutManager = LinearLayoutManager(contentRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        contentRecyclerView.adapter = rvAdapter

        // Toggles playback of the current sentence's newest recording. The completion listener
        // restores the play icon when the audio ends.
        playBackView.onceClick {
            if (BookMedialHelper.isPlayingRecord()) {
                BookMedialHelper.stopPlayBack()
                playBackView.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play_back)
            } else {
                BookMedialHelper.setOnPlayBackListener {
                    playBackView.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play_back)
                }
                var path = data[currentPosition].newestScore?.path ?:""
                BookMedialHelper.playRecordAudio(path)
                playBackView.show(R.mipmap.library_ic_play_back_paused_ab, R.string.library_pause)
            }
        }

        // Both onceClick and NoDoubleClickUtils must let the click through before the dialog
        // dismisses.
        closeView.onceClick {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@onceClick
            }
            dismiss()
        }
        findViewById<View>(R.id.v_hot_area).onceClick {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@onceClick
            }
            dismiss()
        }

        /**
         *  找到没有评测分数的最小下标位置，找到则定位到该位置
         */
        contentRecyclerView.post {
            // This runs after a layout pass. It first scrolls to the adapter's starting index and
            // then, if one exists, to the first sentence without a top score.
            contentRecyclerView.smoothScrollToPosition(currentPosition)
            // Each index maps to itself or -1, so firstOrNull picks the lowest unscored index. For
            // example, top scores [80, null, null] map to [-1, 1, 2], which gives 1. When every
            // sentence is scored, the position is left as it is.
            data.mapIndexed { index, sentenceDataBean ->
                if (sentenceDataBean.topScore == null) {
                    return@mapIndexed index
                }
                return@mapIndexed -1
            }.firstOrNull { it != -1 }?.run {
                rvAdapter.currentPosition = this

                setAiCorrectionVisibility(checkPositionAiCorrectionState(currentPosition))

                contentRecyclerView.smoothScrollToPosition(this)
                refreshPlayBackView()
            }

            // Any unscored sentence marks the controller unfinished, so checkIsFinished can play
            // the completion animation later.
            data.forEach {
                if (it.topScore == null) {
                    animationController.setFinish(false)
                }
            }
        }

        (recordingView as? View)?.onceClick {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return@onceClick
            }

            // Any audio is stopped before recording. This dialog is registered as the helper's
            // listener on every tap, because the helper comes from outside.
            BookMedialHelper.stopAll()
            evalHelper.setEvalStateChangeList(this)
            // Any state other than IDEA is treated as in progress and stops evaluation; IDEA
            // starts a new evaluation of the current sentence.
            if (recordingView.state != RecordingState.IDEA) {
                evalHelper.stopEval()

                refreshPlayBackView()
            } else {
                playBackView.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play_back)
                playBackView.visibility = View.GONE
                // The mask stays up while recording and is cleared by the stop, success, error and
                // permission callbacks.
                maskView.visibility = View.VISIBLE
                dismissGuide()

                evalHelper.startEval(data[currentPosition].sentence)
            }
        }

        showGuide()
        initAiCorrectionView()
    }

    /**
     * Back presses are consumed while recording, so the dialog cannot close mid-recording.
     */
    override fun onBackPressed(): Boolean {
        if (recordingView.isRecording()) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * With no sentences the total is 0, which avoids dividing by zero.
     */
    override fun onDismiss() {
        super.onDismiss()
        if(data.isEmpty()){
            listener?.onDismiss(0, isEvalSucceed)
            return
        }
        // Unscored sentences count as 0 but still divide. For example, [80, none, 75] gives
        // ceil(155/3) = 52, with 2 scored pages.
        var totalScore = 0
        var hasScorePageNum = 0
        data.forEach {
            totalScore += it.topScore?.score?:0
            if (it.topScore != null) {
                hasScorePageNum++
            }
        }
        totalScore = ceil(totalScore.toFloat() / data.size).toInt()
        listener?.onDismiss(totalScore, isEvalSucceed,hasScorePageNum)
    }
    /**
     * Forwards analytics events to the listener; nothing is sent when there is no listener.
     */
    private fun addAiCorrectionPoint(eventId:String,eventMsg:String="",params :Map<String,Any>){
        listener?.addPoint(eventId,eventMsg,params)
    }

    /**
     * Public hook for the host to call. It cancels evaluation, stops recording, resets playback
     * and removes the mask.
     */
    fun onPause() {
        BookMedialHelper.stopPlayBack()
        evalHelper.cancelEvaluate()
        recordingView.stop()
        playBackView.show(R.mipmap.library_ic_play_back_playing_ab, R.string.library_play_back)
        refreshPlayBackView()
        maskView.visibility = View.GONE
    }

    /**
     * Partial evaluation results are ignored.
     */
    override fun onAssessPartialResults(results: List<DPEvalWord>) {

    }


    private fun showAiCorrectionLoading() {
        // On success the label text is cleared and the loading animation plays in its place. On a
        // parse error the failure is only logged, and the label stays as it was.
        SVGAParser.shareParser().decodeFromAssets(
            "svga/read_follow_ai_correction_loading.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgAiCorrection.apply {
                        tvAiCorrection.text = ""
                        setVideoItem(videoItem)
                        startAnimation()
                        visibility = View.VISIBLE
                    }
                }

                override fun onError() {
                    LogUtil.d("解析动画失败,path:svga/read_follow_ai_correction_loading.svga")
                }
            })
    }

    /**
     * The callback hops to the UI thread twice: first through the context, which must be an
     * Activity for the cast to hold, and then through the popup's activity. If that activity is
     * null, nothing happens.
     */
    private fun initAiCorrectionView() {
        mAICorrectionRequestUtil.evalCallBack = { success, evalCorrectionResultBean ->
            (context as Activity).runOnUiThread {
                LogUtil.e("aiCorrectionUtil:$success---${this.activity}---")
                this.activity?.run {
                    runOnUiThread {
                        if (success) {
                            // A success without an evalId just restores the correction entry for
                            // the current sentence.
                            if (evalCorrectionResultBean?.evalId.isNullOrEmpty()) {
                                setAiCorrectionVisibility(checkPositionAiCorrectionState(currentPosition))
                                return@runOnUiThread
                            }
                            try {
                                // The evalId is the sentence index sent with the request, so the
                                // result goes to that row even if the learner has moved on. The
                                // entry is hidden only while that sentence is still current. A
                                // parse failure or an out-of-range index ends in the catch.
                                val index = Integer.parseInt(evalCorrectionResultBean!!.evalId!!)
                                if (index == currentPosition) {
                                    setAiCorrectionVisibility(false)
                                }
                                rvAdapter.setWordsAiCorrection(index, evalCorrectionResultBean)

                                val sentenceDataBean: SentenceDataBean = data.get(index)
                                // These are analytics parameters for the correction click: the
                                // newest score, the corrected score, the read type and the
                                // recording duration, which is 0 without a recording.
                                val bkParams = mutableMapOf <String, Any>()

                                bkParams.put("score",sentenceDataBean.newestScore?.score ?: 0)
                                bkParams.put("score_correct","${evalCorrectionResultBean.ydScore}")
                                bkParams.put("read_type","分页跟读")
                                bkParams.put("duration",sentenceDataBean.newestScore?.path?.run {FileUtil.getVideoOrAudioDuration(this)} ?: 0)
                                addAiCorrectionPoint("aiVoiceCorrectionClick","AI纠音入口点击",bkParams)
                            } catch (e:Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // On failure the entry is restored and a "too busy, try later" toast
                            // is shown.
                            setAiCorrectionVisibility(checkPositionAiCorrectionState(currentPosition))
                            ToastUtil.shortShow(this@LongSentenceFollowReadDialog.context, "纠音的人太多了，请稍后重试")
                        }
                    }

                }
            }
        }
        tvAiCorrection.onceClick {
            // While the loading animation runs, taps are ignored, so the running animation
            // prevents a second request.
            if (!svgAiCorrection.isAnimating) {
                showAiCorrectionLoading()
                // The index is captured when the request is made, and it travels with the request
                // as the evalId.
                aiCorrectionPosition = currentPosition
                var sentenceDataBean = data[aiCorrectionPosition]
                mAICorrectionRequestUtil.requestYouDaoEval(
                    sentenceDataBean.sentence,
                    sentenceDataBean.newestScore?.path ?: "",
                    aiCorrectionPosition.toString()
                )
            }
        }

        // Sets the entry's state for the starting sentence.
        setAiCorrectionVisibility(checkPositionAiCorrectionState(currentPosition))
    }


    /**
     * This is the index of the latest correction request, or -1 before any request.
     */
    private var aiCorrectionPosition = -1

    /**
     * 清空当前位置的AI纠音单词结果并刷新
     */
    private fun clearAiCorrectionData() {
        // If the index has no stored bean, a new one is built and handed only to the adapter; it
        // is not put into the map.
        val index = currentPosition
        rvAdapter.setWordsAiCorrection(index, getAiCorrectionPositionData(index).apply { this.wordResultList = null })
    }

    /**
     * 返回指定位置的AI纠音状态
     */
    private fun checkPositionAiCorrectionState(position: Int): Boolean {
        // An index with no map entry reports false.
        val aiCorrectionBean = aiYdCorrectionData.get(position)?.let {
            it.checkAiCorrectionState()
        } ?: false
        return aiCorrectionBean
    }

    private fun setAiCorrectionVisibility(isVisibility: Boolean) {
        // The global AI-correction switch overrides the requested visibility.
        var aiCorrectVisibility = if (BookSPHelper.isOpenAiCorrection()) {
            isVisibility
        } else {
            false
        }
        // Every call resets the label and hides the loading animation, which is how a finished
        // request ends its loading state.
        tvAiCorrection.apply {
            text = "AI纠音"
            visibility = if (aiCorrectVisibility) View.VISIBLE else View.GONE
        }
        svgAiCorrection.apply {
            stopAnimation(true)
            visibility = View.GONE
        }
    }

    /**
     * Returns the stored bean or, if the index has no entry, a new unstored one.
     */
    private fun getAiCorrectionPositionData(position: Int) = (aiYdCorrectionData.get(position) ?: AICorrectionResultBean())

    private fun setAiYdCorrectionPositionData(position: Int, correctionResultBean: AICorrectionResultBean) {
        aiYdCorrectionData.put(position, correctionResultBean)
    }


    /**
     * Plays only when the row's view holder is currently available; otherwise nothing is shown.
     */
    private fun showAnimation(recyclerView: androidx.recyclerview.widget.RecyclerView, position: Int, svgFile: String) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        val imageView = viewHolder?.itemView?.findViewById<SVGAImageView>(R.id.svg_star_anim)
        imageView?.run {
            rvAdapter.playAnimation(this, svgFile)
        }
    }

    override fun onEvaluateSuccess(result: Pair<String, String>, words: List<DPEvalWord>?, extra: Map<String, Any?>?) {
        // The first element is parsed as the score, and 0 becomes 1, so "0" gives 1 and "45" gives
        // 45. A non-numeric value throws.
        val score = if (Integer.parseInt(result.first) == 0) 1 else (Integer.parseInt(result.first))
        currentErrorTimes += if (score < 33) 1 else 0
        data[currentPosition].updateAll(RecordDataBean(score, result.second))
        // A new recording invalidates the earlier correction words for this sentence.
        clearAiCorrectionData()
        // Only results whose medal is not EXCELLENT keep their audio path for correction, and the
        // entry shows only when a recording path exists. EXCELLENT results store null.
        val audioPath = if (TabScoreData.getMedalByScore(score) != TabScoreData.EXCELLENT) {
            val path = data[currentPosition].newestScore?.path
            if (!TextUtils.isEmpty(path)) {
                addAiCorrectionPoint("aiVoiceCorrectionView","AI纠音入口显示",mutableMapOf("score" to score))
                setAiCorrectionVisibility(true)
            }
            path
        } else {
            null
        }
        // Writes the new audio path back into the caller's map and drops the old word results.
        val bean = getAiCorrectionPositionData(currentPosition)
        bean.audioWavPath = audioPath
        bean.wordResultList = null
        setAiYdCorrectionPositionData(currentPosition, bean)
        // Everything below runs in the callback handed to the result dialog.
        BookUiHelper.showEvaluateResultDialog(activity, score, isScoreMode) {

            //低分且错误次数未满2次，或已是最后一句时停留在当前句，否则跳到下一句
            if ((score < 33 && currentErrorTimes < 2) || currentPosition == data.size - 1) {
                // When the learner stays on the sentence, the row is refreshed and, if the medal
                // has an animation file, it plays after 10 ms.
                contentRecyclerView.postDelayed({
                    TabScoreData.getMedalByScore(score).svgFile.also {
                        if (it != null) {
                            showAnimation(contentRecyclerView, currentPosition, it)
                        }
                    }
                }, 10)
                rvAdapter.notifyItemChanged(currentPosition)
            } else {
                // Advancing changes the adapter's index. On the last sentence this branch is never
                // taken, so the index cannot pass the end.
                rvAdapter.currentPosition += 1
                contentRecyclerView.smoothScrollToPosition(currentPosition)
            }

            refreshPlayBackView()
            isEvalSucceed = true
            maskView.visibility = View.GONE

            // The completion check runs only after the index and the mask have been updated.
            checkIsFinished()
            showGuide()
        }
    }

    /**
     * Once finished, the method returns at the top, so the completion animation plays at most once
     * unless the flag is cleared. The first unscored sentence clears it and stops the scan.
     */
    private fun checkIsFinished() {
        if (animationController.isFinish) {
            return
        }
        data.forEach {
            if (it.topScore == null) {
                animationController.setFinish(false)
                return
            }
        }
        animationController.setFinish(true)
        animationController.playAnimation()
    }

    /**
     * There is no retry; the mask is removed and the guide is scheduled again.
     */
    override fun onEvaluateError(error: ApiException) {
        maskView.visibility = View.GONE
        refreshPlayBackView()
        showGuide()
    }

    override fun onEvalHasScore() {
        // With auto-record on, the recording view is tapped in code, going through the same toggle
        // as a user tap.
        if (isAutoRecord) {
            (recordingView as View).performClick()
        }
    }

    override fun onEvaluateStart() {
        // The correction entry is hidden while recording.
        setAiCorrectionVisibility(false)
        maskView.visibility = View.VISIBLE
        recordingView.startCountDown(data[currentPosition].sentence)
    }

    override fun onEvalStop() {
        // The recording view stops, and the mask is removed, 300 ms after the stop callback.
        maskView.postDelayed({
            recordingView.stop()
            refreshPlayBackView()
            maskView.visibility = View.GONE
        }, 300)
    }

    /**
     * With permission denied, the mask is removed and the learner is prompted again through the
     * guide.
     */
    override fun onPermissionDenied() {
        maskView.visibility = View.GONE
        showGuide()
    }

    /**
     * Cancels any pending guide and hides the visible one first, so repeated calls keep a single
     * 2-second timer.
     */
    private fun showGuide() {
        dismissGuide()
        contentRecyclerView.postDelayed(guideRunnable, showGuideDelay)
    }

    private fun dismissGuide() {
        contentRecyclerView.removeCallbacks(guideRunnable)
        guideView.stopAnimation()
        guideView.visibility = View.GONE
    }

    /**
     * Returns whole seconds by integer division, so 2999 ms gives 2. Any failure, including
     * missing metadata, returns 0, and the retriever is always released.
     */
    @Throws(IOException::class)
    private fun getAudioDuration(filePath: String): Long {
        val retriever = android.media.MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            return duration.toLong() / 1000
        } catch (e :Exception) {
            e.printStackTrace()
            return 0
        } finally {
            retriever.release()
        }
    }
}
