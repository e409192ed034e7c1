/*
 * Shows a quiz question as up to three breathing balls above a mountain image, and animates the
 * XML child R.id.lottie_astronaut jumping onto the ball picked correctly. init builds the mountain
 * and two identical hidden rows of three columns, each column a title and a ball image. show fills
 * the row chosen by flag. Every correct answer flips flag, so the next question uses the other row
 * while the answered row slides away. A ball click calls answer, which blocks touches through
 * intercept and reports to AnswerCallback; on a correct pick it runs a one-second animator whose
 * end listener stores the picked column in curBalllTv. onFinishInflate must have run before answer
 * or flyExit, because both use lottieBaby.
 */
package com.sylanix.words500.mvp.view.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.words500.R;
import com.sylanix.words500.mvp.data.SubjectQuiz;
import com.airbnb.lottie.LottieAnimationView;

public class BallOptionsLayout extends FrameLayout {

    private ImageView ivMotutain;
    private LinearLayout layoutOptions1, layoutOptions2;

    private Context mContext;
    private AnswerCallback answerCallback;
    private LottieAnimationView lottieBaby;
    private Animation ballScaleAnim;//球的呼吸

    private int titleColorSelect, titleColorNormall;
    /**
     * setSubjectView picks a random start in these six images and gives the columns consecutive
     * ones, wrapping around.
     */
    private final int[] LIST_BALL = new int[]{R.mipmap.ic_words_ball_0, R.mipmap.ic_words_ball_1, R.mipmap.ic_words_ball_2, R.mipmap.ic_words_ball_3, R.mipmap.ic_words_ball_4, R.mipmap.ic_words_ball_5,};
    private boolean flag;//标识两个布局的交换
    /**
     * The column picked in the previous correct answer; during the next answer animation it
     * follows the old row down, offset by ballTransY.
     */
    private InterceptLinearLayout curBalllTv;
    private ValueAnimator answerAnimator;
    /**
     * The column the astronaut stands at after the last correct answer. It starts at 1, the middle
     * of three columns, so the first move covers index - 1 columns.
     */
    private int lastIndex = 1;
    /**
     * While true, onInterceptTouchEvent takes every touch, so no ball can be clicked.
     */
    private boolean intercept;

