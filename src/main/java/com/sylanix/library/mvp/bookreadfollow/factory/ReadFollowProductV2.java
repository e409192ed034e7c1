/*
 * Runs the follow-read mode of a picture-book reader: the child hears a page's lead audio, records
 * the same text, gets a score per page, and finally submits every page's score. Setup runs in
 * initView, initData and initListener, and cached per-page records are restored from ACache. Pager
 * scroll states then drive the play and record buttons, the guides and auto-play. A finished
 * recording goes to the presenter and comes back through onDataLoadSucc, which keeps the best
 * record per page for submission and the latest one for playback. Both per-page arrays are indexed
 * by mCurrentPos. Guides that must wait for a later event are held in the one-shot postRunnable
 * fields.
 */
package com.sylanix.library.mvp.bookreadfollow.factory;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.Medal;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.dialog.UploadAudioDialog;
import com.sylanix.businesslib.eval.feedback.DPEvalFeedback;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.businesslib.restreminder.RestReminderHelper;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.ActivityFromConstant;
import com.sylanix.library.mvp.RecordHintHelper2;
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager;
import com.sylanix.library.mvp.bookreadfollow.customview.LeftSlideGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.PlayClickRecordingGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowSettingView;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.ScaleView;
import com.sylanix.library.mvp.bookreadfollow.customview.StarAnimView;
import com.sylanix.library.mvp.bookreadfollow.customview.SubmitAnimLayout;
import com.sylanix.library.mvp.bookreadfollow.data.FollowReadRecord;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView;
import com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroup;
import com.sylanix.library.mvp.wordcard.customview.WordStudyDialog;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.sylanix.library.util.ViewPagerWrapper;
import com.sylanix.library.view.FollowReadGuideView;
import com.sylanix.library.view.FollowReadSettingGuideView;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 跟读模式
 */

public class ReadFollowProductV2 extends BaseReadProduct {

    public static final String TAG = "ReadFollowProductV2";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Request code for the ranking screen opened after a successful submit; onActivityResult
     * copies any result to the activity and finishes, whatever the code.
     */
    private static final int RESPONSE_RANKING = 1001;
    private static final String POINT_SOURCE = "绘本阅读";

    private SpeakSvgaView mIvBookRecord;
    private ImageView mIvBookPlayback;
    private View mLayoutPlayback;
    private ReadFollowSettingView mSettingView;
    private ScaleView mTvSubmitScore;
    private StarAnimView mStarView;
    private TabStarGroup mStarGroup;
    private View mStarControlLayout;
    /**
     * Built in setupCommitAnim and started or cancelled only by showCommitBtn, so the pulse runs
     * exactly while the commit button is shown.
     */
    private ObjectAnimator mCommitAnim;//提交分数动画
    /**
     * Shown after a valid recording stops so nothing can be touched until the score arrives;
     * hideRecMaskView and unlockReading hide it.
     */
    private View mMaskView;//录音时提交锁屏
    /**
     * Read from BookSPHelper in initData and updated by the settings panel; controls whether a
     * good score advances to the next page.
     */
    private boolean mIsAutoScroll;
    /**
     * Read in initData and changed by onRecordModelChanged; when true, lead-audio completion arms
     * the recorder in onPlayWorkerCompleted.
     */
    private boolean mIsAutoRecord;
    private View recordGuideView;
    private View mLayoutBookPlay;
    private FollowReadGuideView mFollowReadGuideView;
    private FollowReadSettingGuideView mFollowReadSettingGuideView;
    private PlayClickGuideMask mPlayClickGuideMask;
    private PlayClickRecordingGuideMask mPlayClickRecordingGuideMask;
    /**
     * Length in milliseconds reported by onSpeakUp; if it is still 0 when the score arrives, the
     * view's current duration is used instead.
     */
    private long voiceDuration;//录音时长
    /**
     * One slot per page holding the best-scored record; a null slot means the page is not done.
     * isRecordFinish needs every slot filled. This array is saved to ACache in onPause, restored
     * in getLocalReadRecord, and uploaded on submit.
     */
    private FollowReadRecord[] bookFollowReadRecordList;//存储评分结果
    /**
     * Latest record per page, whatever its score, used only for playing back the child's voice; it
     * is rebuilt empty in initReadView and is not persisted.
     */
    private FollowReadRecord[] bookFollowPlayBackRecordList;//回放本地路径

    private PlayWorker mPlayBackWorker;
    /**
     * Set by readingForLock and cleared by unlockReading; while true, taps on page interaction
     * animations are refused.
     */
    private boolean mInterceptHD = false;

    /**
     * Makes the first playAudio call defer the base playback by one post on the play button.
     */
    private boolean mIsFirstPlayAudio = true;//是否是第一次播放音频

    /**
     * Recomputed in onRecordModelChanged and showGuideAfterSetting; initReadView calls showGuide
     * instead of auto-play while it is true.
     */
    private boolean needShowGuide = false;
    private SubmitAnimLayout mSubmitAnimLayout;
    private boolean initNewUserGuideShown = false;//是否首次进入页面就显示引导句
    /**
     * Evaluated once at construction: true when auto evaluation is on, its guide has not been
     * shown, and the full guide already has. While true, every idle scroll state stops the lead
     * audio and tries showGuideAfterSetting; judgeShowFollowReadSettingGuideLayer clears it.
     */
    private boolean hinderOnce = BookSPHelper.isAutoRecord() && !BookSPHelper.getFollowGuideAuto() && BookSPHelper.isFollowReadFullGuideShown();//自动评测下拦截一次
    /**
     * Set by showSpecialAutoRecordingGuide so that the next lead-audio completion does not start
     * recording; onPlayWorkerCompleted consumes it.
     */
    private boolean hinderAutoOnce = false;//自动评测引导后拦截一次自动录音
    /**
     * True while the playback button is shown (playbackControl) and false once it is hidden;
     * onRecordModelChanged defers its guide while this is true.
     */
    private boolean singleSpeakOver;//是否是单句跟读
    /**
     * ACache key for bookFollowReadRecordList, built in generateRecordId.
     */
    private String localReadRecord;

    private View mFinishLayout;
    /**
     * True only while an audio-carrying submit is in flight; onBackPressed then cancels the upload
     * instead of opening a dialog.
     */
    private boolean isUploading;

    /**
     * Ensures the completed-book feedback in showCommitBtn is sent once per instance.
     */
    private boolean isAlreadyCompleteReadBook = false;

    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Run and cleared by the next changePlayLocation that has a text location; set when auto-play
     * is switched off so the play-click guide appears beside the positioned button.
     */
    private Runnable postRunnable;
    /**
     * Deferred showGuideAfterSetting from onRecordModelChanged; the next idle scroll state runs
     * it, or converts it into postRunnable4 if the play-click guide is visible.
     */
    private Runnable postRunnable2;
    private Runnable postRunnable3;
    /**
     * Run and cleared in onPlayWorkerCompleted, so a recording guide converted from postRunnable2
     * appears after the lead audio finishes.
     */
    private Runnable postRunnable4;
    /**
     * Set whenever playAudio is entered; judgeShowFollowReadSettingGuideLayer skips its own
     * auto-play once this is true, so the first page is not started twice.
     */
    private boolean initReaded = false;


    @Override
    public String getProductType() {
        return "follow";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookread_follow_v2;
    }

