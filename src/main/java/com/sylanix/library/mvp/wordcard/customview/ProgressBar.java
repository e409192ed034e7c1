/*
 * Draws one rounded bar in a fixed color. Its width is the current progress as a fraction of the
 * max, laid across the padded width. Size is captured in onMeasure and onSizeChanged, and the
 * rectangle is recomputed on every draw. setMax needs a positive value before the bar is drawn:
 * while mMaxProgress is 0, the float division in setupRectF yields infinity or NaN for the right
 * edge.
 */
package com.sylanix.library.mvp.wordcard.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBar extends View {

    private Paint mProgressPaint;
    private int mMaxProgress;
    private int mCurrentProgress;
    private RectF mProgressRectF;
    private int mHeight;
    private int mWidth;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(Color.parseColor("#3C7F9F"));
        mProgressRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setupRectF();
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(mProgressRectF, mProgressRectF.height()/2, mProgressRectF.height()/2, mProgressPaint);
    }

    private void setupRectF() {
        mProgressRectF.left = getPaddingLeft();
        mProgressRectF.top = getPaddingTop();
        mProgressRectF.bottom = mHeight - getPaddingBottom();
        // The 1.0f forces float math so that progress below max does not truncate to 0. For
        // example, width 200, padding 10 on each side and progress 30 of 100 give right = 10 + 180
        // * 0.3 = 64.
        mProgressRectF.right = getPaddingLeft() + (mWidth - getPaddingLeft() - getPaddingRight()) * mCurrentProgress * 1.0f / mMaxProgress;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress){
        mCurrentProgress = progress;
        invalidate();
    }

    /**
     * 设置最大进度
     */
    public void setMax(int max){
        // Unlike setProgress this does not invalidate, so a new max shows only at the next draw.
        this.mMaxProgress = max;
    }
}
