package com.sylanix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Placeholder for a picture button whose picture is missing: its solid shape with its word (the
 * contentDescription) written in the middle. It is an ImageButton, so code that holds it as an
 * ImageView or ImageButton keeps working.
 */
public class LabeledImageButton extends AppCompatImageButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF292D32);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(word.toString(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }
}
