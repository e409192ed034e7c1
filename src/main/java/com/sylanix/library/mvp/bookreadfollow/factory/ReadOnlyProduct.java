/*
 * Runs a read-only picture-book screen: a pager of pages that plays each page's narration, can
 * switch page text between English and Chinese, looks up tapped words, lets the child collect
 * interactive words into a word library, and shows first-run guides. Page selection and the
 * pager's idle state drive playback: once a page settles, togglePlay refreshes mHasAudio through
 * buttonControl and plays, and onPlayWorkerCompleted (run after a 2-second delay when a page has
 * no audio) may schedule autoPageDelayRunnable to move to the next page. The isInterceptAuto flag
 * is set by taps, menus, guides and every pause, and it blocks that auto-advance until
 * onPageSelected clears it. Network results come back through onDataLoadSucc and onDataLoadFailed
 * keyed by presenter request codes, and finishAndResult adds the updated book info to the result
 * whenever a word was collected.
 */
package com.sylanix.library.mvp.bookreadfollow.factory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.ShareDialog;
import com.sylanix.businesslib.view.BaseGuideLayerLayout;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.wrapper.GridLayoutManagerWrapper;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.adapter.InteractWordLibAdapter;
import com.sylanix.library.mvp.bookreadfollow.customview.FadeAnimView;
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager;
import com.sylanix.library.mvp.bookreadfollow.customview.LeftSlideGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadGuideLayerLayout;
import com.sylanix.library.mvp.bookreadfollow.customview.ScalePopView;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.CustomTagGroup;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;
import com.sylanix.library.mvp.bookreadfollow.data.StarResultData;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.ViewRenderHelper;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;
import com.sylanix.library.util.ViewPagerWrapper;
import com.sylanix.library.util.WordsReadGuideAudioManager;
import com.sylanix.library.util.guide.GuideType;
import com.sylanix.library.util.guide.GuideUtils;
import com.sylanix.library.util.guide.GuideView;
import com.sylanix.library.view.ReadOnlySettingGuideView;
import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadOnlyProduct extends BaseReadProduct {
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private static final String TAG = "ReadOnlyProduct";
    private TextView mTvSwitchTranslate;
    /**
     * True while the current page shows the Chinese translation. Only changeTranslateSwitch flips
     * it. While it is true, word taps skip the dictionary lookup and buttonControl checks the
     * Chinese audio path.
     */
    private boolean isTranslateZH = false;
    private FadeAnimView mFadeViewLibrary;
    private TextView mTvCollectWordProgress;
    private RecyclerView mRecyclerWord;
    private TextView mTvLibWordName;
    private FadeAnimView mFadeViewGetWord;
    private ImageView mIvLibWord;
    private View mIvWordAudio;
    private TextView mTvLibWordTrans;
    private Runnable mAutoScrollRunnable;
    /**
     * Interact words keyed by words_id, built once in initData. It stays null when the book has no
     * interact word list. Its values are the same objects held in mBookInfo.interact_words_list,
     * so setting collect on them also updates the library adapter's data and isCollectWord.
     */
    private HashMap<String, NewBookInfo.InteractWordInfo> mWordInfoMap;
    private ImageView mIvBookLib;
    private InteractWordLibAdapter mInteractAdapter;
    /**
     * The collected word whose card is open in the library dialog. The speaker button plays its
     * audio. It is null while the dialog shows the default book card or an uncollected word, and
     * then playWordLibAudio plays nothing.
     */
    private NewBookInfo.InteractWordInfo mWordLibAudio;
    private TextView mTvWordLibNum;
    private TextView mTvGetWordText;
    private TextView mTvGetWordTrans;
    private ImageView mIvGetWord;
    private LottieAnimationView mLottieGetWordFlowers;
    /**
     * Ids of words collected since the library dialog was last opened. Opening the dialog passes a
     * copy to the adapter's updateOpenLock and then clears the list, so each id is handed over
     * once.
     */
    private ArrayList<String> mCollectedWordIds;
    private WordTranslateData mCurrentWordData;
    /**
     * The pending task that plays a newly collected word's audio 3 seconds after the jingle. It is
     * kept so the get-word close button can cancel it, and it sets this field back to null when it
     * runs.
     */
    private Runnable mDelayPlayWordAudio;
    private View mLayoutFinish;
    private View mLayoutTranslate;
    private ImageView mIvTranslateClose;
    private TextView mTvWordTitle;
    private LottieAnimationView mIvPlayWord;
    private TextView mTvSymbol;
    private TextView mTvTranslate;
    //是否拦截自动翻页
    private boolean isInterceptAuto = false;
    //单词翻译发音
    private PlayWorker mTranslateWorker;
    //是否正在加载翻译发音
    private boolean isTranslateVoiceLoading = false;
    /**
     * Set after any successful collect and never cleared. From then on finishAndResult attaches
     * "interact" and the updated book info to whatever result it returns.
     */
    private boolean isCollectedWord = false;
    private ReadOnlySettingGuideView mReadOnlySettingGuideView;
    private boolean initSettingGuideShown = false;
    //判断阅读指引是否正在显示
    private boolean readGuideIsShowing = false;
    //是否已经阅读过一次指引
    private boolean readedGuide = false;
    /**
     * Makes sure playSettingGuideIfNeed starts the first page's narration at most once for the
     * life of this screen.
     */
    private boolean firstGuidePlayed = false;


    /**
     * Identifies this reading mode to the base product as "only".
     */
    @Override
    public String getProductType() {
        return "only";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookread_only;
    }

    /**
     * Binds every view of the read-only layout. It reads the stored setting-guide flag first, then
     * sets up the pager and shows or hides the word library depending on mInteract.
     */
    @Override
    protected void initView() {
        initSettingGuideShown = BookSPHelper.isOnlyReadSettingGuideShown();
        mReadOnlySettingGuideView = (ReadOnlySettingGuideView) $(R.id.read_guide_view);
        mScalePopMenuView = (ScalePopView) $(R.id.layout_right_menu);
        mSvgaBookPlay = (SVGAImageView) $(R.id.lottie_play);
        mIvBookPlayGray = (ImageView) $(R.id.iv_book_play);
        mIvBack = (ImageView) $(R.id.iv_back);
        mContentPager = (InterceptorViewPager) $(R.id.pager_content);
        mTvPageNum = (TextView) $(R.id.tv_page_num);
        mTvWordLibNum = (TextView) $(R.id.tv_word_library_num);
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

        setupContentPager();
        mLottieDelegate.setTranslatePlay(mIvPlayWord);
        // Only mInteract == 1 shows the word-library button and counter. setupInteractWords can
        // still hide both again when the book's interact word list is null or empty.
        if (mInteract == 1) {
            mIvBookLib.setVisibility(View.VISIBLE);
            mTvWordLibNum.setVisibility(View.VISIBLE);
            setupInteractWords();
        } else {
            mIvBookLib.setVisibility(View.GONE);
            mTvWordLibNum.setVisibility(View.GONE);
        }

        // Opening the side menu pauses narration, and through the pauseAudio override this also
        // blocks auto-advance. Closing it resumes narration only when it had not finished and the
        // page is in English. When narration had already finished, the left-slide guide is checked
        // again with the current auto-scroll setting.
        mScalePopMenuView.setOnMenuOpenCloseListener(new ScalePopView.OnMenuOpenCloseListener() {
            @Override
            public void open() {
                pauseAudio();
            }

            @Override
            public void close() {
                if (mPlayWorker.isComplete() || isTranslateZH) {
                } else {
                    mPlayWorker.start();
                    showPlayAudioUI();
                }
                if (mPlayWorker.isComplete()) {
                    handleLeftSlideAnimGuide(BookSPHelper.isAutoScroll());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The key joins the member id and the book id, so the local reading duration is stored per
        // user and per book.
        mLocalReadDurationKey = "user_" + DataManager.getMemberid() + "_book_read_only_" + mBookInfo.id + "_duration";

        // The map is built only while it is null, so calling initData again keeps the collect
        // flags already set on it. Because it is created inside the loop, an empty list leaves it
        // null, which isCollectWord checks for.
        if (mWordInfoMap == null) {
            if (mBookInfo.interact_words_list != null) {
                for (NewBookInfo.InteractWordInfo wordInfo : mBookInfo.interact_words_list) {
                    if (mWordInfoMap == null) {
                        mWordInfoMap = new HashMap<>();
                    }
                    mWordInfoMap.put(wordInfo.words_id, wordInfo);
                }
            }
        }
        // Dictionary pronunciations get their own worker, separate from the page-narration
        // mPlayWorker. preDestroy releases it.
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
        //绑定监听以便正确显示初始状态
        mContentPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // isInitPlay lets only the first layout change run this setup. After a 60 ms delay
                // it loads page 0's image and checks whether that page's audio file exists. With
                // no audio, a 2-second task stands in for narration completion so that
                // auto-advance and the play button still work.
                if (!isInitPlay) {
                    isInitPlay = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPageAdapter.setImage(0);
                            String audioPath = mPageAdapter.getAudioPath(0);
                            mHasAudio = FileUtils.isExists(audioPath);
                            if (!mHasAudio) {
                                mAutoScrollRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        onPlayWorkerCompleted();
                                    }
                                };
                                //无音频 需要延时执行
                                getHandler().postDelayed(mAutoScrollRunnable, 2000L);
                            }
                            // Decides whether to show the read guide or the setting guide, or to
                            // start narration straight away.
                            playReadGuideLayerIfNeeded();
                        }
                    }, 60);
                }
            }
        });

        // A page change and the pager's scroll states work as a pair. onPageSelected prepares the
        // new page, and the following idle state starts its playback.
        mContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Set by onPageSelected and cleared at the next idle state. It tells a finished page
            // change apart from a drag that settles back on the same page, which only refreshes
            // the play button through buttonControl.
            private boolean mSelected;


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // A new page clears isInterceptAuto so auto-advance can run again. It also cancels the
            // previous page's no-audio timer and any pending auto-advance, so neither fires on the
            // new page.
            @Override
            public void onPageSelected(int position) {
                if (isActivityDestroyed()) {
                    return;
                }
                isInterceptAuto = false;
                selectPager(position);
                mSelected = true;
                if (mAutoScrollRunnable != null) {
                    getHandler().removeCallbacks(mAutoScrollRunnable);
                    mAutoScrollRunnable = null;
                }
                if (autoPageDelayRunnable != null && mContentPager != null) {
                    mContentPager.removeCallbacks(autoPageDelayRunnable);
                }
                //翻页时默认显示英文
                isTranslateZH = true;
                // Setting the flag to true and then flipping it always ends on English. For
                // example, a page left in Chinese goes true → true → false, and one in English
                // goes false → true → false.
                changeTranslateSwitch();
                toggleBookContent();
                playReadGuideLayerIfNeeded();
                Log.e("##################", "onPageSelected--" + position);
            }

            // mCurrentPagerState is read by onPlayWorkerCompleted, which updates the play button
            // only while the pager is idle.
            @Override
            public void onPageScrollStateChanged(int state) {
                mCurrentPagerState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Log.e("##################", "onPageScrollStateChanged-SCROLL_STATE_IDLE");
                    // The switch is shown first and then hidden if the current page view reports
                    // no translation. When that view is null, the switch simply stays visible.
                    mTvSwitchTranslate.setVisibility(View.VISIBLE);
                    ReadFollowView readView = getCurrentReadFollowView();
                    if (readView != null) {
                        mTvSwitchTranslate.setVisibility(readView.hasTranslate() ? View.VISIBLE : View.GONE);
                    }
                    if (mSelected) {
                        mSelected = false;
                        // Once the user has paged, readedGuide is true, so the first-page autoplay
                        // branch in playReadGuideLayerIfNeeded cannot start narration a second
                        // time.
                        readedGuide = true;
                        togglePlay();
                        if (!mHasAudio) {
                            mAutoScrollRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    onPlayWorkerCompleted();
                                }
                            };
                            //无音频 需要延时执行
                            getHandler().postDelayed(mAutoScrollRunnable, 2000L);
                        }
                    } else {
                        buttonControl();
                    }
                } else {
                    // Any non-idle state, dragging or settling, pauses narration and stops a
                    // dictionary pronunciation. It also hides the word popup, the translate switch
                    // and both play buttons. The idle branch above restores them.
                    pauseAudio();
                    Log.e("##################", "onPageScrollStateChanged-pauseAudio");
                    dismissInteractGuide();
                    resetTranslatePlay();
                    mLayoutTranslate.setVisibility(View.GONE);
                    mTvSwitchTranslate.setVisibility(View.GONE);
                    mIvBookPlayGray.setVisibility(View.GONE);
                    mSvgaBookPlay.setVisibility(View.GONE);
                }
            }
        });


        // On the last page only, a leftward swipe of more than 100 px with no vertical movement at
        // all ends the book, and returning true consumes the touch. For example, dx = -150 with dy
        // = 0 finishes the book, while dx = -150 with dy = 3 does not.
        mContentPager.setOnTouchScrollListener(new InterceptorViewPager.OnTouchScrollListener() {
            @Override
            public boolean onTouchScroll(int index, float dx, float dy) {
                if (index == mPageAdapter.getCount() - 1) {
                    if (dx < -100 && dy == 0) {
                        uploadScoreAndShowAnim();
                        return true;
                    }
                }
                return false;
            }
        });

        // Tapping a page word blocks auto-advance even in Chinese mode, where no lookup follows.
        // formatWord strips the word to letters and hyphens first, and the result arrives as
        // REQ_WORD_TRANSLATE.
        mPageAdapter.setOnPageWordClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String word, View view) {
                isInterceptAuto = true;
                if (isTranslateZH)
                    return;   //翻译状态不需要查词
                if (mPresenter != null) {
                    mPresenter.getWordTranslate(formatWord(word));
                }
            }
        });

        //翻译发音点击监听
        mIvPlayWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTranslatePlayClick();
            }
        });

        // Only the first page's translate_content is checked here. INVISIBLE keeps the switch's
        // layout space, and later idle states set its visibility page by page.
        if (TextUtils.isEmpty(mBookInfo.bookpages.get(0).translate_content)) {
            mTvSwitchTranslate.setVisibility(View.INVISIBLE);
        }
        mTvSwitchTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual language switch counts as user interaction, so the page no longer turns
                // by itself after its narration ends.
                isInterceptAuto = true;
                toggle();
            }
        });

        mIvTranslateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the word popup stops any pronunciation animation. Page narration then
                // resumes only when mIsWordPause is set and the worker is not already playing.
                resetTranslatePlay();
                mLayoutTranslate.setVisibility(View.GONE);
                if (mIsWordPause) {
                    if (!mPlayWorker.isPlaying()) playAudio();
                }
            }
        });
        mScalePopMenuView.setOnMenuOptionStateListener(new ScalePopView.OnMenuOptionStateListener() {
            @Override
            public void onMenuOptionOpen() {
                // Opening the option panel logs a statistics event and blocks auto-advance for the
                // current page.
                mLibraryDelegate.handleBind("bookReadPageMenuClick", "阅读模式");
                isInterceptAuto = true;
            }

            @Override
            public void onMenuOptionClose() {
            }
        });

        mIvBookLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the library resets the dialog to the book cover and fades it in from the
                // library button. 300 ms later the adapter receives the newly collected ids and
                // its selection is cleared with -1. The ids are passed as a clone, so clearing the
                // field afterwards does not empty the list the adapter received.
                mLibraryDelegate.handleBind("bookReadPageWordLibraryClick", "");
                isInterceptAuto = true;
                resetLibDialog();
                mFadeViewLibrary.fadeInFrom(mIvBookLib);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInteractAdapter != null) {
                            List<String> newWords = null;
                            if (mCollectedWordIds != null) {
                                newWords = (List<String>) mCollectedWordIds.clone();
                                mCollectedWordIds.clear();
                            }
                            mInteractAdapter.updateOpenLock(newWords);
                            mInteractAdapter.select(-1);
                        }
                    }
                }, 300);
            }
        });

        mPageAdapter.setOnLottieAnimClickListener(new ReadFollowView.OnLottieAnimClickListener() {
            @Override
            public boolean onLottieClick(String wordId, String wordAudio) {
                // Tapping an interactive animation blocks auto-advance and pauses narration before
                // any word sound starts. Returning true reports the tap as handled whichever
                // branch runs.
                isInterceptAuto = true;
                pauseAudio();
                //停止播放单词的发音
                if (mTranslateWorker != null && mTranslateWorker.isPlaying()) {
                    mTranslateWorker.stop();
                }
                // An uncollected word triggers a collect request, whose success arrives as
                // REQ_INTERACT_WORD in onDataLoadSucc. An already collected word just replays its
                // audio after the same empty play call the close button uses to stop playback.
                if (!isCollectWord(wordId)) {
                    if (mPresenter != null) {
                        mPresenter.collectInteractWords(String.valueOf(mBookInfo.id), wordId);
                    }
                } else {
                    mInteractWorker.play("");
                    mInteractWorker.play(wordAudio);
                }
                return true;
            }
        });

        // The card's speaker button pauses page narration before replaying the selected word.
        // playWordLibAudio shows a network dialog instead when the device is offline.
        mIvWordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseAudio();
                playWordLibAudio();
            }
        });

        // Closing the library fades the dialog back into the library button and leaves the
        // selected card as it is.
        $(R.id.iv_lib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFadeViewLibrary.fadeOutTo(mIvBookLib);
            }
        });

        // Closing the get-word dialog also cancels the delayed word audio, so the word is not
        // heard after the dialog is gone.
        $(R.id.iv_get_word_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFadeViewGetWord.fadeOutTo(mIvBookLib);
                if (mDelayPlayWordAudio != null) {
                    getHandler().removeCallbacks(mDelayPlayWordAudio);
                }
                //立即停止音频播放
                if (mInteractWorker.isPlaying()) {
                    // An empty play call on the interact worker stops the jingle or word that is
                    // still playing.
                    mInteractWorker.play("");
                }
            }
        });
    }

    /**
     * Three branches decide what happens when a page appears. While the read guide is unrecorded
     * and the page orientation is 0 or 3, guide audio plays, the words area is measured after
     * layout, and a highlight guide is shown; its next button hands over to
     * playSettingGuideIfNeed. While the read guide is unrecorded and the orientation is not 2, the
     * setting guide is shown instead, or the first page's narration starts once. Every other case,
     * including a null adapter, goes straight to playSettingGuideIfNeed.
     */
    private void playReadGuideLayerIfNeeded() {
        Log.e("##################", "playReadGuideLayerIfNeeded");
        final Rect mRect = new Rect();

        if (mPageAdapter != null && !BookSPHelper.isOnlyReadGuideShown() && needShowTransGuideByPageViewType(mPageAdapter.getPageOrientation(mCurrentPos))) {
            final ReadFollowView readView = mPageAdapter.getReadViewByPos(mCurrentPos);

            if (readView != null) {
                WordsReadGuideAudioManager.INSTANCE.play(mActivity, 1);
                readGuideIsShowing = true;
                ViewRenderHelper.addGlobalListener(readView, view -> {
                    if (readView.mWordsLayout != null) {
                        CustomTagGroup wordsLayout = readView.mWordsLayout;
                        // getGlobalVisibleRect gives the words area in window coordinates. On
                        // later pages these can include the offset of the pages before it, and the
                        // code below removes that offset.
                        wordsLayout.getGlobalVisibleRect(mRect);
                        wordsLayout.getFirstItemRect();
                        int left = mRect.left;
                        int top = mRect.top;
                        int right = mRect.right;
                        int bottom = mRect.bottom;

                        int pageWidth = readView.getMeasuredWidth();

                        //文字区域真正的左边距
                        int mViewBgLeft = 0;
                        // A left edge smaller than one page width is used as is. Otherwise one
                        // page width per preceding page is subtracted. For example, with pageWidth
                        // 1080, left 2250 on page 2 gives 2250 - 2 × 1080 = 90.
                        if (pageWidth > left) {
                            //第一页
                            mViewBgLeft = left;
                        } else {
                            //其他页
                            mViewBgLeft = left - mCurrentPos * pageWidth;
                        }

                        //首行第一个词汇左边距
                        int firstLeftWidth = mViewBgLeft;
                        // Pages after the first with orientation 0 get a fixed extra 145 px on the
                        // highlight's left edge. The same amount is added to its right edge below.
                        if (mCurrentPos > 0 && mPageAdapter.getPageOrientation(mCurrentPos) == 0) {
                            //第二页以后
                            firstLeftWidth += 145;
                        }

                        int guideLeft = firstLeftWidth;
                        int guideTop = top;

                        Rect rect = new Rect();
                        rect.left = guideLeft;
                        rect.top = guideTop;
                        // The right edge is the larger of the hint rectangle's right and
                        // maxRightX, reduced by one page width when it passes that width. With
                        // pageWidth 1080, a hintRight of 1900 gives 820, while 900 stays 900. When
                        // getHintGuideRect returns null, right and bottom stay 0.
                        Rect hintGuideRect = wordsLayout.getHintGuideRect();
                        if (hintGuideRect != null) {
                            int hintRight = Math.max(hintGuideRect.right, wordsLayout.maxRightX);
                            rect.right = pageWidth < hintRight ? hintRight - pageWidth : hintRight;
                            if (mCurrentPos > 0 && mPageAdapter.getPageOrientation(mCurrentPos) == 0) {
                                rect.right += 145;
                            }
                            rect.bottom = hintGuideRect.bottom;
                        }
                        // The guide is recorded as shown before it is displayed, so it never
                        // appears again even if the screen closes while it is up.
                        BookSPHelper.setOnlyReadGuideShown();
                        // The guide's next button stops the guide audio and clears
                        // readGuideIsShowing. Only then can playSettingGuideIfNeed show the
                        // setting guide or start narration.
                        GuideUtils.playReadOnlyGuide(mActivity, rect, new GuideView.OnGuideChanged() {
                            @Override
                            public void onShow(GuideType type) {
                            }

                            @Override
                            public void onNextClick(GuideType type) {
                                WordsReadGuideAudioManager.INSTANCE.stopPlay();
                                readGuideIsShowing = false;
                                playSettingGuideIfNeed();
                            }
                        });
                    } else {
                        // Without a words layout no highlight can be placed, so the guide audio is
                        // stopped and the flag cleared. Otherwise togglePlay would stay blocked.
                        WordsReadGuideAudioManager.INSTANCE.stopPlay();
                        readGuideIsShowing = false;
                    }
                    return true;
                });
            }
            // readGuideIsShowing is set once readView exists, and the read guide is recorded as
            // shown only when it is actually displayed. togglePlay stays blocked until onNextClick
            // clears readGuideIsShowing.
            Log.e("##################", "显示阅读指引1");
        } else if (mPageAdapter != null && !BookSPHelper.isOnlyReadGuideShown() && 2 != mPageAdapter.getPageOrientation(mCurrentPos)) {
            //未显示阅读指引时，单独判断是否需要显示设置指引
            Log.e("##################", "判定非左图右文先展示设置引导");
            // The setting guide is recorded as shown before it appears. Its completion hides it
            // and calls togglePlay, which would return early while the guide view was still
            // visible.
            if (!BookSPHelper.isOnlyReadSettingGuideShown()) {
                Log.e("##################", "非左图右文先展示设置引导");
                //显示设置指引
                mReadOnlySettingGuideView.setVisibility(View.VISIBLE);
                BookSPHelper.setOnlyReadSettingGuideShown();
                mReadOnlySettingGuideView.setData(new ReadOnlySettingGuideView.OnGuideListener() {
                    @Override
                    public void onCompletion() {
                        initSettingGuideShown = true;
                        mReadOnlySettingGuideView.setVisibility(View.GONE);
                        togglePlay();
                    }
                });
            } else {
                //判定是否单独播放首页音频
                if (!readedGuide && mCurrentPos == 0) {
                    // Narration here starts only on page 0 and only before readedGuide is set.
                    // Every later call through this branch skips it.
                    Log.e("PlayWorker*****###", "已经展示过设置引导 开始第一次领读");
                    togglePlay();
                }
                readedGuide = true;
            }
        } else {
            //不需要显示阅读引导时，判定是否需要显示设置引导或播放领读
            playSettingGuideIfNeed();
        }


    }

    /**
     * Only orientations 0 and 3 qualify for the read guide.
     */
    private boolean needShowTransGuideByPageViewType(int orientation) {
        return orientation == 0 || 3 == orientation;
    }

    /**
     * Shows the setting guide only after the read guide has been recorded and the setting guide
     * has not. Otherwise it hides a visible setting guide. When both guides are recorded, the
     * pager is on page 0 and nothing is playing, it starts narration, at most once per screen
     * through firstGuidePlayed.
     */
    private void playSettingGuideIfNeed() {
        //播放设置指引条件：已显示阅读指引&&未展示过设置指引
        if (!BookSPHelper.isOnlyReadSettingGuideShown() && BookSPHelper.isOnlyReadGuideShown()) {
            mReadOnlySettingGuideView.setVisibility(View.VISIBLE);
            BookSPHelper.setOnlyReadSettingGuideShown();
            mReadOnlySettingGuideView.setData(new ReadOnlySettingGuideView.OnGuideListener() {
                @Override
                public void onCompletion() {
                    initSettingGuideShown = true;
                    mReadOnlySettingGuideView.setVisibility(View.GONE);
                    togglePlay();
                }
            });
        } else {
            Log.e("##################", "不需要显示设置引导");
            if (mReadOnlySettingGuideView.isShown()) {
                mReadOnlySettingGuideView.setVisibility(View.GONE);
            }
            //如果都显示过
            if (BookSPHelper.isOnlyReadGuideShown() && BookSPHelper.isOnlyReadSettingGuideShown() && mCurrentPos == 0 && !mPlayWorker.isPlaying()) {
                // Without this guard, every later pass through this method on page 0 with
                // narration stopped would restart the first page.
                if (!firstGuidePlayed) {
                    Log.e("##################", "PlayWorker如果都显示过 自动播放第0个领读");
                    firstGuidePlayed = true;
                    togglePlay();
                }
            }
        }
    }

    private void setupInteractWords() {
        List<NewBookInfo.InteractWordInfo> wordList = mBookInfo.interact_words_list;
        if (wordList == null || wordList.isEmpty()) {
            mIvBookLib.setVisibility(View.GONE);
            mTvWordLibNum.setVisibility(View.GONE);
        } else {
            changeWordLibProgress(wordList);
            resetLibDialog();
            // Books with fewer than 10 interact words use 3 columns and 8 dp side padding, and
            // larger ones use 4 columns and 6 dp. For example, 9 words give 3 columns and 12 words
            // give 4.
            int spanCount = wordList.size() < 10 ? 3 : 4;
            mInteractAdapter = new InteractWordLibAdapter(mActivity, wordList, spanCount);
            int padding = DensityUtils.dp2px(mActivity, spanCount == 3 ? 8.0F : 6.0F);

            mRecyclerWord.setPadding(padding, 0, padding, 0);
            mRecyclerWord.setAdapter(mInteractAdapter);
            mRecyclerWord.setLayoutManager(new GridLayoutManagerWrapper(mActivity, spanCount));
            // A collected card shows its picture, name and translation, plays its audio, and shows
            // the speaker only when audio_path is non-empty. An uncollected card shows a
            // placeholder and clears mWordLibAudio. Both kinds are selected and logged with their
            // status.
            mInteractAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                    NewBookInfo.InteractWordInfo wordData = mInteractAdapter.getItemData(position);
                    if (wordData != null) {
                        if (wordData.collect == 1) {
                            ImageLoaderManager.getInstance().loadImage(wordData.pic_path, R.mipmap.bg_image_default, mIvLibWord);
                            mIvWordAudio.setVisibility(TextUtils.isEmpty(wordData.audio_path) ? View.GONE : View.VISIBLE);
                            mWordLibAudio = wordData;
                            pauseAudio();
                            playWordLibAudio();
                            mTvLibWordName.setText(wordData.name);
                            // Each translation entry adds its part of speech followed straight by
                            // its meanings, with no separator, and ends with a newline; the final
                            // newline is removed. For example, "n." with ["猫"] and "v." with ["抓"]
                            // gives "n.猫\nv.抓".
                            StringBuilder sb = new StringBuilder();
                            for (NewBookInfo.InteractWordInfo.TranslateBean item : wordData.translate) {
                                sb.append(item.part);
                                for (String mean : item.means) {
                                    sb.append(mean);
                                }
                                sb.append("\n");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            mTvLibWordTrans.setVisibility(View.VISIBLE);
                            mTvLibWordTrans.setText(sb.toString());
                        } else {
                            mWordLibAudio = null;
                            mIvLibWord.setImageResource(R.mipmap.ic_bookread_word_lib_def);
                            mTvLibWordName.setText("还未获得哦，\n快去绘本中找到它吧～");
                            mTvLibWordTrans.setVisibility(View.GONE);
                            mIvWordAudio.setVisibility(View.GONE);
                        }
                        mInteractAdapter.select(position);
                        addPoint("bookReadPageWordLibraryCardClick", StatisticsMap.create().put("status", wordData.collect == 1 ? "已获得" : "未获得").put("word", wordData.name).getMap());
                    }
                }
            });
        }
    }


    private void playWordLibAudio() {
        // When offline the network dialog replaces playback entirely, and nothing is logged.
        if (!NetworkUtils.isConnected()) {
            new NetworkErrorDialog().create(mActivity).show();
            return;
        }
        if (mWordLibAudio != null) {
            // The empty play call stops whatever the interact worker is playing before the
            // selected word starts.
            mInteractWorker.play("");
            mInteractWorker.play(mWordLibAudio.audio_path);
            addPoint("bookReadPageWordLibraryCardPlayClick", mWordLibAudio.name);
        }
    }

    private void changeWordLibProgress(List<NewBookInfo.InteractWordInfo> wordList) {
        // Counts the words with collect == 1 and writes "collected/total" to the dialog and the
        // button. For example, 3 of 8 collected gives "3/8". When every word is collected, the
        // button text is cleared and a completion background takes its place, while the dialog
        // still shows "8/8". An empty list counts as 0/0 and therefore as complete.
        int total = wordList.size();
        String progress = "";
        int finishCount = 0;
        for (NewBookInfo.InteractWordInfo info : wordList) {
            if (info.collect == 1) {
                finishCount++;
            }
        }
        progress = String.format("%s/%s", finishCount, total);
        if (finishCount == total) {
            mTvWordLibNum.setText("");
            mTvWordLibNum.setBackgroundResource(R.mipmap.ic_bookread_wordlib_complete);
        } else {
            mTvWordLibNum.setText(progress);
        }
        mTvCollectWordProgress.setText(progress);
    }

    /**
     * 恢复默认单词
     */
    private void resetLibDialog() {
        // Restores the dialog's default card: book cover and name, no speaker and no translation.
        // Clearing mWordLibAudio makes the speaker play nothing until a collected card is chosen.
        ImageLoaderManager.getInstance().loadImage(mBookInfo.pic, R.mipmap.bg_image_default, mIvLibWord);
        mWordLibAudio = null;
        mIvWordAudio.setVisibility(View.GONE);
        mTvLibWordName.setText(mBookInfo.book_name);
        mTvLibWordTrans.setVisibility(View.GONE);
    }

    private void uploadScoreAndShowAnim() {
        // Stops narration and then either uploads the read record or shows the finish screen at
        // once with no star data.
        if (mPlayWorker.isPlaying()) {
            mPlayWorker.stop();
        }

        if (mBookInfo != null) {
            //不是录音跟读
            if (mBookInfo.isRecordingScore == 0) {
                if (mPresenter != null) {
                    // The duration is in whole seconds since mEnterPageTime, truncated by integer
                    // division, so 95,800 ms becomes "95". allCount is the book's total page
                    // count.
                    String duration = "" + (System.currentTimeMillis() - mEnterPageTime) / 1000;
                    String allCount = "" + mPageAdapter.getCount();
                    mPresenter.uploadReadRecord(String.valueOf(mBookInfo.id), duration, allCount, false, mPlanId, mNewPlanId);
                }
            } else {
                // For recording books, going offline or having no presenter shows the finish
                // screen immediately. Otherwise the screen waits for the presenter's result.
                if (!NetworkUtils.isConnected()) {
                    showReadFinishAnim(null);

                } else {
                    if (mPresenter != null) {
                        String duration = "" + (System.currentTimeMillis() - mEnterPageTime) / 1000;
                        String allCount = "" + mPageAdapter.getCount();
                        mPresenter.uploadReadRecord(String.valueOf(mBookInfo.id), duration, allCount, false, mPlanId, mNewPlanId);
                    } else {
                        showReadFinishAnim(null);
                    }
                }
            }
        } else {
            showReadFinishAnim(null);
        }
    }

    @Override
    public void onResume() {
        // While the finish screen is visible, resuming only reloads the local read duration and
        // skips the base resume handling.
        if (mLayoutFinish.getVisibility() == View.VISIBLE) {
            getLocalReadDuration();
        } else {
            super.onResume();
        }
    }

    @Override
    public void onCancelScoreUpLoad() {
    }

    /**
     * REQ_READ_UPDATE opens the finish screen with the star data. REQ_READ_UPDATE_FINISH returns
     * 201 when data is null, otherwise 80 with the star. REQ_WORD_TRANSLATE shows the word lookup.
     * REQ_INTERACT_WORD handles a newly collected interact word.
     */
    @Override
    public void onDataLoadSucc(int requestCode, Object data) {
        // The base class handles each result first. The cases below then add this mode's behaviour
        // for the same request code.
        super.onDataLoadSucc(requestCode, data);
        switch (requestCode) {
            case ReadFollowPresenter.REQ_READ_UPDATE:
                showReadFinishAnim((StarResultData) data);
                break;
            case ReadFollowPresenter.REQ_READ_UPDATE_FINISH:
                // The finish result is 201 with no intent when the server returns no star data,
                // otherwise 80 with "star". finishAndResult can still add interact data to either.
                if (data == null) {
                    finishAndResult(201, null);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("star", ((StarResultData) data).star);
                    finishAndResult(80, intent);
                }
                break;
            case ReadFollowPresenter.REQ_WORD_TRANSLATE:
                WordTranslateData wordData = (WordTranslateData) data;
                initTranslateView(wordData);
                break;
            case ReadFollowPresenter.REQ_INTERACT_WORD:
                // The collect result's data is the word id. Setting collect to 1 on the mapped
                // object updates the same word in the library list, and the get-word dialog then
                // fades in from the library button.
                NewBookInfo.InteractWordInfo wordInfo = mWordInfoMap.get(data);
                wordInfo.collect = 1;
                setupGetWordDialog(wordInfo);
                mFadeViewGetWord.fadeInFrom(mIvBookLib);
                // After 300 ms the flowers animation plays once and its listener removes itself
                // and hides the view. Unless the app is silent, a jingle from the raw resource
                // plays, and 3 seconds later the word's own audio follows.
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
                                    mLottieGetWordFlowers.removeAnimatorListener(this);
                                    mLottieGetWordFlowers.setVisibility(View.GONE);
                                }
                            });
                        }
                        if (!DataManager.isSilent()) {
                            mInteractWorker.play(Uri.parse("android.resource://" + mActivity.getPackageName() + "/" + R.raw.lib_read_get_word).toString());
                            mDelayPlayWordAudio = new Runnable() {
                                @Override
                                public void run() {
                                    mDelayPlayWordAudio = null;
                                    mInteractWorker.play(wordInfo.audio_path);
                                }
                            };
                            getHandler().postDelayed(mDelayPlayWordAudio, 3000);
                        }
                    }
                }, 300);
                // The id is queued for the library's unlock update, the progress counter is
                // recomputed from the whole list, and the result is flagged to carry the updated
                // book.
                if (mCollectedWordIds == null) {
                    mCollectedWordIds = new ArrayList<>();
                }
                mCollectedWordIds.add(wordInfo.words_id);
                changeWordLibProgress(mBookInfo.interact_words_list);
                isCollectedWord = true;   //结束的返回需要刷新
                break;

        }
    }

    @Override
    public void onDataLoadFailed(int code, ApiException e) {
        super.onDataLoadFailed(code, e);
        // Only failed word lookups get a toast here. Every other failure is left to the base
        // class.
        switch (code) {
            case ReadFollowPresenter.REQ_WORD_TRANSLATE:
                ToastUtil.shortShow(mActivity, "喔噢~，暂时还没有找到");
                break;
        }
    }

    private void setupGetWordDialog(NewBookInfo.InteractWordInfo wordData) {
        // Fills the get-word dialog with the word's picture, name and translation, joined as in
        // the library card. The flowers view is hidden until the delayed animation shows it.
        ImageLoaderManager.getInstance().loadImage(wordData.pic_path, R.mipmap.bg_image_default, mIvGetWord);
        mTvGetWordText.setText(wordData.name);
        StringBuilder sb = new StringBuilder();
        for (NewBookInfo.InteractWordInfo.TranslateBean item : wordData.translate) {
            sb.append(item.part);
            for (String mean : item.means) {
                sb.append(mean);
            }
            sb.append("\n");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        mTvGetWordTrans.setText(sb.toString());
        mLottieGetWordFlowers.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the screen stops the Lottie delegate's animations as well as whatever the base
        // class pauses.
        if (mLottieDelegate != null) {
            mLottieDelegate.stop();
        }
    }

    @Override
    public void preDestroy() {
        super.preDestroy();
        // Releases the dictionary pronunciation worker and cancels the flowers animation after the
        // base teardown.
        if (mTranslateWorker != null) {
            mTranslateWorker.release();
        }
        if (mLottieGetWordFlowers != null) {
            mLottieGetWordFlowers.cancelAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // Offline, or with no presenter, the screen finishes at once with 201 and no upload.
        if (!NetworkUtils.isConnected() || mPresenter == null) {
            finishAndResult(201, null);
            return;
        }

        // Non-recording books upload the read record with the finishing flag true and do not close
        // here, so leaving depends on the presenter's response. Recording books and a missing book
        // finish directly with 201.
        if (mBookInfo != null) {
            //不是录音跟读
            if (mBookInfo.isRecordingScore == 0) {
                String duration = "" + (System.currentTimeMillis() - mEnterPageTime) / 1000;
                String allCount = "1";
                // The page count reported on back is the number of pages read so far, which is "1"
                // when mReadPageIndex is null.
                if (mReadPageIndex != null) {
                    allCount = "" + mReadPageIndex.size();
                }
                if (mPresenter != null) {
                    mPresenter.uploadReadRecord(String.valueOf(mBookInfo.id), duration, allCount, true, mPlanId, mNewPlanId);
                }
            } else {
                finishAndResult(201, null);
            }
        } else {
            finishAndResult(201, null);
        }
    }

    @Override
    void finishAndResult(int code, Intent intent) {
        // A null intent is replaced by a new one, so even a plain 201 result carries "interact"
        // and the book info once a word was collected.
        if (isCollectedWord) {
            //收集过单词后需要刷新
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("interact", true);
            intent.putExtra("newBookInfo", mBookInfo);
        }
        super.finishAndResult(code, intent);
    }

    @Override
    public FollowUpBookInfo getFollowUpBookInfo() {
        return mFollowUpBookInfo;
    }

    @Override
    protected void initReadView(FollowUpBookInfo data) {
        // Stores the page data, updates the page counter and loads the pages with the book's local
        // file path. A null page list returns before any of that, except the stored data.
        mFollowUpBookInfo = data;
        List<PageInfo> pageInfos = data.pages;
        if (pageInfos == null) {
            return;
        }
        int size = pageInfos.size();
        changePageNum(mCurrentPos, size);
        String localPath = BookSrcFileHelper.getInstance().getBookLocalPath(String.valueOf(mBookInfo.id));
        mPageAdapter.updatePages(pageInfos, localPath);
        // On page 0, when the read guide is already recorded, narration starts here directly, or
        // the play button is disabled if the local audio is missing. Otherwise the pager jumps to
        // mCurrentPos without animation and leaves playback to the page listeners.
        if (mCurrentPos == 0 && BookSPHelper.isOnlyReadGuideShown()) {
            if (isLocalAudioEmpty(0)) {
                playEnable(false);
            } else {
                playEnable(true);
                //自动播放录音
                playAudio();
            }
        } else {
            mContentPager.setCurrentItem(mCurrentPos, false);
        }
        // Records the current page as read once the pages are in place.
        addReadPage();


    }

    @Override
    protected void onPlayWorkerCompleted() {
        // The left-slide guide is handled before auto-advance is scheduled. The play button is
        // refreshed only when the pager is idle, because the scroll listener hides the buttons
        // during a swipe.
        handleLeftSlideAnimGuide(BookSPHelper.isAutoScroll());
        autoPageChange();
        if (mCurrentPagerState == ViewPager.SCROLL_STATE_IDLE) {
            playEnable(mHasAudio);
        }
    }

    private void autoPageChange() {
        // A visible read guide or setting guide forces interception, so a guide is never skipped
        // by an automatic page turn.
        if (readGuideIsShowing) {
            isInterceptAuto = true;
        }
        if (mReadOnlySettingGuideView.getVisibility() == View.VISIBLE) {
            isInterceptAuto = true;
        }
        if (!isInterceptAuto && BookSPHelper.isAutoScroll()) {
            // On the last page auto-advance finishes the book instead and then sets interception,
            // so a later completion cannot upload again. For example, with count 5, index 4
            // satisfies 4 >= 4.
            if (mCurrentPos >= mPageAdapter.getCount() - 1) {
                uploadScoreAndShowAnim();
                isInterceptAuto = true;
            } else {
                if (mContentPager != null) {
                    // Removing before posting keeps at most one pending advance. The next page
                    // follows 1.5 seconds after completion.
                    mContentPager.removeCallbacks(autoPageDelayRunnable);
                    mContentPager.postDelayed(autoPageDelayRunnable, 1500);
                }
            }
        }
    }

    //延时自动翻到下一页
    private Runnable autoPageDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is checked again when the task runs, so any tap during the 1.5-second wait
            // cancels the turn.
            if (mContentPager != null && !isInterceptAuto) {
                ViewPagerWrapper.setCurrentItem(mContentPager, mCurrentPos + 1);
            }
        }
    };

    @Override
    void pauseAudio() {
        // Every pause, whether from the user or from the code, blocks auto-advance until the next
        // page is selected.
        super.pauseAudio();
        isInterceptAuto = true;
    }

    @Override
    protected void buttonControl() {
        Log.e("##################", "buttonControl");
        // The Chinese or English audio path is chosen by the current language mode, and mHasAudio
        // only says whether that local file exists.
        String audioPath = isTranslateZH ? mPageAdapter.getAudioPathZH(mCurrentPos) : mPageAdapter.getAudioPath(mCurrentPos);
        mHasAudio = FileUtils.isExists(audioPath);
        if (DEBUG) {
            Log.e(TAG, " buttonControl ");
        }
        playEnable(mHasAudio);
    }

    private String formatWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return "";
        }
        // Keeps only ASCII letters and hyphens and drops everything else. For example, "Don't!"
        // becomes "Dont" and "well-known," becomes "well-known"; null or empty input gives "".
        // target is as long as source, so index never runs past it.
        char[] source = word.toCharArray();
        char[] target = new char[source.length];
        int index = 0;
        for (int i = 0; i < source.length; i++) {
            char tempChar = source[i];
            if ((tempChar > 'Z' || tempChar < 'A') && (tempChar > 'z' || tempChar < 'a') && tempChar != '-') {
            } else {
                target[index++] = tempChar;
            }
        }
        return new String(target, 0, index);
    }

    private boolean isCollectWord(String wordId) {
        // False when the map is null, the id is absent, or the word's collect value is not 1.
        return mWordInfoMap != null && mWordInfoMap.containsKey(wordId)
                && mWordInfoMap.get(wordId).collect == 1;
    }

    private String toggle() {
        // Flips the language flag and the page text first, so the branches below act on the new
        // mode. Chinese mode resets the page's progress, pauses narration and disables play.
        // English mode resumes unfinished narration or restarts finished narration from the
        // beginning. The return value names the new mode, "中" or "英".
        changeTranslateSwitch();
        //切换翻译内容
        toggleBookContent();
        if (isTranslateZH) {
            ReadFollowView currentReadFollowView = getCurrentReadFollowView();
            if (currentReadFollowView != null) {
                currentReadFollowView.resetProgress();
            }
            pauseAudio();
            playEnable(false);
        } else {
            if (DEBUG) {
                Log.e(TAG, " !mPlayWorker.isComplete() outer");
            }
            if (!mPlayWorker.isComplete()) {
                if (DEBUG) {
                    Log.e(TAG, " !mPlayWorker.isComplete() inner");
                }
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
        // The switch shows the icon of the other language: ic_translate_english while Chinese is
        // shown, and ic_translate_chinese otherwise.
        isTranslateZH = !isTranslateZH;
        if (isTranslateZH) {
            mTvSwitchTranslate.setBackgroundResource(R.mipmap.ic_translate_english);
        } else {
            mTvSwitchTranslate.setBackgroundResource(R.mipmap.ic_translate_chinese);
        }
    }

    private void toggleBookContent() {
        ReadFollowView readView = getCurrentReadFollowView();
        // Does nothing when no page view is current, for example before the pages are built.
        if (readView == null) {
            return;
        }
        if (isTranslateZH) {
            readView.changeTextZH();
        } else {
            readView.changeTextEn();
        }
    }


    private void togglePlay() {
        Log.e("##################", "togglePlay");
        //有指引不播放
        if (mReadOnlySettingGuideView.isShown() || readGuideIsShowing) {
            Log.e("##################", "展示引导则不播放");
            return;
        }
        // Nothing plays while either guide is up. Stopping first makes narration restart from the
        // beginning, and buttonControl refreshes mHasAudio for the current page and language
        // before the check.
        stopAudio();
        buttonControl();
        if (mHasAudio) {
            playAudio();
        }
    }


    private void initTranslateView(WordTranslateData wordData) {
        if (wordData == null) {
            return;
        }
        // The data is kept so the pronunciation button can play ph_am_mp3. The button is shown
        // only when that URL is non-empty, and the phonetic symbol is wrapped as 美[...].
        mCurrentWordData = wordData;
        mLayoutTranslate.setVisibility(View.VISIBLE);
        mTvWordTitle.setText(wordData.name);
        if (!TextUtils.isEmpty(wordData.ph_am_mp3)) {
            mIvPlayWord.setVisibility(View.VISIBLE);
        } else {
            mIvPlayWord.setVisibility(View.GONE);
        }
        mTvSymbol.setText(String.format("美[%s]", wordData.ph_am));
        List<WordTranslateData.TranslateBean> list = wordData.translate;
        // A null meaning list returns before mTvTranslate is touched, so it keeps its earlier text
        // and font.
        if (list == null) return;
        mTvTranslate.setText(getTranslate(list));
        FontUtils.changeFontTypeface(mTvTranslate, "fzruisyjw_zhun");
        mTvTranslate.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private String getTranslate(List<WordTranslateData.TranslateBean> list) {
        StringBuilder sb = new StringBuilder();
        for (WordTranslateData.TranslateBean bean : list) {
            // Each part of speech is followed by a space and its meanings joined with a full-width
            // semicolon; the last semicolon is dropped and a newline ends the line. For example,
            // "n." with ["苹果","苹果树"] gives "n. 苹果；苹果树\n". A part with no meanings adds "n. "
            // without a newline, so the next part continues on the same line.
            sb.append(bean.part).append(" ");
            List<String> means = bean.means;
            if (means != null && means.size() > 0) {
                for (String mean : means) {
                    sb.append(mean).append("；");
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append("\n");
            }

        }
        return sb.toString();
    }

    private void resetTranslatePlay() {
        // Clears the loading guard, cancels the pronunciation animation and restores the blue horn
        // icon, so the button can be pressed again.
        isTranslateVoiceLoading = false;
        mLottieDelegate.cancelTranslate();
        mIvPlayWord.setImageResource(R.mipmap.ic_horn_blue);
    }

    private void onTranslatePlayClick() {
        // Ignored until a lookup has succeeded and while a pronunciation is still loading.
        // Narration is paused and its play button enabled, so the user can resume it after the
        // word.
        if (mCurrentWordData == null) {
            return;
        }
        if (isTranslateVoiceLoading) {
            return;
        }
        if (mPlayWorker.isPlaying()) {
            playEnable(true);
            mPlayWorker.pause();
        }
        mLottieDelegate.startPlayLoad(mActivity);
        mTranslateWorker.play(mCurrentWordData.ph_am_mp3);
        isTranslateVoiceLoading = true;
        // Once playback starts, the loading animation is swapped for the playing one; completion
        // resets the button through resetTranslatePlay.
        mTranslateWorker.setOnMediaStartListener(new PlayWorker.OnMediaStartListener() {
            @Override
            public void onMediaStart(String absolutePath) {
                isTranslateVoiceLoading = false;
                mLottieDelegate.stopLoadAndStartPlay(mActivity);
            }
        }).setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String absolutePath) {
                resetTranslatePlay();
            }
        });
    }

    /**
     * 配置菜单
     */
    @Override
    void setupOptionMenu() {
        // Adds sharing and the auto-page switch to the base menu. With no menu view, the base
        // setup is all that runs.
        super.setupOptionMenu();
        if (mScalePopMenuView == null) return;
        mScalePopMenuView.setOnShareClickListener(new ScalePopView.OnShareClickListener() {
            @Override
            public void shareClick() {
                mLibraryDelegate.handleBind("readPageShareClick", "");
                // The share card is filled from the book's share_data fields: url, title, content
                // and cover. Each share target chosen logs its own statistics event.
                WeChatShareBean shareBean = new WeChatShareBean();
                NewBookInfo.ShareDataBean info = mBookInfo.share_data;
                shareBean.webUrl = info.url;
                shareBean.title = info.title;
                shareBean.description = info.content;
                shareBean.imageUrl = info.cover;
                new ShareDialog(mActivity, shareBean).setShareTypeListener(new ShareDialog.OnShareTypeListener() {
                    @Override
                    public void onShareCircle() {
                        mLibraryDelegate.handleBind("readPageShareTypeClick", "朋友圈");
                    }

                    @Override
                    public void onShareWechat() {
                        mLibraryDelegate.handleBind("readPageShareTypeClick", "微信");
                    }

                    @Override
                    public void onShareClose() {

                    }
                }).show();
            }
        });
        mScalePopMenuView.setSwitchAutoText("自动翻页");
        // The switch starts from the stored auto-scroll setting, and each change is saved and
        // logged.
        mScalePopMenuView.setSwitchOpen(BookSPHelper.isAutoScroll());
        mScalePopMenuView.setSwitchChangeListener(new ScalePopView.OnSwitchCheckedListener() {
            @Override
            public void switchChecked(boolean isOpen) {
                BookSPHelper.setAutoScroll(isOpen);
                addPoint("bookReadPageAutoTuningClick", !isOpen ? "关" : "开");
                // When narration has already finished, completion handling runs again so the new
                // setting applies to the current page. Auto-advance still waits on
                // isInterceptAuto, which opening the menu has set.
                if (mPlayWorker.isComplete()) {
                    onPlayWorkerCompleted();
                }
            }
        });
    }

    private String showReadFinishAnim(final StarResultData result) {
        // Shows the finish layout and its animations. The back button returns 80 with "star" when
        // star data exists, otherwise 201, and the next button always returns 100 with any star
        // data.
        mLayoutFinish.setVisibility(View.VISIBLE);
        View viewLight = $(R.id.iv_bg_light);
        LinearLayout layoutBtn = (LinearLayout) $(R.id.layout_btn_word);
        ImageView ivWordIcon = (ImageView) $(R.id.btn_word_icon);
        TextView btnNextText = (TextView) $(R.id.btn_word_next);
        TextView resultHintText = (TextView) $(R.id.tv_result_hint);
        mLottieDelegate.startBgLight(viewLight);
        mLottieDelegate.startFinishAnim(mActivity, mBookInfo.isRecordingScore == 1, mHasQuiz, layoutBtn);

        View backBtn = $(R.id.btn_word_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLibraryDelegate.handleBind("readFinishBackClick", "");
                    Intent intent = null;
                    if (result != null) {
                        intent = new Intent();
                        intent.putExtra("star", result.star);
                    }
                    int resultCode = 201;
                    if (intent != null) {
                        resultCode = 80;
                    }

                    finishAndResult(resultCode, intent);
                }
            });
        }
        // The next button is hidden only for books with no quiz that are not recording books.
        // Recording books offer follow reading, and the others offer the quiz.
        if (!mHasQuiz && mBookInfo.isRecordingScore == 0) {
            layoutBtn.setVisibility(View.GONE);
            resultHintText.setText(mActivity.getString(R.string.hint_read_only));
        } else {
            //有按钮 跟读
            if (mBookInfo.isRecordingScore == 1) {
                btnNextText.setText("去跟读");
                ivWordIcon.setBackgroundResource(R.mipmap.ic_read_result_next_btn_follow);
                resultHintText.setText(mActivity.getString(R.string.hint_read_only_end_go_follow));
            } else {
                btnNextText.setText("去挑战");
                ivWordIcon.setBackgroundResource(R.mipmap.ic_read_result_next_btn_book);
                resultHintText.setText(mActivity.getString(R.string.hint_read_only_end_go_quiz));
            }
        }


        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLibraryDelegate.handleBind("readFinishGoFollowClick", "");
                Intent intent = null;
                if (result != null) {
                    intent = new Intent();
                    intent.putExtra("star", result.star);
                }

                finishAndResult(100, intent);
            }
        });
        // The elapsed time since mReadDuration is rounded to whole seconds: 12,600 ms gives 12.6 +
        // 0.5 = 13.1, which truncates to 13. The start time is then reset to 0.
        int duration = (int) (((long) (System.currentTimeMillis() - mReadDuration)) * 1.0f / (1000) + 0.5f);
        mReadDuration = 0;
        return String.valueOf(duration);
    }

    /**
     * 阅读引导遮罩
     */
    @Deprecated
    private void createGuideCover() {
        // When the stored flag is set, the interact guide is shown after the pager's next layout
        // pass. Otherwise auto-advance is blocked and an overlay guide is built around page 0.
        boolean isShown = (Boolean) SPHelper.get(mActivity, "spReadOnlyGuideShowed", false);
        if (isShown) {
            mContentPager.post(new Runnable() {
                @Override
                public void run() {
                    showInteractGuide();
                }
            });
        } else {
            isInterceptAuto = true;
            mContentPager.post(new Runnable() {
                @Override
                public void run() {
                    RectF bound = null;
                    // The highlight bounds depend on page 0's orientation. For example,
                    // orientation 0 on a 1080 × 2160 screen with 100 dp equal to 300 px gives left
                    // 540, top 1080 - 99 = 981, right 840 and bottom 1281.
                    int orientation = mPageAdapter.getPageOrientation(0);
                    final int windowWidth = ScreenUtil.getRealScreenWidth(mActivity);
                    final int windowHeight = ScreenUtil.getRealScreenHeight(mActivity);
                    if (orientation == 0) {
                        final int rectSize = DensityUtils.dp2px(mActivity, 100);
                        bound = new RectF();
                        bound.left = windowWidth / 2;
                        bound.top = (float) (windowHeight / 2 - 0.33f * rectSize);
                        bound.right = bound.left + rectSize;
                        bound.bottom = bound.top + rectSize;
                    } else if (1 == orientation) {
                        final int cHeight = mContentPager.getHeight();
                        final int cWidth = mContentPager.getWidth();
                        final int radius = DensityUtils.dp2px(mActivity, 80);
                        bound = new RectF();
                        bound.left = windowWidth / 2 - cWidth / 2 + mContentPager.getPaddingLeft();
                        bound.top = (float) (cHeight * 2 / 3 + DensityUtils.dp2px(mActivity, 45));
                        bound.right = bound.left + radius * 2;
                        bound.bottom = bound.top + radius;
                    } else if (3 == orientation) {
                        final int cWidth = mContentPager.getWidth();
                        final int radius = DensityUtils.dp2px(mActivity, 100);
                        bound = new RectF();
                        bound.left = windowWidth / 2 - cWidth / 2 + mContentPager.getPaddingLeft();
                        bound.top = (float) (windowHeight / 2 - 0.33f * radius);
                        bound.right = bound.left + radius * 2;
                        bound.bottom = bound.top + radius;
                    } else if (2 == orientation) {
                        return;
                    }
                    final ReadGuideLayerLayout contentView = (ReadGuideLayerLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_read_guide, null);
                    contentView.setOrientation(orientation);
                    ViewGroup rootView = (ViewGroup) $(android.R.id.content);
                    final ViewGroup decorView = (ViewGroup) rootView.getChildAt(0);
                    // The overlay is added to the first child of the content view with -1
                    // (MATCH_PARENT) width and height, so it covers the whole screen until
                    // completion removes it and shows the interact guide.
                    decorView.addView(contentView, -1, -1);
                    contentView.start(bound, new BaseGuideLayerLayout.GuideClickLisenter() {
                        @Override
                        public void complete() {
                            decorView.removeView(contentView);
                            showInteractGuide();
                        }
                    });
                }
            });
        }
    }
}
