/*
 * Linear layout whose onInterceptTouchEvent just returns a flag set from outside. While the flag
 * is true the layout takes every touch gesture away from its children, and while it is false, the
 * default, touches pass through to them.
 */
package com.sylanix.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

public class PerformLinearLayout extends LinearLayoutCompat {

    private boolean onInterceptTou =false;

    public PerformLinearLayout(Context context) {
        super(context);
    }

    public PerformLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerformLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTou(boolean onInterceptTou) {
        this.onInterceptTou = onInterceptTou;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return onInterceptTou;
    }
}
