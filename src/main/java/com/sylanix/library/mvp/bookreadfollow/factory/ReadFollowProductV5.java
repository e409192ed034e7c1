/*
 * Runs the follow-read screen of a picture book, in which the user pages through the book, hears
 * each page's lead audio, records their own reading and gets a score per page. Page changes from
 * the pager drive the play, record and playback controls, and evaluation and upload results come
 * back through onDataLoadSucc and onDataLoadFailed keyed by request code. Each page's results live
 * in two arrays indexed by page position: bookFollowReadRecordList holds the best-scored record
 * and bookFollowPlayBackRecordList holds the latest one. The best records are cached on pause and
 * uploaded with their average score when every page has a record. Saved records loaded in initData
 * survive initReadView only when their count matches the page count.
 */
package com.sylanix.library.mvp.bookreadfollow.factory;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.FollowReadRankFromEnum;
import com.sylanix.businesslib.data.Medal;
import com.sylanix.businesslib.data.TrialPageLimit;
import com.sylanix.businesslib.dialog.FollowReadingResultDialog;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.dialog.UploadAudioDialog;
import com.sylanix.businesslib.eval.DPEvalManager;
import com.sylanix.businesslib.eval.bean.EvalExtraParams;
import com.sylanix.businesslib.eval.feedback.DPEvalFeedback;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.businesslib.restreminder.RestReminderHelper;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib.widget.util.RecordTimeCalculator;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.RecordHintHelper2;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.ITrialStatusDelegate;
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager;
import com.sylanix.library.mvp.bookreadfollow.customview.LeftSlideGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowSettingViewV5;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowViewV5;
import com.sylanix.library.mvp.bookreadfollow.customview.ScaleView;
import com.sylanix.library.mvp.bookreadfollow.customview.SubmitAnimLayout;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5;
import com.sylanix.library.mvp.bookreadfollow.data.FollowReadRecord;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;
import com.sylanix.library.mvp.bookreadfollow.manager.GuideManager;
import com.sylanix.library.mvp.bookreadfollow.manager.TryAgainTipsType;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.http.req.BookReportReq;
import com.sylanix.library.mvp.http.resp.BookReportResp;
import com.sylanix.library.mvp.phonics.from_phonics.FollowReadBookFromPhonicsImpl;
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics;
import com.sylanix.library.mvp.wordcard.customview.ISpeakAnimation;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroupV5;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog;
import com.sylanix.library.new_version.entity.MedalV5;
import com.sylanix.library.new_version.utils.LibraryPointUtil;
import com.sylanix.library.util.ViewPagerWrapper;
import com.sylanix.library.view.FollowReadGuideView;
import com.sylanix.library.view.FollowReadSettingGuideView;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

/**
 * Follow-read product that plugs into BaseReadProductV5, adding recording, scoring, guide layers
 * and score submission on top of the shared paging and lead-audio playback.
 */
public class ReadFollowProductV5 extends BaseReadProductV5 {

    /**
     * Log tag used by every Log.e call in this class.
     */
    public static final String TAG = "ReadFollowProductV2";
    private static final int RESPONSE_RANKING = 1001;
    /**
     * Gates the verbose log calls; it follows BuildConfig.DEBUG, so release builds skip them.
     */
    private static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Set when evaluation fails or an upload is cancelled, so onSpeakUp returns before asking the
     * presenter to stop recording; onSpeakStart clears it for each new attempt.
     */
    private boolean isEvalInitFailed = false;
    /**
     * True between readingForLock and unlockReading; while set, taps on interactive page
     * animations return false and play nothing over the recording.
     */
    private boolean mInterceptHD = false;
    private ImageView mIvBookPlayback;
    /**
     * Pending auto-play posted 800 ms after a star tap; it is removed when recording starts or the
     * pager starts scrolling, so a stale play cannot fire on the wrong page.
     */
    private Runnable mStarClickPlayRunnable;
    /**
     * Deferred action run once and cleared in changePlayLocation; onPlayModelChanged sets it to
     * the play-click guide when auto play is turned off.
     */
    private Runnable postRunnable;
    /**
     * Deferred guide set by onRecordModelChanged; if the playback layout is showing it waits for
     * the next idle pager state, otherwise it runs at once.
     */
    private Runnable postRunnable2;
    private Runnable postRunnable3;
    /**
     * Deferred recording guide run once by onPlayWorkerCompleted, so it appears only after the
     * current lead audio ends.
     */
    private Runnable postRunnable4;
    /**
     * Length in milliseconds of the last recording, from onSpeakUp or the record view;
     * voiceEvalFinish turns it into seconds and zeroes it.
     */
    private long voiceDuration;
    private ReadFollowSettingViewV5 mSettingView;
    /**
     * The first playAudio call is posted to the play animation view's queue instead of running
     * inline; the flag is cleared inside that posted runnable.
     */
    private boolean mIsFirstPlayAudio = true;
    private GuideManager guideManager;
    private View recordGuideView;
    private SubmitAnimLayout mSubmitAnimLayout;
    private boolean isUploading;
    private ObjectAnimator mCommitAnim;
    private View mMaskView;
    private ScaleView mTvSubmitScore;
    private ISpeakAnimation mIvBookRecord;
    private TabStarGroupV5 mStarGroup;
    private FollowReadGuideView mFollowReadGuideView;
    private FollowReadSettingGuideView mFollowReadSettingGuideView;
    /**
     * Set from the saved guide flags when the record mode changes; when true, initReadView calls
     * showGuide instead of auto-playing the first page.
     */
    private boolean needShowGuide = false;
    private boolean initNewUserGuideShown = false;
    private ITrialStatusDelegate delegate;
    /**
     * Computed once at construction from saved preferences; while true, the idle pager handler
     * stops the lead audio, and the first pass through judgeShowFollowReadSettingGuideLayer clears
     * it and returns without playing.
     */
    private boolean hinderOnce = BookSPHelper.isAutoRecord() && !BookSPHelper.getFollowGuideAuto()
            && BookSPHelper.isFollowReadFullGuideShown();
    private View arrowGuide;
    private View lightGuide;
    private PlayClickGuideMask mPlayClickGuideMask;
    private PlayClickRecordingGuideMask mPlayClickRecordingGuideMask;
    private View mStarControlLayout;
    private View mLayoutPlayback, mLayoutBookPlay;
    //SVGA提示语
    private View mMicAnimSvgaHintView;
    private View mMicAnimStopSvgaHintView;
    /**
     * Slot i belongs to page i and null means the page has no result yet. The first array keeps
     * the highest-scoring record per page and is what gets cached and uploaded; the second keeps
     * the most recent recording for the listen-back button and is never cached.
     */
    private FollowReadRecord[] bookFollowPlayBackRecordList, bookFollowReadRecordList;
    /**
     * Set when the lead audio completes and cleared whenever a new page is selected.
     */
    private boolean readed;
    private boolean mIsAutoScroll;
    private boolean mIsAutoRecord;
    private EvalModel mEvalModel;
    /**
     * Mirrors the playback layout: playbackControl sets it and goneLayoutPlayback clears it;
     * onRecordModelChanged reads it to decide whether to defer its guide.
     */
    private boolean singleSpeakOver;
    /**
     * Set by showSpecialAutoRecordingGuide; the next lead-audio completion clears it and skips
     * auto-record preparation that one time.
     */
    private boolean hinderAutoOnce = false;
    /**
     * Makes showCommitBtn request the completed-book feedback only the first time the submit
     * button is shown on this instance.
     */
    private boolean isAlreadyCompleteReadBook = false;
    /**
     * ACache key for the cached best records, built by generateRecordId.
     */
    private String localReadRecord;
    private PlayWorker mPlayBackWorker;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int pageSize;
    /**
     * Set by playAudio and by the first-page auto play in initReadView;
     * judgeShowFollowReadSettingGuideLayer checks it so the lead audio is not started a second
     * time.
     */
    private boolean initReaded = false;

    /**
     * Delayed page turn used after a correction result; cancelScrollRunnable drops it on back
     * press and on any touch.
     */
    private Runnable mDelayScrollRunnable = null;

    /**
     * Seconds from readStartTime to the moment the score is submitted, rounded to nearest;
     * uploadFollowReadScore adds the carried-over duration to it.
     */
    private int realDuration = 0;

    /**
     * Average score captured at submit time and passed to the ranking page from the REQ_ADD_SCORE
     * success dialog.
     */
    private int mAverage;

    public ReadFollowProductV5() {
    }

