/*
 * Fits a fixed design-size FM entrance view to the landscape screen and drives its interactive
 * parts. It scales the root view, places an external title and control view to match, and animates
 * a side menu open and closed. It also switches a detail area between book information and an
 * auto-scrolling word list. The constructor runs initView, initData, resize and setupTitle in that
 * order, because each step reads fields the step before it fills. Menu toggling chains a
 * ValueAnimator, which moves layout margins, with Lottie animations loaded from assets; their
 * callbacks share isOpen and isAnimating.
 */
package com.sylanix.fm.mvp.fmentrance.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.callback.Fun;
import com.sylanix.businesslib.callback.Func;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.R;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.common.FmWordsAdapter;
import com.sylanix.fm.mvp.fmentrance.FMEntranceNewFragment;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.baseadapter.wrapper.EmptyWrapper;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.util.List;

/**
 * Owns no views of its own: every widget is looked up under mTarget or inflated into its
 * title-detail frame, and destroy drops those references.
 */
public class FmViewDelegate {
    /**
     * Design canvas size in dp; resize compares the screen's landscape size against its pixel form
     * to choose a scale factor.
     */
    private static final int DESIGN_WIDTH_DP = 653;

    private static final int DESIGN_HEIGHT_DP = 348;

    private static final int DESIGN_HOR_MARGIN_DP = 30;

    private static final int DESIGN_VER_MARGIN_DP = 10;

    private static final int DESIGN_MIN_TITLE_HEIGHT_DP = 80;

    /**
     * Pixel forms of the design constants, filled by initData, which must run before resize and
     * setupTitle read them.
     */
    private int DESIGN_WIDTH, DESIGN_HEIGHT, DESIGN_HOR_MARGIN, DESIGN_VER_MARGIN, minTitleHeight;

    private int mLandscapeWidth;

    private int mLandscapeHeight;

    private View mTarget;

    private View mBgPlayer;

    private View mMenuGroup;

    private LottieAnimationView mLottieFmList;

    private ImageView mIvRotationMenu, mIvBookCover;

    private ConstraintLayout.LayoutParams mPlayerLp, mControlViewLP;

    private ValueAnimator mAnimator;

    private TextView mTvRecentlyReadTag, mTvTotalBookNumber, mWordsHintView, mTvBookName, mTvBookInfo;

    private View mLoadingView;

    private FrameLayout mLayoutTitleDetail;

    private RecyclerView mWordsList;

    private View mFmDetail;

    /**
     * True once an open animation has completed; it is flipped only in the end callbacks or reset
     * by the no-argument closeList.
     */
    private boolean isOpen = false;

    /**
     * Cleared while the user touches the word list and set again by the delayed resume; while
     * false, moveToNextWord updates the selection but does not scroll.
     */
    private boolean canAutoScrollToNext = true;

    /**
     * Unscaled menu slide distance in pixels (206dp); the open and close animators run between 0
     * and mOffsetX * mScaleSize.
     */
    private int mOffsetX;

    /**
     * Control view's left margin with the menu closed, computed in setupTitle; animateView
     * subtracts half the slide distance from it.
     */
    private int mControlOffsetX;

    /**
     * Factor applied to mTarget by resize; stays 1.0 when the screen is at least the design size
     * along its limiting side.
     */
    private float mScaleSize = 1.0f;

    private FmWordsAdapter mFmWordsAdapter;

    private EmptyWrapper mEmptyWrapper;

    private LinearLayoutManager mLinearManager;

    private RecyclerTouchListener mItemTouchListener;

    private View mControlView;

    /**
     * Set at the start of a toggle and cleared in the final end callback, so taps during an
     * animation are ignored rather than starting a second one.
     */
    private boolean isAnimating = false;

    /**
     * Last position passed to moveToNextWord, reused when the list becomes visible again or
     * auto-scroll resumes after a touch.
     */
    private int mCurrentPageIndex;

    public float getScaleSize() {
        return mScaleSize;
    }

