/*
 * Runs a two-sided sentence reading game: the sentences come from the intent, are shown one at a
 * time on a book view, and the left and right players take turns reading them aloud. Holding a
 * side's microphone button asks the presenter to record and score the current sentence, and
 * releasing it stops recording. Each score arrives in onDataLoadSucc, which advances mReadIndex,
 * flips isLeftSay and animates the hands and book to hand the turn over. Once every sentence has a
 * score, a finish animation plays and its end uploads the joined scores. The server's reply then
 * opens the result page. mReadIndex, isLeftSay, mDataList and mScoreList are the state shared
 * across these steps.
 */
package com.sylanix.game.mvp.controller;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.data.req.ReqReportCommon;
import com.sylanix.businesslib.data.utils.NewVersionAboutReportManager;
import com.sylanix.businesslib.data.utils.StudyDurationReportManager;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.permission_safe.PermissionSafe;
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback;
import com.sylanix.game.GameDelegate;
import com.sylanix.game.R;
import com.sylanix.game.di.DiHelper;
import com.sylanix.game.mvp.ScrollSpeedLinearLayoutManger;
import com.sylanix.game.mvp.adapter.HistoryAdapter;
import com.sylanix.game.mvp.contract.GameContract;
import com.sylanix.game.mvp.data.PagesBean;
import com.sylanix.game.mvp.data.ScoreData;
import com.sylanix.game.mvp.data.WordScoreData;
import com.sylanix.game.mvp.presenter.GamePresenter;
import com.sylanix.game.view.CountDownView;
import com.sylanix.game.view.PersentView;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.Permission.PermissionUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The presenter reports results through GameContract.View. Animation.AnimationListener receives
 * the intro and hand view animations, and Animator.AnimatorListener receives the book-switch and
 * finish property animators. The two microphone buttons route their touches here, and CustomAdapt
 * sets the screen scaling.
 */
