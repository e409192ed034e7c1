/*
 * ImageFilterView subclass whose three constructors pass straight to the parent, and which keeps a
 * caller-supplied aspect ratio in mRatio through setAspectRatio.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public class AspectRatioImageViewV5 extends ImageFilterView {

    private float mRatio;

    public AspectRatioImageViewV5(Context context) {
        super(context);
    }

    public AspectRatioImageViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float ratio) {
        this.mRatio = ratio;
    }
}
