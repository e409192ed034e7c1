/*
 * An image button whose clicks toggle a recording state while enabled and report to a listener.
 * Starting calls onSpeakDown and, unless interception is on, stamps the start time and calls
 * onSpeakStart. Ending calls onSpeakUp with the intercept flag and the elapsed time, unless the
 * touch was cancelled. Interception starts on, so onSpeakStart is skipped and touchMillis stays
 * unset until setIntercept(false). A separate looping animation pulses the view's scale, and
 * destroy tears it down.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SpeakImageView extends AppCompatImageView {

    private boolean mIsRecording = false;
    private boolean isIntercept = true;
    private long touchMillis;
    private boolean mEnable = true;

    private OnImageTouchListener mOnImageTouchListener;
    private ValueAnimator mScaleAnimator;
    /**
     * Set by cancelTouchEvent to suppress the next onSpeakUp; evalStart resets it.
     */
    private boolean isCancelTouch = false;
    private OnClickListener mOnclickListener;

    public SpeakImageView(Context context) {
        this(context, null);
    }

    public SpeakImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnclickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnable)
                    return;
                if (mIsRecording)
                    evalEnd();
                else
                    evalStart();
            }
        };
        setOnClickListener(mOnclickListener);
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setImageTouchListener(OnImageTouchListener imageTouchListener) {
        this.mOnImageTouchListener = imageTouchListener;
    }

    public void cancelTouchEvent(){
        isCancelTouch = true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Mirrors the enabled state so the click listener can ignore clicks while disabled.
        this.mEnable = enabled;
    }

    public void evalEnd() {
        this.mIsRecording = false;
        if(!isCancelTouch && this.mOnImageTouchListener != null) {
            // touchMillis is stamped only on non-intercepted starts, so the elapsed time runs from
            // the last such start, or from 0 if there was none.
            this.mOnImageTouchListener.onSpeakUp(isIntercept, System.currentTimeMillis() - touchMillis);
        }
    }

    public void evalStart() {
        mIsRecording = true;
        isCancelTouch = false;
        if (mOnImageTouchListener != null)
            mOnImageTouchListener.onSpeakDown();
        if (isIntercept) {
            return;
        }
        touchMillis = System.currentTimeMillis();
        if (mOnImageTouchListener != null)
            mOnImageTouchListener.onSpeakStart();
    }

    public interface OnImageTouchListener{
        void onSpeakDown();
        void onSpeakStart();
        void onSpeakUp(boolean isIntercept, long timeMillis);
    }

    public void startScale(){
        if (mScaleAnimator == null) {
            // Built once and reused: it goes from 1.0 to 1.05 over 400 ms and repeats forever in
            // reverse, so the view pulses up and back.
            mScaleAnimator = ValueAnimator.ofFloat(1.0f, 1.05f).setDuration(400);
            mScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    setScaleX(scale);
                    setScaleY(scale);
                }
            });
        }
        mScaleAnimator.start();
    }

    public void stopScale(){
        if (mScaleAnimator != null)
            mScaleAnimator.cancel();
    }

    /**
     * 设置当前当前用户点击状态是否拦截
     */
    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    public long getCurrentDuration(){
        // Meaningful only after a non-intercepted start has stamped touchMillis.
        return System.currentTimeMillis() - touchMillis;
    }

    public void destroy() {
        if (mScaleAnimator != null) {
            // Listeners are removed before cancelling so no further scale updates reach the view;
            // nulling the field makes a later startScale build a fresh animator.
            mScaleAnimator.removeAllUpdateListeners();
            mScaleAnimator.cancel();
            mScaleAnimator = null;
        }
    }
}
