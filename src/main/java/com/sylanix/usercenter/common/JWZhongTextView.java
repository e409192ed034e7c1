/*
 * Applies the "fzruisyjw_zhong" font key through FontUtils.changeFontTypeface once the view is
 * built.
 */
package com.sylanix.usercenter.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.lib_common.utils.font.FontUtils;

/**
 * TextView that applies the fzruisyjw_zhong typeface.
 */
public class JWZhongTextView extends AppCompatTextView {


    public JWZhongTextView(Context context) {
        // Delegates to the two-argument constructor with null attributes, so the font is applied
        // only once, in that constructor.
        this(context, null);
    }

    public JWZhongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.changeFontTypeface(this, "fzruisyjw_zhong");
    }



}
