/*
 * Draws a filled half-ring gauge in one color, anchored at the bottom center of the view, whose
 * arc length follows a percentage. Outer and inner sizes come from layout attributes read once at
 * construction. setPercent stores the value and redraws, and onDraw rebuilds its paths from the
 * current percent and size on every draw.
 */
package com.sylanix.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylanix.game.R;

public class ScoreView extends View {

    /**
     * Pixel size from score_max_radius, default 0; onDraw uses it as the side of the outer bounds
     * square, so the outer arc's radius is half of it.
     */
    private int mMaxRadius;
    private float mHalfMaxRadius;
    private int mMinRadius;
    private float mHalfMinRadius;

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private Path mCiclePath, mPath;
    private Path mResultPath;
    private RectF mRect;
    private RectF mSmallRectf;
    private int mPercent = 0;
    private int mValue = 0;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
        mMaxRadius = typedArray.getDimensionPixelOffset(R.styleable.ScoreView_score_max_radius, 0);
        mMinRadius = typedArray.getDimensionPixelOffset(R.styleable.ScoreView_score_min_radius, 0);
        typedArray.recycle();
        // init must run after the attribute reads, since it halves both radii.
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(ContextCompat.getColor(getContext(), com.sylanix.businesslib.R.color.clr_E3AC32));
        mPaint.setStyle(Paint.Style.FILL);

        mCiclePath = new Path();
        mPath = new Path();
        mResultPath = new Path();

        mRect = new RectF();
        mSmallRectf = new RectF();

        mHalfMaxRadius = mMaxRadius / 2F;
        mHalfMinRadius = mMinRadius / 2F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the bottom center, so the 180-degree start angle points left and a
        // clockwise sweep rises over the top.
        canvas.translate(mWidth / 2F, mHeight);
        mRect.set(-mHalfMaxRadius, -mHalfMaxRadius, mHalfMaxRadius, mHalfMaxRadius);
        mSmallRectf.set(-mHalfMinRadius, -mHalfMinRadius, mHalfMinRadius, mHalfMinRadius);
        mResultPath.reset();
        // Maps percent to degrees with truncation: 50 gives 90, which reaches straight up, and 100
        // gives 180, the full half-ring.
        int value = (int) ((mPercent * 1f / 100) * 180F);
        mResultPath.addArc(mRect, 180F, value);

        mPath.reset();
        // Starting at the center makes arcTo draw a line to the arc start, so the filled shape is
        // a pie wedge rather than a chord.
        mPath.moveTo(0, 0);
        mPath.arcTo(mRect, 180F, value);

        mCiclePath.reset();
        mCiclePath.moveTo(0, 0);
        mCiclePath.arcTo(mSmallRectf, 180F, value);

        // Removing the smaller wedge leaves only the band between the inner and outer arcs.
        mPath.op(mCiclePath, Path.Op.DIFFERENCE);
        canvas.drawPath(mPath, mPaint);
    }

    public void setPercent(int percent) {
        this.mPercent = percent;
        invalidate();
    }
}
