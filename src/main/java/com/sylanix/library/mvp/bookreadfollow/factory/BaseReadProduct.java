/*
 * Base class for the book reading and follow-reading screens, with subclasses supplying the views,
 * the listeners and the page rendering. attachView wires the activity, presenter and audio
 * players, then asks the presenter for the page data. That data comes back through onDataLoadSucc
 * or onDataLoadFailed and is rebuilt by checkPageInfo before initReadView draws it. Playback of
 * the current page goes through one PlayWorker. Speed changes come back through update(), since
 * this object observes DoubleSpeedManager. The elapsed reading time is kept in ACache across
 * onPause and onResume.
 */
package com.sylanix.library.mvp.bookreadfollow.factory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.SoundPoolManager;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.LibraryDelegate;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.adapter.BookReadFollowPageAdapter;
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager;
import com.sylanix.library.mvp.bookreadfollow.customview.LeftSlideGuideMask;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.ScalePopView;
import com.sylanix.library.mvp.bookreadfollow.data.BookReadFollowParamsV5;
import com.sylanix.library.mvp.bookreadfollow.data.FollowUpBookInfo;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;
import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo;
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.sylanix.library.mvp.bookreadfollow.manager.DoubleSpeedManager;
import com.sylanix.library.mvp.bookreadfollow.manager.LottieAnimDelegate;
import com.sylanix.library.mvp.bookreadfollow.manager.ViewRenderHelper;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;
import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Registered as an Observer of DoubleSpeedManager in attachView and unregistered in preDestroy, so
 * every speed change reaches update().
 */
public abstract class BaseReadProduct implements IReadProduct, Observer {
    protected LibraryDelegate mLibraryDelegate;
    /**
     * Starts true, so the first onResume does not start playback; only a resume that follows
     * onPause replays the current page.
     */
    boolean isResume = true;
    private static final String TAG = "BaseReadProduct";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    protected boolean isCollection = false;
    boolean mHasAudio = true;
    BookReadFollowPageAdapter mPageAdapter;
    ScalePopView mScalePopMenuView;
    int mPlanId;
    int mNewPlanId;
    int mInteract;
    /**
     * Three separate PlayWorkers let page audio, hint sounds and interaction audio run and be
     * released independently.
     */
    PlayWorker mInteractWorker;
    int mCurrentPos;
    boolean mFromQRCode;
    protected boolean isCollectionWorking = false;
    NewBookInfo mBookInfo;
    protected ReadFollowPresenter mPresenter;
    boolean mIsWordPause;
    int mCurrentPagerState;
    boolean isInitPlay = false;
    public boolean isPausing = true;
    /**
     * Base timestamp for reading time: currentTimeMillis minus this value is what onPause writes
     * to the cache.
     */
    long mEnterPageTime;
    PlayWorker mPlayWorker;
    PlayWorker mHintPlayWorker;
    List<String> mReadPageIndex;
    InterceptorViewPager mContentPager;
    SVGAImageView mSvgaBookPlay;
    BaseMVPActivity mActivity;
    ImageView mIvBookPlayGray;
    ImageView mIvBack;
    TextView mTvPageNum;
    /**
     * Created lazily by getHandler and cleared of pending callbacks in preDestroy.
     */
    private Handler mHandler;
    LottieAnimationView mLottieInteract;
    FollowUpBookInfo mFollowUpBookInfo;
    LeftSlideGuideMask mLeftSlideGuideMask; // 左滑引导遮罩

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initView();

    long mReadDuration;
    LottieAnimDelegate mLottieDelegate;
    boolean mHasQuiz;
    /**
     * Cache key for the elapsed reading time; this class reads it but never assigns it, so a
     * subclass must set it.
     */
    String mLocalReadDurationKey;
    protected abstract void initReadView(FollowUpBookInfo pageInfo);

