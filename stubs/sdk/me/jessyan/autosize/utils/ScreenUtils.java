// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.ScreenUtils): screen size helpers.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Usable screen size {width, height} in px (without the navigation bar). */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        Display display = display(context);
        if (display != null) {
            Point point = new Point();
            display.getSize(point);
            size[0] = point.x;
            size[1] = point.y;
        } else {
            size[0] = context.getResources().getDisplayMetrics().widthPixels;
            size[1] = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }

    /** Physical screen size {width, height} in px (system bars included). */
    public static int[] getRawScreenSize(Context context) {
        int[] size = new int[2];
        Display display = display(context);
        if (display != null) {
            Point point = new Point();
            display.getRealSize(point);
            size[0] = point.x;
            size[1] = point.y;
        } else {
            size[0] = context.getResources().getDisplayMetrics().widthPixels;
            size[1] = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }

    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }

    private static Display display(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? null : wm.getDefaultDisplay();
    }
}
