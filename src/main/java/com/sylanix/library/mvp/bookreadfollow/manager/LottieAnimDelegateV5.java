/*
 * Drives the reading page's animations and sounds through four independent groups of state. A
 * Lottie view first loops a loading clip and then a voice icon clip. A flag stops a loading clip
 * that arrives late from being applied after that switch. On finish, a lazily created sound player
 * chains a win clip into coin or closing clips while a next button wobbles in a loop, and a
 * separate animator spins a background view. A star row slides between shown and folded states
 * through two lazily built animators, with isAnim keeping taps from overlapping slides, and
 * release() tears all of it down.
 */
package com.sylanix.library.mvp.bookreadfollow.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroupV5;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * 控制页面所有lottie相关操作。
 */
public class LottieAnimDelegateV5 {
    /**
     * Set by setTranslatePlay and null before that and after release(); every method that uses it
     * returns early while it is null.
     */
    private LottieAnimationView mTranslateView;
    /**
     * Set when the loading clip is stopped. The asynchronous callback in startPlayLoad reads it,
     * so a loading composition that arrives after stopLoadAndStartPlay does not overwrite the
     * voice icon clip.
     */
    private boolean cancelLoad;
    private ValueAnimator mFinishAnimator;

    public void setTranslatePlay(LottieAnimationView translatePlay) {
        mTranslateView = translatePlay;
    }

