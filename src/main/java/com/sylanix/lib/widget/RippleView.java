/*
 * Draws two concentric stroked rings centered in the view and pulses them outward. playAnimation
 * builds an 800 ms repeating animator once. Each update then sets the outer radius, fades both
 * paints, places the inner ring mSpace inside it, and invalidates so onDraw repaints from those
 * shared fields. cancelAnimation detaches the listener and stops the animator.
 */
package com.sylanix.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class RippleView extends View {
  private static final int DEFAULT_FILL_COLOR = Color.WHITE;
  private Paint mPaint, mPaint2;
  private ValueAnimator mAimator;
  // 最大半径
  private int mMaxRadio;
  private int mStrokeWidth = 20;
  private int mColor;
  private int mWidth, mHeight, mRadio, mAlpha, mAlpha2, mSpace, mRadio2;

  public RippleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Color comes only from the XML color attribute; without attributes mColor stays 0, which as
    // ARGB is fully transparent, and both paints inherit it.
    if (attrs != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.RippleView);
      mColor = typedArray.getColor(R.styleable.RippleView_color, DEFAULT_FILL_COLOR);
      typedArray.recycle();
    }
    mStrokeWidth = DensityUtils.dp2px(context,7);
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setStrokeWidth(mStrokeWidth);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setColor(mColor);

    mPaint2 = new Paint();
    mPaint2.setAntiAlias(true);
    mPaint2.setStrokeWidth(mStrokeWidth);
    mPaint2.setStyle(Paint.Style.STROKE);
    mPaint2.setColor(mColor);

    mSpace = DensityUtils.dp2px(context,16);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    Log.i("RippleView", "onSizeChanged");
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 画出中心圆
    canvas.drawCircle(mWidth / 2, mHeight / 2, mRadio, mPaint);
    // 画出中心向内散开的圆
    canvas.drawCircle(mWidth / 2, mHeight / 2, mRadio2, mPaint2);
  }

  public void playAnimation() {
    // Sizes and the radius range are computed only on the first call, from the measured size; an
    // existing animator does not pick up later size changes.
    if (mAimator == null) {
      mAimator = new ValueAnimator();
      mAimator.setDuration(800);
      mAimator.setRepeatCount(ValueAnimator.INFINITE);
      mAimator.setRepeatMode(ValueAnimator.RESTART);
      mHeight = getMeasuredHeight();
      mWidth = getMeasuredWidth();
      if (mHeight == 0 || mWidth == 0) {
        mWidth = mHeight = DensityUtils.dp2px(getContext(),150);
      }
      // E.g. a 300px square with a 20px stroke gives max radius (300-20)/2 = 140, start radius 112
      // and inner radius 56, so the animator runs 112 to 140; subtracting the stroke keeps the
      // outer ring's edge inside the bounds.
      mMaxRadio = (Math.min(mHeight, mWidth) - mStrokeWidth) / 2;
      mRadio = mMaxRadio * 4 / 5;
      mRadio2 = mRadio / 2;
      mAimator.setIntValues(mRadio, mMaxRadio);
    }
    // Clearing first keeps repeated calls from stacking listeners on the reused animator.
    mAimator.removeAllUpdateListeners();
    mAimator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            mRadio = (Integer) animation.getAnimatedValue();
            // Only odd radii pass, so paints and redraws change on every other pixel step.
            if (mRadio % 2 == 0) {
              return;
            }
            // alpha fades from 0.5 to 0 as the radius grows
            mAlpha = (int) (0.5 * (1 - animation.getAnimatedFraction()) * 255);
            mAlpha2 = (int) ((1.1f - animation.getAnimatedFraction()) * 255);
            mPaint.setAlpha(mAlpha);
            mPaint2.setAlpha(mAlpha2);
            mRadio2 = mRadio - mSpace;
            invalidate();
          }
        });
    mAimator.start();
  }

  public void cancelAnimation() {
    if (mAimator != null) {
      mAimator.removeAllUpdateListeners();
      mAimator.cancel();
    }
  }
}
