/*
 * Shrinks a text view's font until its text fits its allowed lines. initialise records the
 * starting text size as the upper bound and a fixed lower bound. refitText runs whenever the text
 * or the width changes. It measures the text with a separate Paint copy, so the view's own paint
 * is untouched, and applies the result as a pixel size.
 */
package com.sylanix.businesslib.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @desc text缩放
 */

public class AutoScaleTextView extends AppCompatTextView {

    /**
     * Both bounds are pixel values, since getTextSize returns pixels and refitText applies its
     * result with COMPLEX_UNIT_PX.
     */
    private static float DEFAULT_MAX_TEXT_SIZE = 48;
    private static float DEFAULT_MIN_TEXT_SIZE = 20;

    // Attributes
    private Paint testPaint;
    private float maxTextSize;
    private float minTextSize;
    private int maxLines;

    public AutoScaleTextView(final Context context) {
        this(context, null);
    }

    public AutoScaleTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScaleTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise();
    }

    private void initialise() {
        testPaint = new Paint();
        testPaint.set(getPaint());
        maxTextSize = getTextSize();

        // A starting size at or below the minimum is replaced by 48, so there is always a range to
        // shrink through.
        if (maxTextSize <= DEFAULT_MIN_TEXT_SIZE) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }

        minTextSize = DEFAULT_MIN_TEXT_SIZE;

        //get maxLines value
        maxLines = (getMaxLines() > 0) ? getMaxLines() : 1;
    }


    private void refitText(final String text, final int textWidth) {
        if (textWidth > 0) {
            // Max width for the text
            int availableWidth = (textWidth - getPaddingLeft() - getPaddingRight()) * maxLines;
            //Default textSize
            float targetTextSize = maxTextSize;
            //Set default textSize to paint object for measureText calculate
            testPaint.setTextSize(targetTextSize);
            //Calculate text's bounds
            while ((targetTextSize > minTextSize && testPaint.measureText(text) > availableWidth)) {
                // Steps down 1 px at a time; once it reaches minTextSize it stops there even if
                // the text is still wider than the room.
                targetTextSize--;
                if (targetTextSize <= minTextSize) {
                    targetTextSize = minTextSize;
                    break;
                }
                //Reduce textSize
                testPaint.setTextSize(targetTextSize);
            }
            // Apply target text size to the TextView
            setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Before layout getWidth is 0, so refitText does nothing then; onSizeChanged fits the text
        // once a real width arrives.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        // Only a width change triggers a refit, since the fit depends only on width.
        if (width != oldWidth) {
            refitText(this.getText().toString(), width);
        }
    }
}
