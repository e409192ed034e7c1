/*
 * Plays an evaluation result as three parts: an SVGA main animation chosen by medal and evaluation
 * mode, a sound, and in score mode a counting score text. It hides itself and reports the score
 * only when all three parts have finished. Each part reports through onActionComplete with its own
 * bit, which is ORed into mCompleteResult. A part that will not run (the text in star mode, the
 * sound when silent) is marked complete at once. The main animation's onStep starts the score
 * count at frame 10, and the small perfect-star overlay at frame 19 when the medal is PERFECT.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.Medal;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.LibraryAssetsConstant;
import com.sylanix.library.R;
import com.sylanix.library.mvp.wordcard.data.EvalModel;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.Random;

/**
 * 星星动画的view
 */

public class StarAnimView extends FrameLayout {

    /**
     * The score count-up runs for 500 ms. The text bit is then set another 500 ms later, so the
     * final number stays visible before the view can hide.
     */
    private static final long TEXT_ANIM_DURATION = 500L;
    private static final long TEXT_ANIM_DELAY = 500L;
    /**
     * Exact frame numbers of the main SVGA animation at which the score text and the small star
     * start. They are compared with == in onStep.
     */
    private static final int TEXT_ANIM_START_STEP = 10;
    private static final int SMALL_STAR_SHOW = 19;
    private AudioManager audioManager;
    private SVGAImageView mMainSVGAView;
    private TextView mScoreTextView;
    private SVGAImageView mStarSVGAView;
    private PlayWorker mPlayWorker;
    private OnFinishedCallBack mFinishedCallBack;

    /**
     * Bits 1, 2 and 4, one for each part, so FLAG_ALL_COMPLETE equals 7.
     */
    private static final int FLAG_MAIN_ANIM_COMPLETE = 1;
    private static final int FLAG_TEXT_ANIM_COMPLETE = 1 << 1;
    private static final int FLAG_MUSIC_COMPLETE = 1 << 2;

    private static final int FLAG_ALL_COMPLETE = FLAG_MAIN_ANIM_COMPLETE | FLAG_TEXT_ANIM_COMPLETE | FLAG_MUSIC_COMPLETE;
    /**
     * Bits collected in the current run. They are cleared at the start of each play call and again
     * once all bits arrive.
     */
    private int mCompleteResult;

    private Medal mMedal;
    private EvalModel mEvalModel;
    private int mScore;
    private SVGAParser mSVGAParser;