public class SentencesActivity extends MvpActivity<GamePresenter> implements
        GameContract.View,
        Animation.AnimationListener,View.OnTouchListener, Animator.AnimatorListener, CustomAdapt {




    /**
     * True while upLoadData's result request is in flight. finish() cancels the presenter's upload
     * task when it is set. Upload success, upload failure and the offline dialog's cancel button
     * clear it.
     */
    private boolean isUploading;

    /**
     * Passed as the type argument on every requestSentencesResult call.
     */
    private static final int PK_TYPE = 5;

    /**
     * 用来控制双击
     */
    private static final long DOUBLETIME = 500;

    /**
     * 展示当前句子
     */
    private TextView mTvShowWord;

    /**
     * 左边显示进度条的PersentView
     */
    private PersentView mPsvLeft;

    /**
     * 右边显示进度条的PersentView
     */
    private PersentView mPsvRight;

    /**
     * 如果音频上传成功了,就把地址给保存起来
     */
    private String mQiNiuPath;

    /**
     * The button and progress view of the last press that was accepted. onStop uses them to end a
     * recording that is still open, and doScoreSuccess credits that view's side with the point.
     */
    private View mDownView;

    private PersentView mDownPersentView;

    /**
     * Scale applied to a microphone button while it is held down; onTouchUp sets it back to 1.
     */
    private static final float SCALE_TYPE = 0.9f;


    /**
     * 展示句子的书本布局
     */
    private RelativeLayout mRlbook;

    /**
     * 录音状态图片
     */
    private ImageView mIvInputtype;

    /**
     * 开始时左边手过来的动画
     */
    private Animation mLeftHandAnimation;

    /**
     * 开始时右边手过来的动画
     */
    private Animation mRightHandAnimation;

    /**
     * 开始时书进来的动画
     */
    private Animation mBookAnimation;

    /**
     * 开始动画完成之后左右手动画
     */
    private Animation mHandAnimation;

    /**
     * 开始动画完成之后左右手出动画
     */
    private Animation mHandAnimationOut;

    /**
     * 切换句子时书的动画
     */
    private ObjectAnimator bookAnimator;

    /**
     * 第一句话动画
     */
    public void firstAnimation() {
        // Does nothing when mResult is null or empty, so in that case there are no animations and
        // no permission request. Otherwise it shows the current sentence, starts the intro
        // animations for both hands and the book, starts the hand hint for the current speaker,
        // plays the push sound and asks for the microphone.
        LogUtil.i("method == firstAnimation");
        new StatisticsRecord("method == firstAnimation").write();
        if(mResult != null && mResult.size() >= 1) {
            // Steps past entries whose text is null or empty. removeNullContent in initData has
            // already dropped those, so this normally takes no step.
            while (TextUtils.isEmpty(mResult.get(mReadIndex).page_content)) {
                mReadIndex++;
            }
            mTvShowWord.setText(mResult.get(mReadIndex).page_content);
            mClsLeftHand.startAnimation(mLeftHandAnimation);
            mClsRightHand.startAnimation(mRightHandAnimation);
            mRlbook.startAnimation(mBookAnimation);
            startHandAnimator();
            speakBgAudio();
            requestPermission();
        }
    }

    /**
     * 申请麦克风权限
     */
    private void requestPermission() {
        // Read before the finishing check. Both denial dialogs show it after the app name.
        final String dialogContent = getString(R.string.dialog_permission_content);
        if (isFinishing()){
            return;
        }
        // A grant sets mIsHasPermission, which onTouch checks before it allows a recording. A
        // denial or a "never ask again" only shows a dialog. onPermissionSafeDenied closes the
        // activity.
        PermissionSafe.checkPermission(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionSafeCallback() {
            @Override
            public void onPermissionSafeDenied(String[] listDenied) {
                finish();
            }

            @Override
            public void permissionGranted(@NonNull String permission) {
                mIsHasPermission = true;
            }

            @Override
            public void permissionDenied(@NonNull String permission) {
                PermissionUtils.showNeverAskAgainDialog(mContext,
                        getString(R.string.app_name).concat(dialogContent));
            }

            @Override
            public void permissionDeniedWithNeverAsk(@NonNull String permission) {
                PermissionUtils.showNeverAskAgainDialog(mContext,
                        getString(R.string.app_name).concat(dialogContent));
            }
        });
    }

    /**
     * Used by onTouch when the cached flag is false. From Android M onward it asks ContextCompat
     * for the runtime grant; on older releases it defers to PermissionUtils.
     */
    private boolean isHasAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionUtils.isHasAudioPermission();
        }
    }

    /**
     * 更新PK,换书动画
     */
    public void startTouchAnimator(boolean isNext) {
        // Called from doScoreSuccess after mReadIndex has moved on and isLeftSay has flipped. With
        // isNext, the three-value arrays push the hands out sideways and the book down, then bring
        // them back. Without it, they stay off-screen. Example: hand container width 200 and book
        // height 400 give left 0→-300→0, right 0→300→0 and book 0→600→0.
        LogUtil.i("method == startTouchAnimator");
        new StatisticsRecord("method == startTouchAnimator").write();
        float[] leftHandValues ;
        float[] rightHandValues ;
        float[] bookValues ;
        if (isNext) {
            //这是有next数据时
            leftHandValues = new float[]{0, -mClsRightHand.getWidth() * 0.5f - mClsRightHand.getWidth(), 0};
            rightHandValues = new float[]{0, mClsRightHand.getWidth() * 0.5f + mClsRightHand.getWidth(), 0};
            bookValues = new float[]{0, mRlbook.getHeight() * 0.5f + mRlbook.getHeight(), 0};

            // The next sentence's text is set when the switch starts, before the book leaves the
            // screen.
            mTvShowWord.setText(mResult.get(mReadIndex).page_content);
        }else{
            //这是没有next数据时
            leftHandValues = new float[]{0, -mClsRightHand.getWidth() * 0.5f - mClsRightHand.getWidth()};
            rightHandValues = new float[]{0, mClsRightHand.getWidth() * 0.5f + mClsRightHand.getWidth()};
            bookValues = new float[]{0, mRlbook.getHeight() * 0.5f + mRlbook.getHeight()};
        }

        // mReadIndex - 1 is the sentence just scored, which is added to the history list.
        // doScoreSuccess has already incremented the index, so it is at least 1 here.
        sDataList.add(mResult.get(mReadIndex - 1).page_content);
        mRclHistory.smoothScrollToPosition(sDataList.size());
        mAdapter.notifyDataSetChanged();

        ObjectAnimator leftHandAnimator = ObjectAnimator.ofFloat(mClsLeftHand, "translationX", leftHandValues);
        leftHandAnimator.setDuration(1000);
        ObjectAnimator rightHandAnimator = ObjectAnimator.ofFloat(mClsRightHand, "translationX", rightHandValues);
        rightHandAnimator.setDuration(1000);
        bookAnimator = ObjectAnimator.ofFloat(mRlbook, "translationY", bookValues);
        bookAnimator.setDuration(1000);
        bookAnimator.addListener(this);
        // Reset so the update listener below swaps the speaker visuals only once per switch.
        isDoFirst = true;
        bookAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = (Float) animation.getAnimatedValue();
                // The window is the dp_20 band just short of 1.5 × book height, where the book is
                // out of view. Example: height 400 and dp_20 of 20 px give 580 < value < 600. On a
                // next switch the value passes the band going down and again coming back up, and
                // isDoFirst keeps the swap to the first pass.
                if (current < mRlbook.getHeight() * 1.5f &&
                        current > (mRlbook.getHeight() * 1.5f - getResources().getDimension(com.sylanix.businesslib.R.dimen.dp_20))) {
                    if (isDoFirst) {
                        // Switches both side cards, microphone icons, accessibility descriptions,
                        // PersentView sides and the book background to the speaker now named by
                        // isLeftSay.
                        mPkLeft.setBackgroundResource(isLeftSay ? R.mipmap.library_pk_left_h : R.mipmap.library_pk_left);
                        mIvInputAudioLeft.setBackgroundResource(isLeftSay ? R.mipmap.library_pk_record : R.mipmap.library_pk_record_disable);
                        mIvInputAudioLeft.setContentDescription(getString(isLeftSay ? R.string.game_record : R.string.game_wait));
                        mPkRight.setBackgroundResource(isLeftSay ? R.mipmap.library_pk_right : R.mipmap.library_pk_right_h);
                        mIvInputAudioRight.setBackgroundResource(isLeftSay ? R.mipmap.library_pk_record_disable : R.mipmap.library_pk_record);
                        mIvInputAudioRight.setContentDescription(getString(isLeftSay ? R.string.game_wait : R.string.game_record));
                        mPsvLeft.setmIsLeft(isLeftSay);
                        mPsvRight.setmIsLeft(!isLeftSay);
                        speakBgAudio();
                        mRlbook.setBackgroundResource(isLeftSay ? R.mipmap.library_pk_lemo_card : R.mipmap.library_pk_user_card);
                        isDoFirst = false;
                    }
                }
            }
        });

        leftHandAnimator.start();
        rightHandAnimator.start();
        bookAnimator.start();
        // The hand hint plays only when another sentence remains.
        if (isNext) {
            startHandAnimator();
        }
        // Both buttons stay disabled during the switch. The end of bookAnimator in onAnimationEnd
        // enables only the current speaker's button.
        mIvInputAudioLeft.setEnabled(false);
        mIvInputAudioRight.setEnabled(false);
    }

    /**
     * 手动画
     */
    private void startHandAnimator() {
        // Plays mHandAnimation on the current speaker's hand. Its end starts mHandAnimationOut on
        // a hand chosen by isInView, which alternates left and right on its own and does not read
        // isLeftSay.
        if (isLeftSay) {
            mIvLeftHand.startAnimation(mHandAnimation);
        } else {
            mIvRightHand.startAnimation(mHandAnimation);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // When the cached flag is false, the right side of the && checks the permission again and
        // stores the result through the assignment. Returning false shows a toast and leaves the
        // touch unconsumed.
        if (!mIsHasPermission && !(mIsHasPermission = isHasAudioPermission())) {
            ToastUtil.shortShow(this, getString(R.string.toast_open_audio));
            return false;
        }
        // Touches on any other view fall through and are still consumed.
        if (view.getId() == R.id.iv_input_audio_left) {
            dealTouch(view, mPsvLeft, motionEvent);
        } else if (view.getId() == R.id.iv_input_audio_right) {
            dealTouch(view, mPsvRight, motionEvent);
        }
        return true;
    }

    private void dealTouch(View view, PersentView persentView, MotionEvent eventEvent) {
        if (eventEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A press less than DOUBLETIME after the last recorded press is rejected, and the
            // rejected press also restarts the window. Example: accepted at 1000 ms, rejected at
            // 1300, rejected again at 1700 (400 ms after 1300), accepted at 1900. isCanClick false
            // makes the matching release skip stopping the recording.
            if (mDoubleClickTime != 0 && (System.currentTimeMillis() - mDoubleClickTime) < DOUBLETIME) {
                mDoubleClickTime = System.currentTimeMillis();
                isCanClick = false;
                return;
            }
            mDownView = view;
            mDownPersentView = persentView;
            isCanClick = true;

            // Marks a recording in progress, which onStop checks.
            isVoiceEval = true;
            mPointTime = System.currentTimeMillis();
            // Stores the pointer id of this press so only that pointer's release ends the
            // recording. Other fingers lifting are ignored.
            mIndexId = eventEvent.getActionIndex();
            mPointId = eventEvent.getPointerId(mIndexId);
            mCurrentTime = System.currentTimeMillis();
            view.setScaleX(SCALE_TYPE);
            view.setScaleY(SCALE_TYPE);
            mIvInputtype.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                mDoubleClickTime = System.currentTimeMillis();
                openNum++;
                // The presenter records and scores against the current sentence text. openNum
                // counts these presses for uploadPkReport.
                mPresenter.doFollowRead(mResult.get(mReadIndex).page_content);
            }
            // Back stays disabled while recording. Release or a score result enables it again.
            mIvBack.setEnabled(false);
        } else if (eventEvent.getAction() == MotionEvent.ACTION_UP || eventEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (eventEvent.getPointerId(eventEvent.getActionIndex()) == mPointId) {
                onTouchUp(view, persentView);
            }
        }
    }

    /**
     * isVoiceEval is cleared before the early return so onStop does not repeat the stop for a
     * press that was rejected.
     */
    private void onTouchUp(View view, PersentView persentView) {
        LogUtil.i("method == onTouchUp");
        new StatisticsRecord("method == onTouchUp").write();
        //先设置再stop
        isVoiceEval = false;
        if (!isCanClick) {
            return;
        }
        mIvInputtype.setVisibility(View.INVISIBLE);
        mIvBack.setEnabled(true);
        view.setScaleX(1f);
        view.setScaleY(1f);
        // stopRecAudio runs 500 ms after release. It is posted through the view, so it runs on the
        // UI thread.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null)
                    mPresenter.stopRecAudio();
            }
        }, 500);
    }

    /**
     * 评分成功
     */
    private void doScoreSuccess() {
        // Turns the press timestamp into elapsed milliseconds. Example: press at 10,000 and score
        // at 13,400 give 3400 ms, which onDataLoadSucc reports as (int)(3.4 + 0.5) = 3 seconds.
        mPointTime = System.currentTimeMillis() - mPointTime;
        mReadIndex += 1;
        if(mDownPersentView != null) {
            // Credits one point to the side whose button was last pressed.
            mDownPersentView.setmSize(mDownPersentView.getmSize() + 1);
        }
        isLeftSay = !isLeftSay;
        // Once the index passes the last sentence, the switch runs without bringing the hands and
        // book back.
        if (mReadIndex >= mResult.size()) {
            startTouchAnimator(false);
        } else {
            startTouchAnimator(true);
        }
    }

    /**
     * 结束时上报学习时长并播放完成动画
     */
    private void endPk() {
        // The study report is sent first, then the finish animation plays. The end of
        // mFinishAnimator_tv in onAnimationEnd hides both views and starts upLoadData.
        uploadPkReport();
        mGameDelegate.handleBind("parentChildSentencesFinishClick", "");
        mTvFinish.setVisibility(View.VISIBLE);
        mIvFinish.setVisibility(View.VISIBLE);

        // The scale holders are shared by both animators; only the icon also rotates.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 0, 1, 0.8f, 1);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1, 0.8f, 1);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("rotation",0, 90, 80);
        mFinishAnimator_tv = ObjectAnimator.ofPropertyValuesHolder(mTvFinish,holder,holder1);
        mFinishAnimator_iv = ObjectAnimator.ofPropertyValuesHolder(mIvFinish,holder,holder1,holder2);
        mFinishAnimator_tv.addListener(this);
        mFinishAnimator_tv.setDuration(FINISH_DURATION);
        mFinishAnimator_iv.setDuration(FINISH_DURATION);
        mFinishAnimator_tv.start();
        mFinishAnimator_iv.start();
        playBgMusicWithUrl(mAudioFinish);
    }

    /**
     * 上报本次PK的学习时长和录音次数
     */
    private void uploadPkReport() {
        // Skipped while timeStart is zero. initEventAndData sets it when the activity starts.
        // Resetting it here means a later call would report only the time since this one.
        // cost_time is in milliseconds, cast to int.
        if (timeStart != 0L) {
            long costTime = System.currentTimeMillis() - timeStart;
            timeStart = System.currentTimeMillis();
            ReqReportCommon reportCommon = new ReqReportCommon();
            reportCommon.setUid(DataManagerV5.INSTANCE.getMemberId());
            reportCommon.setContent_id(getContentId());
            reportCommon.setEvent_id(60);
            reportCommon.setCost_time((int) costTime);
            reportCommon.setOpen_num(openNum);
            StudyDurationReportManager.INSTANCE.reportEventBean(reportCommon);
        }
    }

    /**
     * Falls back to 1 when mBookId is empty or not an integer, for example "12a". getIntBookId
     * uses 0 for the same case.
     */
    private int getContentId() {
        int result = 1;
        if (!TextUtils.isEmpty(mBookId)) {
            try {
                result = Integer.parseInt(mBookId);
            } catch (Exception e) {
                LogUtil.e("SencencesActivity parse mBookId failed, ex = " + e.getMessage());
            }
        }

        return result;
    }

    private RecyclerView mRclHistory;

    private HistoryAdapter mAdapter;

    private CountDownView mIvFinish;

    private TextView mTvFinish;

    /**
     * Containers for the two hands, moved sideways by translationX in startTouchAnimator and
     * revealed when the intro left-hand animation ends.
     */
    private ConstraintLayout mClsLeftHand;

    private ConstraintLayout mClsRightHand;

    /**
     * 左手
     */
    private ImageView mIvLeftHand;

    /**
     * 右手
     */
    private ImageView mIvRightHand;

    /**
     * 课本id
     */
    private String mBookId;

    /**
     * 左边上的麦克风图片
     */
    private ImageView mIvInputAudioLeft;

    /**
     * 右边上的麦克风图片
     */
    private ImageView mIvInputAudioRight;

    /**
     * 返回上一级
     */
    private ImageView mIvBack;

    /**
     * 已读句子的历史列表
     */
    private ArrayList<String> sDataList;

    /**
     * 作战信息
     */
    private ImageView mPkLeft, mPkRight;

    /**
     * 本句话的发言人点击评分，必须先走完动画在评分
     */
    private boolean isLeftSay = true;

    /**
     * list的index
     */
    private int mReadIndex = 0;

    /**
     * Created lazily by showLoadingPopupWindow and dismissed through hideLoadingPopupWindow.
     */
    private PopupWindow mLoadingPopWindow;
    /**
     * 传过来的结果
     */
    private ArrayList<PagesBean> mResult;

    /**
     * 记录手出动画轮到哪一边播放
     */
    private boolean isInView = true;

    /**
     * 记录每回合开始的时间作为用户每次发话的收尾
     */
    private long mCurrentTime = 0;

    /**
     * 包围动画只做一次
     */
    private boolean isDoFirst = true;

    /**
     * Supplies mBookName, mCatName and mWordsNum for analytics and the result page. onDestroy
     * releases it.
     */
    private CountDownLayoutController mCountDownLayoutController;

    /**
     * mBgPlay plays the countdown and finish sounds; mInPlay plays the push sound. Both are
     * created lazily, stopped in onStop and released in onDestroy.
     */
    private PlayWorker mBgPlay;
    private PlayWorker mInPlay;

    private String mAudioUri;

    private String mAudioFinish;

    /**
     * 记录上次点击的id
     */
    private int mIndexId = -1;

    /**
     * 记录连续点时记录的点击的id
     */
    private int mPointId = -1;

    /**
     * 记录上次评分开始时间,计算评分结束时间
     */
    private long mPointTime;

    /**
     * 记录每次评分的各项值
     */
    private ArrayList<WordScoreData> mDataList;

    /**
     * 记录用户是否可以点击
     */
    private boolean isCanClick = true;

    /**
     * 上次按下的时间,两次按下间隔小于DOUBLETIME时不响应
     */
    private long mDoubleClickTime = 0;

    /**
     * 根据结果,记录评分的成绩
     */
    private ArrayList<ScoreData> mScoreList;

    /**
     * Set once when the animations are created. Both result requests send the elapsed time since
     * this moment, rounded to seconds.
     */
    private long mDutation;

    /**
     * 结束时的完成动画
     */
    private ObjectAnimator mFinishAnimator_iv;

    private static final int FINISH_DURATION = 1300;

    private static final int ANIMATOR_DURATION = 1000;

    private String mAudioCountDownUri;

    /**
     * 是否录音,防止用户乱点
     */
    private boolean isVoiceEval = false;

    private GameDelegate mGameDelegate;

    /**
     * Cached microphone grant. It is set by the permission callback or by the fallback check in
     * onTouch.
     */
    private boolean mIsHasPermission = false;

    private Long timeStart = 0L;
    private int openNum = 0;

    private ObjectAnimator mFinishAnimator_tv;

    /**
     * Read by the popup's dismiss listener to decide whether to close the activity.
     * showLoadingPopupWindow sets it before the popup first shows.
     */
    private Boolean isCloseActivity;

    @Override
    protected int getLayout() {
        return R.layout.activity_sentences;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Order matters: initData reads mResult from the intent, initView sizes the progress bars
        // from it, and initAnimation stamps mDutation.
        timeStart = System.currentTimeMillis();
        mAudioUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.push_two).toString();
        initData();
        initView();
        initAnimation();
    }

    private void initData() {
        mCountDownLayoutController = new CountDownLayoutController(this);
        mBookId = getIntent().getStringExtra("book_id");
        // Null when the extra is absent. Later steps check for null before using the list.
        mResult = (ArrayList<PagesBean>) getIntent().getSerializableExtra("page_bean");
        if(mResult != null && mResult.size() > 0){
            removeNullContent();
        }
        mAudioCountDownUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.countdown).toString();
        mAudioFinish = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.finish).toString();
        mGameDelegate = GameDelegate.getInstance();
        // Uses the controller's book and category names, so the controller must be built first.
        mGameDelegate.setParams(mBookId,mCountDownLayoutController.mBookName, mCountDownLayoutController.mCatName);
        playBgMusicWithUrl(mAudioCountDownUri);
    }

    private void removeNullContent() {
        LogUtil.i("method == removeNullContent");
        new StatisticsRecord("method == removeNullContent").write();
        // Removing through the iterator lets entries be dropped during the walk without a
        // ConcurrentModificationException.
        Iterator<PagesBean> it = mResult.iterator();
        while (it.hasNext()){
            PagesBean item = it.next();
            if(TextUtils.isEmpty(item.page_content)){
                it.remove();
            }
        }
    }

    private void initView() {
        mClsLeftHand = $(R.id.csl_left);
        mPkLeft = $(R.id.iv_pk_left);

        mIvBack = $(R.id.iv_back);
        mPsvLeft = $(R.id.psv_left);
        mIvLeftHand = $(R.id.iv_left_hand);

        mRclHistory = $(R.id.rcl_history);

        mIvRightHand = $(R.id.iv_right_hand);
        mIvInputAudioLeft = $(R.id.iv_input_audio_left);
        mClsRightHand = $(R.id.csl_right);
        mPkRight = $(R.id.iv_pk_right);
        mPsvRight = $(R.id.psv_right);
        mIvInputAudioRight = $(R.id.iv_input_audio_right);

        mTvShowWord = $(R.id.tv_show_word);
        mRlbook = $(R.id.scl_content);

        mIvInputtype = $(R.id.iv_input_type);

        mTvFinish = $(R.id.tv_finish);
        mIvFinish = $(R.id.cdv_finish);

        mIvInputAudioLeft.setOnTouchListener(this);
        mIvInputAudioRight.setOnTouchListener(this);

        // The left button starts enabled because isLeftSay starts true.
        mIvInputAudioLeft.setEnabled(true);
        mIvInputAudioRight.setEnabled(false);

        if (mResult != null && mResult.size() > 0){
            // Each bar's total is half the sentence count, rounded up. Example: 7 sentences give 4
            // each, since the left side reads sentences 1, 3, 5 and 7. Six sentences give 3 each.
            if (mResult.size()%2 == 0){
                mPsvLeft.setmProportion(mResult.size()/2);
                mPsvRight.setmProportion(mResult.size()/2);
            }else{
                mPsvLeft.setmProportion(mResult.size()/2+1);
                mPsvRight.setmProportion(mResult.size()/2+1);
            }
        }

        mScoreList = new ArrayList<>();
        initRecycleView();
    }

    private void initRecycleView() {
        ScrollSpeedLinearLayoutManger mLayoutManager = new ScrollSpeedLinearLayoutManger(this);
        mRclHistory.setLayoutManager(mLayoutManager);
        sDataList = new ArrayList<>();
        mAdapter = new HistoryAdapter(sDataList, this);
        mRclHistory.setAdapter(mAdapter);
    }

    private void initAnimation() {
        mDutation = System.currentTimeMillis();
        mLeftHandAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_sentences_lefthand_in);
        mLeftHandAnimation.setAnimationListener(this);
        mRightHandAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_sentences_righthand_in);
        mRightHandAnimation.setAnimationListener(this);
        mBookAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_sentences_book_in);
        mHandAnimationOut = AnimationUtils.loadAnimation(this, R.anim.translate_sentences_book_out);
        // mHandAnimation is the same object as mBookAnimation, so the listener set here and the
        // identity checks in onAnimationEnd cover both.
        mHandAnimation = mBookAnimation;
        mHandAnimation.setAnimationListener(this);
        mHandAnimationOut.setAnimationListener(this);
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 640;
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end of the intro left-hand animation reveals both hand containers and the book.
        if (animation == mLeftHandAnimation) {
            mClsLeftHand.setVisibility(View.VISIBLE);
            mClsRightHand.setVisibility(View.VISIBLE);
            mRlbook.setVisibility(View.VISIBLE);
        }
        // Because mHandAnimation is mBookAnimation, the end of the intro book animation also
        // enters this branch. isInView flips each time to alternate the out animation between the
        // hands.
        if (animation == mHandAnimation) {
            if (isInView){
                mIvLeftHand.startAnimation(mHandAnimationOut);
                isInView = false;
            }else{
                mIvRightHand.startAnimation(mHandAnimationOut);
                isInView = true;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onDataLoadSucc(int type, Object result) {
        // REQUEST_SCORE is a sentence score, REQUEST_UPLOAD_LOCALPATH an upload result (a path),
        // and REQUEST_SENTENCES_RESULT the saved final result.
        if (type == GamePresenter.REQUEST_SCORE) {
            mIvInputtype.setVisibility(View.INVISIBLE);
            mIvBack.setEnabled(true);
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            // doScoreSuccess runs before the score is stored. Below, mReadIndex - 1 is therefore
            // the scored sentence, and isLeftSay already names the next speaker. Example: left
            // scores the first sentence, isLeftSay becomes false, sideType is 1 and the button
            // name is click_left.
            doScoreSuccess();
            WordScoreData data = (WordScoreData) result;
            mDataList.add(data);
            int sideType = isLeftSay ? 2 : 1;
            getScorePoint(isLeftSay ? getString(R.string.click_right) : getString(R.string.click_left), String.valueOf((int) ((mPointTime * 1.0f) / 1000 + 0.5f)), data.score, mResult.get(mReadIndex - 1).page_content);
            mScoreList.add(new ScoreData(data.score, sideType, mResult.get(mReadIndex - 1).page_content));
            LogUtil.i("resultSize" + mResult.size());
            LogUtil.i("scoreListSize" + mScoreList.size());

            new StatisticsRecord("resultSize" + mResult.size()).write();
            new StatisticsRecord("scoreListSize" + mScoreList.size()).write();
            // The round ends once every sentence has a score. A failed score adds nothing, so the
            // same sentence must be read again.
            if (mScoreList.size() == mResult.size()) {
                endPk();
            }
        } else if (type == GamePresenter.REQUEST_UPLOAD_LOCALPATH) {
            isUploading = false;
            hideLoadingPopupWindow(false);
            StringBuilder builder = new StringBuilder();
            for (WordScoreData data : mDataList) {
                builder.append(data.score).append(",");
            }
            // Drops the trailing comma, so scores 80 and 90 become "80,90".
            builder.deleteCharAt(builder.length() - 1);
            // mDutation stays the start timestamp, so a retry measures from the start again.
            long duration = System.currentTimeMillis() - mDutation;
            mQiNiuPath = (String) result;

            // Sends the joined scores together with the uploaded path returned by the presenter.
            mPresenter.requestSentencesResult(DataManager.getMemberid(),mBookId,builder.toString(),mQiNiuPath,String.valueOf((int)(duration*1.0f/1000+0.5f)),PK_TYPE,0);
            NewVersionAboutReportManager.requestReportBook(this,
                    DataManagerV5.INSTANCE.getMemberId(), getIntBookId(),
                    14, (int) duration);

        } else if (type == GamePresenter.REQUEST_SENTENCES_RESULT) {
            // Records the book as played, then opens the result page and finishes.
            notifyPlayBook(mBookId);
            isUploading = false;
            jump();
        }
    }

    /**
     * Does nothing without stored user info. Otherwise it appends the book id to the play list
     * without checking for duplicates, posts the updated user on the event bus and saves it
     * locally.
     */
    private void notifyPlayBook(String bookId){
        UserEntity entity = DataManager.getUserInfo();
        if (entity == null){
            return;
        }
        List<String> list = entity.playList;
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(bookId);
        entity.playList = list;
        EventBusUtil.post(new EventLogin(entity,1004));
        // 本地更新
        DataManager.saveUserInfo(entity);
    }

    /**
     * Builds the analytics fields for one scored sentence and passes them to the game delegate.
     * The map is also returned.
     */
    private Map<String,String> getScorePoint(String buttonName,String time,String score,String content){
        Map<String,String> map = new HashMap<>();
        map.put("button_type",buttonName);//左、右，哪边点击
        map.put("event_duration",time);//评测时长
        map.put("score",score);//评测得分
        map.put("sentences",content);//评测句子
        map.put("book_id",mBookId);
        map.put("book_name",mCountDownLayoutController.mBookName);
        map.put("book_level",mCountDownLayoutController.mCatName);
        mGameDelegate.handleBind("parentChildSentencesRecordClick",map);
        return map;

    }


    @Override
    public void onDataLoadFailed(int type, ApiException e) {
        // A failed upload opens a blocking dialog to retry or leave.
        if (type == GamePresenter.REQUEST_UPLOAD_LOCALPATH) { // 上传
            hideLoadingPopupWindow(false);
            isUploading = false;

            endFailedDialog();
        } else if (type == GamePresenter.REQUEST_SCORE) {
            mIvInputtype.setVisibility(View.INVISIBLE);
            mIvBack.setEnabled(true);
            hideLoadingPopupWindow(false);
            isUploading = false;
            ToastUtil.shortShow(mContext, getString(R.string.toast_score_failed));
        } else if (type == GamePresenter.UPLOAD_TIME_OUT) {
            ToastUtil.show(mContext, com.sylanix.businesslib.R.string.upload_time_out);
        }
    }

    /**
     * 服务端操作失败弹框
     */
    private void endFailedDialog() {
        // Retry calls upLoadData again and cancel closes the activity. The dialog cannot be
        // dismissed any other way and is shown only when mContext is set.
        SimpleDialog simpleDialog = new SimpleDialog();
        if (mContext != null) {
            simpleDialog.create(mContext, getString(R.string.dilog_upload_content),
                    getString(R.string.dilog_upload_try), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upLoadData();
                        }
                    }, getString(R.string.dilog_upload_cancle), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
            simpleDialog.getDialog().setCancelable(false);
            simpleDialog.show();
        }
    }

    /**
     * 无网络时弹框
     */
    private void netErrorSubmitDataDialog() {
        SimpleDialog simpleDialog = new SimpleDialog();
        if (mContext != null) {
            simpleDialog.create(mContext, getString(com.sylanix.businesslib.R.string.dilog_net_error_submit_content),
                    getString(R.string.dilog_upload_try), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upLoadData();
                        }
                    }, getString(R.string.dilog_upload_cancle), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isUploading is cleared before finish, so finish() does not try to
                            // cancel an upload task.
                            isUploading = false;
                            hideLoadingPopupWindow(false);
                            finish();
                        }
                    }, false);
            simpleDialog.getDialog().setCancelable(false);
            simpleDialog.show();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == bookAnimator) {
            // After each switch, only the current speaker's button is enabled, and only while a
            // sentence remains. After the last sentence both stay disabled.
            boolean hasNext = mReadIndex < mResult.size();
            mIvInputAudioLeft.setEnabled(hasNext && isLeftSay); // 结束后动画后也要重新设置这个状态
            mIvInputAudioRight.setEnabled(hasNext && !isLeftSay);
        }  else if(animation == mFinishAnimator_tv){
            mIvFinish.setVisibility(View.GONE);
            mTvFinish.setVisibility(View.GONE);
            upLoadData();
        }
    }

    /**
     * When offline, the dialog's retry calls back into this method. When connected, it sends the
     * joined scores with one placeholder per score in the path argument.
     */
    private void upLoadData(){
        if (!NetworkUtils.isConnected()){
            //网络连接断开
            netErrorSubmitDataDialog();
        }else{
            isUploading = true;
            StringBuilder builder = new StringBuilder();
            StringBuilder score = new StringBuilder();
            for (WordScoreData data : mDataList) {
                builder.append(data.score).append(",");
                // One "null" placeholder per score goes where the REQUEST_UPLOAD_LOCALPATH path
                // sends the uploaded path. Example: 3 scores give "80,90,70" and
                // "null,null,null".
                score.append("null,");
            }
            // Drops the trailing commas from both strings.
            builder.deleteCharAt(builder.length() - 1);
            score.deleteCharAt(score.length() - 1);
            long duration = System.currentTimeMillis() - mDutation;
            mPresenter.requestSentencesResult(DataManager.getMemberid(),mBookId,builder.toString(),score.toString(),String.valueOf((int)(duration*1.0f/1000+0.5f)),PK_TYPE,0);
            // Unlike the REQUEST_UPLOAD_LOCALPATH path, the book report here is only sent when
            // DataManager.isNewVersionApp() is true.
            if (DataManager.isNewVersionApp()){
                NewVersionAboutReportManager.requestReportBook(this,
                        DataManagerV5.INSTANCE.getMemberId(), getIntBookId(),
                        14, (int) duration);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * 结果页跳转
     */
    private void jump() {
        // Passes the book and category names, the word count and mScoreList to the result route,
        // then closes this screen.
        RouteDelegate.build("/game/sentences_result")
                .withString("book_name",mCountDownLayoutController.mBookName)
                .withString("cat_name",mCountDownLayoutController.mCatName)
                .withString("words_num",mCountDownLayoutController.mWordsNum)
                .withSerializable("sentences_result",mScoreList)
                .jump();
        finish();
    }

    @Override
    protected void onStop() {
        // Stops both players. If a recording is still open, it is ended as if the button had been
        // released, which schedules stopRecAudio.
        super.onStop();
        if (mBgPlay != null) {
            mBgPlay.stop();
        }
        if(mInPlay != null){
            mInPlay.stop();
        }
        if (isVoiceEval) {
            onTouchUp(mDownView, mDownPersentView);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both players, clears any running view animations on the hands and book, and
        // releases the controller.
        super.onDestroy();
        if (mBgPlay != null) {
            mBgPlay.release();
        }
        if(mInPlay != null){
            mInPlay.release();
        }
        clearAnimation(mClsLeftHand);
        clearAnimation(mClsRightHand);
        clearAnimation(mRlbook);
        clearAnimation(mIvLeftHand);
        clearAnimation(mIvRightHand);
        mCountDownLayoutController.releaseData();
    }

    private void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    @Override
    public void finish() {
        // Every exit path passes through here, including the dialogs and the permission denial, so
        // an upload in flight is cancelled and a toast says so.
        if (isUploading) {
            mPresenter.cancelUploadTask();
            ToastUtil.show(mContext, com.sylanix.businesslib.R.string.cancel_upload_report);
        }
        super.finish();
    }

    private void showLoadingPopupWindow(){
        if(mLoadingPopWindow == null){
            View view = LayoutInflater.from(getContext()).inflate(com.sylanix.businesslib.R.layout.layout_loading_popwin,null);
            // Full-screen (-1 is MATCH_PARENT) and focusable. The back icon hides it with isClose
            // true, so the dismiss listener then finishes the activity.
            mLoadingPopWindow = new PopupWindow(view,-1,-1,true);
            mLoadingPopWindow.setContentView(view);
            ((ImageView)view.findViewById(com.sylanix.businesslib.R.id.iv_back_joker)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideLoadingPopupWindow(true);
                }
            });

            mLoadingPopWindow.setOutsideTouchable(false);
            mLoadingPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isCloseActivity) {
                        finish();
                    }
                }
            });
        }
        // Set to true on every show, so a dismissal that does not come from
        // hideLoadingPopupWindow(false) closes the activity.
        isCloseActivity = true;
        if(!isDestroy(this)) {
            mLoadingPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    private boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    private void hideLoadingPopupWindow(Boolean isClose) {
        // The flag is set before dismiss so the dismiss listener reads the new value.
        isCloseActivity = isClose;
        if (mLoadingPopWindow != null && mLoadingPopWindow.isShowing()) {
            mLoadingPopWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Falls back to 0 when mBookId is empty or does not parse. This value goes to
     * requestReportBook.
     */
    private int getIntBookId() {
        int result = 0;
        if (!TextUtils.isEmpty(mBookId)) {
            try {
                result = Integer.parseInt(mBookId);
            } catch (Exception e) {
                LogUtil.e("SencencesActivity parse mBookId failed, ex = " + e.getMessage());
            }
        }

        return result;
    }

    private void playBgMusicWithUrl(String url) {
        // Nothing plays in silent mode or for an empty URL. One worker is created lazily and
        // reused for later sounds.
        if (!DataManager.isSilent() && !TextUtils.isEmpty(url)) {
            if (mBgPlay == null) {
                mBgPlay = MediaPlayerHelper.getInstance().createAudioWorker();
            }
            mBgPlay.play(url);
        }
    }
    private void playInMusicWithUrl(String url) {
        if (!DataManager.isSilent() && !TextUtils.isEmpty(url)) {
            if (mInPlay == null) {
                mInPlay = MediaPlayerHelper.getInstance().createAudioWorker();
            }
            mInPlay.play(url);
        }
    }
    private void speakBgAudio() {
        // Plays the push sound on mInPlay, a player separate from mBgPlay.
        playInMusicWithUrl(mAudioUri);
    }
}
