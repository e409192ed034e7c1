/*
 * Runs a two-sided word-picture quiz: each word from the "word_list" intent extra is shown with
 * its three picture options, drawn once in a left row and once in a right row, and a tap on either
 * row scores for one of the two sides. Control moves through chained animations: the table entry
 * animation, then the card row, then word audio and the hands. After that, a tap runs addScore, a
 * score bounce, then either the next word via cardAnimationTouch or endPk. mResultIndex,
 * mTouchView, quizs and the isCorrect/isSmile/isClickLeft flags carry each round's state between
 * these methods. endPk shows a result dialog whose OK button reports the session duration and
 * closes the activity.
 */
package com.sylanix.game.mvp.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.data.req.ReqReportCommon;
import com.sylanix.businesslib.data.utils.NewVersionAboutReportManager;
import com.sylanix.businesslib.data.utils.StudyDurationReportManager;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.game.GameDelegate;
import com.sylanix.game.R;
import com.sylanix.game.di.DiHelper;
import com.sylanix.game.mvp.contract.GameContract;
import com.sylanix.game.mvp.data.WordsBean;
import com.sylanix.game.mvp.presenter.GamePresenter;
import com.sylanix.game.view.PerformLinearLayout;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  新pk单词游戏
 */
public class WordsPkActivity extends MvpActivity<GamePresenter> implements GameContract.View, Animation.AnimationListener, View.OnClickListener, View.OnTouchListener {

    private static final int DURATION = 800;
    public String mBookId;
    /**
     * Options of the current word, refreshed by fullData and read by addScore; positions 0, 1 and
     * 2 map to the left, middle and right card of each row.
     */
    private List<WordsBean.QuizBean> quizs;
    private static final int ROUNDRADIUS = 8;
    private ImageLoaderManager mImageLoaderManager;
    /**
     * Words for the whole session, read from the intent. When it is null or empty, fullData,
     * onAnimationEnd and playWordAudio all skip their word-specific work.
     */
    private ArrayList<WordsBean> mResult;
    // 左边手的图片/右边手图片
    private ImageView mIvTable, mIvBody, mIvBack, mIvHead, mIvAutoPlay, mIvLeftBody, mIvRightBody, mIvSmile;
    // 文字
    private TextView mTvWord, mTvLeft, mTvRight, mTvPercent, mTvScore;
    // 放置三张卡片布局
    private PerformLinearLayout mLlCards;
    // 放置三个单词片的图片
    private ImageView mIvLeftLeftCard, mIvLeftRightCard, mIvRightLeftCard, mIvRightRightCard, mIvLeftMidCard, mIvRightMidCard, mImageViewBg;
    // 放置2个手的View
    private ImageView mIvCardLeftHand, mIvCardRightHand;
    /**
     * Created in getData before its mBookName/mCatName are handed to the game delegate, and
     * released in onDestroy.
     */
    private CountDownLayoutController mCountDownLayoutController;
    // 正确答案图标的显示
    private ImageView mIvLeftLeftCardSource, mIvLeftMidCardSource, mIvLeftRightCardSource, mIvRightLeftCardSource, mIvRightMidCardSource, mIvRightRightCardSource;
    // 答案顺序
    private int mResultIndex = 0;
    // 判断点击答案是否正确
    private boolean isCorrect = true;
    // 判断是否加分
    private boolean isSmile = true;
    // 判断点击左右
    private boolean isClickLeft = true;
    // 缓存点击的View
    private View mTouchView;
    // 卡片入场动画 / 整体入场动画
    private Animation aCardAnimation, aInAnimation;
    // 点击事件
    private int mIndex = 0;
    // 保存单词游戏时长
    private long mduration = 0;
    // 点击的卡片单词
    private String mClickCard = "";
    /**
     * Title of the option flagged correct for the current word, found in addScore and reported by
     * pointClickCard.
     */
    private String mRightWord = "";
    //单词发音器
    private PlayWorker mWordPlay;
    /**
     * Plays the countdown and the win tune; it is created lazily by playBgMusicByUrl, so it can
     * stay null in silent mode.
     */
    private PlayWorker mBgPlay;
    /**
     * Plays the right/wrong feedback sounds; playWordAudio checks it so a tap on the play button
     * does not talk over that feedback.
     */
    private PlayWorker mTouchPlay;

