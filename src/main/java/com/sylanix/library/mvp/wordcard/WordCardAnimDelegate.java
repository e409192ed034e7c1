/*
 * Drives the word-card screen's animations and sounds: a looping guide hint, a speaking ripple, a
 * score star, a rotating background light, and the end-of-card sequence of Lottie pop, coin sounds
 * and a pulsing next button. Views are handed in through the setup methods before the matching
 * start call, and startGuide, startSpeak and showScoreStar return quietly while their view is
 * null. The Handler, the PlayWorker and the animators live in fields so stop and release can reach
 * them. release cancels them all and clears the fields, after which those three calls do nothing
 * until new views are set up.
 */
package com.sylanix.library.mvp.wordcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib.widget.RippleView;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.customview.StarView;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * WordCard Anim，本类提供动画相关接口
 */

public class WordCardAnimDelegate {

    /**
     * Latch set by hideGuide: once true, startGuide never shows the guide again, while stopGuide
     * alone leaves it clear so the guide can start again.
     */
    private boolean mGuideHide = false;

    private LottieAnimationView mLottieGuideView;
    private RippleView mLottieSpeakView;
    private StarView mLottieScoreStar;
    private PlayWorker mSoundPlayer;
    private ValueAnimator mFinishAnimator;

    public void setupLottieGuideView(LottieAnimationView lottieGuideView) {
        mLottieGuideView = lottieGuideView;
    }

    void setupLottieSpeakView(RippleView lottieSpeakView) {
        mLottieSpeakView = lottieSpeakView;
    }

    void setupLottieScoreStar(StarView starScoreView) {
        mLottieScoreStar = starScoreView;
    }

    /**
     * Built with the Looper of the thread that creates the delegate, so the delayed guide start
     * runs on that thread; release empties its queue.
     */
    private Handler mHandler = new Handler();


    /**
     * With the composition already loaded, the guide is shown and replayed after the delay noted
     * below; otherwise it is shown at once, set to loop forever and played as soon as pick.json
     * finishes loading. Repeat count and hardware acceleration are set only on that loading path,
     * so later calls reuse what it left.
     */
    public void startGuide(Context context) {
        if (mGuideHide) return;
        if (mLottieGuideView == null) return;
        new StatisticsRecord("wordcard anim guide start").write();
        if (mLottieGuideView.getComposition() != null) {
            mHandler.postDelayed(new Runnable() {  // 延迟0.4s 播放pick显示动画
                @Override
                public void run() {
                    mLottieGuideView.setVisibility(View.VISIBLE);
                    mLottieGuideView.playAnimation();
                }
            }, 400);
        } else {
            mLottieGuideView.setVisibility(View.VISIBLE);
            mLottieGuideView.setRepeatCount(ValueAnimator.INFINITE);
            mLottieGuideView.useHardwareAcceleration(true);
            loadJsonAndPlay(mLottieGuideView, context, "pick.json");
        }
    }

    void startSpeak(Context context) {
        if (mLottieSpeakView == null) return;
        new StatisticsRecord("wordcard anim speak start").write();
        mLottieSpeakView.setVisibility(View.VISIBLE);
        mLottieSpeakView.playAnimation();
    }

    void showScoreStar(String score, StarView.AnimFinishCallback callback) {
        if (mLottieScoreStar == null) return;
        mLottieScoreStar.setVisibility(View.VISIBLE);
        mLottieScoreStar.playAnim(score, null, callback);
    }