    public interface OnMenuAnimFinishListener {
        void onMenuFinished(boolean isOpen);
    }

    /**
     * Opens when closed and closes when open; the listener receives the new isOpen value only
     * after the whole animation chain ends.
     */
    public void toggleMenu(final OnMenuAnimFinishListener listener) {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        if (isOpen) {
            closeList(listener);
        } else {
            openList(listener);
        }
    }

    /**
     * Resets the menu to closed at once with no animation. Listeners are removed before
     * cancelling, because cancel still reports an end, and the handlers from openList or closeList
     * would otherwise flip isOpen and call their listener.
     */
    private void closeList() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mLottieFmList.removeAllAnimatorListeners();
        mLottieFmList.cancelAnimation();
        isAnimating = false;
        mMenuGroup.setVisibility(View.INVISIBLE);
        mLottieFmList.setVisibility(View.GONE);
        mPlayerLp.rightMargin = 0;
        mBgPlayer.setLayoutParams(mPlayerLp);
        mIvRotationMenu.setRotation(0);
        if (mControlView != null) {
            mControlViewLP.leftMargin = mControlOffsetX;
            mControlView.setLayoutParams(mControlViewLP);
        }
        isOpen = false;
    }

    /**
     * Plays the close Lottie first, hiding the menu group as soon as the composition is loaded,
     * then slides the player back from full open to 0 over 250 ms.
     */
    private void closeList(final OnMenuAnimFinishListener listener) {
        loadJsonAndPlay(mLottieFmList, mLottieFmList.getContext(), "fm_list/list_close.json", new Fun() {
            @Override
            public void call() {
                mMenuGroup.setVisibility(View.INVISIBLE);
            }
        });
        // The listener is attached right away while the composition loads asynchronously; it fires
        // when the Lottie playback ends.
        mLottieFmList.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLottieFmList.setVisibility(View.GONE);

                // Starts from the scaled open distance, e.g. 412 px * 0.8 = 329, so the slide back
                // mirrors openList's range.
                mAnimator = ValueAnimator.ofInt((int) (mOffsetX * mScaleSize), 0);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animateValue = (int) animation.getAnimatedValue();
                        animateView(animateValue);
                    }
                });
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Toggled rather than set to false, so the result is correct only when the
                        // state was open when the toggle began.
                        isOpen = !isOpen;
                        isAnimating = false;
                        if (listener != null) {
                            listener.onMenuFinished(isOpen);
                        }
                    }
                });
                mAnimator.setDuration(250).start();
                // Detaches itself so a later openList on the same Lottie view does not rerun this
                // close step.
                mLottieFmList.removeAnimatorListener(this);
            }
        });
    }

    /**
     * Runs in reverse order to closeList: the margin slide runs first, then the open Lottie plays,
     * and the menu group shows only after the Lottie ends.
     */
    private void openList(final OnMenuAnimFinishListener listener) {
        mAnimator = ValueAnimator.ofInt(0, (int) (mOffsetX * mScaleSize));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animateValue = (int) animation.getAnimatedValue();
                animateView(animateValue);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                loadJsonAndPlay(mLottieFmList, mLottieFmList.getContext(), "fm_list/list_open.json", new Fun() {
                    @Override
                    public void call() {
                        if (mLottieFmList != null) {
                            // Stops the open Lottie at 60% of its timeline, so its end callback
                            // fires at that point.
                            mLottieFmList.setMaxProgress(0.6f);
                        }
                    }
                });
                // Registered only once the slide ends, so the isOpen flip and listener call wait
                // for the Lottie as well.
                mLottieFmList.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isOpen = !isOpen;
                        isAnimating = false;
                        if (listener != null) {
                            listener.onMenuFinished(isOpen);
                        }
                        mMenuGroup.setVisibility(View.VISIBLE);
                        mLottieFmList.setVisibility(View.GONE);
                        // Removing itself keeps repeated toggles from stacking end handlers on the
                        // shared Lottie view.
                        mLottieFmList.removeAnimatorListener(this);
                    }
                });
            }
        });

        mAnimator.setDuration(250).start();
    }

    /**
     * Applies one animator frame: the player's right margin grows with the slide, the menu icon
     * turns, and the control view moves left by half the value.
     */
    private void animateView(int animateValue) {
        mPlayerLp.rightMargin = animateValue;
        // At scale 1.0 the icon turns from 0 degrees when closed to -45 degrees when fully open
        // (value 412 of 412).
        mIvRotationMenu.setRotation(-1f * animateValue / mOffsetX * mScaleSize * 45);
        mBgPlayer.setLayoutParams(mPlayerLp);
        if (mControlView != null) {
                // With scale 1 and density 2, a closed offset of 406 becomes 406 - 412 / 2 = 200
                // when fully open.
                mControlViewLP.leftMargin = mControlOffsetX - animateValue / 2;
                mControlView.setLayoutParams(mControlViewLP);
        }
    }

    /**
     * Loads a Lottie composition from assets asynchronously. On success it shows the view, plays
     * it, and then runs fun; a null composition leaves the view as it was and skips fun.
     */
    private void loadJsonAndPlay(final LottieAnimationView view, Context context, String jsonName, final Fun fun) {
        LottieComposition.Factory.fromAssetFileName(context, jsonName, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (null == composition) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                view.setComposition(composition);
                view.playAnimation();
                if (fun != null) {
                    fun.call();
                }
            }
        });
    }

    /**
     * The provider is optional; without it the title and control view are not adjusted, and
     * animateView skips the control view.
     */
    public FmViewDelegate(View target, FMEntranceNewFragment.ControlViewProvider provider) {
        this.mTarget = target;
        // Set before initView and setupTitle, which both depend on the slide distance.
        this.mOffsetX = DensityUtils.dp2px(target.getContext(), 206);

        Context context = target.getContext();

        // Order matters: resize needs the pixel design sizes from initData, and setupTitle needs
        // mScaleSize and the landscape sizes from resize.
        initView();
        initData(context);
        resize();

        setupTitle(provider, context);
    }

    /**
     * Every lookup goes through get, so mTarget must already be set.
     */
    private void initView() {
        mBgPlayer = get(R.id.bg_player);
        mPlayerLp = (ConstraintLayout.LayoutParams) mBgPlayer.getLayoutParams();

        mTvRecentlyReadTag = get(R.id.tv_recently_read);
        mTvTotalBookNumber = get(R.id.tv_total_number);

        mMenuGroup = get(R.id.menu_group);

        mIvRotationMenu = get(R.id.iv_rotation_menu);

        mLayoutTitleDetail = get(R.id.layout_title_detail);

        mLottieFmList = get(R.id.lottie_fm_list);
        mLottieFmList.useHardwareAcceleration(true);

        mLoadingView = get(R.id.loading);
        // Making the loading overlay clickable lets it consume taps while it is shown, so the
        // views beneath do not react.
        mLoadingView.setClickable(true);

        TextView viewById = get(R.id.tv_title);
        viewById.setText("\u52A0\u8F7D\u4E2D");

        setupShowView();

    }

    private void initData(Context context) {
        DESIGN_HOR_MARGIN = DensityUtils.dp2px(context, DESIGN_HOR_MARGIN_DP);
        DESIGN_VER_MARGIN = DensityUtils.dp2px(context, DESIGN_VER_MARGIN_DP);
        DESIGN_WIDTH = DensityUtils.dp2px(context, DESIGN_WIDTH_DP);
        DESIGN_HEIGHT = DensityUtils.dp2px(context, DESIGN_HEIGHT_DP);
        minTitleHeight = DensityUtils.dp2px(context, DESIGN_MIN_TITLE_HEIGHT_DP);
    }

    /**
     * Scales mTarget uniformly along the side that limits the fit. For example, with density 2 the
     * design is 1306x696 (ratio 1.876); a 1280x600 screen has ratio 2.133, so height limits and
     * the scale is 600 / 696 = 0.862. Screens larger than the design are never scaled up.
     */
    private void resize() {
        mLandscapeWidth = ScreenUtil.getLandscapeWidth();
        mLandscapeHeight = ScreenUtil.getLandscapeHeight();
        LogUtil.w("FmViewDelegate screenSize " + mLandscapeWidth + " / " + mLandscapeHeight);
        // A wider aspect than the design means height is the binding dimension; otherwise width
        // is.
        if (mLandscapeWidth * 1f / mLandscapeHeight > DESIGN_WIDTH * 1f / DESIGN_HEIGHT) {
            if (mLandscapeHeight < DESIGN_HEIGHT) {
                float scale = mLandscapeHeight * 1f / DESIGN_HEIGHT;
                mTarget.setScaleX(scale);
                mTarget.setScaleY(scale);

                mScaleSize = scale;

                LogUtil.w("FmViewDelegate height scale" + scale);
            }
        } else {
            if (mLandscapeWidth < DESIGN_WIDTH) {
                float scale = mLandscapeWidth * 1f / DESIGN_WIDTH;
                mTarget.setScaleX(scale);
                mTarget.setScaleY(scale);

                mScaleSize = scale;

                LogUtil.w("FmViewDelegate width scale" + scale);
            }
        }
    }

    private void setupTitle(FMEntranceNewFragment.ControlViewProvider provider, Context context) {
        // Closed-state left margin of the control view: the centred canvas's side gap, plus the
        // scaled horizontal margin, half the slide distance and 70dp. With scale 1, density 2 and
        // a 1306 px screen: 0 + 60 + 206 + 140 = 406.
        float ratio = (mLandscapeWidth - mScaleSize * DESIGN_WIDTH) / 2 + mScaleSize * DESIGN_HOR_MARGIN + mScaleSize * mOffsetX / 2 + DensityUtils.dp2px(mTarget.getContext(), 70) * mScaleSize;
        mControlOffsetX = (int) ratio;
        if (provider != null) {
            // Top offset: the centred canvas's vertical gap plus the scaled vertical margin and
            // 60dp. With scale 1, density 2 and height 696: 0 + 20 + 120 = 140.
            float heightPadding = (mLandscapeHeight - mScaleSize * DESIGN_HEIGHT) / 2 + mScaleSize * DESIGN_VER_MARGIN + DensityUtils.dp2px(context, 60) * mScaleSize;
            int topPaddingPx = (int) heightPadding;
            int paddingTop = topPaddingPx;
            // Raised to at least the scaled minimum title height; in the example above, 140
            // becomes 160.
            if (paddingTop < minTitleHeight * mScaleSize) {
                paddingTop = (int) (minTitleHeight * mScaleSize);
            }
            View titleView = provider.getScale();
            if (titleView != null) {
                titleView.setScaleX(mScaleSize);
                titleView.setScaleY(mScaleSize);

                // Views scale about their centre, so these translations shift the title up and
                // left by half the size lost to scaling. This pins its top-left corner when the
                // view is paddingTop tall and spans the landscape width.
                titleView.setTranslationY(-(((float) paddingTop) * (1 - mScaleSize)) / 2);
                titleView.setTranslationX(-(((float) mLandscapeWidth) * (1 - mScaleSize)) / 2);
            }
            mControlView = provider.getControl();
            if (mControlView != null) {
                mControlViewLP = (ConstraintLayout.LayoutParams) mControlView.getLayoutParams();

                // Subtracts a scaled 55dp and divides by the scale; in the example, (160 - 110) /
                // 1 = 50.
                int newTopMargin = (int) (((float) paddingTop - (DensityUtils.dp2px(context, 55) * mScaleSize)) / mScaleSize);
                mControlViewLP.topMargin = newTopMargin;
                mControlViewLP.leftMargin = mControlOffsetX;
                mControlView.setLayoutParams(mControlViewLP);
            }
        }

    }

    /**
     * 设置显示book words dtl
     */
    private void setupShowView() {
        Context context = mTarget.getContext();
        // Inflated without attaching and then added with MATCH_PARENT, so the detail panel and the
        // word list fill the same frame, and toggleShowMode shows one at a time.
        mFmDetail = LayoutInflater.from(context).inflate(R.layout.layout_fm_detail, mLayoutTitleDetail, false);

        mIvBookCover = mFmDetail.findViewById(R.id.iv_book_cover);
        mTvBookName = mFmDetail.findViewById(R.id.tv_book_name);
        mTvBookInfo = mFmDetail.findViewById(R.id.tv_book_info);

        mFmDetail.setVisibility(View.GONE);

        mLayoutTitleDetail.addView(mFmDetail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //words list
        mWordsList = new RecyclerView(new ContextThemeWrapper(context, R.style.ScrollbarRecyclerView));
        // The touch listener reports false on touch down and true later; on true, the list jumps
        // back to the last selected page.
        mItemTouchListener = new RecyclerTouchListener(new Func<Boolean>() {
            @Override
            public void call(Boolean value) {
                canAutoScrollToNext = value;
                if (canAutoScrollToNext) {
                    moveToNextWord(mCurrentPageIndex);
                }
            }
        });
        mWordsList.addOnItemTouchListener(mItemTouchListener);
        mFmWordsAdapter = new FmWordsAdapter(context);
        mEmptyWrapper = new EmptyWrapper(mFmWordsAdapter);
        mWordsList.setAdapter(mEmptyWrapper);
        mLinearManager = new LinearLayoutManager(context);
        mWordsList.setLayoutManager(mLinearManager);
        mWordsList.setVisibility(View.GONE);

        // EmptyWrapper shows this hint when the adapter has no items; showDialog and
        // loadWordsError change its text.
        mWordsHintView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_fm_words_empty, mWordsList, false);
        mEmptyWrapper.setEmptyView(mWordsHintView);

        mLayoutTitleDetail.addView(mWordsList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    }

    /**
     * Switching to the word list re-applies the current page, because moveToNextWord does not
     * notify or scroll while the list is GONE.
     */
    public void toggleShowMode(boolean showBookDetail) {
        if (showBookDetail) {
            mFmDetail.setVisibility(View.VISIBLE);
            mWordsList.setVisibility(View.GONE);
        } else {
            mWordsList.setVisibility(View.VISIBLE);
            mFmDetail.setVisibility(View.GONE);
            moveToNextWord(mCurrentPageIndex);
        }
    }

    /**
     * 设置dtl数据
     *
     * @param data
     */
    public void setupShowDetail(BookData data) {
        // A null book leaves the previous cover and texts in place.
        if (data == null) {
            return;
        }
        ImageLoaderManager.getInstance().loadCircleImage(data.pic, 0, mIvBookCover);
        mTvBookName.setText(data.book_name);
        // With cat_name "3" and words_num "120", the text reads "LEVEL 3 | WORDS 120".
        String info = String.format("LEVEL %s | WORDS %s", data.cat_name, data.words_num);
        mTvBookInfo.setText(info);
    }

    /**
     * 设置words data
     *
     * @param data
     */
    public void setupShowWords(List<FmPageData> data) {
        // The adapter selection is reset and any pending auto-scroll resume is cancelled, so the
        // new data always starts unpaused.
        mFmWordsAdapter.setmDatas(data);
        mFmWordsAdapter.reset();
        mEmptyWrapper.notifyDataSetChanged();
        if (mItemTouchListener != null) {
            mItemTouchListener.cancelMessage();
        }
        canAutoScrollToNext = true;

        if (data != null) {
            // A null list only refreshes the adapter, which leads to the empty hint, and does not
            // select a position.
            moveToNextWord(0);
        }
    }

    /**
     * 加载数据失败
     */
    public void loadWordsError() {
        mWordsHintView.setText(R.string.fm_words_load_error);
    }

    /**
     * 更新单词位置
     *
     * @param position
     */
    public synchronized void moveToNextWord(int position) {
        // The index is stored and the adapter selection set before the visibility check, so a
        // hidden list still picks up the position when shown.
        mCurrentPageIndex = position;
        mFmWordsAdapter.selectNext(position);
        if (mWordsList.getVisibility() == View.GONE) {
            return;
        }
        mEmptyWrapper.notifyDataSetChanged();

        if (mLinearManager != null && canAutoScrollToNext) {
            View viewByPosition = mLinearManager.findViewByPosition(position);
            int parentMidHeight = mWordsList.getHeight() / 2;
            int wordsHeight = 0;
            if (viewByPosition != null) {
                wordsHeight = viewByPosition.getHeight() / 2;
            }
            // Offset 0 puts the selected page at the top of the list.
            mLinearManager.scrollToPositionWithOffset(position, 0);

        }
    }

    /**
     * setup list num
     *
     * @param num
     */
    public void setupListCount(String num) {
        // Only the exact string "0" counts as empty; any other value, null included, takes the
        // count branch.
        boolean isZeroList = TextUtils.equals(num, "0");
        if (isZeroList) {
            mTvTotalBookNumber.setVisibility(View.GONE);
            mTvRecentlyReadTag.setText(R.string.hint_read);
        } else {
            mTvTotalBookNumber.setVisibility(View.VISIBLE);
            mTvRecentlyReadTag.setText(R.string.hint_recently_read);

            SpannableString spannableString = new SpannableString(String.format("\u5171%s\u9996", num));
            // The format puts one character before the number, so span 1 to num.length()+1 colours
            // just the digits; for "12" that is indices 1 to 3.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FEAC09")), 1, num.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTotalBookNumber.setText(spannableString);
        }
        // New list data forces the menu closed at once, cancelling any toggle in progress.
        closeList();
    }

    public void showDialog() {
        mLoadingView.setVisibility(View.VISIBLE);
        mWordsHintView.setText(R.string.fm_words_loading);
    }

    public void dismissDialog() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Cancels pending touch callbacks and animations and drops view references. After this, get
     * returns null.
     */
    public void destroy() {
        mTarget = null;
        mBgPlayer = null;
        mIvRotationMenu = null;
        mMenuGroup = null;
        mPlayerLp = null;
        // Cancelling the handler messages first stops a delayed resume from calling moveToNextWord
        // after teardown.
        if (mWordsList != null && mItemTouchListener != null) {
            mItemTouchListener.cancelMessage();
            mWordsList.removeOnItemTouchListener(mItemTouchListener);
            mItemTouchListener = null;
        }

        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mLottieFmList != null) {
            mLottieFmList.cancelAnimation();
            mLottieFmList.removeAllAnimatorListeners();
            mLottieFmList.removeAllUpdateListeners();
            mLottieFmList = null;
        }

    }

    /**
     * Returns null instead of throwing once destroy has cleared mTarget; callers cast the result
     * to the type they assign it to.
     */
    protected <T extends View> T get(int id) {
        if (mTarget == null) {
            return null;
        }
        return mTarget.findViewById(id);
    }

    /**
     * Observes touches only; it never intercepts them, so scrolling and clicks still reach the
     * RecyclerView.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private Func<Boolean> mCall;
        private final Handler mHandler;

        RecyclerTouchListener(Func<Boolean> func) {
            mCall = func;
            // The no-argument Handler binds to the Looper of the thread that builds the delegate,
            // so callbacks run on that thread.
            mHandler = new Handler();


        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mCall != null) {
                        mCall.call(false);
                    }
                    // A new touch drops any resume still pending from the last gesture, so only
                    // the latest release can re-enable auto-scroll.
                    mHandler.removeCallbacksAndMessages(null);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // resume auto scrolling 3 seconds after the touch ends
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCall != null) {
                                mCall.call(true);
                            }
                        }
                    }, 3000);
                    break;
            }
            // Returning false lets the RecyclerView handle the gesture itself.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


        /**
         * Drops a pending resume without calling mCall, leaving canAutoScrollToNext to the caller.
         */
        private void cancelMessage() {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
