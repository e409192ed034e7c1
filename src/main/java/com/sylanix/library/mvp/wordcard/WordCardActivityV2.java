/*
 * Runs a word-preview session: it loads a book's word cards through the presenter, lets the
 * learner flip and swipe cards, plays each card's audio, records a follow-read attempt from the
 * speak button and shows the returned score as stars or a number. Per-card results live in
 * mWordScoreList, indexed by card position, and are written to ACache on pause so a later session
 * resumes with earlier scores; entries whose recording file has vanished are dropped on restore.
 * Once every slot holds a result the submit button appears and submitReadScore uploads the whole
 * array; leaving early instead uploads only the comma-joined ids of viewed words. One-time guides,
 * gated by BookSPHelper flags, decide when card audio and automatic recording may start.
 */
package com.sylanix.library.mvp.wordcard;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.Medal;
import com.sylanix.businesslib.data.SkuJumpType;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.base.screenadapter.ISpecialScreenSizeFun;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.di.DiHelper;
import com.sylanix.library.mvp.LibraryDelegate;
import com.sylanix.library.mvp.RecordHintHelper2;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.ScaleView;
import com.sylanix.library.mvp.bookreadfollow.customview.StarAnimView;
import com.sylanix.library.mvp.bookreadfollow.customview.SubmitAnimLayout;
import com.sylanix.library.mvp.bookreadfollow.customview.WordsTestResultAnimView;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.wordcard.adapter.WordCardAdapter;
import com.sylanix.library.mvp.wordcard.contract.WordCardContract;
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView;
import com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroup;
import com.sylanix.library.mvp.wordcard.customview.TouchCardView;
import com.sylanix.library.mvp.wordcard.customview.WordsCardSettingView;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.sylanix.library.mvp.wordcard.data.StarData;
import com.sylanix.library.mvp.wordcard.data.WordScoreData;
import com.sylanix.library.mvp.wordcard.presenter.WordCardPresenter;
import com.sylanix.library.view.ReadFullGuideView;
import com.sylanix.library.view.ReadFullGuideView2;
import com.sylanix.library.view.WordCardSettingGuideView;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Acts as the MVP view for WordCardPresenter and as the listener for TouchCardView taps,
 * selections, swipe interception and scrolling, so every card change arrives here and drives
 * audio, progress and guides.
 */
