/*
 * Loads a drawable by resource id through ContextCompat, which picks the API suited to the running
 * Android version.
 */
package com.sylanix.lib_common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourcesUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