    public void startPlayLoad(Context context) {
        if (mTranslateView == null) {
            return;
        }
        new StatisticsRecord("read anim PlayLoad start").write();
        // Cleared before the load starts so that an earlier stop does not suppress this new
        // loading clip.
        cancelLoad = false;
        mTranslateView.setRepeatCount(ValueAnimator.INFINITE);
        mTranslateView.useHardwareAcceleration(true);
        // The composition loads asynchronously from assets, so the view may be released or the
        // load cancelled before the callback runs; the callback checks both cases.
        LottieComposition.Factory.fromAssetFileName(context, "loading.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) {
                    return;
                }
                if(mTranslateView==null){
                    return;
                }
                if(cancelLoad){
                    //异步瞬间已经停止动画。
                    return;
                }
                mTranslateView.setComposition(composition);
                mTranslateView.playAnimation();
            }
        });
    }

    /**
     * Ends the loading loop and swaps in the voice icon clip, which loops without end because of
     * the repeat count set here.
     */
    public void stopLoadAndStartPlay(Context context) {
        if (mTranslateView == null) {
            return;
        }
        new StatisticsRecord("read anim PlayLoad end").write();
        cancelLoad = true;
        mTranslateView.cancelAnimation();
        mTranslateView.setRepeatCount(ValueAnimator.INFINITE);
        mTranslateView.useHardwareAcceleration(true);

        // loadJsonAndPlay sets the composition and starts it once loaded; the repeat count set
        // above keeps it looping.
        loadJsonAndPlay(mTranslateView, context, "voice_icon.json");
    }

    public void cancelTranslate() {
        if (mTranslateView == null) {
            return;
        }
        mTranslateView.cancelAnimation();
    }

    /**
     * Rotates the given view from 0 to 90 degrees every 1500 ms at constant speed, then snaps back
     * to 0 and repeats until the animator is cancelled.
     */
    public void startBgLight(View view) {
        new StatisticsRecord("read anim BgLight start").write();
        // Cancelling the previous animator first means only one rotation per delegate drives a
        // view.
        if (mFinishAnimator != null) mFinishAnimator.cancel();
        // Called with only values, ofFloat creates an animator with no target; the update listener
        // below applies each value as the view's rotation.
        mFinishAnimator = ObjectAnimator.ofFloat(0, 90F);
        mFinishAnimator.setDuration(1500);
        mFinishAnimator.setInterpolator(new LinearInterpolator());
        mFinishAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFinishAnimator.setRepeatMode(ValueAnimator.RESTART);
        mFinishAnimator.removeAllUpdateListeners();
        mFinishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view != null) {
                    view.setRotation((float) animation.getAnimatedValue());
                }
            }
        });
        mFinishAnimator.start();
    }

    private ValueAnimator nextBtnAnimator;
    /**
     * This counts the coin clips played after the win clip, and it is kept across calls. The first
     * finish plays the win clip, three coin clips, then the closing clip. Each call starts the
     * count again at 0.
     */
    int num = 0;

    /**
     * Plays the finish sound chain unless the app is silent and starts the looping wobble of
     * nextBtn. nextBtn must not be null because the update listener uses it without a check.
     */
    public void startFinishAnim(Context context, final boolean hasFollowMode, final boolean mHasQuiz, final View nextBtn) {
        Log.e("TAG", "动画要开始了？");
        // The player is kept across calls and is only reset to null by release(), so a call after
        // release() creates a fresh one.
        if(mSoundPlayer==null) {
            mSoundPlayer = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        new StatisticsRecord("read anim Finish start").write();

        Uri getCoinUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.getcoin);
        // Stopping first ends any clip still playing from an earlier call before the win clip
        // starts.
        mSoundPlayer.stop();
        mSoundPlayer.setOnMediaStartListener(null);
        num = 0;
        final Uri winUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.raz500wordswinpop);
        // When silent, no clip plays and no new complete listener is set here.
        if(!DataManager.isSilent()) {
            mSoundPlayer.play(winUri.toString());
            mSoundPlayer.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                @Override
                public void onMediaComplete(String url) {
                    // Follow mode skips the coin clips: after the win clip only the follow prompt
                    // plays, and clearing the listener ends the chain there.
                    if (hasFollowMode) {
                        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.lib_read_complete_go_follow);
                        mSoundPlayer.setOnMediaCompleteListener(null);
                        mSoundPlayer.play(uri.toString());
                    } else {
                        if (num >= 3) {
                            Uri uri;
                            // mHasQuiz picks which closing clip ends the chain: the quiz prompt or
                            // the plain completion clip.
                            if (mHasQuiz) {
                                uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.lib_read_complete_go_quiz);
                            } else {
                                uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.lib_read_complete);
                            }
                            // Clearing the listener before this last play makes the closing clip
                            // the end of the chain.
                            mSoundPlayer.setOnMediaCompleteListener(null);
                            mSoundPlayer.play(uri.toString());
                        } else {
                            mSoundPlayer.play(getCoinUri.toString());
                            num++;
                        }

                    }
                }
            });
        }
        new StatisticsRecord("read anim Finish end").write();

        // 这里是抖抖抖动画
        if (nextBtnAnimator != null) {
            nextBtnAnimator.cancel();
        }
        // Fourteen keyframes are spread evenly over each 1500 ms cycle. The first four hold scale
        // 1, then the button swells to 1.1 and wobbles with shrinking swings (0.92, 1.07, 0.95,
        // 1.04, 0.98) back to 1, and rests there until the cycle restarts.
        nextBtnAnimator = ValueAnimator.ofFloat(1, 1, 1, 1, 1.1f, 0.92f, 1.07f, 0.95f, 1.04f, 0.98f, 1, 1, 1, 1);
        nextBtnAnimator.setDuration(1500);
        nextBtnAnimator.setRepeatMode(ValueAnimator.RESTART);
        nextBtnAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The accelerating interpolator squares the elapsed fraction, which stretches the still
        // part. Keyframe 3 of 13 is reached at about √(3/13) ≈ 0.48 of the cycle (about 720 ms).
        // The wobble ends near √(10/13) ≈ 0.88 (about 1316 ms), leaving a short rest before the
        // restart.
        nextBtnAnimator.setInterpolator(new AccelerateInterpolator());
        nextBtnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                nextBtn.setScaleX(value);
                nextBtn.setScaleY(value);
            }
        });
        nextBtnAnimator.start();

    }

    /**
     * 加载assets中的lottie json并在指定View上播放。
     */
    private void loadJsonAndPlay(final LottieAnimationView view, Context context, final String type) {

        // Loads the named asset asynchronously, then sets it on the view and plays it with
        // whatever repeat count the caller set; a null composition is dropped without any effect.
        LottieComposition.Factory.fromAssetFileName(context, type, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) {
                    return;
                }
                if(view==null){
                    return;
                }
                view.setComposition(composition);
                view.playAnimation();
            }
        });
    }

    private PlayWorker mSoundPlayer;

    /**
     * Only sets the volume to 0. It neither calls stop nor clears the complete listener registered
     * by startFinishAnim.
     */
    public void stop() {
        if(mSoundPlayer!=null){
            mSoundPlayer.setVolume(0);
        }
    }

    /**
     * Frees everything the delegate holds. Afterwards the Lottie view and the sound player are
     * null, so the Lottie methods return early and startFinishAnim creates a new player.
     */
    public void release() {
        if (mTranslateView != null) {
            mTranslateView.removeAllAnimatorListeners();
            mTranslateView.cancelAnimation();
            mTranslateView = null;
        }
        // Listeners are removed before cancelling because cancel fires onAnimationEnd, which would
        // otherwise run startDropDown or clear isAnim during teardown.
        if (mMoveUpAnim != null) {
            mMoveUpAnim.removeAllListeners();
            mMoveUpAnim.cancel();
        }
        if (mMoveDownAnim != null) {
            mMoveDownAnim.removeAllListeners();
            mMoveDownAnim.cancel();
        }
        if(nextBtnAnimator!=null){
            nextBtnAnimator.cancel();
            nextBtnAnimator = null;
        }
        if(mSoundPlayer!=null){
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
        if(mFinishAnimator!=null){
            mFinishAnimator.removeAllListeners();
            mFinishAnimator.cancel();
        }
    }


    private ImageView mIvStarDownControl;
    private View mLottieStarShake;
    private TabStarGroupV5 mLayoutStarGroup;
    private ValueAnimator mMoveUpAnim;
    private ValueAnimator mMoveDownAnim;
    /**
     * Public so the page can read the row's state. toggleStarGroup flips it as soon as a slide
     * starts, not when the slide ends.
     */
    public boolean isStarDropDown;
    /**
     * Set while a slide runs and checked by toggleStarGroup to ignore taps mid-slide. It is
     * cleared by the fold slide's end (through startDropDown) or by the unfold slide's end.
     */
    private boolean isAnim;

    /**
     * Wires each tap target to toggleStarGroup and marks the row as shown. The star group and down
     * control may be null, but lottieStarShake must not be, since its listener is set without a
     * check.
     */
    public void setupStarGroupView(ImageView ivStarDownControl,View lottieStarShake, TabStarGroupV5 layoutStarGroup) {

        mIvStarDownControl = ivStarDownControl;
        mLottieStarShake = lottieStarShake;
        mLayoutStarGroup = layoutStarGroup;
        isStarDropDown = true;

        if (mLayoutStarGroup != null) {
            mLayoutStarGroup.getArrowView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleStarGroup();
                }
            });
        }
        if (mIvStarDownControl != null) {
            mIvStarDownControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleStarGroup();
                }
            });
        }
        mLottieStarShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStarGroup();
            }
        });
    }

    /**
     * Only the down control and shake view are toggled; the star group's arrow still takes taps.
     */
    public void setStarGroupEnable(boolean isEnable) {
        if (mIvStarDownControl != null) {
            mIvStarDownControl.setEnabled(isEnable);
        }
        if(mLottieStarShake!=null){
            mLottieStarShake.setEnabled(isEnable);
        }
    }

    private void toggleStarGroup() {
        if (isAnim) {
            return;
        }
        // setupAnim reads the star group's height, so a toggle needs a non-null star group; the
        // animators themselves are built only on first use.
        setupAnim();
        isAnim = true;
        new StatisticsRecord("read anim star toggle start dropdown=" + isStarDropDown).write();
        // A shown row slides up to fold and a folded row slides back down, with the arrow flipped
        // to match.
        if (isStarDropDown) {
            mMoveUpAnim.start();
            mLayoutStarGroup.changeArrow(false);
        } else {
            mMoveDownAnim.start();
            mLayoutStarGroup.changeArrow(true);
        }
        // Flipped before the slide finishes, so showFoldWord already describes the state the slide
        // is heading to.
        isStarDropDown = !isStarDropDown;
        showFoldWord();
    }

    /** The toggle's word for the row's state, on the star and on its arrow: 收起 while the row is shown, 展开 when folded. */
    private void showFoldWord() {
        String word = mLottieStarShake.getContext().getString(isStarDropDown ? R.string.businesslib_ui_fold : R.string.businesslib_ui_unfold);
        mLottieStarShake.setContentDescription(word);
        if (mIvStarDownControl != null) {
            mIvStarDownControl.setContentDescription(word);
        }
    }

    /**
     * This forces the shown state. Cancelling a running up slide fires its end listener, which
     * shows the shake view and clears isAnim. isAnim is then set for this slide, so taps wait until
     * it ends.
     */
    public void showStarLayout() {
        new StatisticsRecord("read anim star show start").write();
        setupAnim();
        isStarDropDown = true;
        showFoldWord();
        if (isAnim) {
            if (mMoveUpAnim.isRunning()) {
                mMoveUpAnim.cancel();
            }
            if (mMoveDownAnim.isRunning()) {
                mMoveDownAnim.cancel();
            }
        }
        isAnim = true;
        mMoveDownAnim.start();
    }

    /**
     * Builds both slide animators once. The listeners capture starTrans from the call that created
     * them, so later changes in the star group's height do not change the slide distance.
     */
    private void setupAnim() {
        final int fixHeight = ScreenUtil.dip2px(15);
        // The slide stops 15 dp short of the group's height. For example, a 200 px group on a
        // screen where 15 dp is 30 px moves up 170 px.
        final int starTrans = mLayoutStarGroup.getHeight() - fixHeight;
        if (mMoveUpAnim == null) {
            // Fold slide: over 300 ms, progress 0→1 lifts the down control by its own height and
            // the group by starTrans.
            mMoveUpAnim = ValueAnimator.ofFloat(0, 1);
            mMoveUpAnim.setDuration(300);
            mMoveUpAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float progress = (float) animation.getAnimatedValue();
                    if (mIvStarDownControl == null || mLayoutStarGroup == null) {
                        return;
                    }
                    int downControlHeight = mIvStarDownControl.getHeight();
                    mIvStarDownControl.setTranslationY(-downControlHeight * progress);
                    mLayoutStarGroup.setTranslationY(-starTrans * progress);
                    if (mIvStarDownControl.getVisibility() != View.VISIBLE) {
                        mIvStarDownControl.setVisibility(View.VISIBLE);
                    }


                }
            });
            // At the end of the fold, startDropDown shows the shake view and clears isAnim, after
            // the view has been put back at translation 0.
            mMoveUpAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mLottieStarShake == null) {
                        return;
                    }
                    mLottieStarShake.setTranslationY(0);
                    startDropDown();
                }
            });
        }
        if (mMoveDownAnim == null) {
            // Unfold slide: runs 2→0 over 600 ms in two phases that split at 1.
            mMoveDownAnim = ValueAnimator.ofFloat(2, 0);
            mMoveDownAnim.setDuration(600);
            mMoveDownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float progress = (float) animation.getAnimatedValue();
                    // Phase one (2 to 1): translation = height × (progress − 2) lifts the shake
                    // view from 0 to minus its own height while the down control is hidden. For
                    // example, a 60 px view at progress 1.5 sits at −30.
                    if (progress > 1) {
                        if (mIvStarDownControl == null || mLottieStarShake == null) {
                            return;
                        }
                        mLottieStarShake.setTranslationY(mLottieStarShake.getHeight() * (progress - 2));
                        if (mIvStarDownControl.getVisibility() != View.INVISIBLE) {
                            mIvStarDownControl.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Phase two (1 to 0) reverses the fold slide, bringing the down control
                        // and the group back to translation 0 and showing the control.
                        if (mIvStarDownControl == null || mLayoutStarGroup == null) {
                            return;
                        }
                        int downControlHeight = mIvStarDownControl.getHeight();
                        mIvStarDownControl.setTranslationY(-downControlHeight * progress);
                        mLayoutStarGroup.setTranslationY(-starTrans * progress);
                        if (mIvStarDownControl.getVisibility() != View.VISIBLE) {
                            mIvStarDownControl.setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
            // This end listener clears isAnim for unfolding; for folding, startDropDown clears it.
            mMoveDownAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnim = false;
                }
            });
        }
    }

    /**
     * Runs at the end of each fold slide, including one ended by cancel in showStarLayout.
     */
    private void startDropDown() {
        isAnim = false;
        new StatisticsRecord("read anim star dropdown start").write();
        mLottieStarShake.setVisibility(View.VISIBLE);
    }
}
