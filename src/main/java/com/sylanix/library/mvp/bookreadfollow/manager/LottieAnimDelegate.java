/*
 * Drives the animations and sounds of a reading screen: a Lottie view that loops a loading
 * animation and then a voice icon, a rotating background light, a finish sequence that chains win,
 * coin and prompt sounds while pulsing a next button, and a star panel that slides up and down on
 * taps. startPlayLoad, stopLoadAndStartPlay and cancelTranslate do nothing until setTranslatePlay
 * has supplied a view, and the star methods rely on setupStarGroupView. Callbacks share state
 * through fields: cancelLoad stops a late loading composition from being applied, and isAnim and
 * isStarDropDown coordinate the star slides. release tears the animators and the sound player
 * down.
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
import com.sylanix.library.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

public class LottieAnimDelegate {

    private LottieAnimationView mTranslateView;
    /**
     * Set by stopLoadAndStartPlay so a loading composition that arrives after it is not applied
     * over the voice icon.
     */
    private boolean cancelLoad;
    /**
     * Created lazily by the first startFinishAnim, then released and nulled by release.
     */
    private PlayWorker mSoundPlayer;
    private ValueAnimator mFinishAnimator;
    private ValueAnimator mMoveUpAnim;
    private ValueAnimator mMoveDownAnim;
    private ImageView mIvStarDownControl;
    private View mLottieStarShake;
    private View mLayoutStarGroup;
    /**
     * True when the star group is down, so the next toggle plays the move-up slide.
     */
    public boolean isStarDropDown;
    /**
     * True while a star slide runs and blocks toggles. It is cleared when the move-down slide
     * ends, or by startDropDown after the move-up slide ends.
     */
    private boolean isAnim;
    private ValueAnimator nextBtnAnimator;

    /**
     * Counts coin sounds played after the win sound. It is reset on every startFinishAnim.
     */
    int num =0;
    public LottieAnimDelegate() {
    }

    public void setTranslatePlay(LottieAnimationView lottieView) {
        mTranslateView = lottieView;
    }

    public void startPlayLoad(Context context) {

        if (mTranslateView == null) return;
        new StatisticsRecord("read anim PlayLoad start").write();
        cancelLoad = false;
        // Infinite repeat keeps the loading animation looping until stopLoadAndStartPlay cancels
        // it.
        mTranslateView.setRepeatCount(ValueAnimator.INFINITE);
        mTranslateView.useHardwareAcceleration(true);
        LottieComposition.Factory.fromAssetFileName(context, "loading.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) return;
                if (mTranslateView == null) return;
                // The composition loads asynchronously, so it is checked against a stop that
                // happened during the load.
                if (cancelLoad) return;
                mTranslateView.setComposition(composition);
                mTranslateView.playAnimation();
            }
        });
    }

    public void stopLoadAndStartPlay(Context context) {

        if (mTranslateView == null) return;
        new StatisticsRecord("read anim PlayLoad end").write();
        // Set before cancelling, so a load still pending from startPlayLoad is dropped when it
        // completes.
        cancelLoad = true;
        mTranslateView.cancelAnimation();
        mTranslateView.setRepeatCount(ValueAnimator.INFINITE);
        mTranslateView.useHardwareAcceleration(true);
        loadJsonAndPlay(mTranslateView, context, "voice_icon.json");
    }

    public void cancelTranslate() {
        if (mTranslateView == null) return;
        mTranslateView.cancelAnimation();
    }

    public void startBgLight(View ivBgLight) {

        new StatisticsRecord("read anim BgLight start").write();
        // Cancelling the previous animator keeps repeated calls from stacking several rotations on
        // the view.
        if (mFinishAnimator != null) mFinishAnimator.cancel();
        // Rotates 0 to 90 degrees every 1500 ms linearly, then jumps back to 0 and repeats.
        mFinishAnimator = ObjectAnimator.ofFloat(0, 90);
        mFinishAnimator.setDuration(1500);
        mFinishAnimator.setInterpolator(new LinearInterpolator());
        mFinishAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFinishAnimator.setRepeatMode(ValueAnimator.RESTART);
        mFinishAnimator.removeAllUpdateListeners();
        mFinishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ivBgLight != null) {
                    float y = (Float) animation.getAnimatedValue();
                    ivBgLight.setRotation(y);
                }
            }
        });
        mFinishAnimator.start();

    }

    public void startFinishAnim(Context context, boolean hasFollowMode, boolean mHasQuiz, View nextBtn) {
        Log.e("TAG","动画要开始了？");
        if (mSoundPlayer == null) {
            mSoundPlayer = MediaPlayerHelper.getInstance().createAudioWorker();
        }


        new StatisticsRecord("read anim Finish start").write();
        String p2 = "android.resource://" + context.getPackageName() + "/" + R.raw.getcoin;
        final Uri getCoinUri = Uri.parse(p2);
        // Stops any earlier chain and clears the start listener, so a repeated call starts the
        // sound sequence over.
        mSoundPlayer.stop();
        mSoundPlayer.setOnMediaStartListener(null);
        num = 0;
        String p = "android.resource://" + context.getPackageName() + "/" + R.raw.raz500wordswinpop;
        final Uri winUri = Uri.parse(p);
        // In silent mode no sound plays, but the next button still pulses.
        if (!DataManager.isSilent()) {
            mSoundPlayer.play(winUri.toString());
            mSoundPlayer.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                @Override
                public void onMediaComplete(String mediaPath) {
                    // Trace without follow mode: the win sound ends with num 0, and coins play at
                    // num 0, 1 and 2. When the third coin ends, num is 3 and the quiz or
                    // completion prompt plays. Clearing the listener then ends the chain, so the
                    // order is win, coin ×3, prompt.
                    if (hasFollowMode) {
                        String p = "android.resource://" + context.getPackageName() + "/" + R.raw.lib_read_complete_go_follow;
                        Uri bgm = Uri.parse(p);
                        mSoundPlayer.setOnMediaCompleteListener(null);
                        mSoundPlayer.play(bgm.toString());
                    } else {
                        // play the coin sound a few times before the final prompt
                        if(num>=3){
                            String p2="";
                            if (mHasQuiz) {
                                p2 = "android.resource://" + context.getPackageName() + "/" + R.raw.lib_read_complete_go_quiz;
                            } else {
                                p2 = "android.resource://" + context.getPackageName() + "/" + R.raw.lib_read_complete;
                            }
                            Uri bgm = Uri.parse(p2);
                            mSoundPlayer.setOnMediaCompleteListener(null);
                            mSoundPlayer.play(bgm.toString());
                        }else{
                            mSoundPlayer.play(getCoinUri.toString());
                            num++;
                        }

                    }
                }
            });
        }
        new StatisticsRecord("read anim Finish end").write();
        if (nextBtnAnimator != null) nextBtnAnimator.cancel();
        // There are 14 evenly spaced keyframes. With AccelerateInterpolator, fraction equals time
        // squared. The first hold ends at fraction 3/13 ≈ 0.23, at about 720 ms. The damped bounce
        // ends at 10/13 ≈ 0.77, at about 1316 ms, and the button stays at scale 1 for the rest of
        // each 1500 ms loop.
        nextBtnAnimator = ValueAnimator.ofFloat(1, 1, 1, 1, 1.1f, 0.92f, 1.07f, 0.95f, 1.04f, 0.98f, 1, 1, 1, 1);
        nextBtnAnimator.setDuration(1500);
        nextBtnAnimator.setRepeatMode(ValueAnimator.RESTART);
        nextBtnAnimator.setRepeatCount(-1);
        nextBtnAnimator.setInterpolator(new AccelerateInterpolator());
        nextBtnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                nextBtn.setScaleX(cVal);
                nextBtn.setScaleY(cVal);
            }
        });
        nextBtnAnimator.start();

    }

    /**
     * Unlike startPlayLoad, there is no cancelLoad check here, so the loaded animation is always
     * played if the view is non-null.
     */
    private void loadJsonAndPlay(final LottieAnimationView view, Context context, String filePath) {
        LottieComposition.Factory.fromAssetFileName(context, filePath, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) return;
                if (view == null) return;
                view.setComposition(composition);
                view.playAnimation();
            }
        });
    }

    /**
     * This only mutes the player. Playback and the completion chain keep running, so the sound
     * sequence continues silently.
     */
    public void stop() {
        if (mSoundPlayer != null) {
            mSoundPlayer.setVolume(0);
        }
    }

    /**
     * Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
     * otherwise run startDropDown or clear isAnim. Nulling mTranslateView turns later translate
     * calls and pending load callbacks into no-ops.
     */
    public void release() {
        if (mTranslateView != null) {
            mTranslateView.removeAllAnimatorListeners();
            mTranslateView.cancelAnimation();
            mTranslateView = null;
        }

        if (mMoveUpAnim != null) {
            mMoveUpAnim.removeAllListeners();
            mMoveUpAnim.cancel();
        }

        if (mMoveDownAnim != null){
            mMoveDownAnim.removeAllListeners();
            mMoveDownAnim.cancel();
        }

        if (null != nextBtnAnimator) {
            nextBtnAnimator.cancel();
            nextBtnAnimator = null;
        }

        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }

        if (mFinishAnimator != null) {
            mFinishAnimator.removeAllListeners();
            mFinishAnimator.cancel();
        }
    }

    /**
     * All three views are dereferenced or stored, and the first two get click listeners, so both
     * must be non-null. The panel is assumed to start down.
     */
    public void setupStarGroupView(ImageView ivStarDownControl, View lottieStarShake, View layoutStarGroup) {
        mIvStarDownControl = ivStarDownControl;
        mLottieStarShake = lottieStarShake;
        mLayoutStarGroup = layoutStarGroup;

        isStarDropDown = true;

        mIvStarDownControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleStarGroup();
            }
        });

        mLottieStarShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleStarGroup();
            }
        });
    }

    public void setStarGroupEnable(boolean enable) {
        if (mIvStarDownControl != null) mIvStarDownControl.setEnabled(enable);
        if (mLottieStarShake != null) mLottieStarShake.setEnabled(enable);
    }

    /**
     * Taps during a slide are ignored. A down panel slides up, and an up panel plays the move-down
     * slide.
     */
    private void toggleStarGroup() {
        if (isAnim) return;

        setupAnim();

        isAnim = true;

        new StatisticsRecord("read anim star toggle start dropdown=" + isStarDropDown).write();
        if (isStarDropDown) {
            mMoveUpAnim.start();
        }
        else {
            mMoveDownAnim.start();
        }

        // The flag flips when the slide starts, not when it ends.
        isStarDropDown = !isStarDropDown;
    }

    /**
     * Forces the panel down whatever its state, restarting the move-down slide.
     */
    public void showStarLayout() {
        new StatisticsRecord("read anim star show start").write();
        setupAnim();

        isStarDropDown = true;

        if (isAnim) {
            // Cancelling move-up fires its end listener, which resets the shake view and clears
            // isAnim through startDropDown. That is why isAnim is set to true again only
            // afterwards.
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
     * Both animators are built once and reused by every later toggle and show.
     */
    private void setupAnim() {
        if (mMoveUpAnim == null) {
            mMoveUpAnim = ValueAnimator.ofFloat(0, 1);
            mMoveUpAnim.setDuration(300);
            mMoveUpAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    if (mIvStarDownControl == null || mLayoutStarGroup == null) return;
                    // Each view moves up by its own height times the fraction. For example,
                    // fraction 0.5 on a 100 px group gives -50 px.
                    mIvStarDownControl.setTranslationY(-mIvStarDownControl.getHeight() * fraction);
                    mLayoutStarGroup.setTranslationY(-mLayoutStarGroup.getHeight() * fraction);
                    if (mIvStarDownControl.getVisibility() != View.VISIBLE) mIvStarDownControl.setVisibility(View.VISIBLE);
                }
            });
            mMoveUpAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the slide up, the shake view is put back in place and shown by
                    // startDropDown.
                    super.onAnimationEnd(animation);
                    if (mLottieStarShake == null) return;
                    mLottieStarShake.setTranslationY(0);
                    startDropDown();
                }
            });
        }

        if (mMoveDownAnim == null) {
            // values above 1 slide the star shake view, values up to 1 slide the star group back down
            mMoveDownAnim = ValueAnimator.ofFloat(2, 0);
            // Over 600 ms the value runs 2 to 0. The first half moves the shake view up and hides
            // the control; the second half slides the group and control back down.
            mMoveDownAnim.setDuration(600);
            mMoveDownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                 @Override
                 public void onAnimationUpdate(ValueAnimator animation) {
                     float fraction = (float)animation.getAnimatedValue();
                     if (fraction <= 1) {
                         if (mIvStarDownControl == null || mLayoutStarGroup == null) return;
                         mIvStarDownControl.setTranslationY(-mIvStarDownControl.getHeight() * fraction);
                         mLayoutStarGroup.setTranslationY(-mLayoutStarGroup.getHeight() * fraction);
                         if (mIvStarDownControl.getVisibility() != View.VISIBLE) mIvStarDownControl.setVisibility(View.VISIBLE);
                     }
                     else {
                         if (mIvStarDownControl == null || mLottieStarShake == null) return;
                         // For example, fraction 1.5 places the shake view at -0.5 × its height,
                         // and fraction 1 places it a full height up.
                         mLottieStarShake.setTranslationY((-2 + fraction) * mLottieStarShake.getHeight());
                         // INVISIBLE keeps the control's layout space while the shake view slides.
                         if (mIvStarDownControl.getVisibility() != View.INVISIBLE) mIvStarDownControl.setVisibility(View.INVISIBLE);
                     }
                 }
            });
            mMoveDownAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The panel can be toggled again only once the slide down has fully finished.
                    isAnim = false;
                }
            });
        }
    }

    /**
     * Runs from the move-up end listener. It re-enables toggles and shows the shake view, and it
     * assumes setupStarGroupView has set that view.
     */
    private void startDropDown() {
        isAnim = false;
        new StatisticsRecord("read anim star dropdown start").write();
        mLottieStarShake.setVisibility(View.VISIBLE);
    }
}
