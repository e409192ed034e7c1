/*
 * Runs the word-card preview screen for one book: it shows a deck of word cards, plays each word's
 * audio, records the learner reading each word aloud, keeps the best score per card, and uploads
 * either the viewed word ids or the full score set. The presenter loads the cards into
 * onDataLoadSucc, and card selection then drives audio, progress and the speak-button hints. A
 * follow-read result comes back through the same callback, fills the slot for the current card in
 * mWordScoreList, and either moves to the next card or submits all scores once every slot is
 * filled. Scores and elapsed time are saved in ACache under per-user, per-book keys in onPause and
 * restored at start and in onResume. generateRecordId must run before getLocalReadRecord, because
 * it builds the cache keys that the load reads.
 */
package com.sylanix.library.mvp.wordcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.SkuJumpType;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.lib.widget.RippleView;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.GsonUtil;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.R;
import com.sylanix.library.R.id;
import com.sylanix.library.di.DiHelper;
import com.sylanix.library.mvp.LibraryDelegate;
import com.sylanix.library.mvp.bookreadfollow.customview.StarView;
import com.sylanix.library.mvp.bookreadfollow.customview.SubmitAnimLayout;
import com.sylanix.library.mvp.wordcard.adapter.WordCardAdapter;
import com.sylanix.library.mvp.wordcard.contract.WordCardContract;
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView;
import com.sylanix.library.mvp.wordcard.customview.TabStarGroup;
import com.sylanix.library.mvp.wordcard.customview.TouchCardView;
import com.sylanix.library.mvp.wordcard.customview.WordStudyDialog;
import com.sylanix.library.mvp.wordcard.data.StarData;
import com.sylanix.library.mvp.wordcard.data.WordScoreData;
import com.sylanix.library.mvp.wordcard.presenter.WordCardPresenter;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

/**
 * Implements the presenter's view callbacks plus four TouchCardView listener roles, so the card
 * view reports item clicks, selection changes, swipe interception and scroll progress directly to
 * this activity.
 */
