/*
 * Draws a progress bar as a flat bar, a pill or a ring. The background colour covers the whole
 * track, and the progress colour covers value / maxValue of it. Attributes fill the fields in the
 * constructor, and setupPaints copies style, colour, stroke width and cap into the two paints. The
 * setters change fields, re-run setupPaints where style or width changes, and invalidate.
 * setProgress either sets value at once or runs a ValueAnimator that writes value each frame, and
 * onDraw reads value and maxValue on every frame.
 */
package com.sylanix.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sylanix.lib.uikit.R;

/**
 * A progress bar drawn as a bar (TYPE_RECT), a rounded bar (TYPE_ROUND_RECT) or a ring
 * (TYPE_CIRCLE): the background colour for the whole track, the progress colour for
 * progress / maxValue of it. {@link #setProgress(int, boolean)} animates the change by default.
 * Attributes: qmui_type, qmui_progress_color, qmui_background_color, qmui_max_value, qmui_value,
 * qmui_stroke_width, qmui_stroke_round_cap.
 */
public class QMUIProgressBar extends View {

    public static final int TYPE_RECT = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND_RECT = 2;

    /**
     * ms for a move across the whole range; shorter moves take a share of it.
     */
    private static final int TOTAL_DURATION = 1000;

    private int type;
    private int progressColor;
    private int bgColor;
    private int maxValue;
    private int value;
    private int strokeWidth;
    private boolean roundCap;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * At most one animation runs; a new setProgress cancels the running one.
     */
    private ValueAnimator animator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QMUIProgressBar);
        type = ta.getInt(R.styleable.QMUIProgressBar_qmui_type, TYPE_RECT);
        progressColor = ta.getColor(R.styleable.QMUIProgressBar_qmui_progress_color, 0xFF00C35A);
        bgColor = ta.getColor(R.styleable.QMUIProgressBar_qmui_background_color, 0xFFE5E5E5);
        maxValue = ta.getInt(R.styleable.QMUIProgressBar_qmui_max_value, 100);
        value = ta.getInt(R.styleable.QMUIProgressBar_qmui_value, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.QMUIProgressBar_qmui_stroke_width,
                (int) (4 * context.getResources().getDisplayMetrics().density));
        roundCap = ta.getBoolean(R.styleable.QMUIProgressBar_qmui_stroke_round_cap, false);
        ta.recycle();
        setupPaints();
    }

    private void setupPaints() {
        // The ring is a stroked arc, while both bar types are filled shapes.
        Paint.Style style = type == TYPE_CIRCLE ? Paint.Style.STROKE : Paint.Style.FILL;
        bgPaint.setStyle(style);
        progressPaint.setStyle(style);
        bgPaint.setColor(bgColor);
        progressPaint.setColor(progressColor);
        bgPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        // Only the progress paint gets the cap, so round ends show on the ring's progress arc.
        progressPaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public int getProgress() {
        return value;
    }

    public void setProgress(int progress) {
        setProgress(progress, true);
    }

    /** Sets the progress (clamped to 0..maxValue), moving the bar there in an animation if asked. */
    public void setProgress(int progress, boolean animated) {
        // The target is clamped to the range, so with maxValue 100, 150 becomes 100 and -5 becomes
        // 0.
        int target = Math.max(0, Math.min(progress, maxValue));
        if (animator != null) {
            // A cancelled animation leaves value at its last frame, and the next animation starts
            // from there.
            animator.cancel();
            animator = null;
        }
        // Animation is skipped when maxValue is 0 or less, which also keeps the duration from
        // dividing by zero.
        if (!animated || maxValue <= 0 || target == value) {
            value = target;
            invalidate();
            return;
        }
        int from = value;
        animator = ValueAnimator.ofInt(from, target);
        // With maxValue 100, moving from 20 to 70 takes 1000 * 50 / 100 = 500ms.
        animator.setDuration((long) Math.abs(TOTAL_DURATION * (target - from) / maxValue));
        animator.addUpdateListener(a -> {
            // value changes every frame, so getProgress during an animation returns the value in
            // between.
            value = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        bgPaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        // Both paints need the new stroke width, so setupPaints runs again.
        setupPaints();
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        // A new type can switch between stroke and fill, so the paints are set up again.
        setupPaints();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is stopped so it does not keep changing value once the view is detached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A maxValue of 0 or less draws empty progress instead of dividing by zero.
        float fraction = maxValue <= 0 ? 0f : value / (float) maxValue;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float l = getPaddingLeft();
        float t = getPaddingTop();
        if (type == TYPE_CIRCLE) {
            float half = strokeWidth / 2f;
            float size = Math.min(w, h);
            // The ring is the largest centred square, inset by half the stroke so the stroke stays
            // inside. With 100 by 60 content and stroke 8, the size is 60 and the rect runs from
            // l+24 to l+76 across and from t+4 to t+56 down.
            rect.set(l + (w - size) / 2f + half, t + (h - size) / 2f + half,
                    l + (w + size) / 2f - half, t + (h + size) / 2f - half);
            canvas.drawArc(rect, 0, 360, false, bgPaint);
            // Starts at 270 degrees, the top, and sweeps clockwise by the progress share.
            canvas.drawArc(rect, 270, 360 * fraction, false, progressPaint);
        } else {
            // A radius of half the height turns both the track and the progress into pills.
            float radius = type == TYPE_ROUND_RECT ? h / 2f : 0f;
            rect.set(l, t, l + w, t + h);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
            // The progress reuses the track's rect, cut to w * fraction, so at half progress it
            // spans half the content width.
            rect.set(l, t, l + w * fraction, t + h);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
