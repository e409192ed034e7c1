/*
 * Shows the outcome of a finished quiz. It reads the answered questions, star count and source
 * flags from the launching intent extras, fills in the right/total counters and a horizontal strip
 * of numbered question badges, and plays a staged celebration. initEventAndData drives everything,
 * and it returns early without wiring buttons or animations when extras or the question list are
 * missing. The star coins, the wing and fireworks Lottie sequence and a delayed hint panel with
 * its completion sound share one PlayWorker, which pause mutes and teardown releases. Tapping a
 * badge opens QuizResultDialog for that question, and back returns result code 80 with the
 * original intent.
 */
package com.sylanix.quiz.mvp.result.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.quiz.R;
import com.sylanix.quiz.di.DiHelper;
import com.sylanix.quiz.mvp.QuizDelegate;
import com.sylanix.quiz.mvp.data.BookTest;
import com.sylanix.quiz.mvp.result.presenter.QuizResultPresenter;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizResultActivity extends MvpActivity<QuizResultPresenter> {

    private QuizResultDialog resultDialog;
    private RecyclerView optionRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private TextView mRightNum;
    private TextView mTopicNum;
    private ImageView mBtnLeft;
    private ImageView mBtnRight;
    private List<BookTest> mQuizInfo;
    private QuizDelegate mQuizDelegeta;

    /**
     * One audio worker is shared by the coin sounds and the completion sound. Each caller stops it
     * before playing, so a new sound cuts off the previous one instead of overlapping it.
     */
    private PlayWorker mPlayWorker;
    private LinearLayout layoutCoins;
    private LinearLayout layoutHint;
    private TextView mTvHint;

    /**
     * URI string of the raw completion sound chosen in initEventAndData and played by the hint
     * runnable from showA.
     */
    private String bgm;
    /**
     * Kept as a field so onPreDestroy can remove the still-pending hint callback from layoutHint.
     */
    private Runnable mRunableA;
    private LottieAnimationView mLottieWing;
    private LottieAnimationView mLottieA;
    private LottieAnimationView mLottieFireworks;


    /**
     * Source value that selects the phonics variant: the phonics hint and sound, plus a
     * back-to-phonics button in place of the toe panel.
     */
    private final int ACTIVITY_FROM_PHONICS = 1;
    /**
     * Stays 0 when the extra is absent, which sends the screen down the QR or general branch.
     */
    private int mActivityFrom = 0;
    private int mVersion;


    @Override
    public void initInject() {

        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.quiz_result_activity;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The extra key holding the source depends on the app version flag, and both reads default
        // to 0.
        if (DataManager.isNewVersionApp()) {
            mActivityFrom = getIntent().getIntExtra("from_phonics", 0);
        } else {
            mActivityFrom = getIntent().getIntExtra("activityFrom", 0);
        }
        mBtnLeft = (ImageView) findViewById(R.id.iv_quiz_left);
        mBtnRight = (ImageView) findViewById(R.id.iv_quiz_right);
        mTopicNum = (TextView) findViewById(R.id.tv_topicnum);
        mRightNum = (TextView) findViewById(R.id.tv_rightnum);
        mTvHint = (TextView) findViewById(R.id.tv_result_hint);

        layoutCoins = (LinearLayout) findViewById(R.id.layout_cion_box);
        layoutHint = (LinearLayout) findViewById(R.id.layout_hint);
        mLottieWing = findViewById(R.id.lottie_quiz_finish);
        mLottieA = findViewById(R.id.lottie_a);
        mLottieFireworks = findViewById(R.id.lottie_fireworks);

        FontUtils.changeFontTypeface("fzruisyjw_da", mTopicNum, mRightNum);

        // Without extras the method stops here, with views found but no counters, list, dialog,
        // animations or click handlers set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        // fromQRCode is consulted only when the source is not phonics, so phonics wins when both
        // are set.
        boolean fromQRCode = bundle.getBoolean("fromQRCode");

        if (mActivityFrom == ACTIVITY_FROM_PHONICS) {
            mTvHint.setText(getString(R.string.quiz_result_hint));
            bgm = Uri.parse("android.resource://" + getPackageName() + "/" + R
                    .raw.lib_quiz_complete).toString();
        } else if (fromQRCode) {
            mTvHint.setText(getString(R.string.quiz_result_hint_qr));
            bgm = Uri.parse("android.resource://" + getPackageName() + "/" + R
                    .raw.lib_quiz_complete_qr).toString();
        } else {
            mTvHint.setText(getString(R.string.quiz_result_hint));
            bgm = Uri.parse("android.resource://" + getPackageName() + "/" + R
                    .raw.lib_quiz_complete).toString();
        }

        mVersion = bundle.getInt("version");
        int star = bundle.getInt("star");
        // Any exception while unparcelling leaves mQuizInfo null, and the check below turns that
        // into a toast and an early return.
        try {
            mQuizInfo = bundle.getParcelableArrayList("quizInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Everything below needs a non-null list, because createCongratulation and
        // initRecyclerView iterate it without further checks.
        if (mQuizInfo == null) {
            ToastUtil.shortShow(this, "数据异常！");
            return;
        }
        ImageView back = (ImageView) findViewById(R.id.btn_nav_bar_back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        optionRecyclerView = (RecyclerView) findViewById(R.id.rv_quiz_result_option);
        if (mQuizInfo != null) {
            mTopicNum.setText(String.valueOf(mQuizInfo.size()));
        }
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollNextPage();
            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollPrePage();
            }
        });

        //弹窗
        initDialog();
        //item列表
        initRecyclerView();
        createCongratulation();
        initAnim(star);
        // The delegate is created last; it is used only from badge clicks, which arrive after this
        // method returns.
        mQuizDelegeta = new QuizDelegate();
    }

    /**
     * Coin count follows the star value. For example, star 2 schedules coins 0 and 1 at 500 and
     * 1000 ms, star 0 shows none, and any value above 3 still shows three.
     */
    private void initAnim(int star) {
        if (mPlayWorker == null) {
            mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        }

        if (star > 0) {
            showCion(0);
        }
        if (star > 1) {
            showCion(1);
        }
        if (star > 2) {
            showCion(2);
        }

        showResultAnim();
        showA(star);
    }

    /**
     * Animates child pos of layoutCoins to full scale with a bounce after (pos + 1) * 500 ms, so
     * coins appear one after another. The layout needs at least pos + 1 children.
     */
    private void showCion(final int pos) {
        layoutCoins.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutCoins.getChildAt(pos).animate().scaleX(1).scaleY(1).setDuration(500).setInterpolator(new BounceInterpolator()).start();
                // In silent mode the coin still animates but no sound plays. Otherwise the worker
                // is stopped first, so each coin restarts the sound.
                if (!DataManager.isSilent()) {
                    if (mPlayWorker == null) return;
                    // 如果正在播放，就停止掉第一次
                    mPlayWorker.stop();
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.getcoin_quzi);
                    mPlayWorker.play(uri.toString());
                }
            }
        }, (pos + 1) * 500);
    }

    /**
     * Shows the hint panel after star * 700 + 1 ms, for example 2101 ms for three stars or 1 ms
     * for none, so it follows the last coin. Only the new-version phonics case also records a
     * completion event with the book extras.
     */
    private void showA(int star) {
        mRunableA = new Runnable() {
            @Override
            public void run() {
                layoutHint.setVisibility(View.VISIBLE);
                mLottieA.playAnimation();

                // The phonics variant swaps the text hint for a back button. In the new app
                // version the button returns RESULT_OK with phonics_result_type 4 and finishes;
                // otherwise it routes to the phonics book list.
                if (mActivityFrom == ACTIVITY_FROM_PHONICS) {
                    findViewById(R.id.layout_hint_text).setVisibility(View.GONE);
                    findViewById(R.id.layout_phonics_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_phonics_container).animate().alpha(1).translationY(0).setDuration(500).start();
                    TextView backPhonics = (TextView) findViewById(R.id.back_phonics);
                    if (DataManager.isNewVersionApp()) {
                        backPhonics.setText(R.string.phonics_back_book);
                    } else {
                        backPhonics.setText(R.string.phonics_back_list);
                    }
                    backPhonics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DataManager.isNewVersionApp()) {
                                Intent intent = new Intent();
                                intent.putExtra("phonics_result_type", 4);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                RouteDelegate.build("/library/book_phonics_list").jump();
                            }
                        }
                    });
                } else {
                    findViewById(R.id.layout_hint_text).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_phonics_container).setVisibility(View.GONE);
                    findViewById(R.id.layout_hint_text).animate().alpha(1).translationY(0).setDuration(500).start();

                    ImageView bigToe = (ImageView) findViewById(R.id.img_big_toe);
                    bigToe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Swings the toe from -15 to 15 degrees around a pivot at 60% of its
                            // width and height over 300 ms.
                            RotateAnimation anim = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.6f);
                            anim.setDuration(300);
                            anim.setInterpolator(new BounceInterpolator());
                            v.startAnimation(anim);
                        }
                    });
                }

                // With no worker, the completion sound is skipped entirely. In silent mode the
                // worker is still stopped, which silences any coin sound before the panel appears.
                if (mPlayWorker == null) return;
                // 如果正在播放，就停止掉第一次
                mPlayWorker.stop();

                if (!DataManager.isSilent()) {
                    mPlayWorker.play(bgm);
                }
            }
        };
        layoutHint.postDelayed(mRunableA, star * 700 + 1);
        //自然拼读测试完成
        if (mActivityFrom == ACTIVITY_FROM_PHONICS && DataManager.isNewVersionApp()) {
            Map<String, String> sensors_args = new HashMap<>();
            sensors_args.put("book_id", getIntent().getStringExtra("bookId"));
            sensors_args.put("book_level", getIntent().getStringExtra("phonics_book_level"));
            sensors_args.put("book_name", getIntent().getStringExtra("phonics_book_name"));
            StatisticsHelper.getHelper().customEventTrack("phonicsExamFinish", "自然拼读趣味测试完成", sensors_args);
        }
    }

    /**
     * Sets the volume to 0 instead of stopping, so any sound keeps its position while muted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayWorker != null) {
            mPlayWorker.setVolume(0);
        }
    }

    /**
     * Plays the intro wing animation once. When it ends, the view switches to the looping repeat
     * animation and starts the fireworks, which hide themselves when they finish.
     */
    private void showResultAnim() {
        mLottieWing.setRepeatCount(0);
        mLottieWing.useHardwareAcceleration(true);
        mLottieWing.setImageAssetsFolder("quiz_result_images/");
        mLottieWing.setAnimation("quiz_result_appear.json");
        mLottieWing.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mLottieWing == null) return;
                // Listeners are removed before the looping animation starts, so this end handler
                // cannot run again for the repeat animation.
                mLottieWing.removeAllAnimatorListeners();
                mLottieWing.setAnimation("quiz_result_repeat.json");
                mLottieWing.setRepeatCount(LottieDrawable.INFINITE);
                mLottieWing.playAnimation();

                // Clearing first keeps exactly one hide listener on the fireworks view.
                mLottieFireworks.removeAllAnimatorListeners();
                mLottieFireworks.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mLottieFireworks == null) return;
                        mLottieFireworks.setVisibility(View.GONE);
                    }
                });
                mLottieFireworks.playAnimation();
            }
        });
        mLottieWing.playAnimation();
    }


    /**
     * 检查是否全部答对（目前无后续处理）
     */
    private void createCongratulation() {
        for (BookTest quizInfo : mQuizInfo) {
            if (!quizInfo.isRight) {
                return;
            }

        }
    }

    /**
     * 初始化弹窗
     */
    private void initDialog() {
        resultDialog = new QuizResultDialog(mContext);
        resultDialog.create();
    }

    /**
     * Converts the zero-based adapter position to the one-based question number used by the dialog
     * title and the click record. For example, position 0 becomes "1", which is also returned.
     */
    private String showDialog(BookTest info, int index) {
        resultDialog.setTopicTitle(info, index + 1);
        resultDialog.show();
        mQuizDelegeta.handleBind("bookTestRecordClick", String.valueOf(index + 1));
        return String.valueOf(index + 1);
    }

    /**
     * 初始化item列表
     */
    private void initRecyclerView() {
        int rightNum = 0; //答对题数
        for (BookTest info : mQuizInfo) {
            if (info.isRight) {
                rightNum += 1;
            }
        }
        mRightNum.setText(rightNum + "/");
        optionRecyclerView = (RecyclerView) findViewById(R.id.rv_quiz_result_option);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        optionRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built and attached in a posted runnable, so it runs on a later pass of
        // the main message loop rather than during initEventAndData.
        optionRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                CommonAdapter<BookTest> adapter = new CommonAdapter<BookTest>(getContext(), R.layout.quiz_result_item, mQuizInfo) {
                    @Override
                    protected void convert(ViewHolder holder, final BookTest info, int pos) {
                        holder.setText(R.id.quiz_select_option_item_index, String.valueOf(pos + 1));
                        // Only wrong answers change the badge background; correct ones keep the
                        // item layout's default.
                        if (!info.isRight) {
                            holder.setBackgroundRes(R.id.quiz_select_option_item_index, R.mipmap.quiz_result_wrong);
                        }

                    }

                    @Override
                    public void onViewHolderCreated(ViewHolder holder, View itemView) {
                        super.onViewHolderCreated(holder, itemView);
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                        // The bounds check guards against a position that no longer matches the
                        // current list.
                        if (mQuizInfo != null && position < mQuizInfo.size()) {
                            showDialog(mQuizInfo.get(position), position);
                        }
                    }

                });
                optionRecyclerView.setAdapter(adapter);
            }
        });

    }


    /**
     * Jumps five items past the last fully visible badge, clamped to the end. For example, with 12
     * items, last visible 4 scrolls to 9, last visible 9 scrolls to 11, and last visible 11 does
     * nothing.
     */
    private void scrollNextPage() {
        int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
        int totalItemCount = optionRecyclerView.getAdapter().getItemCount();
        if (lastVisibleItem < totalItemCount - 1) {
            lastVisibleItem += 5;
            int pos = lastVisibleItem < totalItemCount ? lastVisibleItem : totalItemCount - 1;
            optionRecyclerView.scrollToPosition(pos);
        }
    }

    /**
     * Jumps five items back from the first fully visible badge, clamped to 0. For example, first
     * visible 7 scrolls to 2, first visible 3 scrolls to 0, and 0 or -1 does nothing.
     */
    private void scrollPrePage() {
        int firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItem > 0) {
            firstVisibleItem -= 5;
            int pos = firstVisibleItem < 0 ? 0 : firstVisibleItem;
            optionRecyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives result code 80 with the launching intent, and its extras, as data.
        setResult(80, getIntent());
        super.onBackPressed();
    }

    /**
     * Cancels both Lottie animations and removes the pending hint runnable, so no callback touches
     * views or the worker after teardown. It then clears the list, releases the worker and
     * detaches the presenter.
     */
    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        if (mLottieWing != null) {
            mLottieWing.cancelAnimation();
            mLottieWing.removeAllAnimatorListeners();
        }
        if (mLottieFireworks != null) {
            mLottieFireworks.cancelAnimation();
            mLottieFireworks.removeAllAnimatorListeners();
        }
        if (layoutHint != null) {
            if (mRunableA != null) {
                layoutHint.removeCallbacks(mRunableA);
            }
        }
        if (mQuizInfo != null) {
            mQuizInfo.clear();
            mQuizInfo = null;
        }
        if (mPlayWorker != null) {
            mPlayWorker.release();
            mPlayWorker = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void onDestroy() {
        // The list and worker cleanup is guarded by null checks, so if onPreDestroy already ran,
        // these steps do nothing; only the dialog dismissal adds work here.
        super.onDestroy();


        if (mQuizInfo != null) {
            mQuizInfo.clear();
            mQuizInfo = null;
        }

        if (mPlayWorker != null) {
            mPlayWorker.release();
            mPlayWorker = null;
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;

    }
}
