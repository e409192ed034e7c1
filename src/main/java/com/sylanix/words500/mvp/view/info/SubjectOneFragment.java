/*
 * Runs a read-aloud word exercise. A car animation slides in from the right, and the opened car
 * then shows one subject at a time: its picture, its name and its audio. The child records over
 * the speak button, and every recording of at least 500 ms marks that subject's apple slot and
 * moves on. Once every subject is marked, the controls lock and the apple and coin animations play
 * in a chain that ends with onSubjectComplete(1) and onOpenNext(1). The shared state is
 * mChooseIndex (the current subject), answer and lock. initEventAndData must bind the views before
 * select or onClick can run.
 */
package com.sylanix.words500.mvp.view.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.RippleView;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.words500.R;
import com.sylanix.words500.mvp.data.SubjectOne;
import com.sylanix.words500.uitls.Words500SoundManager;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 题目1: 汽车开进来后逐张展示图片并录音跟读, 全部读完后小朋友吃掉苹果
 */

public class SubjectOneFragment extends SubjectBaseFragment implements View.OnClickListener {

    private TextView                     title;
    private ImageView                    cover;
    private ImageView                    btnLast;
    private ImageView                    btnNext;
    private SpeakImageView               btnSpeak;
    private LottieAnimationView          lottieCarDriving;
    private LottieAnimationView          lottieOpenDoor;
    private RippleView                   lottieSpeak;
    private LottieAnimationView          lottieChild;
    private LottieAnimationView          lottieAppleDownQ;
    private LottieAnimationView          lottieAppleDownH;
    private LottieAnimationView          lottieCoin;

    private LinearLayout                 layoutCar;
    private LinearLayout                 layoutCarTop;

    private ArrayList<SubjectOne>        subjects;

    /**
     * 锁住所有控件,答完时锁住
     */
    private boolean                      lock                = false;
    /**
     * 记录每道题是否回答
     */
    private SparseBooleanArray answer;