    /**
     * Order matters here: the fields are set first, then the subclass hooks initView, initData and
     * initListener run, and only then do the setup methods run that use views and the key those
     * hooks provide.
     */
    @Override
    public void attachView(NewBookInfo bookInfo, boolean fromQRCode, BaseMVPActivity activity,
            ReadFollowPresenter presenter, int planId, int newPlanId, int interact, boolean hasQuiz) {
        mActivity = activity;
        mBookInfo = bookInfo;
        mPresenter = presenter;
        mPlanId = planId;
        mNewPlanId = newPlanId;
        mFromQRCode = fromQRCode;
        mHasQuiz = hasQuiz;
        mInteract = interact;
        mEnterPageTime = System.currentTimeMillis();
        mReadDuration = System.currentTimeMillis();
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mHintPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        UserEntity userInfo = DataManager.getUserInfo();
        List<String> favList = userInfo == null ? null : userInfo.favList;
        isCollection = favList !=null && favList.contains(String.valueOf(mBookInfo.id));
        mLottieDelegate = new LottieAnimDelegate();
        initView();
        initData();
        initListener();
        // 清除本地时长缓存
        ACache.get(mActivity).put(mLocalReadDurationKey, 0);
        if (null != mPresenter) {
            String bookId = String.valueOf(mBookInfo.id);
            String localPath = BookSrcFileHelper.getInstance().getBookLocalPath(bookId);
            mPresenter.loadBookInfo(localPath);
        }
        // setupAudio, setupOptionMenu and setupListener touch mSvgaBookPlay and mScalePopMenuView,
        // so initView must have found them by this point.
        setupAudio();
        setupOptionMenu();
        setupListener();
        // DoubleSpeedManager is a shared instance, so this registration must be undone in
        // preDestroy.
        DoubleSpeedManager.getInstance().addObserver(this);
        // Preloads the page-turn sound so that selectPager can play it without a load delay.
        SoundPoolManager.getInstance().loadRes(mActivity, R.raw.bookread_turn_pager);
        mLibraryDelegate = LibraryDelegate.getInstance();
        // A product type of "only" is tagged as reading mode; any other type is tagged as
        // follow-reading mode.
        mLibraryDelegate.updateSource(TextUtils.equals(getProductType(), "only") ? "阅读模式" : "跟读模式");
    }

