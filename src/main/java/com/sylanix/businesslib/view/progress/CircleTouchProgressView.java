package com.sylanix.businesslib.view.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hold-to-confirm ring as a layout widget (the user centre places it over its unlock
 * button); it draws and animates exactly like CircleTouchProgress.
 */
public class CircleTouchProgressView extends CircleTouchProgress {

    public CircleTouchProgressView(Context context) {
        super(context);
    }

    public CircleTouchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTouchProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
