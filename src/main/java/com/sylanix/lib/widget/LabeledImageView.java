package com.sylanix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The placeholder of {@link LabeledImageButton} (its shape with its word, the contentDescription)
 * as an AppCompatImageView, for views that code or a binding holds as one.
 */
public class LabeledImageView extends AppCompatImageView {

    private final Paint mPaint;

    public LabeledImageView(Context context) {
        this(context, null);
    }

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = LabeledImageButton.wordPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LabeledImageButton.drawWord(this, canvas, mPaint);
    }
}
