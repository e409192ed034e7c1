/*
 * Draws a horizontal rounded progress bar that fills from the left, with the percentage shown as
 * centred text. Progress is held in curValues on a 0–100 scale, and -1 means hidden, which is the
 * value reset restores. setCurrentValues animates to a clamped value over one second, while
 * setProgress jumps straight to a fraction from 0 to 1 scaled by 100. onSizeChanged sets the bar's
 * left, top and bottom edges and its usable width, which onDraw reads.
 */
package com.sylanix.game.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.R;

public class DownloadProgress extends View {

    private Paint mProgressPaint = new Paint();
    private Paint mTextPaint = new Paint();

    private float mProgressWidth;
    private float mProgressHeight;
    private float mTextWidth;

    private RectF mProgressRect = new RectF();
    private ValueAnimator progressAnimator;

    private String mText = "";
    private float maxValues = 100.0f;
    /**
     * -1 is the hidden marker that onDraw checks.
     */
    private float curValues = -1.0f;

    public DownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public DownloadProgress(Context context) {
        this(context, null);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setup() {
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(ContextCompat.getColor(getContext(), R.color.clr_64A134));

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dipToPx(16));
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.clr_ffffff));
    }

    public void reset(){
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        this.curValues =-1.0f;
        invalidate();
    }

    public void setProgress(float progress) {
        // Takes a fraction, so 0.42 becomes 42. It does not clamp, and it does not cancel a
        // running animation, whose next frame overwrites this value.
        this.curValues = progress * 100;
        invalidate();
    }

    public void setCurrentValues(float progress) {
        // Clamps to the 0–100 range, so 130 becomes 100 and -5 becomes 0, before animating from
        // the current value.
        if (progress > this.maxValues) {
            progress = this.maxValues;
        }
        if (progress < 0.0f) {
            progress = 0.0f;
        }

        setAnimation(curValues, progress);
    }

    private void setAnimation(float last, float current) {
        // Cancelling first keeps a single animator writing curValues.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curValues = (float) animation.getAnimatedValue();
                invalidate();
            }

        });
        progressAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // Without an exact size, each dimension takes the background's intrinsic size, or 0 when
        // there is no background.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            Drawable background = getBackground();
            if (background != null) {
                width = background.getIntrinsicWidth();
            } else {
                width = 0;
            }
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            Drawable background = getBackground();
            if (background != null) {
                height = background.getIntrinsicHeight();
            } else {
                height = 0;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mProgressRect.left = getPaddingLeft();
        mProgressRect.top = getPaddingTop();
        mProgressRect.bottom = h - getPaddingBottom();

        // Width and height inside the padding. The rect's right edge is set on each draw from the
        // progress.
        mProgressWidth = w - getPaddingLeft() - getPaddingRight();
        mProgressHeight = h - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(curValues == -1.0f) return;

        canvas.save();
        mText = (int) curValues + "%";
        mTextWidth = getPaintWidth(mTextPaint, mText);
        // A 200px bar at 42 fills 84px. The x corner radius is half the smaller of the filled
        // width and the height, so a short fill still draws a rounded stub.
        float currentPos = mProgressWidth * curValues / 100;
        mProgressRect.right = currentPos + getPaddingLeft();
        float radius = Math.min(currentPos, mProgressHeight) / 2;
        canvas.drawRoundRect(mProgressRect,
                radius,
                mProgressHeight / 2,
                mProgressPaint
        );
        // The text is centred horizontally by its bounds width, and its baseline sits a third of
        // the text size below the vertical middle.
        canvas.drawText(mText,
                getWidth() / 2 - mTextWidth / 2,
                getHeight() / 2 + mTextPaint.getTextSize() / 3,
                mTextPaint
        );
        canvas.restore();
    }

    private float getPaintWidth(Paint paint, String s) {
        Rect rect = new Rect();
        // The width comes from the tight pixel bounds of the text.
        paint.getTextBounds(s, 0, s.length(), rect);
        paint.measureText(s);
        return rect.width();
    }

    private int dipToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 16dp at density 1.33 is 21.28, and adding 0.5
        // and truncating gives 21.
        return (int) (dpValue * scale + 0.5f * (dpValue >= 0 ? 1 : -1));
    }
}
