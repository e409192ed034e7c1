/*
 * Draws a horizontal progress bar as a custom View: a rounded white track over the whole view, and
 * on top a rounded fill whose length follows curValues on a 0–100 scale. The fill masks a bitmap
 * so the picture shows only inside the filled part. setProgress scales its argument by 100 and
 * redraws at once. setCurrentValues clamps to 0..maxValues and animates from the current value
 * over one second. A curValues of -1 means nothing is drawn, and onSizeChanged must have run so
 * the rectangles hold the view's geometry.
 */
package com.sylanix.library.mvp.bookdownloadactivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylanix.library.R;

/**
 * 下载进度条
 */

public class DownloadProgress extends View implements IDownProgress {


    /**
     * 进度条的背景画笔
     */
    private Paint mProgressBgPaint = new Paint();
    /**
     * 进度条颜色画笔
     */
    private Paint mProgressPaint = new Paint();
    /**
     * 进度条文字画笔
     */
    private Paint mTextPaint = new Paint();

    /**
     * 进度条背景的矩形区域
     */
    private RectF mProgressBgRect = new RectF();
    /**
     * 进度条的矩形区域
     */
    private RectF mProgressRect = new RectF();
    /**
     * 进度条右侧的文字内容
     */
    private String mText = "";
    /**
     * 进度条右侧文字的宽度
     */
    private float mTextWidth;
    /**
     * 进度条宽度
     */
    private float mProgressWidth;
    /**
     * 进度条高度
     */
    private float mProgressHeight;
    /**
     * Only one animation runs at a time, because each new target cancels the previous animator
     * before a new one is created.
     */
    private ValueAnimator progressAnimator;

    /**
     * 最大进度条
     */
    private float maxValues = 100F;
    /**
     * 当前进度
     */
    private float curValues = -1;
    /**
     * Decoded lazily on the first onDraw that reaches the bitmap step, then reused for every later
     * frame.
     */
    private Bitmap bitmap;

    public DownloadProgress(Context context) {
        this(context, null);
    }