    public StarAnimView(Context context) {
        this(context,null);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up the shared SVGA parser and an audio worker at volume 0.4. The worker's completion
     * listener supplies the music bit, and setupView then inflates the children.
     */
    public StarAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSVGAParser = SVGAParser.Companion.shareParser();
        mSVGAParser.init(context);
        mPlayWorker = MediaPlayerHelper.getInstance()
                .createAudioWorker();
        mPlayWorker.setVolume(0.4f);
        mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String url) {
                onActionComplete(FLAG_MUSIC_COMPLETE);

            }
        });
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_star_anim, this);
        mMainSVGAView = findViewById(R.id.svga_main);
        mScoreTextView = findViewById(R.id.tv_anim_score);
        mStarSVGAView = findViewById(R.id.svga_perfect_star);
        // onFinished of the main animation supplies the main bit. onStep starts the
        // frame-triggered overlays.
        mMainSVGAView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                onActionComplete(FLAG_MAIN_ANIM_COMPLETE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
                // Only a PERFECT medal gets the small star. It is decoded into its own
                // SVGAImageView on top of the main animation.
                if (frame == SMALL_STAR_SHOW && mMedal == Medal.PERFECT) {
                    mStarSVGAView.setVisibility(VISIBLE);
                    loadSvgaFromAssets(LibraryAssetsConstant.Svga.Eval.PERFECT_SMALL_STAR, mStarSVGAView);
                }

                if (frame == TEXT_ANIM_START_STEP && mEvalModel == EvalModel.SCORE) {
                    mScoreTextView.setVisibility(VISIBLE);
                    startTextViewAnim(mScoreTextView, mScore);
                }

            }
        });
    }

    public OnFinishedCallBack getmFinishedCallBack() {
        return mFinishedCallBack;
    }

    public void setmFinishedCallBack(OnFinishedCallBack mFinishedCallBack) {
        this.mFinishedCallBack = mFinishedCallBack;
    }

    /**
     * Starts hidden; only playAnim or playNewVersionAnimation make it visible.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVisibility(GONE);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-integer score such as "87.5". In
     * that case nothing is shown and no callback runs.
     */
    public void playAnim(String score, EvalModel evalModel, OnFinishedCallBack finishedCallBack) {

        // Clears bits left from an unfinished earlier run, so they cannot count toward this one.
        mCompleteResult = 0;
        mScore = Integer.parseInt(score);
        mMedal = Medal.getMedalByScore(score);
        this.mFinishedCallBack = finishedCallBack;
        this.mEvalModel = evalModel;
        // Hides overlays from a previous run; onStep shows them again at their frames.
        mScoreTextView.setVisibility(GONE);
        mStarSVGAView.setVisibility(GONE);
        String mainAnim = getMainAnim(mMedal, evalModel);

        setVisibility(VISIBLE);
        loadSvgaFromAssets(mainAnim, mMainSVGAView);

        // In star mode startTextViewAnim never runs, so without this bit the total could never
        // reach 7.
        if (mEvalModel != EvalModel.SCORE) {
            //动画主题已经包含文字，这里直面算完成
            onActionComplete(FLAG_TEXT_ANIM_COMPLETE);
        }

        //静音
        if (DataManager.isSilent()) {
            // No sound is played, so no media completion will arrive to set this bit.
            onActionComplete(FLAG_MUSIC_COMPLETE);
        } else {
            //播放音乐
            mPlayWorker.play(mMedal.getAudioSourceId()
                    .toString());
        }

    }

    /**
     * 新动画播放入口
     *
     * @param score          分数
     * @param evalModel      评分类型 分数或星
     * @param finishedCallBack 动画结束回调
     */
    public void playNewVersionAnimation(String score, EvalModel evalModel, OnFinishedCallBack finishedCallBack) {
        // Same flow as playAnim, but the medal comes from getNewMedalByScore with the parsed int
        // and the animations come from the Eval_New_Result set.
        mCompleteResult = 0;
        mScore = Integer.parseInt(score);
        mMedal = Medal.getNewMedalByScore(Integer.parseInt(score));
        this.mFinishedCallBack = finishedCallBack;
        this.mEvalModel = evalModel;
        mScoreTextView.setVisibility(GONE);
        mStarSVGAView.setVisibility(GONE);
        //获取评分对应主要动画
        String mainAnim = getNewMainAnim(mMedal, evalModel);
        setVisibility(VISIBLE);
        loadSvgaFromAssets(mainAnim, mMainSVGAView);
        if (mEvalModel != EvalModel.SCORE) {
            //动画主题已经包含文字，这里直面算完成
            onActionComplete(FLAG_TEXT_ANIM_COMPLETE);
        }
        //静音
        if (DataManager.isSilent()) {
            onActionComplete(FLAG_MUSIC_COMPLETE);
        } else {
            //播放音乐
            if (mMedal.getScoreMax()==100){
                //100分满分的情况，音频需要随机播放，需要注意这里对于3取余，
                Random random = new Random();
                int temp = random.nextInt()%3;
                mPlayWorker.play(mMedal.getAudioSourceId(temp)
                        .toString());
            }else {
                mPlayWorker.play(mMedal.getAudioSourceId()
                        .toString());
            }
        }
    }

    /**
     * Animates the text from 0 to targetScore over 500 ms with deceleration, writing each int
     * value as it changes; a target of 87 ends showing "87". After the animation ends, the text
     * bit is posted with a further delay.
     */
    private void startTextViewAnim(TextView textView, int targetScore) {
        if (null == textView) {
            return;
        }
        textView.setText("0");
        textView.setVisibility(VISIBLE);
        //数字跳动动画
        ValueAnimator textAnimator = ValueAnimator.ofInt(0, targetScore);
        textAnimator.setDuration(TEXT_ANIM_DURATION);
        textAnimator.setRepeatCount(0);
        textAnimator.setInterpolator(new DecelerateInterpolator());
        textAnimator.addUpdateListener(animator -> {
            int value = (int) animator.getAnimatedValue();
            textView.setText(String.valueOf(value));
        });
        textAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The delay runs on this view's handler, so the view stays visible at least 500 ms
                // after the count stops.
                postDelayed(() -> onActionComplete(FLAG_TEXT_ANIM_COMPLETE), TEXT_ANIM_DELAY);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        textAnimator.start();
    }

    /**
     * Decodes the asset asynchronously, then sets it as the view's drawable and starts it. On
     * failure it hides the whole view and sets the main bit; this also happens when the small-star
     * load fails. After release() the parser is null and nothing is loaded.
     */
    private void loadSvgaFromAssets(String assetsFile, SVGAImageView svgaImageView) {
        if (null == mSVGAParser) {
            return;
        }

        mSVGAParser.decodeFromAssets(assetsFile, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                LogUtil.d("load svga complete");
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                LogUtil.d("load svge failed");
                setVisibility(GONE);
                onActionComplete(FLAG_MAIN_ANIM_COMPLETE);
            }
        }, null);


    }

    /**
     * Score mode uses the score-themed asset set; any other mode uses the star set.
     */
    private String getMainAnim(Medal medal, EvalModel evalModel) {
        if (evalModel == EvalModel.SCORE) {
            return getScoreAnime(medal);
        }
        return getStarAnim(medal);
    }


    /**
     * 根据评分结果，选择合适的动画
     * @param medal 评分结果
     * @param evalModel  评分模式
     * @return 动画相对路径
     */
    private String getNewMainAnim(Medal medal, EvalModel evalModel) {
        // Maps the medal to an asset in the new result set. Any medal other than PERFECT, GREAT or
        // EXCELLENT falls to the try-again asset.
        if (evalModel == EvalModel.SCORE) {
            switch (medal) {
                case PERFECT:
                    return LibraryAssetsConstant.Svga.Eval_New_Result.SCORE_PERFECT;
                case GREAT:
                    return LibraryAssetsConstant.Svga.Eval_New_Result.SCORE_GREAT;
                case EXCELLENT:
                    return LibraryAssetsConstant.Svga.Eval_New_Result.SCORE_EXCELLENT;
                default:
                    return LibraryAssetsConstant.Svga.Eval_New_Result.SCORE_TRY_AGAIN;
            }
        }
        switch (medal) {
            case PERFECT:
                return LibraryAssetsConstant.Svga.Eval_New_Result.STAR_PERFECT;
            case GREAT:
                return LibraryAssetsConstant.Svga.Eval_New_Result.STAR_GREAT;
            case EXCELLENT:
                return LibraryAssetsConstant.Svga.Eval_New_Result.STAR_EXCELLENT;
            default:
                return LibraryAssetsConstant.Svga.Eval_New_Result.STAR_TRY_AGAIN;
        }
    }




    private String getScoreAnime(Medal medal) {
        switch (medal) {
            case PERFECT:
                return LibraryAssetsConstant.Svga.Eval.SCORE_PERFECT;
            case GREAT:
                return LibraryAssetsConstant.Svga.Eval.SCORE_GREAT;
            case EXCELLENT:
                return LibraryAssetsConstant.Svga.Eval.SCORE_EXCELLENT;
            default:
                return LibraryAssetsConstant.Svga.Eval.SCORE_TRY_AGAIN;
        }
    }

    private String getStarAnim(Medal medal) {
        switch (medal) {
            case PERFECT:
                return LibraryAssetsConstant.Svga.Eval.STAR_PERFECT;
            case GREAT:
                return LibraryAssetsConstant.Svga.Eval.STAR_GREAT;
            case EXCELLENT:
                return LibraryAssetsConstant.Svga.Eval.STAR_EXCELLENT;
            default:
                return LibraryAssetsConstant.Svga.Eval.STAR_TRY_AGAIN;
        }
    }



    /**
     * ORing makes a repeated flag harmless. For example, music (4) then main (1) gives 5, and text
     * (2) then gives 7. At 7 the bits reset, the view hides and the callback receives the score as
     * a string, such as "87".
     */
    private void onActionComplete(int flag) {
        mCompleteResult = mCompleteResult | flag;
        if (mCompleteResult == FLAG_ALL_COMPLETE) {
            mCompleteResult = 0;
            setVisibility(GONE);
            if (null != mFinishedCallBack) {
                mFinishedCallBack.finished(mScore + "");
            }
        }

    }

    /**
     * Stops and releases the audio worker, then drops it and the parser. After this call, SVGA
     * loading returns early.
     */
    public void release() {
        if (null != mPlayWorker) {
            mPlayWorker.stop();
            mPlayWorker.release();
        }
        mPlayWorker = null;
        mSVGAParser = null;
    }

    /**
     * 动画结束回调
     */
    public interface OnFinishedCallBack {
        /**
         * Receives the integer score converted to a string.
         */
        void finished(String scoreStar);
    }
}