    /**
     * Children added in init come before any children declared in XML, so XML children such as the
     * astronaut are drawn above the mountain and the rows.
     */
    public BallOptionsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        titleColorNormall = ContextCompat.getColor(context, com.sylanix.businesslib.R.color.clr_ffffff);
        titleColorSelect = ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_f7ad5a);
        initMoutain();
        layoutOptions1 = new LinearLayout(mContext);
        initLayoutOption(layoutOptions1);
        layoutOptions2 = new LinearLayout(mContext);
        initLayoutOption(layoutOptions2);
    }

    private void initMoutain() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The mountain is anchored bottom-centre; answer slides it down.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity
                .BOTTOM;
        ivMotutain = new ImageView(mContext);
        ivMotutain.setImageResource(R.mipmap.bg_subject_3_mountain);
        addView(ivMotutain, lp);
    }

    private void initLayoutOption(LinearLayout layout) {
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout mLayout;
        // Each row has exactly three columns. setSubjectView indexes them by quiz position, so a
        // quiz with more than three entries would get a null column.
        for (int i = 0; i < 3; i++) {
            mLayout = new InterceptLinearLayout(mContext);
            mLayout.setOrientation(InterceptLinearLayout.VERTICAL);
            // The id is the column position; the click handler passes it to answer as the index
            // into squiz.quiz, so ids must match positions.
            mLayout.setId(i);
            mLayout.setGravity(Gravity.CENTER);
            TextView tv = new TextView(mContext);
            tv.setTextColor(titleColorNormall);
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            // A fixed two-line height with bottom gravity keeps one- and two-line titles against
            // their balls and the balls in line.
            tv.setLines(2);
            mLayout.addView(tv);

            ImageView iv = new ImageView(mContext);
            mLayout.addView(iv, new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 80),
                    DensityUtils.dp2px(mContext, 83)));

            // Width 0 with weight 1 makes three equal columns; answer depends on this when it
            // divides the row width by the child count.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout
                    .LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 60), 0, 0);
            layout.addView(mLayout, layoutParams);
        }

        layout.setVisibility(GONE);
        addView(layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // lottieBaby exists only once XML inflation has finished; answer and flyExit dereference
        // it without a check.
        lottieBaby = findViewById(R.id.lottie_astronaut);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * flag starts false, so the first question uses layoutOptions1 and later questions alternate
     * rows.
     */
    public void show(final SubjectQuiz squiz) {
        if (flag) {
            if (layoutOptions2.getVisibility() != VISIBLE) {
                layoutOptions2.setVisibility(VISIBLE);
            }
            setSubjectView(squiz, layoutOptions2);
        } else {
            if (layoutOptions1.getVisibility() != VISIBLE) {
                layoutOptions1.setVisibility(VISIBLE);
            }
            setSubjectView(squiz, layoutOptions1);
        }

    }

    private void setSubjectView(final SubjectQuiz squiz, final LinearLayout layout) {
        // The row starts transparent and the fade-in below brings it to full alpha.
        layout.setAlpha(0);
        // random is in 0..5. For example, 4 gives the three columns images 4, 5 and 0.
        final int random = (int) (Math.random() * LIST_BALL.length);
        LogUtil.i("random = " + random);
        // All columns share one reloaded Animation instance, so answer and destory can only cancel
        // the one from the latest show.
        ballScaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.words_ball_breathe);
        for (int i = 0; i < squiz.quiz.size(); i++) {
            SubjectQuiz.Quiz quizI = squiz.quiz.get(i);
            final LinearLayout div = ((LinearLayout) layout.getChildAt(i));
            // Clears the translation and scale left from when this row was last slid away, two
            // questions earlier.
            div.setTranslationY(0);
            div.setScaleX(1.0f);
            div.setScaleY(1.0f);
            TextView tv = (TextView) div.getChildAt(0);
            tv.setText(quizI.title);
            tv.setTextColor(titleColorNormall);

            ImageView iv = (ImageView) div.getChildAt(1);
            iv.setBackgroundResource(LIST_BALL[(random + i) % LIST_BALL.length]);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    answer(squiz, div.getId(), layout);
                }
            });

            div.startAnimation(ballScaleAnim);
        }

        //淡入动画
        layout.animate().setDuration(1000).alpha(1f).setInterpolator(new AnticipateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Touches, blocked since the previous answer, come back only when this
                        // fade-in ends.
                        setIntercept(false);
                    }
                })
                .start();
    }

    /*开始准备答题*/
    private void answer(final SubjectQuiz quiz, final int index, final LinearLayout layout) {
        // This blocks touches for wrong answers too. After a wrong pick the block stays until
        // someone calls setIntercept(false) or a later show finishes fading in.
        setIntercept(true);
        boolean result = quiz.quiz.get(index).flag;
        if (result) {
            LogUtil.i("第三关，回答正确");
            for (int i = 0; i < layout.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) layout.getChildAt(i);
                // Stops the breathing on every column of the answered row.
                ll.clearAnimation();
                if (i == index) {
                    TextView tv = (TextView) ll.getChildAt(0);
                    tv.setTextColor(titleColorSelect);
                }
            }
            //当一个单词成功词选中之后动画必须停止
            if (ballScaleAnim != null) {
                ballScaleAnim.cancel();
            }

            // Flipping now makes the next show fill the other row while this one is still
            // animating away.
            flag = !flag;
            if (answerCallback != null) {
                answerCallback.answer(true, quiz.quiz.get(index).title);
            }
            if (curBalllTv != null) {
                // Releases the touch block that the previous animation's end put on the column
                // picked before.
                curBalllTv.setIntercept(false);
            }
            //-----------------------开始动画----------------------
            //baby 需要移动的总距离
            int babyTransXStep = layout.getWidth() / layout.getChildCount();
            // Column steps the astronaut moves, with babyTransXStep as the column width. For
            // example, in a 900 px row moving from column 1 to column 2: the step is 300 px, times
            // is 1, and the astronaut shifts 300 px from its current translation.
            int babyTransXTimes = index - lastIndex;
            // The current translation is the base, so moves across answers add up.
            float babyTransX = lottieBaby.getTranslationX();
            int babyTransY = DensityUtils.dp2px(mContext, 160);
            // The mountain is meant to drop 240 dp in total; the check in the update listener
            // stops it moving again once it gets there.
            int moutainTransY = DensityUtils.dp2px(mContext, 80) * 3;
            // Stored before animating, so the next answer measures its move from this column.
            lastIndex = index;

            //需要移动到顶端
            int top = lottieBaby.getTop();
            int paddeTop = DensityUtils.dp2px(mContext, 100);
            int babyFootDeep = DensityUtils.dp2px(mContext, 110);
            // The Y offset that brings the picked ball under the astronaut's feet. With top 600,
            // padding 100, height 300 and foot 110 (density 1), it gives 600 - 100 + (300 - 110) /
            // 2 = 595, using integer division.
            final int ballTransY = top - paddeTop + (lottieBaby.getHeight() - babyFootDeep) / 2;

            if (answerAnimator != null) {
                // Detaches the old animator's end listener so it cannot overwrite curBalllTv; its
                // update listener stays attached.
                answerAnimator.removeAllListeners();
            }
            answerAnimator = ValueAnimator.ofFloat(0, 1);
            answerAnimator.setDuration(1000);
            answerAnimator.setInterpolator(new DecelerateInterpolator());
            answerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View mChild = layout.getChildAt(i);
                        if (i == index) {
                            mChild.setTranslationY(ballTransY * value);
                            // The picked ball shrinks linearly to 75% as value goes from 0 to 1.
                            float scale = (1f - 0.25f * value);
                            mChild.setScaleX(scale);
                            mChild.setScaleY(scale);
                        } else {
                            // The other balls drop by one row height, out of view.
                            mChild.setTranslationY(layout.getHeight() * value);
                        }
                    }
                    lottieBaby.setTranslationX(babyTransXTimes * babyTransXStep * value + babyTransX);
                    // The offset grows to babyTransY/2 (80 dp) at mid-animation and returns to 0
                    // at the end, making a single hop.
                    if (value < 0.5) {
                        lottieBaby.setTranslationY(babyTransY * value);
                    } else {
                        lottieBaby.setTranslationY(babyTransY * (1f - value));
                    }
                    if (curBalllTv != null) {
                        curBalllTv.setTranslationY(layout.getHeight() * value + ballTransY);
                    }

                    if (ivMotutain != null) {
                        // The mountain only moves while it is short of moutainTransY. After the
                        // first correct answer it sits there, so later answers leave it alone.
                        if (ivMotutain.getTranslationY() < moutainTransY) {
                            ivMotutain.setTranslationY(moutainTransY * value);
                        }
                    }
                    if (answerCallback != null) {
                        // Forwards progress from 0 to 1 every frame so the callback can move other
                        // layers in step.
                        answerCallback.answerAnimaValue(value);
                    }
                }
            });
            answerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    curBalllTv = (InterceptLinearLayout) layout.getChildAt(index);
                    // The picked column now intercepts its own touches, so its ball cannot be
                    // clicked again until the next correct answer releases it.
                    curBalllTv.setIntercept(true);
                    if (answerCallback != null) {
                        answerCallback.answerAnimaEnd();
                    }
                }
            });
            answerAnimator.start();
        } else {
            // A wrong pick is only reported: the balls keep breathing and the row stays in place.
            LogUtil.i("第三关，回答错误");
            if (answerCallback != null) {
                answerCallback.answer(false, quiz.quiz.get(index).title);
            }
        }
    }

    public void flyExit(AnimatorListenerAdapter listener) {
        // Moves the astronaut back to x 0 and up by one screen height in 600 ms; listener receives
        // the end.
        lottieBaby.animate().translationX(0).translationY(-DensityUtils.getScreenHeight(mContext)).setDuration(600).setListener(listener).start();
    }

    /**
     * answer is called for every pick with the result and the picked title, and its return value
     * is ignored. The other two methods are called only during and after a correct pick's
     * animation.
     */
    public interface AnswerCallback {
        void answerAnimaValue(float value);

        void answerAnimaEnd();

        Object answer(boolean result, String value);
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    /**
     * cancel on a running answerAnimator still runs its end listener, so answerAnimaEnd can fire
     * during teardown.
     */
    public void destory() {
        if (ballScaleAnim != null) {
            ballScaleAnim.cancel();
        }
        if (lottieBaby != null) {
            lottieBaby.cancelAnimation();
        }
        if (answerAnimator != null) {
            answerAnimator.cancel();
        }

    }
}
