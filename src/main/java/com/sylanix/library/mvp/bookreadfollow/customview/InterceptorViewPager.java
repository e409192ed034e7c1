/*
 * A ViewPager that can refuse swipes in either direction and reports the first accepted drag of
 * each gesture to a listener. noScrollTo sets a bit mask and openScroll clears bits from it. Each
 * move is checked against that mask using the horizontal distance from the down point, which
 * dispatchTouchEvent records. A blocked move is consumed in onTouchEvent and is never intercepted
 * from the children.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InterceptorViewPager extends ViewPager {
    public final static int SCROLL_LEFT = 1;
    /**
     * SCROLL_RIGHT is 16 and TOTAL is 17, so each flag has its own bit and TOTAL has both bits
     * set.
     */
    public final static int SCROLL_RIGHT = SCROLL_LEFT << 4;
    public final static int TOTAL = SCROLL_RIGHT + SCROLL_LEFT;
    private int mNoScrollTag;
    private OnTouchScrollListener mTouchScrollListener;
    private float mDownX;
    private float mDownScrollX;
    /**
     * Becomes true once the listener accepts the current gesture, which stops further calls; it is
     * reset on each down.
     */
    private boolean mTriggered;

    public InterceptorViewPager(Context context) {
        super(context);
    }

    public InterceptorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mNoScrollTag > 0) {
                // A negative difference means the finger moved left, and that swipe is blocked by
                // SCROLL_RIGHT. A move to the right, or no move, is checked against SCROLL_LEFT.
                // Returning true swallows the move so that no paging happens.
                if (event.getX() - mDownX < 0) {
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
                        return true;
                    }
                } else {
                    if ((mNoScrollTag & SCROLL_LEFT) > 0) {
                        return true;
                    }
                }
            }
        }
        // An exception from ViewPager's own handling is printed, and the event is then reported as
        // not handled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager's own handling runs first. On a down, the checks in onInterceptTouchEvent and
        // onTouchEvent therefore still see the previous gesture's mDownX, and only the moves that
        // follow use the values stored here.
        boolean ret = super.dispatchTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:  //手指第一次触屏
                mTriggered = false;
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE: //手指移动事件
                if (mTouchScrollListener != null) {
                    if (!mTriggered) {
                        mTriggered = mTouchScrollListener.onTouchScroll(getCurrentItem(), ev.getX() - mDownX, getScrollX() - mDownScrollX);
                    }
                }
                // Each move is reported as handled, whatever the superclass returned.
                ret = true;
                break;
        }
        return ret;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mNoScrollTag > 0) {
                if (event.getX() - mDownX < 0) {
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
                        // Returning false leaves a blocked move with the children, so no page drag
                        // starts.
                        return false;
                    }
                } else {
                    if ((mNoScrollTag & SCROLL_LEFT) > 0) {
                        return false;
                    }
                }
            }
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 禁止滚动
     */
    public void noScrollTo(int tag) {
        // Replaces the whole mask instead of adding to it; SCROLL_LEFT | SCROLL_RIGHT blocks both
        // directions.
        mNoScrollTag = tag;
    }

    /**
     * 允许滚动
     */
    public void openScroll(int tag) {
        if ((mNoScrollTag & tag) != 0) {
            // Clears the given bits by masking with their complement within TOTAL: with both
            // blocked (17) and tag 1, 17 & 16 leaves 16.
            mNoScrollTag = (mNoScrollTag & (TOTAL - tag));
        }
    }

    public void setOnTouchScrollListener(OnTouchScrollListener listener) {
        this.mTouchScrollListener = listener;
    }

    /**
     * Receives the current page, the finger distance and the scroll distance since the down;
     * returning true stops further calls until the next down.
     */
    public interface OnTouchScrollListener {
        /**
         * 触发
         */
        boolean onTouchScroll(int currentIndex, float diffX, float diffScrollX);
    }
}
