/*
 * Runs the listen-only mode of a picture book reader. Pages sit in a pager, and each page's local
 * audio plays once the page settles. When the auto-turn preference is on, the next page follows
 * 1500 ms after the audio finishes, or 2000 ms after a page settles with no audio. The shared
 * isInterceptAuto flag is set by pauses, menus, word taps and guides, and it is cleared only when
 * a new page is selected, so any interaction halts auto-turning until the user changes page.
 * Tapping an animated interact word asks the presenter to collect it, and the result updates the
 * word map, the progress labels and a reveal dialog. Finishing the last page uploads a read
 * record, whose success opens the finish dialog.
 */
package com.sylanix.library.mvp.bookreadfollow.factory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.TrialPageLimit;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.wrapper.GridLayoutManagerWrapper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.ITrialStatusDelegate;
import com.sylanix.library.mvp.bookreadfollow.adapter.InteractWordLibAdapterV5;
import com.sylanix.library.mvp.bookreadfollow.customview.FadeAnimView;
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager;
import com.sylanix.library.mvp.bookreadfollow.customview.LeftSlideGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowViewV5;
import com.sylanix.library.mvp.bookreadfollow.customview.ScalePopViewV5;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics;
import com.sylanix.library.mvp.phonics.from_phonics.ReadBookFromPhonicsImpl;
import com.sylanix.library.new_version.BookDetailShareDialogV1;
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog;
import com.sylanix.library.new_version.utils.LibraryPointUtil;
import com.sylanix.library.util.ViewPagerWrapper;
import com.sylanix.library.view.ReadOnlySettingGuideViewV5;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listen-only reading screen built on BaseReadProductV5; the optional trial delegate is told when
 * the trial page limit blocks further reading.
 */
public class ReadOnlyProductV5 extends BaseReadProductV5 {

    private static final String TAG = "ReadOnlyProduct";
    /**
     * Gates the extra diagnostic logging in buttonControl and toggle.
     */
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private FadeAnimView mFadeViewLibrary;
    private FadeAnimView mFadeViewGetWord;
    private TextView mTvWordLibNum;
    private TextView mTvCollectWordProgress;
    private RecyclerView mRecyclerWord;
    private ImageView mIvLibWord;
    private View mIvWordAudio;
    private TextView mTvLibWordName;
    private TextView mTvLibWordTrans;

    private ImageView mIvGetWord;
    private TextView mTvGetWordText;
    private TextView mTvGetWordTrans;

    private LottieAnimationView mLottieGetWordFlowers;

    /**
     * Interact words keyed by words_id, built once in initData and mutated in place when a word is
     * collected; stays null when the book has no interact list.
     */
    private HashMap<String, NewBookInfo.InteractWordInfo> mWordInfoMap;
    private InteractWordLibAdapterV5 mInteractAdapter;
    /**
     * Collected word whose audio the library card replays; null means the card shows the book
     * cover or the locked placeholder and playWordLibAudio does nothing.
     */
    private NewBookInfo.InteractWordInfo mWordLibAudio;
    private ImageView mIvBookLib;
    private ImageView bookPlayBtn;

    private View mLayoutTranslate;
    private TextView mTvTranslate;
    private LottieAnimationView mIvPlayWord;
    private TextView mTvSwitchTranslate;
    private ImageView mIvTranslateClose;
    private TextView mTvWordTitle;
    private TextView mTvSymbol;

    /**
     * Separate worker for dictionary pronunciation, so page audio in mPlayWorker can be paused and
     * later resumed instead of replaced; created in initData and released in preDestroy.
     */
    private PlayWorker mTranslateWorker;
    /**
     * True between a pronunciation play request and its start callback; further taps on the play
     * icon are ignored while it is set.
     */
    private boolean isTranslateVoiceLoading = false;
    /**
     * Set once any word is collected this session; finishAndResult then adds the "interact" extra
     * to the result intent.
     */
    private boolean isCollectedWord = false;
    /**
     * Makes showReadFinishAnim one-shot and keeps onResume from running the base resume logic
     * while the finish dialog is up.
     */
    private boolean isReadFinishDialogShow = false;
    /**
     * Words collected since the library was last opened; the library click passes a copy to the
     * adapter and then empties this list.
     */
    private ArrayList<String> mCollectedWordIds;

    private View mLayoutFinish;

    private ITrialStatusDelegate delegate;
    private boolean initSettingGuideShown = false;
    /**
     * Pending fallback for a page with no audio that fakes playback completion after 2000 ms;
     * onPageSelected cancels and nulls it.
     */
    private Runnable mAutoScrollRunnable;
    /**
     * Pending word audio scheduled 3000 ms after the collect sound; nulled when it runs and
     * cancelled when the reveal dialog is closed.
     */
    private Runnable mDelayPlayWordAudio;
    private ReadOnlySettingGuideViewV5 mReadOnlySettingGuideView;
    /**
     * Time of the last end-of-book swipe upload, used for the 1000 ms debounce in the touch-scroll
     * listener.
     */
    private long scrollToLastTime = 0;
    private boolean readGuideIsShowing = false;

    /**
     * Advances one page, but re-reads isInterceptAuto when it fires, so an interaction during the
     * 1500 ms delay cancels the turn. It is posted on mContentPager, so removals must target that
     * same view.
     */
    private Runnable autoPageDelayRunnable =  new Runnable() {
        @Override
        public void run() {
            if (mContentPager != null && !isInterceptAuto) {
                ViewPagerWrapper.setCurrentItem(mContentPager, mCurrentPos + 1);
            }
        }
    };

