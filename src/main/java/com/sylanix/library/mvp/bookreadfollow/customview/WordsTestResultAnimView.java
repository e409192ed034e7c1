/*
 * Shows the end-of-test result card. setScore maps the star count to an enum entry. Unless that
 * entry is NO_STAR, it decodes two SVGA asset animations into the card views, starts an endless
 * pulsing scale on the next button, and sets the hint text and completion sound. Back and next
 * clicks go straight to listeners supplied by the host. The pulse animator and the sound worker
 * are fields shared by setScore and the window callbacks: detaching cancels the pulse, clears all
 * three SVGA views and releases the sound worker, and reattaching restarts a pulse that had been
 * cancelled.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.R;
import com.sylanix.library.mvp.ActivityFromConstant;
import com.sylanix.library.mvp.bookreadfollow.data.WordsTestResultAnimEnum;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Desc      : 单词闯关测试结果页
 */
public class WordsTestResultAnimView extends FrameLayout {

    private FrameLayout mLayoutFinish;
    private SVGAImageView mSvgBgFirework;
    private SVGAImageView mSvgCardFinishTipBg;
    private SVGAImageView mSvgCardFinishTipStar;
    private TextView mTvResultHint;
    private ImageView mBtnWordBack;
    private TextView mBtnWordNext;
    private int star;
    /**
     * Created lazily the first time a result shows the pulse. It is released and set to null on
     * detach, so a later setScore creates a fresh one.
     */
    private PlayWorker mSoundPlayer;
    /**
     * Kept so that a repeated setScore can cancel the earlier pulse, and so that the attach and
     * detach callbacks can stop and restart it.
     */
    private ValueAnimator mFlowAnimator;

    public WordsTestResultAnimView(Context context) {
        super(context);
        // Inflates the result layout into this frame and caches its child views. All three
        // constructors do the same lookups; only the two that take attributes go on to call
        // initAttributeSet.
        LayoutInflater.from(getContext()).inflate(R.layout.library_layout_word_test_result, this, true);
        mLayoutFinish = findViewById(R.id.layout_finish);
        mSvgBgFirework = findViewById(R.id.svg_bg_firework);
        mSvgCardFinishTipBg = findViewById(R.id.svg_card_finish_tip_bg);
        mSvgCardFinishTipStar = findViewById(R.id.svg_card_finish_tip_star);
        mTvResultHint = findViewById(R.id.tv_result_hint);
        mBtnWordBack = findViewById(R.id.btn_word_back);
        mBtnWordNext = findViewById(R.id.btn_word_next);
    }