    /**
     * Acts only while the ripple is visible, so the stop record is written once per shown ripple;
     * INVISIBLE keeps its layout space, unlike the guide, which goes GONE.
     */
    public void stopSpeak() {
        if (mLottieSpeakView != null){
            if (mLottieSpeakView.getVisibility() == View.VISIBLE) {
                new StatisticsRecord("wordcard anim speak stop").write();
                mLottieSpeakView.cancelAnimation();
                mLottieSpeakView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * stopGuide runs only on the first call; later calls just keep the latch set.
     */
    void hideGuide() {
        if (!mGuideHide) {
            stopGuide();
        }
        mGuideHide = true;
    }

    public void stopGuide() {
        if (mLottieGuideView != null) {
            new StatisticsRecord("wordcard anim guide stop").write();
            mLottieGuideView.cancelAnimation();
            mLottieGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns ivBgLight from 0 to 90 degrees in 1500 ms at constant speed and jumps back to 0 on
     * each repeat, with no end until release cancels it. Each call builds a new animator in
     * mFinishAnimator.
     */
    void startBgLight(View ivBgLight) {
        new StatisticsRecord("wordcard anim bgLight start").write();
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
                    ivBgLight.setRotation((Float) animation.getAnimatedValue());
                }
            }
        });
        mFinishAnimator.start();
    }

    private ValueAnimator nextBtnAnimator;

    /**
     * Picks the hint and closing clip from gameType (1 is the interaction variant, any other value
     * the normal one) and the Lottie asset suffix from star, then plays the pop. Sound runs as a
     * chain on one PlayWorker: the win-pop clip, then one coin clip per star, each popping the
     * next coin view, then the closing clip. With star 2: win-pop ends, coin 0 pops and num
     * becomes 1; that coin clip ends, coin 1 pops and num becomes 2; the next end finds 2 not
     * below 2 and plays the closing clip.
     */
    void startFinishAnim(Context context, View contentView, int star, int gameType) {
        new StatisticsRecord("wordcard anim finish start").write();
        if (mSoundPlayer == null) {
            mSoundPlayer = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        // Only mutes; no volume is set when not silent, so the player keeps whatever volume it
        // last had.
        if (DataManager.isSilent()) {
            mSoundPlayer.setVolume(0f);
        }
        LottieAnimationView mUploadFinish = contentView.findViewById(R.id.lottie_card_finish);
        LinearLayout layoutCoins = contentView.findViewById(R.id.layout_finish_coins);
        View next = contentView.findViewById(R.id.btn_word_next);
        TextView hintView = contentView.findViewById(R.id.tv_result_hint);


        Uri uri;
        if (gameType == 1) {
            hintView.setText(context.getString(R.string.hint_word_card_end_interaction));
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.lib_words_complete_interact);
        } else {
            hintView.setText(context.getString(R.string.hint_word_card_end));
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.lib_words_complete);
        }
        String finalDesc;

        // Any value other than 1 or 2, including 0, uses the perfect assets; with 0 the coin step
        // is skipped and the closing clip follows the win-pop directly.
        switch (star) {
            case 1:
                finalDesc = "good";
                break;
            case 2:
                finalDesc = "cool";
                break;
            case 3:
            default:
                finalDesc = "perfect";
                break;
        }

        // The appear animation plays once; its end switches the view to the looping repeat asset.
        mUploadFinish.setRepeatCount(0);
        mUploadFinish.useHardwareAcceleration(true);
        mUploadFinish.setImageAssetsFolder("excellent_images/");
        mUploadFinish.setAnimation("pop_complete_appear_" + finalDesc + ".json");
        mUploadFinish.addAnimatorListener(new AnimatorListenerAdapter() {

            // Coins shown so far; each startFinishAnim call makes a new listener, so counting
            // starts again at 0.
            int num = 0;
            Uri getcoin = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.getcoin);


            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Returns if release ran before the pop started, since release clears the player.
                if (mSoundPlayer == null) return;

                // Stopping and clearing the start listener first leaves only this chain's
                // completion listener acting on the shared player.
                mSoundPlayer.stop();
                mSoundPlayer.setOnMediaStartListener(null);
                Uri speak = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.raz500wordswinpop);
                mSoundPlayer.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                    @Override
                    public void onMediaComplete(String url) {
                        if (num < star) {
                            mSoundPlayer.play(getcoin.toString());
                            // layoutCoins needs at least star children, because getChildAt gives
                            // null past the end and the animate call would then fail.
                            ImageView child = (ImageView) layoutCoins.getChildAt(num);
                            child.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setInterpolator(new AnticipateOvershootInterpolator())
                                    .setDuration(300)
                                    .start();
                            num++;
                        } else {
                            // The listener is cleared first so the closing clip's own completion
                            // does not start the chain again.
                            mSoundPlayer.setOnMediaCompleteListener(null);
                            mSoundPlayer.play(uri.toString());
                        }
                    }
                });
                mSoundPlayer.play(speak.toString());

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new StatisticsRecord("wordcard anim bgLight end").write();
                if (mUploadFinish == null) return;
                // Listeners go before the repeat asset starts, so neither the sound chain in
                // onAnimationStart nor this handler runs again for the looping animation.
                mUploadFinish.removeAllAnimatorListeners();
                mUploadFinish.setAnimation("pop_complete_repeat_" + finalDesc + ".json");
                mUploadFinish.setRepeatCount(ValueAnimator.INFINITE);
                mUploadFinish.playAnimation();

                // Fourteen evenly spaced keyframes: four at 1, a damped wobble, then four at 1.
                // AccelerateInterpolator squares elapsed time, so the rest ends at keyframe 3 of
                // 13 after about 720 ms, the scale is back at 1 at keyframe 10 after about 1315
                // ms, and the last 185 ms or so hold still before the loop restarts.
                nextBtnAnimator = ValueAnimator.ofFloat(1, 1, 1, 1, 1.1f, 0.92f, 1.07f, 0.95f, 1.04f, 0.98f, 1, 1, 1, 1).setDuration(1500);
                nextBtnAnimator.setRepeatMode(ValueAnimator.RESTART);
                nextBtnAnimator.setRepeatCount(ValueAnimator.INFINITE);
                nextBtnAnimator.setInterpolator(new AccelerateInterpolator());
                nextBtnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float scale = (Float) animation.getAnimatedValue();
                        next.setScaleX(scale);
                        next.setScaleY(scale);
                    }
                });
                nextBtnAnimator.start();
            }
        });

        mUploadFinish.playAnimation();
    }

    /**
     * Only mutes the player; playback is not stopped and its completion listener is kept.
     */
    public void stop() {
        if (mSoundPlayer != null) {
            mSoundPlayer.setVolume(0F);
        }

    }

    /**
     * Pending delayed guide starts are removed before the guide view is nulled, since that
     * runnable reads the field. Every resource is cancelled or released and set to null, so a
     * second call finds the fields null and only empties the handler again.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mLottieGuideView != null) {
            mLottieGuideView.cancelAnimation();
            mLottieGuideView = null;
        }

        if (mLottieSpeakView != null) {
            mLottieSpeakView.cancelAnimation();
            mLottieSpeakView = null;
        }

        if (mLottieScoreStar != null) {
            mLottieScoreStar.cancelAnimation();
            mLottieScoreStar = null;
        }

        if (nextBtnAnimator != null) {
            nextBtnAnimator.cancel();
            nextBtnAnimator = null;
        }
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
        if (mFinishAnimator != null) {
            mFinishAnimator.removeAllUpdateListeners();
            mFinishAnimator.cancel();
            mFinishAnimator = null;
        }
    }

    /**
     * 加载路径json文件，解析后绑定到对应的动画View上并播放
     */
    private void loadJsonAndPlay(final LottieAnimationView view, Context context, String filePath) {
        // Loads the asset asynchronously and plays it once loaded; a null composition or view
        // leaves things as they are.
        LottieComposition.Factory.fromAssetFileName(context, filePath, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition != null && view != null) {
                    view.setComposition(composition);
                    view.playAnimation();
                }
            }
        });
    }
}
