/*
 * All three constructors first build the AppCompatTextView and then pass it to
 * FontUtils.changeFontTypeface with the key "fzruisyzw".
 */
package com.sylanix.usercenter.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylanix.lib_common.utils.font.FontUtils;

/**
 * TextView that applies the fzruisyzw typeface.
 */
public class ZWTextView extends AppCompatTextView {


    public ZWTextView(Context context) {
        super(context);
        FontUtils.changeFontTypeface(this, "fzruisyzw");
    }

    /**
     * Used for layout inflation; super handles the XML attributes before the font key is applied.
     */
    public ZWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.changeFontTypeface(this, "fzruisyzw");
    }

    public ZWTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.changeFontTypeface(this, "fzruisyzw");
    }


}