    public ReadFollowProductV5(ITrialStatusDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 非会员绘本跟读限制打开页数 走后台策略
     */
    @Override
    public int getTrialLimitPageCount() {
        // Starts from the enum's built-in page limit and replaces it with the server config value
        // when that parses as an int; any exception, such as missing config or a non-numeric
        // value, keeps the default.
        int limitPage = TrialPageLimit.FOLLOW_READ_BOOK.getPageLimit();
        try {
            limitPage = Integer.parseInt(DataManager.getConfigData().abNonVipConf.getReadBookPage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limitPage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookread_follow_v5;
    }

    @Override
    public String getProductType() {
        return "follow";
    }

    @Override
    public void attachV5Info(BookReadFollowParamsV5 v5Info) {
        super.attachV5Info(v5Info);
        BookSPHelper.setFollowReadSettingGuideShown();
        BookSPHelper.setFollowReadFullGuideShown();
    }

    // 初始界面控件
    @Override
    protected void initView() {
        // The evaluation engine is set up before any view lookup, with a flag telling it whether
        // the screen was opened from the phonics flow, detected from the activity intent.
        if (mPresenter != null) {
            boolean isFromPhonics = false;
            if (mActivity != null && mFromPhonics.isFromPhonics(-1, mActivity.getIntent())) {
                isFromPhonics = true;
            }
            mPresenter.initVoiceEvalEngine(isFromPhonics);  //初始化语音评测
        }
        // Keeps the screen awake for the whole reading session so recording and playback are not
        // cut off by the display timing out.
        mActivity.getWindow().getDecorView().setKeepScreenOn(true);
        initNewUserGuideShown = BookSPHelper.isWordNewGuideShown();
        mIvBookRecord = (ISpeakAnimation) $(R.id.iv_book_record);
        mIvBookPlayback = (ImageView) $(R.id.iv_book_playback);
        if (mIvBookPlayback != null) {
            mIvBookPlayback.setImageResource(R.drawable.play_music_amnimation_drawable);
        }
        mLayoutPlayback = $(R.id.layout_playback);
        arrowGuide = $(R.id.point_anim_arrow);
        lightGuide = $(R.id.point_anim_light);
        mFollowReadGuideView = (FollowReadGuideView) $(R.id.follow_read_guide_view);
        mFollowReadSettingGuideView = (FollowReadSettingGuideView) $(R.id.follow_read_setting_guide_view);
        mSettingView = (ReadFollowSettingViewV5) $(R.id.layout_right_menu);
        mSvgaBookPlay = (SVGAImageView) $(R.id.lottie_play);
        mLayoutBookPlay = $(R.id.layout_book_play);
        mIvBookPlayGray = (ImageView) $(R.id.iv_book_play);
        mIvBack = (ImageView) $(R.id.iv_back);
        mContentPager = (InterceptorViewPager) $(R.id.pager_content);
        mTvPageNum = (TextView) $(R.id.tv_page_num);
        mTvSubmitScore = (ScaleView) $(R.id.tv_score_commit);
        mStarGroup = (TabStarGroupV5) $(R.id.tab_star_group);
        setupContentPager();
        mMaskView = $(R.id.view_mask);
        mSubmitAnimLayout = (SubmitAnimLayout) $(R.id.anim_layout);
        mStarControlLayout = $(R.id.layout_star_control);
        View starShake = $(R.id.lottie_star_shake);
        ImageView ivDropDown = (ImageView) $(R.id.iv_drop_down);
        // The star drop-down and shake views are only wired when a lottie delegate exists; the
        // star group works without it.
        if (mLottieDelegate != null) {
            mLottieDelegate.setupStarGroupView(ivDropDown, starShake, mStarGroup);
        }

        mLottieInteract = (LottieAnimationView) $(R.id.lottie_interact);
        mPlayClickGuideMask = (PlayClickGuideMask) $(R.id.play_click_guide_mask);
        mLeftSlideGuideMask = (LeftSlideGuideMask) $(R.id.left_slide_guide_mask);
        mPlayClickRecordingGuideMask = (PlayClickRecordingGuideMask) $(R.id.play_click_recording_guide_mask);
        recordGuideView = $(R.id.fl_record_guide);
        // The guide manager owns the light and arrow guides; showGuideLight and showGuideArrow
        // only forward to it.
        guideManager = new GuideManager(lifecycleScope, lightGuide, arrowGuide);
        // Posted to the pager so showInteractGuide runs later on the UI thread instead of during
        // initView.
        mContentPager.post(new Runnable() {
            @Override
            public void run() {
                showInteractGuide();
            }
        });
        mMicAnimSvgaHintView = $(R.id.view_mic_svga_hint);//麦克风提示
        mMicAnimStopSvgaHintView = $(R.id.view_mic_stop_svga_hint);//松开结束录音提示
        mIvBookRecord.setScope(lifecycleScope);

        // Dismissing the play-click guide mask starts the lead audio; handleShowPlayClickGuide
        // later replaces this listener with one that only stops the hint audio.
        mPlayClickGuideMask.setOnDisappearListener(new PlayClickGuideMask.OnDisappearListener() {
            @Override
            public void onDisappear() {
                if (DEBUG) {
                    Log.e(TAG, " onDisappear playAudio ");
                }
                if (DEBUG) {
                    Log.e("PlayWorker*****", "260 playAudio#########");
                }
                playAudio();
            }
        });

        // In the phonics flow the collection checkbox and its label are hidden from the settings
        // menu.
        if (mActivity!=null&&mFromPhonics.isFromPhonics(-1, mActivity.getIntent())) {
            mSettingView.findViewById(R.id.cb_collection).setVisibility(View.GONE);
            mSettingView.findViewById(R.id.tv_collect).setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Stores a one-time flag that this user has entered follow-read mode; later calls find it
        // already set and skip the write.
        if (!(boolean) SPHelper.get(mActivity, "SP_LIB_IS_FOLLOW", false)) {
            SPHelper.put(mActivity, "SP_LIB_IS_FOLLOW", true);
        }
        // Keys must exist before getLocalReadRecord reads the cache and before the duration key is
        // used elsewhere.
        generateRecordId(); //生成本地唯一的id，当做key，存储音频，评测分数
        getLocalReadRecord();   //获取本地录音
        setupCommitAnim();
        // A separate player for listening back to the user's own recordings, so it never competes
        // with the lead-audio player.
        mPlayBackWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mEvalModel = EvalModel.getSavedOrDefaultEvalModel();
        mIsAutoScroll = BookSPHelper.isAutoScroll();
        mIsAutoRecord = BookSPHelper.isAutoRecord();
    }

    @Override
    protected IFromPhonics getFromPhonicsImpl() {
        return new FollowReadBookFromPhonicsImpl();
    }

    /**
     * Both keys combine member id and book id so different users or books never share cached data;
     * for member 42 and book 7 the record key is user_42_book_read_7.
     */
    private void generateRecordId() {
        mLocalReadDurationKey = "user_" + DataManager.getMemberid() + "_book_read_follow_" + mBookInfo.id + "_duration";
        localReadRecord = "user_" + DataManager.getMemberid() + "_book_read_" + mBookInfo.id;
    }

    /**
     * Restores the cached best records as an array; a missing cache entry leaves the array null
     * and initReadView allocates a fresh one.
     */
    private void getLocalReadRecord() {
        JSONArray localRecords = ACache.get(mActivity).getAsJSONArray(localReadRecord);
        if (localRecords != null) {     //本地记录不为空
            bookFollowReadRecordList = GsonUtil.GsonToType(localRecords.toString(), new TypeToken<FollowReadRecord[]>() {
            });
            checkLocalAudio(); //检查录音文件不存在，删除本地录音
        }
    }

    /**
     * Builds a new array of the same length so every slot stays aligned with its page. A record
     * whose audio file is missing, not a regular file or zero bytes long is dropped to null, its
     * file deleted, and the page counts as unread again. Records with no file path, such as the
     * placeholders for pages without text, are kept as they are.
     */
    private void checkLocalAudio() {
        if (bookFollowReadRecordList == null || bookFollowReadRecordList.length == 0) return;
        FollowReadRecord[] temp = new FollowReadRecord[bookFollowReadRecordList.length];
        for (int i = 0; i < bookFollowReadRecordList.length; i++) {
            FollowReadRecord record = bookFollowReadRecordList[i];
            if (record != null && !TextUtils.isEmpty(record.filePath)) {
                String path = record.filePath;
                File file = new File(path);
                if (!file.exists() || !file.isFile() || file.length() <= 0) {
                    FileUtils.delete(file);
                } else {
                    temp[i] = record;
                }
            } else {
                temp[i] = record;
            }
        }
        bookFollowReadRecordList = temp;
    }

    @Override
    public ImageView getBookPlayBtn() {
        // Returns the speaker button of the page view currently shown, or null when no page view
        // exists yet.
        if (getCurrentReadFollowView() != null) return getCurrentReadFollowView().getTransSpeakerPlayBtn();
        return null;
    }

    private void setupCommitAnim() {
        // Pulses the submit button between full and 90 percent scale, reversing every 400 ms and
        // repeating until showCommitBtn cancels it.
        mCommitAnim = ObjectAnimator.ofFloat(mTvSubmitScore, "scale", 1f, 0.9f);
        //设置动画效果执行的时间
        mCommitAnim.setDuration(400L);
        //设置动画的重复模式：反转
        mCommitAnim.setRepeatMode(ValueAnimator.REVERSE);
        //无限重复
        mCommitAnim.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void refreshMaxProgress(int position) {
        int maxProgress = 15000;
        try {
            String content = mFollowUpBookInfo.pages.get(position).sections.get(0).text.replace("\n", " \n");
            String[] contents = content.split(" ");
            float calculate = RecordTimeCalculator.Companion.calculate(contents.length);
            maxProgress = (int) calculate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIvBookRecord.setMaxProgress(maxProgress);
    }

    @Override
    protected void initListener() {
        // Only the first layout pass does work, guarded by isInitPlay; 80 ms later it loads the
        // first page image and, unless the page orientation is 2, runs the guide-layer check that
        // may start the lead audio.
        mContentPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                                    @Override
                                                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                                        if (DEBUG) {
                                                            Log.e(TAG, " ContentPager addOnLayoutChangeListener onLayoutChange ");
                                                        }
                                                        if (!isInitPlay) {
                                                            isInitPlay = true;
                                                            getHandler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    getCurrentReadFollowView();
                                                                    mPageAdapter.setImage(0);

                                                                    if (mPageAdapter != null
                                                                            && mPageAdapter.getPageOrientation(mCurrentPos) != 2) {
                                                                        judgeShowFollowReadGuideLayer();
                                                                    }
                                                                }

                                                            }, 80L);
                                                        }
                                                    }
                                                }
        );
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Set by onPageSelected and consumed by the next idle state, so auto play runs once
            // after a real page change settles rather than on every idle event.
            private boolean mSelected;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page has not had its lead audio finished yet.
                readed = false;
                if (DEBUG) {
                    Log.e(TAG, " onPageSelected ");
                }
                refreshMaxProgress(position);
                showGuideLight(false);
                selectPager(position);
                mSelected = true;
                //设置选中页面
                mStarGroup.setSelectedTab(position);
                //控制右侧按钮
                buttonControl();    //最后一页显示提交按钮
                // Pages with no text get a placeholder record here so they count as done without a
                // recording.
                ReadFollowViewV5 readFollowView = getCurrentReadFollowView();
                if (readFollowView != null) {
                    addEmptyRecord(position, TextUtils.isEmpty(readFollowView.getWords()));
                }

                // In trial mode, landing exactly on the limit index stops the pager and shows the
                // trial dialog; with a limit of 3, selecting position 3, the fourth page, triggers
                // it. isInterceptAuto then makes the scroll-state handler return early.
                if (processInterceptTrial() && position == getTrialLimitPageCount() && !isShowingTrial) {
                    isInterceptAuto = true;
                    mContentPager.noScrollTo(Gravity.CENTER);
                    if (delegate != null) {
                        delegate.onTrialStatusChanged(true);
                    }
                    showTrialDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (DEBUG) {
                    Log.e(TAG, "onPageScrollStateChanged state : " + state);
                }
                hideTranslatePopup();
                // The stored state is read by onPlayWorkerCompleted, which does nothing while the
                // pager is not idle.
                mCurrentPagerState = state;

                if (isInterceptAuto)
                    return;

                // Once the pager settles, the record button, play button, play animation and
                // listen-back layout are refreshed for the new page. The play button stays off
                // when the page has no text or no local lead audio.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ReadFollowViewV5 contentView = getCurrentReadFollowView();
                    boolean empty = isEmptyContent(contentView);
                    speakControl(empty);
                    playEnable(!empty && !isLocalAudioEmpty(mCurrentPos));  //绘本没有音轨显示灰色按钮
                    if (mPlayWorker.isPlaying()) {
                        mSvgaBookPlay.startAnimation();
                        mSvgaBookPlay.setBackground(null);
                    } else {
                        mSvgaBookPlay.stopAnimation();
                    }
                    playRecControl(mCurrentPos);
                    if (mSelected) {
                        mSelected = false;
                        // Auto play needs the full guide already shown, the setting guide shown or
                        // the first page, auto read turned on, and no pending record-mode guide.
                        if (BookSPHelper.isFollowReadFullGuideShown() && (BookSPHelper.isFollowReadSettingGuideShown() || mCurrentPos <= 0) && BookSPHelper.isAutoRead() && postRunnable2 == null) {
                            if (DEBUG) {
                                Log.e(TAG, " onPageScrollStateChanged playAudio ");
                            }
                            if (DEBUG) {
                                Log.e("PlayWorker*****", "435 playAudio#########");
                            }
                            autoPlay();
                        }
                    }
                    // A pending record-mode guide runs now unless the play-click guide mask is up;
                    // in that case a recording guide for the current mode is queued for when the
                    // lead audio completes and the pending one is dropped.
                    if (postRunnable2 != null) {
                        if (DEBUG) {
                            Log.e(TAG, " postRunnable2 != null ");
                        }
                        if (DEBUG) {
                            Log.e(TAG, " mPlayClickGuideMask.getVisibility() : " + mPlayClickGuideMask.getVisibility());
                        }
                        if (mPlayClickGuideMask.getVisibility() == View.VISIBLE) {
                            if (BookSPHelper.isAutoRecord() && !BookSPHelper.getFollowGuideAuto()) {
                                postRunnable4 = () -> showSpecialAutoRecordingGuide();
                            } else {
                                postRunnable4 = () -> showSpecialManualRecordingGuide();
                            }
                            postRunnable2 = null;
                        } else {
                            postRunnable2.run();
                            postRunnable2 = null;
                        }
                    }
                    // While hinderOnce is still set, the lead audio just started is stopped and
                    // the post-setting guide is shown instead.
                    if (hinderOnce) {
                        mPlayWorker.stop();
                        showGuideAfterSetting();
                    }
                } else {
                    // While dragging or settling, both players and any pending star auto-play are
                    // stopped and every per-page control is hidden, so nothing from the old page
                    // carries over.
                    pauseAudio();
                    //当播放器滑动时点击绘本的播放按钮需要重置
                    if (mPlayBackWorker.isPlaying()) {
                        mPlayBackWorker.stop();
                    }
                    if (mStarClickPlayRunnable != null) {
                        getHandler().removeCallbacks(mStarClickPlayRunnable);
                    }
                    playEnable(false);
                    mIvBookPlayGray.setVisibility(View.GONE);
                    speakControl(true);
                    showGuideArrow(false);
                    showGuideLight(false);
                    goneLayoutPlayback();
                    dismissInteractGuide();
                }
            }
        };
        mContentPager.addOnPageChangeListener(onPageChangeListener);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any recording in progress is cancelled before the back handling decides whether
                // to show a dialog.
                mIvBookRecord.cancel();
                onBackPressed();
            }
        });


        // The record view follows the activity lifecycle, so it can react to pause and destroy by
        // itself.
        mActivity.getLifecycle().addObserver(mIvBookRecord);// 让控件监听生命周期
        mIvBookRecord.setmOnCanceledListener(new ISpeakAnimation.OnCanceledListener() {
            @Override
            public void onCanceled() {
                //取消
                mPresenter.stopRecAudio();
                unlockReading();

            }
        });
        mIvBookRecord.setOnImageTouchListener(new ISpeakAnimation.OnImageTouchListener() {
            @Override
            public void onSpeakDown() {
                if (DEBUG) {
                    Log.e(TAG, "SpeakSvgaView onSpeakDown ");
                }
                stopAudio();
                showGuideLight(false);
                requestPermission();
                if (!BookSPHelper.getRecordingGuideManual()) {
                    BookSPHelper.setRecordingGuideManual(true);
                }
            }

            @Override
            public void onSpeakStart() {
                if (DEBUG) {
                    Log.e(TAG, "SpeakSvgaView onRecordStart ");
                }
                goneLayoutPlayback();

                // Each recording starts with a clear failure flag so a past error does not block
                // this attempt.
                isEvalInitFailed = false;
                final ReadFollowViewV5 imgFrame = getCurrentReadFollowView();
                if (imgFrame == null) {
                    return;
                }
                if (mStarClickPlayRunnable != null) {
                    getHandler().removeCallbacks(mStarClickPlayRunnable);
                }
                if (mPlayBackWorker.isPlaying()) {
                    mPlayBackWorker.stop();
                    playbackControl(false);
                }
                // Locks the stars, play buttons, submit button and pager for the length of the
                // recording; unlockReading is called from cancel, failure, pause and the result
                // callback.
                readingForLock();
                stopAudio();
                //开始录音
                String words = imgFrame.getEvaluateText();
                if (mPresenter != null) {
                    if (paramsV5.getBookDetail() != null) {
                        mPresenter.doFollowRead(words, new EvalExtraParams(paramsV5.getBookDetail().getLowerLevel(),
                                paramsV5.getBookDetail().getId()));
                    } else {
                        mPresenter.doFollowRead(words);
                    }
                }
            }

            @Override
            public void onSpeakUp(boolean flag, long duration) {
                if (DEBUG) {
                    Log.e(TAG, "SpeakSvgaView onSpeakUp ");
                }
                showGuideLight(false);
                // Duration is kept even when evaluation failed, and voiceEvalFinish later converts
                // and clears it.
                voiceDuration = duration;
                LogUtil.e("onRecordComplete");
                showGuideArrow(false);

                // After an evaluation failure the presenter has already been stopped by the
                // failure path, so stopping again is skipped.
                if (isEvalInitFailed) return;

                if (mPresenter != null) {
                    mPresenter.stopRecAudio();
                }

            }
        });
        mTvSubmitScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestReminderHelper.stop();
                submitReadScore();
            }
        });
        // 听听自己声音(播放按钮)
        mIvBookPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getMLibraryDelegate().handleBind("followModeRecordPlayClick", "");
                } catch (Exception e) {
                }
                // Tapping while the user's recording plays pauses it; otherwise playback starts
                // only when the screen is on and the screen is resumed.
                if (mPlayBackWorker.isPlaying()) {
                    playbackControl(false);
                    mPlayBackWorker.pause();
                } else if (!mActivity.isScreenOff() && isResume) {
                    playbackControl(true);
                    pauseAudio();
                    //播放录音，需要判断当前页录音为空的情况
                    if (bookFollowPlayBackRecordList != null &&
                            bookFollowPlayBackRecordList[mCurrentPos] != null) {
                        mPlayBackWorker.play(bookFollowPlayBackRecordList[mCurrentPos].filePath);
                    }

                    mPlayBackWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                        @Override
                        public void onMediaComplete(String path) {
                            // On completion the icon resets when the page still has a recording,
                            // otherwise the listen-back layout is hidden; the page is read at
                            // completion time, not at tap time.
                            if (bookFollowPlayBackRecordList != null && bookFollowPlayBackRecordList[mCurrentPos] != null &&
                                    bookFollowPlayBackRecordList[mCurrentPos].filePath != null) {
                                playbackControl(false);
                            } else {
                                goneLayoutPlayback();
                            }
                        }
                    });
                }
            }
        });

        mPageAdapter.setOnLottieAnimClickListener(new ReadFollowView.OnLottieAnimClickListener() {
            @Override
            public boolean onLottieClick(String path, String music) {
                // Returns false during recording so the page view does not treat the tap as
                // handled; otherwise lead audio and listen-back are stopped before the animation
                // sound plays.
                if (mInterceptHD) return false;
                pauseAudio();
                //暂停播放录音
                if (mPlayBackWorker.isPlaying()) {
                    mPlayBackWorker.stop();
                    playbackControl(false);
                }
                mInteractWorker.play("");
                mInteractWorker.play(music);
                return true;
            }
        });
        mPageAdapter.setOnPageWordClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String word, View v) {
                // Word lookup is skipped while the page shows its Chinese translation or while
                // recording; the tapped view is kept in currentWordView for the result.
                if (isTranslateZH) return;
                if (mPresenter != null) {
                    currentWordView = v;
                    //查字典
                    if (!isRecording()) mPresenter.getWordTranslate(formatWord(word));
                }

            }
        });
        // Runs the idle-state handler once by hand, 0 being SCROLL_STATE_IDLE, so the first page's
        // controls are set up before any scroll happens.
        onPageChangeListener.onPageScrollStateChanged(0);
    }

    @Override
    public FollowUpBookInfo getFollowUpBookInfo() {
        return mFollowUpBookInfo;
    }

    @Override
    protected void initReadView(FollowUpBookInfo bookInfo) {
        // Does nothing more when the book has no pages. Cached best records are kept only if their
        // count equals the page count; the listen-back array always starts empty.
        this.mFollowUpBookInfo = bookInfo;
        List<PageInfo> pages = bookInfo.pages;
        if (pages == null) return;
        pageSize = pages.size();
        if (bookFollowReadRecordList == null || bookFollowReadRecordList.length != pageSize) {
            bookFollowReadRecordList = new FollowReadRecord[pageSize];
        }
        bookFollowPlayBackRecordList = new FollowReadRecord[pageSize];
        // When every page already has a record, the screen opens on the last page with the submit
        // button showing; with 10 finished pages, mCurrentPos becomes 9.
        boolean finished = isRecordFinish();
        if (finished) {
            mCurrentPos = pageSize - 1;
        }
        String localUrl = BookSrcFileHelper.getInstance().getBookLocalPath(String.valueOf(mBookInfo.id));
        mPageAdapter.updatePages(pages, localUrl);
        showCommitBtn(finished);
        setupStars(pageSize);
        changePageNum(mCurrentPos, pageSize);

        // On the first page the play button and auto play are handled here directly; any other
        // page is reached through setCurrentItem, which fires the page-change listener instead.
        if (mCurrentPos == 0) {

            boolean isLocalAudioEmpty = isLocalAudioEmpty(0);
            playEnable(!isLocalAudioEmpty);

            refreshTransStateAndClick();
            if (needShowGuide) {
                showGuide();
            } else if (BookSPHelper.isAutoRead() && !isLocalAudioEmpty && BookSPHelper.isFollowReadSettingGuideShown() && BookSPHelper.isFollowReadFullGuideShown()) {
                if (DEBUG) {
                    Log.e(TAG, " initReadView playAudio ");
                }

                if (DEBUG) {
                    Log.e("PlayWorker*****", "690 playAudio#########");
                }
                initReaded = true;
                autoPlay();
            }
            refreshMaxProgress(0);
        } else {
            // 跳转到指定页
            mContentPager.setCurrentItem(mCurrentPos, false);
        }
        boolean nowWordsEmpty = false;
        // nowWordsEmpty is false when the current page has no section, so the record button is not
        // hidden on a lookup failure.
        try {
            if (mCurrentPos < pageSize) {
                nowWordsEmpty = TextUtils.isEmpty(pages.get(mCurrentPos).sections.get(0).text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the record button for a page without text and stores its placeholder record before
        // the page is counted as read.
        speakControl(nowWordsEmpty);
        addEmptyRecord(mCurrentPos, nowWordsEmpty);
        addReadPage();

    }

    /**
     * 计算起始页，V5不使用
     */
    @Deprecated
    private int calculatePos() {
        if (bookFollowReadRecordList == null || bookFollowReadRecordList.length == 0) return 0;
        for (int i = 0; i < bookFollowReadRecordList.length; i++) {
            if (bookFollowReadRecordList[i] == null) {
                return i;
            }
        }
        return bookFollowReadRecordList.length - 1;
    }

    @Override
    protected void onPlayWorkerCompleted() {
        readed = true;

        if (postRunnable4 != null) {
            postRunnable4.run();
            postRunnable4 = null;
        }

        // Nothing else happens while the pager is not idle, which keeps auto record from starting
        // during a swipe.
        if (mCurrentPagerState != ViewPager.SCROLL_STATE_IDLE) return;
        playEnable(mHasAudio);

        // The first time this applies in manual mode, the completion is consumed without showing
        // the finger guide.
        if (handleShowPlayClickRecordingGuide()) return;
        // In auto-record mode, preparation starts right after the lead audio unless a guide asked
        // to skip once or the trial dialog was shown.
        if (mIsAutoRecord && !mIvBookRecord.isRecording()) {    //自动评测未录音
            if (hinderAutoOnce) {
                hinderAutoOnce = false;
                return;
            }
            if (!isShowedTrial) {
                mIvBookRecord.evalPrepare(true);
            }
        }
        // In manual mode a completion started by the user's own tap only clears that flag;
        // otherwise the finger guide points at the record button.
        if (!mIsAutoRecord) {   //手动评测
            if (getManualClickToPlay()) {
                setManualClickToPlay(false);
            } else if (!isRecording()) {//未录音时，展示引导手指
                showGuideLight(true);
            }
        }
    }

    private boolean handleShowPlayClickRecordingGuide() {
        // Applies only in manual mode, before the manual recording guide flag is stored, and when
        // neither the record guide nor the play-click mask is visible; it stores the flag so this
        // happens once.
        if (!mIsAutoRecord && !BookSPHelper.getRecordingGuideManual() && recordGuideView.getVisibility() != View.VISIBLE && mPlayClickGuideMask.getVisibility() != View.VISIBLE) {
            BookSPHelper.setRecordingGuideManual(true);
            return true;
        }
        return false;
    }

    @Override
    protected void buttonControl() {
        boolean recordFinish = isRecordFinish();
        showCommitBtn(recordFinish);    //显示提交录音按钮
    }

    /**
     * 内容显示是否为空
     */
    private boolean isEmptyContent(ReadFollowViewV5 view) {
        // A missing view counts as having content, so controls are not hidden before the page view
        // exists.
        return view != null ? TextUtils.isEmpty(view.getWords()) : false;
    }

    /**
     * 显示跟读结果
     */
    private void showEvaluateResultDialog(final int scoreInt, boolean isScoreModel, final Runnable runnable) {
        final BasePopupView pop = new XPopup.Builder(mActivity).isDestroyOnDismiss(true)  //对于只使用一次的弹窗，推荐设置这个
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new FollowReadingResultDialog(mActivity, scoreInt, isScoreModel, false));
        pop.show();
        pop.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop.dismiss();
                runnable.run();

                if (scoreInt < 33) {
                    TryAgainTipsType type = TryAgainTipsType.Companion.getTipsType();
                    mHintPlayWorker.play(type.getAudioSource());
                    type.updateTime();
                }
            }
        }, 2500);
    }

    @Override
    public void onDataLoadSucc(int code, Object data) {
        super.onDataLoadSucc(code, data);
        // Any successful response ends the uploading state, whatever its request code.
        isUploading = false;
        switch (code) {
            case RecordHintHelper2.RECORDING_STOP_HINT_SHOW:
                // The Boolean payload shows or hides the arrow guide.
                if (((Boolean) data)) {
                    showGuideArrow(true);
                } else {
                    showGuideArrow(false);
                }
                break;
            case ReadFollowPresenter.AUTO_EVAL_OVER:
                // These two codes only forward evaluation state to the record view and skip the
                // rest of the method.
                mIvBookRecord.evalEnd();
                return;
            case ReadFollowPresenter.REQ_EVALUATE_STARTED:
                mIvBookRecord.started();
                return;
            case ReadFollowPresenter.REQ_READ_UPDATE_FINISH:
                // A null payload just closes the screen; otherwise the star count is returned to
                // the caller with result code 80.
                if (data == null) {
                    finishView();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("star", ((StarResultData) data).star);
                finishAndResult(80, intent);
                break;
            case ReadFollowPresenter.FOLLOWREAD:
                // A result that arrives after the user cancelled the recording is ignored.
                if (mIvBookRecord.isCanceled()) {
                    return;
                }
                // When onSpeakUp did not supply a duration, the record view's current duration is
                // used.
                if (voiceDuration == 0) {
                    voiceDuration = mIvBookRecord.getCurrentDuration();
                }
                // The arrays are re-created if missing or the wrong size, so indexing by the
                // current page below stays in range.
                if (mFollowUpBookInfo != null) {
                    pageSize = mFollowUpBookInfo.pages.size();
                    if (bookFollowReadRecordList == null || bookFollowReadRecordList.length != pageSize) {
                        bookFollowReadRecordList = new FollowReadRecord[pageSize];
                    }
                    if (bookFollowPlayBackRecordList == null) {
                        bookFollowPlayBackRecordList = new FollowReadRecord[pageSize];
                    }
                }
                FollowReadRecord result;
                if (data instanceof FollowReadRecord) {
                    result = (FollowReadRecord) data;
                    final boolean isCorrection;

                    // Word-level correction results are shown on the page and stored per page,
                    // where autoPlay reads them; they are then cleared from the record so they are
                    // not cached or uploaded.
                    if (result.words != null) {
                        ReadFollowViewV5 followView = getCurrentReadFollowView();
                        if (followView != null) {
                            followView.updateCorrection(result.words);
                            getMEvalWordMap().put(mCurrentPos, result.words);
                        }
                        result.words = null;
                        isCorrection = true;
                    } else {
                        isCorrection = false;
                    }

                    Medal medal = Medal.getMedalByScore(result.score);
                    Map<String, String> params = new HashMap<>();
                    params.put("score", result.score);
                    params.put("star", "" + medal.getStarNum());
                    params.put("level", medal.getName());

                    // The new result replaces the kept one only when the page had none, when it
                    // scores strictly higher, or when a score cannot be parsed. With a kept 70 and
                    // a new 85 it replaces; with a kept 85 and a new 70 the new one is stored only
                    // for listen-back.
                    boolean follow = false;
                    if (bookFollowReadRecordList[mCurrentPos] != null) {
                        try {
                            follow = Integer.parseInt(bookFollowReadRecordList[mCurrentPos].score) < Integer.parseInt(result.score);
                        } catch (Exception ignored) {
                            follow = true;
                        }
                    } else {
                        follow = true;
                    }
                    final boolean isFollow = follow;

                    // Converts and resets the stored recording duration.
                    voiceEvalFinish(result.score);
                    LogUtil.i("mCurrentPos" + mCurrentPos);
                    LogUtil.i("bookFollowPlayBackRecordList" + bookFollowPlayBackRecordList);
                    // File cleanup keeps exactly the files still referenced. Example: kept A and
                    // listen-back A, then B scores lower, so listen-back becomes B and A survives
                    // because it is still kept. Then C scores higher, so C replaces A and A is
                    // deleted, and B, which is neither kept nor empty, is deleted too.
                    FollowReadRecord playBackRecord = bookFollowPlayBackRecordList[mCurrentPos];
                    bookFollowPlayBackRecordList[mCurrentPos] = result;
                    FollowReadRecord temp = null;
                    if (isFollow) {
                        temp = bookFollowReadRecordList[mCurrentPos];
                        bookFollowReadRecordList[mCurrentPos] = result;
                        if (temp != null) FileUtils.delete(temp.filePath);
                    }
                    if (playBackRecord != null) {
                        temp = bookFollowReadRecordList[mCurrentPos];
                        if (temp != null && !TextUtils.equals(temp.filePath, playBackRecord.filePath) && !TextUtils.isEmpty(playBackRecord.filePath))
                            FileUtils.delete(playBackRecord.filePath);
                    }
                    playRecControl(mCurrentPos);

                    // When this result completes the book, the star layout is shown unless it is
                    // already dropped down.
                    boolean finished = isRecordFinish();
                    if (finished) {
                        if (mLottieDelegate != null && !mLottieDelegate.isStarDropDown) {
                            mLottieDelegate.showStarLayout();
                        }
                    }
                    mPresenter.addSpeakNum();
                    // An unparseable score is treated as 1.
                    int scoreInt;
                    try {
                        scoreInt = Integer.parseInt(result.score);
                    } catch (Exception e) {
                        scoreInt = 1;
                        e.printStackTrace();
                    }

                    // In the correction test, a score of 1 with no audio file is the record built
                    // by onDataLoadFailed; it is shown as -1 in the popup.
                    final boolean needReplaceWithCorrectionResult = isIFlyCorrectionABTest()
                            && scoreInt == 1 && TextUtils.isEmpty(result.filePath);

                    if (needReplaceWithCorrectionResult) scoreInt = -1;

                    final int scoreResult = scoreInt;
                    boolean isScoreModel = (mEvalModel == EvalModel.SCORE);
                    // 弹窗显示分数
                    final FollowReadRecord finalResult = result;
                    // Runs when the popup closes: the star is updated only for a kept result, the
                    // UI is unlocked and the submit button refreshed.
                    showEvaluateResultDialog(scoreResult, isScoreModel, new Runnable() {
                        @Override
                        public void run() {
                            String score = finalResult.score;
                            if (isFollow)
                                mStarGroup.setItemScore(mCurrentPos, score);
                            unlockReading();
                            showCommitBtn(isRecordFinish());
                            //自动翻页到下一页
                            if (!isRecordFinish() && mIsAutoScroll &&
                                    Medal.getMedalByScore(score) != Medal.KEEP_TRYING &&
                                    Medal.getMedalByScore(score) != Medal.NOTHING) {
                                if (isCorrection) {
                                    cancelScrollRunnable();
                                    mDelayScrollRunnable = () -> ViewPagerWrapper.setCurrentItem(mContentPager, mCurrentPos + 1);
                                    mContentPager.postDelayed(mDelayScrollRunnable, 1500L);
                                } else {
                                    ViewPagerWrapper.setCurrentItem(mContentPager, mCurrentPos + 1);
                                }

                            }
                            boolean recordFinished = isRecordFinish();
                            LogUtil.i("is isRecordFinish =  " + recordFinished);
                        }
                    });

                }
                break;
            case ReadFollowPresenter.REQ_ADD_SCORE:
                try {
                    // Builds the reward dialog: stars from the average score's medal, the total
                    // number of recordings including earlier sessions, and the highest page score
                    // when above zero. Any exception while building it is caught, and the cleanup
                    // after the try block still runs.
                    LibraryPointUtil.INSTANCE.addBookStudyStepPass(pageEntranceDescribe, "绘本跟读",
                            paramsV5.getBookDetail(), null);
                    int starNum = MedalV5.getMedalByScore(generateAverage()).getStarNum();
                    int highestScore = 0;
                    for (int i = 0; i < bookFollowReadRecordList.length; i++) {
                        int itemScore = bookFollowReadRecordList[i].getIntScore();
                        if (itemScore > highestScore) {
                            highestScore = itemScore;
                        }
                    }
                    int speakNum = mPresenter.getSpeakNum() + getLastSpeakNum();
                    List<Pair<String, String>> extraList = new ArrayList<>();
                    extraList.add(new Pair<>("开口次数：", "" + speakNum));
                    if (highestScore > 0) {
                        extraList.add(new Pair<>("最高跟读得分：", "" + highestScore));
                    }
                    BookReportResp resp = (BookReportResp) data;
                    final boolean fromPhonics = mActivity != null && mActivity.getIntent() != null
                            && mFromPhonics.isFromPhonics(-1, mActivity.getIntent());
                    new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                            .isViewMode(true)
                            .hasStatusBar(false)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .hasNavigationBar(false)
                            .hasShadowBg(false)
                            .asCustom(new SubmitScoreSuccessDialog(mActivity, extraList, starNum, !fromPhonics, () -> {
                                // In the phonics flow the dialog continues to the next phonics
                                // step; otherwise it records the end point, opens the ranking page
                                // with mAverage and closes this screen.
                                if (fromPhonics) {
                                    mFromPhonics.next(mActivity, getBookId(), mActivity.getIntent());
                                } else {
                                    BookDetails bookDetail = paramsV5.getBookDetail();
                                    //统计课程结束点位
                                    String status = bookDetail != null && bookDetail.isRead() != 1 ? "首次完成" : "已完成";
                                    addEndPoint(status, bookDetail, "正常结束");
                                    ARouter.getInstance()
                                            .build("/library/works_rank_NEW_new_version")
                                            .withString("bookId", mBookInfo.id + "")
                                            .withInt("average", mAverage)
                                            .withInt("from", FollowReadRankFromEnum.BOOK_DETAILS.getValue())
                                            .navigation();
                                    finishView(); //跟读完成，结束当前页面
                                }
                                return true;
                            })).show();
                    if (fromPhonics) {
                        mFromPhonics.playAudio(getBookId(), mActivity.getIntent());
                    } else {
                        playAudioHint(mActivity, R.raw.flow_reward_youwin);
                    }
                    // The carried-over recording count and duration are cleared only after a
                    // successful submit.
                    MMKVStore.INSTANCE.remove(speakNumKey);
                    MMKVStore.INSTANCE.remove(lastDurationKey);
                    mPresenter.resetSpeakNum();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After submission the cached records and their audio files are removed and the
                // list is reset, so the book starts fresh next time.
                ACache.get(mActivity).remove(localReadRecord);
                removeAudio();
                bookFollowReadRecordList = new FollowReadRecord[pageSize];
                showCommitBtn(false);
                if (mSubmitAnimLayout != null) {
                    mSubmitAnimLayout.hideProgress();
                }
                break;
        }
    }

    /**
     * Cancels a pending delayed page turn, if any, and forgets it.
     */
    private void cancelScrollRunnable() {
        if (mDelayScrollRunnable != null && mContentPager != null) {
            mContentPager.removeCallbacks(mDelayScrollRunnable);
            mDelayScrollRunnable = null;
        }
    }

    private void showGuideArrow(boolean isShow) {
        if (isShow) {
            guideManager.showArrowGuide();
        } else {
            guideManager.hideArrowGuide();
        }
    }

    private void showGuideLight(boolean isShow) {
        if (isShow) {
            guideManager.showLightGuide();
        } else {
            guideManager.hideLightGuide();
        }
    }

    /**
     * Deletes the audio files of the kept records only; placeholders with no path are skipped.
     */
    private void removeAudio() {
        for (FollowReadRecord record : bookFollowReadRecordList) {
            if (record == null) continue;
            if (!TextUtils.isEmpty(record.filePath)) {
                FileUtils.delete(record.filePath);
            }
        }

    }

    @Override
    public void onDataLoadFailed(int code, ApiException e) {
        super.onDataLoadFailed(code, e);
        // This one error code shows a fixed toast for any request and skips the per-request
        // handling below.
        if (e.code == 1001046) {
            ToastUtil.shortShow(mActivity, "喔噢~，暂时还没有找到");
        } else {
            switch (code) {
                case ReadFollowPresenter.FOLLOWREAD:
                    // In the correction test a failed evaluation is still confirmed: a record with
                    // score "1", no file and no words goes through the success path and is shown
                    // as -1.
                    if (isIFlyCorrectionABTest()) {
                        ToastUtil.shortShow(mActivity, e.getMessage());
                        // 即使讯飞评测失败，依然给出确认
                        onDataLoadSucc(ReadFollowPresenter.FOLLOWREAD, new FollowReadRecord("", "1", null));
                    } else {
                        // Outside the test, a failed evaluation unlocks the UI, marks the failure
                        // so onSpeakUp stops early, cancels the recording and clears the duration.
                        isUploading = false;
                        ToastUtil.shortShow(mActivity, e.getMessage());
                        unlockReading();
                        isEvalInitFailed = true;
                        mIvBookRecord.cancel(); //取消录音
                        voiceEvalFinish("无成绩");
                    }
                    break;
                case ReadFollowPresenter.REQ_ADD_SCORE:
                    // A failed submit hides the upload progress and resets the rest reminder when
                    // rest mode is on.
                    isUploading = false;
                    if (mSubmitAnimLayout != null) {
                        mSubmitAnimLayout.hideProgress();
                    }
                    if (DataManager.isRest()) {
                        RestReminderHelper.reset();
                    }
                    break;
                // A timeout only shows a toast.
                case ReadFollowPresenter.REQ_UPLOAT_TIME_OUT:
                    ToastUtil.show(mActivity, R.string.upload_time_out);
                    break;
                case ReadFollowPresenter.REQ_UPLOAT_FAILED:
                    isUploading = false;
                    endFailedDialog(e.getMessage());
                    break;

            }
        }
    }

    @Override
    public void onCancelScoreUpLoad() {
        hideRecMaskView();
        unlockReading();
        isEvalInitFailed = true;
        mIvBookRecord.cancel(); //取消录音
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.hideProgress();
        }
        ToastUtil.show(mActivity, R.string.cancel_upload_report);
        finishActivity();
    }

    /**
     * A failed upload offers a retry that calls uploadFollowReadScore directly, so the agreement
     * check and duration update are not repeated; the dialog cannot be cancelled by back.
     */
    private void endFailedDialog(String msg) {
        final SimpleDialog dialog = new SimpleDialog();
        if (mActivity != null) {
            dialog.create(mActivity, mActivity.getString(R.string.dilog_upload_content) +
                            msg,
                    mActivity.getString(R.string.dilog_upload_try),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFollowReadScore();
                        }
                    }, mActivity.getString(R.string.dilog_upload_cancle), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishActivity();
                        }
                    }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Shown when submitting without a network; retry runs the upload again and cancel leaves
     * through finishActivity.
     */
    private void netErrorSubmitDataDialog() {
        SimpleDialog dialog = new SimpleDialog();
        if (mActivity != null) {
            dialog.create(mActivity, mActivity.getString(R.string.dilog_net_error_submit_content),
                    mActivity.getString(R.string.dilog_upload_try),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFollowReadScore();
                        }
                    }, mActivity.getString(R.string.dilog_upload_cancle), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishActivity();
                        }
                    }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Converts milliseconds to whole seconds rounded to nearest: 2600 ms gives 2.6 plus 0.5,
     * truncated to 3. The stored duration is reset to 0 in every case.
     */
    private Map<String, String> voiceEvalFinish(String score) {
        String durationStr;
        int duration;
        if (voiceDuration == 0) {
            duration = 0;
        } else {
            duration = (int) (voiceDuration * 1.0f / 1000 + 0.5f);  //跟读共计录音时长（以秒为单位）
        }
        durationStr = String.valueOf(duration);
        voiceDuration = 0L;
        return StatisticsMap.create()
                .put("score", score)
                .put("event_duration", durationStr)
                .getMap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mActivity.setResult(resultCode, data);
        finishView();
    }

    @Override
    public void onUploadProgressChange(long current, long total) {
        if (mSubmitAnimLayout != null)
            mSubmitAnimLayout.updateNum(total - current, total);
    }

    @Override
    public void playAudio() {
        // initReaded is set even when a guide layer blocks playback, so the setting-guide check
        // will not start playback later.
        initReaded = true;
        if (DEBUG) {
            Log.e("PlayWorker*****", "playAudio#########");
        }
        if (mFollowReadSettingGuideView.getVisibility() == View.VISIBLE) {
            Log.e(TAG, "显示设置指引中断端播放领读");
            return;
        }
        if (mFollowReadGuideView.getVisibility() == View.VISIBLE) {
            Log.e(TAG, "显示新手指引中断播放领读");
            return;
        }
        Log.e(TAG, "播放领读");

        if (getCurrentReadFollowView() != null) {
            getCurrentReadFollowView().resetProgress();
        }

        // The first playback is posted to the animation view's queue; later calls go straight to
        // the base playback.
        if (mIsFirstPlayAudio) {
            mSvgaBookPlay.post(new Runnable() {
                @Override
                public void run() {
                    mIsFirstPlayAudio = false;
                    ReadFollowProductV5.super.playAudio();
                }
            });
        } else {
            super.playAudio();

        }

        //停止播放录音
        if (mPlayBackWorker.isPlaying()) {
            mPlayBackWorker.stop();
            playbackControl(false);
        }

        ReadFollowViewV5 contentView = getCurrentReadFollowView();
        if (contentView != null) {
            contentView.resetProgress();
        }
    }

    @Override
    protected void changeCollection() {
        // Clears the in-progress flag and flips the local collection state before passing it on.
        isCollectionWorking = false;
        isCollection = !isCollection;
        changeUserCollection(isCollection);

    }

    @Override
    public void setupOptionMenu() {
        // Books opened from a QR code show no collection option; others show the current state.
        if (mFromQRCode) {
            mSettingView.hideCollection();
        } else {
            mSettingView.setCollect(isCollection);
        }
        mSettingView.setListener(new ReadFollowSettingViewV5.OnSettingChangedListener() {
            @Override
            public void onPageModelChanged(boolean isAuto) {
                if (DEBUG) {
                    Log.e(TAG, "onPageModelChanged >> isAuto : " + isAuto);
                }
                // The choice is kept in memory for the result callback and saved for later
                // sessions.
                mIsAutoScroll = isAuto;
                BookSPHelper.setAutoScroll(isAuto);
            }

            @Override
            public void onPlayModelChanged(boolean isAuto) {
                BookSPHelper.setAutoRead(isAuto);
                // Turning auto play off queues the play-click guide for the next
                // changePlayLocation call.
                if (!isAuto) {
                    postRunnable = () -> handleShowPlayClickGuide();
                }
            }

            @Override
            public void onRecordModelChanged(boolean isAuto) {
                mIsAutoRecord = isAuto;
                BookSPHelper.setAutoRecord(isAuto);
                // A guide is needed when the guide for the newly chosen mode has not been shown
                // yet.
                needShowGuide = mIsAutoRecord ? !BookSPHelper.getFollowGuideAuto() : !BookSPHelper.getFollowGuideManual();

                if (DEBUG) {
                    Log.e(TAG, "onRecordModelChanged >> needShowGuide : " + needShowGuide);
                }

                // With the play-click mask hidden, the post-setting guide runs now, or waits for
                // the next idle pager state if the listen-back layout is showing.
                if (needShowGuide && mPlayClickGuideMask.getVisibility() != View.VISIBLE) {
                    if (DEBUG) {
                        Log.e(TAG, "onRecordModelChanged >> mPlayClickGuideMask.getVisibility() : " + mPlayClickGuideMask.getVisibility());
                    }
                    postRunnable2 = () -> showGuideAfterSetting();

                    if (DEBUG) {
                        Log.e(TAG, "onRecordModelChanged >> singleSpeakOver : " + singleSpeakOver);
                    }
                    if (singleSpeakOver) {
                        if (DEBUG) {
                            Log.e(TAG, "onRecordModelChanged >> mCurrentPos : " + mCurrentPos);
                        }
                        if (DEBUG) {
                            Log.e(TAG, "onRecordModelChanged >> pageSize : " + pageSize);
                        }
                    } else {
                        postRunnable2.run();
                        postRunnable2 = null;
                    }
                }
            }

            @Override
            public void onEvalModelChanged(EvalModel evalModel) {
                EvalModel.saveEvalModel(evalModel);
                // The new mode is saved and the stars redrawn in score or star form.
                mEvalModel = evalModel;
                mStarGroup.setEvalModel(mEvalModel);
                Map<String, String> params = new HashMap<>();
                params.put("status", evalModel == EvalModel.SCORE ? "score" : "star");
            }

            @Override
            public void onSpeedChanged(int progress) {
                // Maps the slider position to a speed: 0 gives 0.7x, 3 gives 1.0x and 8 gives
                // 1.5x.
                final float speed = (progress + 7) / 10.0f;
                pointChangeSpeed(speed);
                DoubleSpeedManager.getInstance().setVideoPlaying(mPlayWorker.isPlaying());
                DoubleSpeedManager.getInstance().notifySpeedChanged(speed);
            }

            @Override
            public void onCollectionChanged(boolean isSelect) {
                // The local state is set to the opposite of the checkbox before collectBook runs.
                isCollection = !isSelect;
                collectBook();
            }

            @Override
            public void onMenuOpenStateChange(boolean open) {
                try {
                    getMLibraryDelegate().handleBind("bookReadPageMenuClick", "跟读模式");
                } catch (Exception e) {
                }
                // Opening the menu pauses the lead audio; closing it resumes unfinished audio
                // unless the record guide is on screen. Either way the setting guide is marked as
                // shown.
                if (open) {
                    pauseAudio();
                } else {
                    //菜单关闭时继续播放未完成的音频
                    if (!mPlayWorker.isComplete() && recordGuideView.getVisibility() != View.VISIBLE) {
                        mPlayWorker.start();
                        showPlayAudioUI();
                    }
                }

                if (!BookSPHelper.isFollowReadSettingGuideShown()) {
                    BookSPHelper.setFollowReadSettingGuideShown();
                }
            }
        });
    }

    /**
     * Shows the play-click hint once; dismissing the mask afterwards only stops the hint instead
     * of starting the lead audio.
     */
    private void handleShowPlayClickGuide() {
        if (DEBUG) {
            Log.e(TAG, " handleShowPlayClickGuide ");
        }
        if (!BookSPHelper.isAutoThumbClickGuideShown()) {
            if (DEBUG) {
                Log.e(TAG, " handleShowPlayClickGuide inner");
            }
            mPlayClickGuideMask.setOnDisappearListener(new PlayClickGuideMask.OnDisappearListener() {
                @Override
                public void onDisappear() {
                    //关闭播放
                    mHintPlayWorker.stop();
                }
            });
            playAudioHint(mPlayClickGuideMask, R.raw.play_hint);
            BookSPHelper.setAutoThumbClickGuideShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a list with at least one record is cached, so an untouched book does not overwrite
        // an earlier cache entry.
        if (bookFollowReadRecordList != null && !readRecordListEmpty()) {
            ACache.get(mActivity).put(localReadRecord, new Gson().toJson(bookFollowReadRecordList));
        }

        // Leaving the screen mid-recording must not leave the pager and buttons locked.
        unlockReading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放语音评测引擎
        if (mPresenter != null)
            mPresenter.destroyVoiceEvalEngine();
    }

    @Override
    public void onBackPressed() {
        // A delayed page turn is dropped first. A finished book cancels a running upload or offers
        // to submit; an unfinished book shows the stay-or-leave dialog.
        cancelScrollRunnable();
        if (isUploading && isRecordFinish()) {
            mPresenter.cancelUploadWordScore();
        } else if (isRecordFinish()) {
            showCommitDialog();
        } else { //绘本未完成，弹出提示框
            showContinueDialog(AppContext.get().getString(R.string.library_follow_read_tip));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on the screen cancels a pending auto page turn, so user navigation wins.
        cancelScrollRunnable();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Saves this session's recording count and seconds added to earlier totals. If readStartTime
     * is 0 it is set now, giving 0 seconds. Example: 90 seconds elapsed plus 30 carried over saves
     * 120.
     */
    private void cacheDurationAndNum() {
        int scoreCount = mPresenter.getSpeakNum() + getLastSpeakNum();
        if (readStartTime == 0L) {
            readStartTime = System.currentTimeMillis();  //毫秒
        }
        float time = (System.currentTimeMillis() - readStartTime) * 1.0F
                / 1000 + .5f;
        int totalDuration = (int) time + getLastDuration();
        MMKVStore.INSTANCE.setValue(speakNumKey, scoreCount);
        MMKVStore.INSTANCE.setValue(lastDurationKey, totalDuration);
    }

    /**
     * 提交成绩确认弹窗
     */
    private void showCommitDialog() {

        // The leave button caches totals and closes; the submit button goes through the upload
        // agreement check first.
        try {
            getMLibraryDelegate().handleBind("followModeSubmissionDismissShow", "");
        } catch (Exception e) {
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
            contentConfig.setContent("提交成绩后，可获得更多奖励哦～");

            DialogV6.ButtonConfig buttonConfig1 = new DialogV6.ButtonConfig();
            buttonConfig1.setText("残忍离开");
            buttonConfig1.setBackgroundResId(R.mipmap.dialogv6_blue_normal);
            buttonConfig1.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    cacheDurationAndNum();
                    finishView();
                    return null;
                }
            });

            DialogV6.ButtonConfig buttonConfig2 = new DialogV6.ButtonConfig();
            buttonConfig2.setText("提交成绩");
            buttonConfig2.setBackgroundResId(R.mipmap.dialogv6_yellow);
            buttonConfig2.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    submitReadScore();
                    return null;
                }
            });

            List<DialogV6.ButtonConfig> buttons = new ArrayList<>();
            buttons.add(buttonConfig1);
            buttons.add(buttonConfig2);

            DialogV6.Builder builder = new DialogV6.Builder();
            builder.setContentConfig(contentConfig);
            builder.setButtons(buttons);
            builder.build(mActivity).show();

        }
    }

    /**
     * 有网时不做处理，无网时直接退出
     */
    public void finishActivity() {
        try {
            getMLibraryDelegate().handleBind("followModeSubmissionDismissLeaveClick", "");
        } catch (Exception e) {
        }

        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected && mPresenter != null) {

            String duration = String.valueOf((System.currentTimeMillis() - mEnterPageTime) * 1.0F / 1000 + .5f);
            String readPage = String.valueOf(mReadPageIndex != null ? mReadPageIndex.size() : 1);
        } else {
            finishView();
        }
    }

    @Override
    public void showContinueDialog(String msg) {
        // The base dialog is shown first, then the click is reported with this screen's point
        // source.
        super.showContinueDialog(msg);
        try {
            getMLibraryDelegate().handleBind("quitAlertClick", getPOINT_SOURCE());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onLeaveClick() {
        // The end point records whether the book was already completed before this session; totals
        // are cached before closing so the next session continues them.
        BookDetails bookDetail = paramsV5.getBookDetail();
        //统计课程结束点位
        String status = bookDetail != null && bookDetail.isRead() == 1 ? "已完成" : "未完成";
        addEndPoint(status, bookDetail, "中途退出");
        SensorStatisticsHelper.INSTANCE.addBookStudyWidgetClickPoint(pageEntranceDescribe, "离开", "挽留弹窗");
        cacheDurationAndNum();
        finishView();
    }

    @Override
    public void preDestroy() {
        super.preDestroy();
        if (mSubmitAnimLayout != null)
            mSubmitAnimLayout.destroy();
        if (mCommitAnim != null) {
            mCommitAnim.removeAllUpdateListeners();
            mCommitAnim.cancel();
        }
        if (mIvBookRecord != null)
            mIvBookRecord.release();
        if (mTvSubmitScore != null) mTvSubmitScore.clearAnimation();
        if (mPlayBackWorker != null) {
            mPlayBackWorker.release();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mTvSubmitScore != null) mTvSubmitScore.clearAnimation();
        if (mCommitAnim != null) mCommitAnim.cancel();
        if (mSubmitAnimLayout != null) mSubmitAnimLayout.destroy();

    }

    private void submitReadScore() {
        submitReadScore(true);
    }

    /**
     * Without stored consent the agreement dialog is shown first; passing false skips the check,
     * which the refusal path uses.
     */
    private void submitReadScore(boolean isCheckAgreement) {
        if (isCheckAgreement && !DataManager.isUploadAudio()) {  //上传录音授权（录音上传权限）
            showAudioAgreementDialog();
        } else {
            if (readStartTime == 0L) {
                readStartTime = System.currentTimeMillis();  //毫秒
            }
            realDuration = (int) ((System.currentTimeMillis() - readStartTime) * 1.0F
                    / 1000 + .5f);
            String duration = String.valueOf(realDuration);
            uploadFollowReadScore();
            // mAverage is read by the rank navigation in the REQ_ADD_SCORE success dialog.
            mAverage = generateAverage();
        }
    }

    /**
     * All three players are stopped so no audio plays behind the dialog.
     */
    private void showAudioAgreementDialog() {
        if (null != mActivity) {
            if (mPlayWorker != null) {
                mPlayWorker.stop();
            }
            if (mPlayBackWorker != null) {
                mPlayBackWorker.stop();
            }
            if (mHintPlayWorker != null) {
                mHintPlayWorker.stop();
            }

            final UploadAudioDialog dialog = new UploadAudioDialog(mActivity, true);
            dialog.setDialogOperationListener(new UploadAudioDialog.DialogUploadAudioOperation() {
                @Override
                public void notAgree() {
                    // Refusing stores the choice and submits scores without audio.
                    DataManager.setUploadAudio(false);
                    dialog.dismiss();
                    submitReadScore(false);
                    makeRecordingUploadAlertClickPoint("拒绝");
                    try {
                        getMLibraryDelegate().handleBind("deniedUploadRecordingSound", "");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void agree() {
                    // Agreeing requires the dialog's checkbox; submitReadScore then passes the
                    // check because consent is now stored.
                    if (dialog.isAgreed()) {
                        DataManager.setUploadAudio(true);
                        dialog.dismiss();
                        submitReadScore();
                    } else {
                        ToastUtil.show(mActivity, R.string.library_agreement_toast);
                    }
                    makeRecordingUploadAlertClickPoint("同意");
                    try {
                        getMLibraryDelegate().handleBind("agreeUploadRecordingSound", "");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void close() {
                    makeRecordingUploadAlertClickPoint("关闭");
                }
            });
            dialog.show();
        }
    }

    /**
     * Averages only records with an audio path, so placeholder pages are left out, and skips
     * scores that fail to parse. The result is rounded up: 80 and 81 give 80.5, which becomes 81.
     * A zero total or no scored pages gives 1.
     */
    private int generateAverage() {
        int totalScore = 0;
        int number = 0;
        if (bookFollowReadRecordList != null) {
            String score;
            for (FollowReadRecord record : bookFollowReadRecordList) {
                if (record != null && !TextUtils.isEmpty(record.filePath)) {
                    score = record.score;
                    try {
                        int item = Integer.parseInt(score);
                        totalScore += item;
                        number++;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return totalScore == 0 || number == 0
                ? 1
                : (int) Math.ceil((1.0f * totalScore / number));
    }

    /**
     * 上传
     */
    private void uploadFollowReadScore() {
        boolean isUploadAgree = DataManager.isUploadAudio();
        // The lead audio is paused before the network check, so it stays paused even when offline.
        pauseAudio();
        if (!NetworkUtils.isConnected()) {
            netErrorSubmitDataDialog();
        } else {
            if (mSubmitAnimLayout != null) {
                // With audio upload allowed the progress shows file counts; otherwise it shows a
                // plain loading state.
                if (isUploadAgree) {
                    mSubmitAnimLayout.updateNum(0, bookFollowReadRecordList.length);
                } else {
                    mSubmitAnimLayout.updateLoading();
                }
                mSubmitAnimLayout.showProgress();
            }
            if (mPresenter != null) {
                // Only an audio upload is marked as cancellable by the back button.
                isUploading = isUploadAgree;

                int average = generateAverage();
                int speakNum = mPresenter.getSpeakNum() + getLastSpeakNum();
                // Total seconds including earlier sessions, clamped at 0 and sent in milliseconds.
                int duration = realDuration + getLastDuration();
                if (duration < 0) {
                    duration = 0;
                }

                BookReportReq request = BookReportReq.buildBean(DataManagerV5.INSTANCE.getMemberId(), mBookInfo.id,
                        10, average,
                        duration * 1000, speakNum, null);
                request.score_list = getScoreList();
                request.sdk_info = DPEvalManager.INSTANCE.getTempSdkInfo();
                mPresenter.uploadFollowReadRecordsV5(isUploadAgree, request, bookFollowReadRecordList);

                // The combined totals are written back under the same keys, so leaving after a
                // failed upload keeps them. A REQ_ADD_SCORE success removes them.
                MMKVStore.INSTANCE.setValue(speakNumKey, speakNum);
                MMKVStore.INSTANCE.setValue(lastDurationKey, duration);
            }
        }
    }

    /**
     * One entry per book page in book order: pages with orientation "9" or "10" get -1, others get
     * the kept score or 0 when it is missing or unparseable. Pages beyond the record array are
     * skipped, so with 5 book pages, 4 records and page 2 of orientation "9", the list is [s0, s1,
     * -1, s3].
     */
    private List<Integer> getScoreList() {
        if (mBookInfo == null) return null;
        if (mBookInfo.bookpages == null || mBookInfo.bookpages.size() == 0) return null;

        List<Integer> scoreList = new ArrayList<>();

        for (int i = 0; i < mBookInfo.bookpages.size(); i++) {
            NewBookInfo.BookpagesBean bookpagesBean = mBookInfo.bookpages.get(i);

            //orientation 为 9 或者 10 的页记为 -1
            if ("9".equals(bookpagesBean.orientation) || "10".equals(bookpagesBean.orientation)) {
                scoreList.add(-1);
                continue;
            }
            if (bookFollowReadRecordList != null && i < bookFollowReadRecordList.length) {
                FollowReadRecord record = bookFollowReadRecordList[i];
                int score = 0;
                try {
                    score = Integer.parseInt(record.score);
                } catch (Exception e) {
                    Log.d("ReadFollowProductV5", "getScorelist err");
                }
                scoreList.add(score);
            }
        }
        return scoreList;
    }

    /**
     * A null location hides the play button; otherwise it is placed 30 dp left of the point and 15
     * dp above it, so at a density of 3 the point (200, 400) gives margins 110 and 355. Any queued
     * postRunnable runs once before the new layout is applied.
     */
    private void changePlayLocation(int[] location) {
        if (DEBUG) {
            Log.e(TAG, " changePlayLocation location : " + location);
        }
        if (mLayoutBookPlay == null) {
            return;
        }
        if (location == null) {
            mLayoutBookPlay.setVisibility(View.GONE);
            return;
        }
        mLayoutBookPlay.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutBookPlay.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int padding = DensityUtils.dp2px(mActivity, 30);
        params.leftMargin = location[0] - padding;
        params.topMargin = location[1] - (padding / 2);
        if (DEBUG) {
            Log.e(TAG, "leftMargin : " + params.leftMargin);
        }
        if (DEBUG) {
            Log.e(TAG, "topMargin : " + params.topMargin);
        }
        if (postRunnable != null) {
            postRunnable.run();
            postRunnable = null;
        }

        mLayoutBookPlay.setLayoutParams(params);
    }


    /*
     控制播放
     */
    private void controlPlay(final int pos) {
        // Used after a star tap: the 200 ms delays let the pager switch pages before the record
        // and listen-back controls are refreshed for the new page.
        if (mLayoutBookPlay == null || mIvBookRecord == null) return;

        if (isLocalAudioEmpty(pos)) {
            speakControl(true); // 空音轨
        } else {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReadFollowViewV5 contentView = getCurrentReadFollowView();
                    boolean empty = isEmptyContent(contentView);
                    speakControl(empty);
                }
            }, 200L);
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playRecControl(pos);
            }
        }, 200L);
    }

    /**
     * The record button shows only when the book scores recordings and the page has text.
     */
    private void speakControl(boolean isEmpty) {
        int visible = showRecordScore() && !isEmpty ? View.VISIBLE : View.GONE;
        mIvBookRecord.setItemVisibility(visible);
    }

    private void showCommitBtn(boolean show) {
        // INVISIBLE keeps the button's space in the layout; the pulse runs only while it is shown.
        mTvSubmitScore.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        if (mCommitAnim == null) return;
        if (show) {
            if (!mCommitAnim.isRunning()) mCommitAnim.start();
        } else {
            if (mCommitAnim.isRunning()) mCommitAnim.cancel();
        }
        // The star tab for the current page is reselected 100 ms later.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStarGroup.setSelectedTab(mCurrentPos);
            }
        }, 100L);

        // The first time the submit button shows, a completion feedback is requested and handed to
        // the presenter.
        if (show && !isAlreadyCompleteReadBook) {
            DPEvalFeedback.INSTANCE.completeBookRead(mActivity, evalFeedback -> {
                if(mPresenter!=null){
                    mPresenter.postFeedback(evalFeedback);
                }
                return null;
            });
            isAlreadyCompleteReadBook = true;
        }
    }

    /**
     * For scored books, a page without text gets a record with score "0" and no file, so
     * isRecordFinish counts it as done while generateAverage ignores it. An existing record is
     * left untouched and the star and submit button change only when a new placeholder is created.
     */
    private void addEmptyRecord(int pos, boolean isWordsEmpty) {
        if (showRecordScore() && isWordsEmpty) {
            FollowReadRecord record = bookFollowReadRecordList[pos];
            boolean showStar = false;
            if (record == null) {
                record = new FollowReadRecord("", "0", null);
                showStar = true;
            }
            bookFollowReadRecordList[pos] = record;
            if (showStar) {
                showCommitBtn(isRecordFinish());
                mStarGroup.setItemScore(mCurrentPos, record.score);
            }

        }
    }

    /**
     * Shows the listen-back layout when the page has a latest recording with a path, otherwise
     * hides it.
     */
    private void playRecControl(final int pos) {
        if (bookFollowPlayBackRecordList != null &&
                bookFollowPlayBackRecordList[pos] != null && bookFollowPlayBackRecordList[pos].filePath != null) {
            playbackControl(false);
        } else {
            goneLayoutPlayback();
            singleSpeakOver = false;
        }
    }

    private void goneLayoutPlayback() {
        singleSpeakOver = false;
        mLayoutPlayback.setVisibility(View.GONE);
    }

    private void playbackControl(boolean isPause) {
        singleSpeakOver = true;
        mLayoutPlayback.setVisibility(View.VISIBLE);
        if (isPause) {
            mIvBookPlayback.setImageResource(R.mipmap.library_ic_play_back_paused);
        } else {
            mIvBookPlayback.setImageResource(R.mipmap.library_ic_play_back_playing);
        }
    }


    /**
     * Blocks everything that could start audio or leave the page while recording, including the
     * pager and the stars.
     */
    private void readingForLock() {
        mStarGroup.setEnabled(false);
        mSvgaBookPlay.setEnabled(false);
        mTvSubmitScore.setEnabled(false);
        mTvSubmitScore.setAlpha(0);
        mIvBookPlayback.setEnabled(false);
        mContentPager.noScrollTo(Gravity.CENTER);
        if (mLottieDelegate != null) {
            mLottieDelegate.setStarGroupEnable(false);
        }
        mInterceptHD = true;
        setReadFollowRecording(true);
    }

    private void unlockReading() {
        mStarGroup.setEnabled(true);
        mSvgaBookPlay.setEnabled(true);
        mTvSubmitScore.setEnabled(true);
        mTvSubmitScore.setAlpha(1);
        mIvBookPlayback.setEnabled(true);
        // The pager stays blocked when the trial limit is holding it.
        if (!isInterceptAuto)
            mContentPager.openScroll(Gravity.CENTER);
        if (mLottieDelegate != null) {
            mLottieDelegate.setStarGroupEnable(true);

        }
        mInterceptHD = false;
        setReadFollowRecording(false);
    }

    /**
     * Tells only the current page's view about the recording state.
     */
    private void setReadFollowRecording(boolean recording) {
        if (mPageAdapter != null) {
            ReadFollowViewV5 readFollowView = mPageAdapter.getReadFollowView(mCurrentPos);
            if (readFollowView != null) {
                readFollowView.setRecording(recording);
            }
        }
    }

    /**
     * Done only when every slot holds a record, placeholders included; a null list is not done,
     * and an empty list counts as done.
     */
    private boolean isRecordFinish() {
        if (bookFollowReadRecordList == null) return false;
        for (FollowReadRecord record : bookFollowReadRecordList) {
            if (record == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scoring features apply only when the book's isRecordingScore is 1.
     */
    private boolean showRecordScore() {
        return mBookInfo != null && mBookInfo.isRecordingScore == 1;
    }

    /**
     * True when the list is null or every slot is null.
     */
    private boolean readRecordListEmpty() {
        if (bookFollowReadRecordList != null)
            for (FollowReadRecord record : bookFollowReadRecordList) {
                if (record != null) return false;
            }
        return true;
    }


    /**
     * 自动播放领读音频，当前页已有纠音结果时不播放
     */
    private void autoPlay() {
        // In the correction test, pages that already have a correction result are not auto-played.
        // The map is filled in the FOLLOWREAD case.
        if (DataManager.isIFlyCorrectAbTest()) {
            if (!getMEvalWordMap().containsKey(mCurrentPos)) {
                playAudio();
            }
        } else {
            playAudio();
        }
    }

    /**
     * 设置分数评级
     */
    private void setupStars(int size) {
        // Stars start from the kept scores, with null for unread pages.
        mStarGroup.setupTabSize(size, makeRecordData(bookFollowReadRecordList));
        mStarGroup.setOnStarClickListener(new TabStarGroupV5.OnStarClickListener() {
            @Override
            public void onStarClick(int position) {
                try {
                    getMLibraryDelegate().handleBind("followModeStarClick", "");
                } catch (Exception e) {
                }
                // Tapping the current page's star does nothing; in trial mode any page at or past
                // the limit shows the trial dialog instead.
                if (mCurrentPos == position) {
                    return;
                }
                if (processInterceptTrial() && position >= getTrialLimitPageCount()) {
                    showTrialDialog();
                    return;
                }
                //让语音停止播放
                mPlayBackWorker.stop();
                //直接切换
                if (mContentPager != null) {
                    // The jump has no animation; controlPlay then refreshes controls and the lead
                    // audio follows after 800 ms if auto read is on.
                    mContentPager.setCurrentItem(position, false);
                }
                controlPlay(position);


                //触发自动播放
                mStarClickPlayRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //自动播放
                        if (BookSPHelper.isAutoRead()) {
                            if (DEBUG) {
                                Log.e(TAG, " mStarClickPlayRunnable playAudio ");
                            }
                            if (DEBUG) {
                                Log.e("PlayWorker*****", "1689 playAudio#########");
                            }
                            autoPlay();
                        }
                        mStarClickPlayRunnable = null;
                    }
                };
                getHandler().postDelayed(mStarClickPlayRunnable, 800L);
            }
        });
        mStarGroup.setVisibility(showRecordScore() ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies each record's score into a parallel array, leaving null where a page has no record.
     */
    private String[] makeRecordData(FollowReadRecord[] records) {
        if (records == null) return null;
        String[] scores = new String[records.length];
        for (int i = 0; i < records.length; i++) {
            FollowReadRecord record = records[i];
            if (record == null) continue;
            scores[i] = record.score;
        }
        return scores;
    }

    private void hideRecMaskView() {
        if (mMaskView != null) {
            mMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * A denial the helper reports as final closes the screen; other denials show a settings
     * prompt, and only a grant lets the record view start.
     */
    private void requestPermission() {
        isRequestPermission = true;
        PermissionSafe.checkPermission(mActivity, new String[]{"android.permission.RECORD_AUDIO"},
                new PermissionSafeCallback() {
                    @Override
                    public void onPermissionSafeDenied(String[] permissions) {
                        finishView();
                    }

                    @Override
                    public void permissionGranted(String permission) {
                        mIvBookRecord.setIntercept(false);
                    }

                    @Override
                    public void permissionDenied(String permission) {
                        PermissionUtils.showNeverAskAgainDialog(mActivity,
                                mActivity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
                    }

                    @Override
                    public void permissionDeniedWithNeverAsk(String permission) {
                        PermissionUtils.showNeverAskAgainDialog(mActivity,
                                mActivity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
                    }
                });
    }

    /**
     * Shows the first-time guide in the current record mode's style, unless already shown or the
     * page orientation is 2; finishing it starts the lead audio. Otherwise control passes to the
     * setting-guide check.
     */
    private void judgeShowFollowReadGuideLayer() {
        Log.e(TAG, "judgeShowFollowReadGuideLayer");
        if (!BookSPHelper.isFollowReadFullGuideShown() && mPageAdapter.getPageOrientation(mCurrentPos) != 2) {
            Log.e(TAG, "显示第一个指引");
            mFollowReadGuideView.setVisibility(View.VISIBLE);
            mFollowReadGuideView.setData(BookSPHelper.isAutoRecord() ? FollowReadGuideView.Type.Auto
                    : FollowReadGuideView.Type.Manual, new FollowReadGuideView.OnGuideListener() {
                @Override
                public void onCompletion() {
                    Log.e(TAG, "点击下一步第一个指引");
                    mFollowReadGuideView.setVisibility(View.GONE);
                    if (DEBUG) {
                        Log.e(TAG, " mFollowReadGuideView playAudio ");
                    }
                    if (DEBUG) {
                        Log.e("PlayWorker*****", "1804 playAudio#########");
                    }
                    playAudio();
                }
            });
            BookSPHelper.setFollowReadFullGuideShown();
        } else {
            judgeShowFollowReadSettingGuideLayer();
        }
    }

    /**
     * The first call after construction with hinderOnce set only clears it. A first-time setting
     * guide starts the lead audio when finished if auto read is on; otherwise auto read starts it
     * now unless it already started.
     */
    private void judgeShowFollowReadSettingGuideLayer() {
        Log.e(TAG, "judgeShowFollowReadSettingGuideLayer");
        if (hinderOnce) {
            hinderOnce = false;
            return;
        }
        if (!BookSPHelper.isFollowReadSettingGuideShown()) {
            Log.e(TAG, "显示设置引导");
            mFollowReadSettingGuideView.setVisibility(View.VISIBLE);
            mFollowReadSettingGuideView.setData(new FollowReadSettingGuideView.OnGuideListener() {
                @Override
                public void onCompletion() {
                    mFollowReadSettingGuideView.setVisibility(View.GONE);
                    if (BookSPHelper.isAutoRead()) {
                        if (DEBUG) {
                            Log.e(TAG, " mFollowReadSettingGuideView playAudio ");
                        }
                        if (DEBUG) {
                            Log.e("PlayWorker*****", "1832 playAudio#########");
                        }
                        playAudio();
                    }
                }
            });
            BookSPHelper.setFollowReadSettingGuideShown();
        } else if (BookSPHelper.isAutoRead()) {
            if (DEBUG) {
                Log.e(TAG, " judgeShowFollowReadSettingGuideLayer playAudio ");
            }
            if (DEBUG) {
                Log.e("PlayWorker*****", "1842 playAudio#########");
            }
            if (!initReaded) {
                playAudio();
            }
        }
    }

    /**
     * Hides the hint shown while a manual recording can be ended.
     */
    public void hideRecordingManualStopHint() {
        mMicAnimStopSvgaHintView.setVisibility(View.GONE);
    }

    /**
     * Runs once per install: it stores both manual guide flags and plays the manual recording hint
     * over the record guide view.
     */
    private void showSpecialManualRecordingGuide() {
        if (BookSPHelper.getFollowGuideManual()) return;
        BookSPHelper.setRecordingGuideManual(true);
        BookSPHelper.setFollowGuideManual(true);
        playAudioHint(recordGuideView, R.raw.manual_recording_hint);
    }

    /**
     * Unless the auto guide was already shown, it makes the next lead-audio completion skip
     * auto-record preparation.
     */
    private void showSpecialAutoRecordingGuide() {
        if (BookSPHelper.getFollowGuideAuto()) return;
        hinderAutoOnce = true;
    }

    @Override
    public boolean isRecording() {
        return mIvBookRecord.isRecording();
    }

    @Override
    protected String getPOINT_SOURCE() {
        return "\u7ed8\u672c\u8ddf\u8bfb";
    }

    private void showGuide() {
    }

    private void showGuideAfterSetting() {
    }

}