    private void setupAudio() {
        // The position is scaled by the playback speed before the view shows it; at speed 1.5 a
        // reported 4000 becomes 6000. Once the position reaches the total, the view's progress is
        // reset instead.
        mPlayWorker.setProgressListener(30, new PlayWorker.OnMediaProgressListener() {
            @Override
            public void onMediaProgress(long p, long total) {
                ReadFollowView readFollowView = getCurrentReadFollowView();
                if (readFollowView != null) {
                    if (p < total) {
                        readFollowView.updateDuration(
                                (long) (p * DoubleSpeedManager.getInstance().getVideoSpeed()));
                    } else {
                        readFollowView.resetProgress();
                    }
                }
            }
        }).setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String url) {
                ReadFollowView readFollowView = getCurrentReadFollowView();
                if (readFollowView != null) {
                    readFollowView.resetProgress();
                }
                // Clearing the word-pause flag before the subclass hook runs means
                // onPlayWorkerCompleted sees playback as finished and not paused on a word.
                mIsWordPause = false;
                onPlayWorkerCompleted();
            }
        });
        // Applies the stored speed up front, so the first page plays at the speed last chosen.
        float videoSpeed = (float) DoubleSpeedManager.getInstance().getVideoSpeed();
        mPlayWorker.changePlaySpeed(videoSpeed);
        mInteractWorker = MediaPlayerHelper.getInstance().createAudioWorker();
    }

    protected abstract void onPlayWorkerCompleted();

    /**
     * Moves mEnterPageTime back by the cached duration, so timing continues from the saved value.
     * With 60000 cached, the next onPause stores 60000 plus the new time spent. A missing value
     * fails when unboxed, and the catch then restarts timing from now.
     */
    void getLocalReadDuration() {
        try {
            Long readDuration = (Long) ACache.get(mActivity).getAsObject(mLocalReadDurationKey);
            mEnterPageTime = System.currentTimeMillis() - readDuration;
        } catch (Exception e) {
            e.printStackTrace();
            mEnterPageTime = System.currentTimeMillis();
        }
    }

    private void setupListener() {
        mSvgaBookPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mLibraryDelegate.handleBind("playVoiceClick", "");
                // The play button toggles: it pauses while audio is playing and starts the current
                // page otherwise.
                if (mPlayWorker.isPlaying()) {
                    pauseAudio();
                } else {
                    playAudio();
                }
            }
        });
    }

    @Override
    public void onRestoreSavedInstanceState(Bundle savedInstanceState) {
        // Restores only the page data; the key must match the one used by whoever saved it.
        if(savedInstanceState != null && savedInstanceState.containsKey("mFollowUpBookInfo")){
            mFollowUpBookInfo = (FollowUpBookInfo) savedInstanceState.getSerializable("mFollowUpBookInfo");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        // Replays only when coming back from onPause, not after a permission request, and only
        // once the adapter exists. The permission flag is then cleared so the next resume behaves
        // normally.
        if (!isResume) {
            isResume = true;
            if (!isRequestPermission && null != mPageAdapter) {
                playBookRead();
            }
        }
        isRequestPermission = false;
        getLocalReadDuration();
    }

    @Override
    public void onPause() {
        isResume = false;
        if (null != mPlayWorker && mPlayWorker.isPlaying()) {
            pauseAudio();
            playEnable(mHasAudio);
        }
        if(null != mHintPlayWorker){
            mHintPlayWorker.pause();
        }
        // Stores the time spent since mEnterPageTime, which getLocalReadDuration reads back on the
        // next resume.
        ACache.get(mActivity).put(mLocalReadDurationKey, (System.currentTimeMillis() - mEnterPageTime));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLowMemory() {
        // Drops page playback entirely instead of pausing it.
        stopAudio();
    }

    @Override
    public void onDataLoadSucc(int requestCode, Object data) {
        switch (requestCode) {
            case ReadFollowPresenter.REQ_INFO:
                // The presenter's result is realigned to the book's own pages before the subclass
                // renders it.
                FollowUpBookInfo followUpBookInfo = (FollowUpBookInfo) data;
                followUpBookInfo = checkPageInfo(followUpBookInfo);
                initReadView(followUpBookInfo);
                break;
            case ReadFollowPresenter.REQ_COLLCTION:
                ToastUtil.shortShow(mActivity, "已收藏至我的书架");
                changeCollection();
                break;
            case ReadFollowPresenter.REQ_UNCOLLCTION:
                ToastUtil.shortShow(mActivity, "取消收藏");
                changeCollection();
                break;
        }
    }

    // 以书页内容为准重建页面数据，并按文本匹配对齐高亮单词
    private FollowUpBookInfo checkPageInfo(final FollowUpBookInfo pageInfo) {
        // Builds one page per entry of mBookInfo.bookpages, taking the text from the book and only
        // the highlight words from the loaded data. With null input, every page gets text and no
        // words.
        try {
            final List<NewBookInfo.BookpagesBean> bookPages = mBookInfo.bookpages;
            FollowUpBookInfo followUpBookInfo = new FollowUpBookInfo();
            followUpBookInfo.pages = new ArrayList<>();
            List<PageInfo> pages = pageInfo != null ? pageInfo.pages : null;
            if (pages != null && pages.size() > 0) {
                // The first loaded page is dropped from the caller's list itself, before any
                // matching starts.
                pages.remove(0);
            }
            boolean match = false;
            int i = 0;
            for (NewBookInfo.BookpagesBean bookPage : bookPages) {
                PageInfo info = new PageInfo();
                info.sections = new ArrayList<>();
                SectionInfo sectionInfo = new SectionInfo();
                info.sections.add(sectionInfo);
                sectionInfo.text = removeStr65532(bookPage.page_content);
                sectionInfo.translateText = removeStr65532(bookPage.translate_content);
                sectionInfo.fontSize = bookPage.fontSize;
                if (pages != null && pages.size() > 0) {
                    // Pages with orientation "10" get no words, but once a match exists they still
                    // use up one loaded page, which keeps later pages aligned.
                    if (!TextUtils.equals(bookPage.orientation, "10")) {
                        // Until the first match, each book page scans the loaded pages from index
                        // 0. The scan stops at a page with no sections and leaves that page
                        // unmatched.
                        if (!match) {
                            i = 0;
                            for (PageInfo tempPage : pages) {
                                List<SectionInfo> sections = tempPage.sections;
                                if (sections == null || sections.size() <= 0) {
                                    break;
                                }
                                SectionInfo tempInfo = sections.get(0);
                                if (tempInfo != null) {
                                    float count = checkWordsInPage(tempInfo, bookPage);
                                    // A loaded page matches when more than half its words occur in
                                    // the book text: 3 of 4 words (0.75) match, while 2 of 4 (0.5)
                                    // do not. After the match, i points to the next loaded page.
                                    if (count > 0.5) {
                                        match = true;
                                        sectionInfo.words = makeHighLight(pages, i);
                                        i++;
                                        break;
                                    }
                                }
                                i++;
                            }
                        } else {
                            // After the first match, loaded pages are taken in sequence. When i
                            // runs past the end, makeHighLight returns null and the page gets no
                            // words.
                            sectionInfo.words = makeHighLight(pages, i);
                            i++;
                        }
                    } else {
                        i++;
                    }
                }
                followUpBookInfo.pages.add(info);
            }
            return followUpBookInfo;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while aligning falls back to plain pages with no words. In that fallback
            // the text is used as stored, without stripping leading U+FFFC characters.
            return createPageInfo();
        }
    }

    /**
     * Returns the share of the section's words found as substrings of the page text, from 0 to 1.
     * Missing words or a missing page text give 0 through the catch.
     */
    private float checkWordsInPage(final SectionInfo sectionInfo, final NewBookInfo.BookpagesBean bookPage) {
        float count = 0;
        try {
            for (WordInfo info : sectionInfo.words) {
                if (bookPage.page_content.contains(info.word_text)) {
                    count++;
                }
            }
            // An empty word list leaves the count at 0 and skips the division, so the result is 0
            // and not NaN.
            if (count != 0) {
                count = count / sectionInfo.words.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return count;
    }

    /**
     * Returns the first section's words of page pageNum, or null when the index is out of range. A
     * page whose sections are missing is also null, and that case is written to a statistics
     * record with the book id.
     */
    private List<WordInfo> makeHighLight(final List<PageInfo> pages, final int pageNum) {
        if (pageNum < pages.size()) {
            try {
                return pages.get(pageNum).sections.get(0).words;
            } catch (Exception e) {
                e.printStackTrace();
                new StatisticsRecord(
                        "BaseStrategy-checkPageInfo: 高亮数据拼装异常 - bookId:" + mBookInfo.id)
                        .write();
            }
        }
        return null;
    }

    /**
     * Plain rebuild from the book pages with no highlight words, used when checkPageInfo fails.
     */
    private FollowUpBookInfo createPageInfo() {
        final List<NewBookInfo.BookpagesBean> bookPages = mBookInfo.bookpages;
        FollowUpBookInfo followUpBookInfo = new FollowUpBookInfo();
        followUpBookInfo.pages = new ArrayList<>();
        for (NewBookInfo.BookpagesBean bookPage : bookPages) {
            PageInfo info = new PageInfo();
            info.sections = new ArrayList<>();
            SectionInfo sectionInfo = new SectionInfo();
            info.sections.add(sectionInfo);
            sectionInfo.text = bookPage.page_content;
            sectionInfo.translateText = bookPage.translate_content;
            sectionInfo.fontSize = bookPage.fontSize;
            followUpBookInfo.pages.add(info);
        }
        return followUpBookInfo;
    }

    private String removeStr65532(final String src) {
        // 去掉开头的 U+FFFC（对象替换字符）
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        if (src.charAt(0) == 65532) {
            return removeStr65532(src.substring(1));
        } else {
            return src;
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException exception) {
        switch (requestCode) {
            case ReadFollowPresenter.REQ_INFO:
                Throwable cause = exception.getCause();
                // A cause whose message is "none" still shows the book, built from its own text
                // without highlights. Other load failures only show a toast.
                if (cause != null && TextUtils.equals(cause.getMessage(), "none")) {
                    initReadView(checkPageInfo(null));
                } else {
                    ToastUtil.shortShow(mActivity, "数据读取失败");
                }
                break;
            case ReadFollowPresenter.REQ_COLLCTION:
            case ReadFollowPresenter.REQ_UNCOLLCTION:
                // Clearing the busy flag on failure lets the user retry collecting.
                isCollectionWorking = false;
                break;
        }
    }

    /**
     * Called after a successful collect or uncollect request. The in-memory state flips only when
     * the menu exists, but the cached user's list is always updated with the resulting value.
     */
    protected void changeCollection() {
        isCollectionWorking = false;
        if (null != mScalePopMenuView) {
            isCollection = !isCollection;
            mScalePopMenuView.setIsCollected(isCollection);
        }
        changeUserCollection(isCollection);
    }

    /**
     * Writes the book id into or out of the cached user's favourites and saves the user. Without a
     * cached user it does nothing, and a null list is replaced by a new one.
     */
    protected void changeUserCollection(boolean isCollection) {
        UserEntity userInfo = DataManager.getUserInfo();
        if (null == userInfo) {
            return;
        }
        List<String> favList = userInfo.favList;
        if (null == favList) {
            favList = new ArrayList<>();
        }
        if (isCollection) {
            favList.add(String.valueOf(mBookInfo.id));
        } else {
            favList.remove(String.valueOf(mBookInfo.id));
        }
        userInfo.favList = favList;
        DataManager.saveUserInfo(userInfo);
    }

    /**
     * Releases all three audio players and detaches the presenter. Unregistering from
     * DoubleSpeedManager stops a destroyed screen from receiving speed updates.
     */
    @Override
    public void preDestroy() {
        if (null != mPlayWorker) {
            mPlayWorker.release();
        }
        if (null != mHintPlayWorker) {
            mHintPlayWorker.release();
        }
        if (null != mInteractWorker) {
            mInteractWorker.release();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (null != mScalePopMenuView) {
            mScalePopMenuView.destroy();
        }
        DoubleSpeedManager.getInstance().deleteObserver(this);
        // The shared speed state is reset only for screens opened from a QR code.
        if (mFromQRCode) {
            DoubleSpeedManager.clear();
        }
        if(mLottieDelegate != null){
            mLottieDelegate.release();
        }
        if(null != mHandler){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onUploadProgressChange(long value, long total) {

    }

    protected abstract void buttonControl();

    @Override
    public void update(Observable o, Object arg) {
        mPlayWorker.play("");
        mPlayWorker.changePlaySpeed(DoubleSpeedManager.getInstance().getVideoSpeed());
        if (DoubleSpeedManager.getInstance().isVideoPlaying()) {
            playAudio();
        }
    }

    <T extends View> T $(int resId) {
        // Finds a view in the attached activity, returning null before attachView has set it.
        if (mActivity != null) {
            return mActivity.findViewById(resId);
        }
        return null;
    }

    /**
     * Shows the interaction hint only in interactive mode when the animation view and the current
     * page view exist.
     */
    void showInteractGuide() {
        // 非互动模式
        if (mInteract == 0) {
            return;
        }
        // 没有互动动画视图则返回
        if (mLottieInteract == null) {
            return;
        }
        final ReadFollowView readFollowView = getCurrentReadFollowView();
        if (readFollowView == null) {
            return;
        }
        int[] location = readFollowView.getFirstLottieLocation();
        // A null or (0, 0) location means the page is not laid out yet. The layout listener keeps
        // returning false until a real position appears, then plays and returns true.
        if (location == null || (location[0] == 0 && location[1] == 0)) {
            ViewRenderHelper.addGlobalListener(readFollowView, new ViewRenderHelper.GlobalListener() {
                @Override
                public boolean callback(View view) {
                    if (mLottieInteract == null) {
                        return false;
                    }
                    ReadFollowView newReadFollowView = (ReadFollowView) view;
                    int[] location = newReadFollowView.getFirstLottieLocation();
                    if (location == null || (location[0] == 0 && location[1] == 0)) {
                        return false;
                    }
                    playInteractAnim(location);
                    return true;
                }
            });
        } else {
            playInteractAnim(location);
        }
    }

    /**
     * The layout params must be RelativeLayout params. The animation is placed 36 dp up and left
     * of the given point: on a screen where 36 dp is 72 px, location (200, 500) gives margins 128
     * and 428.
     */
    private void playInteractAnim(int[] location) {
        int offset = DensityUtils.dp2px(mActivity, 36);
        mLottieInteract.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLottieInteract
                .getLayoutParams();
        lp.leftMargin = location[0] - offset;
        lp.topMargin = location[1] - offset;
        mLottieInteract.setLayoutParams(lp);
        mLottieInteract.playAnimation();
    }

    @Override
    public void attachV5Info(BookReadFollowParamsV5 bookReadFollowParams) {

    }

    void dismissInteractGuide() {
        if (mLottieInteract == null) {
            return;
        }
        if (mLottieInteract.isAnimating()) {
            mLottieInteract.cancelAnimation();
        }
        mLottieInteract.setVisibility(View.GONE);
    }

    /**
     * Needs mPageAdapter, so it must not run before setupContentPager.
     */
    int getPageOrientation() {
        return mPageAdapter.getPageOrientation(mCurrentPos);
    }

    /**
     * The result is set before finishing so that it reaches the calling screen.
     */
    void finishAndResult(int resultCode, Intent intent) {
        if(mActivity != null){
            mActivity.setResult(resultCode, intent);
        }
        finishView();
    }

    void finishView() {
        if(mActivity != null){
            mActivity.finish();
        }
    }

    final Handler getHandler(){
        if(null == mHandler){
            // A no-argument Handler binds to the calling thread's Looper, so the first call must
            // come from a thread that has one, such as the main thread.
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * Treats a finishing activity as destroyed. It expects mActivity to be set.
     */
    boolean isActivityDestroyed() {
        if(mActivity.isDestroyed()){
            return true;
        }
        if(mActivity.isFinishing()){
            return true;
        }

        return false;
    }

    private void playBookRead() {
        // Playback is skipped while the screen is off or the screen is not resumed.
        if (mActivity.isScreenOff() || !isResume) {
            LogUtil.e("###########播放语音：playBookRead return");
            return;
        }
        mPlayWorker.play(mPageAdapter.getAudioPath(mCurrentPos));
    }

    boolean isLocalAudioEmpty(int pos) {
        // True when no file exists at the page's audio path.
        return !FileUtils.isExists(mPageAdapter.getAudioPath(pos));
    }

    void changePageNum(int pageIndex, int totalCount) {
        // Shows the zero-based index as one-based: index 2 of 10 displays "3/10".
        mTvPageNum.setText(String
                .format("%s/%s", pageIndex + 1, totalCount));
    }

    ReadFollowView getCurrentReadFollowView() {
        // Uses the pager's current item, not mCurrentPos, and may return null if the adapter has
        // no view for it.
        int pos = mContentPager.getCurrentItem();
        return mPageAdapter.getReadViewByPos(pos);
    }

    void setupContentPager() {
        // Without a pager no adapter is created, and methods that use mPageAdapter cannot be
        // called.
        if (mContentPager == null) {
            return;
        }
        mPageAdapter = new BookReadFollowPageAdapter(mBookInfo.bookpages, mInteract);
        mContentPager.setAdapter(mPageAdapter);
    }

    void addReadPage() {
        // Records one-based page numbers as strings, each only once. Nothing is recorded while
        // mReadPageIndex is null, and this class never creates it.
        final String pageIndex = String.valueOf(mCurrentPos + 1);
        if (mReadPageIndex != null && !mReadPageIndex.contains(pageIndex)) {
            mReadPageIndex.add(pageIndex);
        }
    }

    /**
     * The position is updated first because the page label, the image and addReadPage all read
     * mCurrentPos.
     */
    void selectPager(int pos) {
        mCurrentPos = pos;
        changePageNum(mCurrentPos, mPageAdapter.getCount());
        mPageAdapter.setImage(mCurrentPos);
        // 翻页时停止正在播放的音频
        if (mPlayWorker.isPlaying()) {
            stopAudio();
        }
        ReadFollowView readFollowView = getCurrentReadFollowView();
        if (readFollowView != null) {
            readFollowView.resetProgress();
        }
        addReadPage();
        if(!DataManager.isSilent()){
            SoundPoolManager.getInstance().playLoadedRes(R.raw.bookread_turn_pager, false);
        }
    }

    void setupOptionMenu() {
        if (null == mScalePopMenuView) {
            return;
        }
        float videoSpeed = (float) DoubleSpeedManager.getInstance().getVideoSpeed();
        // Maps speed to the slider's integer scale: 1.0 gives 3 and 0.7 gives 0.
        mScalePopMenuView.setSeekBar((int) (videoSpeed * 10 - 7));
        mScalePopMenuView.setOnSpeedChangeListener(new ScalePopView.OnSpeedChangeListener() {
            @Override
            public void onSpeedChanged(final int speed) {
                // Inverse of the mapping above: slider 3 gives 1.0 and slider 0 gives 0.7.
                float curSpeed = (speed + 7) / 10f;
                pointChangeSpeed(curSpeed);
                // The playing state is stored before the notification, because update() reads it
                // to decide whether to resume.
                DoubleSpeedManager.getInstance().setVideoPlaying(mPlayWorker.isPlaying());
                DoubleSpeedManager.getInstance().notifySpeedChanged(curSpeed);
            }
        });
        // 非扫码收藏才显示收藏按钮
        if (mFromQRCode) {
            // Otherwise the menu shows the current state and sends each toggle through
            // collectBook.
            mScalePopMenuView.hideCollection();
        } else {
            mScalePopMenuView.setIsCollected(isCollection);
            mScalePopMenuView
                    .setOnCollectCheckListener(new ScalePopView.OnCollectCheckListener() {
                        @Override
                        public void collectChange(final boolean isCollected) {
                            isCollection = isCollected;
                            collectBook();
                        }
                    });
        }
    }

    /**
     * Switches the button to its animated state first, then asks playBookRead to start the current
     * page, which may still be skipped.
     */
    void playAudio() {
        if (DEBUG) {
            Log.e(TAG, " playAudio ");
        }
        Log.e("##################", "播放lottie和音频");
        showPlayAudioUI();
        playBookRead();
    }

    /**
     * Swaps the grey icon for the animated one and starts its animation.
     */
    void showPlayAudioUI() {
        if (DEBUG) {
            Log.e(TAG, " showPlayAudioUI ");
        }
        mSvgaBookPlay.setBackground(null);
        mSvgaBookPlay.setVisibility(View.VISIBLE);
        mSvgaBookPlay.startAnimation();
        mIvBookPlayGray.setVisibility(View.GONE);
    }

    /**
     * Rewinds the button animation to its first frame and pauses the worker, leaving the page
     * position where it is.
     */
    void pauseAudio() {
        if (DEBUG) {
            Log.e(TAG, " pauseAudio ");
        }
        if (mSvgaBookPlay.isAnimating()) {
            mSvgaBookPlay.stopAnimation();
            mSvgaBookPlay.stepToFrame(0, false);
        }
        mPlayWorker.pause();
        isPausing = true;
    }

    /**
     * Issues an empty-path play call and resets the progress of the visible page.
     */
    void stopAudio() {
        Log.e(TAG, "stopAudio()");
        if (mSvgaBookPlay.isAnimating()) {
            mSvgaBookPlay.startAnimation();
            mSvgaBookPlay.stepToFrame(0, false);
        }
        mPlayWorker.play("");
        ReadFollowView readFollowView = getCurrentReadFollowView();
        if (readFollowView != null) {
            readFollowView.resetProgress();
        }
    }

    /**
     * Enabled shows the animated icon parked on frame 0. Disabled hides it and shows the grey
     * icon, except on pages with orientation 2, where neither icon is shown.
     */
    void playEnable(boolean enable) {
        if (DEBUG) {
            Log.e(TAG, "playEnable enable : " + enable);
        }
        if (enable) {
            mSvgaBookPlay.setVisibility(View.VISIBLE);
            mIvBookPlayGray.setVisibility(View.GONE);
            if (mSvgaBookPlay.isAnimating()) {
                mSvgaBookPlay.stopAnimation();
                mSvgaBookPlay.stepToFrame(0, false);
            }
        } else {
            mIvBookPlayGray.setVisibility(getPageOrientation() == 2 ? View.GONE : View.VISIBLE);
            mSvgaBookPlay.setVisibility(View.GONE);
        }
    }

    protected void collectBook() {
        // Offline, a network dialog is shown and the method returns before the busy flag is
        // touched.
        if(!NetworkUtils.isConnected()){
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), mActivity);
            return;
        }
        if(!isCollectionWorking){
            toggleCollection();
        }else{
            ToastUtil.shortShow(mActivity, "请稍后重试");
        }
        // The flag is set even when a request was already pending. Only changeCollection() or a
        // REQ_COLLCTION/REQ_UNCOLLCTION failure clears it.
        isCollectionWorking = true;
    }

    /**
     * Sends the book id in brackets, so id 42 is sent as "[42]", with type 2 when isCollection is
     * true and 1 otherwise. It returns the status label it reported.
     */
    private String toggleCollection(){
        if (null != mPresenter) {
            mPresenter.collection(String.format("[%s]", mBookInfo.id), isCollection ? 2 : 1);
        }
        String collectStatus = !isCollection ? "取消收藏" : "收藏";
        mLibraryDelegate.handleBind("collectionClick", collectStatus);
        return collectStatus;
    }

    /**
     * Reports the new speed to the delegate and returns it as text.
     */
    protected String pointChangeSpeed(float curSpeed){
        mLibraryDelegate.handleBind("bookReadSpeedSlider", String.valueOf(curSpeed));
        return String.valueOf(curSpeed);
    }

    /**
     * Each addPoint overload reports the event to the delegate and also returns it as a
     * StatisticsMap for the caller.
     */
    protected StatisticsMap addPoint(String key, String params){
        mLibraryDelegate.handleBind(key, params);
        return StatisticsMap.create().setEventId(key).put("params", params);
    }

    protected StatisticsMap addPoint(String key, Map<String, String> params){
        mLibraryDelegate.handleBind(key, params);
        return StatisticsMap.create().setEventId(key).putAll(params);
    }
    protected StatisticsMap addPoint(StatisticsMap statisticsMap){
        mLibraryDelegate.handleBind(statisticsMap.getEventId(), statisticsMap.getMap());
        return statisticsMap;
    }

    /**
     * Returns the name of the first interaction word whose id equals interactId, or "" when there
     * is none or no list.
     */
    protected String getInteractWord(String interactId){
        String wordName = "";
        if(mBookInfo != null && mBookInfo.interact_words_list != null){
            for(NewBookInfo.InteractWordInfo info: mBookInfo.interact_words_list){
                if(info != null && TextUtils.equals(info.words_id, interactId)){
                    wordName = info.name;
                    break;
                }
            }
        }
        return wordName;
    }

    /**
     * The guide appears at most once: it is skipped for video, and the stored flag is set right
     * after it is shown. Hiding the mask stops its hint audio.
     */
    protected void handleLeftSlideAnimGuide(boolean isVideo){
        if(isVideo){
            return;
        }
        if(BookSPHelper.getLeftSlideGuideVisible()){
            return;
        }
        mLeftSlideGuideMask.setOnHideListener(new LeftSlideGuideMask.OnHideListener() {
            @Override
            public void onHide() {
                mHintPlayWorker.stop();
            }
        });
        mLeftSlideGuideMask.show();
        playAudioHint(mLeftSlideGuideMask, R.raw.left_slide_hint);
        BookSPHelper.setLeftSlideGuideVisible(true);
    }

    /**
     * Stops any earlier hint, then plays the raw resource by its android.resource URI built from
     * the view's package name.
     */
    protected void playAudioHint(View v, int soundRes){
        mHintPlayWorker.stop();
        final Uri uri = Uri.parse("android.resource://" + v.getContext().getPackageName() + "/"
                + soundRes);
        mHintPlayWorker.play(uri.toString());
    }

    /**
     * Suppresses the replay in the next onResume, which then clears it.
     */
    boolean isRequestPermission;
}
