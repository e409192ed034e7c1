package com.sylanix.lib_common.utils;

import android.content.Context;
import android.content.res.Resources;

public class BottomBarExitsUtil {

    /**
     * Height of the system navigation bar in pixels, 0 when the system has none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
