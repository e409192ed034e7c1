/*
 * Keeps screen size and density in static fields set by init, for code with no context, and
 * measures the real display afresh for callers that pass one. Sizes prefer the display's real size
 * and fall back to resource metrics when none is read; until init runs the sizes read 0.
 */
package com.sylanix.lib_common.utils.sys;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen facts captured once by init (the app context's metrics), for code without a context.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static int screenMin;
    public static int screenMax;
    /**
     * Starts at 1, so dip2px returns unscaled values if called before init.
     */
    public static float density = 1f;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        int[] real = realSize(context);
        // A 0 from realSize means no window manager was available, so the resource metrics size is
        // used instead.
        screenWidth = real[0] > 0 ? real[0] : dm.widthPixels;
        screenHeight = real[1] > 0 ? real[1] : dm.heightPixels;
        // min and max ignore orientation: 1080x2340 and 2340x1080 both give screenMin 1080 and
        // screenMax 2340.
        screenMin = Math.min(screenWidth, screenHeight);
        screenMax = Math.max(screenWidth, screenHeight);
    }

    public static int dip2px(float dipValue) {
        // Adding 0.5 before the cast rounds positive values to nearest: 3dp at density 2.625 is
        // 7.875 and gives 8, not 7.
        return (int) (dipValue * density + 0.5f);
    }

    private static int[] realSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return new int[]{0, 0};
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return new int[]{point.x, point.y};
    }

    public static int getRealScreenWidth(Context context) {
        int w = realSize(context)[0];
        return w > 0 ? w : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getRealScreenHeight(Context context) {
        int h = realSize(context)[1];
        return h > 0 ? h : context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width and height of the screen as init saw it.
     */
    public static int getDisplayWidth() {
        return screenWidth;
    }

    public static int getDisplayHeight() {
        return screenHeight;
    }

    /**
     * The long side, i.e. the width when held in landscape.
     */
    public static int getLandscapeWidth() {
        return screenMax;
    }

    public static int getLandscapeHeight() {
        return screenMin;
    }

    /**
     * A tablet: large or extra-large screen layout.
     */
    public static boolean isTableDevice(Context context) {
        // The mask keeps only the size bits of screenLayout, and the size constants rise from
        // small to extra-large, so one comparison covers the two largest classes.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
