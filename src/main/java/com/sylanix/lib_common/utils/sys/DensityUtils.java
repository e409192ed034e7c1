/*
 * Converts between dp, sp and pixels and reads the screen size, each call reading the given
 * context's resource display metrics afresh.
 */
package com.sylanix.lib_common.utils.sys;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp to pixels with the context's current display metrics, and the screen size in pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // The (int) cast truncates: 1dp at density 2.625 is 2.625px and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                context.getResources().getDisplayMetrics());
    }

    public static float px2dp(Context context, float pxVal) {
        // No rounding or cast here: 300px at density 3 gives 100.0.
        return pxVal / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        // This size comes from resource metrics, which can differ from the real display size that
        // ScreenUtil measures.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