    public DownloadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        mProgressBgPaint.setAntiAlias(true);
        mProgressBgPaint.setStyle(Paint.Style.FILL);
        mProgressBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.clr_ffffff));//设置进度条背景颜色

        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(ContextCompat.getColor(getContext(), R.color.clr_FFFFD746));//默认进度颜色

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dipToPx(16));//默认进度文字大小 单位dp
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.clr_ffffff));//默认进度文字颜色

        // In the layout editor no caller supplies progress, so a value is set here to make the bar
        // visible in the preview.
        if (isInEditMode()) {
            setProgress(50);
        }
    }

    /**
     * 初始化
     */
    public void reset() {
        // Back to the -1 sentinel, so onDraw skips drawing. The bar only disappears at the next
        // redraw, because this method does not call invalidate. A later setCurrentValues animates
        // starting from -1.
        curValues = -1;
    }

    @Override
    public void setProgress(float progress) {
        // Example: 0.37 becomes 37 and fills 37% of the width. This path does not cancel a running
        // progressAnimator, which keeps overwriting curValues on its updates.
        curValues = progress * 100;
        invalidate();
    }


    /**
     * 设置当前值
     */
    public void setCurrentValues(float currentValues) {
        // Clamp example with maxValues 100: an input of 120 becomes 100 and -5 becomes 0, before
        // the animation starts.
        if (currentValues > maxValues) {
            currentValues = maxValues;
        }
        if (currentValues < 0) {
            currentValues = 0;
        }
        // Animates from whatever curValues holds now, including a value left mid-way by a
        // cancelled animation.
        setAnimation(curValues, currentValues);

    }

    /**
     * 开始进度播放动画
     * <p>
     * 自定义属性，是从复写onAnimationUpdate()方法，
     * 让系统每次绘制视图时，都让view中那个带动画值重绘一下
     */
    private void setAnimation(float last, float current) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Each frame writes the interpolated value into curValues and invalidates, so onDraw sees
        // a smoothly rising number over 1000 ms.
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                curValues = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * @param widthMeasureSpec  父布局传进来的宽度定义
     * @param heightMeasureSpec 父布局传进来的高度定义
     *                          <p>
     *                          自定义视图的关键是 views的易变值变化，
     *                          都是在onDraw()中执行，
     *                          因为view无论什么原因被重绘都会回调onDraw()
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用来存储上级布局传过来的 测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 用来存储上级布局传过来的 最大可用空间
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 如果对应是wrap_content，那么设置自己的宽高
        int width = widthSize;
        int height = heightSize;
        // Outside EXACTLY mode (wrap_content or unspecified) the size comes from the background
        // drawable's intrinsic size, even if the parent offers more. With no background it is 0,
        // so the view then measures to nothing.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = getBackground() != null ? getBackground().getIntrinsicWidth() : 0;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getBackground() != null ? getBackground().getIntrinsicHeight() : 0;
        }
        // 存储自己测量出来的宽高
        setMeasuredDimension(width, height);
    }

    /**
     * @param w    自定义宽
     * @param h    自定义高
     * @param oldw 原 宽
     * @param oldh 原 高
     *             初始化定义 ****个矩形对象的绘制空间*****
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fill rectangle sits inside the padding. Its right edge set here is overwritten on
        // every onDraw with the current progress.
        mProgressRect.left = getPaddingLeft();
        mProgressRect.top = getPaddingTop();
        mProgressRect.right = w - getPaddingRight();
        mProgressRect.bottom = h - getPaddingBottom();
        mProgressWidth = w - getPaddingLeft() - getPaddingRight();
        mProgressHeight = h - getPaddingTop() - getPaddingBottom();
        // 我们要绘制的ui范围：左上角坐标系和右下角坐标系(仅仅是个参考点，用于意识化绘制范围)
        mProgressBgRect.left = 0;
        mProgressBgRect.top = 0;
        mProgressBgRect.right = w;
        mProgressBgRect.bottom = h;
    }

    /**
     * 所有的图形，都在这里绘制出来
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (curValues == -1) return;
        // 绘制背景
        canvas.save();
        // A corner radius of half the height gives the track fully rounded, pill-shaped ends.
        int radius = getHeight() / 2;
        canvas.drawRoundRect(mProgressBgRect, radius, radius, mProgressBgPaint);
        canvas.restore();

        // An offscreen layer is needed so that SRC_IN below composites only against the fill drawn
        // in this layer, not against the track underneath. restoreToCount merges the layer back.
        int sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // Uses the integer part of the value: 37.8 becomes "37%".
        mText = (int) curValues + "%";
        mTextWidth = getPaintWidth(mTextPaint, mText);
        // 计算背景进度的 进度
        float fl = mProgressWidth * curValues / 100;
        mProgressRect.right = getPaddingLeft() + fl;
        // The x radius is capped so a short fill never gets corners wider than itself. With fl 6
        // and height 20, rx is 3 and ry is 10.
        float FflMin = Math.min(fl, mProgressHeight) / 2.0f;
        canvas.drawRoundRect(mProgressRect, FflMin, mProgressHeight / 2.0f, mProgressPaint);
        // SRC_IN keeps bitmap pixels only where the fill was just drawn in the layer, so the
        // picture appears clipped to the progress shape.
        mProgressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_progressing, null);
        canvas.drawBitmap(bitmap, null, mProgressBgRect, mProgressPaint);
        // Clearing the mode is required because the same paint draws the fill on the next frame
        // and must draw normally then.
        mProgressPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    /**
     * 测量文字的宽度
     * Rect(int left, int top, int right, int bottom)
     * left,top左上角坐标
     * right,bottom右下角坐标
     */
    private float getPaintWidth(Paint paint, String str) {
        Rect rect = new Rect();
        // getTextBounds gives the tight pixel bounds of the string, and the returned width comes
        // from that Rect.
        paint.getTextBounds(str, 0, str.length(), rect);
        paint.measureText(str);
        return rect.width();
    }


    /***
     * dp转px
     *
     * @param dpValue
     * @return int
     */
    private int dipToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. At density 2.0, 16 dp gives 32.5, truncated to 32. At
        // density 1.5, 7 dp gives 10.5 + 0.5, which is 11.
        return (int) (scale * dpValue + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

}