public class WordCardActivity extends MvpActivity<WordCardPresenter> implements WordCardContract.View,
        TouchCardView.OnItemClickListener, TouchCardView.OnCardChangeListener,
        TouchCardView.ItemSelectedInterceptor, TouchCardView.OnCardScrolledListener {
    /**
     * Upload type for leaving with only the ids of viewed words; the upload callbacks treat any
     * type other than UPDATE_TYPE_SCORE as this case and finish the screen.
     */
    public static final String UPDATE_TYPE_ID = "1";
    /**
     * Upload type for the full score array; on success it clears the cached record and audio files
     * and shows the finish animation.
     */
    private static final String UPDATE_TYPE_SCORE = "2";
    private static final String POINT_SOURCE = "单词预习";
    private View mIvBack;
    private ImageView mIvLeft;
    private View mIvWordCardList;
    private ImageView mIvRight;
    private TextView mTvCardNum;
    private TouchCardView mTouchCardView;
    private WordCardAdapter mWordCardAdapter;
    private View mSpeakMask;
    private SpeakImageView mSpeakView;
    private WordCardAnimDelegate mAnimDelegate;
    private ArrayList<WordCardData> mWordList;
    /**
     * Ids of the cards selected so far, in first-seen order and without duplicates (see
     * addReadWordId); joined by makeWordsJson for the id upload.
     */
    private ArrayList<String> readWordIds = new ArrayList<>();
    private PlayWorker mPlayWorker;
    private View mLayoutFinish;
    private String mBookId;
    private String mCId;
    private int mPlanId;
    private int mNewPlanId;
    private int interact;
    /**
     * Star count taken from the last successful upload response; it is returned to the caller in
     * the result intent.
     */
    private int star;
    private SubmitAnimLayout mSubmitAnimLayout;
    private ImageView mVipImg;
    /**
     * Wall-clock start in milliseconds, shifted back by any cached elapsed time, so that now minus
     * startTime gives the total time spent on this book.
     */
    private long startTime;
    /**
     * One slot per card position; a null slot means that card has no kept score yet, and
     * isRecordFinish is true only when no slot is null.
     */
    private WordScoreData[] mWordScoreList;
    private Handler mHandler;
    private LibraryDelegate mLibraryDelegate;
    /**
     * Per-position flag set once a card has been flipped; onCardSelected skips the guide animation
     * for flagged cards.
     */
    private boolean[] mCardGuideCancel;
    private TabStarGroup mTabStarGroup;
    /**
     * Position of the selected card, set in onCardSelected; follow-read results and statistics use
     * it to find the card they belong to.
     */
    private int mCurrentCardPos = 0;
    /**
     * True from submitReadScore until the score upload reports success or failure; while true, and
     * once all cards are scored, finish() cancels the upload instead of showing the exit dialog.
     */
    private boolean isUploading;
    /**
     * Press length of the last speak gesture in milliseconds; recordFinish reads it and resets it
     * to zero.
     */
    private long voiceDuration;
    /**
     * ACache key for the saved score array; both keys are built in generateRecordId.
     */
    private String mLocalReadRecord;
    private String mLocalReadDuration;

    /**
     * 初始化注入器
     **/
    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_word_card;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBookId = getIntent().getStringExtra("bookId");
        mCId = getIntent().getStringExtra("cid");
        // Plan ids and the interact flag default to 0 when the intent lacks them; they are passed
        // through to the upload and the finish animation unchanged.
        mPlanId = getIntent().getIntExtra("planId", 0);
        mNewPlanId = getIntent().getIntExtra("newPlanId", 0);
        interact = getIntent().getIntExtra("interact", 0);
        mVipImg = $(id.img_libiary_raz_shanka_vip);
        mIvBack = $(id.btn_nav_bar_button);
        mIvWordCardList = $(id.iv_word_list);
        mIvLeft = $(id.iv_pre_card);
        mIvRight = $(id.iv_next_card);
        mLayoutFinish = $(id.layout_finish);
        mTvCardNum = $(id.tv_card_num);
        mTouchCardView = $(id.touch_card_view);
        mSpeakMask = $(id.mask_speak);
        mSpeakView = $(id.iv_speak);
        mSubmitAnimLayout = $(id.anim_layout);
        mTabStarGroup = $(id.tab_star_group);
        // The star tab group is only updated from code here, via setupTabSize, setItemScore and
        // setSelectedTab.
        mTabStarGroup.setEnabled(false);

        LottieAnimationView lottieGuideView = $(id.lottie_card_guide);
        RippleView lottieSpeakView = $(id.lottie_speak);
        StarView lottieScoreStar = $(id.star_read_score);
        // The delegate drives the guide, speak and score-star animations; it is stopped in onPause
        // and released in onDestroy.
        mAnimDelegate = new WordCardAnimDelegate();
        mAnimDelegate.setupLottieGuideView(lottieGuideView);
        mAnimDelegate.setupLottieSpeakView(lottieSpeakView);
        mAnimDelegate.setupLottieScoreStar(lottieScoreStar);


        mWordCardAdapter = new WordCardAdapter();
        // The adapter reports card taps to onItemClick, and the card view reports selection,
        // interception and scroll events to this activity.
        mTouchCardView.setAdapter(mWordCardAdapter);
        mWordCardAdapter.setOnItemClickListener(this);
        mTouchCardView.addCardChangeListener(this);
        mTouchCardView.setOnSelectInterceptor(this);
        mTouchCardView.addCardScrolledListener(this);

        // Used for the 500 ms delayed re-enable after a too-short recording; its pending callbacks
        // are removed in onDestroy.
        mHandler = new Handler();
        mLibraryDelegate = LibraryDelegate.getInstance();

        $(id.btn_word_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons on the finish layout end the screen through
                        // setResultAndFinish; they differ only in the result code sent back, 80
                        // for back and 100 for next.
                        setResultAndFinish(80);
                    mLibraryDelegate.handleBind("wordCardFinishAlertClick", "返回");

                    }
                });
        $(id.btn_word_next).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResultAndFinish(100);
                mLibraryDelegate.handleBind("wordCardFinishAlertClick", "下一步");

                    }
                });

        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preCardClick();
            }
        });


        mIvWordCardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped so that the list screen is not opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                onWordListClick();
            }
        });


        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextCardClick();
            }
        });

        // 录音相关
        mSpeakView.setImageTouchListener(new SpeakImageView.OnImageTouchListener() {
            @Override
            public void onSpeakDown() {
                //这里需要检测录音权限
                mAnimDelegate.startSpeak(mContext);
                // On press, the speak hint and card audio stop and the mask covers the screen; if
                // RECORD_AUDIO is not granted, the intercept flag is set, the mask is hidden again
                // and a message is shown.
                mSpeakView.stopScale();
                mPlayWorker.stop();
                mSpeakMask.setVisibility(View.VISIBLE);
                if (requestPermission23()) {
                    mSpeakView.setIntercept(false);
                } else {
                    mSpeakView.setIntercept(true);
                    mSpeakMask.setVisibility(View.GONE);
                    showErrorMsg("请开启录音权限");
                }

            }

            @Override
            public void onSpeakStart() {
                // Recording targets the card at mCurrentCardPos; navigation is locked until the
                // gesture is cancelled, released or scored.
                WordCardData data = mWordCardAdapter.getItemData(mCurrentCardPos);
                if (data != null) {
                    mPlayWorker.stop();
                    lockEvent();
                    if (mPresenter != null) {
                        mPresenter.doFollowRead(data.name);
                    }
                    LogUtil.e("wordcard == onSpeakStart");
                }
            }

            @Override
            public void onSpeakUp(boolean cancel, long touchDurationMillis) {
                // Kept so that recordFinish, called here or later in onDataLoadSucc, can report
                // the attempt length.
                voiceDuration = touchDurationMillis;
                LogUtil.e("wordcard == onSpeakUp");
                mAnimDelegate.stopSpeak();
                // On a cancelled gesture, navigation is unlocked and nothing is reported.
                if (cancel) {
                    // 取消了
                    mSpeakMask.setVisibility(View.GONE);
                    unlockEvent();
                } else {
                    LogUtil.e("wordcard == touchDurationMillis =" + touchDurationMillis);
                    // The speak button stays disabled until the 500 ms timer below or the score
                    // animation re-enables it.
                    mSpeakView.setEnabled(false);
                    // 录音时间太短，提示
                    if (touchDurationMillis < 500) {
                        mSpeakMask.setVisibility(View.GONE);
                        ToastUtil.shortShow(mContext, "录音时间过短");
                        if (mPresenter != null) {
                            mPresenter.stopRecAudio();
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSpeakView != null) {
                                    mSpeakView.setEnabled(true);
                                }
                                unlockEvent();
                                if (mPresenter != null) {
                                    mPresenter.stopRecAudio();
                                }
                            }
                        }, 500);

                        recordFinish("无成绩");
                        return;
                    }

                    // On a normal release, recording stops; the presenter then answers with a
                    // FOLLOWREAD result or a failure.
                    unlockEvent();
                    if (mPresenter != null) {
                        mPresenter.stopRecAudio();
                    }
                }
            }
        });



        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Goes through the overridden finish(), which shows the exit dialog or cancels a
                // running upload.
                finish();
            }
        });


        // The shared audio worker plays word audio; it is stopped in onPause and released in
        // onDestroy.
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();

        // Cards arrive asynchronously in onDataLoadSucc with code WORD_CARD, or fail in
        // onDataLoadFailed.
        mPresenter.getWordCards(mBookId);
        mLayoutFinish.setVisibility(View.GONE);

        requestPermission();
        // Must precede getLocalReadRecord, which reads the cache using the keys built here.
        generateRecordId();
        getLocalReadRecord();
    }

    private Map<String, String> recordFinish(String score) {
        // Rounds milliseconds to the nearest second: 1499 ms becomes (int)(1.499 + 0.5) = 1 and
        // 1500 ms becomes 2, while 0 is sent as "0". The duration is then reset so the next
        // attempt starts from zero.
        String time = (voiceDuration == 0) ? "0" : String.valueOf((int) (voiceDuration * 1f / 1000 + 0.5f));
        voiceDuration = 0;

        mLibraryDelegate.handleBind("wordCardReadClick", StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("score", score)
                .put("event_duration", time)
                .getMap());
        // Returns a second map with the same three entries as the one just sent.
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("score", score)
                .put("event_duration", time)
                .getMap();
    }

    private void generateRecordId() {
        // Both keys contain the member id and the book id, so saved progress is kept apart per
        // user and per book.
        mLocalReadRecord = "user_" + DataManager.getMemberid() + "_book_word_" + mBookId;
        mLocalReadDuration = "user_" + DataManager.getMemberid() + "_book_preview_" + mBookId + "_duration";
    }

    private void getLocalReadRecord() {
        // Loads the saved score array, if any, and drops entries whose audio file is gone; the
        // cached duration is then reset to 0, so time from an earlier visit is not carried over.
        JSONArray array = ACache.get(this).getAsJSONArray(mLocalReadRecord);
        if (array != null) {
            mWordScoreList = GsonUtil.GsonToType(array.toString(), new TypeToken<WordScoreData[]>() {
            });
            checkLocalAudio();
        }
        ACache.get(this).put(mLocalReadDuration, 0L);
    }

    private void checkLocalAudio() {
        // Keeps an entry that has no local path, or whose path names a non-empty regular file. Any
        // other entry becomes null, so its card counts as unread, and its file path is deleted.
        // Example: [ok, missing-file, no-path] becomes [ok, null, no-path].
        if (mWordScoreList == null || mWordScoreList.length == 0) {
            return;
        }
        WordScoreData[] wordScoreData = new WordScoreData[mWordScoreList.length];
        for (int i = 0; i < mWordScoreList.length; i++) {
            WordScoreData scoreData = mWordScoreList[i];
            if (scoreData != null && !TextUtils.isEmpty(scoreData.localPath)) {
                File file = new File(scoreData.localPath);
                if (file.exists() && file.isFile() && file.length() > 0) {
                    wordScoreData[i] = scoreData;
                } else {
                    FileUtils.delete(file);
                }
            } else {
                wordScoreData[i] = scoreData;
            }
        }
        mWordScoreList = wordScoreData;

    }

    private boolean readRecordListEmpty() {
        // True when the array is null or every slot is null; onPause uses it to avoid saving an
        // empty record.
        if (mWordScoreList != null) {
            for (WordScoreData data : mWordScoreList) {
                if (data != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 下一张卡片点击
     **/
    private Map<String, String> nextCardClick() {
        // Ignored while the card view is animating; the returned statistics map is built after
        // next() from whatever mCurrentCardPos holds then.
        if (mTouchCardView != null) {
            if (!mTouchCardView.isAnimRunning()) {
                mTouchCardView.next();
            }
        }
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("switch_type", "右点击")
                .getMap();
    }

    /**
     * 上一张卡片点击
     **/
    private Map<String, String> preCardClick() {
        // Mirror of nextCardClick: ignored during animation, and reports the left-click switch
        // type.
        if (mTouchCardView != null) {
            if (!mTouchCardView.isAnimRunning()) {
                mTouchCardView.pre();
            }
        }
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("switch_type", "左点击")
                .getMap();
    }

    /**
     * When all cards are scored and an upload is running, the upload is cancelled and the cancel
     * callback onCancelScoreUpLoad finishes the screen; in every other case the exit dialog
     * decides.
     */
    @Override
    public void finish() {
        if (isUploading && isRecordFinish()) {
            mPresenter.cancelUploadWordScore();
        } else {
            showExitDialog();
        }
    }


    private void showExitDialog() {
        // Only the first listener acts, leaving through finishActivity; the other two listeners
        // are empty.
        new WordStudyDialog()
                .create(this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishActivity();
                            }
                        }, "跟读完成后，可获得更多的星星哦~",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
        mLibraryDelegate.handleBind("quitAlertCloseClick", "单词预习");
    }

    private void finishActivity() {
        if (!NetworkUtils.isConnected()) {
            super.finish();
        }

        // Whole seconds since startTime, with a minimum of 1: 800 ms gives 0, which becomes 1.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        if (duration <= 0) {
            duration = 1;
        }
        String wordIdStrings = makeWordsJson();
        // Uploads only the viewed word ids with UPDATE_TYPE_ID; the upload callbacks then finish
        // the screen, with result code 80 on success.
        mPresenter.uploadWordScore(mBookId, String.valueOf(duration), mCId, wordIdStrings,
                null, UPDATE_TYPE_ID, mPlanId, mNewPlanId);
        mLibraryDelegate.handleBind("quitAlertLeaveClick", "单词预习");

    }

    /**
     * 组装 新学ID 数据
     *
     * @return 以逗号分隔的 ID 字符串
     */
    private String makeWordsJson() {
        // Joins the viewed ids with commas and drops the trailing comma: [a, b] gives "a,b", and
        // an empty list gives "".
        StringBuilder idStringBuilder = new StringBuilder();
        for (String wordID : readWordIds) {
            idStringBuilder.append(wordID).append(",");
        }
        if (idStringBuilder.length() > 0) {
            idStringBuilder.deleteCharAt(idStringBuilder.length() - 1);
        }
        return idStringBuilder.toString();
    }

    private void lockEvent() {
        // Disables the four navigation views while a recording is in progress; unlockEvent is
        // called on cancel, after a short press, on release, and on a result or failure.
        mIvBack.setEnabled(false);
        mIvWordCardList.setEnabled(false);
        mIvLeft.setEnabled(false);
        mIvRight.setEnabled(false);
    }

    private void unlockEvent() {
        mIvBack.setEnabled(true);
        mIvWordCardList.setEnabled(true);
        mIvLeft.setEnabled(true);
        mIvRight.setEnabled(true);

    }

    /**
     * WORD_CARD delivers the word list and FOLLOWREAD delivers a follow-read score.
     */
    @Override
    public void onDataLoadSucc(int code, Object data) {
        // The cast in the WORD_CARD case assumes that the presenter sends an ArrayList of
        // WordCardData for that code.
        switch (code) {
            case WordCardPresenter.WORD_CARD:
                setup((ArrayList<WordCardData>) data);
                break;
            case WordCardPresenter.FOLLOWREAD:
                // Falls back to the speak view's own duration when the release path has not set
                // one or recordFinish has already reset it.
                if (voiceDuration == 0) {
                    voiceDuration = mSpeakView.getCurrentDuration();
                }

                // Ends the gesture and unlocks navigation, but leaves the speak button disabled
                // until the star animation finishes.
                mSpeakView.cancelTouchEvent();
                mAnimDelegate.stopSpeak();
                unlockEvent();
                mSpeakView.setEnabled(false);
                LogUtil.e("wordcard == onDataLoadSucc");

                if (data instanceof WordScoreData) {
                    final WordScoreData wordScoreData = ((WordScoreData) data);
                    try {
                        // Ties the score to the current card's word id; any exception, such as a
                        // missing list, is logged and the id stays as received.
                        wordScoreData.id = mWordList.get(mCurrentCardPos).words_id;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recordFinish(wordScoreData.score);
                    boolean showScore = true;
                    // Assumes that setup has sized mWordScoreList to the card count, so
                    // mCurrentCardPos is a valid slot.
                    WordScoreData oldScoreData = mWordScoreList[mCurrentCardPos];
                    if (oldScoreData != null) {
                        try {
                            // A new score is kept only if it is strictly higher: old 80 and new 90
                            // keeps 90, while old 90 and new 90 keeps the old one. If either score
                            // is not a number, the new one is kept.
                            int oldScore = Integer.parseInt(oldScoreData.score);
                            int newScore = Integer.parseInt(wordScoreData.score);
                            showScore = oldScore < newScore;
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    // Each slot keeps exactly one recording on disk: the kept score's file stays
                    // and the losing file is deleted.
                    if (showScore) {
                        mWordScoreList[mCurrentCardPos] = wordScoreData;
                        if (oldScoreData != null && !TextUtils.isEmpty(oldScoreData.localPath)) {
                            FileUtils.delete(oldScoreData.localPath);
                        }
                    } else {
                        // remove audio from disk
                        String path = wordScoreData.localPath;
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.delete(path);
                        }
                    }
                    new StatisticsRecord("wordcard anim Score start").write();
                    final boolean isValid = showScore;
                    // After the star animation, the tab score is updated only for a kept result;
                    // then either all scores are submitted or the view moves to the next card.
                    mAnimDelegate.showScoreStar(wordScoreData.score, new StarView.AnimFinishCallback() {
                        @Override
                        public void animFinished(String score) {
                            new StatisticsRecord("wordcard anim Score finish").write();

                            // The screen may have closed while the animation ran, so its views are
                            // no longer touched.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // 展示得分
                            if (isValid) {
                                mTabStarGroup.setItemScore(mCurrentCardPos, wordScoreData.score);
                            }
                            // Submits once every card has a kept score; otherwise it advances,
                            // which does nothing on the last card.
                            if (isRecordFinish()) {
                                // do upload
                                submitReadScore();
                            } else {
                                nextCardClick();
                            }

                            mSpeakMask.setVisibility(View.GONE);
                            mSpeakView.setEnabled(true);
                        }
                    });
                }

                break;
            default:
                break;

        }
    }

    private void submitReadScore() {
        // When offline, a retry dialog is shown and nothing is sent. Otherwise the progress
        // display starts at 0 of the card count, and the full array is sent with UPDATE_TYPE_SCORE
        // and an empty id string.
        if (mPlayWorker != null) {
            mPlayWorker.stop();
        }
        if (!NetworkUtils.isConnected()) {
            netErrorSubmitDataDialog();
            return;
        }
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.updateNum(0, mWordScoreList.length);
            mSubmitAnimLayout.showProgress();
        }
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        // Elapsed whole seconds, raised from 0 to 1.
        if (duration == 0) {
            duration = 1;
        }
        // Set before the call so that finish() can cancel the upload while it runs.
        isUploading = true;
        mPresenter.uploadWordScore(mBookId, String.valueOf(duration), mCId,
                "", mWordScoreList, UPDATE_TYPE_SCORE, mPlanId, mNewPlanId);
    }

    private boolean isRecordFinish() {
        // Requires a non-null array with no null slot; a zero-length array also passes.
        if (mWordScoreList != null) {
            for (WordScoreData localData : mWordScoreList) {
                if (localData == null) {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    private void setup(ArrayList<WordCardData> data) {
        // startTime restarts here. Cached scores survive only if their count matches the card
        // count: 10 cached scores for 12 cards are replaced by 12 empty slots.
        mWordList = data;
        int listSize = data.size();
        startTime = System.currentTimeMillis();
        mCardGuideCancel = new boolean[listSize];
        if (mWordScoreList == null || mWordScoreList.length != listSize) {
            mWordScoreList = new WordScoreData[listSize];
        }

        // Unread cards pass a null score to the tab group.
        String[] scores = new String[listSize];
        for (int i = 0; i < listSize; i++) {
            WordScoreData localData = mWordScoreList[i];
            if (localData != null) {
                scores[i] = localData.score;
            }
        }

        mWordCardAdapter.setList(data);
        mTabStarGroup.setupTabSize(listSize, scores);
    }


    private void onWordListClick() {
        // Opens the word-list screen with the loaded words and the viewed ids; the statistics
        // event is sent even when the words have not loaded yet.
        if (mWordList != null) {
            ARouter.getInstance().build("/library/wordcardlist")
                    .withParcelableArrayList("words", mWordList)
                    .withStringArrayList("readIds", readWordIds)
                    .navigation();
        }
        mLibraryDelegate.handleBind("wordCardSheetClick", "");
    }


    @Override
    public void onDataLoadFailed(int code, ApiException e) {
        // A follow-read failure restores the speak controls, unlocks navigation and reports the
        // attempt without a score.
        switch (code) {
            case WordCardPresenter.WORD_CARD:
                ToastUtil.shortShow(this, "单词卡请求失败");
                break;
            case WordCardPresenter.FOLLOWREAD:
                ToastUtil.shortShow(this, "跟读成绩获取失败");
                mSpeakMask.setVisibility(View.GONE);
                mSpeakView.setEnabled(true);
                mSpeakView.setIntercept(true);
                mSpeakView.cancelTouchEvent();
                mAnimDelegate.stopSpeak();
                unlockEvent();
                recordFinish("无成绩");
                break;
            default:
                break;
        }

    }

    private void endFailedDialog() {
        // Shown when the score upload fails; retry calls submitReadScore again, and cancel leaves
        // through finishActivity. The dialog cannot be dismissed by tapping outside it, so one of
        // the two buttons must be chosen.
        SimpleDialog dialog = new SimpleDialog();
        if (mContext != null) {

            dialog.create(mContext, getString(R.string.dilog_upload_content), getString(R.string.dilog_upload_try), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重试
                    submitReadScore();
                }
            }, getString(R.string.dilog_upload_cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();

        }
    }

    /**
     * 没网请求弹框
     **/
    private void netErrorSubmitDataDialog() {
        // Same choices as endFailedDialog, shown when no connection is present before the upload.
        SimpleDialog dialog = new SimpleDialog();
        if (mContext != null) {

            dialog.create(mContext, getString(R.string.dilog_net_error_submit_content), getString(R.string.dilog_upload_try), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重试
                    submitReadScore();
                }
            }, getString(R.string.dilog_upload_cancle), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();

        }
    }

    @Override
    public void onItemClick(TouchCardView.CardAdapter adapter, View view, int type, int position) {
        // Type 0 is a tap on the card itself; it is ignored during card animation. It flips the
        // card, plays the word's audio, reports the click and stops the guide for that position.
        switch (type) {
            case 0:
                if (mTouchCardView.isAnimRunning()) {
                    break;
                }
                mWordCardAdapter.flipping(view, position);
                //点击翻牌
                WordCardData data = (WordCardData) adapter.getItemData(position);
                if (data != null) {
                    mPlayWorker.play("");
                    mPlayWorker.play(data.audio_path);
                    onCardClick(data.name);
                }
                if (mCardGuideCancel != null && position < mCardGuideCancel.length) {
                    mCardGuideCancel[position] = true;
                }
                mAnimDelegate.stopGuide();
                break;
            default:
                break;
        }
    }

    private String getCurrentWordName() {
        // Returns an empty string when no card is loaded at the current position.
        WordCardData data = mWordCardAdapter.getItemData(mCurrentCardPos);
        return data != null ? data.name : "";
    }

    private String onCardClick(String word_name) {
        mLibraryDelegate.handleBind("wordCardClick", word_name);
        return word_name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds startTime from the cached elapsed milliseconds: 30000 cached gives now minus
        // 30000. A missing value makes the unboxing throw, and the clock then restarts from now.
        try {
            long duration = (Long) ACache.get(this).getAsObject(mLocalReadDuration);
            startTime = System.currentTimeMillis() - duration;
        } catch (Exception e) {
            e.printStackTrace();
            startTime = System.currentTimeMillis();
        }
        mPresenter.getFlashCardRecommend(DataManager.getMemberid());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the scores only if at least one exists, and always saves the elapsed milliseconds,
        // so onResume can continue the count.
        mPlayWorker.stop();
        if (mWordScoreList != null && !readRecordListEmpty()) {
            ACache.get(this).put(mLocalReadRecord, new Gson().toJson(mWordScoreList));
        }
        ACache.get(this).put(mLocalReadDuration,
                System.currentTimeMillis() - startTime);

        if (mAnimDelegate != null) {
            mAnimDelegate.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the audio worker and animations and removes the pending delayed task, so it
        // cannot touch released views.
        super.onDestroy();
        mPlayWorker.release();
        mAnimDelegate.release();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.destroy();
        }

        if (mSpeakView != null) {
            mSpeakView.destroy();
        }
    }

    @Override
    public void onFlashCardRecommend(final boolean show) {
        // Shows the image only when the presenter reports a recommendation; tapping it opens the
        // payment route for the card SKU.
        mVipImg.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mVipImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteDelegate.build("/payment/main")
                            .withInt("fromType", 1)
                            .withInt("sku_type", SkuJumpType.SHAN_KA.getValue())
                            .jump();
                }
            });
        }
    }


    @Override
    public void onCardSelected(TouchCardView.CardHolder holder, int index, int position) {
        // Plays the word's audio, records its id and updates the tab and counter. The arrows hide
        // at the ends: with 5 cards, position 0 hides the left arrow and position 4 hides the
        // right arrow, and a single card hides both.
        mCurrentCardPos = position;
        WordCardData data = mWordCardAdapter.getItemData(position);
        if (data != null) {
            mPlayWorker.play("");
            mPlayWorker.play(data.audio_path);
            addReadWordId(data.words_id);
            changeProgress(position);
        }
        if (position == 0) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
        }

        if (position == mWordCardAdapter.getItemCount() - 1) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        // Unscored cards get the pulsing speak hint; the guide animation plays unless this card
        // has been flipped.
        if (mWordScoreList == null ||
                mWordScoreList.length <= position ||
                mWordScoreList[position] == null) {
            mSpeakView.startScale();
        }
        if (mCardGuideCancel != null && position < mCardGuideCancel.length) {
            if (mCardGuideCancel[position]) {
                return;
            }
        }
        mAnimDelegate.startGuide(this);
    }

    private Map<String, String> cardScrollToSwitch(float progress) {
        // A negative progress value maps to the right-swipe label, and zero or a positive value
        // maps to the left-swipe label.
        return StatisticsMap.create()
                .put("word_name", getCurrentWordName())
                .put("switch_type", progress < 0 ? "右滑" : "左滑")
                .getMap();
    }

    private void addReadWordId(String wordId) {
        // The list check is linear, so each id appears once and keeps its first position.
        if (!readWordIds.contains(wordId)) {
            readWordIds.add(wordId);
        }
    }

    private void changeProgress(int index) {
        mTabStarGroup.setSelectedTab(index);
        // Shows a one-based position: index 2 of 5 cards shows "3/5".
        mTvCardNum.setText(String.format("%s/%s", index + 1, mWordCardAdapter.getItemCount()));
    }

    @Override
    public void onCardUnSelected(TouchCardView.CardHolder holder, int index, int position) {
        // Returns a card leaving the selection to its unflipped state.
        mWordCardAdapter.resetItem(holder, position);
    }

    @Override
    public void onCardHide(TouchCardView.CardHolder holder, int index, int position) {
    }

    @Override
    public boolean interceptor(TouchCardView.CardHolder holder, int index, int position) {
        // At the start of a gesture, the guide and speak hints stop; the swipe is blocked while a
        // flip animation is running.
        mAnimDelegate.stopGuide();
        mSpeakView.stopScale();
        // 翻牌动画执行时，不允许滑动手势
        return mWordCardAdapter.isFlippingAnimRunning();
    }

    private String showFinishAnim(int star) {
        // Shows the finish layout with the server's star count and reports that count to
        // statistics.
        mLayoutFinish.setVisibility(View.VISIBLE);
        mAnimDelegate.startFinishAnim(this, mLayoutFinish, star, interact);
        mAnimDelegate.startBgLight(mLayoutFinish.findViewById(id.iv_bg_light));
        mLibraryDelegate.handleBind("wordCardFinishClick", String.valueOf(star));
        return String.valueOf(star);
    }

    @Override
    public void onWordScoreUploadSuccess(String updateType, ApiResponse<StarData> data) {
        if (data != null) {
            star = data.data.star;
        }
        if (TextUtils.equals(updateType, UPDATE_TYPE_SCORE)) {
            ACache.get(mContext).remove(mLocalReadRecord);
            removeAudio();
            mWordScoreList = new WordScoreData[mWordList != null ? mWordList.size() : 0];
            if (mSubmitAnimLayout != null) {
                mSubmitAnimLayout.hideProgress();
            }
            showFinishAnim(star);
            isUploading = false;
        } else {
            setResultAndFinish(80);
        }


    }

    private void removeAudio() {
        // Deletes every kept recording; expects mWordScoreList to be non-null.
        for (WordScoreData scoreData : mWordScoreList) {
            if (scoreData != null && !TextUtils.isEmpty(scoreData.localPath)) {
                FileUtils.delete(scoreData.localPath);
            }
        }
    }

    /**
     * The argument is used as the result code; calling super.finish() bypasses the overridden
     * finish() and its exit dialog.
     */
    private void setResultAndFinish(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("star", star);
        setResult(requestCode, intent);
        super.finish();
    }

    @Override
    public void onWordScoreUploadFail(String updateType) {
        if (TextUtils.equals(updateType, UPDATE_TYPE_SCORE)) {
            // show retry
            if (mSubmitAnimLayout != null) {
                mSubmitAnimLayout.hideProgress();
            }
            endFailedDialog();
            isUploading = false;
        } else {
            super.finish();
        }
    }

    @Override
    public void onUploadProgressChange(long total, long current) {
        // Forwards the presenter's upload progress to the submit layout.
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.updateNum(current - total, current);
        }
    }

    @Override
    public void onCancelScoreUpLoad() {
        if (mSubmitAnimLayout != null) {
            mSubmitAnimLayout.hideProgress();
        }
        ToastUtil.show(mContext, R.string.cancel_upload_report);
        finishActivity();
    }

    @Override
    public void onUploadCountDown(CountDownTimer countDownTimer, long timeOutMillis) {
        // Shows the timeout message only when a timer is given and no time remains.
        if (countDownTimer != null && timeOutMillis == 0) {
            ToastUtil.show(mContext, R.string.upload_time_out);
        }

    }

    /**
     * 动态权限申请
     */
    private void requestPermission() {
        // Asks for microphone permission at start. The two denial callbacks point the user to the
        // settings dialog, while onPermissionSafeDenied closes the screen with result code 80.
        PermissionSafe.checkPermission(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionSafeCallback() {
            @Override
            public void permissionDenied(String permission) {
                PermissionUtils.showNeverAskAgainDialog(mContext, getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");

            }

            @Override
            public void permissionDeniedWithNeverAsk(String permission) {
                PermissionUtils.showNeverAskAgainDialog(mContext, getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限");
            }

            @Override
            public void permissionGranted(String permission) {
            }

            @Override
            public void onPermissionSafeDenied(String[] permissions) {
                setResultAndFinish(80);
            }
        });
    }

    private boolean requestPermission23() {
        // 检查是否已有录音权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Only checks for the permission and never requests it; below API 23 the check is
            // delegated to PermissionUtils.
            int hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            return hasRecordPermission == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionUtils.isHasAudioPermission();
        }
    }

    private void loadJsonAndPlay(final LottieAnimationView lottieView, Context context, String fileName) {
        // Loads a Lottie composition from assets asynchronously and plays it on the view; a null
        // composition or view is ignored.
        LottieComposition.Factory.fromAssetFileName(context, fileName, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) {
                    return;
                }
                if (lottieView == null) {
                    return;
                }
                lottieView.setComposition(composition);
                lottieView.playAnimation();
            }
        });
    }

    @Override
    public void onCardScrolled(float progress) {

        // The statistics map built from the scroll direction is returned and then discarded here.
        cardScrollToSwitch(progress);
    }
}
