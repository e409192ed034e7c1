/*
 * Drives a microphone button for speech evaluation through two presentations: SVGA animations
 * played from assets, or, after setNewVersionFlag, a frame animation with a countdown progress
 * bar. A click, or a caller, runs evalPrepare, which marks recording and reports to the
 * OnImageTouchListener; a second click or evalEnd stops it and reports onSpeakUp with the elapsed
 * time. In the SVGA flow the player callback chains the SHOW, RECORDING, DISMISS and IDLE states.
 * In the new flow evalStarted starts a main-thread Handler that counts down in 100 ms ticks and
 * calls evalEnd at zero. Lifecycle events cancel, disable, re-enable or release the view.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.lib.widget.QMUIProgressBar;
import com.sylanix.lib.widget.util.RecordTimeCalculator;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.library.LibraryAssetsConstant;
import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

/**
 * 评测用户界面状态的View
 */

public class SpeakSvgaView extends FrameLayout implements View.OnClickListener, GenericLifecycleObserver {
    public static final String TAG = SpeakSvgaView.class.getName();
    /**
     * An android.resource URI string built from this package name and the raw resource id of the
     * recording-start sound.
     */
    private static final String TIP_MUSIC_URL = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppContext.get().getPackageName() + "/" + R.raw.library_start_recording).toString();
    private SVGAImageView mImgMicClickGuide, mImgMicClickGuideNew;
    private ImageView mMicImageView;
    private SVGAImageView mMicAnimSvga;
    private MicrophoneState mMicrophoneState;
    private boolean mIsRecording = false;
    private boolean isIntercept = true;
    private boolean mEnable = true;
    private boolean isCanceled = false;
    private android.widget.ProgressBar prepareView;
    private boolean newVersion = false;
    private AppCompatImageView mRecordAnimation;
    private View mRecordLayout;
    private Handler progressHandler;
    /**
     * Milliseconds counted by the handler since evalStarted; the bar shows mMaxProgress minus this
     * value.
     */
    private int progress = 0;
    /**
     * Countdown length in milliseconds; 15000 until setMaxProgress replaces it.
     */
    private int mMaxProgress = 15000;
    /**
     * Makes onSpeakStart fire only once per SHOW animation; the flag is cleared when RECORDING or
     * DISMISS finishes.
     */
    private boolean isShowingStarStep = false;
    private QMUIProgressBar mRecordProgressBar;


    public interface OnCanceledListener {
        void onCanceled();
    }

    private SpeakImageView.OnImageTouchListener mOnImageTouchListener;
    private long touchMillis;
    OnCanceledListener mOnCanceledListener;
    private AnimationDrawable recordAnim;

    private SVGAParser mSVGAParser;

    /**
     * Each state carries the asset path of its SVGA file. IDLE's empty path is never decoded,
     * because loadSvgaFromAssets only hides the animation view for IDLE.
     */
    enum MicrophoneState {
        IDLE(""),
        SHOW(LibraryAssetsConstant.Svga.Eval.MICROPHONE_STATE_SHOW),
        RECORDING(LibraryAssetsConstant.Svga.Eval.MICROPHONE_STATE_RECORDING),
        DISMISS(LibraryAssetsConstant.Svga.Eval.MICROPHONE_STATE_DISMISS),
        WORDS_CARD_MIC_CLICK_GUIDE(LibraryAssetsConstant.Svga.Eval.MIC_CLICK_GUIDE_WORDS),
        ;
        private String svgaSourcePath;

        MicrophoneState(String svgaSourcePath) {
            this.svgaSourcePath = svgaSourcePath;
        }

        public String getSvgaSourcePath() {
            return svgaSourcePath;
        }
    }

    public SpeakSvgaView(Context context) {
        this(context, null);
    }

    public SpeakSvgaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakSvgaView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpeakSvgaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTag(TAG);
        // The shared parser must be initialised with a context before loadSvgaFromAssets decodes
        // from assets.
        mSVGAParser = SVGAParser.Companion.shareParser();
        mSVGAParser.init(context);
        setupView(context, attrs, defStyleAttr, defStyleRes);
        createHandler();
    }

    private void setupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_speak_svga, this);
        mMicImageView = findViewById(R.id.iv_mic);
        mMicAnimSvga = findViewById(R.id.svga_mic);
        mImgMicClickGuide = findViewById(R.id.img_mic_click_guide);
        mRecordAnimation = findViewById(R.id.record_animation);
        mRecordProgressBar = findViewById(R.id.record_progress_bar);
        mRecordProgressBar.setMaxValue(mMaxProgress);
        mRecordLayout = findViewById(R.id.layout_record);
        mImgMicClickGuideNew = findViewById(R.id.img_mic_click_guide_new);
        prepareView = findViewById(R.id.pb_preparing);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeakSvgaView);
        // The casts require the inflated layout to place these views inside a ConstraintLayout;
        // margins not set in XML default to 0.
        ConstraintLayout.LayoutParams animationParams = (ConstraintLayout.LayoutParams) mRecordLayout.getLayoutParams();
        animationParams.leftMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_anima_margin_left, 0);
        animationParams.topMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_anima_margin_top, 0);
        animationParams.rightMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_anima_margin_right, 0);
        animationParams.bottomMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_anima_margin_bottom, 0);

        ConstraintLayout.LayoutParams micParams = (ConstraintLayout.LayoutParams) mMicImageView.getLayoutParams();
        micParams.bottomMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_bottom, 0);
        micParams.leftMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_left, 0);
        micParams.topMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_top, 0);
        micParams.rightMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_right, 0);
        typedArray.recycle();
        mRecordLayout.setLayoutParams(animationParams);
        mMicImageView.setLayoutParams(micParams);
        setOnClickListener(this);

        mMicAnimSvga.setCallback(new SVGACallback() {

            @Override
            public void onStep(int i, double v) {
                // Only the first frame of the SHOW animation matters. Reaching frame 1 while still
                // recording and enabled starts the timer in touchMillis and reports onSpeakStart.
                switch (mMicrophoneState) {
                    case SHOW:
                        if (i == 1 && !isShowingStarStep) {
                            isShowingStarStep = true;
                            if (mEnable && mIsRecording && mOnImageTouchListener != null) {
                                touchMillis = System.currentTimeMillis();
                                mOnImageTouchListener.onSpeakStart();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Old-version state chain: SHOW plays once, then RECORDING if the user is still
                // recording, otherwise DISMISS. RECORDING ends in DISMISS, and DISMISS returns to
                // the static mic in IDLE.
                switch (mMicrophoneState) {
                    case SHOW:
                        loadSvgaFromAssets(mIsRecording ? MicrophoneState.RECORDING : MicrophoneState.DISMISS, mMicAnimSvga);
                        break;
                    case DISMISS:
                        isShowingStarStep = false;
                        loadSvgaFromAssets(MicrophoneState.IDLE, mMicAnimSvga);
                        break;
                    case RECORDING:
                        isShowingStarStep = false;
                        loadSvgaFromAssets(MicrophoneState.DISMISS, mMicAnimSvga);
                        break;
                }
            }

            @Override
            public void onRepeat() {

            }
        });
    }

    private void createHandler() {
        progressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Example with mMaxProgress 15000: the first tick comes 500 ms after evalStarted
                // and each later one 100 ms apart. The bar shows 14900, 14800 and so on, and on
                // the 150th tick (15400 ms) progress reaches 15000, the bar shows 0 and evalEnd is
                // called instead of another tick.
                if (msg.what == 100) {
                    progress += 100;
                    // 默认倒计时
                    mRecordProgressBar.setProgress(mMaxProgress - progress, false);
                    if (progress < mMaxProgress) {
                        sendEmptyMessageDelayed(100, 100);
                    }else {
                        evalEnd();
                    }
                }
            }
        };
    }

    public SVGAImageView getRecordingPawView() {
        return mMicAnimSvga;
    }

    public View getRecordingAnimationView() {
        // In the new version the animation lives in the record layout; otherwise the SVGA view is
        // used.
        return newVersion ? mRecordLayout : mMicAnimSvga;
    }

    public SpeakImageView.OnImageTouchListener getmOnImageTouchListener() {
        return mOnImageTouchListener;
    }

    public void setOnImageTouchListener(SpeakImageView.OnImageTouchListener listener) {
        this.mOnImageTouchListener = listener;
    }

    public void setIntercept(boolean intercept) {
        this.isIntercept = intercept;
    }

    /**
     * 新录音样式
     */
    public void setNewVersionFlag() {
        newVersion = true;
        mMicImageView.setImageResource(R.mipmap.library_ic_mic_new);
    }

    /**
     *
     * @param maxProgress 最大显示倒计时 默认倒计时到0为录制结束
     */
    public void setMaxProgress(int maxProgress) {
        // The value goes through RecordTimeCalculator before it becomes the countdown length.
        // progress is reset so the next countdown starts from the full bar.
        maxProgress = (int) RecordTimeCalculator.Companion.calculate(maxProgress);
        this.mMaxProgress = maxProgress;
        this.progress = 0;
        mRecordProgressBar.setMaxValue(maxProgress);
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void cancel() {
        // isCanceled stays true until the next evalPrepare, so a later evalEnd skips onSpeakUp.
        // The cancel listener is still notified.
        mIsRecording = false;
        isCanceled = true;
        // The new version restores the idle UI directly: the spinner is hidden, the animation
        // stopped, the bar refilled, the mic shown and pending ticks removed.
        if (newVersion) {
            prepareView.setVisibility(GONE);
            mMicrophoneState = MicrophoneState.IDLE;
            if (recordAnim != null) {
                recordAnim.stop();
                recordAnim = null;
            }
            mRecordProgressBar.setProgress(mMaxProgress, false);
            mRecordLayout.setVisibility(GONE);
            mMicImageView.setVisibility(VISIBLE);
            if (progressHandler != null){
                progressHandler.removeMessages(100);
            }
        } else {
            mMicAnimSvga.stopAnimation(false);
        }
        if (mOnCanceledListener != null) {
            mOnCanceledListener.onCanceled();
        }
    }

    public void evalEnd() {
        // The new version always hides the preparing spinner, even if the call returns early. The
        // old version also ignores the call while SHOW is still playing, so recording stops only
        // once RECORDING has begun.
        if (newVersion) {
            prepareView.setVisibility(GONE);
            // A call that NoDoubleClickUtils flags as a double click returns here without stopping
            // anything.
            if (NoDoubleClickUtils.isDoubleClick() || mMicrophoneState == MicrophoneState.DISMISS) {
                return;
            }
        } else if (NoDoubleClickUtils.isDoubleClick() || mMicrophoneState == MicrophoneState.SHOW || mMicrophoneState == MicrophoneState.DISMISS) {
            return;
        }
        mIsRecording = false;
        if (!isCanceled && mOnImageTouchListener != null) {
            // The reported duration is measured from touchMillis, which was set when onSpeakStart
            // fired.
            mOnImageTouchListener.onSpeakUp(isIntercept, System.currentTimeMillis() - touchMillis);
        }
        if (newVersion) {
            mMicrophoneState = MicrophoneState.IDLE;
            if (recordAnim != null) {
                recordAnim.stop();
                recordAnim = null;
            }
            mRecordProgressBar.setProgress(mMaxProgress, false);
            mRecordLayout.setVisibility(GONE);
            mMicImageView.setVisibility(VISIBLE);
            progressHandler.removeMessages(100);
        } else {
            // Stopping the SVGA view leaves the state change to the player callback.
            mMicAnimSvga.stopAnimation(false);
        }
    }

    public void evalPrepare(boolean remote) {
        // Disabled views and calls flagged as double clicks do nothing. After the recording flags
        // are set, onSpeakDown is always reported.
        if (!mEnable || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        mIsRecording = true;
        isCanceled = false;
        if (mOnImageTouchListener != null) {
            mOnImageTouchListener.onSpeakDown();
        }
        // isIntercept is true by default, so unless setIntercept(false) was called the method
        // stops after onSpeakDown and no animation or onSpeakStart follows.
        if (isIntercept) {
            return;
        }
        if (newVersion) {
            // The new version reports onSpeakStart right away rather than on an animation frame.
            // It shows the spinner until the caller invokes evalStarted.
            if (mEnable && mIsRecording && mOnImageTouchListener != null) {
                touchMillis = System.currentTimeMillis();
                mOnImageTouchListener.onSpeakStart();
            }
            prepareView.setVisibility(VISIBLE);
        } else {
            loadSvgaFromAssets(MicrophoneState.SHOW, mMicAnimSvga);
        }
    }

    /**
     * 进入录音状态 开启倒计时
     */
    public void evalStarted() {
        // Recreates the handler if release dropped it. The state is set to SHOW so that evalEnd,
        // which returns on DISMISS, can stop this recording.
        prepareView.setVisibility(GONE);
        if (progressHandler == null){
            createHandler();
        }
        // 第一次进度差 +500ms
        progress = 0;
        progressHandler.sendEmptyMessageDelayed(100, 500);
        mRecordProgressBar.setProgress(mMaxProgress, false);
        mMicrophoneState = MicrophoneState.SHOW;
        mRecordLayout.setVisibility(VISIBLE);
        mMicImageView.setVisibility(GONE);
        // The AnimationDrawable is taken from the ImageView's drawable once and cached until it is
        // stopped and cleared.
        if (recordAnim == null) {
            recordAnim = (AnimationDrawable) mRecordAnimation.getDrawable();
        }
        recordAnim.start();
    }

    public boolean isEnable() {
        // Reports false while a recording is in progress, even if mEnable is true.
        return mEnable && !isRecording();
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public OnCanceledListener getmOnCanceledListener() {
        return mOnCanceledListener;
    }

    public void setmOnCanceledListener(OnCanceledListener mOnCanceledListener) {
        this.mOnCanceledListener = mOnCanceledListener;
    }

    private void loadSvgaFromAssets(final MicrophoneState microphoneState, final SVGAImageView svgaImageView) {
        // The mic animation's state is stored before the parser check, so after release() the
        // state still follows the calls even though nothing is drawn.
        if (svgaImageView == mMicAnimSvga) {
            mMicrophoneState = microphoneState;
        }
        if (mSVGAParser == null) {
            return;
        }
        // IDLE swaps back to the static mic. Any other state hides the mic and shows the given
        // SVGA view.
        if (microphoneState == MicrophoneState.IDLE) {
            svgaImageView.setVisibility(GONE);
            mMicImageView.setVisibility(VISIBLE);
        } else {
            svgaImageView.setVisibility(VISIBLE);
            mMicImageView.setVisibility(GONE);

            // RECORDING and the click guide get loops 0, while SHOW and DISMISS play exactly once,
            // so only single-play states reach onFinished and move the chain on.
            if (microphoneState == MicrophoneState.RECORDING || microphoneState == MicrophoneState.WORDS_CARD_MIC_CLICK_GUIDE) {
                svgaImageView.setLoops(0);
            } else {
                svgaImageView.setLoops(1);
            }
            // Decoding is asynchronous, so the state stored above can change before onComplete
            // starts this animation.
            mSVGAParser.decodeFromAssets(microphoneState.getSvgaSourcePath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtil.d("load svga complete");
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtil.d("load svge failed");
                    // A failed decode falls back to IDLE on the mic animation view, whichever view
                    // was asked for.
                    loadSvgaFromAssets(MicrophoneState.IDLE, mMicAnimSvga);
                }
            }, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks toggle recording. A disabled view ignores them, and the new version also records
        // a tracking event that tells start from finish.
        if (!mEnable) {
            return;
        }
        if (newVersion) {
            HashMap<String, String> map = new HashMap<>();
            if (mIsRecording) {
                map.put("click_status", "录音完成");
            } else {
                map.put("click_status", "开始录音");
            }
            StatisticsHelper.getHelper().customEventTrack("keyWordsFollowRecordingClick", "核心单词跟读模式录音按钮点击", map);
        }
        if (mIsRecording) {
            evalEnd();
        } else {
            // Records through BookSPHelper that recording was started by a manual click.
            BookSPHelper.setRecordingGuideManual(true);
            evalPrepare(false);
        }
    }

    public void toggleMicGuideMark(boolean flag) {
        if (flag) {
            if (newVersion) {
                // The guide plays on the guide view matching the current style; the mic is hidden
                // while it runs.
                mImgMicClickGuideNew.setVisibility(VISIBLE);
                mMicImageView.setVisibility(INVISIBLE);
                // loadSvgaFromAssets then sets the mic to GONE. The state stays with the mic's
                // own animation.
                loadSvgaFromAssets(MicrophoneState.WORDS_CARD_MIC_CLICK_GUIDE, mImgMicClickGuideNew);
            } else {
                mImgMicClickGuide.setVisibility(VISIBLE);
                mMicImageView.setVisibility(INVISIBLE);
                loadSvgaFromAssets(MicrophoneState.WORDS_CARD_MIC_CLICK_GUIDE, mImgMicClickGuide);
            }
        } else {
            // Hiding clears both guide views, whichever was shown, and brings the static mic back.
            mImgMicClickGuide.setVisibility(GONE);
            mImgMicClickGuideNew.setVisibility(GONE);
            mImgMicClickGuide.stopAnimation(true);
            mImgMicClickGuideNew.stopAnimation(true);
            mMicImageView.setVisibility(VISIBLE);
        }
    }

    public void release() {
        // With the parser cleared, later loadSvgaFromAssets calls only record the state and draw
        // nothing. Dropping the handler ends any countdown, and evalStarted recreates it.
        mSVGAParser = null;
        mMicAnimSvga.stopAnimation(true);
        if (recordAnim != null) {
            recordAnim.stop();
            recordAnim = null;
        }
        if (progressHandler != null){
            progressHandler.removeMessages(100);
            progressHandler = null;
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 对外提供录制时长查询
     */
    public long getCurrentDuration(){
        // Time since the last onSpeakStart, measured from the same touchMillis used for onSpeakUp.
        return System.currentTimeMillis() - touchMillis;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Pause and stop both cancel any recording and block clicks until resume. Destroy releases
        // the animations and handler.
        switch (event) {
            case ON_PAUSE:
            case ON_STOP:
                this.cancel();
                this.setEnable(false);
                break;
            case ON_RESUME:
                this.setEnable(true);
                break;
            case ON_DESTROY:
                this.release();
                break;
        }
    }
}
