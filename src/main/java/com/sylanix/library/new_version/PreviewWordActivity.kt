/*
 * Runs a word-card follow-reading screen. It fetches a book's word list through vm, shows one card
 * at a time in a swipeable card view, plays each card's audio, records the learner and keeps one
 * score per card in mWordScoreList, an array indexed by card position. That array is restored from
 * a per-user, per-book cache in initData, saved again in onPause and uploaded once every slot
 * holds a result. Card selection, media completion and guide dismissal all lead into the same
 * play-then-record path, and several first-run guides gate when audio and automatic recording may
 * start. Leaving goes through the overridden finish, which cancels an in-flight upload, shows a
 * retention dialog, or closes directly in the phonics flow.
 */
package com.sylanix.library.new_version

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.Medal
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.businesslib.data.TrialPageLimit
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.dialog.FollowReadingResultDialog
import com.sylanix.businesslib.dialog.SimpleDialog
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.sylanix.businesslib.logreport.LogTrigger
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.statistics.behavior.DonateDataBuilder
import com.sylanix.businesslib.statistics.behavior.DonateManager
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.utils.breathAnimation
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.isVisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.lib_common.utils.NoDoubleClickUtils
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityPreviewWordBinding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookreadfollow.manager.TryAgainTipsType
import com.sylanix.library.mvp.bookstudy.data.StageType
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics
import com.sylanix.library.mvp.phonics.from_phonics.PreWordsFromPhonics
import com.sylanix.library.mvp.wordcard.WordCardAnimDelegate
import com.sylanix.library.mvp.wordcard.adapter.WordCardNewAdapter
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView
import com.sylanix.library.mvp.wordcard.customview.TouchCardView
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingNewView
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.mvp.wordcard.data.WordScoreData
import com.sylanix.library.new_version.adapter.StarAdapter
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.sylanix.library.new_version.viewmodel.PreviewWordViewModel
import com.sylanix.library.util.MeasureLinearLayoutManager
import com.sylanix.library.view.ReadFullGuideNewView
import com.sylanix.library.view.ReadFullGuideSettingView
import com.sylanix.library.view.WordCardSettingGuideNewView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import me.jessyan.autosize.internal.CustomAdapt
import java.io.File

/**
 * Implements CustomAdapt so the layout is scaled against an 812 dp design width; see getSizeInDp
 * and isBaseOnWidth at the end.
 */
class PreviewWordActivity : UIBaseVBActivity<ActivityPreviewWordBinding, PreviewWordViewModel>(), CustomAdapt {


