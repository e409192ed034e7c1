/*
 * ViewPager that counts active pointers to tell a two-finger pinch from paging. During a pinch it
 * reports the first non-zero change in finger distance once per gesture and skips paging. With one
 * finger it reports drag offsets to a listener until that listener accepts one. A bit mask from
 * noScrollTo and openScroll blocks paging by drag direction. The page transformer is dropped for
 * non-smooth jumps and restored at idle.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.sylanix.lib_common.utils.LogUtil;

/**
 * 基础ViewPager, 提供 触屏监听
 */
public class BookInnerViewpager extends ViewPager {
    /** 向左方向的滑动标记 */
    public static final int SCROLL_LEFT = 0x1;
    /** 向右方向的滑动标记 */
    public static final int SCROLL_RIGHT = 0x10;
    /** 左右两个方向 */
    public static final int TOTAL = 0x11;

    public BookInnerViewpager(Context context) {
        this(context, null);
    }

    /**
     * Number of pointers down in the current gesture: set to 1 on ACTION_DOWN and adjusted as
     * extra fingers go down and up.
     */
    private int point_num = 0;
    /** 触屏监听 */
    private OnTouchScrollListener mTouchScrollListener;
    /** 禁止滑动的方向标记 */
    private int mNoScrollTag;

    public ViewPager.PageTransformer mPageTransformer;

    public boolean isSetPageTransformer = false;

    public BookInnerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListener();
    }

    /**
     * Replaces the whole mask: SCROLL_LEFT, SCROLL_RIGHT, TOTAL for both, or 0 to allow both.
     */
    public void noScrollTo(int to) {
        mNoScrollTag = to;
    }

    public void openScroll(int mask) {
        if ((mNoScrollTag & mask) != 0) {
            // Example: tag 0x11 with mask 0x1 gives 0x11 & 0x10 = 0x10, leaving only right
            // blocked. Masks are expected to be SCROLL_LEFT, SCROLL_RIGHT or TOTAL, so that TOTAL
            // - mask clears exactly their bits.
            mNoScrollTag = mNoScrollTag & (TOTAL - mask);
        }
    }

    private double oldDist = 0;
    private double moveDist = 0;
    private GestureScaleListener gestureScaleListener;

    public void setGestureScaleListener(GestureScaleListener gestureScaleListener) {
        this.gestureScaleListener = gestureScaleListener;
    }

    /**
     * Limits the pinch callback to one call per gesture; reset on ACTION_DOWN.
     */
    private boolean isTriggered;


    // 触屏时候的 x 和 viewpager 的scroll，快速滑动的时候， scrollx没有立即变化。。
    private float mDownX;
    private float mDownScrollX;
    private boolean isTouchScrollTriggered;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager handles the event first, so its intercept and touch methods see point_num from
        // before this event's update.
        boolean result = super.dispatchTouchEvent(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // 设置多点触摸的距离
                oldDist = spacing(ev);
                point_num++;
                break;
            case MotionEvent.ACTION_DOWN:
                isTriggered = false;
                isTouchScrollTriggered = false;
                point_num = 1;
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: fingers 100 px apart at the second pointer down and 130 px now give
                // subDist 30, reported once; pinching in gives a negative value. A third finger
                // raises the count to 3 and leaves this branch.
                if (point_num == 2) {
                    LogUtil.w("dispatch , two");
                    moveDist = spacing(ev);
                    double subDist = moveDist - oldDist;
                    if (gestureScaleListener != null && !isTriggered && subDist != 0) {
                        LogUtil.w("dispatch , two call");
                        gestureScaleListener.onTwoFingerScroll(subDist);
                        isTriggered = true;
                    }
                } else if (mTouchScrollListener != null && !isTouchScrollTriggered) {
                    // Offsets are measured from ACTION_DOWN. Once the listener returns true it is
                    // not called again until the next gesture.
                    if (mTouchScrollListener.onTouchScroll(getCurrentItem(), ev.getX() - mDownX, getScrollX() - mDownScrollX)) {
                        isTouchScrollTriggered = true;
                    }
                }
                // Every move is reported as handled, whatever the pager returned.
                result = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                point_num--;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.d(ev.getAction() + "two");
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 双指同时触屏，不走 VP 的触屏事件
            if (point_num == 2) {
                // With two fingers down the move skips the pager's own handling, so a pinch does
                // not page.
                return false;
            }
            LogUtil.d(mNoScrollTag + "ScrollVP");
            if (mNoScrollTag > 0) {
                // A finger left of its down point counts as a rightward scroll. Example: down at
                // 300 and now at 250 with SCROLL_RIGHT set, the move is consumed without paging.
                if (ev.getX() - mDownX < 0) {
                    LogUtil.d("ScrollVP onTouchEvent right");
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
                        return true;
                    }
                } else {
                    LogUtil.d("ScrollVP onTouchEvent left");
                    if ((mNoScrollTag & SCROLL_LEFT) > 0) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (point_num == 2) {
                return super.onInterceptTouchEvent(ev);
            }
            LogUtil.d(mNoScrollTag + "ScrollVP");
            if (mNoScrollTag > 0) {
                if (ev.getX() - mDownX < 0) {
                    LogUtil.d("ScrollVP onTouchEvent right");
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
                        // Not intercepting in a blocked direction leaves the drag with child
                        // views, so the pager never starts paging that way.
                        return false;
                    }
                } else {
                    LogUtil.d("ScrollVP onTouchEvent left");
                    if ((mNoScrollTag & SCROLL_LEFT) > 0) {
                        return false;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 获取两个点之间的距离
     *
     * @param event 事件
     * @return 双指间的距离
     */
    private double spacing(MotionEvent event) {
        // Distance only for exactly two pointers; for example, offsets of 30 and 40 give 50. Any
        // other count gives 0.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    public void setOnTouchScrollListener(OnTouchScrollListener listener) {
        mTouchScrollListener = listener;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // A jump drops the transformer so no transform runs mid-jump. The listener restores it
        // when scrolling goes idle, or it is restored below if no state change fired.
        if (!smoothScroll) {
            setPageTransformer(false, null);
        }
        super.setCurrentItem(item, smoothScroll);
        if (!smoothScroll && mPageTransformer != null && !isSetPageTransformer) {
            setPageTransformer(false, mPageTransformer);
        }
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // A null transformer only clears the flag and keeps the last non-null one in
        // mPageTransformer, which setCurrentItem and the idle listener reapply.
        if (transformer != null) {
            mPageTransformer = transformer;
            isSetPageTransformer = true;
        } else {
            isSetPageTransformer = false;
        }
        super.setPageTransformer(reverseDrawingOrder, transformer);
    }

    private void setupListener() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Restores the transformer once; reapplying sets isSetPageTransformer, so later
                // idle states skip this.
                if (state == SCROLL_STATE_IDLE
                        && mPageTransformer != null
                        && !isSetPageTransformer) {
                    setPageTransformer(false, mPageTransformer);
                }
            }
        });
    }

    /**
     * Return true to stop further calls for the rest of the gesture.
     */
    public interface OnTouchScrollListener {
        boolean onTouchScroll(int item, float x, float scrollX);
    }

    public interface GestureScaleListener {
        void onTwoFingerScroll(double subDist);
    }
}
