/*
 * A microphone button that runs a recording session and plays SVGA animations to match it. A click
 * calls evalStart or evalEnd, and these report to an OnImageTouchListener. When intercepting is
 * off, the start loads SHOW into mMicAnimSvga, and its finish callback moves the state on to
 * RECORDING or DISMISS and then to IDLE. The static mic image is visible only in IDLE.
 * mMicrophoneState, mIsRecording, isCanceled and touchMillis are shared by the click methods, the
 * SVGA callback and the lifecycle handler, which enables the view on resume, cancels and disables
 * it on pause or stop, and releases the parser on destroy.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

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

public class SpeakSvgaNewView extends FrameLayout implements View.OnClickListener, GenericLifecycleObserver {
    public static final String TAG = "com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView";
    /**
     * Builds an android.resource URI pointing at the raw start-recording sound of this app's
     * package.
     */
    private static final String TIP_MUSIC_URL = Uri.parse("android.resource://" + AppContext.get().getPackageName()
            + "/" + R.raw.library_start_recording).toString();
    private boolean mIsRecording = false;

    /**
     * Starts true, so by default evalStart only reports onSpeakDown and skips the SHOW animation.
     */
    private boolean isIntercept = true;
    private boolean mEnable = true;
    private boolean isCanceled =false;
    private SpeakImageView.OnImageTouchListener mOnImageTouchListener;
    /**
     * Set when onSpeakStart fires and used as the base for durations; it stays 0 until the first
     * onSpeakStart.
     */
    private long touchMillis;

    private SVGAParser mSVGAParser;
    // 麦克风VIEW
    private ImageView mMicImageView;
    private SVGAImageView mMicAnimSvga,mImgMicClickGuide;

    private MicrophoneState mMicrophoneState;
    /**
     * Makes onSpeakStart fire once per SHOW playback; the finish callback resets it after DISMISS
     * and after RECORDING.
     */
    private boolean isShowingStarStep = false;

    public SpeakSvgaNewView(Context context) {
        this(context, null);
    }

    public SpeakSvgaNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakSvgaNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpeakSvgaNewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTag(TAG);
        // The shared parser must be initialised with a context before setupView, because later
        // loads decode through it.
        mSVGAParser = SVGAParser.Companion.shareParser();
        mSVGAParser.init(context);
        setupView(context, attrs, defStyleAttr, defStyleRes);
    }


    private void setupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_speak_svga_new, this);
        mMicImageView = findViewById(R.id.iv_mic);
        mMicAnimSvga = findViewById(R.id.svga_mic);
        mImgMicClickGuide = findViewById(R.id.img_mic_click_guide);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeakSvgaView);
        // The cast requires iv_mic in view_speak_svga_new to sit inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMicImageView.getLayoutParams();
        // getDimension returns pixels as a float and the cast truncates, so 10.7 becomes 10; a
        // missing attribute gives 0.
        layoutParams.bottomMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_bottom, 0);
        layoutParams.leftMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_left, 0);
        layoutParams.topMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_top, 0);
        layoutParams.rightMargin = (int) typedArray.getDimension(R.styleable.SpeakSvgaView_mic_margin_right, 0);
        typedArray.recycle();
        mMicImageView.setLayoutParams(layoutParams);

        setOnClickListener(this);

        mMicAnimSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Only loads into mMicAnimSvga change mMicrophoneState, so the click guide on the
                // other view does not disturb this cycle.
                switch (mMicrophoneState) {
                    case DISMISS:
                        //消失动画结束,回到空闲状态
                        isShowingStarStep = false;
                        loadSvgaFromAssets(MicrophoneState.IDLE, mMicAnimSvga);
                        break;
                    // SHOW plays once, so this branch runs at its end: if the user is still
                    // recording, the looping RECORDING animation follows, and if recording already
                    // stopped it goes straight to DISMISS.
                    case SHOW:
                        //出现结束后,动画进入录制中
                        if (mIsRecording) {
                            loadSvgaFromAssets(MicrophoneState.RECORDING, mMicAnimSvga);
                        } else {
                            loadSvgaFromAssets(MicrophoneState.DISMISS, mMicAnimSvga);
                        }
                        break;
                    // RECORDING is loaded with endless loops, so this branch runs only once its
                    // playback ends.
                    case RECORDING:
                        //移除出现状态,进入消失状态
                        isShowingStarStep = false;
                        loadSvgaFromAssets(MicrophoneState.DISMISS, mMicAnimSvga);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {
                switch (mMicrophoneState) {
                    case SHOW:
                        // Frame index 1 is the second frame; the flag stops a repeated step on
                        // that frame from starting the speech twice.
                        if(1 == i && !isShowingStarStep){
                            //第2帧的时候开始录音
                            isShowingStarStep = true;
                            // Starting is skipped if the view was disabled or recording ended
                            // while SHOW was still playing.
                            if (mEnable && mIsRecording){
                                touchMillis = System.currentTimeMillis();
                                if (mOnImageTouchListener != null) {
                                    mOnImageTouchListener.onSpeakStart();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public SVGAImageView getRecordingPawView() {
        return mMicAnimSvga;
    }

    public SpeakImageView.OnImageTouchListener getmOnImageTouchListener(){
        return mOnImageTouchListener;
    }

    public void setOnImageTouchListener(SpeakImageView.OnImageTouchListener onImageTouchListener){
        mOnImageTouchListener = onImageTouchListener;
    }

    /**
     * 设置拦截事件
     *
     * @param isIntercept 是否拦截
     */
    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    /**
     * 取消语音录制
     */
    public void cancel() {
        mIsRecording = false;
        // Makes a following evalEnd skip onSpeakUp until evalStart clears the flag again.
        isCanceled =true;
        // Passing false keeps the current frame on screen instead of clearing it.
        mMicAnimSvga.stopAnimation(false);
        if (mOnCanceledListener != null){
            mOnCanceledListener.onCanceled();
        }
    }

    /**
     * 结束评测
     */
    public void evalEnd() {
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        // Clicks during the SHOW or DISMISS transitions are dropped, so mIsRecording stays true
        // and recording goes on.
        if(mMicrophoneState == MicrophoneState.SHOW ||
                mMicrophoneState ==MicrophoneState.DISMISS){
            //出现或消失期间为动画播放中, 不响应点击
            return;
        }

        mIsRecording = false;
        if (!isCanceled && mOnImageTouchListener != null) {
            // The duration is measured from onSpeakStart; if that never fired, touchMillis is 0
            // and the value is the whole current time in milliseconds.
            mOnImageTouchListener.onSpeakUp(isIntercept, System.currentTimeMillis() - touchMillis);
        }
        mMicAnimSvga.stopAnimation(false);
    }

    /**
     * 开始评测
     */
    public void evalStart(boolean showTip) {
        if (!mEnable || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The recording flag and onSpeakDown are set before the intercept check, so the listener
        // is told even when no animation plays.
        mIsRecording = true;
        isCanceled = false;
        if (mOnImageTouchListener != null) {
            mOnImageTouchListener.onSpeakDown();
        }
        if (isIntercept) {
            return;
        }
        loadSvgaFromAssets(MicrophoneState.SHOW, mMicAnimSvga);
    }

    public boolean isEnable() {

        // Returns false while recording, even when enabled.
        return mEnable && !isRecording();
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    OnCanceledListener mOnCanceledListener;
    public interface OnCanceledListener{
        void onCanceled();
    }

    public OnCanceledListener getmOnCanceledListener() {
        return mOnCanceledListener;
    }

    public void setmOnCanceledListener(OnCanceledListener onCanceledListener){
        mOnCanceledListener = onCanceledListener;
    }

    enum MicrophoneState {
        /**
         * IDLE has no asset; loadSvgaFromAssets returns early for it and never decodes.
         */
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

    private void loadSvgaFromAssets(MicrophoneState state, SVGAImageView svgaImageView) {
        // The guide view shares this loader, but only the main animation view updates the state
        // the callbacks switch on.
        if (svgaImageView == mMicAnimSvga) {
            mMicrophoneState = state;
        }
        // After release the parser is null, so a load still records the state but shows and plays
        // nothing.
        if (mSVGAParser == null) {
            return;
        }
        if (state == MicrophoneState.IDLE) {
            svgaImageView.setVisibility(GONE);
            mMicImageView.setVisibility(VISIBLE);
            return;
        }
        svgaImageView.setVisibility(VISIBLE);
        mMicImageView.setVisibility(GONE);
        // Zero loops repeat without end for RECORDING and the guide; SHOW and DISMISS play once so
        // that onFinished can move the state on.
        if (state == MicrophoneState.RECORDING  || state ==  MicrophoneState.WORDS_CARD_MIC_CLICK_GUIDE) {
            svgaImageView.setLoops(0);
        } else {
            svgaImageView.setLoops(1);
        }
        // Decoding runs asynchronously, and the drawable is set and started only in onComplete.
        mSVGAParser.decodeFromAssets(state.getSvgaSourcePath(), new SVGAParser.ParseCompletion() {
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
                // A failure on either view resets the main animation view to IDLE, which hides it
                // and shows the static mic.
                loadSvgaFromAssets(MicrophoneState.IDLE, mMicAnimSvga);
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        // A disabled view ignores clicks, including clicks meant to stop a recording in progress.
        if (!mEnable) {
            return;
        }
        if (mIsRecording) {
            evalEnd();
        } else {
            // This is written on every manual start from a click, before evalStart's own checks
            // run.
            BookSPHelper.setRecordingGuideManual(true);
            evalStart(false);
        }
    }

    public void toggleMicGuideMark(boolean needShow) {
        if (needShow) {
            mImgMicClickGuide.setVisibility(VISIBLE);
            // loadSvgaFromAssets then sets the mic image to GONE, because the guide state is not
            // IDLE.
            mMicImageView.setVisibility(INVISIBLE);
            loadSvgaFromAssets(MicrophoneState.WORDS_CARD_MIC_CLICK_GUIDE, mImgMicClickGuide);
        } else {
            mImgMicClickGuide.setVisibility(GONE);
            // Passing true clears the guide's frame so nothing stays behind the restored mic
            // image.
            mImgMicClickGuide.stopAnimation(true);
            mMicImageView.setVisibility(VISIBLE);
        }
    }

    public void release() {
        // Dropping the parser makes any later loadSvgaFromAssets return before decoding.
        mSVGAParser = null;
        mMicAnimSvga.stopAnimation(true);
    }

    public boolean isRecording(){
        return mIsRecording;
    }

    public long getCurrentDuration(){
        // Milliseconds since the last onSpeakStart; the result is only meaningful once that has
        // fired.
        return System.currentTimeMillis() - touchMillis;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                setEnable(true);
                break;
            // ON_STOP falls through to ON_PAUSE, so both cancel any recording and disable the view
            // until the next ON_RESUME.
            case ON_STOP:
                // 停止或暂停时取消录音并禁用
            case ON_PAUSE:
                cancel();
                setEnable(false);
                break;
            case ON_DESTROY:
                release();
                break;
            default:
                break;
        }
    }
}