    /**
     * The list and the pass number go in under the keys "subject" and "pass", which
     * initEventAndData reads back.
     */
    public static SubjectOneFragment newInstance(ArrayList<SubjectOne> subjects, int pass) {
        SubjectOneFragment subjectOneFragment = new SubjectOneFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subject", subjects);
        bundle.putInt("pass", pass);
        subjectOneFragment.setArguments(bundle);
        return subjectOneFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_one;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments or subjects the method returns before any view is bound or any
        // listener is set, so the screen stays inert.
        if (getArguments() == null) {
            return;
        }
        mPass = getArguments().getInt("pass");
        subjects = getArguments().getParcelableArrayList("subject");
        if (subjects == null || subjects.isEmpty()) {
            return;
        }
        lottieCarDriving = $(R.id.lottie_car_driving);
        lottieOpenDoor = $(R.id.lottie_car_open);
        lottieSpeak = $(R.id.lottie_speak_wave);
        lottieChild = $(R.id.lottie_child);
        lottieAppleDownQ = $(R.id.lottie_apple_down_qian);
        lottieAppleDownH = $(R.id.lottie_apple_down_hou);
        lottieCoin = $(R.id.lottie_coin);

        layoutCar = $(R.id.layout_car);
        layoutCarTop = $(R.id.layout_car_top);
        btnLast = $(R.id.btn_subject_one_last);
        btnNext = $(R.id.btn_subject_one_next);
        btnSpeak = $(R.id.btn_subject_1_speak);
        cover = $(R.id.img_subject_1);
        title = $(R.id.title_subject_1);

        btnLast.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        cover.setOnClickListener(this);

        answer = new SparseBooleanArray(subjects.size());

        // With exactly two subjects the third slot view (child 2) is removed from the top row.
        // select walks every remaining child by position, and onSpeakUp fetches the child at
        // mChooseIndex.
        if (subjects.size() == 2) {
            layoutCarTop.removeViewAt(2);
        }

        // When a subject's audio finishes, the speak button starts its scale cue.
        // removePlayCompleteListener drops this once all subjects are answered.
        setPlayCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String path) {
                btnSpeak.startScale();
            }
        });
        //禁止换tab
        mListener.onSwicthButtons(false);

        // Start offset for the car. If the screen is 1080 px wide and 230 dp comes to 690 px, x =
        // (1080 + 690) / 2 = 885, so the car starts 885 px to the right and slides to 0 over 2000
        // ms.
        int x = (DensityUtils.getScreenWidth(mContext) + DensityUtils.dp2px(mContext, 230)) / 2;
        LogUtil.i("SubjectOneFragment offset = " + x);

        lottieChild.useHardwareAcceleration(true);
        lottieCarDriving.useHardwareAcceleration(true);
        lottieCarDriving.setTranslationX(x);
        lottieCarDriving.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The driving car is swapped for the static car layout. select(0) then shows the
                // first subject and plays the door-opening animation, which this listener waits
                // on.
                layoutCar.setVisibility(View.VISIBLE);
                lottieCarDriving.setVisibility(View.GONE);
                lottieOpenDoor.useHardwareAcceleration(true);
                select(0);
                lottieOpenDoor.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Loads a second door composition asynchronously and sets it without
                        // playing it, so later select calls replay this one. The null check guards
                        // against the view being gone when loading finishes.
                        LottieComposition.Factory.fromAssetFileName(mContext, "raz750/lottie/car_open_2.json", new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(LottieComposition composition) {
                                if (composition == null) {
                                    return;
                                }
                                if (lottieOpenDoor == null) {
                                    return;
                                }
                                lottieOpenDoor.setComposition(composition);
                            }
                        });
                        btnSpeak.setVisibility(View.VISIBLE);
                        // The listeners are removed so that select replaying the door for each
                        // subject does not repeat this setup, the screenshot or the tab
                        // re-enabling.
                        lottieOpenDoor.removeAllAnimatorListeners();
                        /*
                        开始答题直接截图
                         */
                        savePic($(R.id.root_layout_subject), 1);
                        if (mListener != null) {
                            mListener.onSwicthButtons(true);
                        }
                    }
                });
            }
        });
        lottieCarDriving.playAnimation();
        lottieCarDriving.animate().translationX(0).setDuration(2000).start();

        btnSpeak.setImageTouchListener(new SpeakImageView.OnImageTouchListener() {
            @Override
            public void onSpeakDown() {
                btnSpeak.stopScale();
                lottieSpeak.setVisibility(View.VISIBLE);
                lottieSpeak.playAnimation();
            }

            @Override
            public void onSpeakStart() {
                // While recording, tab switching is off and both arrows are dimmed to 0.5 and made
                // unclickable, so the subject cannot change mid-recording.
                mListener.onSwicthButtons(false);
                btnLast.setAlpha(0.5f);
                btnNext.setAlpha(0.5f);
                btnLast.setClickable(false);
                btnNext.setClickable(false);
            }

            @Override
            public void onSpeakUp(boolean close, long duration) {
                // The statistic is sent for every release, including recordings too short to
                // count.
                raz500WordsCardRecordClick(duration);
                lottieSpeak.cancelAnimation();
                lottieSpeak.setVisibility(View.INVISIBLE);
                mListener.onSwicthButtons(true);
                btnLast.setAlpha(1f);
                btnNext.setAlpha(1f);
                btnLast.setClickable(true);
                btnNext.setClickable(true);
                // Under 500 ms the recording is rejected: nothing is marked and the subject stays
                // the same.
                if (duration < 500) {
                    ToastUtil.shortShow(mContext, "录音时间过短");
                } else {
                    // Marks the current subject's slot with the apple background. select only
                    // changes the foreground image, so this mark stays when moving between
                    // subjects.
                    ImageView img = (ImageView) layoutCarTop.getChildAt(mChooseIndex);
                    img.setBackgroundResource(R.mipmap.ic_words_apple);
                    answer.put(mChooseIndex, true);
                    // Completion happens when the count of distinct answered indexes reaches the
                    // subject count, whatever order they were recorded in.
                    if (answer.size() == subjects.size()) {
                        lock = true;
                        btnSpeak.setEnabled(false);
                        btnSpeak.stopScale();
                        removePlayCompleteListener();
                        // Tabs were re-enabled a few lines above, so they are turned off again
                        // here for the closing animations.
                        mListener.onSwicthButtons(false);
                        // A repeat count of 0 makes the eat-apple animation play once.
                        lottieChild.setRepeatCount(0);
                        loadJsonAndPlay(lottieChild, mContext, "raz750/lottie/child_eat_apple.json");
                        lottieAppleDownQ.setVisibility(View.VISIBLE);
                        lottieAppleDownH.setVisibility(View.VISIBLE);
                        lottieAppleDownQ.playAnimation();
                        lottieAppleDownH.playAnimation();
                        // Only the front apple animation drives the rest of the sequence. When it
                        // ends, completion is reported, then the coin plays along with sound 14.
                        // When the coin ends, the next subject is opened.
                        lottieAppleDownQ.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (mListener != null) {
                                    mListener.onSubjectComplete(1);
                                }
                                lottieCoin.setVisibility(View.VISIBLE);
                                lottieCoin.removeAllAnimatorListeners();
                                lottieCoin.useHardwareAcceleration(true);
                                lottieCoin.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        lottieCoin.setVisibility(View.GONE);
                                        if (mListener != null) {
                                            mListener.onOpenNext(1);
                                        }
                                    }
                                });
                                lottieCoin.playAnimation();
                                Words500SoundManager.getInstance().loadAndplay(14);
                            }
                        });
                    } else {
                        // Pre-incrementing keeps mChooseIndex equal to the index passed in, which
                        // select relies on for the audio and the title.
                        select(++mChooseIndex);
                    }
                }
            }
        });
    }

    private Map<String, String> raz500WordsCardRecordClick(long duration) {
        // The duration is cut to whole seconds before 0.5 is added, so 1800 ms gives "1.5" and 700
        // ms gives "0.5".
        Map<String, String> map = StatisticsMap.create().put("event_duration", String.valueOf((int) (duration * 1f / 1000) + 0.5f))
                .put("word_name", subjects.get(mChooseIndex).name)
                .getMap();
        mWords500Delegate.handleBind("raz500WordsCardRecordClick", map);
        return map;
    }

    /**
     * Audio and title are read from mChooseIndex, but the picture and the slot highlight use
     * index, so callers set mChooseIndex first. An out-of-range index only clamps mChooseIndex to
     * 0 or to the last subject and returns without touching the UI. For example, with 3 subjects,
     * select(3) leaves mChooseIndex at 2.
     */
    public void select(int index) {
        // The guard stops animation callbacks that arrive after the fragment is gone from touching
        // views.
        if (assertDestroyed()) {
            return;
        }
        if (index >= subjects.size()) {
            mChooseIndex = subjects.size() - 1;
            return;
        } else if (index < 0) {
            mChooseIndex = 0;
            return;
        }
        Words500SoundManager.getInstance().loadAndplay(9);
        lottieOpenDoor.playAnimation();

        btnSpeak.stopScale();
        playAudio(subjects.get(mChooseIndex).audio_path);
        ImageLoaderManager.getInstance().loadImage(subjects.get(index).pic_path, R.mipmap.img_subject_2_boat, cover);
        title.setText(subjects.get(mChooseIndex).name);

        // Only the slot at index gets the checked image. Every other slot has its image cleared
        // with resource 0.
        for (int i = 0; i < layoutCarTop.getChildCount(); i++) {
            ImageView img = (ImageView) layoutCarTop.getChildAt(i);
            if (index == i) {
                img.setImageResource(R.mipmap.ic_words_apple_checked);
            } else {
                img.setImageResource(0);
            }
        }

        // The first branch wins at index 0, so with a single subject the next arrow stays visible.
        // Pressing it leads to select(1), which just clamps back to 0.
        if (index == 0) {
            btnLast.setVisibility(View.INVISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        } else if (index == subjects.size() - 1) {
            btnNext.setVisibility(View.INVISIBLE);
            btnLast.setVisibility(View.VISIBLE);
        } else {
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the 2000 ms slide and each Lottie animation, and releases the speak button.
        if (lottieCarDriving != null) {
            lottieCarDriving.animate().cancel();
            lottieCarDriving.cancelAnimation();
            lottieCarDriving.clearAnimation();
        }
        if (lottieOpenDoor != null) {
            lottieOpenDoor.cancelAnimation();
        }
        if (lottieChild != null) {
            lottieChild.cancelAnimation();
        }
        if (lottieSpeak != null) {
            lottieSpeak.cancelAnimation();
            lottieSpeak.clearAnimation();
        }
        if (lottieAppleDownH != null) {
            lottieAppleDownH.cancelAnimation();
        }
        if (lottieAppleDownQ != null) {
            lottieAppleDownQ.cancelAnimation();
        }
        if (lottieCoin != null) {
            lottieCoin.cancelAnimation();
        }
        if (btnSpeak != null) {
            btnSpeak.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // The lock after completion and the double-click filter both drop the tap before any index
        // change.
        if (lock || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_subject_one_last) {
            // No bound check is done here: select clamps mChooseIndex back into range if it goes
            // below 0 or past the last subject.
            select(--mChooseIndex);
        } else if (v.getId() == R.id.btn_subject_one_next) {
            select(++mChooseIndex);
        } else if (v.getId() == R.id.btn_subject_1_play || v.getId() == R.id.img_subject_1) {
            play();
        }
    }

    /**
     * Stops the speak cue, replays the current subject's audio and reports the play statistic. It
     * returns the subject's name.
     */
    private String play() {
        btnSpeak.stopScale();
        playAudio(subjects.get(mChooseIndex).audio_path);
        mWords500Delegate.handleBind("raz500WordsCardPlayClick", subjects.get(mChooseIndex).name);
        return subjects.get(mChooseIndex).name;
    }

    /**
     * Loads the asset composition asynchronously and plays it only if loading produced a
     * composition. This replaces whatever the view showed before.
     */
    private void loadJsonAndPlay(final LottieAnimationView view, Context context, String json) {
        LottieComposition.Factory.fromAssetFileName(context, json, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) {
                    return;
                }
                if (view == null) {
                    return;
                }
                view.setComposition(composition);
                view.playAnimation();
            }
        });
    }
}