    /**
     * Looks up every view this mode uses and wires the guide masks. The fields assigned here are
     * dereferenced without null checks by the listeners and callbacks that follow, so the views
     * must exist before any of those run.
     */
    @Override
    protected void initView() {
        if (mPresenter != null) {
            // The evaluation engine is created here and destroyed in onDestroy.
            mPresenter.initVoiceEvalEngine(ActivityFromConstant.isFromPhonics());
        }
        // Keeps the screen on for the whole reading session, including long recordings.
        mActivity.getWindow().getDecorView().setKeepScreenOn(true);
        initNewUserGuideShown = BookSPHelper.isWordNewGuideShown();
        mIvBookRecord = (SpeakSvgaView) $(R.id.iv_book_record);
        mIvBookPlayback = (ImageView) $(R.id.iv_book_playback);
        mIvBookPlayback.setImageResource(R.drawable.play_music_amnimation_drawable);
        mLayoutPlayback = $(R.id.layout_playback);
        mFollowReadGuideView = (FollowReadGuideView) $(R.id.follow_read_guide_view);
        mFollowReadSettingGuideView = (FollowReadSettingGuideView) $(R.id.follow_read_setting_guide_view);

        mSettingView = (ReadFollowSettingView) $(R.id.layout_right_menu);

        mSvgaBookPlay = (SVGAImageView) $(R.id.lottie_play);
        mLayoutBookPlay = $(R.id.layout_book_play);
        mIvBookPlayGray = (ImageView) $(R.id.iv_book_play);
        mIvBack = (ImageView) $(R.id.iv_back);

        mContentPager = (InterceptorViewPager) $(R.id.pager_content);
        mTvPageNum = (TextView) $(R.id.tv_page_num);
        mTvSubmitScore = (ScaleView) $(R.id.tv_score_commit);
        mStarGroup = (TabStarGroup) $(R.id.tab_star_group);
        setupContentPager();

        mStarView = (StarAnimView) $(R.id.star_read_follow);
        mMaskView = $(R.id.view_mask);
        mSubmitAnimLayout = (SubmitAnimLayout) $(R.id.anim_layout);
        mStarControlLayout = $(R.id.layout_star_control);
        View lottieStarShake = $(R.id.lottie_star_shake);
        ImageView ivDropDown = (ImageView) $(R.id.iv_drop_down);
        // The lottie delegate receives the drop-down arrow, the shake animation and the star tabs;
        // later code asks it to show or enable the star layout.
        mLottieDelegate.setupStarGroupView(ivDropDown, lottieStarShake, mStarGroup);

        mLottieInteract = (LottieAnimationView) $(R.id.lottie_interact);
        mPlayClickGuideMask = (PlayClickGuideMask) $(R.id.play_click_guide_mask);
        mLeftSlideGuideMask = (LeftSlideGuideMask) $(R.id.left_slide_guide_mask);
        mPlayClickRecordingGuideMask = (PlayClickRecordingGuideMask) $(R.id.play_click_recording_guide_mask);
        this.recordGuideView = $(R.id.fl_record_guide);

        mFinishLayout = $(R.id.layout_finish);
        mFinishLayout.setVisibility(View.GONE);

        // Posted so the interaction guide is shown on a later main-thread pass instead of in the
        // middle of view setup.
        mContentPager.post(new Runnable() {
            @Override
            public void run() {
                showInteractGuide();
            }
        });

        mMicAnimSvgaHintView = $(R.id.view_mic_svga_hint);
        mMicAnimStopSvgaHintView = $(R.id.view_mic_stop_svga_hint);

        SVGAImageView mMicAnimSvga = mIvBookRecord.getRecordingPawView();

        // Mirrors the recording paw's visibility onto the two hint bubbles whenever it is hidden.
        // While the paw is visible, the playback button is removed so it cannot be tapped during
        // recording.
        mIvBookRecord.getRecordingPawView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int visibility = mMicAnimSvga.getVisibility();
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    mMicAnimSvgaHintView.setVisibility(visibility);
                    mMicAnimStopSvgaHintView.setVisibility(visibility);
                }
                if (visibility == View.VISIBLE) {
                    goneLayoutPlayback();
                }
            }
        });

        // Closing the play-click guide starts the lead audio. handleShowPlayClickGuide later
        // replaces this listener with one that only stops the hint sound.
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

        // Closing the recording guide stops its spoken hint and arms the recorder for the current
        // page.
        mPlayClickRecordingGuideMask.setOnDisappearListener(new PlayClickRecordingGuideMask.OnDisappearListener() {
            @Override
            public void onDisappear() {
                mHintPlayWorker.stop();
                mIvBookRecord.evalPrepare(true);
            }
        });
    }

    /**
     * Must run after initView: setupCommitAnim animates mTvSubmitScore, and the record key has to
     * exist before the cache lookup.
     */
    @Override
    protected void initData() {

        // Remembers that this user has entered follow mode at least once; the write is skipped
        // when the flag is already set.
        if (!(boolean) SPHelper.get(mActivity, "SP_LIB_IS_FOLLOW", false)) {
            SPHelper.put(mActivity, "SP_LIB_IS_FOLLOW", true);
        }

        // generateRecordId must come first because getLocalReadRecord reads the cache with the key
        // it builds.
        generateRecordId();
        getLocalReadRecord();
        setupCommitAnim();

        mPlayBackWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mEvalModel = EvalModel.getSavedOrDefaultEvalModel();
        mIsAutoScroll = BookSPHelper.isAutoScroll();
        mIsAutoRecord = BookSPHelper.isAutoRecord();
    }

    private void generateRecordId() {
        // Keys are per member and per book; for member 12 and book 34 the cache key becomes
        // "user_12_book_read_34".
        mLocalReadDurationKey = "user_" + DataManager.getMemberid() + "_book_read_follow_" + mBookInfo.id + "_duration";
        localReadRecord = "user_" + DataManager.getMemberid() + "_book_read_" + mBookInfo.id;
    }

    /**
     * Restores the saved per-page records. With no cache entry the list stays null and
     * initReadView allocates a fresh one.
     */
    private void getLocalReadRecord() {
        JSONArray array = ACache.get(mActivity).getAsJSONArray(localReadRecord);
        if (array != null) {
            bookFollowReadRecordList = GsonUtil.GsonToType(array.toString(), new TypeToken<FollowReadRecord[]>() {
            });
            checkLocalAudio();
        }
    }

    /**
     * Drops restored records whose audio file is gone or empty and deletes that path. Records
     * without a path, such as the "" placeholders from addEmptyRecord, are kept as they are. Slots
     * keep their page index, so with records [a.mp3 present, b.mp3 missing, placeholder] the
     * result is [a, null, placeholder], and page 2 must be read again.
     */
    private void checkLocalAudio() {
        if (bookFollowReadRecordList == null || bookFollowReadRecordList.length == 0) return;
        FollowReadRecord[] temp = new FollowReadRecord[bookFollowReadRecordList.length];
        for (int i = 0; i < bookFollowReadRecordList.length; i++) {
            FollowReadRecord record = bookFollowReadRecordList[i];
            if (record != null && !TextUtils.isEmpty(record.filePath)) {
                String path = record.filePath;
                File file = new File(path);
                if (file.exists() && file.isFile() && file.length() > 0) {
                    temp[i] = record;
                } else {
                    FileUtils.delete(file);
                }
            } else {
                temp[i] = record;
            }
        }
        bookFollowReadRecordList = temp;
    }

    private void setupCommitAnim() {
        // Drives a "scale" property on ScaleView from 1.0 to 0.9; each leg lasts 400 ms and
        // reverses endlessly, giving one 800 ms pulse.
        mCommitAnim = ObjectAnimator.ofFloat(mTvSubmitScore, "scale", 1.0f, 0.9f);
        mCommitAnim.setDuration(400);
        mCommitAnim.setRepeatMode(ValueAnimator.REVERSE);
        mCommitAnim.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Registers the pager, record, submit, playback and interaction listeners, then runs the idle
     * branch once for the initial page.
     */
    @Override
    protected void initListener() {
        mContentPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (DEBUG) {
                    Log.e(TAG, " ContentPager addOnLayoutChangeListener onLayoutChange ");
                }

                // isInitPlay limits this to the first layout; the 80 ms delay lets the page finish
                // placing its text before the play button is positioned from it.
                if (!isInitPlay) {
                    isInitPlay = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReadFollowView readFollowView = getCurrentReadFollowView();
                            changePlayLocation(readFollowView != null ? readFollowView.getTextCenterLeftLocation() : null);
                            mPageAdapter.setImage(0);
                            // Pages whose orientation value is 2 skip the first-run guide here.
                            if (mPageAdapter != null && mPageAdapter.getPageOrientation(mCurrentPos) != 2) {
                                judgeShowFollowReadGuideLayer();
                            }
                        }
                    }, 80);
                }
            }
        });

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Links onPageSelected to the following idle state, so the guide and auto-play
            // decision runs once per real page change and not on every settle.
            private boolean mSelected;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the flag that says the lead audio for the current page has finished.
                readed = false;
                if (DEBUG) {
                    Log.e(TAG, " onPageSelected ");
                }

                selectPager(position);

                mSelected = true;
                mStarGroup.setSelectedTab(position);
                buttonControl();

                ReadFollowView page = getCurrentReadFollowView();
                if (page != null) {
                    // A page with no text gets a placeholder "0" record so it does not block
                    // completion.
                    boolean websEmpty = TextUtils.isEmpty(page.getWords());
                    addEmptyRecord(position, websEmpty);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (DEBUG) {
                    Log.e(TAG, "onPageScrollStateChanged state : " + state);
                }
                mCurrentPagerState = state;

                // Only the settled state re-enables the controls; every other state falls into the
                // branch that stops audio and hides them.
                if (mCurrentPagerState == ViewPager.SCROLL_STATE_IDLE) {
                    ReadFollowView page = getCurrentReadFollowView();
                    boolean currentWordsEmpty = isEmptyContent(page);

                    speakControl(currentWordsEmpty);
                    // Playing the lead audio needs both text on the page and a local audio file
                    // for it.
                    playEnable(!currentWordsEmpty && !isLocalAudioEmpty(mCurrentPos));
                    if (mPlayWorker.isPlaying()) {
                        //开启动画
                        mSvgaBookPlay.startAnimation();
                        mSvgaBookPlay.setBackground(null);
                    } else {
                        mSvgaBookPlay.stopAnimation();
                    }

                    changePlayLocation(page != null ? page.getTextCenterLeftLocation() : null);
                    playRecControl(mCurrentPos);

                    // Guides have priority over auto-play: the full guide first, then the settings
                    // guide (only after page 0), and auto-play only when no deferred record-mode
                    // guide is waiting.
                    if (mSelected) {
                        mSelected = false;
                        if (!BookSPHelper.isFollowReadFullGuideShown()) {//先显示第一个引导
                            judgeShowFollowReadGuideLayer();
                        } else if (!BookSPHelper.isFollowReadSettingGuideShown() && mCurrentPos > 0) {//显示第二个引导
                            judgeShowFollowReadSettingGuideLayer();
                        } else if (BookSPHelper.isAutoRead() && postRunnable2 == null) {
                            /**自动播放*/
                            if (DEBUG) {
                                Log.e(TAG, " onPageScrollStateChanged playAudio ");
                            }
                            if (DEBUG) {
                                Log.e("PlayWorker*****", "435 playAudio#########");
                            }
                            playAudio();
                        }
                    }

                    if (postRunnable2 != null) {
                        if (DEBUG) {
                            Log.e(TAG, " postRunnable2 != null ");
                        }
                        if (DEBUG) {
                            Log.e(TAG, " mPlayClickGuideMask.getVisibility() : " + mPlayClickGuideMask.getVisibility());
                        }
                        // If the play-click guide is on screen, the record-mode guide waits until
                        // the lead audio finishes (postRunnable4). The variant is the auto guide
                        // when auto evaluation is on and its guide is unseen, otherwise the manual
                        // one.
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

                    // While hinderOnce holds, the lead audio is stopped so the record-mode guide
                    // is not talked over.
                    if (hinderOnce) {
                        mPlayWorker.stop();
                        showGuideAfterSetting();
                    }
                } else {
                    /**快速切换页面，停止正在播放的语音合成*/
                    pauseAudio();
                    if (mPlayBackWorker.isPlaying()) {
                        mPlayBackWorker.stop();
                    }
                    if (mStarClickPlayRunnable != null) {
                        getHandler().removeCallbacks(mStarClickPlayRunnable);
                    }
                    playEnable(false);
                    mIvBookPlayGray.setVisibility(View.GONE);
                    speakControl(true);
                    goneLayoutPlayback();
                    dismissInteractGuide();
                }
            }
        };
        mContentPager.addOnPageChangeListener(onPageChangeListener);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any recording in progress before the leave or commit dialog appears.
                mIvBookRecord.cancel();
                onBackPressed();

            }
        });

        // The record view is registered as a lifecycle observer of the activity, so it receives
        // the activity's lifecycle callbacks.
        mActivity.getLifecycle().addObserver(mIvBookRecord);
        // A cancelled recording stops audio capture in the presenter and releases the reading
        // lock.
        mIvBookRecord.setmOnCanceledListener(() -> {
            mPresenter.stopRecAudio();
            unlockReading();
        });

        // Touch flow: onSpeakDown asks for the microphone permission, onSpeakStart locks the
        // screen and starts evaluation of the page text, and onSpeakUp either cancels or stops
        // capture so the presenter can score it.
        mIvBookRecord.setOnImageTouchListener(new SpeakImageView.OnImageTouchListener() {
            @Override
            public void onSpeakStart() {
                if (DEBUG) {
                    Log.e(TAG, "SpeakSvgaView onRecordStart ");
                }

                goneLayoutPlayback();
                ReadFollowView page = getCurrentReadFollowView();
                if (page != null) {
                    // A star-tap auto-play still waiting would otherwise start the lead audio over
                    // the recording.
                    if (mStarClickPlayRunnable != null) {
                        getHandler().removeCallbacks(mStarClickPlayRunnable);
                    }
                    if (mPlayBackWorker.isPlaying()) {
                        mPlayBackWorker.stop();
                        playbackControl(false);
                    }
                    // Controls are locked before the audio stops, so the pager cannot be swiped
                    // between the two steps.
                    readingForLock();
                    stopAudio();
                    String words = page.getWords();
                    if (mPresenter != null) {
                        mPresenter.doFollowRead(words);
                    }
                }
            }

            @Override
            public void onSpeakDown() {
                if (DEBUG) {
                    Log.e(TAG, "SpeakSvgaView onSpeakDown ");
                }
                stopAudio();
                requestPermission();
                // Pressing the mic counts as having seen the manual recording guide, so
                // handleShowPlayClickRecordingGuide will not show it again.
                if (!BookSPHelper.getRecordingGuideManual()) {
                    BookSPHelper.setRecordingGuideManual(true);
                }
            }

            @Override
            public void onSpeakUp(boolean isCancel, long duration) {
                if (DEBUG) {
                    Log.e(TAG, "SpeakSvgaView onSpeakUp ");
                }
                voiceDuration = duration;
                LogUtil.e("onRecordComplete");

                if (isCancel) {
                    hideRecMaskView();
                    unlockReading();
                } else {
                    //判断时间

                    mIvBookRecord.setEnabled(false);
                    // Recordings under 500 ms are rejected. For a 320 ms press the button is
                    // disabled, a too-short toast appears, and 500 ms later the button is
                    // re-enabled, the lock released and capture stopped.
                    if (duration < 500) {

                        if (mPresenter != null) {
                            ToastUtil.shortShow(mActivity, "录音时间过短");
                        }
                        getHandler().postDelayed(() -> {
                            if (mIvBookRecord != null) {
                                mIvBookRecord.setEnabled(true);
                            }
                            unlockReading();
                            if (mPresenter != null) {
                                mPresenter.stopRecAudio();
                            }
                        }, 500);
                        voiceEvalFinish("无成绩");
                    } else {
                        // The lock is released but the mask is shown, which blocks touches until
                        // FOLLOWREAD returns a score; stopRecAudio is what ends capture and starts
                        // scoring.
                        unlockReading();
                        mMaskView.setVisibility(View.VISIBLE);
                        if (mPresenter != null) {
                            mPresenter.stopRecAudio();
                        }
                    }
                }
            }
        });

        mTvSubmitScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rest reminder is stopped before submitting; a failed submit resets it in
                // onDataLoadFailed when resting is on.
                RestReminderHelper.stop();
                submitReadScore();
            }
        });

        mIvBookPlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLibraryDelegate.handleBind("followModeRecordPlayClick", "");
                //回放
                if (mPlayBackWorker.isPlaying()) {
                    playbackControl(false);
                    mPlayBackWorker.pause();
                } else {
                    if (mActivity.isScreenOff() || !isResume) return;
                    playbackControl(true);
                    pauseAudio();
                    // Playback uses bookFollowPlayBackRecordList, the newest attempt, which may
                    // differ from the best-scored one that is submitted.
                    if (bookFollowPlayBackRecordList != null && bookFollowPlayBackRecordList[mCurrentPos] != null) {
                        mPlayBackWorker.play(bookFollowPlayBackRecordList[mCurrentPos].filePath);
                    }
                    // The completion listener is set again on every play, so it always checks the
                    // page that is current when playback ends.
                    mPlayBackWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                        @Override
                        public void onMediaComplete(String path) {
                            if (bookFollowPlayBackRecordList != null
                                    && bookFollowPlayBackRecordList[mCurrentPos] != null
                                    && bookFollowPlayBackRecordList[mCurrentPos].filePath != null) {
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
            public boolean onLottieClick(String lottie, String voice) {
                // Returning false while reading is locked leaves the tap unhandled, so no
                // interaction sound plays during recording.
                if (mInterceptHD) return false;
                //互动动画播放点击
                pauseAudio();
                if (mPlayBackWorker.isPlaying()) {
                    mPlayBackWorker.stop();
                    playbackControl(false);
                }
                mInteractWorker.play("");
                mInteractWorker.play(voice);

                return true;
            }
        });

        // Calls the listener with state 0 (SCROLL_STATE_IDLE) to set up the buttons for the first
        // page. mSelected is still false, so no guide or auto-play starts from this call.
        onPageChangeListener.onPageScrollStateChanged(0);
    }

    @Override
    public FollowUpBookInfo getFollowUpBookInfo() {
        return mFollowUpBookInfo;
    }

    /**
     * Called with the loaded book. Sizes the per-page arrays: restored records are kept only when
     * their count matches the page count, and the playback list is always rebuilt empty.
     */
    @Override
    protected void initReadView(FollowUpBookInfo info) {
        mFollowUpBookInfo = info;
        List<PageInfo> pages = info.pages;
        if (pages == null) return;

        pageSize = pages.size();
        if (bookFollowReadRecordList == null || bookFollowReadRecordList.length != pageSize) {
            bookFollowReadRecordList = new FollowReadRecord[pageSize];
        }
        bookFollowPlayBackRecordList = new FollowReadRecord[pageSize];

        boolean isRecordFinish = isRecordFinish();
        // When every page already has a record, reading resumes on the last page. For example, 10
        // pages with 10 cached records gives position 9 and a visible commit button.
        mCurrentPos = isRecordFinish ? pageSize - 1 : mCurrentPos;

        String mode = mBookInfo.id + "";
        String bookInfoPath = BookSrcFileHelper.getInstance().getBookLocalPath(mode);
        mPageAdapter.updatePages(pages, bookInfoPath);

        showCommitBtn(isRecordFinish);
        setupStars(pageSize);
        changePageNum(mCurrentPos, pageSize);
        // On page 0 the pager fires no selection, so auto-play is started here, but only with
        // local audio and after both first-run guides are done. Other pages are reached with
        // setCurrentItem, which goes through the page listener.
        if (mCurrentPos == 0) {
            boolean isAudioEmpty = isLocalAudioEmpty(0);
            playEnable(!isAudioEmpty);
            if (needShowGuide) {
                showGuide();
            } else {
                if (BookSPHelper.isAutoRead() && !isAudioEmpty && BookSPHelper.isFollowReadSettingGuideShown()
                        && BookSPHelper.isFollowReadFullGuideShown()) {
                    if (DEBUG) {
                        Log.e(TAG, " initReadView playAudio ");
                    }
                    if (DEBUG) {
                        Log.e("PlayWorker*****", "690 playAudio#########");
                    }
                    initReaded = true;
                    playAudio();
                }
            }
        } else {
            mContentPager.setCurrentItem(mCurrentPos, false);
        }

        boolean nowWordsEmpty = false;
        // Checks the first section's text of the current page; a page without sections throws and
        // counts as having text.
        try {
            if (mCurrentPos < pageSize) {
                nowWordsEmpty = TextUtils.isEmpty(pages.get(mCurrentPos).sections.get(0).text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //增加打分记录兼容
        speakControl(nowWordsEmpty);
        // Placeholder records are also added for empty pages on entry, so old saves without them
        // still complete.
        addEmptyRecord(mCurrentPos, nowWordsEmpty);
        addReadPage();
    }

    /**
     * Returns the first page without a record: 0 for a null or empty list, and the last index when
     * every page is filled.
     */
    @Deprecated
    private int calculatePos() {
        if (bookFollowReadRecordList == null || bookFollowReadRecordList.length == 0) {
            return 0;
        }
        for (int i = 0; i < bookFollowReadRecordList.length; i++) {
            if (bookFollowReadRecordList[i] == null) {
                return i;
            }
        }
        return bookFollowReadRecordList.length - 1;
    }


    private int pageSize;

    /**
     * Runs when the lead audio finishes. Order matters: mark the page heard, run any deferred
     * guide, show the manual recording guide once, and only then, if the pager is idle, arm auto
     * recording.
     */
    @Override
    protected void onPlayWorkerCompleted() {
        readed = true;
        if (postRunnable4 != null) {
            postRunnable4.run();
            postRunnable4 = null;
        }
        if (handleShowPlayClickRecordingGuide()) {
            return;
        }
        if (mCurrentPagerState == ViewPager.SCROLL_STATE_IDLE) {
            playEnable(mHasAudio);
            //自评 ，没有录制，没有手动暂停录制
            if (mIsAutoRecord && !mIvBookRecord.isRecording()) {
                // Skips exactly one auto-record after the special auto guide, so recording waits
                // for the guide's own click.
                if (hinderAutoOnce) {//只拦截一次自动录音
                    hinderAutoOnce = false;
                    return;
                }
                mIvBookRecord.evalPrepare(true);
            }
        }
    }

    /**
     * Shows the manual recording guide once: only in manual mode, when it has not been seen, and
     * when neither the record-mode guide nor the play-click guide is visible. Returning true stops
     * onPlayWorkerCompleted there.
     */
    private boolean handleShowPlayClickRecordingGuide() {
        if (!mIsAutoRecord
                && !BookSPHelper.getRecordingGuideManual()
                && recordGuideView.getVisibility() != View.VISIBLE
                && mPlayClickGuideMask.getVisibility() != View.VISIBLE) {

            mPlayClickRecordingGuideMask.showRightBottom();

            BookSPHelper.setRecordingGuideManual(true);
            return true;
        }
        return false;
    }

    @Override
    protected void buttonControl() {

        showCommitBtn(isRecordFinish());
    }

    /**
     * A null page counts as having text, so speakControl keeps the mic visible.
     */
    private boolean isEmptyContent(ReadFollowView page) {
        return page != null ? TextUtils.isEmpty(page.getWords()) : false;
    }

    private boolean readed;

    @Override
    public void onDataLoadSucc(int requestCode, Object data) {
        super.onDataLoadSucc(requestCode, data);
        // Any success ends the uploading state, including plain scoring results.
        isUploading = false;

        switch (requestCode) {
            case ReadFollowPresenter.FOLLOWREAD: {
                // A result for a recording that was cancelled meanwhile is ignored and the UI is
                // left as it is.
                if (mIvBookRecord.isCanceled()) {
                    return;
                }
                if (voiceDuration == 0) {
                    voiceDuration = mIvBookRecord.getCurrentDuration();
                }
                unlockReading();
                //是提交完结果之后的回调
                mMaskView.setVisibility(View.VISIBLE);
                mIvBookRecord.cancel();

                // The arrays are resized to the current page count. A length change discards the
                // best records but keeps an existing playback list.
                if (mFollowUpBookInfo != null) {
                    int tempPage = mFollowUpBookInfo.pages.size();
                    pageSize = tempPage;
                    if (bookFollowReadRecordList == null || bookFollowReadRecordList.length != pageSize) {
                        bookFollowReadRecordList = new FollowReadRecord[pageSize];
                    }

                    if (bookFollowPlayBackRecordList == null) {
                        bookFollowPlayBackRecordList = new FollowReadRecord[pageSize];
                    }
                }

                if (data instanceof FollowReadRecord) {

                    FollowReadRecord followReadRecord = (FollowReadRecord) data;
                    //如果有对错结果返回，做对错显示
                    boolean hasCorrection = followReadRecord.words != null;
                    // Right/wrong marks are drawn on the page, then removed from the record so it
                    // is stored without them.
                    if (hasCorrection) {
                        ReadFollowView page = getCurrentReadFollowView();
                        if (page != null) {
                            page.updateCorrection(followReadRecord.words);
                        }
                        followReadRecord.words = null;
                    }

                    Medal medal = Medal.getMedalByScore(followReadRecord.score);
                    Map<String, String> map = new HashMap<>();
                    map.put("score", followReadRecord.score);
                    map.put("star", medal.getStarNum() + "");
                    map.put("level", medal.getName());
                    // The new attempt replaces the page's best record only with a strictly higher
                    // score. A first attempt or a score that cannot be parsed counts as better.
                    // With old "72" and new "72" the old record stays best, but the new one still
                    // becomes the playback record.
                    boolean isValid = false;
                    FollowReadRecord oldRecord = bookFollowReadRecordList[mCurrentPos];
                    if (oldRecord != null) {
                        try {
                            isValid = Integer.parseInt(oldRecord.score) < Integer.parseInt(followReadRecord.score);
                        } catch (Exception e) {
                            //不能解析分数时，默认为成功
                            isValid = true;
                        }
                    } else {
                        isValid = true;
                    }
                    voiceEvalFinish(followReadRecord.score);

                    LogUtil.i("mCurrentPos" + mCurrentPos);
                    LogUtil.i("bookFollowPlayBackRecordList" + bookFollowPlayBackRecordList);

                    // Cleans up audio files. A replaced best record has its file deleted. The
                    // previous playback record's file is deleted unless it is the file now kept as
                    // best, so each page keeps at most the best and the newest file.
                    FollowReadRecord tempRecord = bookFollowPlayBackRecordList[mCurrentPos];
                    bookFollowPlayBackRecordList[mCurrentPos] = followReadRecord;
                    if (isValid) {
                        oldRecord = bookFollowReadRecordList[mCurrentPos];
                        bookFollowReadRecordList[mCurrentPos] = followReadRecord;

                        if (oldRecord != null) {
                            FileUtils.delete(oldRecord.filePath);
                        }
                    }
                    FollowReadRecord currentRecord = bookFollowReadRecordList[mCurrentPos];
                    if (tempRecord != null && currentRecord != null && !TextUtils.equals(currentRecord.filePath, tempRecord.filePath)) {
                        if (!TextUtils.isEmpty(tempRecord.filePath)) {
                            FileUtils.delete(tempRecord.filePath);
                        }
                    }

                    playRecControl(mCurrentPos);

                    // Once every page has a record, the star layout is dropped down if it is not
                    // already.
                    if (isRecordFinish()) {
                        if (!mLottieDelegate.isStarDropDown) {
                            mLottieDelegate.showStarLayout();
                        }
                    }

                    boolean finalIsValid = isValid;
                    boolean finalHasCorrection = hasCorrection;
                    // After the star animation the tab score is updated (valid attempts only), the
                    // lock is released and the commit button refreshed. With auto page-turn on,
                    // pages left to read and a medal other than KEEP_TRYING or NOTHING, the pager
                    // advances; with correction marks it waits 1500 ms so they can be seen, and a
                    // touch or back press cancels that wait.
                    mStarView.playAnim(followReadRecord.score, mEvalModel, new StarAnimView.OnFinishedCallBack() {
                        @Override
                        public void finished(String result) {

                            if (finalIsValid) {
                                mStarGroup.setItemScore(mCurrentPos, result);
                            }

                            hideRecMaskView();

                            mIvBookRecord.setEnabled(true);
                            showCommitBtn(isRecordFinish());

                            if (!isRecordFinish() && mIsAutoScroll
                                    && Medal.getMedalByScore(result) != Medal.KEEP_TRYING
                                    && Medal.getMedalByScore(result) != Medal.NOTHING) {

                                if (finalHasCorrection) {
                                    cancelScrollRunnable();

                                    mDelayScrollRunnable = () -> ViewPagerWrapper.setCurrentItem(mContentPager, mCurrentPos + 1);
                                    mContentPager.postDelayed(mDelayScrollRunnable, 1500);

                                } else {
                                    ViewPagerWrapper.setCurrentItem(mContentPager, mCurrentPos + 1);
                                }
                            }
                            isRecordFinish();
                            LogUtil.i("is isRecordFinish =  " + isRecordFinish());

                            /**智能提交后，引导句左右滑动提示*/
                            handleLeftSlideAnimGuide(BookSPHelper.isAutoScroll());
                        }
                    });
                }
                break;
            }
            case ReadFollowPresenter.REQ_READ_UPDATE_FINISH: {
                // Without data the screen just closes; otherwise the earned star count is returned
                // to the caller.
                if (data == null) {
                    finishView();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("star", ((StarResultData) data).star);
                finishAndResult(80, intent);
                break;
            }
            case ReadFollowPresenter.REQ_ADD_SCORE: {
                Map<String, Object> mapData;

                // The average must be computed before the list is cleared below, because
                // generateAverage reads it.
                int average = generateAverage();
                // After a successful submit the cache, the kept audio files and the per-page
                // records are cleared, so the next visit starts fresh.
                ACache.get(mActivity).remove(localReadRecord);
                removeAudio();
                bookFollowReadRecordList = new FollowReadRecord[pageSize];
                showCommitBtn(false);
                if (mSubmitAnimLayout != null) {
                    mSubmitAnimLayout.hideProgress();
                }

                // A missing or mistyped response leaves the report number empty; the ranking
                // screen still opens.
                String mReportSn = "";
                try {
                    mapData = (Map<String, Object>) data;
                    mReportSn = (String) mapData.get("report_sn");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In phonics flow the finish layout shows stars derived from the average;
                // otherwise the ranking screen opens and this page tears down its players.
                if (ActivityFromConstant.isFromPhonics()) {
                    int star = getStar(average);
                    showFollowSuccessWhenPhonics(star);

                } else {
                    RouteDelegate.build("/library/readranking")
                            .withSerializable("bookInfo", mBookInfo)
                            .withString("average", String.valueOf(average))
                            .withString("report_sn", mReportSn)
                            .withInt("planId", mPlanId)
                            .withBoolean("fromQRCode", mFromQRCode)
                            .withBoolean("hasQuiz", mHasQuiz)
                            .withBoolean("submitted", true)
                            .jump(mActivity, RESPONSE_RANKING);
                    preDestroy();
                }
                break;
            }
            case ReadFollowPresenter.AUTO_EVAL_OVER:
                // End of automatic evaluation stops the recorder view and skips the rest of this
                // method.
                mIvBookRecord.evalEnd();
                return;
            case RecordHintHelper2.RECORDING_HINT_SHOW:
                if ((boolean) data) {
                    showRecordingSpeakHint();
                } else {
                    hideRecordingSpeakHint();
                }
                break;
            case RecordHintHelper2.RECORDING_STOP_HINT_SHOW:
                if ((boolean) data) {
                    showRecordingManualStopHint();
                } else {
                    hideRecordingManualStopHint();
                }
                break;
            default:
                break;
        }
    }

    //带纠错结果时延迟自动翻页
    private Runnable mDelayScrollRunnable = null;

    /**
     * Removes a pending delayed page-turn; back presses and every touch call this.
     */
    private void cancelScrollRunnable() {
        if (mDelayScrollRunnable != null && mContentPager != null) {
            mContentPager.removeCallbacks(mDelayScrollRunnable);
            mDelayScrollRunnable = null;
        }
    }

    /**
     * Deletes the audio of the best records only; playback-only files are not touched here.
     */
    private void removeAudio() {

        for (FollowReadRecord record : bookFollowReadRecordList) {
            if (record != null && !TextUtils.isEmpty(record.filePath)) {
                FileUtils.delete(record.filePath);
            }
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException e) {
        super.onDataLoadFailed(requestCode, e);
        switch (requestCode) {
            case ReadFollowPresenter.REQ_ADD_SCORE:
                isUploading = false;
                if (mSubmitAnimLayout != null) {
                    mSubmitAnimLayout.hideProgress();
                }
                if (DataManager.isRest()) {
                    RestReminderHelper.reset();
                }

                break;
            case ReadFollowPresenter.FOLLOWREAD:
                isUploading = false;
                // A scoring failure resets the record view the same way a too-short recording
                // does. The recorder is also set to intercept, and only permissionGranted in
                // requestPermission clears that again.
                ToastUtil.shortShow(mActivity, e.getMessage());
                mIvBookRecord.setEnabled(false);
                getHandler().postDelayed(() -> {
                    if (mIvBookRecord != null) {
                        mIvBookRecord.setEnabled(true);
                    }
                }, 500);
                mIvBookRecord.setIntercept(true);
                hideRecMaskView();
                unlockReading();
                mIvBookRecord.cancel();
                voiceEvalFinish("无成绩");
                break;
            case ReadFollowPresenter.REQ_UPLOAT_TIME_OUT:
                // A timeout only shows a message; isUploading and the progress layout are left as
                // they are.
                ToastUtil.show(mActivity, R.string.upload_time_out);
                break;
            case ReadFollowPresenter.REQ_UPLOAT_FAILED:
                isUploading = false;
                endFailedDialog(e.getMessage());
                break;
        }
    }

    /**
     * User-cancelled upload: releases the lock and the progress, then leaves through
     * finishActivity, which uploads reading time when online.
     */
    @Override
    public void onCancelScoreUpLoad() {
        hideRecMaskView();
        unlockReading();
        mIvBookRecord.cancel();
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.hideProgress();
        }
        ToastUtil.show(mActivity, R.string.cancel_upload_report);
        finishActivity();
    }

    /** 上传失败，dialog
     */
    private void endFailedDialog(String message) {
        // Retry re-runs the whole upload and cancel leaves the page; the dialog cannot be
        // dismissed any other way.
        SimpleDialog simpleDialog = new SimpleDialog();
        if (mActivity != null) {
            simpleDialog.create(mActivity, mActivity.getString(R.string.dilog_upload_content) + message,
                    mActivity.getString(R.string.dilog_upload_try), new View.OnClickListener() {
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
            simpleDialog.getDialog().setCancelable(false);
            simpleDialog.show();
        }
    }

    /** 网络错误提交，dialog
     */
    private void netErrorSubmitDataDialog() {
        // Shown when submitting offline; it offers the same retry and leave choices as the
        // upload-failure dialog.
        SimpleDialog simpleDialog = new SimpleDialog();
        if (mActivity != null) {
            simpleDialog.create(mActivity, mActivity.getString(R.string.dilog_net_error_submit_content),
                    mActivity.getString(R.string.dilog_upload_try), new View.OnClickListener() {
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
            simpleDialog.getDialog().setCancelable(false);
            simpleDialog.show();
        }
    }

    private Runnable mStarClickPlayRunnable;

    private Map<String, String> voiceEvalFinish(String score) {
        Map<String, String> map = new HashMap<>();
        return map;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Copies the ranking screen's result to the activity and closes this page, whatever the
        // request code.
        mActivity.setResult(resultCode, data);
        finishView();
    }

    @Override
    public void onUploadProgressChange(long total, long size) {

        // The first argument is size minus total; with total 4 and size 10 the layout receives (6,
        // 10).
        if (mSubmitAnimLayout != null) {
            //左右颠倒
            mSubmitAnimLayout.updateNum(size - total, size);
        }

    }

    /**
     * Lead audio is refused while either first-run guide is visible; their completion listeners
     * call this again. initReaded is still set on a refused call.
     */
    @Override
    void playAudio() {
        initReaded = true;
        if (DEBUG) {
            Log.e("PlayWorker*****", "playAudio#########");
        }
        //引导显示时不播放领读
        if (mFollowReadSettingGuideView.getVisibility() == View.VISIBLE) {
            Log.e("ReadFollowProductV2", "显示设置指引中断端播放领读");
            return;
        }

        if (mFollowReadGuideView.getVisibility() == View.VISIBLE) {
            Log.e("ReadFollowProductV2", "显示新手指引中断播放领读");
            return;
        }

        Log.e("ReadFollowProductV2", "播放领读");
        // The first playback is posted on the play button so it runs after pending layout work;
        // later calls play at once.
        if (mIsFirstPlayAudio) {
            mSvgaBookPlay.post(new Runnable() {
                @Override
                public void run() {
                    mIsFirstPlayAudio = false;
                    ReadFollowProductV2.super.playAudio();
                }
            });
        } else {
            super.playAudio();
        }


        // These steps run at once even when the playback above was posted, so the child's playback
        // stops before the lead audio starts.
        if (mPlayBackWorker.isPlaying()) {
            mPlayBackWorker.stop();
            playbackControl(false);
        }
        ReadFollowView readFollowView = getCurrentReadFollowView();
        if (readFollowView != null) {
            readFollowView.resetProgress();
        }
    }

    @Override
    protected void changeCollection() {
        // Runs when a collect request returns: clears the busy flag and flips the local collected
        // state.
        isCollectionWorking = false;
        isCollection = !isCollection;
        changeUserCollection(isCollection);
    }

    @Override
    void setupOptionMenu() {
        // Books opened from a QR code get no collect option.
        if (mFromQRCode) {
            mSettingView.hideCollection();
        } else {
            //可以收藏的话才设置收藏
            mSettingView.setCollect(isCollection);
        }

        mSettingView.setListener(new ReadFollowSettingView.OnSettingChangedListener() {
            @Override
            public void onEvalModelChanged(EvalModel model) {
                // The chosen display mode is saved and applied to the star tabs straight away.
                EvalModel.saveEvalModel(model);
                mEvalModel = model;
                mStarGroup.setEvalModel(mEvalModel);
                /**切换评分形式，埋点*/
                Map<String, String> map = new HashMap<>();
                map.put("status", model == EvalModel.SCORE ? "score" : "star");
                addPoint("follow_evaluateMethod_switch", map);
            }

            @Override
            public void onPageModelChanged(boolean isAuto) {
                if (DEBUG) {
                    Log.e(TAG, "onPageModelChanged >> isAuto : " + isAuto);
                }
                //动态切换翻页模式
                mIsAutoScroll = isAuto;
                BookSPHelper.setAutoScroll(isAuto);

                /**自动翻页设置，埋点*/
                Map<String, String> map = new HashMap<>();
                map.put("status", isAuto ? "on" : "off");
                addPoint("follow_autoChangePage_switch", map);
            }

            @Override
            public void onPlayModelChanged(boolean isAutoPlay) {

                BookSPHelper.setAutoRead(isAutoPlay);
                // Turning auto-play off queues the play-click guide, which appears at the next
                // positioning of the play button.
                if (!isAutoPlay) {
                    postRunnable = () -> handleShowPlayClickGuide();
                }

                /**自动播放设置，埋点*/
                addPoint("bookReadPageAutoPlayClick", !isAutoPlay ? "关" : "开");
            }

            @Override
            public void onRecordModelChanged(boolean isAutoRecord) {
                mIsAutoRecord = isAutoRecord;

                BookSPHelper.setAutoRecord(isAutoRecord);
                // Whether the guide for the new record mode is due depends only on its "shown"
                // flag. It is shown at once unless the playback button is visible; then it waits
                // as postRunnable2 for the next idle scroll.
                needShowGuide = mIsAutoRecord ? !BookSPHelper.getFollowGuideAuto() : !BookSPHelper.getFollowGuideManual();
                if (DEBUG) {
                    Log.e(TAG, "onRecordModelChanged >> needShowGuide : " + needShowGuide);
                }
                if (needShowGuide && mPlayClickGuideMask.getVisibility() != View.VISIBLE) {//播放点击引导不在页面时提醒
                    if (DEBUG) {
                        Log.e(TAG, "onRecordModelChanged >> mPlayClickGuideMask.getVisibility() : " + mPlayClickGuideMask.getVisibility());
                    }

                    postRunnable2 = () -> showGuideAfterSetting();
                    if (DEBUG) {
                        Log.e(TAG, "onRecordModelChanged >> singleSpeakOver : " + singleSpeakOver);
                    }
                    if (!singleSpeakOver) {
                        postRunnable2.run();
                        postRunnable2 = null;
                    } else {
                        if (DEBUG) {
                            Log.e(TAG, "onRecordModelChanged >> mCurrentPos : " + mCurrentPos);
                        }
                        if (DEBUG) {
                            Log.e(TAG, "onRecordModelChanged >> pageSize : " + pageSize);
                        }
                    }
                }

                /**自动评测设置，埋点*/
                Map<String, String> map = new HashMap<>();
                map.put("status", isAutoRecord ? "on" : "off");
                ReadFollowProductV2.this.addPoint("word_endEvaluateAction", map);

            }

            @Override
            public void onSpeedChanged(int progress) {
                // Maps the slider to a speed factor: progress 0 gives 0.7, 3 gives 1.0 and 13
                // gives 2.0.
                float v = (progress + 7) / 10.0f;
                pointChangeSpeed(v);
                DoubleSpeedManager.getInstance().setVideoPlaying(mPlayWorker.isPlaying());
                DoubleSpeedManager.getInstance().notifySpeedChanged(v);
            }

            @Override
            public void onCollectionChanged(boolean isCollected) {
                // Stores the inverse of the switch's new state before collectBook runs;
                // changeCollection inverts it again when called.
                isCollection = !isCollected;
                collectBook();
            }

            @Override
            public void onMenuOpenStateChange(boolean open) {
                mLibraryDelegate.handleBind(
                        "bookReadPageMenuClick", "跟读模式");
                // Opening the menu pauses the lead audio. Closing it resumes unfinished audio, but
                // not while the record-mode guide covers the screen.
                if (open) {//打开设置菜单
                    pauseAudio();
                } else {//关闭设置菜单
                    if (!mPlayWorker.isComplete()  && recordGuideView.getVisibility() != View.VISIBLE) {
                        mPlayWorker.start();
                        showPlayAudioUI();
                    }
                }

                // Opening the menu counts as having seen the settings guide.
                if (!BookSPHelper.isFollowReadSettingGuideShown()) {
                    BookSPHelper.setFollowReadSettingGuideShown();
                }
            }
        });
    }


    /**
     * Shows the play-click guide once per install. The disappear listener set in initView is
     * replaced, so closing this guide only stops the hint sound and does not start the lead audio.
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
                    mHintPlayWorker.stop();
                }
            });
            mPlayClickGuideMask.show(mLayoutBookPlay);

            playAudioHint(mPlayClickGuideMask, R.raw.play_hint);

            BookSPHelper.setAutoThumbClickGuideShown();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the best records only when at least one page has one, so an untouched visit does
        // not overwrite the cache with an empty list.
        if (bookFollowReadRecordList != null && !readRecordListEmpty()) {
            ACache.get(mActivity).put(localReadRecord, new Gson().toJson(bookFollowReadRecordList));
        }
        unlockReading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.destroyVoiceEvalEngine();
        }
    }

    @Override
    public void onBackPressed() {
        cancelScrollRunnable();
        if (isUploading && isRecordFinish()) {
            mPresenter.cancelUploadWordScore();
            return;
        }

        if (isRecordFinish()) {
            showCommitDialog();
        } else {
            showContinueDialog();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch cancels a pending delayed page-turn before the event is handled.
        cancelScrollRunnable();
        return super.dispatchTouchEvent(ev);
    }

    private void showCommitDialog() {
        mLibraryDelegate.handleBind("followModeSubmissionDismissShow", "");
        new SimpleDialog().
                create(mActivity,
                        "提交成绩后，可获得更多星星哦～",
                        "提交成绩", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLibraryDelegate.handleBind("followModeSubmissionDismissSubClick", "");
                                submitReadScore();
                            }
                        }, "残忍离开", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishActivity();
                            }
                        }, true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLibraryDelegate.handleBind("followModeSubmissionDismissCloseClick", "");
                            }
                        }).show();
    }

    public void finishActivity() {
        mLibraryDelegate.handleBind("followModeSubmissionDismissLeaveClick", "");

        if (NetworkUtils.isConnected() && mPresenter != null) {
            // Reading time is sent as a float string with 0.5 added, not rounded; 12345 ms gives
            // "12.845". Page count comes from mReadPageIndex, or "1" without it.
            String time = String.valueOf((System.currentTimeMillis() - mEnterPageTime) * 1f / 1000 + 0.5f);
            String page = mReadPageIndex != null ? String.valueOf(mReadPageIndex.size()) : "1";
            mPresenter.uploadReadRecord(
                    String.valueOf(mBookInfo.id), time, page, true, mPlanId, mNewPlanId);
        } else {
            finishView();
        }
    }

    private void showContinueDialog() {
        String readMode = "绘本阅读";
        mLibraryDelegate.handleBind("quitAlertClick", readMode);
        new WordStudyDialog().create(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLibraryDelegate.handleBind("quitAlertLeaveClick", readMode);

                if (NetworkUtils.isConnected() && mPresenter != null) {
                    // This path sends whole seconds instead, so 12345 ms gives "12".
                    String time = (System.currentTimeMillis() - mEnterPageTime) / 1000 + "";
                    String page = mReadPageIndex != null ? String.valueOf(mReadPageIndex.size()) : "1";
                    mPresenter.uploadReadRecord(
                            String.valueOf(mBookInfo.id), time, page, true, mPlanId, mNewPlanId);
                } else {
                    finishView();
                }

            }
        }, mActivity.getString(R.string.library_follow_read_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLibraryDelegate.handleBind("quitAlertGoOnClick", readMode);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLibraryDelegate.handleBind("quitAlertCloseClick", readMode);
            }
        }).show();
    }

    @Override
    public void preDestroy() {
        super.preDestroy();
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.destroy();
        }

        if (mCommitAnim != null) {
            mCommitAnim.removeAllUpdateListeners();
            mCommitAnim.cancel();
        }

        if (mIvBookRecord != null) {
            mIvBookRecord.release();
        }

        if (mTvSubmitScore != null) {
            mTvSubmitScore.clearAnimation();
        }

        if (mStarView != null) {
            mStarView.release();
            mStarView.clearAnimation();
        }

        if (mPlayBackWorker != null) {
            mPlayBackWorker.release();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mTvSubmitScore != null) {
            mTvSubmitScore.clearAnimation();
        }
        if (mCommitAnim != null) {
            mCommitAnim.cancel();
        }

        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.destroy();
        }
    }

    /**
     * 上传本次阅读成绩
     */
    private void submitReadScore() {
        if (!checkAgreement()) {
            return;
        }

        uploadFollowReadScore();

        String time = String.valueOf((int) ((System.currentTimeMillis() - mReadDuration) * 1f / 1000 + 0.5f));
        mReadDuration = 0;
        generateAverage();
    }

    /**
     * Returns true only when uploading audio is already allowed. Otherwise it shows the agreement
     * dialog and returns false; declining keeps uploading off without submitting from here.
     */
    private boolean checkAgreement() {
        if (!DataManager.isUploadAudio()) {
            if (mActivity != null) {
                UploadAudioDialog mOpusUploadDialog = new UploadAudioDialog(mActivity);
                mOpusUploadDialog.setDialogOperationListener(new UploadAudioDialog.DialogUploadAudioOperation() {
                    @Override
                    public void notAgree() {
                        DataManager.setUploadAudio(false);
                        mOpusUploadDialog.dismiss();
                        mLibraryDelegate.handleBind("followModeSubmissionDismissShow", "");
                    }

                    @Override
                    public void agree() {
                        if (mOpusUploadDialog.isAgreed()) {
                            DataManager.setUploadAudio(true);
                            mOpusUploadDialog.dismiss();
                            submitReadScore();
                        } else {
                            ToastUtil.show(mActivity, R.string.library_agreement_toast);
                        }
                        mLibraryDelegate.handleBind("agreeUploadRecordingSound", "");
                    }
                });
                mOpusUploadDialog.show();
            }

            return false;
        }
        return true;
    }

    /**
     * Ceiling of the mean over records whose score parses; null slots and non-numeric scores are
     * skipped. Scores 80 and 91 give ceil(85.5) = 86. Empty-page placeholders count as 0, so 80
     * and 0 give 40. When the total is 0 or nothing parsed, 1 is returned.
     */
    private int generateAverage() {
        //计算平均分
        int totalScore = 0;
        int totalReadTime = 0;

        if (bookFollowReadRecordList != null) {
            for (FollowReadRecord record : bookFollowReadRecordList) {
                if (record != null) {
                    try {
                        int tempScore = Integer.parseInt(record.score);
                        totalScore += tempScore;
                        totalReadTime++;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (totalScore == 0 || totalReadTime == 0) {
            totalScore = 1;
        } else {
            totalScore = (int) (Math.ceil(totalScore * 1.0f / totalReadTime));
        }
        return totalScore;
    }

    /**
     * 领诵方式上传本次阅读成绩
     */
    private void uploadFollowReadScore() {
        // Offline submits only show the retry dialog. Online, the progress shows a per-record
        // count when audio is included and a plain loading state otherwise. isUploading is set
        // only for audio uploads, and the time sent is whole seconds since the page opened.
        boolean isUploadAudio = DataManager.isUploadAudio();
        pauseAudio();
        if (!NetworkUtils.isConnected()) {
            netErrorSubmitDataDialog();
        } else {
            if (mSubmitAnimLayout != null) {
                if (isUploadAudio) {
                    mSubmitAnimLayout.updateNum(0, bookFollowReadRecordList.length);
                } else {
                    mSubmitAnimLayout.updateLoading();
                }
                mSubmitAnimLayout.showProgress();
            }
            if (mPresenter != null) {
                if (isUploadAudio) {
                    isUploading = true;
                } else {
                    isUploading = false;
                }
                mPresenter.uploadFollowReadRecords(String.valueOf(mBookInfo.id),
                        String.valueOf((System.currentTimeMillis() - mEnterPageTime) / 1000), bookFollowReadRecordList,
                        mPlanId, mNewPlanId, isUploadAudio);
            }
        }
    }

    /**
     * Hides the play button when the page has no text location; otherwise places it left of the
     * text centre. With 30 dp = 90 px and location (400, 600) the margins become 310 and 555.
     */
    private void changePlayLocation(int[] textLeftLocation) {
        if (DEBUG) {
            Log.e(TAG, " changePlayLocation location : " + textLeftLocation);
        }
        if (mLayoutBookPlay == null) return;
        if (textLeftLocation == null) {
            mLayoutBookPlay.setVisibility(View.GONE);
        } else {
            mLayoutBookPlay.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutBookPlay.getLayoutParams();

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int lH = DensityUtils.dp2px(mActivity, 30f);
            layoutParams.leftMargin = textLeftLocation[0] - lH;
            layoutParams.topMargin = textLeftLocation[1] - lH / 2;
            if (DEBUG) {
                Log.e(TAG, "leftMargin : " + layoutParams.leftMargin);
            }
            if (DEBUG) {
                Log.e(TAG, "topMargin : " + layoutParams.topMargin);
            }

            // The queued play-click guide runs before the new layout params are applied.
            if (postRunnable != null) {
                postRunnable.run();
                postRunnable = null;
            }
            mLayoutBookPlay.setLayoutParams(layoutParams);
        }
    }

    /**
     * Used after a star tap; the 200 ms delays let the jumped-to page settle before the button
     * position and playback state are read.
     */
    private void controlPlay(final int currentPagePosition) {
        if (mLayoutBookPlay == null || mIvBookRecord == null) return;
        if (isLocalAudioEmpty(currentPagePosition)) {
            mLayoutBookPlay.setVisibility(View.GONE);
            speakControl(true);
        } else {
            //可能图片不在原位，需要延迟
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ReadFollowView readFollowView = getCurrentReadFollowView();
                    changePlayLocation(readFollowView != null ? readFollowView.getTextCenterLeftLocation() : null);
                    speakControl(isEmptyContent(readFollowView));
                }
            }, 200);
        }

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playRecControl(currentPagePosition);
            }
        }, 200);
    }

    private void speakControl(boolean isEmptyContent) {
        // The mic appears only on pages with text and only for books whose recordings are scored.
        mIvBookRecord.setVisibility(!isEmptyContent && showRecordScore() ? View.VISIBLE : View.GONE);
    }


    private void showCommitBtn(boolean isRecordFinish) {
        // INVISIBLE keeps the button's space in the layout while it is hidden.
        mTvSubmitScore.setVisibility(isRecordFinish ? View.VISIBLE : View.INVISIBLE);

        if (mCommitAnim == null) {
            return;
        }

        if (isRecordFinish) {
            //开始动画
            if (!mCommitAnim.isRunning()) {
                mCommitAnim.start();
            }
        } else {
            //取消动画
            if (mCommitAnim.isRunning()) {
                mCommitAnim.cancel();
            }
        }
        // Re-selects the current star tab 100 ms later, after the star group has handled the score
        // change.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStarGroup.setSelectedTab(mCurrentPos);
            }
        }, 100);

        // The completed-book feedback is sent the first time every page has a record during this
        // visit.
        if (isRecordFinish && !isAlreadyCompleteReadBook) {
            DPEvalFeedback.INSTANCE.completeBookRead(mActivity, (nativeActivity) -> {
                if (mPresenter != null) {
                    mPresenter.postFeedback(nativeActivity);
                }
                return null;
            });
            isAlreadyCompleteReadBook = true;
        }
    }

    /**
     * For scored books an empty-text page gets a record with path "" and score "0", so
     * isRecordFinish can pass. An existing record is kept, and the star and commit button update
     * only when a placeholder was added.
     */
    private void addEmptyRecord(int pos, boolean isWordsEmpty) {
        if (showRecordScore() && isWordsEmpty) {
            FollowReadRecord readFollowRecord = bookFollowReadRecordList[pos];
            boolean showStar = false;
            if (readFollowRecord == null) {
                readFollowRecord = new FollowReadRecord("", "0", null);
                showStar = true;
            }
            bookFollowReadRecordList[pos] = readFollowRecord;
            if (showStar) {
                showCommitBtn(isRecordFinish());
                mStarGroup.setItemScore(mCurrentPos, readFollowRecord.score);
            }
        }
    }

    /**
     * The playback button appears only when the page's latest attempt has a file path; the
     * position must be within the playback array.
     */
    private void playRecControl(int currentPagePosition) {

        if (bookFollowPlayBackRecordList != null
                && bookFollowPlayBackRecordList[currentPagePosition] != null
                && bookFollowPlayBackRecordList[currentPagePosition].filePath != null) {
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

    private void playbackControl(boolean isPlaying) {
        // Any visible playback button marks the page as having a finished attempt, which
        // onRecordModelChanged reads.
        singleSpeakOver = true;
        mLayoutPlayback.setVisibility(View.VISIBLE);
        if (isPlaying) {
            mIvBookPlayback.setImageResource(R.mipmap.library_ic_play_back_paused);
        } else {
            mIvBookPlayback.setImageResource(R.mipmap.library_ic_play_back_playing);
        }
    }

    private EvalModel mEvalModel;

    /**
     * Locks every control that could interrupt a recording; unlockReading undoes each step, so the
     * two must stay in pairs.
     */
    private void readingForLock() {
        mStarGroup.setEnabled(false);
        mSvgaBookPlay.setEnabled(false);
        mTvSubmitScore.setEnabled(false);
        mTvSubmitScore.setAlpha(0);
        mIvBookPlayback.setEnabled(false);
        // The 17 passed here must match the value given to openScroll in unlockReading.
        mContentPager.noScrollTo(17);
        mLottieDelegate.setStarGroupEnable(false);

        mInterceptHD = true;
    }

    private void unlockReading() {
        mMaskView.setVisibility(View.GONE);
        mStarGroup.setEnabled(true);
        mSvgaBookPlay.setEnabled(true);
        mTvSubmitScore.setEnabled(true);
        mTvSubmitScore.setAlpha(1);
        mIvBookPlayback.setEnabled(true);
        mContentPager.openScroll(17);
        mLottieDelegate.setStarGroupEnable(true);

        mInterceptHD = false;
    }

    /**
     * False while the list is null; otherwise true only when no slot is null, which also holds for
     * an empty list.
     */
    private boolean isRecordFinish() {
        if (bookFollowReadRecordList == null) {
            return false;
        }
        for (FollowReadRecord record : bookFollowReadRecordList) {
            if (record == null) {
                return false;
            }
        }
        return true;
    }

    private boolean showRecordScore() {
        if (mBookInfo != null && mBookInfo.isRecordingScore == 1) {
            return true;
        }
        return false;
    }

    /**
     * Null list or all-null slots count as empty.
     */
    private boolean readRecordListEmpty() {
        if (bookFollowReadRecordList != null) {
            for (FollowReadRecord record : bookFollowReadRecordList) {
                if (record != null) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Builds one star tab per page from the restored scores. A tap on another tab stops playback,
     * jumps without animation, and after 800 ms plays the lead audio if auto-play is on. The
     * delayed run is stored so scrolling or recording can cancel it.
     */
    private void setupStars(int tabSize) {
        mStarGroup.setupTabSize(tabSize, makeRecordData(bookFollowReadRecordList));
        mStarGroup.setOnStarClickListener(new TabStarGroup.OnStarClickListener() {
            @Override
            public void onStarClick(int position) {
                mLibraryDelegate.handleBind("followModeStarClick", "");
                if (mCurrentPos == position) {
                    //已经在当前页面
                    return;
                }

                /**切换页面，停止回放*/
                mPlayBackWorker.stop();

                if (mContentPager != null) {
                    mContentPager.setCurrentItem(position, false);
                }

                controlPlay(position);
                mStarClickPlayRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (BookSPHelper.isAutoRead()) {
                            if (DEBUG) {
                                Log.e(TAG, " mStarClickPlayRunnable playAudio ");
                            }
                            if (DEBUG) {
                                Log.e("PlayWorker*****", "1689 playAudio#########");
                            }
                            playAudio();
                        }
                        mStarClickPlayRunnable = null;
                    }
                };
                getHandler().postDelayed(mStarClickPlayRunnable, 800);
            }
        });
        mStarGroup.setVisibility(showRecordScore() ? View.VISIBLE : View.GONE);
    }

    /**
     * Null records keep a null score in their slot, so tabs stay aligned with pages.
     */
    private String[] makeRecordData(FollowReadRecord[] list) {
        if (list == null) {
            return null;
        }
        String[] result = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            FollowReadRecord record = list[i];
            if (record != null) {
                result[i] = record.score;
            }
        }
        return result;
    }

    private void hideRecMaskView() {
        if (mMaskView != null) {
            mMaskView.setVisibility(View.GONE);
        }
    }

    private void showGuideAfterSetting() {
        showGuideAfterSetting(false);
    }

    /**
     * Shows the guide for the current record mode if neither its follow-guide flag nor its
     * word-guide flag is set. The flag is saved as soon as the guide appears. The click either
     * arms the recorder (prepareRecord) or resumes or starts the lead audio and then tries the
     * manual recording guide.
     */
    private void showGuideAfterSetting(boolean prepareRecord) {

        needShowGuide = mIsAutoRecord ? !BookSPHelper.getFollowGuideAuto()
                && !BookSPHelper.isWordAutoReadGuideShown() : !BookSPHelper.getFollowGuideManual()
                && !BookSPHelper.isNotAutoWordReadGuideShown();

        if (needShowGuide) {
            needShowGuide = false;
            if (mIsAutoRecord) {
                ((ImageView) $(R.id.iv_guide_content)).setImageResource(R.mipmap.library_follow_guide_auto);
            } else {
                ((ImageView) $(R.id.iv_guide_content)).setImageResource(R.mipmap.library_follow_guide_manul);
            }
            recordGuideView.setOnClickListener(view -> {
                mHintPlayWorker.stop();
                recordGuideView.setVisibility(View.GONE);
                // The special auto guide passes true so the click starts recording instead of
                // resuming audio.
                if (prepareRecord) {
                    mIvBookRecord.evalPrepare(true);
                } else {
                    if (!mPlayWorker.isComplete()) {
                        if (DEBUG) {
                            Log.e(TAG, " recordGuideView mPlayWorker.start() ");
                        }
                        mPlayWorker.start();
                    } else if (BookSPHelper.isAutoRead() && !readed) {
                        if (DEBUG) {
                            Log.e(TAG, " recordGuideView playAudio ");
                        }
                        if (DEBUG) {
                            Log.e("PlayWorker*****", "1749 playAudio#########");
                        }
                        playAudio();
                    }
                    handleShowPlayClickRecordingGuide();
                }
            });
            recordGuideView.setVisibility(View.VISIBLE);
            if (mIsAutoRecord) {
                BookSPHelper.setFollowGuideAuto(true);
            } else {
                BookSPHelper.setFollowGuideManual(true);
            }
            if (mIsAutoRecord) {
                playAudioHint(recordGuideView, R.raw.auto_recording_hint);
            } else {
                playAudioHint(recordGuideView, R.raw.manual_recording_hint);
            }
        }
    }

    /**
     * A final denial through the safe callback closes the page; granting clears the intercept that
     * a scoring failure sets.
     */
    private void requestPermission() {

        //动态权限
        isRequestPermission = true;
        PermissionSafe.checkPermission(mActivity, new String[]{"android.permission.RECORD_AUDIO"},
                new PermissionSafeCallback() {
                    @Override
                    public void onPermissionSafeDenied(String[] deniedPermissions) {
                        finishView();
                    }

                    @Override
                    public void permissionDenied(String permission) {
                        PermissionUtils.showNeverAskAgainDialog(mActivity, mActivity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
                    }

                    @Override
                    public void permissionGranted(String permission) {
                        mIvBookRecord.setIntercept(false);
                    }

                    @Override
                    public void permissionDeniedWithNeverAsk(String permission) {
                        PermissionUtils.showNeverAskAgainDialog(mActivity, mActivity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
                    }
                });
    }

    /**
     * 判断是否显示第一个引导界面
     */
    private void judgeShowFollowReadGuideLayer() {

        Log.e(TAG, "judgeShowFollowReadGuideLayer");
        //首次进入且非横版时显示
        if (!BookSPHelper.isFollowReadFullGuideShown() && mPageAdapter.getPageOrientation(mCurrentPos) != 2) {
            Log.e(TAG, "显示第一个指引");
            mFollowReadGuideView.setVisibility(View.VISIBLE);
            //智能提交、手动提交
            mFollowReadGuideView.setData(BookSPHelper.isAutoRecord() ? FollowReadGuideView.Type.Auto : FollowReadGuideView.Type.Manual,
                    new FollowReadGuideView.OnGuideListener() {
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
                            ReadFollowProductV2.this.playAudio();
                        }
                    });
            BookSPHelper.setFollowReadFullGuideShown();
        } else {//可以判断,显示设置指引了
            judgeShowFollowReadSettingGuideLayer();
        }
    }

    /**
     * 判断是否显示设置的指引
     */
    private void judgeShowFollowReadSettingGuideLayer() {
        Log.e(TAG, "judgeShowFollowReadSettingGuideLayer");
        if (hinderOnce) {//拦截一次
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
                        ReadFollowProductV2.this.playAudio();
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

            if (!initReaded)
                playAudio();
        }
    }

    private View mMicAnimSvgaHintView;
    private View mMicAnimStopSvgaHintView;

    /**
     * Posted so the hint's width is measured. It is placed left of the mic, overlapping by 26 dp,
     * and 16 dp below its top; with left 900 px, width 200 px and 26 dp = 78 px, x becomes 778.
     */
    public void showRecordingSpeakHint() {
        mMicAnimStopSvgaHintView.setVisibility(View.GONE);
        mMicAnimSvgaHintView.setVisibility(View.VISIBLE);
        mMicAnimSvgaHintView.post(new Runnable() {
            @Override
            public void run() {
                mMicAnimSvgaHintView.setX(mIvBookRecord.getLeft()
                        - mMicAnimSvgaHintView.getWidth()
                        + DensityUtils.dp2px(mIvBookRecord.getContext(), 26));
                mMicAnimSvgaHintView.setY(mIvBookRecord.getTop()
                        + DensityUtils.dp2px(mIvBookRecord.getContext(), 16));
            }
        });
    }
    public void hideRecordingSpeakHint() {
        mMicAnimSvgaHintView.setVisibility(View.GONE);
    }
    /**
     * Same placement as the speak hint, with the speak bubble hidden first so only one shows.
     */
    public void showRecordingManualStopHint() {
        mMicAnimSvgaHintView.setVisibility(View.GONE);
        mMicAnimStopSvgaHintView.setVisibility(View.VISIBLE);
        mMicAnimStopSvgaHintView.post(new Runnable() {
            @Override
            public void run() {
                mMicAnimStopSvgaHintView.setX(mIvBookRecord.getLeft()
                        - mMicAnimStopSvgaHintView.getWidth()
                        + DensityUtils.dp2px(mIvBookRecord.getContext(), 26));
                mMicAnimStopSvgaHintView.setY(mIvBookRecord.getTop()
                        + DensityUtils.dp2px(mIvBookRecord.getContext(), 16));
            }
        });
    }
    public void hideRecordingManualStopHint() {
        mMicAnimStopSvgaHintView.setVisibility(View.GONE);
    }

    /**
     * 第一页手动测评引导
     */
    private void showSpecialManualRecordingGuide() {
        if (BookSPHelper.getFollowGuideManual()) {
            return;
        }
        mPlayClickRecordingGuideMask.showRightBottom();

        BookSPHelper.setRecordingGuideManual(true);
        BookSPHelper.setFollowGuideManual(true);
        playAudioHint(recordGuideView, R.raw.manual_recording_hint);
    }

    /**
     * 第一页自动测评引导
     */
    private void showSpecialAutoRecordingGuide() {
        if (BookSPHelper.getFollowGuideAuto()) {
            return;
        }
        hinderAutoOnce = true;
        showGuideAfterSetting(true);
    }


    /**
     * Phonics finish screen: back returns the star count, and next opens the quiz and also returns
     * the star count.
     */
    private void showFollowSuccessWhenPhonics(final int star) {
        mFinishLayout.setVisibility(View.VISIBLE);
        View bgLightView = $(R.id.iv_bg_light);
        TextView word_next = (TextView) $(R.id.btn_word_next);
        mLottieDelegate.startBgLight(bgLightView);
        mLottieDelegate.startFinishAnim(mActivity, mBookInfo.isRecordingScore == 1,
                mHasQuiz, word_next);

        View backView = $(R.id.btn_word_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("star", star);
                    finishAndResult(80, intent);

                    mLibraryDelegate.handleBind("readFinishBackClick", "");
                }
            });
        }

        if (word_next != null) {
            word_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLibraryDelegate.handleBind("readFinishGoFollowClick", "");
                    // 跳转测验
                    ARouter.getInstance().build("/quiz/quizactivity")
                            .withString("bookId", String.valueOf(mBookInfo.id))
                            .withString("bookCid", String.valueOf(mBookInfo.cid))
                            .withInt("planId", mPlanId )
                            .withInt("newPlanId", mNewPlanId)
                            .withInt("version", 1)
                            .withInt("activityFrom", 1)
                            .navigation();

                    Intent intent = new Intent();
                    intent.putExtra("star", star);
                    finishAndResult(80, intent);
                }
            });
        }

    }

    /**
     * Average 85 or more gives 3 stars, 61 to 84 gives 2, lower gives 1; 86 gives 3 and 60 gives
     * 1.
     */
    private int getStar(int average) {
        int star = 3;
        if (average >= 85) {
            star = 3;
        } else if (average >= 61) {
            star = 2;
        } else {
            star = 1;
        }
        return star;
    }

    private void showGuide() {
    }
}
