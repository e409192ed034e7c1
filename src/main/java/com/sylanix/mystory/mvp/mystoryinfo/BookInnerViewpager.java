/*
 * A ViewPager that can block swiping in either direction and stays out of two-finger gestures.
 * dispatchTouchEvent records the finger count and the down position after the normal dispatch.
 * onInterceptTouchEvent and onTouchEvent read that state on later move events to decide whether
 * the pager may take the drag. A bit mask, set by noScrollTo and trimmed by openScroll, chooses
 * the blocked directions. It also remembers the last page transformer, so a jump without animation
 * can drop it and have it put back once scrolling settles.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.sylanix.lib_common.utils.LogUtil;

/**
 * description :
 * 1. 双指滑动，viewpager 解决方案  设置 dispatchTouchEvent      return true;
 * 2. viewpager 滑动禁止左右 设置 onInterceptTouchEvent     return false;
 */
public class BookInnerViewpager extends ViewPager {

    private int point_num = 0;
    private double oldDist = 0,  moveDist = 0;
    private boolean isTriggered;
    private OnTouchScrollListener mTouchScrollListener;
    private float mDownX;
    private float mDownScrollX;

    /**
     * Direction flags are distinct bits, so they can be combined; TOTAL is both bits set, which is
     * 17.
     */
    public static final int SCROLL_LEFT = 1;
    public static final int SCROLL_RIGHT = 1 << 4;
    public static final int TOTAL = SCROLL_LEFT + SCROLL_RIGHT;
    private int mNoScrollTag;

    public BookInnerViewpager(Context context) {
        this(context, null);
    }

    public BookInnerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListener();
    }

    /**
     * 禁止左右滑动  0 无限制，  大于0  禁止
     */
    public void noScrollTo(int mNoScrollPos){
        // The argument replaces the whole mask, discarding earlier flags; pass SCROLL_LEFT,
        // SCROLL_RIGHT or TOTAL.
        mNoScrollTag = mNoScrollPos;
    }

    /**
     * 取消禁止滑动
     * @param mNoScrollPos SCROLL_LEFT 左， SCROLL_RIGHT 右
     */
    public void openScroll(int mNoScrollPos){
        // Clears one flag by ANDing with the other bit. With the mask at TOTAL (17),
        // openScroll(SCROLL_LEFT) gives 17 & 16 = 16, leaving only the forward swipe blocked. If
        // the flag is not set, the mask is left unchanged.
        if ((mNoScrollTag & mNoScrollPos) != 0) {
            mNoScrollTag &= (TOTAL - mNoScrollPos);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // State is updated after the normal dispatch, so the handlers that super runs for this
        // event still see the previous finger count and down position.
        boolean result = super.dispatchTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //重新录入手势
                isTriggered = false;
                point_num = 1;
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                break;
            //有一个手指离开屏幕
            case MotionEvent.ACTION_POINTER_UP:
                point_num--;
                break;
            //又有一个手指触屏
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(ev);
                point_num++;
                break;
            //当触屏时在执行
            case MotionEvent.ACTION_MOVE:
                // With two fingers down the event is reported as consumed even if no child took
                // it, so the rest of the gesture keeps arriving here.
                if (point_num == 2) {
                    LogUtil.w("dispatch , two");
                    moveDist = spacing(ev);
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtil.d(ev.getAction() + "two");
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            if (point_num == 2) {
                // Returning false on a two-finger move keeps the pager from scrolling during a
                // pinch.
                return false;
            }
            if (null != mTouchScrollListener) {
                mTouchScrollListener.onTouchScroll(getCurrentItem(), ev.getX() - mDownX, getScrollX() - mDownScrollX);
            }
            LogUtil.d(mNoScrollTag + "ScrollVP");
            if (mNoScrollTag > 0) {
                // A negative dx means the finger moved left, which pages forward; SCROLL_RIGHT
                // blocks that case and SCROLL_LEFT blocks the opposite one. Returning true
                // consumes the move without passing it to the pager, so the page stays put.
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
            // Not intercepting a blocked direction leaves the move to the child views instead of
            // starting a pager drag.
            if (mNoScrollTag > 0) {
                if (ev.getX() - mDownX < 0) {
                    LogUtil.d("ScrollVP onTouchEvent right");
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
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

    private double spacing(MotionEvent event) {
        // Returns the distance between the first two pointers, or 0 when the event does not carry
        // exactly two.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return 0;
    }


    public void setOnTouchScrollListener(OnTouchScrollListener listener) {
        mTouchScrollListener = listener;
    }

    //触摸滑动回调
    public interface OnTouchScrollListener {
        void onTouchScroll(int pos, float dx, float scrollX);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // A jump without animation removes the transformer. The listener in setupListener restores
        // the saved one once scrolling is idle, or it is restored below if no state change fired.
        if(!smoothScroll){
            setPageTransformer(false,null);
        }
        super.setCurrentItem(item, smoothScroll);
        if(!smoothScroll && mPageTransformer != null && !isSetPageTransformer){
            setPageTransformer(false, mPageTransformer);
        }
    }

    public interface GestureScaleListener{
        void onTwoFingerScroll(double dist);
    }


    public boolean isSetPageTransformer = false;

    public ViewPager.PageTransformer mPageTransformer;
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        // A null transformer clears the flag but keeps the saved one, which is what lets
        // setCurrentItem and the idle listener put it back.
        if(transformer != null){
            mPageTransformer = transformer;
            isSetPageTransformer = true;
        } else {
            isSetPageTransformer = false;
        }
        super.setPageTransformer(reverseDrawingOrder, transformer);
    }

    private void setupListener(){
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Restores the saved transformer only after a null one has removed it, and waits
                // for the idle state so it is not applied mid-scroll.
                if(state == ViewPager.SCROLL_STATE_IDLE){
                    if(mPageTransformer != null && !isSetPageTransformer){
                        setPageTransformer(false, mPageTransformer);
                    }
                }
            }
        });
    }
}
