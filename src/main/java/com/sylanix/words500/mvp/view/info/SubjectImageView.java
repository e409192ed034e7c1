/*
 * An image view that stores a ratio, 1 by default, that callers set and read. onMeasure only
 * defers to the superclass, so the ratio does not change the view's size here.
 */
package com.sylanix.words500.mvp.view.info;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SubjectImageView extends AppCompatImageView {
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private float ratio = 1f;

	public SubjectImageView(Context context) {
		super(context);
	}

	public SubjectImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public SubjectImageView(Context context, @Nullable AttributeSet attrs, int
			defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public void setRatio(float ratio){
		this.ratio = ratio;
	}
	public float getRatio(){
		return ratio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
