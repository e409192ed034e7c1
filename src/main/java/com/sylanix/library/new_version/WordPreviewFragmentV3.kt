package com.sylanix.library.new_version

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.logreport.LogTrigger
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.shakeAnimation
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.ClickType
import com.sylanix.lib.widget.InterceptedListener
import com.sylanix.lib.widget.ScrollType
import com.sylanix.lib.widget.ScrollTypeChangedListener
import com.sylanix.lib.widget.StudyNextStageView
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryFragmentWordPreviewV3Binding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.TryAgainTipsType
import com.sylanix.library.mvp.bookstudy.fragment.tiral.ITrialLogic
import com.sylanix.library.mvp.bookstudy.util.BookUiHelper
import com.sylanix.library.mvp.bookstudy.util.PictureBookPageTransformer
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewViewV3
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
import com.sylanix.library.view.ReadFullGuideNewViewV3
import com.sylanix.library.view.WordCardSettingGuideNewViewV3
import com.lxj.xpopup.core.BasePopupView

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.math.max

import unnamed.getPointBookType

@Deprecated("废弃")
class WordPreviewFragmentV3 :
    BaseStageFragment<WordCardData, LibraryFragmentWordPreviewV3Binding>(),
    IResultSubmitter<Answer<WordCardData>>, ITrialLogic {

    /**
     * Layout this stage inflates; LibraryFragmentWordPreviewV3Binding matches it.
     */
    override val contentLayoutId: Int
        get() = R.layout.library_fragment_word_preview_v3

    /**
     * Read on each access, so after settingListener changes evalModel the next changeScoreType
     * call picks it up: EvalModel.SCORE gives numeric tabs, and any other model gives stars.
     */
    private val scoringMode: TabScoreData.SCORE_TYPE get() = if (evalModel == EvalModel.SCORE) TabScoreData.SCORE_TYPE.NUMBER else TabScoreData.SCORE_TYPE.STAR

    /**
     * Set to binding.nextTaskCl in initNextArrowUi; until then the ?. calls in reset and
     * showGuideNextAnim do nothing.
     */
    private var mNextArrow: StudyNextStageView? = null

    //试看页数，读取失败时为 0
    private val trialPage: Int by lazy {
        // Computed once, on the first checkPagePermission call. Example: readWordPage "3" gives 3,
        // so pages 0, 1 and 2 open without book permission. A value that does not parse lands in
        // the catch.
        try {
            DataManager.getConfigData().abNonVipConf.readWordPage.toInt()
        } catch (e: Exception) {
            0
        }
    }
    /**
     * Taken from the requestId entry of the last successful evaluation's extra map, or null when
     * there is none; the LogTrigger callback bound in onViewCreated writes it out.
     */
    private var evaluateRequestId: Any? = null
    /**
     * Every assignment, even to the same value, also moves the tab selection and reports the index
     * to stageDataPolicy.
     */
    private var mCurrentCardPos: Int = 0
        set(value) {
            field = value
            binding.tabStarGroup.setSelectPosition(value)
            stageDataPolicy?.setCurrentIndex(value)
        }
    /**
     * True from startEvaluate until stopEvaluate, onCardSelected or onResume; while it is set, the
     * prev/next buttons and card play clicks are ignored.
     */
    private var mIsRecording: Boolean = false
    /**
     * words_id of the card whose normal-speed audio last completed; it is passed as the first
     * argument of every adapter onPlayStart/onPlayComplete call.
     */
    private var lastPlayWordId = ""

    /**
     * 是否有这一本书阅读权限
     */
    var hasBookPermission: Boolean = false

    /**
     * 是否为学习流程
     */
    var isStudyFlowModel: Boolean = false

    /**
     * Handles collect toggles from the adapter. When it is null no request goes out and the
     * callback that refreshes the item never runs.
     */
    var wordCollector: IWordCollection? = null

    /**
     * Built in initTrialRemindDialog; showing it locks the pager and dismissing it unlocks it.
     */
    override var trialDialog: BasePopupView? = null

    /**
     * Returned by the tab bar's isClickSate lambda: lockView sets it false and unLockView sets it
     * true, so tabs are not clickable during a recording or while the trial dialog is open.
     */
    private var tabClickState = false

    /**
     * 是否限制滑动
     */
    var limitScroll = false

    /**
     * Whether the learner's own recording is playing; a flPlayUserVoice click starts or stops it
     * based on this flag.
     */
    private var isPlayUserVoice = false

    /**
     * Stops one player, resets the adapter's play state for the current card and restores the play
     * icon. Each player's start listener calls this for the other player, so only one plays at a
     * time. It needs mDataList to have an item at mCurrentCardPos.
     */
    fun stopPlay(isSlow: Boolean = false) {
        if (isSlow) {
            slowPlayer.stop()
        } else {
            mPlayWorker.stop()
        }
        wordsCardAdapter.onPlayComplete(
            lastPlayWordId,
            mDataList[mCurrentCardPos].words_id,
            mCurrentCardPos,
            0,
            isSlow
        )
        binding.ivPlayImg.setImageResource(R.mipmap.library_ic_play_back_playing_ab)
    }

    /**
     * Also drops any pending posted copy of this task, so the mic guide is not shown a second
     * time.
     */
    private fun showClickRecordingView() {
        //显示麦克风引导动画
        binding.playClickRecordingGuideMask.showMicGuideAnimaViewV3()
        taskHandler.removeCallbacks(taskShowClickRecordingView)
    }

    /**
     * Runs 3 s after startEvaluate; svgaPlayGuide appears only if recording is still running in
     * manual mode and the current word already has a recording path.
     */
    private fun showCloseRecordingView() {
        if (!mIsRecording) return
        if (isAutoRecord) {
            return
        }
        if (currentRecordingPath[mDataList[mCurrentCardPos].words_id].isNullOrEmpty()) return
        binding.svgaPlayGuide.visible()
        taskHandler.removeCallbacks(taskShowCloseRecordingView)
    }

    /**
     * Cancels the pending 3 s task as well, so the view cannot reappear after the recording stops.
     */
    private fun hideCloseRecordingView() {
        taskHandler.removeCallbacks(taskShowCloseRecordingView)
        binding.svgaPlayGuide.gone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BookSPHelper.setRecordingGuideManual(true)//设置是未显示过显示默认一直显示麦克风引导
        BookSPHelper.setNotAutoReadSettingGuideShown()   //无自动朗读以及手动设置引导文字(笔图标)
        BookSPHelper.setFollowGuideFirstRecordingTips(true)//首次录音引导气泡
        BookSPHelper.setStudyWordListeningTips(true)//首次试听引导气泡
        // initViewPager must run before initPosition, because setCurrentItem needs the adapter.
        // initPosition must fill tagSelectPosition and set mCurrentCardPos before initTabScoreView
        // binds the tabs.
        initEventIntercept()
        initViewPager()
        initTrialRemindDialog()
        binding.ivRecord.onceClick {
            onRecordClick(it)
        }
        initPosition()
        initNextArrowUi()
        initTabScoreView()
        // Called directly to run the starting card's setup: state reset, guide checks and
        // auto-playing its audio.
        onCardSelected(mCurrentCardPos)

        binding.ivPreCard.onceClick {
            if (mIsRecording) return@onceClick
            preWord()
        }

        binding.ivNextCard.onceClick {
            // The settings menu sets this button's alpha to 0 while it is open, so taps on the
            // hidden button are dropped.
            if (binding.ivNextCard.alpha <= 0) return@onceClick
            if (mIsRecording) return@onceClick
            nextWord()
        }
        binding.wcSetting.setListener(settingListener)
        // Tapping the mask closes it; its disappear listener then checks the microphone
        // permission, and a grant starts a recording.
        binding.playClickRecordingGuideMask.onceClick {
            binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
        }

        binding.playClickRecordingGuideMask.setOnDisappearListener {
            checkRecordPermission()
        }
        LogTrigger.bindView(binding.root) {
            StatisticsRecord("requestId:$evaluateRequestId").write()
        }

        // Must follow initPosition, because it decides the replay button's visibility from the
        // card at mCurrentCardPos.
        dealPlayUserVoice()


    }

    /**
     * Seeds one tab per card with the saved answer's score, or -1 when a card has no answer. The
     * study path gets ClickType.STUDY_OVER_CLICK and preview gets ClickType.ALL. A tab jump is
     * allowed only when showTrialDialog returns false for that page.
     */
    private fun initTabScoreView() {
        binding.tabStarGroup.apply {
            initNewScoreData(
                scoringMode,
                mDataList.size, mDataList.mapIndexed { index, wordCardData ->
                    stageDataPolicy?.getAnswer(wordCardData)?.score ?: -1
                }.toMutableList(),
                if (!isFromPreviewWord()) ClickType.STUDY_OVER_CLICK else ClickType.ALL
            )
            changeScoreType(scoringMode)
            bindViewPage(binding.wordsPager, mCurrentCardPos)
            isClickSate = {
                tabClickState
            }
            checkPagePermission = {
                !showTrialDialog(it)
            }
        }
    }

    /**
     * Resumes at the first unanswered card, capped at the last index. Example with 5 cards: 3
     * saved answers give position 3, and 5 answers give 4. If the trial limit blocks that page, it
     * steps back by one.
     */
    private fun initPosition() {
        val startPos = stageDataPolicy?.getAnswers()?.size ?: 0
        mCurrentCardPos = startPos.coerceAtMost(wordsCardAdapter.itemCount - 1)
        if (!checkPagePermission(mCurrentCardPos) && mCurrentCardPos > 0) mCurrentCardPos--

        if ((stageDataPolicy?.getAnswers()?.size ?: 0) == wordsCardAdapter.itemCount) {
            showGuideNextAnim()//学习完成了
            binding.ivNextCard.visibility = View.GONE
        }
        // Marks every card up to the start position as reached. Example: position 3 gives {0, 1,
        // 2, 3} and maxPosition 3.
        if (mCurrentCardPos > 0 && mCurrentCardPos >= 0) {
            for (mutableInt in 0..mCurrentCardPos) {
                tagSelectPosition.add(mutableInt)
            }
        }
        dealScrollCard(mCurrentCardPos)
        //初始页面
        viewPagerSelectPosition(mCurrentCardPos)
    }


    /**
     * Wires adapter callbacks and installs the adapter and page callback on the pager.
     */
    private fun initViewPager() {
        wordsCardAdapter.apply {
            onViewCreateView = {
                if (!isFromPreviewWord()) {
                    // In the study path it keeps the current card's view so a blocked swipe can
                    // shake it.
                    cardView = getPositionView(mDataList[mCurrentCardPos].words_id)
                }
                LogUtil.i("当前选中 ==== onViewCreateView 抖动 mCurrentCardPos = $mCurrentCardPos cardView.tag = ${cardView?.tag} cardView = $cardView ")
            }
            setItemCollectionChangedListener(object :
                WordsCardAdapter.OnItemCollectionChangedListener<WordCardData> {
                override fun onItemCollectionChanged(
                    newCollectState: Boolean,
                    position: Int,
                    itemData: WordCardData
                ) {
                    // A repeated state is ignored, so no request is sent. collectionWord receives
                    // 1 to collect and 2 to cancel.
                    if (newCollectState == itemData.isCollected()) return
                    val text = if (newCollectState) "收藏单词" else "取消收藏单词"
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(from, text, "")
                    val collect = if (newCollectState) 1 else 2
                    // toInt throws if words_id is not numeric.
                    wordCollector?.collectionWord(itemData.words_id.toInt(), collect) { result, success ->
                        if (success) {
                            itemData.collect = result
                            val msg =
                                if (itemData.isCollected()) "单词收藏成功"
                                else "已取消单词收藏"
                            showToast(msg)
                        }
                        //不管收藏成功与失败都刷新条目
                        notifyItemChanged(position)
                    }
                }
            })
            setOnItemClickListener(object : WordsCardAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: WordsCardAdapter,
                    view: View,
                    clickType: Int,
                    position: Int,
                    isSlow: Boolean
                ) {
                    // Plays the card at mCurrentCardPos, not the clicked position, on the slow or
                    // normal player according to isSlow.
                    if (mIsRecording) return
                    wordsCardAdapter.getItemData(mCurrentCardPos)?.also {
                        (if (isSlow) {
                            slowPlayer
                        } else {
                            mPlayWorker
                        }).apply {
                            play("")//停止其他音乐的播放
                            play(it.audio_path)
                        }
                        SensorStatisticsHelper.addPoint(
                            SensorPoints.bookStudySoundClick, mapOf(
                                "window_name" to "读单词",
                                "button_name" to (if (isSlow) "慢速播放" else "播放"),
                                "book_level" to (StudyWordStatistics.bookDetails?.lowerLevelDesc
                                    ?: ""),
                                "book_id" to (StudyWordStatistics.bookDetails?.id ?: ""),
                                "book_name" to (StudyWordStatistics.bookDetails?.pictureBookName
                                    ?: ""),
                                "book_type" to StudyWordStatistics.bookDetails.getPointBookType()
                            )
                        )
                    }
                    // Any play click also closes the mic guide mask.
                    if (binding.playClickRecordingGuideMask.isVisible) {
                        binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
                    }
                }

            })
        }
        binding.wordsPager.apply {
            adapter = wordsCardAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // viwPage2Event drives per-card setup, clamping and scroll type on every page
            // selection.
            registerOnPageChangeCallback(viwPage2Event)
            setPageTransformer(PictureBookPageTransformer())
        }
    }

    /**
     * ITrialLogic asks through this; the answer comes from the same trial/permission rule the
     * pager uses.
     */
    override fun hasBookPermission(position: Int): Boolean {
        return checkPagePermission(position)
    }

    /**
     * When the intercept view blocks a swipe, the current card shakes via shakeAnimation(3).
     * Scroll type changes drive the arrow buttons: NONE hides both, and LEFT (forward only) shows
     * next while hiding prev after 300 ms. RIGHT (back only) shows prev and hides next after 300
     * ms, and BOTH shows both.
     */
    private fun initEventIntercept() {
        binding.viewViewpagerEventIntercept.apply {
            interceptedListener = (object : InterceptedListener {
                override fun onIntercepted(isForce: Boolean) {
                    val isFrom = isFromPreviewWord()
                    val cardPos = mCurrentCardPos
                    val scrollTypeData = scrollType
                    val cardTag = cardView?.tag
                    val cardViewStr = cardView
                    LogUtil.e("当前选中 ==== 即将执行 抖动 mCurrentCardPos = ${cardPos} scrollType = ${scrollTypeData} isForce = ${isForce} cardView.tag = ${cardTag} cardView = ${cardViewStr}")
                    cardView?.shakeAnimation(3)
                }
            })
            scrollTypeChangedListener = (object : ScrollTypeChangedListener {
                override fun onScrollTypeChanged(scrollType: ScrollType) {
                    LogUtil.e("当前选中 ==== 修改隐藏与显示 scrollType  = $scrollType")
                    when (scrollType) {
                        ScrollType.NONE -> {
                            binding.ivPreCard.visibility = View.GONE
                            binding.ivNextCard.visibility = View.GONE
                        }
                        ScrollType.LEFT -> {
                            binding.ivPreCard.postDelayed({
                                binding.ivPreCard.visibility = View.GONE
                            }, 300)
                            binding.ivNextCard.visibility = View.VISIBLE
                        }
                        ScrollType.RIGHT -> {
                            binding.ivPreCard.visibility = View.VISIBLE
                            binding.ivNextCard.postDelayed({
                                binding.ivNextCard.visibility = View.GONE
                            }, 300)
                        }
                        ScrollType.BOTH -> {
                            binding.ivPreCard.visibility = View.VISIBLE
                            binding.ivNextCard.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }


    /**
     * Current card's view in the study path, refreshed on page selection. It is never set in
     * preview, so the shake does nothing there.
     */
    private var cardView: View? = null

    /**
     * Preview: first card LEFT, last card RIGHT, others BOTH; a single card counts as first. Study
     * path with maxPosition 3: card 0 gives LEFT, card 2 BOTH, card 3 RIGHT. With maxPosition 0 on
     * card 0 it is NONE, and forceIntercept blocks every swipe.
     */
    private fun dealScrollCard(cardPos: Int) {
        LogUtil.e("当前选中 dealScrollCard position = $cardPos")
        val scrollTypeData = if (isFromPreviewWord()) {
            if (cardPos == 0) {
                ScrollType.LEFT
            } else if (cardPos == wordsCardAdapter.itemCount - 1) {
                ScrollType.RIGHT
            } else {
                ScrollType.BOTH
            }
        } else {
            if (maxPosition == 0 && cardPos == 0) ScrollType.NONE else
                if (cardPos in 1 until maxPosition) ScrollType.BOTH else {
                    if (cardPos == maxPosition && maxPosition > 0) ScrollType.RIGHT else {
                        ScrollType.LEFT
                    }
                }
        }
        // Only the study path writes forceIntercept here. Preview leaves it to
        // lockView/unLockView.
        if (!isFromPreviewWord()) {
            binding.viewViewpagerEventIntercept.forceIntercept = (if (scrollTypeData == ScrollType.NONE) true else false)
        }
        binding.viewViewpagerEventIntercept.scrollType = (scrollTypeData)
    }

    /**
     * 最大值
     */
    private val maxPosition: Int
        get() {
            return if (tagSelectPosition.size > 0) {
                tagSelectPosition.toSortedSet()
                tagSelectPosition.last()
            } else 0
        }

    /**
     * 上一个卡片
     */
    private fun viewPagerLastCard() {
        // Does nothing on the first card; otherwise it smooth-scrolls back one card.
        if (mCurrentCardPos > 0) {
            viewPagerSelectPosition(mCurrentCardPos - 1, true)
        }
    }


    /**
     * Card indices the learner has reached in the study path. Shown code only adds to it, and
     * repeated indices are ignored.
     */
    private val tagSelectPosition = mutableSetOf<Int>()


    /**
     * The trial check runs first, so a blocked page is never unlocked.
     */
    private fun viewPagerNextCard() {
        //移动下一位
        val newPos = mCurrentCardPos + 1
        if (showTrialDialog(newPos)) {
            return
        }

        // On the last card, newPos equals the size and nothing happens. The index is added before
        // scrolling because onPageSelected rejects any position above maxPosition.
        if (newPos < mDataList.size) {
            tagSelectPosition.add(newPos)
            LogUtil.e("viewPagerNextCard:$newPos")
            viewPagerSelectPosition(newPos, true)
        }
    }

    private fun viewPagerSelectPosition(position: Int, smoothScroll: Boolean = false) {
        // A change of item fires viwPage2Event.onPageSelected.
        binding.wordsPager.setCurrentItem(position, smoothScroll)
    }


    private fun dealPlayUserVoice() {
        LogUtil.i(
            "mIvNextArrow stageDataPolicy?.getAnswers() = ${
                GsonUtil.GsonString(
                    stageDataPolicy?.getAnswers()
                )
            }"
        )
        // Rebuilds the word-id-to-file map from saved PreviewWordAnswerData answers, so recordings
        // from earlier passes can be replayed.
        currentRecordingPath = mutableMapOf()
        stageDataPolicy?.getAnswers()?.forEach {
            if (it is PreviewWordAnswerData) {
                currentRecordingPath[it.wordId] = it.filePath
            }
        }
        val path1 = mDataList.getOrNull(mCurrentCardPos)?.let {
            currentRecordingPath[it.words_id]
        }?.isNotEmpty() ?: false
        // The replay button shows only when the current card has a non-empty recording path.
        binding.flPlayUserVoice.isVisible = path1
        binding.flPlayUserVoice.onceClick {
            if (!isPlayUserVoice) {
                playUserCurrentRecording()
            } else {
                stopPlayUserCurrentRecording()
            }

        }
    }


    /**
     * Guards auto-recording against repeats. Example: card audio A completes with lastPlayRul "",
     * which triggers a recording and sets lastPlayRul to A; replaying A then triggers nothing.
     * Moving to card B lets B's first completion record again.
     */
    private var lastPlayRul: String = ""

    private val mPlayWorker: PlayWorker by lazy {
        // Created on first use. Completion handling runs in this order: adapter reset,
        // recording-or-guide handling, guides, then auto-record.
        MediaPlayerHelper.getInstance().createAudioWorker()
            .setOnMediaCompleteListener {

                wordsCardAdapter.onPlayComplete(
                    lastPlayWordId,
                    mDataList[mCurrentCardPos].words_id,
                    mCurrentCardPos,
                    0,
                    false
                )
                //播放完成获取 播放的文字id
                lastPlayWordId = mDataList[mCurrentCardPos].words_id

                // If the completed path is the learner's own recording, the replay UI is restored;
                // otherwise the first-recording guide may show.
                dealUserRecordingByPlayComplete(it!!)

                // An empty path ends processing here.
                if (it.isEmpty()) return@setOnMediaCompleteListener
                if (it == currentRecordingPath[mDataList[mCurrentCardPos].words_id]) {
                    //当前播放为用户当前所读单词的录音则不做处理
                    return@setOnMediaCompleteListener
                }
                // 从预览页进入时引导用户点击麦克风进行录音
                if (isFromPreviewWord() && !isAutoRecord && !BookSPHelper.getRecordingGuideManual()) {
                    if (binding.readGuideView.isGone && binding.readGuideView2.isGone && !binding.ivRecord.isRecording()) {
                        binding.playClickRecordingGuideMask.showMicGuideAnimaViewV3()
                        BookSPHelper.setRecordingGuideManual(true)
                        return@setOnMediaCompleteListener
                    }
                }
                //没有录音才能触发显示 点此录音
                if (it == mDataList[mCurrentCardPos].audio_path && isReadItWord) {
                    val emptyPath =
                        currentRecordingPath[mDataList[mCurrentCardPos].words_id].isNullOrEmpty()
                    if (emptyPath) {
                        isReadItWord = false
                        taskHandler.removeCallbacks(taskShowClickRecordingView)
                        taskHandler.postDelayed(taskShowClickRecordingView, 3000)
                    }
                }
                if (isAutoRecord && !TextUtils.equals(lastPlayRul, it)) {//自动录音且无本地录音，则触发录音
                    val emptyPath =
                        currentRecordingPath[mDataList[mCurrentCardPos].words_id].isNullOrEmpty()
                    if (emptyPath) {
                        binding.ivRecord.performClick()
                    }
                }
                if (!TextUtils.equals(
                        lastPlayRul,
                        wordsCardAdapter.getItemData(mCurrentCardPos)?.audio_path
                    )
                ) {
                    lastPlayRul = it
                }
            }
            .setOnMediaStartListener {
                // Starting the normal player stops the slow one.
                stopPlay(true)
                // The learner's own recording is starting: show the pause icon so the next click
                // stops it.
                if (it == currentRecordingPath[mDataList[mCurrentCardPos].words_id]) {
                    binding.ivPlayImg.setImageResource(R.mipmap.library_ic_play_back_paused_ab)
                    isPlayUserVoice = true
                }

                // Only the card's word audio puts the adapter into its playing state; any other
                // audio, such as a recording or a tip, resets it.
                if (it == mDataList[mCurrentCardPos].audio_path) {
                    wordsCardAdapter.onPlayStart(
                        lastPlayWordId,
                        mDataList[mCurrentCardPos].words_id,
                        mCurrentCardPos,
                        0,
                        false
                    )
                } else {
                    wordsCardAdapter.onPlayComplete(
                        lastPlayWordId,
                        mDataList[mCurrentCardPos].words_id,
                        mCurrentCardPos,
                        0,
                        false
                    )
                }

            }

    }

    /**
     * Created with the fragment rather than lazily, and released in onDestroy. Its start listener
     * stops the normal player.
     */
    private val slowPlayer: PlayWorker =
        MediaPlayerHelper.getInstance().createAudioWorker()
            .apply { changePlaySpeed(0.7f) }
            .setOnMediaStartListener {
                stopPlay(false)//停止所有的音乐的播放
                wordsCardAdapter.onPlayStart(
                    lastPlayWordId,
                    mDataList[mCurrentCardPos].words_id,
                    mCurrentCardPos,
                    0,
                    true
                )
            }
            .setOnMediaCompleteListener {
                wordsCardAdapter.onPlayComplete(
                    lastPlayWordId,
                    mDataList[mCurrentCardPos].words_id,
                    mCurrentCardPos,
                    0,
                    true
                )
            }


    /**
     * Uses getOrNull, so an out-of-range position is compared against a null path instead of
     * throwing.
     */
    private fun dealUserRecordingByPlayComplete(it: String?) {
        LogUtil.i("mIvNextArrow currentRecordingPath ${currentRecordingPath[mDataList.getOrNull(mCurrentCardPos)?.words_id]} ")
        LogUtil.i("mIvNextArrow 播放完成的音频 $it ")
        LogUtil.i("mIvNextArrow 当前播放是否为用户当前所读的单词:${it == currentRecordingPath[mDataList.getOrNull(mCurrentCardPos)?.words_id]}")
        if (it == currentRecordingPath[mDataList.getOrNull(mCurrentCardPos)?.words_id]) {
            stopPlayUserCurrentRecording()
        } else {
            showFirstGuideRecording()
        }
    }

    /**
     * Does nothing when the current word has no recording. Otherwise it stops word audio before
     * playing the file.
     */
    private fun playUserCurrentRecording() {
        if ((currentRecordingPath[mDataList[mCurrentCardPos].words_id] ?: "").isEmpty()) {
            return
        }
        binding.ivPlayImg.setImageResource(R.mipmap.library_ic_play_back_paused_ab)
        isPlayUserVoice = true
        mPlayWorker.stop()
        mPlayWorker.play("")
        mPlayWorker.play(
            currentRecordingPath[mDataList[mCurrentCardPos].words_id]
        )
    }

    /**
     * Resets the icon and flag and stops playback. The button is hidden when there is no recording
     * or when isGone is true (startEvaluate passes true to hide it while recording); otherwise it
     * is shown.
     */
    private fun stopPlayUserCurrentRecording(isGone: Boolean = false) {
        binding.ivPlayImg.setImageResource(R.mipmap.library_ic_play_back_playing_ab)
        isPlayUserVoice = false
        mPlayWorker.play("")
        mPlayWorker.stop()
        if ((currentRecordingPath[mDataList.getOrNull(mCurrentCardPos)?.words_id] ?: "").isEmpty()) {
            binding.flPlayUserVoice.gone()
            return
        }
        if (isGone) {
            binding.flPlayUserVoice.gone()
        } else {
            binding.flPlayUserVoice.visible()
        }
    }

    /**
     * True after each card selection and cleared once the tap-to-record prompt is scheduled.
     */
    private var isReadItWord = true

    private fun dealLocalRecording(result: Pair<Int, String>) {
        // 录音评测响应时缓存录音文件Path
        val data = stageDataPolicy
            ?.getAnswers()
            ?.find {
                it is PreviewWordAnswerData && (it.wordId == mDataList[mCurrentCardPos].words_id)
            }
        if (data is PreviewWordAnswerData) {
        }
        // result.second overwrites any earlier path for this word; an empty path hides the replay
        // button.
        currentRecordingPath[mDataList[mCurrentCardPos].words_id] = result.second
        binding.flPlayUserVoice.isClickable = true
        if ((currentRecordingPath[mDataList[mCurrentCardPos].words_id] ?: "").isEmpty()) {
            binding.flPlayUserVoice.gone()
            return
        }
        LogUtil.i("当前的录音状态是 mIsRecording = $mIsRecording")
        binding.flPlayUserVoice.visible()
    }


    /**
     * When idle, recording starts through the permission check (on grant); when already recording,
     * it stops.
     */
    private fun onRecordClick(view: View) {
        if (mIsRecording) {
            stopEvaluate()
        } else {
            checkRecordPermission()
            return
        }
    }

    private fun preWord() {
        viewPagerLastCard()
    }

    /**
     * The study path moves on only when the current tab score is positive. Example: score 0 (not
     * read yet) does nothing. Preview always moves.
     */
    private fun nextWord() {
        val score = binding.tabStarGroup.getPositionScore(mCurrentCardPos)
        if (!isFromPreviewWord()) {
            if (score > 0) {
                viewPagerNextCard()
            }
        } else {
            viewPagerNextCard()
        }

    }

    /**
     * 无权限时只能进入试看范围内的页面
     */
    private fun checkPagePermission(newPage: Int): Boolean {
        // Example: with trialPage 3 and no permission, pages 0, 1 and 2 pass and page 3 fails.
        if (hasBookPermission) return true
        if (newPage < trialPage) return true
        return false
    }


    /**
     * On grant, evaluation starts in mainScope if the record view is idle; otherwise it stops.
     * Both denial callbacks show the same settings dialog.
     */
    private fun checkRecordPermission() = PermissionSafe.checkPermission(
        activity, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionSafeCallback {
            override fun permissionGranted(permission: String) {
                if (!binding.ivRecord.isRecording()) {
                    mainScope.launch {
                        startEvaluate()
                    }
                } else {
                    stopEvaluate()
                }
            }

            override fun permissionDenied(permission: String) {
                PermissionUtils.showNeverAskAgainDialog(
                    activity,
                    getString(com.sylanix.businesslib.R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                )
            }

            override fun permissionDeniedWithNeverAsk(permission: String) {
                PermissionUtils.showNeverAskAgainDialog(
                    activity,
                    getString(com.sylanix.businesslib.R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                )
            }

            override fun onPermissionSafeDenied(permissions: Array<out String>) {

            }

        }
    )

    /**
     * Every assignment rechecks whether to show the next arrow. Study flow: shown at maxWrong
     * wrong answers. Otherwise: shown on the last card once every card has an answer. reset()
     * assigns 0, which also runs the check.
     */
    private var wrongNumber = 0
        set(value) {
            field = value
            //跟读错误次数大于规定次数后或每道单词最后一个题获得新的答案后，显示上箭头
            val keyGuideNext = value >= maxWrong && isStudyFlowModel
            val firstStudy = !isStudyFlowModel && mCurrentCardPos == mDataList.size - 1 &&
                    (stageDataPolicy?.getAnswers()?.size ?: 0) == mDataList.size

            if (keyGuideNext || firstStudy) {
                showGuideNextAnim()
            }
        }
    private val maxWrong = 2

    /**
     * 开始录音
     */
    fun startEvaluate() {
        lockView()
        WordsReadGuideAudioManager.stopPlay()
        if (mDataList.isNotEmpty()) {
            wordsCardAdapter.onPlayComplete(
                lastPlayWordId,
                mDataList[mCurrentCardPos].words_id,
                mCurrentCardPos,
                0,
                false
            )
        }
        binding.flPlayUserVoice.isClickable = false
        stopPlayUserCurrentRecording(true)
        val itemData = wordsCardAdapter.getItemData(mCurrentCardPos) ?: return
        mPlayWorker.pause()
        slowPlayer.pause()
        (binding.ivRecord.background as? AnimationDrawable)?.start()
        // mIsRecording and the 3 s hint are set only when an evaluator is present.
        evaluator?.let {
            it.doEvaluate(itemData.name, _evaluateListener, isAutoRecord)
            mIsRecording = true
            taskHandler.postDelayed(taskShowCloseRecordingView, 3000)
            taskHandler.removeCallbacks(taskShowClickRecordingView)
            mNextArrow?.visibility = View.GONE
            binding.ivRecord.prepare()
        }
    }

    /**
     * Assigning 0 still runs the wrongNumber setter, so on the last fully answered card it can
     * show the arrow that the next line then hides.
     */
    fun reset() {
        wrongNumber = 0
        mNextArrow?.visibility = View.GONE
    }

    /**
     * Does not unlock the pager; onEvaluateError, the submitResult callback or onResume unlocks
     * it.
     */
    fun stopEvaluate() {
        binding.flPlayUserVoice.isClickable = true
        evaluator?.stopEvaluate()
        hideCloseRecordingView()
        mIsRecording = false
    }

    /**
     * forceIntercept blocks all swipes and tabs stop accepting clicks until unLockView runs.
     */
    private fun lockView() {
        binding.viewViewpagerEventIntercept.forceIntercept = (true)
        tabClickState = false
        LogUtil.e("页面锁定 不可滑动")
        StatisticsRecord("页面锁定 不可滑动").write()
    }

    private fun unLockView() {
        LogUtil.e("页面解锁 可滑动")
        binding.viewViewpagerEventIntercept.forceIntercept = (false)
        tabClickState = true
        StatisticsRecord("页面解锁 可滑动").write()
    }

    /**
     * Resets per-card state before anything else. On the last card with every answer saved, it
     * shows the next arrow; otherwise card 1 may show the settings guide once.
     */
    private fun onCardSelected(position: Int) {
        LogUtil.e("onCardSelected  ${position}")
        mIsRecording = false
        isReadItWord = true
        mCurrentCardPos = position
        stopPlayUserCurrentRecording()
        reset()
        if (mCurrentCardPos == mDataList.size - 1 && (stageDataPolicy?.getAnswers()?.size
                ?: 0) == mDataList.size
        ) {
            //学习完成了
            showGuideNextAnim()
        } else if (!BookSPHelper.isNotAutoReadSettingGuideShown()) {
            if (position == 1) {
                showSettingGuideIfNeed()
            }
        }

        // Auto-play is skipped while a guide overlay is visible; autoPlayWordAfterGuideViewDismiss
        // plays the word when the settings guide completes.
        if (binding.readGuideView.isGone && binding.guideLayoutWordcardSettingMask.isGone) {
            playWord(position)
        }
    }

    /**
     * Source label passed to the collection statistics point.
     */
    var from = "首页"

    /**
     * Word id to local recording path, filled by dealPlayUserVoice from saved answers and by
     * dealLocalRecording after each evaluation.
     */
    private var currentRecordingPath: MutableMap<String, String> = mutableMapOf()
    private val _evaluateListener = object : EvaluateListener {
        override fun evaluateStarted() {
            val itemData = wordsCardAdapter.getItemData(mCurrentCardPos)
            binding.ivRecord.startCountDown(itemData?.name ?: "")
        }

        override fun onAssessPartialResults(results: List<DPEvalWord>) {

        }

        // In auto mode, a click on the record button reaches stopEvaluate, because mIsRecording is
        // still true.
        override fun autoRecordFinish() {
            if (isAutoRecord) {
                binding.ivRecord.performClick()
            }
        }

        // In the AB-test branch the error is scored as 1 with an empty path: wrongNumber is forced
        // to maxWrong and the success path runs. The recording is then stopped and the pager
        // unlocked.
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

        override fun onEvaluateSuccess(
            result: Pair<Int, String>,
            words: List<DPEvalWord>?,
            extra: Map<String, Any?>?
        ) {
            // The path is cached before the resume check, so a result that arrives while paused is
            // still replayable.
            dealLocalRecording(result)
            if (!isOnResume) return
            var score = result.first
            // Zero is raised to 1. Example: the tab shows 3 and the new score is 2, so the tab
            // keeps 3 (the max) while the Answer carries 2.
            if (score == 0) score = 1
            var preScore = 0
            preScore = try {
                binding.tabStarGroup.getPositionScore(mCurrentCardPos)
            } catch (e: Exception) {
                0
            }

            val maxScore = max(score, preScore)


            binding.tabStarGroup.setTabScoreData(mCurrentCardPos, maxScore)
            binding.ivRecord.stop()
            stopEvaluate()
            // With the default submitter this goes to submitResult below, which shows the result
            // dialog and reports whether the answer matched.
            resultSubmitter?.submitResult(
                Answer(
                    wordsCardAdapter.getItemData(mCurrentCardPos)!!,
                    null,
                    score,
                    result.second,
                    isScoreModel = evalModel == EvalModel.SCORE
                )
            ) {
                unLockView()
                if (!isOnResume) return@submitResult//界面都消失了 就不能往下走了
                LogUtil.i(" 执行 resultSubmitter it = $it  wrongNumber = $wrongNumber")
                // Match: show the first-listening guide if it is still due; after it, in the study
                // path on card 0, unlock card 1, otherwise show the next arrow. If the guide is
                // not due, next() runs. Mismatch: count a wrong answer, play the quiet tip if
                // chosen, and show the listening guide once two wrong answers are reached.
                if (it) {
                    if (!BookSPHelper.isStudyWordListeningTips() && binding.flPlayUserVoice.isVisible) {
                        showFirstGuideListening {
                            if (mDataList.size > 1 && mCurrentCardPos == 0 && !isFromPreviewWord()) {
                                tagSelectPosition.add(mCurrentCardPos + 1)
                                dealScrollCard(mCurrentCardPos)
                            } else {
                                showGuideNextAnim()
                            }
                        }
                    } else next()
                } else {
                    wrongNumber++
                    if (TryAgainTipsType.tipsType == TryAgainTipsType.BE_QUIET) {
                        mPlayWorker.play(TryAgainTipsType.BE_QUIET.audioSourceUri)
                        TryAgainTipsType.BE_QUIET.updateTime()
                    }
                    if (wrongNumber >= 2) {
                        showFirstGuideListening()
                    }
                }
            }
            // Set after the submission starts.
            evaluateRequestId = extra?.get("requestId")
        }
    }

    /**
     * 是否处于 onResume 状态
     */
    private var isOnResume = false

    /**
     * Read once at construction, then kept current by settingListener.
     */
    private var isAutoRecord = BookSPHelper.isAutoRecord()

    /**
     * An eval model change re-renders the tabs. An open menu makes ivNextCard transparent, and its
     * click handler treats alpha 0 as disabled.
     */
    private val settingListener = object : WordsCardSettingNewViewV3.SettintgChangedListener {
        override fun onEvalModelChanged(model: EvalModel) {
            evalModel = model
            binding.tabStarGroup.changeScoreType(scoringMode)
        }

        override fun onAutoRecordChanged(isAuto: Boolean) {
            isAutoRecord = isAuto
        }

        override fun onMenuOpenStateChange(isOpen: Boolean) {
            if (!BookSPHelper.isNotAutoReadSettingGuideShown()) {
                BookSPHelper.setNotAutoReadSettingGuideShown()
            }
            binding.ivNextCard.alpha = if (isOpen) 0.0f else 1.0f
        }
    }

    /**
     * Stage time is measured from here. onResume and each stage submit reset it, and onPause adds
     * the elapsed time.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Chooses between preview and study rules: scroll limits, the next-card score check, tab click
     * type and the shake target.
     */
    private fun isFromPreviewWord(): Boolean {
        return activity is PreviewWordActivityV3
    }

    /**
     * 初始化下一步按钮：未学完时切到下一张卡片，学完时提交本阶段数据
     */
    private fun initNextArrowUi() {
        mNextArrow = binding.nextTaskCl.apply {
            this.onceClick {
                val dataSize = mDataList.size//总的个数
                // True everywhere except on the last card. In the study path nextWord still
                // requires a positive score.
                if (mCurrentCardPos + 1 in 0 until dataSize) {
                    resultSubmitter?.skip()
                    LogUtil.i("mIvNextArrow nextWord ")
                    nextWord()
                } else {
                    //学习完成点击下一步 统计进入下一任务
                    StudyWordStatistics.exitPage(
                        !isFromPreviewWord(),
                        activity?.intent?.getBooleanExtra("scan", false)
                    )
                    LogUtil.i("mIvNextArrow nextPage ")
                    stageDataPolicy?.let {
                        it.updateStageCostTime(System.currentTimeMillis() - startTime)
                        startTime = System.currentTimeMillis()
                        stageDataSubmitter?.submitStageData(it)
                    }
                }
            }
        }
    }

    /**
     * Labels the arrow "Next" while cards remain, or with the next task name on the last card,
     * then shows it and hides ivNextCard.
     */
    private fun showGuideNextAnim() {
        mNextArrow?.let {
            if (mCurrentCardPos < mDataList.size - 1) {
                //前提是 有剩余的
                it.setNextStageName("Next")
            } else {
                //全部学习完成
                it.setNextStageName(stageDataPolicy?.mNextTaskName)
            }
        }
        binding.ivNextCard.visibility = View.GONE
        LogUtil.i("showGuideNextAnim ${binding.guideLayoutWordcardSettingMask.isVisible} $mCurrentCardPos $tagSelectPosition")
        mNextArrow?.visibility = View.VISIBLE

        // Card 1 special case. Example: 5 cards, card 1 is maxPosition, 0 wrong answers: the arrow
        // is hidden again. With 2 cards, no recording on card 1 and fewer than 2 wrong answers, it
        // is hidden as well.
        if (mCurrentCardPos == 1) {
            val keepArrow = (mDataList.size <= 2 || mCurrentCardPos != maxPosition) && !binding.guideLayoutWordcardSettingMask.isVisible
            if (!keepArrow && wrongNumber < 2) mNextArrow?.visibility = View.GONE
            if (mDataList.size == 2 &&
                (currentRecordingPath[mDataList.getOrNull(mCurrentCardPos)?.words_id]
                    ?: "").isNullOrEmpty() && wrongNumber < 2
            ) {
                mNextArrow?.visibility = View.GONE
            }
        }
    }

    fun next() {

        // Not on the last card: advance. On the last card: show the arrow only once every card has
        // an answer.
        if (mCurrentCardPos != mDataList.size - 1) {
            nextWord()
        } else if ((stageDataPolicy?.getAnswers()?.size ?: 0) == mDataList.size) {
            showGuideNextAnim()
        }

    }

    /**
     * Snapshot of the stage data taken on first access, or an empty list without a policy; the
     * adapter gets its own mutable copy.
     */
    private val mDataList by lazy { stageDataPolicy?.getStageData() ?: emptyList() }
    /**
     * Bound to Looper.myLooper() of the first thread to use it; !! throws if that thread has no
     * looper.
     */
    private val taskHandler by lazy { Handler(Looper.myLooper()!!) }
    /**
     * Only in manual mode, with no guide view visible and no recording running. The guide clip
     * plays only the first time, then the mic animation shows.
     */
    private val taskShowClickRecordingView = Runnable {
        if (!isAutoRecord && BookSPHelper.getRecordingGuideManual()) {    //手动录音下显示
            //判断跟读引导是否显示，不显示的情况下再显示麦克风动画
            if (binding.readGuideView.isGone && binding.readGuideView2.isGone && !binding.ivRecord.isRecording()) {
                context?.let {
                    if (!BookSPHelper.isWordGuideAudioPlayed()) {
                        BookSPHelper.setWordGuideAudioPlayed()
                        WordsReadGuideAudioManager.play(it, 9)
                    }
                }
                showClickRecordingView()
            }
        }
    }
    /**
     * Posted 3 s after startEvaluate and removed by hideCloseRecordingView.
     */
    private val taskShowCloseRecordingView = Runnable {
        showCloseRecordingView()
    }

    /**
     * Does nothing when the position has no item.
     */
    private fun playWord(position: Int) {
        val itemData = wordsCardAdapter.getItemData(position)

        mPlayWorker.apply {
            if (itemData != null) {
                play("") //停止其他音乐的播放
                play(itemData.audio_path)
            }
        }
    }

    private val wordsCardAdapter by lazy { WordsCardAdapter(mDataList.toMutableList(), true) }

    /**
     * A pause can interrupt a recording, so resuming clears the recording flag and unlocks the
     * pager.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        isOnResume = true
        mIsRecording = false
        unLockView()
    }

    /**
     * Adds elapsed stage time, then stops and cancels any evaluation. A late success only caches
     * its path, because isOnResume is now false.
     */
    override fun onPause() {
        super.onPause()
        isOnResume = false
        stageDataPolicy?.let { it.updateStageCostTime(System.currentTimeMillis() - startTime) }
        binding.ivRecord.stop()
        stopEvaluate()
        evaluator?.cancelEvaluate()
    }

    /**
     * Study path: a page past maxPosition snaps back. Example: maxPosition 2, swipe to 3, cursor
     * set to 2, and setCurrentItem(2) fires this again for 2. A trial-blocked page snaps back to
     * the current card.
     */
    private val viwPage2Event = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LogUtil.e("onPageSelected CurrentCardPos：$mCurrentCardPos  position = $position maxPosition:$maxPosition")


            if (!isFromPreviewWord()) {
                //跟读页不能越过已解锁的最大位置
                if (position > maxPosition) {
                    mCurrentCardPos = maxPosition
                    viewPagerSelectPosition(mCurrentCardPos)
                    return
                }
            }
            if (showTrialDialog(position)) {
                viewPagerSelectPosition(mCurrentCardPos)
                return
            }

            onCardSelected(position)
            dealScrollCard(position)

            if (!isFromPreviewWord()) {
                //获取当前位置view
                cardView = wordsCardAdapter.getPositionView(mDataList[mCurrentCardPos].words_id)
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Any pager scroll closes the mic guide mask.
            if (binding.playClickRecordingGuideMask.isVisible) {
                binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
            }
        }
    }

    /**
     * Pending tasks are removed first so they cannot touch views later. The players are released
     * after super.onDestroy.
     */
    override fun onDestroy() {
        taskHandler.removeCallbacks(taskShowClickRecordingView)
        taskHandler.removeCallbacks(taskShowCloseRecordingView)
        binding.wordsPager.unregisterOnPageChangeCallback(viwPage2Event)
        wordsCardAdapter.clear()
        mainScope.cancel()
        super.onDestroy()
        mPlayWorker.release()
        slowPlayer.release()
    }

    /**
     * Runs startEvaluate after a permission grant and is cancelled in onDestroy.
     */
    private val mainScope by lazy { MainScope() }


    /**
     * 展示评测结果弹窗，关闭后校验答案并回调
     */
    override fun submitResult(
        result: Answer<WordCardData>,
        callback: ((matchAnswer: Boolean) -> Unit)?
    ) {
        // The callback runs only when stageDataPolicy is set; it carries the policy's checkResult
        // on the answer after the dialog closes.
        stageDataPolicy?.let {
            BookUiHelper.showEvaluateResultDialog(
                activity,
                result.score,
                result.isScoreModel
            ) {
                callback?.invoke(it.checkResult(result))
            }
        }
    }

    private fun initTrialRemindDialog() {
        // Built only while attached to an activity. trialShow locks the pager and onDismiss
        // unlocks it.
        activity?.let {
            trialDialog = generateTrialDialog(it, object : TrialRemindDialog.OnDialogListener {
                override fun onDismiss() {
                    LogUtil.e("onDismiss")
                    unLockView()
                }

                override fun trialShow() {
                    LogUtil.e("trialShow")
                    lockView()
                }
            })
        }
    }

    private fun showFirstGuideRecording() {
        //引导帮助
        if (!BookSPHelper.isFollowGuideFirstRecordingTips()) {
            binding.readGuideView.visible()
            binding.readGuideView.setData(
                ReadFullGuideNewViewV3.Type.Recording,
                object : ReadFullGuideNewViewV3.OnGuideListener {
                    override fun onCompletion(type: ReadFullGuideNewViewV3.Type) {
                        binding.readGuideView.gone()
                        if (type == ReadFullGuideNewViewV3.Type.Recording) {
                            binding.ivRecord.performClick()
                        }
                    }
                })
        }
    }

    private fun showFirstGuideListening(dismissCallBack: () -> Unit = {}) {
        // Needs the replay button visible, the second guide hidden and the listening tip not yet
        // done; dismissCallBack runs only when the guide completes.
        if (binding.flPlayUserVoice.isVisible && !binding.readGuideView2.isVisible && !BookSPHelper.isStudyWordListeningTips() && binding.flPlayUserVoice.isVisible) {
            binding.readGuideView.visible()
            binding.readGuideView.setData(
                ReadFullGuideNewViewV3.Type.Listening,
                object : ReadFullGuideNewViewV3.OnGuideListener {
                    override fun onCompletion(type: ReadFullGuideNewViewV3.Type) {
                        binding.readGuideView.gone()
                        dismissCallBack()
                    }
                }
            )
        }
    }

    private fun autoPlayWordAfterGuideViewDismiss() {
        // Plays only when both guide overlays are gone.
        if (binding.readGuideView.isGone && binding.guideLayoutWordcardSettingMask.isGone) {
            playWord(mCurrentCardPos)  //可能存在的情况是：读完整句的引导View隐藏了，但是读单句的引导View还在显示
        }
    }

    private fun showSettingGuideIfNeed() {
        // Only when readGuideView is hidden; the shown flag is set at once, so the guide appears
        // once.
        if (binding.readGuideView.isGone) {
            binding.guideLayoutWordcardSettingMask.visible()
            binding.guideLayoutWordcardSettingMask.setData(object :
                WordCardSettingGuideNewViewV3.OnGuideListener {
                override fun onCompletion() {
                    binding.guideLayoutWordcardSettingMask.gone()
                    autoPlayWordAfterGuideViewDismiss()  //读完整句的引导结束，自动播放音频
                }
            })
            BookSPHelper.setNotAutoReadSettingGuideShown()
        }
    }

    companion object {
        /**
         * Builds the fragment with its collaborators and flags; resultSubmitter keeps its default,
         * the fragment itself.
         */
        fun newInstance(
            stageDataPolicy: IStageDataPolicy<WordCardData>,
            evaluator: IContentEvaluator,
            stageDataSubmitter: IStageDataSubmitter,
            limitScroll: Boolean = false,
            wordCollector: IWordCollection? = null,
            permission: Boolean = false,
            isStudyFlowModel: Boolean = false,
            from: String,
        ): WordPreviewFragmentV3 {
            return WordPreviewFragmentV3().apply {
                this.stageDataPolicy = stageDataPolicy
                this.evaluator = evaluator
                this.resultSubmitter = this.resultSubmitter
                this.stageDataSubmitter = stageDataSubmitter
                this.limitScroll = limitScroll
                this.wordCollector = wordCollector
                this.hasBookPermission = permission
                this.isStudyFlowModel = isStudyFlowModel
                this.from = from
            }
        }
    }

    /**
     * Defaults to this fragment, so submissions go to submitResult above.
     */
    var resultSubmitter: IResultSubmitter<Answer<WordCardData>>? = this

    /**
     * Starts from the saved or default model; settingListener replaces it.
     */
    private var evalModel = EvalModel.getSavedOrDefaultEvalModel()


}
