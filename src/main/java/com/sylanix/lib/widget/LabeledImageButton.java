package com.sylanix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Placeholder for a picture button whose picture is missing: its solid shape with its word (the
 * contentDescription) written in the middle. It is an ImageButton, so code that holds it as an
 * ImageView or ImageButton keeps working.
 */
public class LabeledImageButton extends AppCompatImageButton {

    private final Paint mPaint;

    public LabeledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = wordPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWord(this, canvas, mPaint);
    }

    /** The paint of the word: dark, 15sp, centred. */
    public static Paint wordPaint(Context context) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF292D32);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** Writes the view's contentDescription in its middle, smaller where it would not fit across. */
    public static void drawWord(View view, Canvas canvas, Paint paint) {
        CharSequence word = view.getContentDescription();
        if (word != null) {
            Paint fit = paint;
            float width = paint.measureText(word.toString());
            if (width > view.getWidth()) {
                fit = new Paint(paint);
                fit.setTextSize(paint.getTextSize() * view.getWidth() / width);
            }
            Paint.FontMetrics fm = fit.getFontMetrics();
            canvas.drawText(word.toString(), view.getWidth() / 2f, view.getHeight() / 2f - (fm.ascent + fm.descent) / 2f, fit);
        }
    }
}
