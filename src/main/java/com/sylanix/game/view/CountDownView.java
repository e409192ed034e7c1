/*
 * Draws twelve filled dots in a ring around the view's centre, using a color and dot radius read
 * from XML attributes. onSizeChanged stores the size that onDraw uses for both the centre and the
 * ring radius.
 */
package com.sylanix.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sylanix.game.R;

public class CountDownView extends View {

    private static final int POINT_SIZE = 12;

    private Paint mPaint;
    private int radius;
    private int mColor;
    private int mWidth;
    private int mHeight;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        // When the attributes are absent the color falls back to a library color resource and the
        // radius to 1px.
        mColor = typedArray.getColor(R.styleable.CountDownView_bg_color, ContextCompat.getColor(getContext(), com.sylanix.businesslib.R.color.clr_F9B32D));
        radius = typedArray.getDimensionPixelOffset(R.styleable.CountDownView_bg_radius, 1);
        typedArray.recycle();
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The paint color is fixed here, so the color can only be set through the XML attribute.
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the centre. Each loop pass turns the canvas a further 30 degrees
        // (360/12) and draws a dot on the turned y axis at half the width minus half the radius.
        // For width 100 and radius 8, each dot sits 46px from the centre. After twelve passes the
        // canvas is back at its starting angle.
        canvas.translate(mWidth / 2, mHeight / 2);
        for (int i = 0; i < POINT_SIZE; i++) {
            canvas.rotate(360 / POINT_SIZE);
            canvas.drawCircle(0, mWidth / 2 - radius / 2, radius, mPaint);
        }
    }
}
