/*
 * Keeps a content view's height matched to the visible part of its window, and offers static
 * device queries. assistActivity attaches a global layout listener to the view. On each layout
 * pass the listener compares the visible frame's bottom edge with the last value applied, and when
 * it has changed it writes a new height into the view's layout params and requests a layout. One
 * brand and model pair is skipped entirely, and another gets 50 dp added when the height shrinks.
 */
package com.sylanix.usercenter.mvp.customer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class DeviceHasNavigationBarUtils {
    private View mChildOfContent;
    private ViewGroup.LayoutParams frameLayoutParams;
    /**
     * Last height applied. It starts at 0, so the first layout pass with a nonzero bottom edge
     * always resizes.
     */
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        // The instance is not stored here; it stays reachable through the layout listener it
        // registers.
        new DeviceHasNavigationBarUtils(content);
    }

    private DeviceHasNavigationBarUtils(View content) {
        this.mChildOfContent = content;
        this.mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                DeviceHasNavigationBarUtils.this.possiblyResizeChildOfContent();
            }
        });
        this.frameLayoutParams = this.mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        // For the first brand and model pair nothing is resized. Both checks compare Build values
        // exactly and are case-sensitive.
        if (!getDeviceBrand().equals("HUAWEI") || !getSystemModel().equals("ELE-AL00")) {
            if (getDeviceBrand().equals("samsung") && getSystemModel().equals("SM-G9500")) {
                int usableHeightNow = computeUsableHeight();
                if (usableHeightNow == this.usableHeightPrevious) {
                    return;
                }
                if (usableHeightNow < this.usableHeightPrevious) {
                    // When the visible bottom moves up, the height is set 50 dp beyond it. With
                    // density 3.0 and a bottom of 1800 px, the height becomes 1950 px, and 1950 is
                    // also stored as the previous value.
                    this.frameLayoutParams.height = (int) (((float) usableHeightNow) + dpToPixel(50.0f));
                    this.mChildOfContent.requestLayout();
                    this.usableHeightPrevious = (int) (((float) usableHeightNow) + dpToPixel(50.0f));
                    return;
                }
                this.frameLayoutParams.height = usableHeightNow;
                this.mChildOfContent.requestLayout();
                this.usableHeightPrevious = usableHeightNow;
            } else {
                // On every other device the height simply follows the visible bottom edge whenever
                // it changes.
                int usableHeightNow = computeUsableHeight();
                if (usableHeightNow != this.usableHeightPrevious) {
                    this.frameLayoutParams.height = usableHeightNow;
                    this.mChildOfContent.requestLayout();
                    this.usableHeightPrevious = usableHeightNow;
                }
            }
        }
    }

    /**
     * Returns the bottom coordinate of the visible frame, not its height, so any space above the
     * frame's top is included.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        this.mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /**
     * Starts from the framework boolean config_showNavigationBar, or false when that resource is
     * absent. The system property qemu.hw.mainkeys then overrides it: "1" gives false and "0"
     * gives true. Any failure in the reflective lookup is swallowed and the resource value is
     * returned.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class).invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                return false;
            }
            if ("0".equals(navBarOverride)) {
                return true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    public static float dpToPixel(float dp) {
        // Uses the system-wide display density rather than an app context; at density 2.0, 50 dp
        // becomes 100 px.
        return Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
