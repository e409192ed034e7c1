/*
 * Sizes an image so one side follows the other at a fixed ratio. The constructor reads a basis
 * side (width by default) and a ratio (1 by default) from layout attributes. onMeasure takes the
 * parent's size for the basis side, derives the other side, and passes both as EXACTLY specs to
 * the normal image view measurement.
 */
package com.sylanix.businesslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sylanix.businesslib.R;

/**
 * @desc 图片的宽或者高依赖于另一个，按比例自适应
 */
public class AutoImageView extends AppCompatImageView {

    private final int BASIC_WIDTH = 0;
    private final int BASIC_HEIGHT = 1;
    private int mBasic;
    private final float mScale;

    public AutoImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoImageView);
        mBasic = typedArray.getInt(R.styleable.AutoImageView_auto_image_basis, BASIC_WIDTH);
        mScale = typedArray.getFloat(R.styleable.AutoImageView_auto_image_ratio, 1f);
        typedArray.recycle();
    }

    public AutoImageView(final Context context) {
        this(context, null);
    }

    public AutoImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width;
        int height;
        if (mBasic == BASIC_WIDTH) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            // Width is the basis: height is width divided by the ratio, cut to an int, so width
            // 300 with ratio 1.5 gives height 200.
            height = (int) (width / mScale);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Height is the basis: height 200 with ratio 1.5 gives width 300.
            width = (int) (height * mScale);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
