/*
 * Turns a horizontal drag into swipe-to-dismiss for one bound view. handleTouch records the press
 * x, follows moves by setting translationX, and on release or cancel animates the view either off
 * to the right or back to 0. bindView must come before any move or release, since those read
 * mContent. When the slide-out animation ends, the callback's moveToFinish runs.
 */
package com.sylanix.fm.mvp.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

public class TouchMoveHelper {
    private View mContent;
    private float mDownX;
    private OnFinishCallback mCallback;

    public interface OnFinishCallback {
        void moveToFinish();
    }

    public TouchMoveHelper(OnFinishCallback callback) {
        mCallback = callback;
    }

    public void bindView(View view) {
        mContent = view;
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                triggerView(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveView(event.getX());
                break;
            default:
                break;
        }
        return true;
    }

    private void handleMoveView(float moveX) {
        float endX;
        float gapX = moveX - mDownX;
        // Only rightward drags move the view; a pointer left of the press point holds it at 0.
        if (gapX >= 0) {
            endX = gapX;
        } else {
            endX = 0;
        }
        mContent.setTranslationX(endX);
    }

    private void triggerView(float upX) {
        float positionX = upX - mDownX;
        int width = mContent.getWidth();
        // A width of 0 or less skips the animation, leaving the view where it was dragged.
        if (width <= 0) return;
        // A release past 30% of the width slides the view out; with width 1000 that needs more
        // than 300 px.
        if (positionX > width * 0.3) {
            //需要从屏幕划出去
            moveView(width);
        } else {
            //回到初始位置
            moveView(0);
        }
    }

    private void moveView(float toX) {
        int width = mContent.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContent, "translationX", toX);
        if (toX != 0){
            // Only the slide-out gets this listener, so returning to 0 never calls moveToFinish.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mCallback != null) {
                        mCallback.moveToFinish();
                    }
                }
            });
        }
        int currentTransX = (int) mContent.getTranslationX();
        // Duration scales with the distance left, a full width taking 1000 ms. With width 1000 and
        // translation 400, sliding out covers 600 px in 600 ms, and returning covers 400 px in 400
        // ms.
        int duringX = (toX == 0) ? currentTransX : (width - currentTransX > 0 ? width - currentTransX : 0);
        long duration = (long) (duringX * 1.0 / width * 1000);
        animator.setDuration(duration).start();
    }
}