    /**
     * Read from the "bookInfo" extra. While it is null, processInterceptTrial returns false, so no
     * trial page limit is applied.
     */
    private var bookDetailInfo: BookDetails? = null
    /**
     * Zero means no duration has been captured for the current attempt. onFlowReadResp fills it
     * from the mic view only while it is zero, and recordFinish clears it again.
     */
    internal var voiceDuration: Long = 0
    private var mNewPlanId: Int = 0
    private var mFromPhonics: Int = 0
    /**
     * Runs each time a clip played by mPlayWorker ends. In manual mode, the first completion that
     * finds no guide showing and no recording in progress shows the mic guide once, marks it as
     * shown and returns early, skipping the auto-record branch. In auto mode, scoring starts only
     * when the clip is the current card's audio, is not the same url that completed last time, the
     * mic is enabled and the card has no score yet.
     */
    private val mMediaCompleteImpl = object: PlayWorker.OnMediaCompleteListener {
        override fun onMediaComplete(url: String?) {
            // 展示引导
            if (!mIsAutoRecord && !BookSPHelper.getRecordingGuideManual()) {
                if (binding.readGuideView.isVisible() || binding.readGuideView2.isVisible()) {

                } else if (binding.ivSpeak.isRecording()) {

                } else {
                    binding.playClickRecordingGuideMask.showMicGuideAnimaView()
                    BookSPHelper.setRecordingGuideManual(true)

                    return
                }
            }
            val item = mWordCardAdapter.getItemData(mCurrentCardPos) ?: return
            // A card counts as scored when its slot holds data whose score parses to zero or more.
            // For example, a slot with score "72" blocks auto-recording, while an empty slot
            // allows it.
            val hasScore = if (mWordScoreList == null) {
                false
            } else {
                val scoreData = mWordScoreList!![mCurrentCardPos]
                if (scoreData != null) {
                    scoreData.score.toInt() >= 0
                } else {
                    false
                }
            }
            // Comparing against lastUrl stops a replay of the same finished clip from starting a
            // second evaluation for the same card.
            if (mIsAutoRecord && TextUtils.equals(url, lastUrl).not() && TextUtils.equals(url, item.audio_path) && binding.ivSpeak.isEnable && !hasScore) {
                //延时关闭，关闭之后开启评分
                postRunnable3 = Runnable {
                    binding.ivSpeak.evalPrepare(true)
                }

                if (binding.readGuideView2.isVisible().not()) {
                    postRunnable3?.run()
                    postRunnable3 = null
                }
            }
            // Remembered for the duplicate check above. nextCardClick resets it to empty so the
            // next card's clip is never treated as a repeat.
            lastUrl = url.orEmpty()
        }
    }
    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_preview_word, 1, false)

    /**
     * vm.attachView runs before super.initView. parseIntent must run before the evaluation engine
     * is initialised, because that call reads mFromPhonics. The remainder wires adapters, card
     * listeners, buttons and guide callbacks; no audio plays until a card is selected.
     */
    override fun initView(savedInstanceState: Bundle?) {
        vm.attachView()

        super.initView(savedInstanceState)
        parseIntent()

        // 初始化评测引擎
        vm.initVoiceEvalEngine(mPhonicsImpl.isFromPhonics(mFromPhonics))

        //监听加载进度变化
        vm.loadingLiveData.observeInActivity(this) { (isLoading, tip) ->
            if (isLoading) {
                // A null tip falls back to an empty string so the loading dialog always receives
                // text.
                showLoadingDialog(tip ?: "")
            } else {
                hideLoadingDialog()
            }
        }

        // Tapping anywhere on the mic guide mask closes it, which in turn fires the disappear
        // listener registered further down.
        binding.playClickRecordingGuideMask.onceClick {
            binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
        }

        // The score strip shows one star item per card, with 7 dp of spacing to the right of each
        // item.
        binding.rvScore.layoutManager = MeasureLinearLayoutManager(this)
        binding.rvScore.adapter = mScoreAdapter
        binding.rvScore.addItemDecorationOffsets { outRect, _, _, _ ->
            outRect.right = 7.dpToPx
        }
        // A tap on a score item jumps to that card. Trial users are stopped at the limit: with a
        // limit of 5, tapping index 5 opens the trial dialog, while tapping index 4 moves the card
        // view.
        mScoreAdapter.itemClick = { item ->
            val position = item as Int
            if (processInterceptTrial() && position >= getTrialLimitPageCount()) {
                disallowAndShowTrialDialog()
            } else {
                if (mWordList.isNotEmpty() && position < mWordList.size) {
                    binding.touchCardView.setCurrent(position)
                }
            }
        }

        mAnimDelegate.setupLottieGuideView(binding.lottieCardGuide)
        binding.touchCardView.setNewScaleRatio()
        binding.touchCardView.adapter = mWordCardAdapter
        mWordCardAdapter.setOnItemClickListener(this::onItemClick)
        // Selecting a card drives the whole per-card flow in onCardSelected. Deselecting a card
        // resets its flipped state in the adapter; hide events are ignored.
        binding.touchCardView.addCardChangeListener(object : TouchCardView.OnCardChangeListener {
            override fun onCardSelected(card: TouchCardView.CardHolder?, state: Int, position: Int) {
                onCardSelected(position)
            }

            override fun onCardUnSelected(card: TouchCardView.CardHolder?, state: Int, position: Int) {
                mWordCardAdapter.resetItem(card, position)
            }

            override fun onCardHide(card: TouchCardView.CardHolder?, state: Int, position: Int) {}
        })
        // Every selection attempt first stops the card guide animation. The adapter's flipping
        // state is then handed back to the card view as the interceptor's verdict.
        binding.touchCardView.setOnSelectInterceptor { _, _, _ ->
            mAnimDelegate.stopGuide()
            mWordCardAdapter.isFlippingAnimRunning()
        }
        // Any scroll of the cards dismisses the mic guide so it cannot stay over a different card.
        binding.touchCardView.addCardScrolledListener {
            if (binding.playClickRecordingGuideMask.isVisible()) {
                binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
            }
        }

        // The screen is kept awake only in auto-record mode. The mode is read once here, so it is
        // not reapplied if mIsAutoRecord changes later.
        window.decorView.keepScreenOn = mIsAutoRecord

        // Registers the mic view as a lifecycle observer so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(binding.ivSpeak)

        binding.wordResultAnimView.gone()
        // The result view's back and next buttons both finish with a result: back returns code 80
        // and next returns code 100, each carrying the star extra.
        binding.wordResultAnimView.setBackOnClickListener(View.OnClickListener { setResultAndFinish(80) })
        binding.wordResultAnimView.setNextOnClickListener(View.OnClickListener { setResultAndFinish(100) })

        binding.ivPreCard.onceClick { preCardClick() }

        binding.ivNextCard.onceClick { nextCardClick() }

        binding.ivSpeak.setNewVersionFlag()
        binding.ivSpeak.setOnImageTouchListener(speakTouchListener)
        // When the mic view reports a cancel, the recording is dropped, the navigation buttons are
        // re-enabled, and the release is routed through the touch listener's onSpeakUp with true
        // and 0, so cancels and finger-lifts share the same handling.
        binding.ivSpeak.setmOnCanceledListener {
            vm.cancelRecAudio()
            unlockEvent()
            speakTouchListener.onSpeakUp(true, 0)
        }

        // Any recording is cancelled before back handling begins, so audio capture does not
        // continue behind the exit dialog.
        binding.btnNavBarButton.onceClick {
            binding.ivSpeak.cancel()
            onBackPressed()
        }

        binding.wcSetting.setListener(settingViewListener)
        mPlayWorker.setOnMediaCompleteListener(mMediaCompleteImpl)

        binding.tvScoreCommit.onceClick { submitReadScore() }

        // Runs on every layout pass. Whenever the recording animation is hidden, the mic hint
        // copies that visibility and the stop-record tip, if one is attached, is closed.
        binding.ivSpeak.getRecordingAnimationView().viewTreeObserver.addOnGlobalLayoutListener {
            val visibility = binding.ivSpeak.getRecordingAnimationView().visibility

            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                binding.viewMicSvgaHint.visibility = visibility

                val tipLayout = binding.playClickRecordingGuideMask
                    .findViewById<View?>(R.id.flow_guide_stop_record)
                if (tipLayout != null) {
                    binding.playClickRecordingGuideMask.closeGuideAnima(tipLayout)
                    LogUtil.e("关闭录音提示 hideRecordingManualStopHint")
                }
            }
        }

        // When the mic guide mask goes away, RECORD_AUDIO is requested. Only after the permission
        // callback runs is the mic unblocked and evaluation started.
        binding.playClickRecordingGuideMask.setOnDisappearListener {

            requestPermission {
                binding.ivSpeak.setIntercept(false)
                binding.ivSpeak.evalPrepare(true)
            }
        }

        // Binds a log trigger to the root view. When it fires, it writes the current evaluation
        // request id.
        LogTrigger.bindView(binding.root) {
            StatisticsRecord("requestId:" + vm.evaluateRequestId).write()
        }

    }

    /**
     * Holds a deferred evaluation start from mMediaCompleteImpl until readGuideView2 is dismissed.
     * It is cleared after running so it fires at most once.
     */
    private var postRunnable3: Runnable? = null
    /**
     * Checked when vm.wordScore emits: 1 makes the result simply finish with code 80, and any
     * other value runs the completion flow. submitReadScore sets it to 0.
     */
    private var updateTypeID: Int = 0
    /**
     * Trial mode applies only when book details were passed in and report no permission for this
     * book.
     */
    fun processInterceptTrial(): Boolean {
        return bookDetailInfo != null && !bookDetailInfo!!.hasBookPermission()
    }

    /**
     * Starts from the built-in follow-read word limit and replaces it with the remote non-VIP
     * config value when that parses as an integer. For example, "8" gives 8, while an empty or
     * non-numeric value keeps the default.
     */
    fun getTrialLimitPageCount(): Int {
        var realPageCount = TrialPageLimit.FOLLOW_READ_WORDS.pageLimit
        try {
            val strPracticeWordPage: String =
                DataManager.getConfigData().abNonVipConf.practiceWordPage
            realPageCount = strPracticeWordPage.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return realPageCount
    }

    /**
     * isShowingTrial blocks re-entry while the dialog is open. isShowedTrial never resets, so once
     * the dialog has appeared, the previous/next buttons and any drag beyond touch slop reopen it
     * instead of moving cards.
     */
    var isShowingTrial = false
    var isShowedTrial = false
    /**
     * Returns without doing anything when the dialog is already open or the shared double-click
     * check trips, so rapid swipes open only one dialog.
     */
    fun showTrialDialog() {
        if (isShowingTrial) {
            return
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        isShowingTrial = true
        isShowedTrial = true
        val builder: TrialRemindDialog.Builder = TrialRemindDialog.Builder()
        builder.dialogListener = object : TrialRemindDialog.OnDialogListener {
            override fun onContentClick() {

            }

            override fun onCloseClick() {
                isShowingTrial = false
            }

            override fun onDismiss() {
                isShowingTrial = false
            }
        }

        // Touching outside the dialog and pressing back are both disabled, so only the listener's
        // close or dismiss callbacks can clear isShowingTrial.
        val dialog: BasePopupView = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .asCustom(builder.build(this))
        dialog.show()
    }

    /**
     * Turns off card scrolling before showing the dialog, so the card at the limit cannot be
     * swiped past.
     */
    fun disallowAndShowTrialDialog() {
        binding.touchCardView.setCanScrollInTouchModel(false)
        binding.touchCardView.getParent()?.requestDisallowInterceptTouchEvent(false)
        showTrialDialog()
    }

    /**
     * Skipped while hinderOnce is set, because in that case the auto-mode guide from
     * showGuideAfterSetting takes precedence. Otherwise it shows the settings guide once, while
     * readGuideView is hidden, and plays the current card when the guide completes.
     */
    private fun showSettingGuideIfNeed() {
        if (hinderOnce) {
            return
        }
        if (
            binding.readGuideView.getVisibility() != View.VISIBLE
            && !BookSPHelper.isNotAutoReadSettingGuideShown()
        ) {
            binding.guideLayoutWordcardSettingMask.visible()
            binding.guideLayoutWordcardSettingMask.setData(object :
                WordCardSettingGuideNewView.OnGuideListener {
                override fun onCompletion() {
                    binding.guideLayoutWordcardSettingMask.gone()
                    autoPlayWorkAfterGuideViewDismiss()
                }
            })
            BookSPHelper.setNotAutoReadSettingGuideShown()
        }
    }

    private fun handleGuideAction() {
        handleGuideAction(false)
    }

    /**
     * With settingChange true nothing happens. Only the plain call from onCardSelected reaches
     * showGuide.
     */
    private fun handleGuideAction(settingChange: Boolean) {
        if (!settingChange) {
            showGuide()
        }
    }

    /**
     * On first use it shows the follow-read guide in the auto or manual variant that matches the
     * saved mode, and plays the card only after the guide completes. On later visits it plays the
     * card straight away.
     */
    private fun showGuide() {
        if (!BookSPHelper.isWordNewGuideShown()) {
            binding.readGuideView.visible()

            binding.readGuideView.setData(
                if (BookSPHelper.isAutoRecord())
                    ReadFullGuideNewView.Type.Auto
                else
                    ReadFullGuideNewView.Type.Manual,
                object : ReadFullGuideNewView.OnGuideListener {
                    override fun onCompletion() {
                        binding.readGuideView.gone()
                        autoPlayWorkAfterGuideViewDismiss()
                    }
                })
            BookSPHelper.setWordNewGuideShown()
        } else
            autoPlayWorkAfterGuideViewDismiss()
    }

    /**
     * Plays the current card and marks it as read, but only when neither readGuideView nor the
     * settings guide is still visible, so audio never starts under a guide.
     */
    private fun autoPlayWorkAfterGuideViewDismiss() {
        if (mWordCardAdapter.itemCount > 0 && mPlayWorker != null) {
            val item = mWordCardAdapter.getItemData(mCurrentCardPos)
            if (item != null && binding.readGuideView.getVisibility() != View.VISIBLE && binding.guideLayoutWordcardSettingMask.getVisibility() != View.VISIBLE) {
                // Each card play in this class uses the same pair: an empty url first, then the
                // card's audio_path.
                mPlayWorker.play("")
                mPlayWorker.play(item.audio_path)
                addReadWordId(item.words_id)
                changeProgress(mCurrentCardPos)
            }
        }
    }

    /**
     * Computed once at creation. It is true in auto mode when neither the auto follow guide flag
     * nor the auto-read guide flag is set yet. The first qualifying card selection then shows
     * showGuideAfterSetting and clears this flag.
     */
    private var hinderOnce: Boolean = (BookSPHelper.isAutoRecord() && !BookSPHelper.getFollowGuideAuto() && !BookSPHelper.isWordAutoReadGuideShown())

    /**
     * Decides from the current mode whether its follow guide is still unseen. If so, it shows
     * readGuideView2, stops card audio and plays the matching spoken hint.
     */
    internal fun showGuideAfterSetting() {
        val needShow: Boolean
        if (mIsAutoRecord) {
            needShow = !BookSPHelper.getFollowGuideAuto() && !BookSPHelper.isWordAutoReadGuideShown()
        } else {
            needShow = !BookSPHelper.getFollowGuideManual() && !BookSPHelper.isNotAutoWordReadGuideShown()
        }
        if (needShow) {
            // On dismissal, the hint audio stops. A pending auto-record start runs if one is
            // queued; otherwise the current card is played.
            binding.readGuideView2.show(
                if (mIsAutoRecord) ReadFullGuideSettingView.Type.Auto else ReadFullGuideSettingView.Type.Manual
            ) {
                binding.readGuideView2.gone()
                mHintPlayWorker.stop()
                if (postRunnable3 != null) {
                    postRunnable3?.run()
                    postRunnable3 = null
                } else {
                    autoPlayWorkAfterGuideViewDismiss()
                }
            }
            // Card audio is stopped so it does not overlap the spoken hint.
            mPlayWorker.stop()
            playAudioHint(
                this,
                if (mIsAutoRecord) R.raw.auto_recording_hint else R.raw.manual_recording_hint
            )
        }
    }

    /**
     * A separate worker from mPlayWorker, so stopping or releasing hint audio never cuts off card
     * audio, and the reverse.
     */
    private val mHintPlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    private fun playAudioHint(context: Context, @RawRes audioPath: Int) {
        mHintPlayWorker.stop()
        // Builds an android.resource URI from the package name and the raw resource id.
        val uri = Uri.parse("android.resource://${context.packageName}/${audioPath}")
        mHintPlayWorker.play(uri.toString())
    }

    /**
     * In manual mode it shows the mic guide only the first time it is requested. Every other call
     * hides the mic mark and closes the guide mask.
     */
    internal fun toggleVoiceClickGuide(needShown: Boolean) {
        if (needShown && !BookSPHelper.getRecordingGuideManual() && !BookSPHelper.isAutoRecord()) {

            binding.ivSpeak.toggleMicGuideMark(false)
            binding.playClickRecordingGuideMask.showMicGuideAnimaView()
            BookSPHelper.setRecordingGuideManual(true)
        } else {
            binding.ivSpeak.toggleMicGuideMark(false)
            binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
        }
    }

    /**
     * One slot per card position; a null slot means the card has no result yet. It stays null
     * until a cache restore or setup creates it, and its contents are saved in onPause.
     */
    private var mWordScoreList: Array<WordScoreData?>? = null
    internal val mScoreAdapter: StarAdapter by lazy { StarAdapter(this) }
    /**
     * Updated only in onCardSelected. Score storage, trial checks and audio lookups all index by
     * this value.
     */
    internal var mCurrentCardPos: Int = 0
    private var mPlanId: Int = 0
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var mScan: Boolean = false
    private val mPhonicsImpl: IFromPhonics by lazy { PreWordsFromPhonics() }

    /**
     * Captured when the activity is created from the saved preference. It selects auto or manual
     * behaviour throughout this class.
     */
    internal var mIsAutoRecord = BookSPHelper.isAutoRecord()

    /**
     * bookId arrives as an int and is stored as a string, so a missing extra gives "0". cid,
     * planId, newPlanId and interact keep their current values when absent. A from_phonics value
     * of 1 marks the phonics flow for vm.
     */
    private fun parseIntent() {
        mBookId = intent.getIntExtra("bookId", 0).toString()
        mCId = intent.getStringExtra("cid") ?: mCId
        mPlanId = intent.getIntExtra("planId", mPlanId)
        mNewPlanId = intent.getIntExtra("newPlanId", mNewPlanId)
        interact = intent.getIntExtra("interact", interact)
        mScan = intent.getBooleanExtra("scan", false)
        mFromPhonics = intent.getIntExtra("from_phonics", 0)
        bookDetailInfo = intent.getParcelableExtra<BookDetails>("bookInfo")
        vm.isFromPhonicsBook = mFromPhonics == 1
    }

    /**
     * Counts result callbacks for this book and is shown as the speak count after submission. It
     * is restored from the cache, saved in onPause only when non-zero, and removed after the
     * upload result arrives.
     */
    private var speakCount: Int = 0
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        speakCount = ACache.get(this)
            .getAsString("PreviewWordActivity-$mBookId")
            .let { if (it.isNullOrEmpty()) 0 else it.toInt() }

        // Must run before the bookDetails observer calls setup, so that setup can keep the
        // restored scores when the card count matches.
        getLocalReadRecord()
        // The upgrade banner is shown only for recommended flash-card data. Tapping it opens the
        // payment route with a fixed sku type.
        vm.flashCard.observe(this) {
            if (it!!.isRecommend()) {
                binding.imgLibiaryRazShankaVip.visible()
                binding.imgLibiaryRazShankaVip.onceClick {
                    RouteDelegate.build("/payment/main")
                        .withInt("fromType", 1)
                        .withInt(
                            "sku_type",
                            SkuJumpType.SHAN_KA.value
                        ).jump()
                }
            } else {
                binding.imgLibiaryRazShankaVip.gone()
            }
        }
        // The scan flag is sent as 1 or 0.
        vm.fetchBookDetails(mBookId, if (mScan) 1 else 0)
        // Converts each word entry into a card, rebuilds the lists, then jumps to the last card
        // when every restored slot already holds a result.
        vm.bookDetails.observe(this) {
            val list: List<WordCardData> = it!!.wordsList.map { it.transform() }
            setup(list)
            autoChangeToLastCard()
            LibraryPointUtil.addBookStudyStart(it, StageType.WORD_PREVIEW.pointName, from)
        }
        // A snapshot taken before any book data arrives, so it reflects only the restored cache.
        // While it is true, onCardSelected does not autoplay card audio.
        initReadFinished = isRecordFinish
        vm.recordingHintShow.observe(this) {
            if (it) {
                showRecordingSpeakHint()
            } else {
                hideRecordingSpeakHint()
            }
        }
        vm.recordingStopHintShow.observe(this) {
            if (it) {
                showRecordingManualStopHint()
            } else {
                hideRecordingManualStopHint()
            }
        }
        // When recording stops, the mic view is told evaluation has ended.
        vm.audioRecordStop.observe(this) {
            binding.ivSpeak.evalEnd()
            LogUtil.e("audioRecordStop evalEnd")
        }
        vm.evaStarted.observe(this) {
            binding.ivSpeak.evalStarted()
        }
        // Handles the upload result. isUploading is cleared first so that finish stops waiting on
        // the upload. On the completion path, the cached scores, speak count and recordings are
        // removed before the summary dialog is built.
        vm.wordScore.observe(this) { wordScoreData ->
            isUploading = false
            if (wordScoreData != null) {
                star = wordScoreData.star
            }
            if (updateTypeID == 1) {
                setResultAndFinish(80)
            } else {
                LibraryPointUtil.addBookStudyStepPass(from, "单词跟读", vm.bookDetails.value)
                val context = this@PreviewWordActivity
                ACache.get(context).remove(mLocalReadRecord)
                ACache.get(context).remove("PreviewWordActivity-$mBookId")
                removeAudio()
                val size = mWordList.size

                // The best single score across slots, with empty slots treated as 0. For example,
                // scores 60, 90 and an empty slot give 90.
                var max = 0
                mWordScoreList?.let {
                    max = it.first()?.score?.toInt() ?: 0

                    (1..it.lastIndex).forEach { i ->
                        val itemScore = it[i]?.score?.toInt() ?: 0
                        if (max < itemScore) {
                            max = itemScore
                        }
                    }
                }

                // The average counts empty slots as 0 and divides by the full array length. For
                // example, 60, 90 and an empty slot give 150 / 3 = 50.
                val avg: Int = mWordScoreList!!.sumOf { it?.score?.toInt() ?: 0 } / mWordScoreList!!.size
                // Fewer than 61 gives 1 star, 61 to 84 gives 2 stars, and 85 or more gives 3
                // stars. An average of 50 gives 1 star.
                val star_count: Int = if (avg < 61) 1 else if (avg < 85) 2 else 3
                // Replaced with an empty array of the same size, so the onPause save skips it and
                // the card view shows no scores.
                mWordScoreList = arrayOfNulls<WordScoreData>(size)
                binding.animLayout.hideProgress()
                binding.tvScoreCommit.clearAnimation()
                binding.tvScoreCommit.gone()
                binding.tvCardNum.gone()
                // The speak count row is always shown. The best-score row is added only in SCORE
                // evaluation mode.
                val scoreList = ArrayList<Pair<String, String>>()
                scoreList.add(Pair("开口次数：",speakCount.toString()))
                if (mEvalModel == EvalModel.SCORE) {
                    scoreList.add(Pair("最高跟读得分：",max.toString()))
                }
                // The dialog's confirm callback logs the study end, donates session data, then
                // continues the phonics flow or finishes with code 100. It returns true.
                XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .hasShadowBg(false)
                    .asCustom(
                        SubmitScoreSuccessDialog(
                            this,
                            scoreList,
                            star_count,
                            !mPhonicsImpl.isFromPhonics(mFromPhonics)
                        ) {

                            // 完成后操作
                            val point = if (vm.bookDetails.value?.isWordRead == 1) "已完成" else "首次完成"
                            LibraryPointUtil.addBookStudyEndPoint(
                                from,
                                "正常结束",
                                point,
                                vm.bookDetails.value,
                                "单词跟读",
                                mCurrentCardPos,
                                ((System.currentTimeMillis() - startTime) / 1000).toInt()
                            )
                            donateData()
                            if (mPhonicsImpl.isFromPhonics(mFromPhonics)) {
                                mPhonicsImpl.next(this@PreviewWordActivity, mBookId, intent)
                            } else {
                                setResultAndFinish(100)
                            }
                            true
                        }).show()

                // Plays the phonics flow's own audio, or the reward sound otherwise.
                if (mPhonicsImpl.isFromPhonics(mFromPhonics)) {
                    mPhonicsImpl.playAudio(mBookId, intent)
                } else {
                    playAudioHint(context, R.raw.flow_reward_youwin)
                }
            }
        }

        // The result pairs a success flag with score data. When the A/B flag is on, every result
        // goes to onFlowReadResp, and failures show as -1. Otherwise a failure only re-enables the
        // mic and resets the speaking state, without showing a result.
        vm.followRead.observe(this) { result ->
            LogUtil.e("followRead ${result.first}")
            if (DataManager.isIFlyCorrectAbTest()) {
                onFlowReadResp(result.second, result.first)
            } else {
                if (result.first) {
                    onFlowReadResp(result.second, result.first)
                } else {
                    binding.maskSpeak.gone()
                    binding.ivSpeak.isEnabled = true
                    binding.ivSpeak.setIntercept(true)
                    mAnimDelegate.stopSpeak()
                    unlockEvent()
                    binding.ivSpeak.cancel()
                    recordFinish("无成绩")
                }
            }
        }
    }

    /**
     * Counts the attempt, stops the speaking animation, and disables the mic until the result
     * dialog is dismissed. Scores are kept only when they improve on the card's stored best.
     */
    private fun onFlowReadResp(wordScoreData: WordScoreData?, isSucceed: Boolean = false) {
        // Only the first result after a reset captures the mic view's duration.
        if(voiceDuration == 0L){
            voiceDuration = binding.ivSpeak.getCurrentDuration()
        }
        speakCount++
        binding.ivSpeak.cancel()
        mAnimDelegate.stopSpeak()
        unlockEvent()
        binding.ivSpeak.isEnabled = false
        if (wordScoreData != null) {
            try {
                // Tags the result with the current card's word id. An out-of-range position is
                // caught and logged, and the result is still used.
                wordScoreData.id = mWordList[mCurrentCardPos].words_id
            } catch (e: Exception) {
                e.printStackTrace()
            }
            recordFinish(wordScoreData.score)

            // An improvement is needed to replace the stored result. For example, a stored 70 and
            // a new 85 replace the stored result and play the score update, while a new 60 keeps
            // the 70. A score that fails to parse counts as an improvement.
            var needAnim = true
            mWordScoreList?.getOrNull(mCurrentCardPos)?.let {
                needAnim =
                    try {
                        it.score.toInt() < wordScoreData.score.toInt()
                    } catch (e: Exception) {
                        true
                    }
            }

            var previousData: WordScoreData? = null
            if (needAnim) {
                previousData = mWordScoreList?.getOrNull(mCurrentCardPos)
                try {
                    mWordScoreList?.set(mCurrentCardPos, wordScoreData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The replaced result's recording file is deleted, so only the kept attempt has a
                // file on disk.
                if (previousData?.localPath.isNullOrEmpty()
                        .not()
                ) FileUtils.delete(previousData?.localPath)
            } else {
                // delete
                wordScoreData.localPath.let { if (it.isNullOrEmpty()) null else it }
                    ?.let { FileUtils.delete(it) }
            }
            // Writes a record when the result animation starts; the dialog callback writes the
            // matching finish record.
            StatisticsRecord("wordcard anim Score start").write()

            // Failed attempts are shown as -1 instead of their parsed score.
            val score = wordScoreData.score.toInt().let { if (isSucceed) it else -1 }
            // The callback runs when the dialog dismisses itself after 2.5 s. It returns early if
            // the activity is already finishing or destroyed.
            showEvaluateResultDialog(
                        score,
                        callback = {
                        StatisticsRecord("wordcard anim Score finish").write()
                        if (isFinishing || isDestroyed) return@showEvaluateResultDialog

                            if (needAnim) {
                                // Updates the star item only when the stored result was actually
                                // replaced.
                                mScoreAdapter.getItemData(mCurrentCardPos)?.score = wordScoreData.score
                                mScoreAdapter.notifyItemChanged(mCurrentCardPos)
                            }

                            if (isRecordFinish) {
                                binding.tvScoreCommit.visible()
                                binding.tvScoreCommit.breathAnimation()
                            } else if (Medal.getNewMedalByScore(wordScoreData.score.toInt()) != Medal.KEEP_TRYING) {
                                // Moves on automatically only when the score earns a medal other
                                // than KEEP_TRYING and the cards are not all done. When they are
                                // all done, the submit button is shown instead.
                                nextCardClick()
                            }
                            binding.maskSpeak.gone()
                            binding.ivSpeak.isEnabled = true
                            if (score < 33 && TryAgainTipsType.getTipsType() == TryAgainTipsType.BE_QUIET) {
                                // The be-quiet tip plays only for scores under 33 while that tip
                                // type is active. updateTime records when it was played.
                                mPlayWorker.play(TryAgainTipsType.BE_QUIET.getAudioSourceUri())
                                TryAgainTipsType.BE_QUIET.updateTime()
                            }

                        })
        }
    }

    /**
     * Shows the result popup without animation and dismisses it after 2500 ms. The callback runs
     * from onDismiss, so callers continue only after the popup has closed. isScore chooses whether
     * a numeric score is shown.
     */
    private fun showEvaluateResultDialog(score: Int, callback: () -> Unit) {
        val isScore = mEvalModel == EvalModel.SCORE
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    callback()
                }
            })
            .asCustom(FollowReadingResultDialog(this, score, isScore))
            .show().delayDismiss(2500)
    }

    /**
     * Set by submitReadScore and cleared when vm.wordScore emits. While it is set and all cards
     * are scored, finish cancels the upload instead of showing the exit dialog.
     */
    private var isUploading = false
    /**
     * Shows the result view with the given star count and the interact flag, and returns the count
     * as text.
     */
    private fun showFinishAnim(star: Int): String {
        binding.wordResultAnimView.visible()
        binding.wordResultAnimView.setScore(star, interact)
        return star.toString()
    }

    /**
     * Fixed when the activity is created. It is the start time for donated session data, unlike
     * startTime, which excludes time spent paused.
     */
    private val createTime = System.currentTimeMillis()

    /**
     * Only state 0 is handled. It is ignored while the card view animates; otherwise it flips the
     * card, replays its audio and records the click.
     */
    private fun onItemClick(
        adapter: TouchCardView.CardAdapter<*>?,
        view: View?,
        state: Int,
        position: Int
    ) {
        when (state) {
            0 -> {
                if (binding.touchCardView.isAnimRunning) return
                mWordCardAdapter.flipping(view, position)
                mWordCardAdapter.getItemData(position)?.let {

                    mPlayWorker.play("")
                    mPlayWorker.play(it.audio_path)
                    StatisticsHelper.getHelper().customEventTrack("keyWordsFollowWordCardClick", "核心单词跟读模式单词卡片点击", emptyMap())
                }
                // Marks this card's guide as cancelled, so a later selection of the card skips
                // postRunnable2 and the after-setting guide.
                mCardGuideCancel?.let {
                    if (position < it.size) it[position] = true
                }
                mAnimDelegate.stopGuide()
                if (binding.playClickRecordingGuideMask.visibility == View.VISIBLE) {
                    binding.playClickRecordingGuideMask.closeGuideMask1(binding.playClickRecordingGuideMask)
                }

            }
        }
    }

    internal var postRunnable2: Runnable? = null
    private var lastUrl = ""
    /**
     * Runs on every card change. It stores the position, shows any pending guide, autoplays unless
     * a guide is up or the cache was already complete, then updates progress, the arrow buttons
     * and any one-time follow-guide work.
     */
    private fun onCardSelected(position: Int) {
        mCurrentCardPos = position
        val item = mWordCardAdapter.getItemData(position)
         // The follow-read guide comes first. The settings guide is considered only once the
         // follow-read guide has been seen.
         if (!BookSPHelper.isWordNewGuideShown()) {
            handleGuideAction()
        } else {
            showSettingGuideIfNeed()
        }
        if (item != null && binding.readGuideView.getVisibility() != View.VISIBLE && binding.guideLayoutWordcardSettingMask.getVisibility() != View.VISIBLE && !initReadFinished) {

            // This checks for equality, so the dialog appears on landing exactly on the limit
            // index. With a limit of 5, arriving at index 5 (the sixth card) blocks playback and
            // scrolling.
            if (processInterceptTrial() && mCurrentCardPos == getTrialLimitPageCount()) {
                disallowAndShowTrialDialog()
            } else {
                mPlayWorker.play("")
                mPlayWorker.play(item.audio_path)
                addReadWordId(item.words_id)
            }
        }
        changeProgress(position)
        // The previous arrow is hidden on the first card and the next arrow on the last card; both
        // are visible in between.
        if (position == 0) {
            binding.ivPreCard.gone()
        } else {
            binding.ivPreCard.visible()
        }

        if (position == mWordCardAdapter.getItemCount() - 1) {
            binding.ivNextCard.gone()
        } else {
            binding.ivNextCard.visible()
        }

        mWordScoreList?.getOrNull(position)?.let {
        }

        // Pending guide work runs only for cards whose guide was not cancelled by a tap.
        // postRunnable2 fires at most once.
        if (mCardGuideCancel?.getOrNull(position) == true) {
        } else {
            postRunnable2?.run()
            postRunnable2 = null
            if (hinderOnce) {
                showGuideAfterSetting()
                hinderOnce = false
            }
        }
    }

    /**
     * Set from the upload result and returned as the "star" extra by setResultAndFinish.
     */
    private var star: Int = 0
    internal val mWordCardAdapter: WordCardNewAdapter by lazy { WordCardNewAdapter(true) }
    /**
     * One flag per card, rebuilt in setup. onItemClick sets a card's flag on tap.
     */
    private var mCardGuideCancel: BooleanArray? = null
    private var mCId = ""
    internal val mAnimDelegate: WordCardAnimDelegate by lazy { WordCardAnimDelegate() }
    private var interact = 0
    /**
     * Set in setup and in onResume, where saved elapsed time is subtracted, so the measured time
     * excludes time spent away.
     */
    private var startTime: Long = 0

    private var initReadFinished = false

    private var mBookId = ""
    private val mWordList = mutableListOf<WordCardData>()
    /**
     * Holds each word id at most once, in first-read order.
     */
    private val readWordIds = mutableListOf<String>()

    /**
     * Falls back to a fixed source label when no "from" extra is supplied.
     */
    private val from by lazy {
        intent.getStringExtra("from") ?: "绘本详情"
    }

    internal var mEvalModel = EvalModel.getSavedOrDefaultEvalModel()

    /**
     * Replaces the cards and resets the guide flags and the timer. Restored scores survive only
     * when the cache length equals the new card count; the score strip is seeded from those slots.
     */
    private fun setup(list: List<WordCardData>) {
        mWordList.clear()
        mWordList.addAll(list)
        val size = list.size
        startTime = System.currentTimeMillis()
        mCardGuideCancel = BooleanArray(size) { false }

        // For example, a restored array of 10 with 12 new cards is discarded for 12 empty slots. A
        // restored array of 12 is kept.
        if (mWordScoreList == null) {
            mWordScoreList = arrayOfNulls<WordScoreData>(size)
        } else {
            if (mWordScoreList!!.size != size) {
                mWordScoreList = arrayOfNulls<WordScoreData>(size)
            }
        }

        val mWordScores = arrayOfNulls<String>(size)
        (0 until size).forEach {
            mWordScores[it] = mWordScoreList!![it]?.score
        }

        mWordCardAdapter.setList(list)
        mScoreAdapter.setNewInstance(mWordScores)
        // The mic view's max progress is fixed at 2 for this screen.
        binding.ivSpeak.setMaxProgress(2)
    }


    private fun addReadWordId(words_id: String) {
        // 去重添加
        if (!readWordIds.contains(words_id)) readWordIds.add(words_id)
    }

    /**
     * Both keys combine the member id and the book id, so cached scores and durations never mix
     * between users or books.
     */
    private val mLocalReadRecord by lazy { "user_" + DataManager.getMemberid() + "_book_word_" + mBookId }
    private val mLocalReadDuration by lazy { "user_" + DataManager.getMemberid() + "_book_preview_" + mBookId + "_duration" }

    /**
     * Restores saved scores when present and drops any whose recording is missing. Resetting the
     * stored duration to 0 means the first onResume starts the timer from now.
     */
    private fun getLocalReadRecord() {
        val jsonArray = ACache.get(this).getAsJSONArray(mLocalReadRecord)
        if (jsonArray != null) {
            mWordScoreList = GsonUtil.GsonToType(jsonArray.toString(), object : TypeToken<Array<WordScoreData?>>() {})
            checkLocalAudio()
        }
        ACache.get(this).put(mLocalReadDuration, 0)
    }

    /**
     * 校验本地缓存文件，为了防止本地没有文件导致的问题
     */
    private fun checkLocalAudio() {
        // A slot is cleared and its file deleted when the recording path names a missing, non-file
        // or empty file, so that card counts as unscored again. Slots with no path are kept as
        // they are.
        if (mWordScoreList != null && mWordScoreList!!.isNotEmpty()) {
            val dest = arrayOfNulls<WordScoreData>(mWordScoreList!!.size)
            for (i in mWordScoreList!!.indices) {
                val data = mWordScoreList!![i]
                if (data != null && !TextUtils.isEmpty(data.localPath)) {
                    val file = File(data.localPath)
                    if (!file.exists() || !file.isFile || file.length() <= 0) {
                        FileUtils.delete(file)
                        continue
                    }
                }
                dest[i] = data
            }
            mWordScoreList = dest
        }
    }

    /**
     * The stop-record tip is closed before the speaking hint appears, so only one hint shows at a
     * time. The hint is positioned after layout, 16 dp below the mic view's top.
     */
    private fun showRecordingSpeakHint() {
        val tipLayout =
            binding.playClickRecordingGuideMask.findViewById<View?>(R.id.flow_guide_stop_record)
        if (tipLayout != null) {
            binding.playClickRecordingGuideMask.closeGuideAnima(tipLayout)
            LogUtil.e("关闭录音提示 hideRecordingManualStopHint")
        }
        binding.viewMicSvgaHint.visible()
        binding.viewMicSvgaHint.post {
            binding.viewMicSvgaHint.setY(binding.ivSpeak.getTop().toFloat() + 16f.dpToPx)
        }
    }

    private fun hideRecordingSpeakHint() {
        binding.viewMicSvgaHint.gone()
    }

    /**
     * Swaps the speaking hint for the stop tip in the bottom-right corner. Tapping the tip ends
     * evaluation.
     */
    private fun showRecordingManualStopHint() {
        // 隐藏显示标识
        binding.viewMicSvgaHint.gone()

        // 显示结束标识
        binding.playClickRecordingGuideMask.showNewRightBottom {
            binding.ivSpeak.evalEnd()
            LogUtil.e("关闭录音提示 hideRecordingManualStopHint")
        }
    }

    private fun hideRecordingManualStopHint() {
        val tipLayout =
            binding.playClickRecordingGuideMask.findViewById<View?>(R.id.flow_guide_stop_record)
        if (tipLayout != null) {
            binding.playClickRecordingGuideMask.closeGuideAnima(tipLayout)
            LogUtil.e("关闭录音提示 hideRecordingManualStopHint")
        }
    }

    /**
     * Deletes every recording file still referenced by a slot. It is called after the upload
     * result arrives, before the slots are reset.
     */
    private fun removeAudio() {
        for (recordBean in mWordScoreList!!) {
            if (recordBean != null && !TextUtils.isEmpty(recordBean.localPath)) {
                FileUtils.delete(recordBean.localPath)
            }
        }
    }

    /**
     * Locks only the card arrows. unlockEvent also re-enables the navigation bar button.
     */
    internal fun lockEvent() {
        LogUtil.e("TAG", "lockEvent")
        binding.ivPreCard.isEnabled = false
        binding.ivNextCard.isEnabled = false
    }

    internal fun unlockEvent() {
        LogUtil.e("TAG", "unlockEvent")
        binding.btnNavBarButton.isEnabled = true
        binding.ivPreCard.isEnabled = true
        binding.ivNextCard.isEnabled = true
    }

    /**
     * Plays card audio and raises the completion events handled by mMediaCompleteImpl. It is
     * released in onDestroy.
     */
    internal val mPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    /**
     * Once the trial dialog has been shown, the arrows only reopen it. Otherwise a move is ignored
     * while a card animation is running.
     */
    private fun preCardClick() {
        StatisticsHelper.getHelper().customEventTrack("keyWordsFollowTurnClick", "核心单词跟读模式上一个下一个点击", emptyMap())
        if (isShowedTrial) {
            showTrialDialog()
        } else {
            if (!binding.touchCardView.isAnimRunning) {
                binding.touchCardView.pre()
            }
        }
    }

    private fun nextCardClick() {
        StatisticsHelper.getHelper().customEventTrack("keyWordsFollowTurnClick", "核心单词跟读模式上一个下一个点击", emptyMap())
        if (isShowedTrial) {
            showTrialDialog()
        } else {
            if (!binding.touchCardView.isAnimRunning) {
                // Cleared so the next card's clip can start auto-recording even if its url matches
                // the previous one.
                lastUrl = ""
                binding.touchCardView.next()
            }
        }
    }

    /**
     * Opens the word list screen with all cards and the ids read so far.
     */
    private fun onWordListClick() {
        ARouter.getInstance().build("/library/wordcardlist")
            .withParcelableArrayList("words", ArrayList(mWordList))
            .withStringArrayList("readIds", ArrayList(readWordIds))
            .navigation()
    }

    /**
     * Keeps the star strip, its scroll position and the counter label in step. For example, index
     * 2 of 10 cards shows "3/10".
     */
    private fun changeProgress(index: Int) {
        mScoreAdapter.updateCurrent(index)
        binding.rvScore.scrollToPosition(index)
        binding.tvCardNum.text = "%s/%s".format(index + 1, mWordCardAdapter.getItemCount())
    }

    /**
     * Runs only when every restored slot already holds a result. It then marks all words as read,
     * jumps to the last card and shows the pulsing submit button.
     */
    private fun autoChangeToLastCard() {
        if (mWordCardAdapter.getItemCount() > 0) {
            if (mWordList.isNotEmpty() && isRecordFinish) {
                // 清除已读单词ID列表
                if (readWordIds.isNotEmpty()) {
                    readWordIds.clear()
                }
                if (mWordList.isNotEmpty()) {
                    for (item in mWordList) {
                        addReadWordId(item.words_id)
                    }
                }

                binding.touchCardView.setCurrent(mWordList.size - 1)
                binding.tvScoreCommit.visible()
                binding.tvScoreCommit.breathAnimation()

            }
        }
    }

    /**
     * True only when the array exists and no slot is null. For example, 10 slots with 1 empty give
     * false, and an array that was never created gives false.
     */
    private val isRecordFinish: Boolean get() {

        if (mWordScoreList != null) {

            for (score in mWordScoreList!!) {
                if (score == null) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * The leave button logs the exit, donates session data and calls super.finish, which skips the
     * overridden finish and so avoids reopening this dialog. The second button submits when all
     * cards are scored; otherwise its callback only logs the click.
     */
    private fun showExitDialog() {
        SensorStatisticsHelper.addBookStudyAlertView(from,"挽留弹窗")

        DialogV6.Builder()
            .apply {
                setContentConfig(DialogV6.ContentConfig()
                    .apply {
                        setContent(this@PreviewWordActivity.getString(R.string.library_words_not_complete))
                    })
                setButtons(listOf(
                    DialogV6.ButtonConfig().apply {
                    setText("残忍离开")
                    setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                    setClickCallback {
                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(from,"离开","挽留弹窗")
                        //点击离开后再调完成/未完成
                        val point = if (vm.bookDetails.value?.isWordRead == 1) "已完成" else "未完成"
                        LibraryPointUtil.addBookStudyEndPoint(
                            from,"中途退出",point,vm.bookDetails.value,"单词跟读",mCurrentCardPos,((System.currentTimeMillis() - startTime)/1000).toInt()
                        )
                        donateData()
                        super.finish()
                    }
                }, DialogV6.ButtonConfig().apply {
                    setText(if (isRecordFinish) "提交成绩" else "继续学习")
                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                    setClickCallback {
                        SensorStatisticsHelper.addBookStudyWidgetClickPoint(from,"继续","挽留弹窗")
                        if (isRecordFinish) {
                            submitReadScore()
                        }
                    }
                }))
            }
            .build(this)
            .show()
    }

    /**
     * The touch-down position, used to measure drag distance while the trial limit is active.
     */
    var mDownX = 0f
    var mDownY = 0f

    /**
     * Any touch while the record hint is visible ends evaluation. After the trial dialog has been
     * shown, a move beyond touch slop on either axis reopens it. The event is always passed on to
     * the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        LogUtil.e("方法回调 dispatchTouchEvent")
        if (binding.playClickRecordingGuideMask.getRecordHintVisible()) {
            binding.ivSpeak.evalEnd()
            LogUtil.e("关闭录音提示 dispatchTouchEvent")
        }
        if (isShowedTrial) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = ev.x
                    mDownY = ev.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveX: Float = Math.abs(ev.x - mDownX)
                    val moveY: Float = Math.abs(ev.y - mDownY)
                    if (moveX > ViewConfiguration.get(AppContext.get()).scaledTouchSlop || moveY > ViewConfiguration.get(AppContext.get()).scaledTouchSlop) {
                        showTrialDialog()
                    }
                }

                else -> {}
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // Backdates the timer by the saved elapsed time. For example, a saved 30000 ms makes the
        // timer start 30 s ago. If the cached value is missing or not a Long, the timer restarts
        // from now.
        startTime = try {
            System.currentTimeMillis() - ACache.get(this).getAsObject(mLocalReadDuration) as Long
        } catch (e: Exception) {
            e.stackTrace
            System.currentTimeMillis()
        }
    }

    /**
     * Stops both audio workers and any recording. Scores are cached only when at least one slot is
     * filled, the speak count only when it is non-zero, and the elapsed time is always saved for
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        mPlayWorker.stop()
        mHintPlayWorker.stop()
        vm.cancelRecAudio()
        binding.ivSpeak.cancel()
        mWordScoreList?.let {

            if (readRecordListEmpty().not()) {
                ACache.get(this).put(mLocalReadRecord, GsonUtil.GsonString(mWordScoreList))
                if (speakCount!=0)
                    ACache.get(this).put("PreviewWordActivity-$mBookId", speakCount.toString())
            }
        }
        ACache.get(this).put(mLocalReadDuration, System.currentTimeMillis() - startTime)
        mAnimDelegate.stop()
        mPhonicsImpl.onPause()
    }

    /**
     * Releases the players, animations, mic view and phonics helper before vm.detachView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPlayWorker.release()
        mHintPlayWorker.release()
        mAnimDelegate.release()
        binding.animLayout.destroy()
        binding.ivSpeak.release()
        mPhonicsImpl.onDestroy()
        vm.detachView()
    }

    /**
     * While an upload is running and all cards are scored, the upload is cancelled first and the
     * screen closes after the cancel callback. Otherwise, outside the phonics flow, the exit
     * dialog decides whether to leave; the phonics flow closes directly.
     */
    override fun finish() {
        if (isUploading && isRecordFinish) {
            vm.cancelUploadWordScore {
                binding.animLayout.hideProgress()
                showToast(getString(R.string.cancel_upload_report))
                finishActivity()
            }
        } else {

            if (!mPhonicsImpl.isFromPhonics(mFromPhonics)) {
                showExitDialog()
            } else {
                super.finish()
            }
        }
    }

    /**
     * Calls super.finish directly, so the result is delivered without the exit dialog.
     */
    internal fun setResultAndFinish(resultCode: Int) {
        val intent = Intent()
        intent.putExtra("star", star)
        setResult(resultCode, intent)
        super.finish()
    }

    private fun finishActivity() {
        super.finish()
    }

    /**
     * Only resets voiceDuration so that the next attempt captures its own duration.
     */
    private fun recordFinish(score: String) {
        voiceDuration = 0
    }

    /**
     * Submitting offline only opens the retry dialog. Otherwise progress is shown, the elapsed
     * seconds are computed, and the scores are uploaded; the phonics flow also runs its preWords
     * step.
     */
    private fun submitReadScore() {
        if (mPlayWorker != null) {
            mPlayWorker.stop()
        }
        if (!NetworkUtils.isConnected()) {
            netErrorSubmitDataDialog()
            return
        }
        binding.animLayout.updateNum(0, (mWordScoreList?.size ?: 0).toLong())
        binding.animLayout.showProgress()
        var time = (System.currentTimeMillis() - startTime) / 1000
        // Elapsed time under one second is sent as 1. For example, 400 ms becomes 0 after division
        // and is then raised to 1.
        if (time == 0L) time = 1
        isUploading = true
        updateTypeID = 0
        if (mWordScoreList != null) {
            val book_id = mBookId.toInt()
            vm.uploadWordsScore(book_id, time.toInt(), mWordScoreList!!)
        }

        if(mPhonicsImpl.isFromPhonics(mFromPhonics, null)){
            mPhonicsImpl.preWords(mBookId, intent)
        }
    }

    /**
     * True when the array is null or every slot is null. onPause uses this to skip writing an
     * empty record over the cache.
     */
    private fun readRecordListEmpty(): Boolean {
        if (mWordScoreList != null) {
            for (recordBean in mWordScoreList!!) {
                if (recordBean != null) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Retry calls submitReadScore again, which reopens this dialog while still offline. Cancel
     * closes the screen without the exit dialog. The dialog cannot be dismissed any other way.
     */
    private fun netErrorSubmitDataDialog() {
        val dialog = SimpleDialog()
        val title = getString(R.string.dilog_net_error_submit_content)
        dialog.create(this, title, getString(R.string.dilog_upload_try),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    submitReadScore()
                }
            }, getString(R.string.dilog_upload_cancle), object : View.OnClickListener {
                override fun onClick(v: View) {
                    finishActivity()
                }
            }, false)
        dialog.getDialog()!!.setCancelable(false)
        dialog.show()
    }

    /**
     * Checks RECORD_AUDIO through PermissionSafe. The callback wrapper receives this activity and
     * the action to run.
     */
    internal fun requestPermission(callback: () -> Unit) {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO
        )

        PermissionSafe.checkPermission(this, permissions, PreviewWordPermissionCallback(callback, this))
    }

    /**
     * On API 23 and above this checks the runtime permission. Older versions fall back to
     * PermissionUtils.
     */
    internal fun requestPermission23(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
        } else PermissionUtils.isHasAudioPermission()
    }

    // 按住录音按钮的触摸回调
    // 按住录音按钮的触摸回调
    private val speakTouchListener by lazy { PreviewWordSpeakTouchListener(this) }

    // 设置面板的切换回调
    private val settingViewListener by lazy { PreviewWordSettingListener(this) }

    /**
     * Does nothing until book details have loaded. The session runs from createTime to now,
     * including paused time.
     */
    fun donateData() {
        vm.bookDetails.value?.let {
            val donateData = DonateDataBuilder()
                .bookId(it.id.toString())
                .bookName(it.pictureBookName)
                .startTime(createTime)
                .endTime(System.currentTimeMillis())
                .bookImage(it.pictureBookCover)
                .build()

            DonateManager.instance.donate(donateData)
        }

    }

    /**
     * The 812 dp design size that CustomAdapt scales to; isBaseOnWidth makes it apply to width.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
