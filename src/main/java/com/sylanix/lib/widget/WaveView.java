/*
 * Fills the area under a wavy line whose height tracks a 0 to 100 progress value. Once start()
 * runs, the infinite linear 1500 ms animator slides the shared mStartPoint left and invalidates.
 * onDraw builds the wave path from that point, draws a second layer only when its paint isn't
 * transparent, and in auto-increase mode steps progress toward the target each frame.
 * setBackgroundColor recolors the main wave, not the view background.
 */
package com.sylanix.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View implements ValueAnimator.AnimatorUpdateListener {

    private int mCycle = 0;
    private int mCycleCount = 4;
    private static final int DEFAULT_COLOR = Color.parseColor("#fead00");
    private Path path;
    private Paint mWavePaint;
    private Paint mWaveBackPaint;
    private ValueAnimator mAnimator;
    private Point mStartPoint;
    private int mWidth;
    private int mHeight;
    /**
     * Control-point offset of each curve; a quadratic curve peaks at half its control offset, so
     * 80 gives 40px crests.
     */
    private int mWaveHeight = 80;
    private float progress = 0;
    private boolean isAutoIncrease = false;
    private float mIncreaseOffset = 0.5f;
    private float mTargetProgress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        mWavePaint = new Paint();
        mWavePaint.setAntiAlias(true);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(DEFAULT_COLOR);


        mWaveBackPaint = new Paint();
        mWaveBackPaint.setAntiAlias(true);
        mWaveBackPaint.setStyle(Paint.Style.FILL);
        mWaveBackPaint.setColor(Color.TRANSPARENT);

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(this);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(1500);

        mStartPoint = new Point(-mCycle * 4, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        if(mCycle==0){
            // A cycle set with setCycle before the first size change is kept; otherwise 90% of the
            // width goes through px2dp, e.g. 1000px at density 2.5 gives 360.
            mCycle = px2dp(mWidth * 0.9f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        drawWavePath(canvas, mWavePaint, 0);
        // The back layer moves the shared start point two more cycles left, so it must be drawn
        // after the main wave; the shift holds until the next animation update rewrites x.
        if (mWaveBackPaint.getColor() != Color.TRANSPARENT) drawWavePath(canvas, mWaveBackPaint, mCycle * 2);
        // Each frame adds one step while progress is at or below the target, so it can end one
        // step past it.
        if (isAutoIncrease && progress <= mTargetProgress) {
            progress += mIncreaseOffset;
        }
        canvas.restore();
    }

    private void drawWavePath(Canvas canvas, Paint paint, int horizontalOffset) {
        mStartPoint.x -= horizontalOffset;
        // Progress 0 puts the midline at the bottom of the padded area and 100 at the top, lifted
        // by half the wave height; e.g. height 400, no padding, progress 25, wave height 80 gives
        // 300 - 40 = 260.
        mStartPoint.y = (int) ((1 - progress / 100f) * (mHeight - getPaddingBottom() - getPaddingTop())) + getPaddingTop() - mWaveHeight / 2 ;
        path.moveTo(mStartPoint.x, mStartPoint.y);
        int index = 1;
        // Eight half-waves of 2*mCycle each, control points at odd multiples of mCycle; odd
        // segments bulge up, even ones down.
        for (int i = 1; i <= 8; i++) {
            if (i % 2 == 0) {
                path.quadTo(mStartPoint.x + mCycle * index, mStartPoint.y + mWaveHeight, mStartPoint.x + mCycle * 2 * i, mStartPoint.y);
            } else {
                path.quadTo(mStartPoint.x + mCycle * index, mStartPoint.y - mWaveHeight, mStartPoint.x + mCycle * 2 * i, mStartPoint.y);
            }
            index += 2;
        }
        // Drop to the view's bottom-right corner and back along the bottom so the area under the
        // wave is filled.
        path.lineTo(mWidth, mHeight);
        path.lineTo(mStartPoint.x, mHeight);
        path.lineTo(mStartPoint.x, mStartPoint.y);
        path.close();
        canvas.drawPath(path, paint);
        // Both layers share one path object, so it is emptied after each draw.
        path.reset();
    }

    public void setCycle(int cycle) {
        mCycle = cycle;
    }

    public void setForegroundColor(int color) {
        mWaveBackPaint.setColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        mWavePaint.setColor(color);
    }

    public void setWaveHeight(int waveHeight) {
        this.mWaveHeight = waveHeight;
    }

    public void openIncrease() {
        isAutoIncrease = true;
    }

    public void closeIncrease() {
        isAutoIncrease = false;
        progress = mTargetProgress;
    }

    public float getProgress() {
        // Reading the progress also snaps it to the target, ending any gradual rise.
        if (progress != mTargetProgress) {
            progress = mTargetProgress;
        }
        return progress;
    }

    public void setProgress(float progress) {
        // The one-argument form always jumps, since auto-increase is switched off first.
        this.isAutoIncrease = false;
        setProgress(progress, 0);
    }

    public void setProgress(float targetProgress, int duration) {
        // Only the upper end is clamped; negative targets pass through.
        if (targetProgress >= 100f) {
            targetProgress = 100f;
        }
        this.mTargetProgress = targetProgress;
        if (!isAutoIncrease || duration == 0) {
            progress = targetProgress;
        } else {
            // The step assumes about 16ms per frame. 20 to 80 over 1000ms gives 0.96 per frame;
            // duration 0 jumps straight to the target.
            mIncreaseOffset = (targetProgress - progress) * 16 / duration;
        }
    }

    public void start() {
        if (mAnimator != null)
            mAnimator.start();
    }

    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // x runs from 0 to -mCycle*mCycleCount each pass; with mCycle 360 at value 0.5 it is -720.
        mStartPoint.x = (int) (-mCycle * mCycleCount * value);
        invalidate();
    }

    private int px2dp(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
