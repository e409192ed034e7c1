/*
 * A text view whose setScale applies one factor to both axes, then requests a redraw.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScaleView extends AppCompatTextView {
    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the drawn size changes; the layout size stays the same.
     */
    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        invalidate();
    }
}
