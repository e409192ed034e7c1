/*
 * Image view measured as a square: one measure spec, chosen by the basis attribute, constrains
 * both width and height.
 */
package com.sylanix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sylanix.lib.uikit.R;

public class SquareImageView extends AppCompatImageView {

    private static int BASIC_WIDTH = 0;
    private static int BASIC_HEIGHT = 1;

    private int mBasic;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        mBasic = typedArray.getInt(R.styleable.SquareImageView_basis, BASIC_WIDTH);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Basis 1 takes the height spec and any other value the width spec; an exact width spec of
        // 200px, for instance, becomes both constraints and yields a 200x200 view.
        widthMeasureSpec = mBasic == BASIC_HEIGHT ? heightMeasureSpec : widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
