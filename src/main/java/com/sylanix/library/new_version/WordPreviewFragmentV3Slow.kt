/*
 * Shows the stage's word cards in a pager, records the learner reading the current word through
 * the injected evaluator, and turns each evaluation into a score on a tab strip of per-card
 * scores. Selecting a card resets recording and error state, plays the card and may start
 * recording by itself. An evaluation result flows through _evaluateListener into submitResult,
 * which shows a result dialog and asks the stage data policy whether the answer passes; the
 * fragment then advances or counts a wrong attempt. Outside the preview activity,
 * tagSelectPosition and dealScrollCard limit swiping to reached cards, while lockView and
 * unLockView block the pager during an evaluation. newInstance injects the policy, evaluator and
 * submitters before the view is created.
 */
package com.sylanix.library.new_version

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.logreport.LogTrigger
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.businesslib.qiniu.QiNiuUploadManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.ClickType
import com.sylanix.lib.widget.ScrollType
import com.sylanix.lib.widget.StudyNextStageView
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryFragmentWordPreviewV3SlowBinding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.TryAgainTipsType
import com.sylanix.library.mvp.bookstudy.fragment.tiral.ITrialLogic
import com.sylanix.library.mvp.bookstudy.util.BookUiHelper
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.utils.StudyWordStatistics
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.BaseStageFragment
import com.sylanix.library.uniform.EvaluateListener
import com.sylanix.library.uniform.IContentEvaluator
import com.sylanix.library.uniform.IResultSubmitter
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IStageDataSubmitter
import com.sylanix.library.uniform.IWordCollection
import com.sylanix.library.util.WordsReadGuideAudioManager
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class WordPreviewFragmentV3Slow :
    BaseStageFragment<WordCardData, LibraryFragmentWordPreviewV3SlowBinding>()
    ,
    IResultSubmitter<Answer<WordCardData>>,
    ITrialLogic {
    override var trialDialog: BasePopupView? = null

    override fun getContentLayoutId(): Int = R.layout.library_fragment_word_preview_v3_slow
    private var evaluateRequestId: Any? = null
    /**
     * Defaults to this fragment, so results go to the submitResult below unless another submitter
     * is assigned; the listener submits nothing when it is null.
     */
    var resultSubmitter: IResultSubmitter<Answer<WordCardData>>? = this

    /**
     * Stores the recorded file path (the pair's second value) on the current card and re-enables
     * the playback button that startEvaluate disabled. The button is shown only when the path read
     * back is non-empty, so the empty path from onEvaluateError's Pair(1, "") hides it.
     */
    private fun dealLocalRecording(it: Pair<Int, String>) {
        wordsCardAdapter.updateUserAudioPathByPosition(mCurrentCardPos, it.second)
        binding.flPlayUserVoice.isClickable = true
        val userAudioPathByPosition = wordsCardAdapter.getUserAudioPathByPosition(mCurrentCardPos)
        if (!userAudioPathByPosition.isNullOrEmpty()) {
            binding.flPlayUserVoice.visible()
        } else {
            binding.flPlayUserVoice.gone()
        }
    }

    /**
     * Read by the tab strip through isClickSate; it is false while the view is locked, so tabs
     * cannot change cards during an evaluation.
     */
    var tabClickState = false
    /**
     * Gates the listener: results that arrive after onPause still store the recording path but are
     * otherwise dropped.
     */
    private var isOnResume = false

    var from: String = "首页"
    /**
     * Timestamp of the latest card selection, passed to selectCardPlay and compared in its
     * callback so that a callback from an older selection cannot start auto-recording.
     */
    private var currentTag: Long = 0L

    /**
     * Stops playback, then hides the playback button when the card has no recording or when isGone
     * is true (startEvaluate passes true).
     */
    private fun updateUserAudioStatus(isGone: Boolean = false) {
        mPlayWorker.stop()
        val userAudioPath = wordsCardAdapter.getUserAudioPathByPosition(mCurrentCardPos)
        if (!userAudioPath.isNullOrEmpty()) {
            if (isGone) {
                binding.flPlayUserVoice.gone()
            } else {
                binding.flPlayUserVoice.visible()
            }
        } else {
            binding.flPlayUserVoice.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper.init()
        binding.libraryPlayUserRecord.setStyle(1)

        // The "auto" tag is checked first because the auto-record path sets mIsRecording to true
        // before clicking, which would otherwise send the click to stopEvaluate. The tag is
        // cleared so later manual clicks toggle normally.
        binding.ivRecord.onceClick {
            if (it.getTag() == "auto") {
                checkRecordPermissionAndToggleEvaluate()
                it.tag = null
                return@onceClick
            }
            if (mIsRecording) {
                stopEvaluate()
            } else {
                checkRecordPermissionAndToggleEvaluate()
            }
        }
        // initPosition runs first so the tab strip binding and onCardSelected both start on the
        // resumed card.
        initPosition()
        //下一个单词
        initNextArrowUi()
        initTabScoreView()
        onCardSelected(mCurrentCardPos)
        binding.ivPreCard.onceClick {
            if (!mIsRecording) {
                preWord()
            }
        }

        binding.ivNextCard.onceClick {
            // A fully transparent arrow counts as hidden, and its clicks are ignored.
            if (binding.ivNextCard.alpha <= 0) {
                return@onceClick
            }
            if (!mIsRecording) {
                nextWord()
            }
        }
        guide.init()

        // The lambda writes the requestId stored by the most recent evaluation that arrived while
        // resumed.
        LogTrigger.bindView(binding.root) {
            StatisticsRecord("requestId:" + evaluateRequestId).write()
        }
        dealPlayUserVoice()

    }

    val guide: WordPreviewFragmentV3SlowGuide by lazy { WordPreviewFragmentV3SlowGuide(this) }

    /**
     * Each card's score comes from the policy's saved answer: -1 when there is no answer, and 0
     * when the card has no data. For example, three cards where only the first has an answer
     * scoring 3 give [3, -1, -1].
     */
    private fun initTabScoreView() {
        val scoreArray = Array(mDataList.size) { 0 }
        mDataList.forEachIndexed { index, statusWordCard ->
            statusWordCard.wordCardData?.let { wordCardData ->
                val answer = stageDataPolicy?.getAnswer(wordCardData)
                scoreArray[index] = answer?.score ?: -1
            }
        }
        binding.tabStarGroup.apply {
            visibility = View.VISIBLE
            isTestB = (true)
            initNewScoreData(
                getScoringMode(),
                mDataList.size,
                scoreArray.toMutableList(),
                if (!isFromPreviewWord())
                    ClickType.STUDY_OVER_CLICK else ClickType.ALL
            )
            changeScoreType(getScoringMode())

            bindViewPage(binding.wordsPager, mCurrentCardPos)
            isClickSate = { tabClickState }
            // A tab is allowed only when showTrialDialog returns false for its position.
            checkPagePermission = { !showTrialDialog(it) }
        }

    }

    /**
     * Positions the learner has reached, in insertion order; maxPosition and dealScrollCard read
     * it.
     */
    var tagSelectPosition: MutableSet<Int> = LinkedHashSet()

    /**
     * Resumes at the number of saved answers, clamped to the last card. For example, 3 answers and
     * 5 cards give position 3, and 5 answers and 5 cards give min(5, 4) = 4. A position without
     * permission steps back once, and every position from 0 up to the chosen one is marked as
     * reached.
     */
    private fun initPosition() {
        val size = stageDataPolicy?.getAnswers()?.size ?: 0
        mCurrentCardPos = min(size, wordsCardAdapter.itemCount - 1)
        if (!this.checkPagePermission(mCurrentCardPos)) {
            if (mCurrentCardPos > 0) {
                mCurrentCardPos--
            }
        }

        // When every card is answered, the next guide is shown with Int.MAX_VALUE and the
        // next-card button is removed.
        if ((stageDataPolicy?.getAnswers()?.size ?: 0) == wordsCardAdapter.itemCount) {
            guide.nextGuide.showGuide(Int.MAX_VALUE)
            binding.ivNextCard.visibility = View.GONE
        }
        if (mCurrentCardPos > 0) {
            for (index in 0..mCurrentCardPos) {
                tagSelectPosition.add(index)
            }
        }
        dealScrollCard(mCurrentCardPos)
        // Jumps without animation so the pager opens directly on the resumed card.
        viewPagerSelectPosition(mCurrentCardPos, false)
    }

    // 判断当前展示的 position 是否用户有权限
    override fun hasBookPermission(position: Int): Boolean {
        return checkPagePermission(position)
    }

    /**
     * Returns the most recently inserted position of the LinkedHashSet, or 0 when nothing has been
     * reached.
     */
    val maxPosition: Int
        get() {
            return if (tagSelectPosition.size > 0) {
                tagSelectPosition.toSortedSet()
                tagSelectPosition.last()
            } else {
                0
            }
        }

    // 处理滑动方向
    fun dealScrollCard(position: Int) {
        LogUtil.e("当前选中 dealScrollCard position = " + position)
        val type =
            if (isFromPreviewWord()) (
                when {
                    position == 0 -> ScrollType.LEFT
                    position == wordsCardAdapter.itemCount - 1 -> ScrollType.RIGHT
                    else -> ScrollType.BOTH
                })
            else (
                when {
                    maxPosition == 0 && position == 0 -> ScrollType.NONE
                    position in 1 until maxPosition -> ScrollType.BOTH
                    position == maxPosition && position > 0 -> ScrollType.RIGHT
                    else -> ScrollType.LEFT
                })
        if (!isFromPreviewWord()) {
            // Only the study mode forces interception, and only for NONE, which blocks the pager
            // completely.
            binding.viewViewpagerEventIntercept.forceIntercept = (type == ScrollType.NONE)
        }
        binding.viewViewpagerEventIntercept.scrollType = (type)
    }

    private fun viewPagerLastCard() {
        if (mCurrentCardPos > 0) {
            viewPagerSelectPosition(mCurrentCardPos - 1, true)
        }
    }

    /**
     * The trial check runs before the position is marked as reached, and an index past the end is
     * ignored.
     */
    private fun viewPagerNextCard() {
        var index = mCurrentCardPos + 1
        if (showTrialDialog(index)) {
            return
        }
        if (index < mDataList.size) {
            tagSelectPosition.add(index)
            LogUtil.e("viewPagerNextCard:${index}")
            viewPagerSelectPosition(index, true)
        }
    }

    fun viewPagerSelectPosition(position: Int, smoothScroll: Boolean = false) {
        binding.wordsPager.setCurrentItem(position, smoothScroll)
    }

    /** 位置记录 */
    var mCurrentCardPos: Int = 0
        set(value) {
            field = value
            binding.tabStarGroup.setSelectPosition(value)
            stageDataPolicy?.setCurrentIndex(value)
        }

    fun getScoringMode(): TabScoreData.SCORE_TYPE {
        return if (evalModel == EvalModel.SCORE) TabScoreData.SCORE_TYPE.NUMBER
        else TabScoreData.SCORE_TYPE.STAR
    }

    /**
     * Every assignment, including the reset to 0 in onCardSelected, passes the count to the next
     * guide.
     */
    var wrongNumber = 0
        set(value) {
            field = value
            guide.nextGuide.showGuide(value)
        }

    // 是否正在评测
    var mIsRecording = false

    /**
     * Read once when the fragment is created, while onCardSelected reads
     * BookSPHelper.isAutoRecord() again on each selection.
     */
    var isAutoRecord = BookSPHelper.isAutoRecord()

    //进入页面时间
    var startTime: Long = System.currentTimeMillis()

    //评测模式 SCORE为打分，否则为五角星
    var evalModel = EvalModel.getSavedOrDefaultEvalModel()

    /**
     * Built on first use from a copy of mDataList, so the stage data policy has to be set before
     * then. preload runs once, at creation.
     */
    val wordsCardAdapter by lazy {
        WordsCardSlowAdapter(
            mDataList.toMutableList(),
            mPlayWorker,
            wordCollector,
            from,
            this
        ).apply {
            preload()
        }
    }

    val mPlayWorker: PlayWorker = MediaPlayerHelper.getInstance().createAudioWorker()

    /**
     * After two failed attempts the listening guide is shown; onEvaluateError also forces the
     * count to this value under its AB test.
     */
    val maxWrong = 2
    private val _evaluateListener: EvaluateListener = object : EvaluateListener {
        override fun evaluateStarted() {
            wordsCardAdapter.getItemData(mCurrentCardPos).let {
                binding.ivRecord.startCountDown(it?.name ?: "")
            }
        }

        // The click goes through the record button's handler, which stops the evaluation while
        // mIsRecording is true.
        override fun autoRecordFinish() {
            if (isAutoRecord) {
                binding.ivRecord.performClick()
            }
        }

        // it.first is the score and it.second is the local audio file path.
        override fun onEvaluateSuccess(it: Pair<Int, String>, results: List<DPEvalWord>?, info: Map<String, Any?>?) {
            //更新语音文件地址
            dealLocalRecording(it)
            if (!isOnResume) {
                return
            }

            // A score of 0 is raised to 1, and the submitted answer uses the raised value as well.
            var currentScore = it.first
            //取进度当前学习状态和上一次的得分比较。
            if (currentScore == 0) {
                currentScore = 1
            }

            val lastScore = try {
                binding.tabStarGroup.getPositionScore(mCurrentCardPos)
            } catch (e: Exception) {
                0
            }
            // The tab keeps the best attempt: a previous 3 and a new 2 show 3, while the answer
            // submitted below carries 2.
            val result = max(currentScore, lastScore)
            try {
                info?.get("volume")?.let {
                    if (it is Double) {
                        it.toFloat()
                    } else null
                }
            } catch (e: Exception) {
                null
            }

            binding.tabStarGroup.setTabScoreData(mCurrentCardPos, result)
            binding.ivRecord.stop()
            // Recording stops before submission, but the view stays locked until the submit
            // callback calls unLockView.
            stopEvaluate()

            resultSubmitter?.let { submitter ->
                val wordCardData = wordsCardAdapter.getItemData(mCurrentCardPos)!!

                submitter.submitResult(
                    Answer(
                        wordCardData, null, currentScore, it.second,
                        isScoreModel = evalModel == EvalModel.SCORE
                    ),
                ) { qualified ->
                    unLockView()
                    // The callback can arrive after onPause; the view is unlocked anyway, but no
                    // navigation or guide follows.
                    if (!isOnResume) {
                        return@submitResult
                    }
                    if (qualified) {
                        // On the first pass where listening tips are still pending and playback is
                        // visible, the listening guide runs. Its callback, on the first card of a
                        // multi-card study, marks card 1 as reached and recomputes the scroll type
                        // so the learner can swipe on.
                        if (!BookSPHelper.isStudyWordListeningTips()) {
                            if (binding.flPlayUserVoice.visibility == View.VISIBLE) {
                                guide.showFirstGuideListening({
                                    if (mDataList.size > 1 && mCurrentCardPos == 0 && !isFromPreviewWord()) {
                                        tagSelectPosition.add(mCurrentCardPos + 1)
                                        dealScrollCard(mCurrentCardPos)
                                    } else guide.nextGuide.showGuide(Int.MAX_VALUE)

                                })
                            } else next()

                        } else next()
                    } else {
                        // Each failure counts toward maxWrong; the BE_QUIET tip plays only when
                        // that tip type is active, and its time is recorded.
                        wrongNumber++
                        if (TryAgainTipsType.getTipsType() == TryAgainTipsType.BE_QUIET) {
                            mPlayWorker.play(TryAgainTipsType.BE_QUIET.getAudioSourceUri())
                            TryAgainTipsType.BE_QUIET.updateTime()
                        }
                        if (wrongNumber >= maxWrong) {
                            guide.showFirstGuideListening()
                        }
                        // With the AB switch on, the recording is uploaded once failures reach the
                        // configured limit, which is 100 when none is configured.
                        if (SensorABManager.needTryAgainUpload()) {
                            val upperLimitWrongNumber = SensorABManager.tryAgainTimes() ?: 100
                            if (wrongNumber >= upperLimitWrongNumber) {
                                var fileName = it.second
                                val tryTimes = wrongNumber
                                val wordCardData = wordsCardAdapter.getItemData(
                                    mCurrentCardPos
                                )
                                QiNiuUploadManager.getInstance()
                                    .uploadAudio(context, listOf(fileName), object :
                                        QiNiuUploadManager.QiNiuUploadCallBack {
                                        override fun onUpCountDown(
                                            countDownTimer: CountDownTimer,
                                            time: Long
                                        ) {
                                        }

                                        override fun onUploadFailed(msg: String) {
                                        }

                                        override fun onUploadFinish(filesPathMap: HashMap<String, String>) {
                                        }

                                        override fun onUploadFileCountChange(
                                            totalCount: Long,
                                            remainCount: Long
                                        ) {
                                        }

                                    })
                            }
                        }

                    }
                }
            }
            // Skipped when the fragment is paused, because of the early return above.
            evaluateRequestId = info?.get("requestId")
        }

        // When DataManager.isIFlyCorrectAbTest() holds, an error counts as a completed attempt:
        // wrongNumber jumps to maxWrong and a success with score 1 and an empty path is fed in, so
        // an answer is still submitted.
        override fun onEvaluateError(error: ApiException) {
            Log.e("WordFollowReadFragment", "评测失败:${error.code}, ${error.message}")
            ToastUtil.show(context, error.message)
            if (DataManager.isIFlyCorrectAbTest()) {
                wrongNumber = maxWrong
                onEvaluateSuccess(Pair(1, ""), null, null)
            }
            binding.ivRecord.stop()
            stopEvaluate()
            unLockView()
        }

        override fun onAssessPartialResults(words: List<DPEvalWord>?) {
        }
    }

    /**
     * Assigned in initNextArrowUi and hidden on every card selection and when recording starts.
     */
    var mNextArrow: StudyNextStageView? = null

    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * Copies the audio paths of saved PreviewWordAnswerData answers into the adapter, keyed by
     * word id as a string, then shows the playback button only if the current card has a path. A
     * click stops card sounds, does nothing while recording, and toggles playback of the current
     * card's recording.
     */
    private fun dealPlayUserVoice() {
        stageDataPolicy?.getAnswers()?.map {
            var wordCardData = it
            when (wordCardData) {
                is PreviewWordAnswerData -> wordsCardAdapter.updateUserAudioPath(
                    "" + wordCardData.wordId,
                    wordCardData.filePath
                )

            }
        }
        val wordCardData = mDataList.getOrNull(mCurrentCardPos)
        val isVisible = if (wordCardData == null) false
        else {
            val userAudioPath = wordsCardAdapter.getUserAudioPath(wordCardData.words_id)
            !userAudioPath.isNullOrEmpty()
        }

        binding.flPlayUserVoice.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.flPlayUserVoice.onceClick {
            wordsCardAdapter.stopAllSound()
            if (mIsRecording) return@onceClick
            binding.libraryPlayUserRecord.toggle(
                mPlayWorker,
                wordsCardAdapter.getItemData(mCurrentCardPos)?.userRecordingPath ?: ""
            )
        }
    }

    private fun preWord() {
        viewPagerLastCard()
    }

    /**
     * In study mode the pager moves on only after the current card has a positive score, so -1
     * (unanswered) blocks it.
     */
    fun nextWord() {
        val score = binding.tabStarGroup.getPositionScore(mCurrentCardPos)
        if (!isFromPreviewWord() && score <= 0) {
            return
        }
        viewPagerNextCard()
    }


    /**
     * 是否有权限查看
     * 用户有权限 || 题目位置 < 体验页数
     */
    @Suppress("KDocUnresolvedReference")
    private fun checkPagePermission(position: Int): Boolean {
        // With book permission every page passes; otherwise only positions below trialPage pass,
        // so a trialPage of 3 allows 0, 1 and 2.
        return hasBookPermission || position < trialPage
    }

    /**
     * Once the record permission is granted, the record button's own state decides between
     * starting and stopping; a start is launched on the main scope.
     */
    fun checkRecordPermissionAndToggleEvaluate() {
        helper.checkRecordPermission({
            if (!binding.ivRecord.isRecording()) {
                mainScope.launch { startEvaluate() }
            } else {
                stopEvaluate()
            }
        })
    }

    //开始评测
    fun startEvaluate() {
        // The view is locked first, then guide audio stops and the playback button is disabled and
        // hidden. Recording state is set only when an evaluator exists.
        lockView()
        WordsReadGuideAudioManager.stopPlay()
        binding.flPlayUserVoice.isClickable = false
        updateUserAudioStatus(true)
        val mData = wordsCardAdapter.getItemData(mCurrentCardPos) ?: return
        mPlayWorker.stop()
        wordsCardAdapter.stopAllSound()
        (binding.ivRecord.background as? AnimationDrawable)?.start()
        evaluator?.let {
            it.doEvaluate(mData.name, _evaluateListener, isAutoRecord)
            mIsRecording = true
            guide.stopRecordGuide.showGuide()
            mNextArrow?.visibility = View.GONE
            binding.ivRecord.prepare()
        }

    }

    //停止评测
    fun stopEvaluate() {
        // Does not unlock the view; unLockView runs in the submit callback, in onEvaluateError and
        // in onResume.
        binding.flPlayUserVoice.isClickable = true
        evaluator?.stopEvaluate()
        mIsRecording = false
        guide.stopRecordGuide.cancelGuideIfNeed()
    }

    /**
     * Read from config once; any exception gives 0, and then no page passes checkPagePermission
     * without book permission.
     */
    private val trialPage: Int by lazy {
        try {
            DataManager.getConfigData().abNonVipConf.getReadWordPage().toInt()
        } catch (e: java.lang.Exception) {
            0
        }
    }

    /**
     * Blocks pager swipes and tab clicks, and writes a statistics record; unLockView reverses
     * both.
     */
    fun lockView() {
        binding.viewViewpagerEventIntercept.forceIntercept = (true)
        tabClickState = false
        StatisticsRecord("页面锁定 不可滑动").write()
    }

    fun unLockView() {
        binding.viewViewpagerEventIntercept.forceIntercept = (false)
        tabClickState = true
        StatisticsRecord("页面解锁 可滑动").write()
    }

    var wordCollector: IWordCollection? = null
    var hasBookPermission = false

    /**
     * Wraps the policy's stage data, or an empty list when no policy is set.
     */
    val mDataList: List<WordsCardSlowAdapter.StatusWordCard> by lazy {
        val data = stageDataPolicy?.getStageData() ?: emptyList()
        WordsCardSlowAdapter.wrapListData(data)
    }

    /**
     * Pager input is disabled for 800 ms after each selection.
     */
    fun onCardSelected(position: Int) {


        binding.wordsPager.isUserInputEnabled = false
        binding.wordsPager.postDelayed(
            {
                binding.wordsPager.isUserInputEnabled = true
            }, 800
        )

        currentTag = System.currentTimeMillis()
        wordsCardAdapter.stopAllSound()
        mCurrentCardPos = position
        // 重置评测状态,页面切换时，评测状态必须强制关闭
        mIsRecording = false

        updateUserAudioStatus()

        //重置错误次数
        wrongNumber = 0
        mNextArrow?.let {
            it.visibility = View.GONE
        }

        // On the last card, with every card answered, the next guide is shown.
        if (mCurrentCardPos == mDataList.size - 1) {
            if ((stageDataPolicy?.getAnswers()?.size ?: 0) == mDataList.size) {
                guide.nextGuide.showGuide(Int.MAX_VALUE)
            }
        }
        // Auto-recording starts only when the card has no recording yet and the callback still
        // matches the current selection (tag and position), with no drag, fake drag or user
        // playback in progress.
        wordsCardAdapter.selectCardPlay(currentTag, position) { tag, selectPosition, dragMode ->
            if (BookSPHelper.isAutoRecord()) {
                wordsCardAdapter.getItemData(position)?.userRecordingPath.apply {
                    if (!this.isNullOrEmpty()) {
                        return@apply
                    }
                    if (position == mCurrentCardPos && position == selectPosition && mCurrentCardPos == selectPosition && currentTag == tag
                        && !binding.wordsPager.isFakeDragging && !dragMode && !wordsCardAdapter.userPlay
                    ) {
                        mIsRecording = true
                        binding.ivRecord.tag = "auto"
                        binding.ivRecord.performClick()
                    }
                }
            }
        }
        guide.recordGuide.showGuide(position)
        guide.stopRecordGuide.cancelGuideIfNeed()
    }

    /**
     * If another card follows, the current one is skipped and nextWord runs, which in study mode
     * still needs a score. On the last card the exit is recorded, the time spent is added and the
     * stage is submitted.
     */
    private fun initNextArrowUi() {
        mNextArrow = binding.nextTaskCl
        mNextArrow?.onceClick {
            val dataSize = mDataList.size
            /**
             * 当前所在的位置
             */
            val currentPos = mCurrentCardPos
            /**
             * 下一个位置
             */
            val nextPos = currentPos + 1
            //下一个词任务
            if (nextPos in 0 until dataSize) {
                resultSubmitter?.skip()
                LogUtil.i("mIvNextArrow nextWord ")
                nextWord()
            } else {
                //下一阶段
                StudyWordStatistics.exitPage(
                    !isFromPreviewWord(),
                    activity?.intent?.getBooleanExtra("scan", false)
                )
                LogUtil.i("mIvNextArrow nextPage ")
                stageDataPolicy?.let { policy ->

                    policy.updateStageCostTime(System.currentTimeMillis() - startTime)
                    // Resetting here keeps onPause from adding the same interval a second time.
                    startTime = System.currentTimeMillis()
                    stageDataSubmitter?.submitStageData(policy)
                }
            }
        }
    }

    /**
     * Advances unless this is the last card; on the last card the next guide shows only when every
     * card is answered.
     */
    fun next() {
        if (mCurrentCardPos != mDataList.size - 1) {
            nextWord()
        } else {
            if ((stageDataPolicy?.getAnswers()?.size ?: 0) == mDataList.size) {
                guide.nextGuide.showGuide(Int.MAX_VALUE)
            }
        }
    }

    private val helper: WordPreviewFragmentV3SlowHelper by lazy {
        WordPreviewFragmentV3SlowHelper(this)
    }

    /**
     * Restarts the timer and clears any recording or lock left over from before the pause.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        isOnResume = true
        mIsRecording = false
        unLockView()
    }

    /**
     * Adds the visible time to the stage, stops the record UI and cancels any evaluation in
     * progress.
     */
    override fun onPause() {
        super.onPause()

        isOnResume = false
        stageDataPolicy?.updateStageCostTime(System.currentTimeMillis() - startTime)

        binding.ivRecord.stop()
        stopEvaluate()
        evaluator?.cancelEvaluate()
    }

    override fun onDestroy() {
        helper.destroy()
        super.onDestroy()


    }

    /**
     * Shows the score in the result dialog; when the dialog finishes, policy.checkResult decides
     * whether the answer qualifies, and that decision goes to the callback.
     */
    override fun submitResult(
        result: Answer<WordCardData>,
        callback: ((Boolean) -> Unit)?
    ) {
        stageDataPolicy?.let { policy ->
            BookUiHelper.showEvaluateResultDialog(
                activity, result.score, result.isScoreModel
            ) {
                callback?.invoke(policy.checkResult(result))
            }
        }
    }

    /**
     * Preview mode is chosen by the hosting activity type, and it relaxes the swipe and score
     * gating used in study mode.
     */
    fun isFromPreviewWord(): Boolean {
        return activity is PreviewWordActivityV3
    }

    companion object {
        /**
         * Sets the injected dependencies directly on the new fragment; from has no default here.
         */
        fun newInstance(
            stageDataPolicy: IStageDataPolicy<WordCardData>,
            evaluator: IContentEvaluator,
            stageDataSubmitter: IStageDataSubmitter,
            limitScroll: Boolean = false,
            wordCollector: IWordCollection? = null,
            permission: Boolean = false,
            from: String,
        ): WordPreviewFragmentV3Slow {
            val fragment = WordPreviewFragmentV3Slow()
            fragment.stageDataPolicy = stageDataPolicy
            fragment.evaluator = evaluator
            fragment.resultSubmitter = fragment.resultSubmitter
            fragment.stageDataSubmitter = stageDataSubmitter
            fragment.wordCollector = wordCollector
            fragment.hasBookPermission = permission
            fragment.from = from
            return fragment
        }
    }
}
