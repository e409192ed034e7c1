/*
 * Draws all four compound drawables at one size given as drawable_width and drawable_height, or at
 * a drawable's intrinsic size where a value is 0. The overridden setCompoundDrawables stamps these
 * bounds onto each drawable before passing it on. The constructor and setDrawableSize both
 * re-apply the current drawables, so a size read or changed after the drawables were set still
 * takes effect.
 */
package com.sylanix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.lib.uikit.R;

/**
 * A TextView whose compound drawables (left, top, right, bottom) are drawn at the size given by
 * drawable_width / drawable_height instead of their own size.
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * px; 0 means the drawable's intrinsic width is used.
     */
    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableWidth = ta.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_width, 0);
        drawableHeight = ta.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_height, 0);
        ta.recycle();
        // The XML drawables were set during the super constructor, before these sizes were read,
        // so they are set again here to get the configured size.
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
    }

    /** Sets the size (px) of the compound drawables; 0 keeps a drawable's own size. */
    public void setDrawableSize(int width, int height) {
        drawableWidth = width;
        drawableHeight = height;
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        for (Drawable d : new Drawable[]{left, top, right, bottom}) {
            if (d != null) {
                int w = drawableWidth > 0 ? drawableWidth : d.getIntrinsicWidth();
                int h = drawableHeight > 0 ? drawableHeight : d.getIntrinsicHeight();
                // A drawable with no intrinsic size reports -1, which is clamped to 0. With width
                // 20 and height 0, a drawable 30 high gets 20 by 30 bounds.
                d.setBounds(0, 0, Math.max(0, w), Math.max(0, h));
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
