package com.sylanix.businesslib.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills as the "angle" property sweeps (VerifyDialog animates it from 0 to -360 while
 * the finger is held). A grey track is drawn under the swept arc, which starts at 12 o'clock.
 */
public class CircleTouchProgress extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAngle;

    public CircleTouchProgress(Context context) {
        this(context, null);
    }

    public CircleTouchProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTouchProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#E6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF8A00"));
    }

    /** Sweep in degrees; negative values sweep anticlockwise. */
    public void setAngle(int angle) {
        mAngle = angle;
        invalidate();
    }

    public int getAngle() {
        return mAngle;
    }

    /** Back to an empty ring. */
    public void reset() {
        setAngle(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        if (mAngle != 0) {
            canvas.drawArc(mOval, -90, mAngle, false, mProgressPaint);
        }
    }
}
