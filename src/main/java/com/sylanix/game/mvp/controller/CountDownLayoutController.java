/*
 * Drives the pre-game header and countdown for WordsPkActivity and SentencesActivity. The
 * constructor finds the views, reads the book name, category and word count from the Intent to
 * fill the two titles, and starts the countdown at once. A repeating scale animation shows 3, 2
 * and 1, then the start text, while a second rotating animation plays on the last cycle. When the
 * count animation ends, both countdown views are hidden and the host activity's own start method
 * is called. The back button finishes the activity, and releaseData clears both animations.
 */
package com.sylanix.game.mvp.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.game.R;
import com.sylanix.game.mvp.ParamsUtils;
import com.sylanix.game.view.CountDownView;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;

//页面倒计时动画控制
public class CountDownLayoutController implements View.OnClickListener {
    private static final int END_TIME=0;
    private Activity mActivity;
    private TextView mTvTitle;
    private TextView mTvNormalTitle;
    private TextView mTvCountDown;
    private CountDownView mCtvCountDown;

    private Animation aCountAnimation;
    private Animation aDownAnimation;
    /**
     * Decremented on each repeat, and also used as the repeat count. Starting at 3 gives four
     * runs, showing 3, 2, 1 and then the start text.
     */
    private int mDownTimes=3;
    public String mCatName;
    public String mBookName;
    public String mWordsNum;
    private ImageView mIvBack;

    /**
     * The host layout must contain tv_title, tv_title1, tv_countdown, cdv_countdown and iv_back.
     * The countdown starts inside this constructor, so build the controller only after the content
     * view is set.
     */
    public CountDownLayoutController(Activity activity) {
        this.mActivity = activity;
        mTvTitle = (TextView) activity.findViewById(R.id.tv_title);
        mTvNormalTitle = activity.findViewById(R.id.tv_title1);
        mTvCountDown = activity.findViewById(R.id.tv_countdown);
        mCtvCountDown = (CountDownView) activity.findViewById(R.id.cdv_countdown);

        mCtvCountDown = (CountDownView) activity.findViewById(R.id.cdv_countdown);
        mIvBack = (ImageView) activity.findViewById(R.id.iv_back);

        getData();
        startCountDownAnimation();

        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that NoDoubleClickUtils reports as a repeat, so fast double taps act once.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_back) { //退出按钮
            mActivity.finish();
        }
    }

    private void getData() {
        Intent intent = mActivity.getIntent();
        mCatName = intent.getStringExtra(ParamsUtils.TAG_CAT_NAME);
        mBookName = intent.getStringExtra(ParamsUtils.TAG_BOOK_NAME);
        mWordsNum=intent.getStringExtra(ParamsUtils.TAG_WORDS_NUM);
        setTitle();
    }
    private void setTitle() {
        mTvTitle.setText(mBookName);

        String title = String.format(mActivity.getString(R.string.title_normal),mCatName,mWordsNum);
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan commonSpan = new ForegroundColorSpan(Color.WHITE);
        ForegroundColorSpan specialSpan = new ForegroundColorSpan(Color.WHITE);

        int level_length = mActivity.getString(R.string.title_level).length();
        int words_length = mActivity.getString(R.string.title_words).length();
        // A null category counts as length 0, so the offsets below can still be computed.
        int catnameLength = mCatName==null?0:mCatName.length();
        // Offsets are computed from lengths, not searched for. They line up only if title_normal
        // begins with the title_level text, then the category and one separator character. For
        // example, level length 3 and category "A1" give a span over 3 to 6. Both spans use white.
        builder.setSpan(commonSpan,level_length,level_length+catnameLength+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The second span skips one more separator and title_words, then runs to the end of the
        // formatted string. With the same values and a words length of 4, it starts at 3+2+2+4 =
        // 11.
        builder.setSpan(specialSpan,level_length+catnameLength+2+words_length,String.format(mActivity.getString(R.string.title_normal),mCatName,mWordsNum).length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvNormalTitle.setText(builder);
    }

    private void startCountDownAnimation() {
        aCountAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.scale_count_down);
        aDownAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.scale_rotate_count_down);
        aCountAnimation.setRepeatMode(Animation.RESTART);
        aCountAnimation.setRepeatCount(mDownTimes);
        aCountAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animation==aCountAnimation){
                    mTvCountDown.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires once, after the last repeat; only then is the host started, matched by
                // type for the two supported activities.
                if (animation==aCountAnimation){
                    mTvCountDown.setVisibility(View.GONE);
                    mCtvCountDown.setVisibility(View.GONE);
                    if (mActivity instanceof WordsPkActivity){
                        ((WordsPkActivity)mActivity).startMachineAniamtion();
                    }
                    if (mActivity instanceof  SentencesActivity){
                        ((SentencesActivity)mActivity).firstAnimation();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (animation==aCountAnimation){
                    mDownTimes--;
                    // On the final repeat the label switches to the start string at the smaller
                    // dp_8 size, and the CountDownView runs the rotate animation alongside that
                    // last cycle.
                    if (mDownTimes==0){
                        mTvCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(com.sylanix.businesslib.R.dimen.dp_8));
                        mTvCountDown.setText(mActivity.getString(R.string.start));
                        mCtvCountDown.setVisibility(View.VISIBLE);
                        mCtvCountDown.startAnimation(aDownAnimation);
                    }else {
                        mTvCountDown.setText(String.valueOf(mDownTimes));
                    }
                }
            }
        });
        // The label shows the starting count before the first cycle; each repeat then lowers it.
        mTvCountDown.setText(String.valueOf(mDownTimes));
        mTvCountDown.startAnimation(aCountAnimation);
    }

    /**
     * Stops both countdown animations on their views, for use when the host screen is going away.
     */
    public void releaseData(){
        mTvCountDown.clearAnimation();
        mCtvCountDown.clearAnimation();
    }
}
