/*
 * A LinearLayout that, after setIntercept(true), intercepts every touch so its children get none;
 * with false it leaves the decision to LinearLayout's normal handling.
 */
package com.sylanix.words500.mvp.view.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptLinearLayout extends LinearLayout {

	private boolean intercept;

	public void setIntercept(boolean intercept) {
		this.intercept = intercept;
	}

	public InterceptLinearLayout(Context context) {
		super(context);
	}

	public InterceptLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return intercept || super.onInterceptTouchEvent(ev);
	}

}
