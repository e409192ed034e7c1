/*
 * Text view countdown driven by one self-reposting Runnable on a main-thread Handler. start fixes
 * an end time on SystemClock.uptimeMillis and runs the tick at once. Each tick derives the time
 * left from that end time, renders it through updateShow and, before zero, reposts itself.
 * updateShow also stores the shown value in mRemainTime, which pause, restart and getRemainTime
 * read when no countdown is running.
 */
package com.sylanix.businesslib.view.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown shown as "HH:MM:SS" (or "D天 HH:MM:SS" past a day). start(millis) counts down to zero
 * against the uptime clock, so a late tick does not drift; the end listener fires once at zero,
 * the interval listener every given interval with the time left.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private static final long TICK = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    private long mInterval;
    private long mLastIntervalRemain;
    private long mEndAt;
    private long mRemainTime;
    private boolean mRunning;
    private boolean mHideHourWhenZero;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = Math.max(0, mEndAt - SystemClock.uptimeMillis());
            updateShow(remain);
            // The listener fires once the time left has fallen a full interval below the last
            // report, which starts at the full duration; start(10000) with interval 3000 reports
            // at about 7000, 4000 and 1000.
            if (mOnCountdownIntervalListener != null && mInterval > 0 && mLastIntervalRemain - remain >= mInterval) {
                mLastIntervalRemain = remain;
                mOnCountdownIntervalListener.onInterval(CountdownView.this, remain);
            }
            if (remain <= 0) {
                mRunning = false;
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            // Waits only until the next whole second left, so the display changes on the second:
            // with 2350 ms left the next tick comes after 350 ms, at about 2000.
            long delay = remain % TICK;
            mHandler.postDelayed(this, delay == 0 ? TICK : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
        updateShow(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateShow(0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateShow(0);
    }

    /**
     * Starts counting down from millisecond; zero or less just shows zero and ends.
     */
    public void start(long millisecond) {
        stop();
        mEndAt = SystemClock.uptimeMillis() + Math.max(0, millisecond);
        mLastIntervalRemain = Math.max(0, millisecond);
        mRunning = true;
        // The first tick runs synchronously, so the text updates at once, and with zero or less
        // the end listener fires before start returns.
        mTick.run();
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void pause() {
        if (mRunning) {
            // Saved before stop, because restart resumes from this value.
            mRemainTime = Math.max(0, mEndAt - SystemClock.uptimeMillis());
            stop();
        }
    }

    public void restart() {
        // A countdown that reached zero has set mRemainTime to 0 through updateShow, so it cannot
        // be restarted this way.
        if (!mRunning && mRemainTime > 0) {
            start(mRemainTime);
        }
    }

    public long getRemainTime() {
        return mRunning ? Math.max(0, mEndAt - SystemClock.uptimeMillis()) : mRemainTime;
    }

    public void allShowZero() {
        stop();
        updateShow(0);
    }

    public void updateShow(long ms) {
        mRemainTime = ms;
        // Rounds up to whole seconds, so any time above zero shows at least one second and 2350 ms
        // shows 3; 90061000 ms gives 1 day, 1 h, 1 min, 1 s, shown as "1天 01:01:01".
        long totalSeconds = (ms + 999) / 1000;
        long days = totalSeconds / 86400;
        long hours = (totalSeconds % 86400) / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String time = mHideHourWhenZero && days == 0 && hours == 0
                ? String.format(Locale.US, "%02d:%02d", minutes, seconds)
                : String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        setText(days > 0 ? days + "天 " + time : time);
    }

    /** With true, a time under an hour shows as "MM:SS". */
    public void setHideHourWhenZero(boolean hideHourWhenZero) {
        this.mHideHourWhenZero = hideHourWhenZero;
        updateShow(mRemainTime);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.mOnCountdownEndListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.mInterval = interval;
        this.mOnCountdownIntervalListener = listener;
    }

    /**
     * Applies the parts of the style the config sets.
     */
    public void dynamicShow(DynamicConfig config) {
        if (config == null) {
            return;
        }
        if (config.getTimeTextColor() != null) {
            setTextColor(config.getTimeTextColor());
        }
        if (config.getTimeTextSize() != null) {
            // TextView.setTextSize(float) reads the value as sp.
            setTextSize(config.getTimeTextSize());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks when the view leaves the window; mRemainTime keeps the last shown value.
        stop();
    }
}
