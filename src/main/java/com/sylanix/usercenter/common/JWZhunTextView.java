/*
 * Wraps AppCompatTextView so that all three constructors finish by calling
 * FontUtils.changeFontTypeface with the key "fzruisyjw_zhun".
 */
package com.sylanix.usercenter.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.lib_common.utils.font.FontUtils;

/**
 * TextView that applies the fzruisyjw_zhun typeface.
 */
public class JWZhunTextView extends AppCompatTextView {


    public JWZhunTextView(Context context) {
        super(context);
        FontUtils.changeFontTypeface(this, "fzruisyjw_zhun");
    }

    /**
     * Inflation path: super reads the attributes first, then the font key is applied to the
     * finished view.
     */
    public JWZhunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.changeFontTypeface(this, "fzruisyjw_zhun");
    }

    /**
     * Style-attribute path, with the same font step.
     */
    public JWZhunTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.changeFontTypeface(this, "fzruisyjw_zhun");
    }


}