public class WordCardActivityV2 extends MvpActivity<WordCardPresenter>
        implements WordCardContract.View,
        TouchCardView.OnItemClickListener,
        TouchCardView.OnCardChangeListener,
        TouchCardView.ItemSelectedInterceptor,
        TouchCardView.OnCardScrolledListener,
        ISpecialScreenSizeFun {

    private static final String TAG = "WordCardActivityV2";

    /**
     * 更新跟读分数
     */
    private final static String UPDATE_TYPE_SCORE = "2";

    /**
     * 更新单词ids
     */
    public final static String UPDATE_TYPE_ID = "1";

    private static final String POINT_SOURCE = "单词预习";
    /**
     * Gates the verbose Log.e calls so they run only in debug builds.
     */
    private static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * Card list from the presenter, assigned in setup; its positions line up with the adapter,
     * mTabStarGroup and mWordScoreList.
     */
    private ArrayList<WordCardData> mWordList;
    private WordsTestResultAnimView wordsTestResultAnimView;
    private TouchCardView mTouchCardView;
    private WordCardAdapter mWordCardAdapter;
    private SpeakSvgaView mSpeakView;
    private TabStarGroup mTabStarGroup;
    /**
     * Set true by submitReadScore and back to false by either score-upload callback; finish()
     * checks it so a back press during a complete upload cancels the upload instead of opening the
     * exit dialog.
     */
    private boolean isUploading;
    private String mBookId;
    private String mCId;
    /**
     * Session start in milliseconds; onResume moves it back by the stored elapsed time, so the
     * uploaded duration counts only time spent on this screen.
     */
    private long startTime;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private ImageView mVipImg;
    private View mIvBack;
    private View mIvWordCardList;
    private TextView mTvCardNum;
    /**
     * Ids of cards whose audio was auto-played, kept free of duplicates by addReadWordId;
     * makeWordsJson joins them for the id upload and onWordListClick passes them to the list
     * screen.
     */
    private ArrayList<String> readWordIds = new ArrayList<>();
    private Handler mHandler;
    /**
     * Taken from the intent and passed unchanged to every uploadWordScore call.
     */
    private int mPlanId, mNewPlanId;
    private EvalModel mEvalModel;
    private WordsCardSettingView mSettingView;
    private PlayWorker mPlayWorker;
    private PlayWorker mHintPlayWorker; // 提示语播放器
    /**
     * Position of the selected card, set only in onCardSelected; used as the index into the
     * adapter, mWordList, mWordScoreList and the tab group.
     */
    private int mCurrentCardPos = 0;
    /**
     * When true, the card audio finishing can start recording by itself, and the window is kept on
     * so the screen does not sleep during the session.
     */
    private boolean mIsAutoRecord;
    private LibraryDelegate mLibraryDelegate; // 统计点
    /**
     * Captured once in initEventAndData from the restored scores; when every card was already
     * scored, onCardSelected does not auto-play card audio.
     */
    private boolean initReadFinished = false;  // 跟读完成
    private SubmitAnimLayout mSubmitAnimLayout;
    private int interact = 0;

    /**
     * One flag per card, set when that card is tapped; onCardSelected returns early for a flagged
     * card, so the swipe guide, a pending postRunnable2 and the hinderOnce guide all wait for an
     * unflagged card.
     */
    private boolean[] mCardGuideCancel;

    /**
     * One slot per card, null meaning not yet read; restored from ACache, resized in setup and
     * replaced by an empty array after a successful score upload.
     */
    private WordScoreData[] mWordScoreList;
    private WordCardAnimDelegate mAnimDelegate;
    /**
     * ACache keys built by generateRecordId; the first stores the score array as JSON, the second
     * the elapsed session time in milliseconds.
     */
    private String mLocalReadRecord;
    private String mLocalReadDuration;

    /**
     * Press length in milliseconds from onSpeakUp; recordFinish converts it to rounded seconds and
     * resets it to 0, and onDataLoadSucc falls back to the speak view's own duration while it is
     * still 0.
     */
    private long voiceDuration;
    private WordCardSettingGuideView mGuideLayoutWordCardSettingMask;
    private ReadFullGuideView readGuideView;
    private ReadFullGuideView2 readGuideView2;
    private PlayClickRecordingGuideMask playClickRecordingGuideMask;
    private View mSpeakMask;

    /**
     * Star count from the last upload response, returned to the caller as the "star" extra by
     * setResultAndFinish.
     */
    private int star;

    /**
     * Deferred actions: postRunnable2 shows the follow-read guide after the auto-record switch and
     * waits for the next card selection when the current card is already scored; postRunnable3
     * starts recording and waits while readGuideView2 is visible, whose close callback then runs
     * it.
     */
    private Runnable postRunnable2, postRunnable3;
    /**
     * Url of the last completed card audio; the same url finishing twice in a row does not start
     * automatic recording a second time.
     */
    private String lastUrl;
    private ScaleView tvScoreCommit;
    private StarAnimView mStarAnimView;

    public WordCardActivityV2() {
        // Evaluated once when the activity is constructed: true only when auto recording is on and
        // neither auto follow-read guide flag has been set yet.
        hinderOnce = BookSPHelper.isAutoRecord() && !BookSPHelper.getFollowGuideAuto() && !BookSPHelper.isWordAutoReadGuideShown();
        if (DEBUG)
            Log.e(TAG, " BookSPHelper.isAutoRecord() : " + BookSPHelper.isAutoRecord());
        if (DEBUG)
            Log.e(TAG, " !BookSPHelper.getFollowGuideAuto() : " + !BookSPHelper.getFollowGuideAuto());
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_word_card_v2;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBookId = getIntent().getStringExtra("bookId");
        mCId = getIntent().getStringExtra("cid");
        mPlanId = getIntent().getIntExtra("planId", 0);
        mNewPlanId = getIntent().getIntExtra("newPlanId", 0);
        interact = getIntent().getIntExtra("interact", 0);

        mVipImg = $(R.id.img_libiary_raz_shanka_vip);
        mIvBack = $(R.id.btn_nav_bar_button);
        mIvWordCardList = $(R.id.iv_word_list);
        mIvLeft = $(R.id.iv_pre_card);
        mIvRight = $(R.id.iv_next_card);
        wordsTestResultAnimView = $(R.id.word_result_anim_view);
        mTvCardNum = $(R.id.tv_card_num);
        mTouchCardView = $(R.id.touch_card_view);
        mSpeakMask = $(R.id.mask_speak);
        mSpeakView = $(R.id.iv_speak);
        mMicAnimSvgaHintView = $(R.id.view_mic_svga_hint);
        mMicAnimStopSvgaHintView = $(R.id.view_mic_stop_svga_hint);
        mSubmitAnimLayout = $(R.id.anim_layout);
        mTabStarGroup = $(R.id.tab_star_group);
        mSettingView = $(R.id.wc_setting);
        readGuideView = $(R.id.read_guide_view);
        readGuideView2 = $(R.id.read_guide_view2);
        tvScoreCommit = $(R.id.tv_score_commit);
        playClickRecordingGuideMask = $(R.id.play_click_recording_guide_mask);

        playClickRecordingGuideMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickRecordingGuideMask.closeGuideMask1(playClickRecordingGuideMask);
            }
        });

        mGuideLayoutWordCardSettingMask = $(R.id.guide_layout_wordcard_setting_mask);
        mTabStarGroup.setEnabled(false);

        LottieAnimationView svg = $(R.id.lottie_card_guide);
        mStarAnimView = $(R.id.star_read_score);
        mAnimDelegate = new WordCardAnimDelegate();
        mAnimDelegate.setupLottieGuideView(svg);

        mWordCardAdapter = new WordCardAdapter();
        mTouchCardView.setAdapter(mWordCardAdapter);
        mWordCardAdapter.setOnItemClickListener(this);

        mTouchCardView.addCardChangeListener(this);
        mTouchCardView.setOnSelectInterceptor(this);
        mTouchCardView.addCardScrolledListener(this);

        mHandler = new Handler();
        mLibraryDelegate = LibraryDelegate.getInstance();
        mIsAutoRecord = BookSPHelper.isAutoRecord();
        // Keeps the display awake only in auto-record mode, where recording can start without a
        // touch.
        getWindow().getDecorView().setKeepScreenOn(mIsAutoRecord);
        // Starts from the stored evaluation model so scores are shown in the mode chosen earlier.
        mEvalModel = EvalModel.getSavedOrDefaultEvalModel();
        // Registers the speak view as a lifecycle observer so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(mSpeakView);

        wordsTestResultAnimView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button on the result view returns code 80 and the next button code 100,
                // each with the star extra, to the calling screen.
                setResultAndFinish(80);
                mLibraryDelegate.handleBind("wordCardFinishAlertClick", "返回");
            }
        });
        wordsTestResultAnimView.setNextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndFinish(100);
                mLibraryDelegate.handleBind("wordCardFinishAlertClick", "下一步");
            }
        });
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preCardClick();
            }
        });
        mIvWordCardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                onWordListClick();
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextCardClick();
            }
        });
        mSpeakView.setOnImageTouchListener(new SpeakImageView.OnImageTouchListener() {
            @Override
            public void onSpeakDown() {
                // The body runs only once the permission helper grants the microphone; card audio
                // is stopped so it is not recorded, the mask blocks other touches, and a direct
                // permission check decides whether the press may proceed.
                requestPermission(() -> {
                    if (null != mPlayWorker && mPlayWorker.isPlaying()) {
                        mPlayWorker.stop();
                    }
                    toggleVoiceClickGuide(false);
                    mSpeakMask.setVisibility(View.VISIBLE);
                    if (requestPermission23()) {
                        mSpeakView.setIntercept(false);
                    } else {
                        // With the permission missing the speak view is set to intercept, the mask
                        // is hidden again and a message is shown, so no recording starts.
                        mSpeakView.setIntercept(true);
                        mSpeakMask.setVisibility(View.GONE);
                        showErrorMsg("请开启录音权限");
                    }
                });
            }

            @Override
            public void onSpeakStart() {
                // Locks card navigation and asks the presenter to evaluate the current word; the
                // score comes back through onDataLoadSucc with FOLLOWREAD.
                WordCardData data = mWordCardAdapter.getItemData(mCurrentCardPos);
                if (data != null) {
                    lockEvent();
                    if (mPresenter != null) {
                        mPresenter.doFollowRead(data.name);
                    }
                    LogUtil.e("wordcard == onSpeakStart");
                }
            }

            @Override
            public void onSpeakUp(boolean isCanceled, long touchDurationMillis) {
                // Keeps the press length for recordFinish and returns early on a canceled press
                // after hiding the mask and unlocking navigation.
                voiceDuration = touchDurationMillis;
                LogUtil.e("wordcard == onSpeakUp");
                mAnimDelegate.stopSpeak();
                if (isCanceled) {
                    mSpeakMask.setVisibility(View.GONE);
                    unlockEvent();
                    return;
                }
                LogUtil.e("wordcard == touchDurationMillis =" + touchDurationMillis);
                // The speak button stays disabled until the score animation ends, the 500 ms timer
                // below fires, or onDataLoadFailed re-enables it.
                mSpeakView.setEnabled(false);
                // Presses under 500 ms are rejected: recording stops, a "no score" event is
                // logged, and the button comes back after 500 ms. For a 320 ms press recordFinish
                // reports a duration of (int)(0.32 + 0.5) = "0".
                if (touchDurationMillis < 500) {
                    mSpeakMask.setVisibility(View.GONE);
                    ToastUtil.shortShow(mContext, "录音时间过短");
                    if (null != mPresenter) mPresenter.stopRecAudio();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSpeakView != null)
                                mSpeakView.setEnabled(true);
                            unlockEvent();
                            if (mPresenter != null)
                                mPresenter.stopRecAudio();
                        }
                    }, 500);
                    recordFinish("无成绩");
                } else {
                    // A long enough press just unlocks navigation and stops recording; the
                    // presenter then delivers the score or a failure.
                    unlockEvent();
                    if (null != mPresenter) mPresenter.stopRecAudio();
                }

            }
        });
        mSpeakView.setmOnCanceledListener(new SpeakSvgaView.OnCanceledListener() {
            @Override
            public void onCanceled() {
                // 取消
                mPresenter.stopRecAudio();
                unlockEvent();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running recording first, then goes through the overridden finish(),
                // which either cancels an upload or asks before leaving.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                mSpeakView.cancel();
                finish();
            }
        });
        mSettingView.setListener(new WordsCardSettingView.SettintgChangedListener() {
            @Override
            public void onEvalModelChanged(EvalModel evalModel) {
                addPointWithParam(StatisticsMap.create()
                                .setEventId("word_evaluateMethod_switch")
                        .put("status", evalModel == EvalModel.SCORE ? "score" : "star"));
                // The new model is kept only in mEvalModel and the tab group; StarAnimView
                // receives it with each later score.
                mTabStarGroup.setEvalModel(evalModel);
                // save
                mEvalModel = evalModel;
            }

            @Override
            public void onAutoRecordChanged(boolean isAutoRecord) {
                addPointWithParam(StatisticsMap.create().setEventId("word_autoRecord_switch")
                        .put("status", isAutoRecord ? "on" : "off"));
                // Applies the new mode at once, including the keep-screen-on state, then decides
                // whether the follow-read guide shows now or after the next card change.
                mIsAutoRecord = isAutoRecord;
                getWindow().getDecorView().setKeepScreenOn(mIsAutoRecord);

                postRunnable2 = () -> showGuideAfterSetting();

                // 获取当前切换之前的单词卡是否已经跟读过了
                try {
                    String netScore = null;
                    if (mTabStarGroup != null) {
                        TabStarGroup.TabItem tabItem = mTabStarGroup.getTabItem(mCurrentCardPos);
                        if (tabItem != null && tabItem.getContent() != null) {
                            netScore = tabItem.getContent().getScore();
                        }
                    }

                    // A positive score on the current tab means this card is done, so
                    // postRunnable2 stays pending for the next onCardSelected; a score of "0",
                    // "-1", a missing tab or an unparseable value shows the guide immediately.
                    if (netScore != null && Integer.parseInt(netScore) > 0) {
                        if (DEBUG) Log.e(TAG, " 当前页跟读完");
                        if (DEBUG) Log.e(TAG, " onAutoRecordChanged >> mCurrentCardPos : " + mCurrentCardPos);
                        if (DEBUG) Log.e(TAG, " onAutoRecordChanged >> mWordScoreList.length : " + mWordScoreList.length);
                    } else {
                        if (DEBUG) Log.e(TAG, " 当前页未跟读完");
                        postRunnable2.run();
                        postRunnable2 = null;
                    }
                } catch (Exception e) {
                    postRunnable2.run();
                    postRunnable2 = null;
                }
            }

            @Override
            public void onMenuOpenStateChange(boolean isOpened) {
                // Any open or close of the settings menu marks the settings guide as seen, so
                // showSettingGuideIfNeed no longer shows it.
                if (!BookSPHelper.isNotAutoReadSettingGuideShown()) {
                    BookSPHelper.setNotAutoReadSettingGuideShown();
                }
            }
        });

        // Card audio and guide hint audio use separate workers, so stopping or replacing one
        // leaves the other untouched.
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mHintPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();

        mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String url) {
                // In manual mode, the first completed card audio shows the tap-to-record guide
                // once and returns, so this completion never reaches the auto-record check; the
                // guide's disappear listener starts evaluation instead.
                if (!mIsAutoRecord //非自动录音模式
                        && !BookSPHelper.getRecordingGuideManual() //未曾触发过点击录音按钮弹出提示框
                        && readGuideView.getVisibility() != View.VISIBLE
                        && readGuideView2.getVisibility() != View.VISIBLE
                        && !mSpeakView.isRecording() //非录音中
                ) {
                    playClickRecordingGuideMask.showCenterBottom();
                    BookSPHelper.setRecordingGuideManual(true); //手动录音拦截只显示一次引导
                    Log.e("单词预习", "引导（如果是手动录音拦截显示一次引导）");
                    return;
                }

                WordCardData data = mWordCardAdapter.getItemData(mCurrentCardPos);
                if (data != null) {
                    // A card counts as unread when there is no array, no slot, or a negative
                    // score; a slot holding "60" makes it read and blocks automatic recording.
                    boolean isUnread = mWordScoreList == null // 当前页尚无有效成绩
                            || mWordScoreList[mCurrentCardPos] == null
                            || Integer.parseInt(mWordScoreList[mCurrentCardPos].score) < 0;

                    // Automatic recording starts only for the audio of the current card, not for a
                    // repeat of the last url or for hint audio, and only while the speak button is
                    // enabled.
                    if (mIsAutoRecord // 如果是自动录音
                            && !TextUtils.equals(url, lastUrl) // 与上一次result回调链接不同
                            && TextUtils.equals(url, data.audio_path)
                            && mSpeakView.isEnable() // 录音图标可以点击
                            && isUnread // 当前页未跟读完
                    ) {
                        postRunnable3 = () -> mSpeakView.evalPrepare(true);
                        // While readGuideView2 is on screen the start is kept in postRunnable3 and
                        // run by that guide's close callback instead.
                        if (readGuideView2.getVisibility() != View.VISIBLE) {
                            postRunnable3.run();
                            postRunnable3 = null;
                        }
                    }

                    // Remembered even when recording was not started, so the next completion of
                    // the same url is ignored for auto recording.
                    lastUrl = url;
                }
            }
        });

        tvScoreCommit.setOnClickListener(v -> submitReadScore());
        mPresenter.getWordCards(mBookId);
        wordsTestResultAnimView.setVisibility(View.GONE);
        // The keys depend on mBookId and the member id, so they are built after the intent is read
        // and before the cache is read.
        generateRecordId();
        getLocalReadRecord();
        tvScoreCommit.setVisibility(View.GONE);
        // Must follow getLocalReadRecord, since it checks the scores just restored from the cache;
        // with nothing cached the array is null and this is false.
        initReadFinished = isRecordFinish();
        // Keeps the speak view's paw animation view so the layout listener below can copy its
        // hidden state to both hint views.
        mMicAnimSvga = mSpeakView.getRecordingPawView();

        // Hint views only follow the paw view when it is hidden. Showing them is handled by the
        // RECORDING_HINT_SHOW and RECORDING_STOP_HINT_SHOW branches.
        mSpeakView.getRecordingPawView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // GONE and INVISIBLE are copied as they are, so the hint views disappear whenever
                // the paw view does.
                int visibility = mMicAnimSvga.getVisibility();
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    mMicAnimSvgaHintView.setVisibility(visibility);
                    mMicAnimStopSvgaHintView.setVisibility(visibility);
                }
            }
        });

        playClickRecordingGuideMask.setOnDisappearListener(new PlayClickRecordingGuideMask.OnDisappearListener() {
            @Override
            public void onDisappear() {
                // Closing the tap-to-record guide calls evalPrepare(true), the same call the
                // auto-record path makes after card audio ends.
                mSpeakView.evalPrepare(true);
            }
        });

    }

    /**
     * Sends the read event for the current word and returns an identical map; the duration is the
     * press time rounded to whole seconds, e.g. 1499 ms gives "1" and 1500 ms gives "2", and
     * voiceDuration is reset so the next attempt starts from 0.
     */
    private Map<String, String> recordFinish(String score) {
        String duration;
        if (voiceDuration == 0) {
            duration = "0";
        } else {
            duration = String.valueOf((int) (voiceDuration * 1.0f / 1000 + 0.5f));
        }
        voiceDuration = 0;
        mLibraryDelegate.handleBind("wordCardReadClick",
                StatisticsMap.create()
                        .put("word_name", getCurrentWordName())
                        .put("score", score)
                        .put("event_duration", duration)
                        .getMap()
        );
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("score", score)
                .put("event_duration", duration)
                .getMap();
    }

    private void generateRecordId() {
        // Keys combine member id and book id, so each user and book keeps its own record; member
        // 42 with book "B7" gives "user_42_book_word_B7" and "user_42_book_preview_B7_duration".
        mLocalReadRecord = "user_" + DataManager.getMemberid() + "_book_word_" + mBookId;
        mLocalReadDuration = "user_" + DataManager.getMemberid() + "_book_preview_" + mBookId + "_duration";
    }

    private void getLocalReadRecord() {
        // Restores earlier scores when the cache holds an array, then zeroes the stored duration
        // so onResume begins this session's timing from zero.
        JSONArray array = ACache.get(this).getAsJSONArray(mLocalReadRecord);
        if (array != null) {
            mWordScoreList = GsonUtil.GsonToType(array.toString(), new TypeToken<WordScoreData[]>() {
            });
            checkLocalAudio(); // 校验
        }
        ACache.get(this).put(mLocalReadDuration, 0L);
    }

    /**
     * 检查本地录音文件，移除无效的成绩记录
     */
    private void checkLocalAudio() {
        if (mWordScoreList == null || mWordScoreList.length == 0) {
            return;
        }
        WordScoreData[] tmps = new WordScoreData[mWordScoreList.length];
        for (int i = 0; i < mWordScoreList.length; i++) {
            WordScoreData item = mWordScoreList[i];
            if (item != null && !TextUtils.isEmpty(item.localPath)) {
                String path = item.localPath;
                File audio = new File(path);
                if (!audio.exists() || !audio.isFile() || audio.length() <= 0) {
                    FileUtils.delete(audio);
                } else {
                    tmps[i] = item;
                }
            } else {
                tmps[i] = item;
            }
        }

        mWordScoreList = tmps;
    }

    /**
     * 检查是否没有成绩
     */
    private boolean readRecordListEmpty() {
        if (mWordScoreList == null) {
            return true;
        }
        for (WordScoreData item : mWordScoreList) {
            if (item != null)
                return false;
        }
        return true;
    }

    /**
     * 切换下一个
     */
    private Map<String, String> nextCardClick() {
        if (mTouchCardView != null && !mTouchCardView.isAnimRunning()) {
            mTouchCardView.next();
        }
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("switch_type", "右点击")
                .getMap();
    }

    /**
     * 切换上一个
     */
    private Map<String, String> preCardClick() {
        if (mTouchCardView != null && !mTouchCardView.isAnimRunning()) {
            mTouchCardView.pre();
        }
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("switch_type", "左点击")
                .getMap();
    }

    @Override
    public void finish() {
        if (isUploading && isRecordFinish()) {
            mPresenter.cancelUploadWordScore();
        } else {
            showExitDialog();
        }
    }

    /**
     * 退出确认弹窗
     */
    private void showExitDialog() {
        // The dialog's last argument is isRecordFinish(), and the middle button submits scores
        // only in that case; the first button leaves through finishActivity and the last only
        // logs.
        final WordStudyDialogV2 dialog = new WordStudyDialogV2();
        dialog.create(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsHelper.getHelper().customEventTrack("wordsSubmissionDissmissLeaveClick", "", new HashMap<>());
                        finishActivity();
                    }

                }, getString(R.string.library_words_not_complete),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsHelper.getHelper().customEventTrack(isRecordFinish() ? "wordsSubmissionDissmissSubClick" : "wordsSubmissionDissmissContinueClick", "", new HashMap<>());
                        if (isRecordFinish()) {
                            submitReadScore();
                        }
                        mLibraryDelegate.handleBind("quitAlertGoOnClick", "单词预习");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsHelper.getHelper().customEventTrack("wordsSubmissionDissmissCloseClick", "", new HashMap<>());
                        mLibraryDelegate.handleBind("quitAlertCloseClick", "单词预习");
                    }
                }, isRecordFinish()).show();
        StatisticsHelper.getHelper().customEventTrack("wordsSubmissionDissmissShow", "", new HashMap<>());
    }

    private void finishActivity() {
        // Ends the screen directly when there is no network connection.
        if (!NetworkUtils.isConnected()) {
            super.finish();
        }
        // Elapsed seconds rounded down and clamped to at least 1; 900 ms gives 0, which becomes 1.
        long uploadDuration = ((System.currentTimeMillis() - startTime) / 1000);
        if (uploadDuration <= 0) {
            uploadDuration = 1;
        }
        String word_ids = makeWordsJson();
        // Uploads only the viewed word ids with UPDATE_TYPE_ID; either upload callback then closes
        // the screen.
        mPresenter.uploadWordScore(mBookId,
                String.valueOf(uploadDuration),
                mCId,
                word_ids,
                null,
                UPDATE_TYPE_ID, mPlanId, mNewPlanId);
        mLibraryDelegate.handleBind("quitAlertLeaveClick", "单词预习");
    }

    /**
     * 以逗号拼接已读单词id
     */
    private String makeWordsJson() {
        // Joins ids with commas and drops the trailing comma, e.g. ["a1","b2"] gives "a1,b2"; an
        // empty list gives "".
        StringBuilder array = new StringBuilder();
        for (String id : readWordIds) {
            array.append(id);
            array.append(",");
        }
        if (array.length() > 0) {
            array.deleteCharAt(array.length() - 1);
        }

        return array.toString();
    }

    /**
     * Disables list, previous and next while recording; the back button is left as it is, while
     * unlockEvent also re-enables it.
     */
    private void lockEvent() {
        mIvWordCardList.setEnabled(false);
        mIvLeft.setEnabled(false);
        mIvRight.setEnabled(false);
    }

    private void unlockEvent() {
        mIvBack.setEnabled(true);
        mIvWordCardList.setEnabled(true);
        mIvLeft.setEnabled(true);
        mIvRight.setEnabled(true);
    }

    @Override
    public void onDataLoadSucc(int what, Object data) {
        switch (what) {
            case WordCardPresenter.WORD_CARD:
                // After the cards are shown, autoChangeToLastCard jumps to the last card when the
                // restored scores already cover every card.
                setup((ArrayList<WordCardData>) data);
                autoChangeToLastCard();
                break;
            case WordCardPresenter.FOLLOWREAD:
                // A score that arrives after the user canceled the recording is dropped.
                if (mSpeakView.isCanceled()) { // 已取消
                    return;
                }
                if (voiceDuration == 0)
                    voiceDuration = mSpeakView.getCurrentDuration();

                // Ends the recording state on the speak view, stops the speaking animation and
                // reopens navigation before the score animation runs.
                mSpeakView.cancel();

                mAnimDelegate.stopSpeak();
                unlockEvent();

                mSpeakView.setEnabled(false);
                LogUtil.e("wordcard == onDataLoadSucc");

                if (data instanceof WordScoreData) {
                    WordScoreData wordScoreData = (WordScoreData) data;
                    Medal medal = Medal.getMedalByScore(wordScoreData.score);
                    addPointWithParam(StatisticsMap.create()
                            .setEventId("word_endEvaluateAction")
                            .put("score", wordScoreData.score)
                            .put("star", "" + medal.getStarNum())
                            .put("level", medal.getName()));
                    try {
                        // Tags the score with the card's words_id so the upload can match it; a
                        // failed lookup is logged and the score is kept without an id.
                        wordScoreData.id = mWordList.get(mCurrentCardPos).words_id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    recordFinish(wordScoreData.score);

                    // Keeps the best attempt: the new score replaces the old only when strictly
                    // higher. Old "70" and new "85" replace it and delete the old recording; new
                    // "70" keeps the old one and deletes the new file. When a score cannot be
                    // parsed the new one wins.
                    WordScoreData old = mWordScoreList[mCurrentCardPos];
                    boolean isValid = true;
                    if (old != null) {
                        try {
                            isValid = Integer.parseInt(old.score) < Integer.parseInt(wordScoreData.score);
                        } catch (Exception e) {
                            //
                        }
                    }
                    if (isValid) {
                        mWordScoreList[mCurrentCardPos] = wordScoreData;
                        // 删除old录音
                        if (old != null && !TextUtils.isEmpty(old.localPath)) {
                            FileUtils.delete(old.localPath);
                        }
                    } else {
                        // 删除tmp录音
                        String tmp = wordScoreData.localPath;
                        if (!TextUtils.isEmpty(tmp)) {
                            FileUtils.delete(tmp);
                        }
                    }

                    new StatisticsRecord("wordcard anim Score start").write();
                    final boolean finalIsValid = isValid;
                    mStarAnimView.playAnim(wordScoreData.score, mEvalModel, new StarAnimView.OnFinishedCallBack() {
                        @Override
                        public void finished(String score) {
                            new StatisticsRecord("wordcard anim Score finish").write();
                            // The animation can end after the screen starts closing, so views are
                            // no longer touched then.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            if (finalIsValid) {
                                mTabStarGroup.setItemScore(mCurrentCardPos, wordScoreData.score);
                            }

                            // After the last missing score the submit button appears; otherwise
                            // the card advances unless the animated score maps to KEEP_TRYING or
                            // NOTHING, which keeps the user on the card to try again.
                            if (isRecordFinish()) {
                                tvScoreCommit.setVisibility(View.VISIBLE);
                            } else {
                                if (Medal.getMedalByScore(score) == Medal.KEEP_TRYING || Medal.getMedalByScore(score) == Medal.NOTHING) {
                                    // pass
                                } else {
                                    nextCardClick();
                                }
                            }

                            // Hides the mask and re-enables the speak button only here, after the
                            // animation, so a new attempt cannot overlap the score display.
                            mSpeakMask.setVisibility(View.GONE);
                            mSpeakView.setEnabled(true);
                        }
                    });
                }

                break;
            case WordCardPresenter.AUTO_RECORD_STOP:
                // The presenter signals that automatic recording stopped, so the speak view ends
                // its evaluation state.
                mSpeakView.evalEnd();
                break;
            case RecordHintHelper2.RECORDING_HINT_SHOW:
                // RECORDING_HINT_SHOW carries a Boolean: true shows the speak hint and hides the
                // stop hint, false hides the speak hint.
                boolean showHint = ((Boolean) data);
                if (showHint) {
                    showRecordingSpeakHint();
                } else {
                    //隐藏提示
                    hideRecordingSpeakHint();
                }
                break;
            case RecordHintHelper2.RECORDING_STOP_HINT_SHOW:
                boolean showHintManual = ((Boolean) data);
                if (showHintManual) {
                    showRecordingManualStopHint();
                } else {
                    //隐藏提示
                    hideRecordingManualStopHint();
                }
                break;
        }
    }

    @Override
    public void onFlashCardRecommend(boolean isRecommend) {
        // Shows the promotional image only when recommended; its click opens the payment route
        // with fromType 1 and the flash-card sku type.
        mVipImg.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
        if (isRecommend) {
            mVipImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteDelegate.build("/payment/main")
                            .withInt("fromType", 1)
                            .withInt("sku_type", SkuJumpType.SHAN_KA.getValue())
                            .jump();
                    mLibraryDelegate.handleBind("abcCardAd_click", "");
                }
            });
        }
    }

    /**
     * 提交成绩
     */
    private void submitReadScore() {
        // Stops card audio and, when offline, offers retry or leave instead of uploading.
        StatisticsHelper.getHelper().customEventTrack("wordsSubmissionClick", "", new HashMap<>());
        if (mPlayWorker != null) {
            mPlayWorker.stop();
        }

        // 校验网络
        if (!NetworkUtils.isConnected()) {
            netErrorSubmitDataDialog();
            return;
        }

        if (mSubmitAnimLayout != null) {
            // Starts the progress display at 0 of the card count; onUploadProgressChange moves it
            // on.
            mSubmitAnimLayout.updateNum(0, mWordScoreList.length);
            mSubmitAnimLayout.showProgress();
        }

        // Elapsed seconds rounded down, with 0 raised to 1, e.g. 400 ms gives 1.
        long uploadDuration = ((System.currentTimeMillis() - startTime) / 1000);
        if (uploadDuration == 0) {
            uploadDuration = 1;
        }
        isUploading = true;
        // Sends the full score array with UPDATE_TYPE_SCORE and no id list; the result arrives in
        // onWordScoreUploadSuccess or onWordScoreUploadFail.
        mPresenter.uploadWordScore(mBookId,
                String.valueOf(uploadDuration),
                mCId,
                "",
                mWordScoreList,
                UPDATE_TYPE_SCORE, mPlanId, mNewPlanId);
    }

    /**
     * True only when the array exists and no slot is null; a zero-length array also returns true
     * because the loop finds nothing.
     */
    private boolean isRecordFinish() {
        if (mWordScoreList != null) {
            for (WordScoreData scoreData : mWordScoreList) {
                if (scoreData == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Resets the timer and the per-card guide flags, and reuses restored scores only when their
     * count matches the card count; 10 restored slots against 12 cards gives a fresh array of 12
     * nulls. Unscored tabs receive null.
     */
    private void setup(ArrayList<WordCardData> arr) {
        mWordList = arr;
        int size = mWordList.size();
        startTime = System.currentTimeMillis();

        mCardGuideCancel = new boolean[size];
        if (mWordScoreList == null || mWordScoreList.length != size) {
            mWordScoreList = new WordScoreData[size];
        }

        String[] scores = new String[size];
        for (int i = 0; i < size; i++) {
            WordScoreData data = mWordScoreList[i];
            if (data != null)
                scores[i] = data.score;
        }

        mWordCardAdapter.setList(arr);
        mTabStarGroup.setupTabSize(size, scores);
    }

    /**
     * 全部单词卡
     */
    private void onWordListClick() {
        // Opens the card list screen with all cards and the viewed ids; the statistics event is
        // sent even when no cards are loaded.
        if (mWordList != null) {
            ARouter.getInstance()
                    .build("/library/wordcardlist")
                    .withParcelableArrayList("words", mWordList)
                    .withStringArrayList("readIds", readWordIds)
                    .navigation();
        }
        mLibraryDelegate.handleBind("wordCardSheetClick", "");
    }

    @Override
    public void onDataLoadFailed(int what, ApiException exception) {
        switch (what) {
            // A failed evaluation shows the error, blocks the speak button for 500 ms, sets it to
            // intercept, reopens navigation and logs a "no score" event.
            case WordCardPresenter.FOLLOWREAD:
                ToastUtil.shortShow(this, exception.getMessage());
                mSpeakMask.setVisibility(View.GONE);
                mSpeakView.setEnabled(false);
                mHandler.postDelayed(() -> { // 恢复录音按钮
                    if (mSpeakView != null)
                        mSpeakView.setEnabled(true);
                }, 500);
                mSpeakView.setIntercept(true);
                mAnimDelegate.stopSpeak();
                unlockEvent();
                mSpeakView.cancel();
                recordFinish("无成绩");
                break;
            // A failed card request only shows a toast; the screen stays empty.
            case WordCardPresenter.WORD_CARD:
                ToastUtil.shortShow(this, "单词卡请求失败");
                break;
        }
    }

    private void endFailedDialog() {
        // Shown after a failed score upload: retry calls submitReadScore again, cancel leaves
        // through finishActivity; the dialog is not cancelable so one of the two must be chosen.
        SimpleDialog dialog = new SimpleDialog();
        if (mContext != null) {
            dialog.create(mContext, getString(R.string.dilog_upload_content),
                    getString(R.string.dilog_upload_try),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitReadScore();
                        }
                    }, getString(R.string.dilog_upload_cancle),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishActivity();
                        }
                    }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 数据上传失败，网络问题
     */
    private void netErrorSubmitDataDialog() {
        // Same choice as endFailedDialog, for the case where the connection check fails before any
        // upload starts.
        SimpleDialog dialog = new SimpleDialog();
        if (mContext != null) {
            dialog.create(mContext, getString(R.string.dilog_net_error_submit_content),
                    getString(R.string.dilog_upload_try),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitReadScore();
                        }
                    }, getString(R.string.dilog_upload_cancle),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishActivity();
                        }
                    }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onItemClick(TouchCardView.CardAdapter adapter, View view, int type, int pos) {
        // Type 0 is a tap on the card itself; it is ignored while a swipe animation runs, flips
        // the card, replays its audio and cancels the swipe guide for that card.
        switch (type) {
            case 0:
                if (mTouchCardView.isAnimRunning()) return;
                mWordCardAdapter.flipping(view, pos);
                WordCardData cardData = (WordCardData) adapter.getItemData(pos);
                if (cardData != null) {
                    mPlayWorker.play(""); // 先停止音频
                    mPlayWorker.play(cardData.audio_path);
                    onCardClick(cardData.name);
                }
                // The bound check guards taps that arrive before setup sized the flag array.
                if (mCardGuideCancel != null && pos < mCardGuideCancel.length)
                    mCardGuideCancel[pos] = true;

                mAnimDelegate.stopGuide();

                // A tap also closes the tap-to-record guide if it is showing.
                if (playClickRecordingGuideMask.getVisibility() == View.VISIBLE) {
                    playClickRecordingGuideMask.closeGuideMask1(playClickRecordingGuideMask);
                }
                break;
        }
    }

    private String getCurrentWordName() {
        // Returns "" when no card exists at the current position, e.g. before the cards load.
        WordCardData data = mWordCardAdapter.getItemData(mCurrentCardPos);
        return (data != null) ? data.name : "";
    }

    private String onCardClick(String name) {
        mLibraryDelegate.handleBind("wordCardClick", name);
        return name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restores the elapsed time stored by onPause: a stored 30000 ms puts startTime 30 s
            // in the past; a missing or unreadable value starts the timer now.
            long duration = (long) ACache.get(this).getAsObject(mLocalReadDuration);
            startTime = System.currentTimeMillis() - duration;
        } catch (Exception e) {
            e.printStackTrace();
            startTime = System.currentTimeMillis();
        }
        // Asks for the promotion state each time the screen returns; onFlashCardRecommend applies
        // it.
        mPresenter.getFlashCardRecommend(DataManager.getMemberid());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both players and the recording so nothing keeps running in the background.
        mPlayWorker.stop();
        mHintPlayWorker.stop();
        mPresenter.cancelRecAudio();
        mSpeakView.cancel();

        // Caches the scores as JSON only when at least one card has a result, then saves elapsed
        // time for onResume.
        if (mWordScoreList != null && !readRecordListEmpty()) {
            String s = new Gson().toJson(mWordScoreList);
            ACache.get(this).put(mLocalReadRecord, s);
        }
        ACache.get(this).put(mLocalReadDuration, System.currentTimeMillis() - startTime);
        if (mAnimDelegate != null) mAnimDelegate.stop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayWorker.release();
        mHintPlayWorker.release();
        mAnimDelegate.release();
        // Drops pending Handler tasks, such as the 500 ms speak-button re-enable, so they do not
        // run after destruction.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (mSubmitAnimLayout != null) mSubmitAnimLayout.destroy();
        if (mSpeakView != null) mSpeakView.release();
    }

    @Override
    public void onCardSelected(TouchCardView.CardHolder holder, int dirAnim, int position) {
        if (DEBUG) Log.e(TAG, " onCardSelected position: " + position);
        if (DEBUG) Log.e(TAG, " onCardSelected hinderOnce: " + hinderOnce);
        // Updates the position first, since the guides and audio below read mCurrentCardPos.
        mCurrentCardPos = position;

        WordCardData cardData = mWordCardAdapter.getItemData(position);
        // Before the first-run guide has been seen it shows that guide; afterwards it may show the
        // settings guide instead.
        if (!BookSPHelper.isWordNewGuideShown()) { //新手引导
            handleGuideAction();
        } else {
            showSettingGuideIfNeed(); //设置项说明
        }
        // Card audio plays only when neither full-screen guide is visible and the restored session
        // was not already complete; otherwise the guide's completion callback plays it later.
        if (cardData != null
                && readGuideView.getVisibility() != View.VISIBLE
                && mGuideLayoutWordCardSettingMask.getVisibility() != View.VISIBLE
                && !initReadFinished) {
            mPlayWorker.play("");
            mPlayWorker.play(cardData.audio_path);
            addReadWordId(cardData.words_id);
            Log.e("单词预习", "onCardSelected ====满足播放条件，开始播放");
        } else {
            Log.e("单词预习", "onCardSelected ====不满足播放条件");
        }
        changeProgress(position);

        // Hides the arrows at the ends; with 5 cards, position 0 hides left and position 4 hides
        // right, and a single card hides both.
        if (position == 0) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
        }
        if (position == mWordCardAdapter.getItemCount() - 1) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        if(mWordScoreList != null && mWordScoreList.length > position){
            WordScoreData wordScoreData = mWordScoreList[position];
        }
        // A tapped card returns here, so the guide animation, a pending postRunnable2 and the
        // hinderOnce guide are all skipped for it.
        if (mCardGuideCancel != null && position < mCardGuideCancel.length && mCardGuideCancel[position])
            return;
        mAnimDelegate.startGuide(this);

        // Runs the follow-read guide deferred by onAutoRecordChanged now that the user has moved
        // to a new card.
        if (postRunnable2 != null) {
            postRunnable2.run();
            postRunnable2 = null;
        }

        // Shows the follow-read guide on the first eligible selection only, then clears the flag.
        if (hinderOnce) {
            showGuideAfterSetting();
            hinderOnce = false;
        }
    }

    private Map<String, String> cardScrollToSwitch(float distanceX) {
        // A negative distance is reported as a right swipe and any other value as a left swipe.
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("switch_type", distanceX < 0 ? "右滑" : "左滑")
                .getMap();
    }

    private void addReadWordId(String id) {
        // Keeps each id once, so revisiting a card does not repeat it in the upload.
        if (!readWordIds.contains(id)) {
            readWordIds.add(id);
        }
    }


    private void changeProgress(int current) {
        // Selects the matching tab and shows a one-based counter; position 2 of 10 cards displays
        // "3/10".
        mTabStarGroup.setSelectedTab(current);
        mTvCardNum.setText(String.format("%s/%s", current + 1, mWordCardAdapter.getItemCount()));
    }

    @Override
    public void onCardUnSelected(TouchCardView.CardHolder holder, int dirAnim, int position) {
        // Lets the adapter reset the card view as it stops being the selected card.
        mWordCardAdapter.resetItem(holder, position);
    }

    @Override
    public void onCardHide(TouchCardView.CardHolder holder, int dirAnim, int position) {
    }

    @Override
    public boolean interceptor(TouchCardView.CardHolder holder, int direction, int position) {
        if (DEBUG) Log.e(TAG, " interceptor state: " + direction + " , position: " + position);
        mAnimDelegate.stopGuide();
        return mWordCardAdapter.isFlippingAnimRunning();
    }

    private String showFinishAnim(int score) {
        // Shows the result view with the star count and the interact flag from the intent, and
        // logs the count.
        wordsTestResultAnimView.setVisibility(View.VISIBLE);
        wordsTestResultAnimView.setScore(score, interact);
        mLibraryDelegate.handleBind("wordCardFinishClick", String.valueOf(score));
        return String.valueOf(score);
    }

    /**
     * 单词预习数据上传成功
     */
    @Override
    public void onWordScoreUploadSuccess(String type, ApiResponse<StarData> response) {
        // The star count is taken from the response data before the type is checked, so both
        // upload types update it.
        if (response != null) {
            star = response.data.star;
        }

        if (TextUtils.equals(type, UPDATE_TYPE_SCORE)) {
            // After a score upload the cached record is removed and recordings deleted;
            // removeAudio must run before the array is replaced, since it reads the local paths
            // from the old slots.
            ACache.get(mContext).remove(mLocalReadRecord);
            removeAudio();
            // A fresh all-null array means isRecordFinish is false afterwards, so the finish()
            // shortcut for a running upload no longer applies.
            mWordScoreList = new WordScoreData[mWordList != null ? mWordList.size() : 0];

            if (mSubmitAnimLayout != null) {
                mSubmitAnimLayout.hideProgress();
            }
            showFinishAnim(star);
            isUploading = false;

        } else {
            // A successful id upload closes with result code 80.
            setResultAndFinish(80);
        }
    }

    private void removeAudio() {
        // Deletes every saved recording still referenced by the score array.
        for (WordScoreData data : mWordScoreList) {
            if (data != null && !TextUtils.isEmpty(data.localPath)) {
                FileUtils.delete(data.localPath);
            }
        }
    }

    private void setResultAndFinish(int code) {
        // Calls super.finish directly to skip the overridden finish() and its exit dialog,
        // returning the code and the star extra.
        Intent data = new Intent();
        data.putExtra("star", star);
        setResult(code, data);
        super.finish();
    }

    /**
     * 单词预习数据上传失败
     */
    @Override
    public void onWordScoreUploadFail(String type) {
        // A failed score upload hides the progress and offers retry or leave; a failed id upload
        // closes the screen anyway.
        if (TextUtils.equals(type, UPDATE_TYPE_SCORE)) {
            if (mSubmitAnimLayout != null) {
                mSubmitAnimLayout.hideProgress();
            }

            endFailedDialog();
            isUploading = false;
        } else {
            super.finish();
        }
    }

    @Override
    public void onUploadProgressChange(long leftTime, long totalTime) {
        if (mSubmitAnimLayout != null) {
            // Shows the finished part from remaining and total; 3 left of 10 displays as 7 of 10.
            mSubmitAnimLayout.updateNum(totalTime - leftTime, totalTime);
        }
    }

    @Override
    public void onCancelScoreUpLoad() {
        // After the user cancels a running score upload, the screen leaves through finishActivity,
        // which uploads the viewed ids instead.
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.hideProgress();
        }
        ToastUtil.show(mContext, R.string.cancel_upload_report);
        finishActivity();
    }

    @Override
    public void onUploadCountDown(CountDownTimer timer, long time) {
        // Only the count-down reaching 0 produces a message; other ticks are ignored.
        if (timer != null) {
            if (time == 0) {
                ToastUtil.show(mContext, R.string.upload_time_out);
            }
        }
    }

    interface IPermissionCallback {
        void onPermissionGranted();
    }

    /**
     * Runs the callback only when the microphone is granted; a safe-denied result closes the
     * screen with code 80, and other denials show the settings dialog.
     */
    private void requestPermission(IPermissionCallback onPermissionGranted) {
        PermissionSafe.checkPermission(this, new String[]{Manifest.permission.RECORD_AUDIO},
                new PermissionSafeCallback() {
                    @Override
                    public void onPermissionSafeDenied(String[] permission) {
                        setResultAndFinish(80);
                    }

                    @Override
                    public void permissionGranted(String permission) {
                        onPermissionGranted.onPermissionGranted();
                    }

                    @Override
                    public void permissionDenied(String permission) {
                        PermissionUtils.showNeverAskAgainDialog(mContext,
                                getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
                    }

                    @Override
                    public void permissionDeniedWithNeverAsk(String permission) {
                        PermissionUtils.showNeverAskAgainDialog(mContext,
                                getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
                    }
                });
    }

    /**
     * Uses the runtime permission check on Android 6.0 and later and the helper's audio check on
     * older versions.
     */
    private boolean requestPermission23() {
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED);
        } else {
            granted = PermissionUtils.isHasAudioPermission();
        }
        return granted;
    }

    // 自动录音且未看过跟读引导时，首次选中卡片弹出一次跟读引导
    private boolean hinderOnce;

    private void handleGuideAction() {
        handleGuideAction(false);
    }

    /**
     * With skip true no guide is shown; the shown code calls it only through the no-argument form,
     * which passes false.
     */
    private void handleGuideAction(boolean skip) {
        if (!skip) {
            showGuide();
        }
    }

    private void showGuide() {
        // The first-run guide is marked seen as soon as it is shown, not when it completes; its
        // completion plays the current card. When already seen, the card plays directly.
        if (!BookSPHelper.isWordNewGuideShown()) {
            readGuideView.setVisibility(View.VISIBLE);
            readGuideView.setData(BookSPHelper.isAutoRecord() ? ReadFullGuideView.Type.Auto : ReadFullGuideView.Type.Manual, new ReadFullGuideView.OnGuideListener() {
                @Override
                public void onCompletion() {
                    readGuideView.setVisibility(View.GONE);
                    autoPlayWorkAfterGuideViewDismiss();
                }
            });
            BookSPHelper.setWordNewGuideShown();
        } else {
            autoPlayWorkAfterGuideViewDismiss();
        }
    }

    private boolean isNewGuideViewShowing() {
        // True while either full-screen guide is visible; used to hold back card audio.
        return readGuideView != null && readGuideView.getVisibility() == View.VISIBLE
                || mGuideLayoutWordCardSettingMask != null && mGuideLayoutWordCardSettingMask.getVisibility() == View.VISIBLE;
    }

    private void showSettingGuideIfNeed() {
        if (hinderOnce) {
            return;
        }
        // Shown only when the first-run guide is not on screen and the settings guide has never
        // been shown; it too is marked seen on show.
        if (readGuideView.getVisibility() != View.VISIBLE && !BookSPHelper.isNotAutoReadSettingGuideShown()) {
            mGuideLayoutWordCardSettingMask.setVisibility(View.VISIBLE);
            mGuideLayoutWordCardSettingMask.setData(new WordCardSettingGuideView.OnGuideListener() {
                @Override
                public void onCompletion() {
                    mGuideLayoutWordCardSettingMask.setVisibility(View.GONE);
                    autoPlayWorkAfterGuideViewDismiss();
                }
            });
            BookSPHelper.setNotAutoReadSettingGuideShown();
        }
    }

    private void showVoiceGuideIfNeed() {
        toggleVoiceClickGuide(true);
    }

    private void showGuideAfterSetting() {

        // Each mode has its own pair of seen flags, so switching modes can show the other mode's
        // guide once.
        boolean shown = mIsAutoRecord ? BookSPHelper.getFollowGuideAuto() || BookSPHelper.isWordAutoReadGuideShown() :
                BookSPHelper.getFollowGuideManual() || BookSPHelper.isNotAutoWordReadGuideShown();

        if (!shown) {
            // When the guide closes, a pending automatic recording start takes priority over
            // replaying card audio.
            readGuideView2.show(mIsAutoRecord ? ReadFullGuideView2.Type.Auto : ReadFullGuideView2.Type.Manual,
                    new Runnable() {
                        @Override
                        public void run() {
                            readGuideView2.setVisibility(View.GONE);
                            mHintPlayWorker.stop();
                            if (postRunnable3 != null) {
                                postRunnable3.run();
                                postRunnable3 = null;
                            } else {
                                autoPlayWorkAfterGuideViewDismiss();
                            }
                        }
                    });

            // Stops card audio so the spoken hint for the current mode plays alone on the hint
            // worker.
            mPlayWorker.stop();
            if (mIsAutoRecord)
                playAudioHint(readGuideView2.getContext(), R.raw.auto_recording_hint);
            else
                playAudioHint(readGuideView2.getContext(), R.raw.manual_recording_hint);
        }
    }

    private void autoPlayWorkAfterGuideViewDismiss() {
        // Plays the current card and counts it as viewed, unless a full-screen guide is still
        // visible.
        if (mWordCardAdapter != null && mWordCardAdapter.getItemCount() > 0 && mPlayWorker != null) {
            WordCardData itemData = mWordCardAdapter.getItemData(mCurrentCardPos);
            if (itemData != null) {
                if (!isNewGuideViewShowing()) {
                    mPlayWorker.play("");
                    mPlayWorker.play(itemData.audio_path);
                    addReadWordId(itemData.words_id);
                    changeProgress(mCurrentCardPos);
                }
            }
        }
    }


    private void toggleVoiceClickGuide(boolean visible) {
        if (mSpeakView != null) {
            // Shows the tap-to-record guide only in manual mode and only once, since the flag is
            // set as it appears; in every other case the mask is closed.
            if (visible && !BookSPHelper.getRecordingGuideManual() && !BookSPHelper.isAutoRecord()) {
                Log.e("单词预习", "显示切换话筒点击指引");
                mSpeakView.toggleMicGuideMark(false);
                playClickRecordingGuideMask.showCenterBottom();
                BookSPHelper.setRecordingGuideManual(true);
            } else {
                mSpeakView.toggleMicGuideMark(false);
                Log.e("单词预习", "隐藏切换话筒点击指引");
                playClickRecordingGuideMask.closeGuideMask1(playClickRecordingGuideMask);
            }
        }
    }

    private void autoChangeToLastCard() {
        // Runs after setup; when every card already has a score it marks all cards as viewed,
        // jumps to the last card and shows the submit button.
        if (mWordCardAdapter != null && mWordCardAdapter.getItemCount() > 0
                && mWordList != null && mWordList.size() > 0
                && isRecordFinish()) {
            if (readWordIds != null) {
                readWordIds.clear();
            }
            if (mWordList != null) {
                for (WordCardData wordCardData : mWordList) {
                    addReadWordId(wordCardData.words_id);
                }
            }

            mTouchCardView.setCurrent(mWordList.size() - 1);
            tvScoreCommit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hint views positioned beside the speak view; the presenter's hint signals show them, and the
     * layout listener hides them with mMicAnimSvga, the speak view's paw view.
     */
    private View mMicAnimSvgaHintView;
    private View mMicAnimStopSvgaHintView;
    private SVGAImageView mMicAnimSvga;

    private StatisticsMap addPointWithParam(StatisticsMap map) {
        // Sends the map under its own event id and returns it for chaining.
        mLibraryDelegate.handleBind(map.getEventId(), map.getMap());
        return map;
    }

    @Override
    public void onCardScrolled(float x) {
        if (DEBUG) Log.e(TAG, "onCardScrolled scrollX : " + x);
        // Any card scroll closes the tap-to-record guide and logs the swipe direction.
        if (playClickRecordingGuideMask.getVisibility() == View.VISIBLE) {
            playClickRecordingGuideMask.closeGuideMask1(playClickRecordingGuideMask);
        }
        cardScrollToSwitch(x);
    }

    private void playAudioHint(Context context, int res) {
        mHintPlayWorker.stop();
        Uri audUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + context.getPackageName() + "/" + res);
        mHintPlayWorker.play(audUri.toString());
    }

    public void showRecordingSpeakHint() {
        Log.e("单词预习", "showRecordingSpeakHint");
        mMicAnimStopSvgaHintView.setVisibility(View.GONE);
        mMicAnimSvgaHintView.setVisibility(View.VISIBLE);
        // Positioned in a posted runnable so the hint's width is measured first; x is the speak
        // view's left minus the hint width plus 26 dp, y its top plus 16 dp. At density 2 with
        // left 300 px and width 200 px, x is 300 - 200 + 52 = 152.
        mMicAnimSvgaHintView.post(new Runnable() {
            @Override
            public void run() {
                mMicAnimSvgaHintView.setX(mSpeakView.getLeft()
                        - mMicAnimSvgaHintView.getWidth()
                        + DensityUtils.dp2px(mSpeakView.getContext(), 26));
                mMicAnimSvgaHintView.setY(mSpeakView.getTop() + DensityUtils.dp2px(mSpeakView.getContext(), 16));
            }
        });
    }

    public void hideRecordingSpeakHint() {
        Log.e("单词预习", "hideRecordingSpeakHint");
        mMicAnimSvgaHintView.setVisibility(View.GONE);
    }

    public void showRecordingManualStopHint() {
        Log.e("单词预习", "showRecordingManualStopHint");
        mMicAnimSvgaHintView.setVisibility(View.GONE);
        mMicAnimStopSvgaHintView.setVisibility(View.VISIBLE);
        // Uses the same offsets as the speak hint, and hides that hint first so only one of the
        // two is visible.
        mMicAnimStopSvgaHintView.post(new Runnable() {
            @Override
            public void run() {
                mMicAnimStopSvgaHintView.setX(mSpeakView.getLeft()
                        - mMicAnimStopSvgaHintView.getWidth()
                        + DensityUtils.dp2px(mSpeakView.getContext(), 26));
                mMicAnimStopSvgaHintView.setY(mSpeakView.getTop() + DensityUtils.dp2px(mSpeakView.getContext(), 16));
            }
        });
    }

    public void hideRecordingManualStopHint() {
        Log.e("单词预习", "hideRecordingManualStopHint");
        mMicAnimStopSvgaHintView.setVisibility(View.GONE);
    }

    @Override
    public float getSizeInDp() {
        return 375f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
