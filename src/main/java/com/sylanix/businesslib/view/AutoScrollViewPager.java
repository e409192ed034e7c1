/*
 * Drives a ViewPager forward on a main-thread Handler. startAutoScroll posts mScrollTask, which
 * calls scrollOnce and reposts itself every mInterval ms while mAutoScroll stays true.
 * stopAutoScroll clears the flag and the queued task, and dispatchTouchEvent uses that pair to
 * pause on finger down. mPausedByTouch records that the pause came from a touch, so a lift only
 * resumes what a touch stopped.
 */
package com.sylanix.businesslib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval (default 3 s) once startAutoScroll is
 * called. At the last page it goes back to the first unless the slide border mode is NONE
 * (0 = cycle back, the banners' setting; 1 = stop). A touch pauses scrolling while the finger is
 * down; with stopScrollWhenTouch it stays stopped afterwards.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_CYCLE = 0;
    public static final int SLIDE_BORDER_MODE_NONE = 1;
    public static final long DEFAULT_INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mStopScrollWhenTouch = true;
    private int mSlideBorderMode = SLIDE_BORDER_MODE_CYCLE;
    private boolean mAutoScroll;
    /**
     * Set only when a down event stopped a running scroll; a lift while this is false changes
     * nothing, so a pager the caller stopped stays stopped.
     */
    private boolean mPausedByTouch;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (mAutoScroll) {
                // Rescheduled after each step, so a new value from setInterval takes effect from
                // the next step.
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Dropping the queued task first keeps a single pending step, so repeated calls restart
        // the wait instead of doubling the pace.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    public void setInterval(long interval) {
        this.mInterval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.mStopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.mSlideBorderMode = slideBorderMode;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            if (mSlideBorderMode == SLIDE_BORDER_MODE_NONE) {
                return;
            }
            // Wrapping to the first page jumps without animation; with 4 pages, from item 3 the
            // next index is 4, so the pager returns to 0.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mAutoScroll) {
            mPausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPausedByTouch) {
            mPausedByTouch = false;
            if (!mStopScrollWhenTouch) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued step so the handler holds no task for a detached view; mAutoScroll is
        // left unchanged.
        mHandler.removeCallbacks(mScrollTask);
    }
}