    /**
     * android.resource URIs built from the package name and raw resource ids, so the bundled
     * sounds play through the same PlayWorker API as remote word audio.
     */
    private String mAudioCountDownUri, mAudioRightUri, mAudioWrongUri, mWellDoneUri ;

    /**
     * Start of the span reported by uploadPkReport; the report resets it to the report time, and a
     * value of zero suppresses reporting.
     */
    private Long pkStartTime = 0L; // 用于统计学习时长

    private GameDelegate mGameDelegate;
    @Override
    public void initInject() {
        // Injects this activity's dependencies through the component built from the activity
        // module.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_word_pk;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Taken before the countdown audio starts, so the reported study time covers the countdown
        // as well.
        pkStartTime = System.currentTimeMillis();
        // Creates the word player and starts the countdown sound before any view is bound.
        initPlayWord();
        mImageLoaderManager = ImageLoaderManager.getInstance();
        mIvTable = (ImageView) $(R.id.iv_table);
        mIvBody = (ImageView) $(R.id.iv_body);
        mIvBack = (ImageView) $(R.id.iv_back);
        mIvHead = (ImageView) $(R.id.iv_head);
        mIvAutoPlay = (ImageView) $(R.id.iv_auto_play);
        mTvWord = (TextView) $(R.id.tv_word);
        mIvLeftBody = (ImageView) $(R.id.iv_hand_left);
        mIvRightBody = (ImageView) $(R.id.iv_hand_right);
        mTvLeft = (TextView) $(R.id.tv_hand_left);
        mTvRight = (TextView) $(R.id.tv_hand_right);
        // LinearLayout
        mLlCards = (PerformLinearLayout) $(R.id.ll_card);
        // 左右手
        mIvCardLeftHand = (ImageView) $(R.id.iv_card_left_hand);
        mIvCardRightHand = (ImageView) $(R.id.iv_card_right_hand);
        // 单词卡片 图片对应  1行 1列
        mIvLeftLeftCard = (ImageView) $(R.id.iv_left_left);
        mIvLeftRightCard = (ImageView) $(R.id.iv_left_right);
        mIvRightLeftCard = (ImageView) $(R.id.iv_right_left);
        mIvRightRightCard = (ImageView) $(R.id.iv_right_right);
        mIvLeftMidCard = (ImageView) $(R.id.iv_left_mid);
        mIvRightMidCard = (ImageView) $(R.id.iv_right_mid);
        // 背景
        mImageViewBg = (ImageView) $(R.id.iv_image_bg);

        // 标志是否正确
        mIvLeftLeftCardSource = (ImageView) $(R.id.iv_left_left_source);
        mIvLeftMidCardSource = (ImageView) $(R.id.iv_left_mid_source);
        mIvLeftRightCardSource = (ImageView) $(R.id.iv_left_right_source);
        mIvRightLeftCardSource = (ImageView) $(R.id.iv_right_left_source);
        mIvRightMidCardSource = (ImageView) $(R.id.iv_right_mid_source);
        mIvRightRightCardSource = (ImageView) $(R.id.iv_right_right_source);
        mIvSmile = (ImageView) $(R.id.iv_smile);
        // 剩余卡片个数
        mTvPercent = (TextView) $(R.id.tv_percent);
        // 拿到数据
        getData();
        // All six card images share onTouch, which finds the touched card by reference in
        // addScore; only the play button uses click handling.
        mIvLeftLeftCard.setOnTouchListener(this);
        mIvLeftRightCard.setOnTouchListener(this);
        mIvRightLeftCard.setOnTouchListener(this);
        mIvRightRightCard.setOnTouchListener(this);
        mIvLeftMidCard.setOnTouchListener(this);
        mIvRightMidCard.setOnTouchListener(this);
        mIvAutoPlay.setOnClickListener(this);
        // 开始计时
        mduration = System.currentTimeMillis();
    }

    private void getData() {
        mCountDownLayoutController = new CountDownLayoutController(this);
        // 拿到数据
        mResult = (ArrayList<WordsBean>) getIntent().getSerializableExtra("word_list");
        // 书籍ID
        mBookId = getIntent().getStringExtra("book_id");

        mGameDelegate = GameDelegate.getInstance();
        mGameDelegate.setParams(mBookId, mCountDownLayoutController.mBookName, mCountDownLayoutController.mCatName);
        // Fills the first word (index 0) into the views bound just before getData was called.
        fullData();
    }