    public WordsTestResultAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.library_layout_word_test_result, this, true);
        mLayoutFinish = findViewById(R.id.layout_finish);
        mSvgBgFirework = findViewById(R.id.svg_bg_firework);
        mSvgCardFinishTipBg = findViewById(R.id.svg_card_finish_tip_bg);
        mSvgCardFinishTipStar = findViewById(R.id.svg_card_finish_tip_star);
        mTvResultHint = findViewById(R.id.tv_result_hint);
        mBtnWordBack = findViewById(R.id.btn_word_back);
        mBtnWordNext = findViewById(R.id.btn_word_next);
        initAttributeSet(attrs);
    }

    public WordsTestResultAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.library_layout_word_test_result, this, true);
        mLayoutFinish = findViewById(R.id.layout_finish);
        mSvgBgFirework = findViewById(R.id.svg_bg_firework);
        mSvgCardFinishTipBg = findViewById(R.id.svg_card_finish_tip_bg);
        mSvgCardFinishTipStar = findViewById(R.id.svg_card_finish_tip_star);
        mTvResultHint = findViewById(R.id.tv_result_hint);
        mBtnWordBack = findViewById(R.id.btn_word_back);
        mBtnWordNext = findViewById(R.id.btn_word_next);
        initAttributeSet(attrs);
    }

    /**
     * 返回按钮
     */
    public void setBackOnClickListener(View.OnClickListener l) {
        // The null check covers a layout without the back button; in that case the listener is
        // dropped.
        if (mBtnWordBack != null) {
            mBtnWordBack.setOnClickListener(l);
        }
    }

    /**
     * 下一个按钮
     */
    public void setNextOnClickListener(View.OnClickListener l) {
        if (mBtnWordNext != null) {
            mBtnWordNext.setOnClickListener(l);
        }
    }

    /**
     * star picks the animation set; type, together with ActivityFromConstant.isFromPhonics(),
     * picks the hint text and sound. For NO_STAR nothing plays, the hint keeps its inflated text
     * and no sound worker is created.
     */
    public void setScore(int star, int type) {
        this.star = star;
        WordsTestResultAnimEnum wtrae = WordsTestResultAnimEnum.covert(star);
        if (wtrae != WordsTestResultAnimEnum.NO_STAR) {
            // The background animation loops, and the star animation plays once, as set by
            // playAnimation's isLoop flag.
            playAnimation(wtrae.getBgAnimPath(), mSvgCardFinishTipBg, true);
            playAnimation(wtrae.getStarAnimPath(), mSvgCardFinishTipStar, false);
            playFlowBtnAnimation(type);
        }
    }

    private void playFlowBtnAnimation(int type) {
        if (mBtnWordNext != null) {
            // Cancelling the earlier animator first stops two animators from writing the button's
            // scale at once when setScore is called again.
            if (mFlowAnimator != null) {
                mFlowAnimator.cancel();
            }
            // Fourteen keyframes split each cycle into 13 equal intervals of the interpolated
            // fraction: a hold at 1, a damped wobble (1.1, 0.92, 1.07, 0.95, 1.04, 0.98), then
            // another hold. AccelerateInterpolator squares elapsed time, so the opening hold ends
            // at sqrt(3/13) ≈ 0.48 of 1500 ms, about 720 ms. The wobble runs until sqrt(10/13) ≈
            // 0.88, about 1315 ms, and the final hold lasts about 185 ms before the cycle
            // restarts.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1f, 1f, 1f, 1.1f, 0.92f, 1.07f, 0.95f, 1.04f, 0.98f, 1f, 1f, 1f, 1f);
            mFlowAnimator = animator;
            animator.setDuration(1500);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    mBtnWordNext.setScaleX(scale);
                    mBtnWordNext.setScaleY(scale);
                }
            });
            animator.start();
        }
        // Reused across calls while attached; a new one is made only after detach has released and
        // nulled the previous worker.
        if (mSoundPlayer == null) {
            mSoundPlayer = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        Uri uri = null;
        // Only a type other than 1, outside the phonics flow, gets the plain end hint and sound.
        // Type 1, or any call from phonics, gets the interaction variants.
        if (type != 1 && !ActivityFromConstant.isFromPhonics()) {
            mTvResultHint.setText(getContext().getString(R.string.hint_word_card_end));
            uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.lib_words_complete);
        } else {
            mTvResultHint.setText(getContext().getString(R.string.hint_word_card_end_interaction));
            uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.lib_words_complete_interact);
        }
        // The hint text is set even in silent mode; only the sound is skipped.
        if (!DataManager.isSilent()) {
            mSoundPlayer.play(uri.toString());
        }
    }

    /**
     * Decoding goes through the shared SVGA parser and finishes in the callback. An empty path or
     * a missing view does nothing, and a failed decode leaves the view as it was because onError
     * is empty.
     */
    private void playAnimation(String assetsPath, SVGAImageView view, boolean isLoop) {
        if (view != null && !TextUtils.isEmpty(assetsPath)) {
            SVGAParser parser = SVGAParser.Companion.shareParser();
            // Gives the shared parser the context it reads assets from, before decoding starts.
            parser.init(getContext());
            parser.decodeFromAssets(assetsPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    view.setImageDrawable(drawable);
                    view.startAnimation();
                }

                @Override
                public void onError() {
                }
            }, null);
            // A looping view keeps its own loop setting; a one-shot view is limited to a single
            // loop.
            if (!isLoop) {
                view.setLoops(1);
            }
            // Makes the SVGA view drop its animation when it leaves the window.
            view.setClearsAfterDetached(true);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cancel() at detach leaves the animator not started, so this restarts the pulse when the
        // view is attached again.
        if (mFlowAnimator != null && !mFlowAnimator.isStarted()) {
            mFlowAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the pulse and clearing the SVGA views ends frame updates while the view is off
        // screen.
        if (mFlowAnimator != null) {
            mFlowAnimator.cancel();
        }
        if (mSvgBgFirework != null) {
            mSvgBgFirework.clear();
        }
        if (mSvgCardFinishTipBg != null) {
            mSvgCardFinishTipBg.clear();
        }
        if (mSvgCardFinishTipStar != null) {
            mSvgCardFinishTipStar.clear();
        }
        // The player is stopped if it is still playing, then released at detach.
        if (mSoundPlayer != null) {
            if (mSoundPlayer.isPlaying()) {
                mSoundPlayer.stop();
            }
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
    }

    private void initAttributeSet(AttributeSet attrs) {
    }
}
