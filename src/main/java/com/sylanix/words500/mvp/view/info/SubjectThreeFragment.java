/*
 * Runs a word quiz round: the learner hears a word, sees its picture on a board, and picks an
 * answer from a BallOptionsLayout, which reports back through this fragment's AnswerCallback
 * methods. Quizzes come in as a parcelable list in the arguments and are copied into subjects. A
 * correct answer removes the current quiz, moves the progress bar one step and animates the board
 * away and back with the next picture. A wrong answer moves mChooseIndex on, so the missed word
 * returns later. When subjects runs empty, setOptions plays coin, fly-out and UFO animations, then
 * tells mListener the round is complete and the next one may open.
 */
package com.sylanix.words500.mvp.view.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.words500.R;
import com.sylanix.words500.mvp.data.SubjectQuiz;
import com.sylanix.words500.uitls.Words500SoundManager;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubjectThreeFragment extends SubjectBaseFragment implements View.OnClickListener, BallOptionsLayout.AnswerCallback {
    private LinearLayout layoutProgress;
    private ImageView ivProgressBaby;
    private ImageView ivShip;
    private ProgressBar progressBar;
    private ImageView ivCover;
    private ImageView ivHands;
    private FrameLayout layoutBoard;
    private LottieAnimationView lottieCoin;
    private LottieAnimationView lottieUFO;
    private BallOptionsLayout layoutOption;

    /**
     * Working copy of the quizzes still unanswered; correct answers remove entries, so its size is
     * the number left.
     */
    private ArrayList<SubjectQuiz> subjects; // 数据源
    /**
     * Built lazily by next() and reused for every answer; onDestroyView clears its listeners and
     * sets it back to null.
     */
    private ValueAnimator boardAnim;

    private final int[] LIST_BALL = {
            R.mipmap.ic_words_ball_0,
            R.mipmap.ic_words_ball_1,
            R.mipmap.ic_words_ball_2,
            R.mipmap.ic_words_ball_3,
            R.mipmap.ic_words_ball_4,
            R.mipmap.ic_words_ball_5,
    };
    private int progressStep; // 每次进度条 延伸的长度
    private int max; // 题总目
    /**
     * answer() sets both on each correct answer, and answerAnimaValue interpolates between them.
     */
    private int nextProgress; // 进度条下一个位置
    private int curProgress; // 进度条当前位置

    /**
     * Stores the list under "subject" and the pass under "pass"; initEventAndData reads them back
     * with the same keys.
     */
    public static SubjectThreeFragment newInstance(ArrayList<SubjectQuiz> subjects, int pass) {
        SubjectThreeFragment fragment = new SubjectThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subject", subjects);
        bundle.putInt("pass", pass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_three;
    }

    @Override
    protected void initEventAndData() {
        // 绑定
        layoutProgress = (LinearLayout) $(R.id.layout_progress);
        ivProgressBaby = (ImageView) $(R.id.img_progress_baby);
        ivShip = (ImageView) $(R.id.img_ship);
        progressBar = (ProgressBar) $(R.id.progress3);
        ivCover = (ImageView) $(R.id.img_cover);
        ivHands = (ImageView) $(R.id.img_subject_3_hands);
        layoutBoard = (FrameLayout) $(R.id.layout_board);
        layoutOption = (BallOptionsLayout) $(R.id.layout_option);
        lottieCoin = (LottieAnimationView) $(R.id.lottie_coin);
        lottieUFO = (LottieAnimationView) $(R.id.lottie_fly);

        // 检查数据源是否合法
        if (getArguments() == null) {
            return;
        }

        mPass = getArguments().getInt("pass");

        ArrayList<SubjectQuiz> subjects = getArguments().getParcelableArrayList("subject");
        if (subjects == null || subjects.isEmpty()) {
            return;
        }

        // Answered quizzes are removed from this fragment's own list rather than from the one
        // returned by the arguments.
        this.subjects = new ArrayList<>();
        this.subjects.addAll(subjects);

        // 初始化view
        ivCover.setOnClickListener(this);
        max = this.subjects.size();
        int width = DensityUtils.dp2px(mContext, 225);
        if (!this.subjects.isEmpty()) {
            // Integer division makes the bar's max an exact multiple of progressStep, so after the
            // last correct answer nextProgress equals max and answerAnimaEnd's equality test
            // holds; e.g. 675 px and 4 quizzes give a step of 168 and a max of 672, not 675.
            progressBar.setMax(width / this.subjects.size() * this.subjects.size());
        }

        progressBar.setProgress(mChooseIndex);
        progressStep = width / this.subjects.size();

        Words500SoundManager.getInstance().loadAndplay(12);
        layoutOption.setAnswerCallback(this);

        // 设置板子
        setBoard();

        // 设置选项
        setOptions();

        // Posted to the view's message queue, so savePic runs after the current initialisation
        // pass rather than inside it.
        mView.post(new Runnable() {
            @Override
            public void run() {
                savePic(mView, 3, 1000);
            }
        });

        mListener.onSwicthButtons(true);
    }

    /**
     * 加载下一题
     */
    private void next() {
        if (boardAnim == null) {
            int[] ints = new int[3];

            int boardWidth = DensityUtils.dp2px(mContext, 102); // 小船宽度
            int handsW = DensityUtils.dp2px(mContext, 51); // 手的大小
            int handsShow = DensityUtils.dp2px(mContext, 20); // 手显示出来的大小
            int pushOffset = DensityUtils.dp2px(mContext, 10);

            // Keyframes run from 20dp to 0 (the hands come in) and then to minus the board width
            // (the push), accelerating over 800 ms.
            ints[0] = DensityUtils.dp2px(mContext, 20);
            ints[1] = 0;
            ints[2] = -boardWidth;

            boardAnim = ValueAnimator.ofInt(ints);
            boardAnim.setDuration(800);
            boardAnim.setInterpolator(new AccelerateInterpolator());
            boardAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int offset = (int) animation.getAnimatedValue();

                    // While offset falls from 20dp to 0, the hands move from handsShow+20dp to
                    // handsShow. Once offset is at most pushOffset the board is pulled back; at
                    // offset 5dp it sits at -5dp, reaching -10dp at zero.
                    if (offset > 0) { // 靠近
                        if (offset <= handsW) {
                            ivHands.setTranslationX(handsShow + offset);
                        }

                        if (offset <= pushOffset) {
                            layoutBoard.setTranslationX(offset - pushOffset);
                        }
                    } else { // 远离
                        int abs = Math.abs(offset);
                        if (abs <= handsW) {
                            ivHands.setTranslationX(handsShow + abs);
                        }
                        layoutBoard.setTranslationX(abs);
                    }
                }
            });
            boardAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Skips the reload when the fragment is gone or the round is finished, because
                    // setBoard's modulo would throw on an empty list.
                    if (SubjectThreeFragment.this.assertDestroyed()) {
                        return;
                    }

                    if (subjects.isEmpty()) {
                        return;
                    }
                    Words500SoundManager.getInstance().loadAndplay(12);
                    // Loads the next picture while the board is still displaced, then snaps it
                    // back to 0 fully transparent and fades it in over 1000 ms.
                    setBoard();
                    layoutBoard.setAlpha(0f);
                    layoutBoard.setTranslationX(0);
                    layoutBoard.animate()
                            .alpha(1f)
                            .setDuration(1000)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();
                }
            });
        }

        // ValueAnimator.cancel() fires onAnimationEnd, so a quick second answer reloads the board
        // at once before the animation restarts from its first keyframe.
        if (boardAnim.isRunning()) {
            boardAnim.cancel();
        }
        boardAnim.start();
    }

    /**
     * 设置板子
     */
    private void setBoard() {
        if (assertDestroyed()) {
            return;
        }

        // Wraps an index pushed past the end by a wrong answer; e.g. with 3 quizzes left, index 3
        // becomes 0. Callers keep subjects non-empty here.
        mChooseIndex = mChooseIndex % this.subjects.size();
        ImageLoaderManager.getInstance().loadImage(this.subjects.get(mChooseIndex).pic_path,
                R.mipmap.img_subject_2_boat, ivCover);
        playAudio(this.subjects.get(mChooseIndex).audio_path);
    }

    /**
     * 设置选项
     */
    private void setOptions() {
        // An empty list means every quiz was answered correctly. Buttons are switched off and each
        // stage starts from the previous animation's end listener.
        if (subjects.isEmpty()) {
            if (mListener != null) {
                mListener.onSwicthButtons(false);
            }

            lottieCoin.setVisibility(View.VISIBLE);
            // Drops listeners left from any earlier run, so onSubjectComplete is not registered
            // twice on the coin animation.
            lottieCoin.removeAllAnimatorListeners();
            lottieCoin.useHardwareAcceleration(true);
            lottieCoin.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mListener != null) {
                        mListener.onSubjectComplete(3);
                    }
                    lottieCoin.setVisibility(View.GONE);


                    Words500SoundManager.getInstance().loadAndplay(11);
                    layoutOption.flyExit(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            layoutOption.setVisibility(View.GONE);
                            layoutBoard.setVisibility(View.GONE);
                            layoutProgress.setVisibility(View.GONE);
                            ivHands.setVisibility(View.GONE);
                            lottieUFO.setVisibility(View.VISIBLE);
                            // onOpenNext(3) is reported only after the UFO animation ends, by
                            // which time the options, board, progress and hands are hidden.
                            lottieUFO.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (mListener != null) {
                                        mListener.onOpenNext(3);
                                    }
                                }
                            });

                            lottieUFO.playAnimation();
                        }
                    });
                }
            });
            lottieCoin.playAnimation();

            Words500SoundManager.getInstance().loadAndplay(14);
            return;
        }

        // Same wrap as setBoard; after a correct removal the index can equal the new size until
        // this line runs.
        mChooseIndex = mChooseIndex % this.subjects.size();

        int random = (int) (Math.random() * LIST_BALL.length);

        LogUtil.i("random = " + random);

        // The options layout reports the learner's pick through answer(), because initEventAndData
        // registered this fragment as its callback.
        layoutOption.show(this.subjects.get(mChooseIndex));
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.img_cover) {
            // Between a correct removal and the next setOptions, mChooseIndex can be one past the
            // end; e.g. 2 left, index 1 correct, 1 left. The check keeps play() from reading out
            // of range.
            if (subjects.isEmpty() || mChooseIndex >= subjects.size()) {
                return;
            }

            play();
        }
    }

    /**
     * Replays the current word, reports the tap with the word name and returns that name; the
     * caller must keep mChooseIndex in range.
     */
    private String play() {
        playAudio(subjects.get(mChooseIndex).audio_path);

        mWords500Delegate.handleBind("raz500WordsPracticePlayClick", subjects.get(mChooseIndex).name);
        return subjects.get(mChooseIndex).name;
    }

    @Override
    public void answerAnimaValue(float value) {
        // Linear interpolation from the bar's position before the answer to its target; e.g. cur
        // 168, next 336 and value 0.5 give 252. The baby icon is raised by the same number of
        // pixels.
        int progress = (int) (curProgress + (nextProgress - curProgress) * value);
        ivProgressBaby.setTranslationY(-progress);
        progressBar.setProgress(progress);
    }

    @Override
    public void answerAnimaEnd() {
        // Equality holds only after the final correct answer, since max is a whole multiple of
        // progressStep. setOptions then either shows the next quiz or starts the completion chain.
        if (progressBar.getProgress() == progressBar.getMax()) {
            ivShip.setImageResource(R.mipmap.ic_subject_3_ship_small);
            ivProgressBaby.setVisibility(View.GONE);
        }

        setOptions();
    }

    @Override
    public Object answer(boolean correct, String name) {
        Map<String,String> map = new HashMap<>() ;
        if(!subjects.isEmpty()) {
            map.put("word_name", name);
        }

        // Removing the quiz leaves mChooseIndex on the following one, or one past the end, which
        // setOptions wraps. nextProgress is answered count × step; e.g. max 4 with 3 left gives
        // 168 for a step of 168. The options are not shown here; answerAnimaEnd does that.
        if (correct) {
            if (!subjects.isEmpty() && mChooseIndex < subjects.size()) {
                map.put("iscorrect", "是");
                Words500SoundManager.getInstance().loadAndplay(11);
                subjects.remove(mChooseIndex);

                nextProgress = (max - subjects.size()) * progressStep;
                curProgress = progressBar.getProgress();

                next();
            }
        } else {
            // The progress values are untouched. next() still plays the board animation, and
            // setOptions shows the following quiz at once, leaving the missed one for a later
            // pass.
            Words500SoundManager.getInstance().loadAndplay(13);
            mChooseIndex++;

            map.put("iscorrect", "否");
            next();
            setOptions();
        }

        mWords500Delegate.handleBind("raz500WordsPracticeOptionClick", map);
        return map;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutOption != null) {
            layoutOption.destory();
        }

        if (lottieCoin != null) {
            lottieCoin.cancelAnimation();
        }

        if (lottieUFO != null) {
            lottieUFO.cancelAnimation();
        }

        // Listeners are removed first, because cancel fires onAnimationEnd, which would otherwise
        // reload the board on a destroyed view. Nulling lets next() rebuild the animator.
        if (boardAnim != null) {
            boardAnim.removeAllListeners();
            boardAnim.cancel();
            boardAnim = null;
        }
    }
}
