/*
 * An image button for hold-to-speak. It reports press, start and release with the hold time to an
 * OnImageTouchListener, and can pulse its scale in a loop. setEnabled(false) turns off all
 * listener calls. setIntercept(true) suppresses the start and makes the release report a disabled
 * state.
 */
package com.sylanix.words500.mvp.view.info;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sylanix.lib.widget.LabeledImageView;

/**
 * 一个播放按钮图层
 */
public class SpeakImageView extends LabeledImageView {

	private OnImageTouchListener mOnImageTouchListener;
	/**
	 * When true, a press still reports onSpeakDown but skips onSpeakStart and the timer reset, and
	 * it is passed to onSpeakUp as disableSpeak.
	 */
	private boolean isIntercept = false;
	private boolean mEnable = true;

	private long touchMillis;
	private ValueAnimator mScaleAnimator;

	public SpeakImageView(Context context) {
		this(context, null);
	}

	public SpeakImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpeakImageView(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs);
	}

	public void setImageTouchListener(OnImageTouchListener listener) {
		mOnImageTouchListener = listener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mEnable = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super runs first so normal click handling still happens; its result is returned when
		// nothing below changes it.
		boolean flag = super.onTouchEvent(event);
		if (!mEnable) {
			return flag;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mOnImageTouchListener != null) {
					mOnImageTouchListener.onSpeakDown();
				}
				if (isIntercept) {
					// Returning false from a down means this view usually gets no further events
					// for the gesture, so onSpeakUp is not called.
					return false;
				}
				touchMillis = System.currentTimeMillis();
				if (mOnImageTouchListener != null) {
					mOnImageTouchListener.onSpeakStart();
					// Claiming the down makes the up or cancel reach this view, so onSpeakUp
					// follows onSpeakStart.
					flag = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mOnImageTouchListener != null) {
					// spend is the milliseconds since the last down that started speaking.
					mOnImageTouchListener.onSpeakUp(isIntercept, System.currentTimeMillis() - touchMillis);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (mOnImageTouchListener != null) {
					mOnImageTouchListener.onSpeakUp(isIntercept, System.currentTimeMillis() - touchMillis);
				}
				break;
		}
		return flag;
	}

	public void startScale() {
		if (mScaleAnimator == null) {
			// Scales between 1 and 1.05 over 500 ms, reversing forever; built once and reused
			// until destroy.
			mScaleAnimator = ValueAnimator.ofFloat(1, 1.05f).setDuration(500);
			mScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
			mScaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
			mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (float) animation.getAnimatedValue();
					setScaleX(value);
					setScaleY(value);
				}
			});
		}
		mScaleAnimator.start();
	}

	public void stopScale() {
		if (mScaleAnimator != null) {
			mScaleAnimator.cancel();
		}
	}

	public void setIntercept(boolean intercept) {
		isIntercept = intercept;
	}

	/**
	 * Drops the animator; a later startScale builds a new one.
	 */
	public void destroy() {
		if (mScaleAnimator != null) {
			mScaleAnimator.removeAllUpdateListeners();
			mScaleAnimator.cancel();
			mScaleAnimator = null;
		}
	}

	public interface OnImageTouchListener {
		void onSpeakDown();

		void onSpeakStart();

		/**
		 * 松开回调
		 */
		void onSpeakUp(boolean disableSpeak, long spend);
	}
}
