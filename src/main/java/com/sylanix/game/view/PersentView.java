/*
 * Draws one rounded bar that spans the view's width and rises from the bottom to mSize out of
 * mProportion equal steps. The bar uses the light paint when mIsLeft is true and the dark paint
 * otherwise. Nothing is drawn unless both values are non-zero and mSize does not exceed
 * mProportion.
 */
package com.sylanix.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.R;

public class PersentView extends View {

    private Paint mPaint;
    private Paint mDarkPaint;
    private RectF mRectf;
    private int mHeight;
    private int mWidth;
    private int mRadius;

    /**
     * setmProportion does not invalidate, so set it before setmSize, whose invalidate triggers the
     * redraw.
     */
    private int mProportion = 0;
    private int mSize = 0;
    private boolean mIsLeft = true;


    public PersentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PersentView(Context context) {
        this(context,null);
    }

    public PersentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        mLightColor = ContextCompat.getColor(getContext(), R.color.clr_4A90E2);
        mDarkColor = ContextCompat.getColor(getContext(), R.color.clr_804A90E2);
        mPaint.setStyle(Paint.Style.FILL);
        // The copy keeps the flags and fill style, and then each paint gets its own color.
        mDarkPaint = new Paint(mPaint);
        mPaint.setColor(mLightColor);
        mDarkPaint.setColor(mDarkColor);
        mRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
        // Left, right and bottom stay at the view's edges, and onDraw moves only the top.
        mRectf = new RectF(0, 0, mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mProportion != 0 && mSize != 0 && mSize<=mProportion) {
            // Uses integer division. With height 100 and 3 steps, each step is 33px, so size 2
            // puts the top at 34 and size 3 fills 99px. A height smaller than the step count gives
            // a step of 0 and an empty bar.
            mRectf.top = mHeight - (mHeight / mProportion) * mSize;
            if(mIsLeft) {
                canvas.drawRoundRect(mRectf, mRadius, mRadius, mPaint);
            }else {
                canvas.drawRoundRect(mRectf, mRadius, mRadius, mDarkPaint);
            }
        }

    }
    private int mLightColor;
    private int mDarkColor;

    public void setmProportion(int mProportion) {
        this.mProportion = mProportion;
    }

    public void setmSize(int mSize) {
        this.mSize = mSize;
        invalidate();
    }

    public void setmIsLeft(boolean mIsLeft) {
        this.mIsLeft = mIsLeft;
        invalidate();
    }

    public int getmSize() {
        return mSize;
    }
}