    public ReadOnlyProductV5() {
    }

    /**
     * The delegate is notified when the trial limit is reached; the no-argument constructor leaves
     * it null, and that case is skipped.
     */
    public ReadOnlyProductV5(ITrialStatusDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getTrialLimitPageCount() {
        // Starts from the enum's default limit, then replaces it with the remote config value.
        // Example: a config value of "5" gives 5, while a missing config or a non-numeric string
        // throws and is caught, so the default is kept.
        int result = TrialPageLimit.READ_ONLY.getPageLimit();
        try {
            String pageNum = DataManager.getConfigData().abNonVipConf.getListenBookPage();
            result = Integer.parseInt(pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getProductType() {
        return "only";
    }

    @Override
    public void attachV5Info(BookReadFollowParamsV5 params) {
        super.attachV5Info(params);
        // Both guide flags are marked as shown whenever params are attached; initView and
        // initReadView later read these same flags.
        BookSPHelper.setOnlyReadGuideShown();
        BookSPHelper.setOnlyReadSettingGuideShown();
    }

    @Override
    protected void onPlayWorkerCompleted() {
        // Reached when page audio ends, from the 2000 ms no-audio fallback, and when the auto-turn
        // switch is changed after the audio has already completed.
        handleLeftSlideAnimGuide(BookSPHelper.isAutoScroll());
        autoPageChange();
        // 播放完成后，在视图为静止并且有音频的情况下，点击播放按钮可以播放
        if (mCurrentPagerState == ViewPager.SCROLL_STATE_IDLE) {
            playEnable(mHasAudio);
        }
    }

    /**
     * 自动翻页
     */
    private void autoPageChange() {
        // Any open guide or trial dialog sets the intercept flag, and the flag stays set until the
        // next onPageSelected clears it.
        if (readGuideIsShowing) {
            isInterceptAuto = true;
        }
        if (isShowingTrial) {
            isInterceptAuto = true;
        }
        if (mReadOnlySettingGuideView.getVisibility() == View.VISIBLE) {
            isInterceptAuto = true;
        }
        if (!isInterceptAuto && BookSPHelper.isAutoScroll()) {
            // Example with 12 pages: at position 11 the book is finished, so the record is
            // uploaded and the flag is set so later completions do not upload again; at position
            // 10 a turn is posted instead.
            if (mCurrentPos >= mPageAdapter.getCount() - 1) {
                uploadScoreAndShowAnim();
                isInterceptAuto = true;
            } else {
                if (mContentPager != null) {
                    // Removing first keeps at most one pending turn, even if completion fires more
                    // than once.
                    mContentPager.removeCallbacks(autoPageDelayRunnable);
                    mContentPager.postDelayed(autoPageDelayRunnable, 1500);
                }
            }
        }
    }

    @Override
    public void pauseAudio() {
        super.pauseAudio();
        // A user pause also stops auto-turning until another page is selected.
        isInterceptAuto = true;
    }

    /**
     * 按钮状态控制
     */
    @Override
    protected void buttonControl() {
        Log.e("##################","buttonControl");
        // Uses the Chinese track while the translation is shown; mHasAudio reflects whether the
        // file exists on local storage, not whether the page defines a path.
        String audioPath = isTranslateZH ? mPageAdapter.getAudioPathZH(mCurrentPos) :
                mPageAdapter.getAudioPath(mCurrentPos);

        mHasAudio = FileUtils.isExists(audioPath);

        if (DEBUG) {
            Log.e(TAG, " buttonControl ");
        }
        // 如果当前页有音频就可以播放
        playEnable(mHasAudio);
    }

    @Override
    protected void showContinueDialog(String content) {
        super.showContinueDialog(content);
        try {
            // Analytics failures are swallowed, so the dialog still shows.
            getMLibraryDelegate().handleBind("quitAlertClick", "绘本阅读");
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onLeaveClick() {
        // Result code 201 is the same one used by back navigation without a presenter and by the
        // finish dialog.
        finishAndResult(201, null);
    }

    private boolean isCollectWord(String id) {
        // Returns false when the map is null, the id is absent, or the entry's collect value is
        // anything other than 1.
        return mWordInfoMap != null
                && mWordInfoMap.containsKey(id)
                && mWordInfoMap.get(id).collect == 1;
    }

    /**
     * 翻译点读回调
     */
    private String toggle() {
        // Flips the language, then swaps the page text. Switching to Chinese resets the text
        // highlight and pauses. Switching back to English resumes a paused worker from where it
        // stopped, or restarts the audio if it had finished. The returned label is not used by the
        // click handler.
        changeTranslateSwitch();
        toggleBookContent();
        if (isTranslateZH) {
            ReadFollowViewV5 readFollowView = getCurrentReadFollowView();
            if (readFollowView != null) {
                readFollowView.resetProgress();
            }
            pauseAudio();
        } else {
            if (DEBUG) {
                Log.e(TAG, " !mPlayWorker.isComplete() outer");
            }
            if (!mPlayWorker.isComplete()) {
                if (DEBUG) {
                    Log.e(TAG, " !mPlayWorker.isComplete() inner");
                }
                // Resumes from the pause point instead of replaying the page.
                mPlayWorker.start();
                showPlayAudioUI();
            } else {
                stopAudio();
                playAudio();
            }
        }
        return isTranslateZH ? "中" : "英";
    }

    private void changeTranslateSwitch() {
        // The switch background shows the language that a tap would switch to, so the Chinese
        // state shows the English icon.
        isTranslateZH = !isTranslateZH;

        if (isTranslateZH) {
            mTvSwitchTranslate.setBackgroundResource(R.mipmap.ic_translate_english);
        } else {
            mTvSwitchTranslate.setBackgroundResource(R.mipmap.ic_translate_chinese);
        }
    }

    private void toggleBookContent() {
        // Only the visible page's text changes; onPageSelected runs this again for each newly
        // selected page.
        ReadFollowViewV5 readFollowView = getCurrentReadFollowView();
        if (readFollowView == null) {
            return;
        }
        if (isTranslateZH) {
            readFollowView.changeTextZH();
        } else {
            readFollowView.changeTextEn();
        }
    }

    private void togglePlay() {
        Log.e("##################","togglePlay");
        // Nothing plays while the setting guide is on screen. Stopping first ends the previous
        // page's audio, and buttonControl recomputes mHasAudio for the current page before the
        // check.
        if (!mReadOnlySettingGuideView.isShown() && !readGuideIsShowing) {
            stopAudio();
            buttonControl();
            if (mHasAudio) {
                playAudio();
            }
        } else {
            Log.e("##################","展示引导则不播放");
        }

    }

    private String getTranslate(List<WordTranslateData.TranslateBean> list) {
        StringBuilder builder = new StringBuilder();
        for (WordTranslateData.TranslateBean bean : list) {
            builder.append(bean.part).append(" ");
            List<String> means = bean.means;
            if (means != null && means.size() > 0) {
                for (String mean : means) {
                    builder.append(mean).append("；");
                }
                builder.deleteCharAt(builder.length() - 1);
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    private void resetTranslatePlay() {
        // Clears the loading guard, stops the loading animation and restores the speaker icon;
        // used on close, on scroll and when pronunciation finishes.
        isTranslateVoiceLoading = false;
        if (mLottieDelegate != null) {
            mLottieDelegate.cancelTranslate();
        }
        mIvPlayWord.setImageResource(R.mipmap.ic_horn_blue);
    }

    private void onTranslatePlayClick() {
        // Requires a looked-up word and ignores taps while a previous request is still loading.
        if (mCurrentWordData == null) {
            return;
        }
        if (isTranslateVoiceLoading) {
            return;
        }
        if (mPlayWorker.isPlaying()) {
            // Page audio is paused rather than stopped, and the play button is enabled so the user
            // can resume it.
            playEnable(true);
            mPlayWorker.pause();
        }
        if (mLottieDelegate != null) {
            mLottieDelegate.startPlayLoad(mActivity);
        }
        mTranslateWorker.play(mCurrentWordData.getAmerican_pronunciation_url());
        isTranslateVoiceLoading = true;
        // The start listener swaps the loading animation for the playing one, and the completion
        // listener resets the icon and the guard.
        mTranslateWorker.setOnMediaStartListener(new PlayWorker.OnMediaStartListener() {
            @Override
            public void onMediaStart(String path) {
                isTranslateVoiceLoading = false;
                if (mLottieDelegate != null) {
                    mLottieDelegate.stopLoadAndStartPlay(mActivity);
                }
            }
        }).setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {

            @Override
            public void onMediaComplete(String path) {
                resetTranslatePlay();
            }
        });
    }

    private void share(BookDetails info) {
        if (info == null) {
            return;
        }
        // Opens the share sheet for the book details as a view-mode popup with a blurred
        // background; a null detail shows nothing.
        BookDetailShareDialogV1 dialog = new BookDetailShareDialogV1(mActivity, info, "绘本设置");
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasBlurBg(true)
                .asCustom(dialog)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookread_only_v5;
    }

    @Override
    protected void initView() {
        // Binds every view used later by initListener and the callbacks, so this must run before
        // any of them.
        initSettingGuideShown = BookSPHelper.isOnlyReadSettingGuideShown();
        mReadOnlySettingGuideView = (ReadOnlySettingGuideViewV5) $(R.id.read_guide_view);
        mScalePopMenuView = (ScalePopViewV5) $(R.id.layout_right_menu);
        mSvgaBookPlay = (SVGAImageView) $(R.id.lottie_play);
        mIvBookPlayGray = (ImageView) $(R.id.iv_book_play);
        mIvBack = (ImageView) $(R.id.iv_back);
        mContentPager = (InterceptorViewPager) $(R.id.pager_content);
        mTvPageNum = (TextView) $(R.id.tv_page_num);
        mTvWordLibNum = (TextView) $(R.id.tv_word_library_num);
        bookPlayBtn = (ImageView) $(R.id.book_play_btn);

        mTvSwitchTranslate = (TextView) $(R.id.tv_switch_translate);

        mIvBookLib = (ImageView) $(R.id.iv_book_library);
        mFadeViewLibrary = (FadeAnimView) $(R.id.fade_view_library);
        mTvCollectWordProgress = (TextView) $(R.id.tv_collect_word_progress);
        mRecyclerWord = (RecyclerView) $(R.id.recycler_word);
        mIvLibWord = (ImageView) $(R.id.iv_lib_word);
        mIvWordAudio = $(R.id.iv_word_audio);
        mTvLibWordName = (TextView) $(R.id.tv_lib_word_name);
        mTvLibWordTrans = (TextView) $(R.id.tv_lib_word_transform);
        mFadeViewGetWord = (FadeAnimView) $(R.id.fade_view_collect);
        mIvGetWord = (ImageView) $(R.id.iv_word_pic);
        mTvGetWordText = (TextView) $(R.id.tv_word_text);
        mTvGetWordTrans = (TextView) $(R.id.tv_word_transform);
        mLottieGetWordFlowers = (LottieAnimationView) $(R.id.lottie_flowers);

        mLayoutFinish = $(R.id.layout_finish);

        mLayoutTranslate = $(R.id.layout_translate);
        mIvTranslateClose = (ImageView) $(R.id.iv_translate_close);
        mTvWordTitle = (TextView) $(R.id.tv_word_title);
        mIvPlayWord = (LottieAnimationView) $(R.id.iv_play_word);
        mTvSymbol = (TextView) $(R.id.tv_symbol);
        mTvTranslate = (TextView) $(R.id.tv_translate);

        mLeftSlideGuideMask = (LeftSlideGuideMask) $(R.id.left_slide_guide_mask);
        mLottieInteract = (LottieAnimationView) $(R.id.lottie_interact);

        //配置页数
        setupContentPager();

        // Gives the animation delegate the pronunciation icon it animates during loading and
        // playback.
        if (mLottieDelegate != null) {
            mLottieDelegate.setTranslatePlay(mIvPlayWord);
        }

        // Without the library icon the screen is finished and the rest of the setup is skipped.
        if (mIvBookLib == null) {
            try {
                finishView();
            } catch (Exception ignored) {
            }
            return;
        }

        // The word library icon and counter appear only when the book's interact mode is 1;
        // setupInteractWords may hide them again for an empty list.
        if (mInteract == 1) {
            mIvBookLib.setVisibility(View.VISIBLE);
            mTvWordLibNum.setVisibility(View.VISIBLE);
            setupInteractWords();
        } else {
            mIvBookLib.setVisibility(View.GONE);
            mTvWordLibNum.setVisibility(View.GONE);
        }

        //设置菜单控制
        mScalePopMenuView.setOnMenuOpenCloseListener(new ScalePopViewV5.OnMenuOpenCloseListener() {

            @Override
            public void open() {
                pauseAudio();
            }

            @Override
            public void close() {
                // Closing the menu resumes only English audio that was paused mid-page; finished
                // audio instead re-offers the slide guide.
                if (!mPlayWorker.isComplete() && !isTranslateZH) {
                    mPlayWorker.start();
                    showPlayAudioUI();
                }
                if (mPlayWorker.isComplete()) {
                    handleLeftSlideAnimGuide(BookSPHelper.isAutoScroll());
                }
            }
        });

        // The collection entry is hidden when the screen was opened from the phonics flow.
        if (mActivity != null
                && mScalePopMenuView != null
                && mFromPhonics.isFromPhonics(-1, mActivity.getIntent())) {
            mScalePopMenuView.findViewById(R.id.collection_container).setVisibility(View.GONE);
        }
    }

    @Override
    public ImageView getBookPlayBtn() {
        return bookPlayBtn;
    }

    @Override
    protected void initData() {
        // Duration is stored per member and per book; for example, member 7 and book 42 give
        // "user_7_book_read_only_42_duration".
        mLocalReadDurationKey = "user_" + DataManager.getMemberid() + "_book_read_only_" + mBookInfo.id + "_duration";

        // Built only when no map exists, so repeated calls keep the existing collect flags; an
        // empty list leaves the map null.
        if (mWordInfoMap == null && mBookInfo.interact_words_list != null) {
            for (NewBookInfo.InteractWordInfo info : mBookInfo.interact_words_list) {
                if (mWordInfoMap == null) {
                    mWordInfoMap = new HashMap<>();
                }
                mWordInfoMap.put(info.words_id, info);
            }
        }
        // The pronunciation worker is created here and released in preDestroy.
        mTranslateWorker = MediaPlayerHelper.getInstance().createAudioWorker();
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mContentPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout changes fire repeatedly, so isInitPlay limits the first-page preparation
                // to one run, posted 60 ms later rather than inside the layout pass.
                if (!isInitPlay) {
                    isInitPlay = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //预加载第一页，检查第一页音频有无
                            mPageAdapter.setImage(0);

                            String path = mPageAdapter.getAudioPath(0);
                            mHasAudio = FileUtils.isExists(path);
                            // When the first page has no audio, a completion is simulated after
                            // 2000 ms so auto-turning still proceeds.
                            if (!mHasAudio) {
                                mAutoScrollRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        onPlayWorkerCompleted();
                                    }
                                };
                                getHandler().postDelayed(mAutoScrollRunnable, 2000);
                            }

                        }
                    }, 60);
                }
            }
        });

        mContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Set on selection and consumed at the next idle state, so playback starts only after
            // a real page change settles, not after a drag that snaps back.
            private boolean mSelected;

            @Override
            public void onPageSelected(int position) {

                if (isActivityDestroyed()) {
                    return;
                }

                Log.e("##################", "onPageSelected--" + position);

                // A newly selected page clears earlier interaction, so auto-turning can resume.
                isInterceptAuto = false;

                selectPager(position);

                mSelected = true;

                // Timers left over from the previous page are cancelled, so they cannot fake a
                // completion or turn the new page.
                if (mAutoScrollRunnable != null) {
                    getHandler().removeCallbacks(mAutoScrollRunnable);
                    mAutoScrollRunnable = null;
                }

                if (autoPageDelayRunnable != null && mContentPager != null) {
                    mContentPager.removeCallbacks(autoPageDelayRunnable);
                }

                // 重置精翻状态
                isTranslateZH = true;
                changeTranslateSwitch();
                toggleBookContent();

                Log.e("##################", "onPageSelected--" + position);

                // Applies when trial limits are enforced. The limit is a page index, so a limit of
                // 5 blocks on the sixth page (index 5). The pager is pinned, the delegate is told,
                // and isShowingTrial prevents the dialog from showing again.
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mCurrentPagerState = state;
                // A settled, newly selected page starts playback; a settle without selection only
                // re-evaluates the play button.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mSelected) {
                        mSelected = false;
                        if (isShowingTrial) {
                            return;
                        }
                        // 切换界面后播放动画并且播放音频或者停顿时间
                        togglePlay();
                        if (!mHasAudio) {
                            mAutoScrollRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    onPlayWorkerCompleted();
                                }
                            };
                            getHandler().postDelayed(mAutoScrollRunnable, 2000);
                        }
                    } else {
                        buttonControl();
                    }
                } else {
                    pauseAudio();
                    Log.e("##################", "onPageScrollStateChanged-pauseAudio");
                    dismissInteractGuide();
                    resetTranslatePlay();
                    mLayoutTranslate.setVisibility(View.GONE);
                    mIvBookPlayGray.setVisibility(View.GONE);
                    mSvgaBookPlay.setVisibility(View.GONE);
                }
            }
        });

        // A leftward drag of more than 100 px with no vertical movement on the last page counts as
        // finishing. Uploads are at least 1000 ms apart, and the gesture is consumed even when
        // debounced.
        mContentPager.setOnTouchScrollListener(new InterceptorViewPager.OnTouchScrollListener() {
            @Override
            public boolean onTouchScroll(int index, float distanceX, float distanceY) {
                // 最后一页继续水平左滑时上传记录并展示完成
                if (index == mPageAdapter.getCount() - 1
                        && (distanceX < -100)
                        && (distanceY == 0)
                        && !isShowedTrial) {
                    if ((System.currentTimeMillis() - scrollToLastTime) > 1000) {
                        scrollToLastTime = System.currentTimeMillis();
                        uploadScoreAndShowAnim();
                    }
                    return true;
                }
                return false;
            }
        });

        mPageAdapter.setOnPageWordClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String word, View wordrView) {
                // A word tap halts auto-turning even in Chinese mode, where no lookup is made; the
                // tapped view is kept for the lookup result.
                isInterceptAuto = true;
                if (isTranslateZH) {
                    return;
                }
                if (mPresenter != null) {
                    currentWordView = wordrView;
                    mPresenter.getWordTranslate(formatWord(word));
                }
            }
        });

        mIvPlayWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTranslatePlayClick();
            }
        });

        mTvSwitchTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual language switch also halts auto-turning.
                isInterceptAuto = true;
                toggle();
            }
        });

        mIvTranslateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTranslatePlay();
                mLayoutTranslate.setVisibility(View.GONE);
                // mIsWordPause marks page audio paused for a word lookup; it resumes only if
                // nothing is playing.
                if (mIsWordPause) {
                    // 单词音频被暂停且当前没有在播放时，继续播放
                    if (!mPlayWorker.isPlaying()) {
                        playAudio();
                    }
                }
            }
        });

        mScalePopMenuView.setOnMenuOptionStateListener(new ScalePopViewV5.OnMenuOptionStateListener() {

            @Override public void onMenuOptionOpen() {
                // Opening a menu option halts auto-turning; analytics failures are ignored.
                isInterceptAuto = true;
                try {
                    getMLibraryDelegate().handleBind("bookReadPageMenuClick", "阅读模式");
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onMenuOptionClose() {
            }
        });

        mIvBookLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getMLibraryDelegate().handleBind("bookReadPageWordLibraryClick", "");
                } catch (Exception ignored) {
                }
                // Resets the card to the book cover and fades the panel in from the icon. After
                // 300 ms the adapter gets a copy of the newly collected ids, so clearing the field
                // does not empty the adapter's list; the copy is null when nothing was collected.
                // The selection is then cleared.
                isInterceptAuto = true;
                resetLibDialog();
                mFadeViewLibrary.fadeInFrom(mIvBookLib);

                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInteractAdapter != null) {
                            ArrayList<String> ids = null;
                            if (mCollectedWordIds != null) {
                                ids = (ArrayList<String>) mCollectedWordIds.clone();
                                mCollectedWordIds.clear();
                            }
                            mInteractAdapter.updateOpenLock(ids);
                            mInteractAdapter.select(-1);
                        }
                    }
                }, 300);

            }
        });

        mPageAdapter.setOnLottieAnimClickListener(new ReadFollowView.OnLottieAnimClickListener() {
            @Override
            public boolean onLottieClick(String wordId, String audioPath) {
                // An uncollected word is requested from the presenter, and the reply arrives in
                // onDataLoadSucc as REQ_INTERACT_WORD. A collected word just replays its audio.
                // Returning true marks the tap as handled.
                isInterceptAuto = true;
                pauseAudio();

                if (mTranslateWorker != null && mTranslateWorker.isPlaying()) {
                    mTranslateWorker.stop();
                }

                if (!isCollectWord(wordId)) {
                    if (mPresenter != null) {
                        mPresenter.collectInteractWords(String.valueOf(mBookInfo.id), wordId);
                    }
                } else {
                    // An empty play precedes the real path, the same pattern used in
                    // playWordLibAudio and the close handler.
                    mInteractWorker.play("");
                    mInteractWorker.play(audioPath);
                }
                return true;
            }
        });

        mIvWordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseAudio();
                playWordLibAudio();
            }
        });

        $(R.id.iv_lib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFadeViewLibrary.fadeOutTo(mIvBookLib);
            }
        });

        $(R.id.iv_get_word_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the reveal dialog cancels the delayed word audio and cuts off any
                // interact sound still playing.
                mFadeViewGetWord.fadeOutTo(mIvBookLib);
                if (mDelayPlayWordAudio != null) {
                    getHandler().removeCallbacks(mDelayPlayWordAudio);
                }
                if (mInteractWorker.isPlaying()) {
                    mInteractWorker.play("");
                }
            }
        });
    }

    @Override
    protected IFromPhonics getFromPhonicsImpl() {
        return new ReadBookFromPhonicsImpl();
    }

    //配置互动词组
    private void setupInteractWords() {
        // A null or empty list hides the library icon and counter, and no adapter is created.
        List<NewBookInfo.InteractWordInfo> list = mBookInfo.interact_words_list;
        if (list == null || list.isEmpty()) {
            mIvBookLib.setVisibility(View.GONE);
            mTvWordLibNum.setVisibility(View.GONE);
            return;
        }

        changeWordLibProgress(list);

        resetLibDialog();

        // Fewer than 10 words use 3 columns with 8 dp padding; for example, 9 words give 3 columns
        // and 12 words give 4 columns with 6 dp.
        int spanCount = 4;  //列数
        if (list.size() < 10) {
            spanCount = 3;
        }
        mInteractAdapter = new InteractWordLibAdapterV5(mActivity, list, spanCount);

        int padding = DensityUtils.dp2px(mActivity, spanCount == 3 ? 8 : 6);
        mRecyclerWord.setPadding(padding, 0, padding, 0);
        mRecyclerWord.setAdapter(mInteractAdapter);
        mRecyclerWord.setLayoutManager(new GridLayoutManagerWrapper(mActivity, spanCount));
        mInteractAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                NewBookInfo.InteractWordInfo info = mInteractAdapter.getItemData(position);
                if (info != null) {
                    // A collected word shows its picture and definition and plays its audio, with
                    // the audio icon only when a path exists. An uncollected word shows a
                    // placeholder and clears mWordLibAudio.
                    if (info.collect == 1) {
                        //已经获得此交互单词
                        ImageLoaderManager.getInstance().loadImage(info.pic_path, R.mipmap.bg_image_default, mIvLibWord);
                        mIvWordAudio.setVisibility(TextUtils.isEmpty(info.audio_path) ? View.GONE : View.VISIBLE);
                        mWordLibAudio = info;

                        pauseAudio();
                        playWordLibAudio();

                        mTvLibWordName.setText(info.name);
                        StringBuilder builder = new StringBuilder();
                        // Formatting appends a newline that is removed right away, so the label
                        // ends up with just the definition; for example, "apple" becomes "apple\n"
                        // and then "apple".
                        String format2 = "%s\n";
                        String explain2 = info.wordsDefine;
                        builder.append(String.format(format2, explain2));
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        mTvLibWordTrans.setVisibility(View.VISIBLE);
                        mTvLibWordTrans.setText(builder.toString());
                    } else {
                        //未获得本交互词
                        mWordLibAudio = null;
                        mIvLibWord.setImageResource(R.mipmap.ic_bookread_word_lib_def);
                        mTvLibWordName.setText("还未获得哦，\n快去绘本中找到它吧～");
                        mTvLibWordTrans.setVisibility(View.GONE);
                        mIvWordAudio.setVisibility(View.GONE);
                    }
                    mInteractAdapter.select(position);

                    addPoint("bookReadPageWordLibraryCardClick",
                            StatisticsMap.create()
                            .put("status", info.collect == 1 ? "已获得" : "未获得")
                            .put("word", info.name)
                            .getMap());
                }
            }
        });
    }

    private void playWordLibAudio() {
        // Offline shows the network error dialog; online with no word selected does nothing.
        if (NetworkUtils.isConnected()) {
            if (mWordLibAudio != null) {
                mInteractWorker.play("");
                mInteractWorker.play(mWordLibAudio.audio_path);
                addPoint("bookReadPageWordLibraryCardPlayClick", mWordLibAudio.name);
            }
        } else {
            new NetworkErrorDialog().create(mActivity).show();
        }
    }

    //改变词组进度
    private void changeWordLibProgress(List<NewBookInfo.InteractWordInfo> list) {
        // Counts entries whose collect value is 1; for example, 3 collected out of 8 writes "3/8"
        // to both the icon counter and the panel header.
        int total = list.size();
        int current = 0;
        for (NewBookInfo.InteractWordInfo info : list) {
            if (info.collect == 1) {
                current++;
            }
        }
        String result = String.format("%s/%s", current, total);
        mTvWordLibNum.setText(result);
        mTvCollectWordProgress.setText(result);
    }

    private void resetLibDialog() {
        // Puts the library card back to the book cover and name, with no audio or definition.
        ImageLoaderManager.getInstance().loadImage(mBookInfo.pic, R.mipmap.bg_image_default, mIvLibWord);
        mWordLibAudio = null;
        mIvWordAudio.setVisibility(View.GONE);
        mTvLibWordName.setText(mBookInfo.book_name);
        mTvLibWordTrans.setVisibility(View.GONE);
    }

    private void uploadScoreAndShowAnim() {
        if (mPlayWorker.isPlaying()) {
            mPlayWorker.stop();
        }

        // An unset start time falls back to now, which makes the reported duration about zero.
        if (readStartTime == 0) {
            readStartTime = System.currentTimeMillis();
        }

        if (mBookInfo != null) {
            // When isRecordingScore is 0 the record is uploaded without a network check. Otherwise
            // upload needs a connection and a presenter, and failing either shows the finish
            // dialog at once. A successful upload reaches showReadFinishAnim through
            // REQ_READ_UPDATE_FINISH_V5.
            if (mBookInfo.isRecordingScore == 0) {
                if (mPresenter != null) {
                    long score = (System.currentTimeMillis() - mEnterPageTime) / 1000;
                    int sentenceCount = mPageAdapter.getCount();
                    Log.d(TAG, "---uploadScoreAndShowAnim---");
                    // Elapsed time is truncated to whole seconds and sent in milliseconds; for
                    // example, 83.7 s becomes 83 and is sent as 83000.
                    int finish2Score = (int) ((System.currentTimeMillis() - readStartTime) * 1f / 1000);
                    mPresenter.uploadReadRecordV5(true, mBookInfo.id, finish2Score * 1000);
                }
            } else {
                if (NetworkUtils.isConnected()) {
                    if (mPresenter != null) {
                        Log.d(TAG, "---uploadScoreAndShowAnim---2");
                        long score = (System.currentTimeMillis() - mEnterPageTime) / 1000;
                        int sentenceCount = mPageAdapter.getCount();
                        int finish2Score = (int) ((System.currentTimeMillis() - readStartTime) * 1f / 1000);
                        mPresenter.uploadReadRecordV5(true, mBookInfo.id, finish2Score * 1000);
                    } else {
                        showReadFinishAnim(null);
                    }
                } else {
                    showReadFinishAnim(null);
                }
            }
        } else {
            showReadFinishAnim(null);
        }
    }

    @Override
    public void onResume() {
        // With the finish layout visible only the stored duration is reloaded; with the finish
        // dialog up the base resume handling is skipped.
        if (mLayoutFinish.getVisibility() == View.VISIBLE) {
            getLocalReadDuration();
        } else {
            if (!isReadFinishDialogShow) {
                super.onResume();
            }
        }
    }

    @Override
    public void onCancelScoreUpLoad() {
    }

    @Override
    public void onDataLoadSucc(int requestCode, Object data) {
        super.onDataLoadSucc(requestCode, data);
        switch (requestCode) {
            case ReadFollowPresenter.REQ_INTERACT_WORD:
                // REQ_INTERACT_WORD uses the returned data as a words_id key. The entry is marked
                // collected before the progress text is recounted, so the new count includes it.
                if (!mWordInfoMap.isEmpty()) {
                    NewBookInfo.InteractWordInfo info = mWordInfoMap.get(data);
                    if (info != null) {
                        info.collect = 1;

                        setupGetWordDialog(info);

                        mFadeViewGetWord.fadeInFrom(mIvBookLib);

                        // After 300 ms, once the dialog has faded in, the flowers animation plays.
                        // Unless the app is silent, the collect sound plays and the word's own
                        // audio follows 3000 ms later.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLottieGetWordFlowers != null) {
                                    mLottieGetWordFlowers.setVisibility(View.VISIBLE);
                                    mLottieGetWordFlowers.playAnimation();

                                    mLottieGetWordFlowers.addAnimatorListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            // The listener removes itself so repeated collections
                                            // do not stack listeners on the same animation view.
                                            mLottieGetWordFlowers.removeAnimatorListener(this);
                                            mLottieGetWordFlowers.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                if (!DataManager.isSilent()) {
                                    mInteractWorker.play(Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + R.raw.lib_read_get_word).toString());
                                    // 延迟播放音频
                                    mDelayPlayWordAudio = new Runnable() {
                                        @Override
                                        public void run() {
                                            mDelayPlayWordAudio = null;
                                            mInteractWorker.play(info.audio_path);
                                        }
                                    };
                                    getHandler().postDelayed(mDelayPlayWordAudio, 3000);
                                }
                            }
                        }, 300);

                        // Records the id so the next library opening can mark it, then refreshes
                        // the "n/total" labels.
                        if (mCollectedWordIds == null) {
                            mCollectedWordIds = new ArrayList<>();
                        }
                        mCollectedWordIds.add(info.words_id);

                        changeWordLibProgress(mBookInfo.interact_words_list);

                        isCollectedWord = true;
                    }
                }
                break;
            case ReadFollowPresenter.REQ_READ_UPDATE_FINISH_V5:
                // A successful read-record upload is what opens the finish dialog.
                showReadFinishAnim(null);
                break;
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException e) {
        super.onDataLoadFailed(requestCode, e);
        // A failed word lookup shows a toast; other failures get only the base handling.
        if (requestCode == ReadFollowPresenter.REQ_WORD_TRANSLATE) {
            ToastUtil.shortShow(mActivity, "喔噢~，暂时还没有找到");
        }
    }

    private void setupGetWordDialog(NewBookInfo.InteractWordInfo info) {
        ImageLoaderManager.getInstance().loadImage(info.pic_path, R.mipmap.bg_image_default, mIvGetWord);
        mTvGetWordText.setText(info.name);
        StringBuilder builder = new StringBuilder();
        String format2 = "%s\n";
        String explain2 = info.wordsDefine;
        builder.append(String.format(format2, explain2));
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        mTvGetWordTrans.setText(builder.toString());
        mLottieGetWordFlowers.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLottieDelegate != null) {
            // Stops the pronunciation and interact animations while the screen is paused.
            mLottieDelegate.stop();
        }
    }

    @Override
    public void preDestroy() {
        super.preDestroy();
        if (mTranslateWorker != null) {
            // Frees the pronunciation worker and stops the flowers animation before teardown.
            mTranslateWorker.release();
        }
        if (mLottieGetWordFlowers != null) {
            mLottieGetWordFlowers.cancelAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // Online with a presenter shows the continue dialog and keeps the screen open; otherwise
        // it finishes with 201.
        if (NetworkUtils.isConnected()) {
            if (mPresenter != null) {
                showContinueDialog(AppContext.get().getString(R.string.library_read_tip));
                return;
            }
        }
        finishAndResult(201, null);
    }

    @Override
    public void finishAndResult(int code, Intent intent) {
        // Adds the "interact" extra to the result when a word was collected, creating an intent if
        // the caller passed null.
        if (isCollectedWord) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("interact", true);
        }
        super.finishAndResult(code, intent);
    }

    @Override
    public FollowUpBookInfo getFollowUpBookInfo() {
        return mFollowUpBookInfo;
    }

    @Override
    protected void initReadView(FollowUpBookInfo info) {
        mFollowUpBookInfo = info;

        List<PageInfo> pages = info.pages;
        // Without pages nothing is loaded, though the book info is still stored.
        if (pages == null) {
            return;
        }
        int totalPage = pages.size();

        changePageNum(mCurrentPos, totalPage);

        String rootPath = BookSrcFileHelper.getInstance().getBookLocalPath(String.valueOf(mBookInfo.id));
        mPageAdapter.updatePages(pages, rootPath);

        // When the pager is already at item 0, selecting item 0 again does not call
        // onPageSelected, so the first page is started here by hand. Play is enabled and started
        // only when the page has local audio.
        if (mCurrentPos == 0 && BookSPHelper.isOnlyReadGuideShown()) {
            boolean isAudioEmpty = isLocalAudioEmpty(0);
            playEnable(!isAudioEmpty);
            refreshTransStateAndClick();
            if (!isAudioEmpty) {
                playAudio();
            }
        } else {
            // Other cases move the pager without animation, and the page listener takes over from
            // there.
            mContentPager.setCurrentItem(mCurrentPos, false);
        }
        // Records the current page as read once the pages are loaded.
        addReadPage();
    }

    @Override
    public void setupOptionMenu() {
        super.setupOptionMenu();

        if (mScalePopMenuView == null) {
            return;
        }

        mScalePopMenuView.setOnShareClickListener(new ScalePopViewV5.OnShareClickListener() {
            @Override
            public void shareClick() {
                // Shares the detail from the attached params; share ignores a null detail.
                share(paramsV5.getBookDetail());
            }
        });

        //本地记录 自动翻页开关
        mScalePopMenuView.setSwitchAutoText("自动翻页");
        // The switch starts from the stored auto-turn preference.
        mScalePopMenuView.setSwitchOpen(BookSPHelper.isAutoScroll());

        mScalePopMenuView.setSwitchChangeListener(new ScalePopViewV5.OnSwitchCheckedListener() {
            @Override
            public void switchChecked(boolean isChecked) {
                BookSPHelper.setAutoScroll(isChecked);
                //上报埋点
                addPoint("bookReadPageAutoTuningClick", isChecked ? "开" : "关");

                // Turning the switch on after the page audio has finished schedules the turn right
                // away, because completion will not fire again.
                if (mPlayWorker.isComplete()) {
                    onPlayWorkerCompleted();
                }
            }
        });
    }

    private String showReadFinishAnim(StarResultData starResultData) {
        // One-shot guard; a repeat call returns an empty string and shows nothing.
        if (isReadFinishDialogShow)
            return "";

        LibraryPointUtil.INSTANCE.addBookStudyStepPass(pageEntranceDescribe, "绘本阅读", paramsV5.getBookDetail(), null);

        isReadFinishDialogShow = true;

        //展示
        boolean isFromPhonics = mActivity != null
                && mActivity.getIntent() != null
                && mFromPhonics.isFromPhonics(-1, mActivity.getIntent());
        // The dialog can only be left through its button, because touch-outside and back are
        // disabled. Inside the phonics flow the button moves to the next step; otherwise it
        // finishes with 201.
        final boolean fromPhonicsFlag = isFromPhonics;
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .asCustom(
                        new SubmitScoreSuccessDialog(mActivity,
                                new ArrayList(), 3, !isFromPhonics, () -> {
                            if (fromPhonicsFlag) {
                                mFromPhonics.next(mActivity, getBookId(), mActivity.getIntent());
                            } else {
                                finishAndResult(201, null);
                            }
                            return true;
                        }))
                .show();

        Log.d(TAG, "---uploadScoreAndShowAnim---3");
        // The phonics flow supplies its own audio; otherwise the reward sound plays.
        if (isFromPhonics) {
            mFromPhonics.playAudio(getBookId(), mActivity.getIntent());
        } else {
            playAudioHint(mActivity, R.raw.flow_reward_youwin);
        }

        // Rounds the elapsed seconds to the nearest whole number; for example, 83.7 s plus 0.5
        // gives 84.2, which truncates to 84. The start time is then reset, and the shown callers
        // ignore the returned value.
        String duration = String.valueOf((int) ((System.currentTimeMillis() - readStartTime) * 1f / 1000 + 0.5f));
        readStartTime = System.currentTimeMillis();
        return duration;
    }

    @Override
    protected String getPOINT_SOURCE() {
        // Source label attached to analytics points for this reading mode.
        return "绘本阅读";
    }

}
