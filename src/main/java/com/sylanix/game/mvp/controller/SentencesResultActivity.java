/*
 * Shows the score screen after a sentence game. It reads a serialized ScoreData list and title
 * strings from the launching Intent, deals the scores alternately into a left and a right
 * RecyclerView, and shows each side's rounded average. initEventAndData binds the views, loads the
 * Intent data, starts the win sound and animations, builds the coloured subtitle and fills both
 * lists. onStart then totals the scores, so it depends on fullRecycle having created mLeftData and
 * mRightData. The audio worker created in getData is stopped in onStop and released in onDestroy.
 */
package com.sylanix.game.mvp.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.game.R;
import com.sylanix.game.mvp.adapter.ScoreResultAdapter;
import com.sylanix.game.mvp.data.ScoreData;
import com.sylanix.game.view.ScoreView;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

public class SentencesResultActivity extends BaseMVPActivity<BasePresenter>
        implements View.OnClickListener, Animator.AnimatorListener, CustomAdapt {

    // 动画时长
    private static final int ANIMATORDURATION = 800;
    private TextView mTvTitle, mTvNormalTitle;
    private LottieAnimationView mLvWinAnimation;
    private ImageView mIvWin, mIvBack;
    private RecyclerView mRclLeft, mRclRight;
    /**
     * mData keeps the Intent list in its original order; fullRecycle copies even indexes into
     * mLeftData and odd indexes into mRightData.
     */
    private ArrayList<ScoreData> mData, mLeftData, mRightData;
    private ScoreResultAdapter mLeftAdapter, mRightAdapter;
    private ScoreView mLeftScoreView, mRightScoreView;
    private TextView mTvLeftScore, mTvRightScore;
    private String mCatName, mBookName, mWordsNum;
    private ObjectAnimator mScaleAnimation;
    private PlayWorker mWinPlay;
    private String mWellDoneUri;

    @Override
    protected int getLayout() {
        return R.layout.activity_sentences_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTvTitle = $(R.id.tv_title);
        mTvNormalTitle = $(R.id.tv_title1);
        mLvWinAnimation = $(R.id.lv_win);
        mIvWin = $(R.id.iv_win);
        mRclLeft = $(R.id.rcl_left);
        mRclRight = $(R.id.rcl_right);
        mLeftScoreView = $(R.id.scv_score_left);
        mTvLeftScore = $(R.id.tv_score_left);
        mRightScoreView = $(R.id.scv_score_right);
        mTvRightScore = $(R.id.tv_score_right);
        mIvBack = $(R.id.iv_back);

        mIvBack.setOnClickListener(this);

        // The order matters: getData creates mWinPlay and mWellDoneUri before fullData plays them,
        // and it sets mCatName and mWordsNum before setTitle reads them.
        getData();
        fullData();
        setTitle();
        fullRecycle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the averages and the winning head are recomputed each time the
        // screen becomes visible again.
        updateScore();
    }

    private void getData() {
        // Unchecked cast of the Serializable extra; if the extra is missing this is null, and
        // fullRecycle then leaves both lists empty.
        mData = (ArrayList<ScoreData>) getIntent().getSerializableExtra("sentences_result");
        mCatName = getIntent().getStringExtra("cat_name");
        // Defaulted to empty because setTitle uses mCatName.length() for span offsets; mBookName
        // and mWordsNum get no default.
        if (mCatName == null) {
            mCatName = "";
        }
        mBookName = getIntent().getStringExtra("book_name");
        mWordsNum = getIntent().getStringExtra("words_num");

        mWinPlay = MediaPlayerHelper.getInstance().createAudioWorker();
        // Builds an android.resource URI from the package name and the raw youwin resource id,
        // then passes it to PlayWorker.play as a string.
        mWellDoneUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.youwin).toString();
    }

    private void playLottie() {
        /* ============播放音频 ============= */
        mWinPlay.play(mWellDoneUri);
        /* ============动画 ============= */
        mLvWinAnimation.setImageAssetsFolder("images");
        mLvWinAnimation.setAnimation("data.json");
        mLvWinAnimation.playAnimation();
        // Only the Lottie view gets this listener, so onAnimationEnd fires when the Lottie
        // animation finishes, not when the scale animator does.
        mLvWinAnimation.addAnimatorListener(this);
        // 缩放
        PropertyValuesHolder scaleXValueHold = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1.0f);
        PropertyValuesHolder scaleYValueHold = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1.0f);
        // Each axis goes 1 to 1.2 and back to 1.0 over ANIMATORDURATION, so mIvWin grows by 20%
        // and settles back within 800 ms.
        mScaleAnimation = ObjectAnimator.ofPropertyValuesHolder(mIvWin, scaleXValueHold, scaleYValueHold);
        mScaleAnimation.setDuration(ANIMATORDURATION);
        mScaleAnimation.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides both the Lottie view and the win image once the Lottie animation ends.
        mLvWinAnimation.setVisibility(View.GONE);
        mIvWin.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    private void fullRecycle() {
        LinearLayoutManager leftManager = new LinearLayoutManager(this);
        LinearLayoutManager rightManager = new LinearLayoutManager(this);
        mRclLeft.setLayoutManager(leftManager);
        mRclRight.setLayoutManager(rightManager);
        mLeftData = new ArrayList<>();
        mRightData = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                // Example: five entries at indexes 0 to 4 give left = 0, 2, 4 and right = 1, 3.
                if (i % 2 == 0) {
                    mLeftData.add(mData.get(i));
                } else {
                    mRightData.add(mData.get(i));
                }
            }
        }
        mLeftAdapter = new ScoreResultAdapter(this, mLeftData);
        mRightAdapter = new ScoreResultAdapter(this, mRightData);
        mRclLeft.setAdapter(mLeftAdapter);
        mRclRight.setAdapter(mRightAdapter);
    }

    private void fullData() {
        playLottie();
    }

    private void updateScore() {
        int sumLeft = 0;
        int sumRight = 0;
        // Each score string goes through Integer.parseInt, so a null or non-numeric score throws
        // here.
        for (ScoreData scoreData : mLeftData) {
            String score = scoreData.score;
            sumLeft = sumLeft + Integer.parseInt(score);
        }
        for (ScoreData scoreData : mRightData) {
            String score = scoreData.score;
            sumRight = sumRight + Integer.parseInt(score);
        }
        // 行头像
        if (mRightData.isEmpty() || sumLeft * 1f / mLeftData.size() >= sumRight * 1f / mRightData.size()) {
            mIvWin.setBackgroundResource(R.mipmap.head_left);
        } else {
            mIvWin.setBackgroundResource(R.mipmap.head_right);
        }

        // Adding 0.5 before truncating rounds half up. A sum of 171 over 2 gives 85.5, then 86.0,
        // then 86. An empty side divides 0f by 0, giving NaN, which casts to 0.
        int leftScore = (int) (0.5f + sumLeft * 1f / mLeftData.size());
        int rightScore = (int) (0.5f + sumRight * 1f / mRightData.size());

        mTvLeftScore.setText(String.valueOf(leftScore));
        // The same rounded average is both displayed as text and passed to setPercent.
        mLeftScoreView.setPercent(leftScore);

        mTvRightScore.setText(String.valueOf(rightScore));
        mRightScoreView.setPercent(rightScore);
    }

    private void setTitle() {
        mTvTitle.setText(mBookName);
        // The span offsets below assume the formatted title starts with the title_level text and
        // that the title_words text comes after the category name and two more characters.
        String normalTitle = String.format(getString(R.string.title_normal), mCatName, mWordsNum);

        SpannableStringBuilder builder = new SpannableStringBuilder(normalTitle);
        ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.WHITE);

        int index0 = getString(R.string.title_level).length();
        int index1 = getString(R.string.title_words).length();
        // The first white span starts right after the title_level prefix and covers mCatName plus
        // one character. Example: a prefix of length 3 and name "A1" give the span 3 to 6.
        builder.setSpan(foregroundColorSpan0, index0, index0 + mCatName.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The second span starts after the name, two characters and the title_words prefix, and
        // runs to the end. The end is the same formatted string rebuilt with the same arguments,
        // so it equals normalTitle.length(). Example: index0 3, name length 2, index1 4 give a
        // start of 11.
        builder.setSpan(foregroundColorSpan1, index0 + mCatName.length() + 2 + index1, String.format(getString(R.string.title_normal), mCatName, mWordsNum).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvNormalTitle.setText(builder);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here keeps the win sound from playing on after the screen is no longer visible;
        // release happens only in onDestroy.
        if (mWinPlay != null) {
            mWinPlay.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWinPlay != null) {
            mWinPlay.release();
        }
        if (mLvWinAnimation != null) {
            mLvWinAnimation.cancelAnimation();
            mLvWinAnimation = null;
        }
        if (mIvWin != null) {
            mIvWin.clearAnimation();
        }
    }

    @Override
    public float getSizeInDp() {
        // Used by the CustomAdapt interface: with isBaseOnWidth true, layouts are scaled as if the
        // screen were 640 dp wide.
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
