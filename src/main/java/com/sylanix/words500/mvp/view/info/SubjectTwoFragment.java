/*
 * Runs a picture-choice round: for each quiz the learner hears a word and taps one of the image
 * cards built from its options, where each option's flag marks it right or wrong. Quizzes come
 * from the arguments and are copied into subjects. next() builds the cards for the quiz at
 * mChooseIndex with a staggered layout animation and plays its audio. answer() marks the tapped
 * card, removes the quiz on a right pick or advances mChooseIndex on a wrong one, then schedules
 * next() 1500 ms later through nextRunable. Right picks also slide the swimmer one equal step;
 * once subjects is empty, next() runs the dolphin and coin animations and notifies mListener.
 */
package com.sylanix.words500.mvp.view.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.words500.R;
import com.sylanix.words500.mvp.data.SubjectQuiz;
import com.sylanix.words500.uitls.Words500SoundManager;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubjectTwoFragment extends SubjectBaseFragment implements View.OnClickListener {
    private LottieAnimationView lottieSwim;
    private LottieAnimationView lottieDolphinQian;
    private LottieAnimationView lottieDolphinHou;
    private LottieAnimationView lottieCoin;
    private InterceptLinearLayout layoutSubject;
    private ImageView btnPlay;

    private Animation subjectAnim;
    /**
     * Working copy of the unanswered quizzes; right picks remove entries.
     */
    private ArrayList<SubjectQuiz> subjects; // 数据源
    private LayoutInflater inflater;
    /**
     * Pixels the swimmer moves per right pick, fixed at start from the initial quiz count.
     */
    private int swimOffset;

    /**
     * Kept as one shared instance so onDestroyView can remove a pending delayed next().
     */
    private Runnable nextRunable;

    /**
     * Stores the list under "subject" and the pass under "pass"; initEventAndData reads them back
     * with the same keys.
     */
    public static SubjectTwoFragment newInstance(ArrayList<SubjectQuiz> subjects, int pass) {
        SubjectTwoFragment fragment = new SubjectTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subject", subjects);
        bundle.putInt("pass", pass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_two;
    }

    @Override
    protected void initEventAndData() {
        // 检查数据源是否合法
        if (getArguments() == null) {
            return;
        }

        mPass = getArguments().getInt("pass");

        ArrayList<SubjectQuiz> subjects = getArguments().getParcelableArrayList("subject");
        if (subjects == null || subjects.isEmpty()) {
            return;
        }

        // Removals in answer() work on this fragment's own list, not the one returned by the
        // arguments.
        this.subjects = new ArrayList<>();
        this.subjects.addAll(subjects);

        // 绑定对象
        lottieSwim = (LottieAnimationView) $(R.id.lottie_swim);
        lottieDolphinQian = (LottieAnimationView) $(R.id.lottie_dolphin_qian);
        lottieDolphinHou = (LottieAnimationView) $(R.id.lottie_dolphin_hou);
        lottieCoin = (LottieAnimationView) $(R.id.lottie_coin);
        layoutSubject = (InterceptLinearLayout) $(R.id.layout_subject_2);
        btnPlay = (ImageView) $(R.id.btn_subject_2_play);
        if (btnPlay != null) {
            btnPlay.setOnClickListener(this);
        }

        if (lottieSwim != null) {
            lottieSwim.useHardwareAcceleration(true);
        }

        if (lottieDolphinQian != null) {
            lottieDolphinQian.useHardwareAcceleration(true);
            lottieDolphinQian.setVisibility(View.VISIBLE);
        }

        if (lottieDolphinHou != null) {
            lottieDolphinHou.useHardwareAcceleration(true);
            lottieDolphinHou.setVisibility(View.VISIBLE);
        }


        // 初始化view
        inflater = LayoutInflater.from(mActivity);

        // Splits the screen width minus 200dp evenly over the starting quiz count, so all right
        // picks together move the swimmer across about that span; e.g. 1080 px at 3x density with
        // 4 quizzes gives (1080 - 600) / 4 = 120 px per step.
        swimOffset = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 200)) / this.subjects.size();

        subjectAnim = AnimationUtils.loadAnimation(mContext, R.anim.words_card_scale);

        // One shared runnable is used for every delayed next() call.
        nextRunable = new Runnable() {
            @Override
            public void run() {
                next();
            }
        };

        // 加载首个题目
        next();

        // Posted so savePic runs after the current initialisation pass.
        mView.post(new Runnable() {
            @Override
            public void run() {
                savePic(mView, 2, 1000);
            }
        });

        mListener.onSwicthButtons(true);
    }

    /**
     * 加载下一题
     */
    private void next() {
        // An empty list means every quiz was answered. Both dolphin animations start, and
        // completion is tied to the end of lottieDolphinHou; the coin animation's end then reports
        // onOpenNext(2).
        if (subjects.isEmpty()) {
            if (mListener != null) {
                mListener.onSwicthButtons(false);
            }

            lottieDolphinQian.playAnimation();
            lottieDolphinHou.playAnimation();
            lottieDolphinHou.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mListener != null) {
                        mListener.onSubjectComplete(2);
                    }

                    lottieCoin.setVisibility(View.VISIBLE);
                    // Clears earlier listeners so onOpenNext is not registered twice on the coin
                    // animation.
                    lottieCoin.removeAllAnimatorListeners();
                    lottieCoin.useHardwareAcceleration(true);
                    lottieCoin.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            lottieCoin.setVisibility(View.GONE);
                            if (mListener != null) {
                                mListener.onOpenNext(2);
                            }
                        }
                    });
                    lottieCoin.playAnimation();

                    Words500SoundManager.getInstance().loadAndplay(14);
                }
            });
            return;
        }
        // Re-enables the play button that answer() disabled and clears the previous cards before
        // building new ones.
        btnPlay.setEnabled(true);
        layoutSubject.removeAllViews();
        // Resets the intercept flag that a card tap sets before calling answer().
        layoutSubject.setIntercept(false);
        // Wraps an index pushed past the end by a wrong pick, or left at the end by a removal;
        // e.g. 2 quizzes left and index 2 becomes 0.
        mChooseIndex = mChooseIndex % this.subjects.size();

        for (SubjectQuiz.Quiz q : this.subjects.get(mChooseIndex).quiz) {
            // Inflated without a parent, so the size comes from the LayoutParams given to addView:
            // 143×156dp with a 20dp left margin.
            View view = inflater.inflate(R.layout.item_subject_2, null);
            ImageView ivImg = (ImageView) view.findViewById(R.id.img_subject_2);
            ImageLoaderManager.getInstance().loadImage(q.pic_path, R.mipmap.img_subject_2_boat, ivImg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    layoutSubject.setIntercept(true);
                    // Passes the tapped card view so answer() can find that card's own result
                    // image.
                    answer(v, q, mChooseIndex);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 143)
                    , DensityUtils.dp2px(mContext, 156));
            params.setMargins(DensityUtils.dp2px(mContext, 20), 0, 0, 0);
            layoutSubject.addView(view, params);
        }

        // A delay of 0.4 starts each card 40% of the animation's duration after the one before it,
        // in child order.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(subjectAnim);
        layoutAnimationController.setDelay(0.4f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);

        layoutSubject.setLayoutAnimation(layoutAnimationController);
        layoutAnimationController.start();

        playAudio(this.subjects.get(mChooseIndex).audio_path);
    }

    /**
     * Reports the pick through mWords500Delegate and returns the same map of word name and result.
     */
    private Map answer(View view, SubjectQuiz.Quiz q, int position) {
        Map<String,String> map = new HashMap() ;

        map.put("word_name",q.title);
        // Blocks replay until next() re-enables it, while mChooseIndex may be out of range after a
        // removal.
        btnPlay.setEnabled(false);
        ImageView resultImg = (ImageView) view.findViewById(R.id.img_subject_result);
        if (q.flag) {
            resultImg.setImageResource(R.mipmap.img_words_subject_right);
            if (subjects != null && subjects.size() > mChooseIndex) {
                subjects.remove(mChooseIndex);

                // A ViewPropertyAnimator starts by itself without start(), and translationXBy adds
                // to the current offset, so the steps accumulate.
                lottieSwim.animate()
                        .translationXBy(swimOffset)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(1500);

                Words500SoundManager.getInstance().loadAndplay(10);
            }

            map.put("iscorrect","是");
        } else {
            resultImg.setImageResource(R.mipmap.img_words_subject_wrong);
            // Shakes the card from -10 to 10 px in 50 ms passes; three reversing repeats give four
            // sweeps, about 200 ms.
            TranslateAnimation dismiss = new TranslateAnimation(-10,10,0,0);
            dismiss.setInterpolator(new OvershootInterpolator());
            dismiss.setDuration(50);
            dismiss.setRepeatCount(3);
            dismiss.setRepeatMode(Animation.REVERSE);
            view.startAnimation(dismiss);

            // The missed quiz comes back only after the quizzes that follow it.
            mChooseIndex++;

            Words500SoundManager.getInstance().loadAndplay(13);

            map.put("iscorrect","否");
        }

        // Leaves the right or wrong mark showing for 1500 ms before next() rebuilds the cards or,
        // after the last right pick, starts the completion branch.
        layoutSubject.postDelayed(nextRunable, 1500);

        mWords500Delegate.handleBind("raz500WordsCognitionOptionClick", map);
        return map;
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_subject_2_play) {
            // answer() keeps this button disabled until next() has wrapped mChooseIndex, so play()
            // reads a valid entry whenever the list is non-empty.
            if (subjects.isEmpty()) {
                return;
            }
            play();
        }
    }

    /**
     * Replays the current word, reports the tap with its name and returns that name.
     */
    private String play() {
        playAudio(subjects.get(mChooseIndex).audio_path);

        mWords500Delegate.handleBind("raz500WordsCognitionPlayClick", subjects.get(mChooseIndex).name);
        return subjects.get(mChooseIndex).name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (lottieSwim != null) {
            lottieSwim.cancelAnimation();
        }

        if (lottieDolphinQian != null) {
            lottieDolphinQian.cancelAnimation();
        }

        if (lottieDolphinHou != null) {
            lottieDolphinHou.cancelAnimation();
        }

        // Removes a pending next() so it does not rebuild cards after the view is destroyed.
        if (nextRunable != null && layoutSubject != null) {
            layoutSubject.removeCallbacks(nextRunable);
        }

        if (lottieCoin != null) {
            lottieCoin.cancelAnimation();
        }

        if (subjectAnim != null) {
            subjectAnim.cancel();
        }

        if (layoutSubject != null) {
            layoutSubject.clearAnimation();
        }
    }
}