    private void initPlayWord() {
        mWordPlay = MediaPlayerHelper.getInstance().createAudioWorker();
        String packageName = getPackageName();
        mAudioCountDownUri =Uri.parse("android.resource://"+packageName+"/"+ R.raw.countdown).toString();
        mAudioRightUri =Uri.parse("android.resource://"+packageName+"/"+ R.raw.right).toString();
        mAudioWrongUri =Uri.parse("android.resource://"+packageName+"/"+ R.raw.wrong).toString();
        mWellDoneUri =Uri.parse("android.resource://"+packageName+"/"+ R.raw.youwin).toString();
        playBgMusicByUrl(mAudioCountDownUri);
    }

    /**
     * 入场动画
     */
    public void startMachineAniamtion() {
        // One Animation object is started on all nine views; onAnimationStart and onAnimationEnd
        // recognise it by reference, reveal the views and chain into cardAnimation.
        aInAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_in);
        aInAnimation.setAnimationListener(this);
        mIvTable.startAnimation(aInAnimation);
        mIvBody.startAnimation(aInAnimation);
        mIvHead.startAnimation(aInAnimation);
        mIvAutoPlay.startAnimation(aInAnimation);
        mTvWord.startAnimation(aInAnimation);
        mIvLeftBody.startAnimation(aInAnimation);
        mIvRightBody.startAnimation(aInAnimation);
        mTvLeft.startAnimation(aInAnimation);
        mTvRight.startAnimation(aInAnimation);
    }

    /**
     * 三张卡片的入场动画
     */
    private void cardAnimation() {
        // When this animation ends, onAnimationEnd plays the current word's audio and drops the
        // hands.
        aCardAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_card);
        aCardAnimation.setAnimationListener(this);
        mLlCards.startAnimation(aCardAnimation);
    }

    /**
     * 手的入场动画
     */
    private void cardHandAnimation() {
        LogUtil.i("method == cardHandAnimation");
        new StatisticsRecord("method == cardHandAnimation").write();
        // Each hand slides down by its own measured height plus dp_20 over 400 ms, always starting
        // from translationY 0, so a repeat call first snaps it back to the top.
        int leftMoveY = getResources().getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_20);
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(mIvCardLeftHand, "translationY", 0f, mIvCardLeftHand.getHeight() + leftMoveY);
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(mIvCardRightHand, "translationY", 0f, mIvCardRightHand.getHeight() + leftMoveY);
        leftAnimator.setDuration(400);
        rightAnimator.setDuration(400);
        leftAnimator.start();
        rightAnimator.start();
    }

    private void cardAnimationTouch() {
        LogUtil.i("method == cardAnimationTouch");
        new StatisticsRecord("method == cardAnimationTouch").write();
        // The card row drops by its height plus dp_50 and returns to 0 within 800 ms, swapping in
        // the next word while it moves.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlCards, "translationY", 0, mLlCards.getHeight() + getResources().getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_50), 0);
        cardHandAnimation();
        // The pre-increment advances mResultIndex before both the audio lookup and fullData, so
        // both use the next word; scoreAnimation only calls this while the index is below size -
        // 1. For example, with 5 words and index 2, word 3 is played and shown.
        playWordMusicByUrl(mResult.get(++mResultIndex).audio);
        fullData();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Makes sure the row is visible in case it was never revealed by the card entry
                // animation.
                mLlCards.setVisibility(View.VISIBLE);
                // 开始动画的时候将Pressed 设置为false
                if (mTouchView != null) {
                    // Clears the pressed look that onTouch put on the chosen card in the previous
                    // round.
                    mTouchView.setPressed(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 不拦截touch事件
                mLlCards.setOnInterceptTou(false);
            }
        });
        animator.setDuration(800);
        animator.start();
    }

    /**
     * 加分动画
     */
    private void scoreAnimation(final ImageView body, final TextView score) {
        LogUtil.i("method == scoreAnimation");
        new StatisticsRecord("method == scoreAnimation").write();
        // A negative offset moves up, so the body and its score rise by dp_21 and fall back within
        // 1000 ms.
        int moveY = -1 * getResources().getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_21);
        final ObjectAnimator anminator = ObjectAnimator.ofFloat(body, "translationY", 0, moveY, 0);
        final ObjectAnimator score_animator = ObjectAnimator.ofFloat(score, "translationY", 0, moveY, 0);
        anminator.setDuration(1000);
        score_animator.setDuration(1000);
        // Only the body animator has a listener, so each point advances the game exactly once.
        anminator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stops the game from advancing or opening the result dialog after the activity
                // has begun closing.
                if (isFinishing()) {
                    return;
                }
                // With 5 words, index 3 goes on to the next word, while index 4, the last word,
                // ends the match.
                if (mResultIndex < mResult.size() - 1) {
                    cardAnimationTouch();
                } else {
                    endPk();
                }
                // Undoes what addScore showed: hides the face and all six markers, and shows the
                // word and play button again.
                mIvSmile.setVisibility(View.INVISIBLE);
                mTvWord.setVisibility(View.VISIBLE);
                mIvAutoPlay.setVisibility(View.VISIBLE);
                mIvLeftLeftCardSource.setVisibility(View.INVISIBLE);
                mIvLeftMidCardSource.setVisibility(View.INVISIBLE);
                mIvLeftRightCardSource.setVisibility(View.INVISIBLE);
                mIvRightLeftCardSource.setVisibility(View.INVISIBLE);
                mIvRightMidCardSource.setVisibility(View.INVISIBLE);
                mIvRightRightCardSource.setVisibility(View.INVISIBLE);
            }
        });
        anminator.start();
        score_animator.start();
    }

    private void fullData() {
        // With no words, the progress text, word and card images keep their layout defaults.
        if (mResult == null || mResult.isEmpty()) {
            return;
        }
        // 剩余个数
        mTvPercent.setText(String.valueOf(mResultIndex + 1) + getString(R.string.percent) + String.valueOf(mResult.size()));
        // 对应的三种选择
        quizs = mResult.get(mResultIndex).quiz;
        // 单词
        mTvWord.setText(mResult.get(mResultIndex).title);
        // Guards on the context field from the base activity before any image load.
        if (mContext == null) {
            return;
        }
        if (!isFinishing()) {
            // Each word needs at least three quiz options, because indexes 0 to 2 are read
            // directly; both rows get the same pictures but different placeholders.
            mImageLoaderManager.loadRoundedCornersImages(quizs.get(0).pic_path, R.mipmap.library_pk_card_a_b_m, ROUNDRADIUS, mIvLeftLeftCard);
            mImageLoaderManager.loadRoundedCornersImages(quizs.get(1).pic_path, R.mipmap.library_pk_card_a_b_m, ROUNDRADIUS, mIvLeftMidCard);
            mImageLoaderManager.loadRoundedCornersImages(quizs.get(2).pic_path, R.mipmap.library_pk_card_a_b_m, ROUNDRADIUS, mIvLeftRightCard);

            mImageLoaderManager.loadRoundedCornersImages(quizs.get(0).pic_path, R.mipmap.library_pk_card_b_b_m, ROUNDRADIUS, mIvRightLeftCard);
            mImageLoaderManager.loadRoundedCornersImages(quizs.get(1).pic_path, R.mipmap.library_pk_card_b_b_m, ROUNDRADIUS, mIvRightMidCard);
            mImageLoaderManager.loadRoundedCornersImages(quizs.get(2).pic_path, R.mipmap.library_pk_card_b_b_m, ROUNDRADIUS, mIvRightRightCard);
        }
    }

    /**
     * Sends the word, the row side and whether the picked option was the correct one to the game
     * delegate. The returned map is not used by addScore.
     */
    private Map<String, String> pointClickCard() {
        Map<String, String> cardClickMap = new HashMap<>();
        cardClickMap.put("word_name", mRightWord);
        cardClickMap.put("click_type", isClickLeft ? getString(R.string.click_left) : getString(R.string.click_right));
        cardClickMap.put("iscorrect", isSmile ? getString(R.string.click_corret) : getString(R.string.click_wrong));
        mGameDelegate.handleBind("parentChildWordsCardClick", cardClickMap);
        return cardClickMap;
    }

    private void addScore() {
        // Precondition: mTouchView has been set by onTouch. A view that matches none of the six
        // cards leaves the flags from the previous pick in place.
        if (quizs == null) {
            return;
        }
        int rightWordId = -1;
        // 三个选项中正确答案的
        for (int i = 0; i < quizs.size(); i++) {
            if (quizs.get(i).flag) {
                mRightWord = quizs.get(i).title;
                rightWordId = i;
            }
        }


        // For the left row, isCorrect equals the option's flag, meaning a correct pick scores for
        // the left side and a wrong pick scores for the right side.
        if (mTouchView.equals(mIvLeftLeftCard)) {
            isCorrect = quizs.get(0).flag;
            isSmile = quizs.get(0).flag;
            mClickCard = quizs.get(0).title;
            isClickLeft = true;
            mIvLeftLeftCardSource.setVisibility(View.VISIBLE);
            mIvLeftLeftCardSource.setImageResource(quizs.get(0).flag ? R.mipmap.library_pk_pk_word_right : R.mipmap.library_pk_word_wrong);
        } else if (mTouchView.equals(mIvLeftMidCard)) {
            isCorrect = quizs.get(1).flag;
            isSmile = quizs.get(1).flag;
            mClickCard = quizs.get(1).title;
            isClickLeft = true;
            mIvLeftMidCardSource.setVisibility(View.VISIBLE);
            mIvLeftMidCardSource.setImageResource(quizs.get(1).flag ? R.mipmap.library_pk_pk_word_right : R.mipmap.library_pk_word_wrong);
        } else if (mTouchView.equals(mIvLeftRightCard)) {
            isCorrect = quizs.get(2).flag;
            isSmile = quizs.get(2).flag;
            mClickCard = quizs.get(2).title;
            isClickLeft = true;
            mIvLeftRightCardSource.setVisibility(View.VISIBLE);
            mIvLeftRightCardSource.setImageResource(quizs.get(2).flag ? R.mipmap.library_pk_pk_word_right : R.mipmap.library_pk_word_wrong);
        } else if (mTouchView.equals(mIvRightLeftCard)) {
            // For the right row, isCorrect is inverted: a correct right pick (flag true) gives
            // isCorrect false, so the point goes to the right side, while a wrong right pick gives
            // the point to the left.
            isCorrect = !quizs.get(0).flag;
            isSmile = quizs.get(0).flag;
            mClickCard = quizs.get(0).title;
            isClickLeft = false;
            mIvRightLeftCardSource.setVisibility(View.VISIBLE);
            mIvRightLeftCardSource.setImageResource(quizs.get(0).flag ? R.mipmap.library_pk_pk_word_right : R.mipmap.library_pk_word_wrong);
        } else if (mTouchView.equals(mIvRightMidCard)) {
            isCorrect = !quizs.get(1).flag;
            isSmile = quizs.get(1).flag;
            mClickCard = quizs.get(1).title;
            isClickLeft = false;
            mIvRightMidCardSource.setVisibility(View.VISIBLE);
            mIvRightMidCardSource.setImageResource(quizs.get(1).flag ? R.mipmap.library_pk_pk_word_right : R.mipmap.library_pk_word_wrong);
        } else if (mTouchView.equals(mIvRightRightCard)) {
            isCorrect = !quizs.get(2).flag;
            isSmile = quizs.get(2).flag;
            mClickCard = quizs.get(2).title;
            isClickLeft = false;
            mIvRightRightCardSource.setVisibility(View.VISIBLE);
            mIvRightRightCardSource.setImageResource(quizs.get(2).flag ? R.mipmap.library_pk_pk_word_right : R.mipmap.library_pk_word_wrong);
        }


        // 是否显示黑色对号 是否正确
        if (rightWordId == 0 && isClickLeft) {
            mIvLeftLeftCardSource.setVisibility(View.VISIBLE);
            mIvLeftLeftCardSource.setImageResource(R.mipmap.library_pk_pk_word_right);
        } else if (rightWordId == 1 && isClickLeft) {
            mIvLeftMidCardSource.setVisibility(View.VISIBLE);
            mIvLeftMidCardSource.setImageResource(R.mipmap.library_pk_pk_word_right);
        } else if (rightWordId == 2 && isClickLeft) {
            mIvLeftRightCardSource.setVisibility(View.VISIBLE);
            mIvLeftRightCardSource.setImageResource(R.mipmap.library_pk_pk_word_right);
        }


        if (rightWordId == 0 && !isClickLeft) {
            mIvRightLeftCardSource.setVisibility(View.VISIBLE);
            mIvRightLeftCardSource.setImageResource(R.mipmap.library_pk_pk_word_right);
        } else if (rightWordId == 1 && !isClickLeft) {
            mIvRightMidCardSource.setVisibility(View.VISIBLE);
            mIvRightMidCardSource.setImageResource(R.mipmap.library_pk_pk_word_right);
        } else if (rightWordId == 2 && !isClickLeft) {
            mIvRightRightCardSource.setVisibility(View.VISIBLE);
            mIvRightRightCardSource.setImageResource(R.mipmap.library_pk_pk_word_right);
        }

        LogUtil.i(String.valueOf(mResultIndex) + (isClickLeft ? "click on the left" : "click on the right"));
        new StatisticsRecord(String.valueOf(mResultIndex) + (isClickLeft ? "click on the left" : "click on the right")).write();
        pointClickCard();
        // The face follows isSmile, which is whether the picked option was correct, not which side
        // scored.
        mIvSmile.setImageDrawable(ContextCompat.getDrawable(getContext(), isSmile ? R.mipmap.library_pk_smile : R.mipmap.cry));
        mIvSmile.setVisibility(View.VISIBLE);
        mTvWord.setVisibility(View.INVISIBLE);
        mIvAutoPlay.setVisibility(View.INVISIBLE);


        // Stops the word audio so the feedback sound on the touch player is heard on its own.
        if(mWordPlay != null && mWordPlay.isPlaying()){
            mWordPlay.stop();
        }
        playTouchMusicByUrl(isSmile ? mAudioRightUri : mAudioWrongUri);


        // 加分手的动画
        if (isCorrect) {
            // The score is kept only in the TextView, so its text must parse as an integer, e.g.
            // "3" becomes "4"; endPk reads it back the same way.
            mTvLeft.setText(String.valueOf(Integer.parseInt(mTvLeft.getText().toString()) + 1));
            scoreAnimation(mIvLeftBody, mTvLeft);
        } else {
            // A right-row correct pick or a left-row wrong pick lands here.
            mTvRight.setText(String.valueOf(Integer.parseInt(mTvRight.getText().toString()) + 1));
            scoreAnimation(mIvRightBody, mTvRight);
        }

    }

    /**
     * pk上报
     */
    private void uploadPkReport() {
        // 上报每个单元的时间
        long costSec = 0;
        // Skips reporting while pkStartTime is zero.
        if (pkStartTime != 0) {
            // Elapsed time in milliseconds since the session start or the last report.
            costSec = System.currentTimeMillis() - pkStartTime;
            // Restarts the span so that a later report does not count the same time twice.
            pkStartTime = System.currentTimeMillis();
            ReqReportCommon bean = new ReqReportCommon();
            bean.setUid(DataManagerV5.INSTANCE.getMemberId());
            bean.setContent_id(getContentId());
            bean.setEvent_id(60);
            // cost_time gets the millisecond count cast to int.
            bean.setCost_time((int) costSec);
            if (mResult != null) {
                bean.setAnswer_num(mResult.size());
            }
            StudyDurationReportManager.INSTANCE.reportEventBean(bean);
        }
    }

    /**
     * 单元id
     * @return
     */
    private int getContentId() {
        // Falls back to 1 when mBookId is empty or not numeric, e.g. "12" gives 12 and "abc" gives
        // 1.
        if (!TextUtils.isEmpty(mBookId)) {
            try {
                return Integer.parseInt(mBookId);
            } catch (Exception e) {
                LogUtil.e("SencencesActivity parse mBookId failed, ex = " + e.getMessage());
                return 1;
            }
        }
        return 1;
    }


    private void endPk() {
        // Nothing is shown once the activity is finishing, matching the guard in scoreAnimation.
        if (isFinishing()) {
            return;
        }
        mImageViewBg.setVisibility(View.VISIBLE);
        Display d = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        int max;
        // 那边的值大取哪边的值作为背景图片的长宽
        if (point.x > point.y) {
            max = point.x;
        } else {
            max = point.y;
        }
        ViewGroup.LayoutParams layoutParams = mImageViewBg.getLayoutParams();
        // The rotating background is a square whose side is the longer screen side plus dp_150; on
        // a 1080x1920 screen it is 1920 + dp_150 on both sides, so the rotation keeps the screen
        // covered.
        layoutParams.height = max + getResources().getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_150);
        layoutParams.width = max + getResources().getDimensionPixelOffset(com.sylanix.businesslib.R.dimen.dp_150);
        mImageViewBg.setLayoutParams(layoutParams);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_pk_result);
        animation.setInterpolator(new LinearInterpolator());
        mImageViewBg.startAnimation(animation);
        final Dialog mDialogResult = new Dialog(this, R.style.diloag_pk_word_result);
        View view = View.inflate(this, R.layout.item_pk_result, null);
        mDialogResult.setContentView(view);
        // The disabled back view is the flag onBackPressed checks, so only the dialog's OK button
        // can leave.
        mIvBack.setEnabled(false);
        Window window = mDialogResult.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_endpk_animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A not-focusable dialog window leaves key focus with the activity, so back presses still
        // reach onBackPressed.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mDialogResult.show();
        playBgMusicByUrl(mWellDoneUri);
        // Reports before mduration is turned into elapsed time; the two use separate start
        // timestamps.
        uploadPkReport();
        // From here on, mduration is the whole game length in milliseconds.
        mduration = System.currentTimeMillis() - mduration;
        int scoreLeft = Integer.parseInt(mTvLeft.getText().toString().trim());
        int scoreRight = Integer.parseInt(mTvRight.getText().toString().trim());
        mTvScore = (TextView) view.findViewById(R.id.tv_score);
        // A tie falls into the else branch, which shows the right side's score on the blue badge.
        if (scoreLeft > scoreRight) {
            mTvScore.setText(mTvLeft.getText().toString());
            mTvScore.setBackground(ContextCompat.getDrawable(this, R.mipmap.library_pk_recoder_red));
        } else {
            mTvScore.setText(mTvRight.getText().toString());
            mTvScore.setBackground(ContextCompat.getDrawable(this, R.mipmap.library_pk_recoder_blue));
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGameDelegate.handleBind("parentChildWordsFinish", null);
                // 时长换算为秒，四舍五入
                int duration = (int) ((1.0f * mduration / 1000.0f) + 0.5f);
                if (DataManager.isNewVersionApp()) {
                    try {
                        // Member id and book id must be numeric; a parse failure is caught and
                        // logged, and the result request below still runs. This call gets the raw
                        // millisecond duration.
                        NewVersionAboutReportManager.requestReportBook(WordsPkActivity.this,
                                Integer.parseInt(DataManager.getMemberid()),
                                Integer.parseInt(mBookId),
                                14, (int) mduration);
                    } catch (Exception e) {
                        LogUtil.e("WordsPkActivity requestReportBook error ");
                    }
                }
                // Sends the rounded seconds as a string; a successful reply is handled in
                // onDataLoadSucc.
                mPresenter.requestWordResult(DataManager.getMemberid(), mBookId, String.valueOf(duration));
                mDialogResult.dismiss();
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // While the result dialog is showing, back is disabled; only the OK button leaves.
        if (!mIvBack.isEnabled()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    @Override
    public void onAnimationStart(Animation animation) {
        // Both animations share this listener and are told apart by reference; views hidden in the
        // layout become visible as they slide in.
        if (animation == aInAnimation) {
            mIvTable.setVisibility(View.VISIBLE);
            mIvBody.setVisibility(View.VISIBLE);
            mIvHead.setVisibility(View.VISIBLE);
            mIvAutoPlay.setVisibility(View.VISIBLE);
            mTvWord.setVisibility(View.VISIBLE);
            mIvLeftBody.setVisibility(View.VISIBLE);
            mIvRightBody.setVisibility(View.VISIBLE);
            mTvLeft.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.VISIBLE);
        } else if (animation == aCardAnimation) {
            mLlCards.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Chains the entry into the card animation, and the card animation into the first word's
        // audio and the hand drop.
        if (animation == aInAnimation) {
            cardAnimation();
        } else if (animation == aCardAnimation) {
            if (mResult != null && mResult.size() > 0) {
                playWordMusicByUrl(mResult.get(mResultIndex).audio);
                cardHandAnimation();
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Counts touch events on the cards: odd-numbered events are taken as a pick and
        // even-numbered ones reset the counter, so for a tap the down event picks and the up event
        // resets.
        if (++mIndex == 1) {
            mTouchView = v;
            v.setPressed(true);
            addScore();
        } else {
            mIndex = 0;
        }
        // Turns on interception by the card row after every event; cardAnimationTouch turns it off
        // once the next cards arrive.
        mLlCards.setOnInterceptTou(true);
        return true;
    }


    @Override
    public void onClick(View v) {
        // Ignores clicks that NoDoubleClickUtils reports as double clicks.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.iv_auto_play) {
            playWordAudio();
        }
    }

    /**
     * Restarts the current word's pronunciation and reports the click; with no words, an empty map
     * is reported.
     */
    private Map<String, String> playWordAudio(){
        Map<String, String> cardClickMap = new HashMap<>();
        if (mWordPlay != null){
            mWordPlay.stop();
        }

        if(mResult != null && mResult.size() > 0){
            cardClickMap.put("word_name" , mResult.get(mResultIndex).title);
            PlayWorker playWorker = getTouchPlayWorker();
            // Replays the word only while no right/wrong sound is playing; getTouchPlayWorker
            // creates the touch player if needed.
            if(playWorker!= null && !playWorker.isPlaying()){
                playWordMusicByUrl(mResult.get(mResultIndex).audio);
            }
        }
        mGameDelegate.handleBind("parentChildWordsPlayClick", cardClickMap);
        return cardClickMap;
    }

    @Override
    public void onDataLoadSucc(int retCode, Object result) {
        // Only the word-result request sent from the OK button has a success action.
        switch (retCode) {
            case GamePresenter.REQUEST_WORDS_RESULT:
                notifyPlayBook(mBookId);
                break;
        }
    }

    @Override
    public void onDataLoadFailed(int retCode, ApiException e) {
    }

    /**
     * Appends the book id to the stored user's play list, creating the list if it is missing, then
     * broadcasts and saves the user. Nothing happens when no user is stored.
     */
    private void notifyPlayBook(String bookId) {
        UserEntity entity = DataManager.getUserInfo();
        if (entity == null) {
            return;
        }
        List<String> songArrayList = entity.playList;
        if (songArrayList == null) {
            songArrayList = new ArrayList<>();
        }
        // No duplicate check, so replaying a book adds its id again.
        songArrayList.add(bookId);
        entity.playList = songArrayList;
        // Posted before saving, so subscribers receive the updated entity object directly.
        EventBusUtil.post(new EventLogin(entity, 1004));
        DataManager.saveUserInfo(entity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view animations before the players are released, so finished animations no
        // longer run their listeners.
        clearAllAnimation();
        if(mWordPlay != null){
            mWordPlay.release();
        }
        if(mBgPlay != null){
            mBgPlay.release();
        }
        if(mTouchPlay != null){
            mTouchPlay.release();
        }
        // The controller is always created in getData, during initEventAndData.
        mCountDownLayoutController.releaseData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops all three players when the activity is no longer visible; they are only released
        // in onDestroy.
        if(mWordPlay != null){
            mWordPlay.stop();
        }
        if(mBgPlay != null){
            mBgPlay.stop();
        }
        if(mTouchPlay != null){
            mTouchPlay.stop();
        }


    }

    private void clearAllAnimation() {
        clearAnimationForView(mLlCards);
        clearAnimationForView(mIvTable);
        clearAnimationForView(mIvBody);
        clearAnimationForView(mIvHead);
        clearAnimationForView(mIvAutoPlay);
        clearAnimationForView(mTvWord);
        clearAnimationForView(mIvLeftBody);
        clearAnimationForView(mIvRightBody);
        clearAnimationForView(mTvLeft);
        clearAnimationForView(mTvRight);
    }

    private void clearAnimationForView(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    private void playBgMusicByUrl(String url) {
        // Silent mode mutes the countdown and win tunes.
        if(DataManager.isSilent() || TextUtils.isEmpty(url)) {
            return;
        }
        if(mBgPlay == null){
            mBgPlay = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        mBgPlay.play(url);
    }

    private void playTouchMusicByUrl(String url) {
        // Silent mode also mutes the right/wrong feedback sounds.
        if(DataManager.isSilent() || TextUtils.isEmpty(url)) {
            return;
        }
        PlayWorker playWorker = getTouchPlayWorker();
        if(playWorker != null){
            playWorker.play(url);
        }
    }

    private void playWordMusicByUrl(String url) {
        // There is no silent check here, so word pronunciations play even in silent mode.
        if(TextUtils.isEmpty(url)) {
            return;
        }
        if(mWordPlay == null){
            mWordPlay = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        mWordPlay.play(url);
    }

    private PlayWorker getTouchPlayWorker(){
        // Created on first use, so the touch player is shared by feedback playback and by the busy
        // check in playWordAudio.
        if(mTouchPlay == null){
            mTouchPlay = MediaPlayerHelper.getInstance().createAudioWorker();
        }
        return mTouchPlay;
    }
}
