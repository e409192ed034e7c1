/*
 * Draws one bar of a bar chart. setCount stores the bar's share of the largest count, and
 * onSizeChanged records the view size. onDraw then fills a rectangle up from the bottom edge, with
 * its top corners rounded by half the width.
 */
package com.sylanix.usercenter.mvp.report.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柱状图的柱
 */
public class ColumnView extends View {

    private float mHeight;
    private float mWidth;
    private Paint mPaint;
    /**
     * Fraction of the drawable height this bar takes, count over maxCount; stays 0 until setCount
     * runs, and setCount does not redraw, so a new ratio shows at the next onDraw.
     */
    private float mColumnHeightRatio;
    private Path mPath;

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#8A9BEB"));
        mPath = new Path();
    }



    /**
     * @param count 该条目的数量
     * @param maxCount 最大的数量
     */
    public void setCount(int count, int maxCount) {
        // A maxCount of 0 would make the division meaningless, so the ratio is pinned to 0;
        // otherwise float division is used, e.g. 10 of 30 gives about 0.33.
        if (maxCount != 0) {
            mColumnHeightRatio = ( 1.0f * count)  /  maxCount;
        }
        else {
            //xxx 默认是零
            mColumnHeightRatio = 0;
        }
    }

    /**
     * 设置柱子的颜色
     */
    public void setColumnColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw, which sizes the bar from them; both are 0 before the first layout.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // A color int of 0 is fully transparent, so drawing is skipped.
        if (mPaint.getColor() != 0) {
            // The half-width cap is always added, so a zero count still shows a rounded stub; only
            // the rest scales. Example: height 200, width 20, ratio 0.5 gives (200 - 10) * 0.5 +
            // 10 = 105.
            float itemHeight = (mHeight - mWidth / 2) * mColumnHeightRatio + mWidth / 2f;
            float startY = mHeight - itemHeight;
            mPath.reset();
            RectF r = new RectF(0, startY, mWidth, mHeight);
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the top two
            // corners are rounded.
            mPath.addRoundRect(r, new float[]{mWidth / 2f, mWidth / 2f,
                            mWidth / 2f, mWidth / 2f,
                            0, 0
                            , 0, 0
                    }
                    , Path.Direction.CCW);
            canvas.drawPath(mPath, mPaint);
        }
        canvas.restore();

    }





}
