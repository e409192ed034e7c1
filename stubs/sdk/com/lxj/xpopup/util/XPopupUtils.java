// Stand-in for XPopup (com.lxj.xpopup.util.XPopupUtils): size conversion, screen size and
// view-to-bitmap helpers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

public final class XPopupUtils {

    private XPopupUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Width of the app's window area, in px. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the app's window area, in px. */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Full screen width in px, system bars included. */
    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    /** Full screen height in px, system bars included. */
    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    /**
     * Draws the view into a new bitmap of its laid-out size; a view not laid out yet is measured
     * first. Null when the view has no size.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Point realSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    /** The picture's width and height as the file holds them, without decoding it. */
    public static int[] getImageSize(File file) {
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        return new int[]{o.outWidth, o.outHeight};
    }

    /** The rotation that the file's EXIF orientation asks for, in degrees (0 when none). */
    public static int getRotateDegree(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** The picture decoded at a sample size that keeps it no larger than width x height. */
    public static Bitmap getBitmap(File file, int width, int height) {
        int[] size = getImageSize(file);
        int sample = 1;
        while (width > 0 && height > 0 && (size[0] / (sample * 2) >= width || size[1] / (sample * 2) >= height)) {
            sample *= 2;
        }
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inSampleSize = sample;
        return android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), o);
    }
}
